/*
 * Builds a CloudCase.TaskListReq once in the constructor from a user id, a paging offset, a case
 * type and a department type. getRequestData returns that message, and parse decodes the reply
 * bytes as a TaskListAns.
 */
package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class TaskListRequest extends BaseRequest {

    private CloudCase.TaskListReq request;

    public TaskListRequest(String taskId, CloudCommon.OffSet offSet, CloudCase.CaseType caseType,
                           CloudMine.DepartmentType departType) {
        CloudCommon.OffSet getOffset;
        // A null offset becomes an empty OffSet with default field values, since the protobuf
        // setter does not accept null.
        if (offSet == null) {
            getOffset = CloudCommon.OffSet.newBuilder().build();
        } else {
            getOffset = offSet;
        }

        // The taskId parameter is stored as the user id. caseType and departType are set directly,
        // so neither may be null.
        request = CloudCase.TaskListReq.newBuilder()
                .setUserId(taskId)
                .setCaseType(caseType)
                .setDepartType(departType)
                .setOffset(getOffset)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudCase.TaskListAns.parseFrom(data);
    }
}
