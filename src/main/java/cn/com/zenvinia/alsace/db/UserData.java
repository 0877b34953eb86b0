/*
 * Plain data holder for one user row, with ten fields, each readable and writable through its own
 * getter and setter. It is filled either one field at a time after the empty constructor or all at
 * once by the full one. Nothing is validated, so any field may be null.
 */
package cn.com.zenvinia.alsace.db;

/**
 * Entity mapped to table "user_data"; the columns follow UserDataDao.Properties.
 */
public class UserData {

    private String userId;
    private String name;
    private String groupName;
    private String groupId;
    /**
     * Integer and Long rather than primitives, so an unset number stays null instead of reading as
     * zero; a caller unboxing departType, auditType or updateTime must check for null first.
     */
    private Integer departType;
    private String phoneNum;
    private Integer auditType;
    private String xgToken;
    private String qrCode;
    private Long updateTime;

    /**
     * Leaves every field null; the setters fill it afterwards.
     */
    public UserData() {
    }

    /**
     * Arguments follow the field order, so two adjacent Strings or Integers swapped at a call site
     * still compile and land in the wrong fields.
     */
    public UserData(String userId, String name, String groupName, String groupId, Integer departType, String phoneNum, Integer auditType, String xgToken, String qrCode, Long updateTime) {
        this.userId = userId;
        this.name = name;
        this.groupName = groupName;
        this.groupId = groupId;
        this.departType = departType;
        this.phoneNum = phoneNum;
        this.auditType = auditType;
        this.xgToken = xgToken;
        this.qrCode = qrCode;
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getDepartType() {
        return departType;
    }

    public void setDepartType(Integer departType) {
        this.departType = departType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public Integer getAuditType() {
        return auditType;
    }

    public void setAuditType(Integer auditType) {
        this.auditType = auditType;
    }

    public String getXgToken() {
        return xgToken;
    }

    public void setXgToken(String xgToken) {
        this.xgToken = xgToken;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
