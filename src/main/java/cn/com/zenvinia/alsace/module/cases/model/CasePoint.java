/*
 * Data holder for one case task placed on a map. It implements ClusterItem, so the clustering code
 * can read its coordinate through getPosition. The other fields (title, deadline, oversight flag,
 * case id, reminder time, classification) travel with the point so it can be displayed or acted
 * on. CaseConvertModel.convertCasePoint fills every field from a CloudCase.Task.
 */
package cn.com.zenvinia.alsace.module.cases.model;

import cn.com.zenvinia.alsace.clustering.ClusterItem;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CasePoint implements ClusterItem {
    private String title;
    private long deadLine;
    private boolean isOversight;
    private String caseId;
    private long remindTime;  //任务提醒时间
    /**
     * This field has no setter, so a point's position stays fixed after construction;
     * repositioning means creating a new CasePoint.
     */
    private LatLng latLng;
    private String caseClassified;

    /**
     * 构造函数
     */
    public CasePoint(String title, long deadLine, boolean isOversight, String caseId, long remindTime, LatLng latLng, String caseClassified) {
        this.title = title;
        this.deadLine = deadLine;
        this.isOversight = isOversight;
        this.caseId = caseId;
        this.remindTime = remindTime;
        this.latLng = latLng;
        this.caseClassified = caseClassified;
    }

    /**
     * Returns the same LatLng instance that was passed to the constructor.
     */
    @Override
    public LatLng getPosition() {
        return latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(long deadLine) {
        this.deadLine = deadLine;
    }

    public boolean isOversight() {
        return isOversight;
    }

    public void setOversight(boolean oversight) {
        isOversight = oversight;
    }

    public String getCaseClassified() {
        return caseClassified;
    }

    public void setCaseClassified(String caseClassified) {
        this.caseClassified = caseClassified;
    }
}
