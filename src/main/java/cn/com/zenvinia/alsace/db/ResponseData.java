/*
 * Plain data holder that pairs a task id string with a byte array, built empty or with both
 * values; the array is stored and returned as given, with no checks.
 */
package cn.com.zenvinia.alsace.db;

/**
 * Entity mapped to table "json_data"; the columns follow ResponseDataDao.Properties.
 */
public class ResponseData {

    private String taskId;
    private byte[] data;

    public ResponseData() {
    }

    public ResponseData(String taskId, byte[] data) {
        this.taskId = taskId;
        this.data = data;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
