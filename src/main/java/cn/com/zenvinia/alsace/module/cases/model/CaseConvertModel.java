/*
 * Static converters between protobuf CloudCase messages and the app's model classes. DelayType
 * converts to CaseDelayType and back. Task converts to CasePoint for map display. Each method
 * builds a new list in the input's order, one element per input element, and an empty input gives
 * an empty list.
 */
package cn.com.zenvinia.alsace.module.cases.model;

import cn.com.zenvinia.protocol.CloudCase;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class CaseConvertModel {

    //将proto中的类转换为程序中的类
    public static ArrayList<CaseDelayType> convertCaseDelayType(List<CloudCase.DelayType> delayTypeList) {
        ArrayList<CaseDelayType> result = new ArrayList<>();
        for (CloudCase.DelayType delayType : delayTypeList) {
            // The CaseDelayType constructor takes id, name and canEdit in that order, the reverse
            // of nothing else here, so a change to the argument order must follow that
            // constructor.
            CaseDelayType caseDelayType = new CaseDelayType(delayType.getId(), delayType.getName(), delayType.getCanEdit());
            result.add(caseDelayType);
        }
        return result;
    }

    //将程序中的类转换为proto类
    public static ArrayList<CloudCase.DelayType> convertCaseDelayType2(List<CaseDelayType> delayTypeList) {
        ArrayList<CloudCase.DelayType> result = new ArrayList<>();
        for (CaseDelayType delayType : delayTypeList) {
            // Generated protobuf setters reject null, so a CaseDelayType with a null name makes
            // the build throw.
            CloudCase.DelayType delayType1 = CloudCase.DelayType.newBuilder()
                    .setCanEdit(delayType.isCanEdit())
                    .setId(delayType.getId())
                    .setName(delayType.getName())
                    .build();
            result.add(delayType1);
        }
        return result;
    }

    //将任务转化为用程序定义的点
    public static List<CasePoint> convertCasePoint(ArrayList<CloudCase.Task> probTasks) {
        List<CasePoint> casePionts = new ArrayList<>();
        for (CloudCase.Task probTask : probTasks) {
            CasePoint casePoint = new CasePoint(
                    probTask.getTitle(),
                    probTask.getDeadLine(),
                    probTask.getIsOversight(),
                    probTask.getCaseId(),
                    probTask.getRemindTime(),
                    new LatLng(probTask.getPoi().getLatitude(), probTask.getPoi().getLongitude()),
                    probTask.getCaseClassified()
            );
            casePionts.add(casePoint);
        }
        return casePionts;
    }
}
