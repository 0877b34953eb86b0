/*
 * Holds one case record as a mutable, serializable bean: identifiers, time values kept as plain
 * strings, the reporter's contact details, a nested PoiBean location, photo file name lists,
 * integer status flags and workflow fields. Every field is private and is reached only through a
 * matching setter and getter that store or return the value unchanged, with no validation,
 * conversion or defaults beyond Java's own (null for objects, 0 for ints). No serialVersionUID is
 * declared, so Java derives one from the class shape, and adding or removing fields changes it for
 * copies serialized earlier.
 */
package cn.com.zenvinia.alsace.module.cases.model;

import java.io.Serializable;
import java.util.List;

/**
 * 案件
 */

public class CaseInfoBean implements Serializable{
    /**
     * 案件编号
     */
    private String caseNum;
    /**
     * 先行处理截至时间
     */
    private String deadLine;
    /**
     * 从受理到结案天数
     */
    private String timeLimit;
    /**
     * 受理时间
     */
    private String acceptanceTime;
    /**
     * 来车时间
     */
    private String comeTime;
    /**
     * 来车地点
     */
    private String comeFrom;
    /**
     *受理人姓名
     */
    private String collectorName;
    /**
     *受理人手机号
     */
    private String phoneNum;
    /**
     * 分类编号
     */
    private String caseClassified;
    /**
     * 停车位置
     */
    private PoiBean poi;
    /**
     * 案件描述
     */
    private String describe;
    /**
     *补充描述
     */
    private String note;

    /**
     *搜索关键字
     */
    private String keyword;

    /**
     * 停放之前的图片文件名
     */
    private List<String> beforeList;
    /**
     *停放照片文件名
     */
    private List<String> afterList;

    /**
     * 案件状态
     0 未处置 1 未审核 2 已结案
     */
    private int state;
    /**
     * 是否已处罚
     */
    private int isLawed;
    /**
     * Stored and returned unchanged through its accessors; nothing in this class gives its values
     * a meaning or a range, and a new bean holds 0.
     */
    private int isWaited;
    /**
     * Like isWaited, a bare int that starts at 0 and is never checked here.
     */
    private int isOversight;
    /**
     * 当前工作流中的活动实例ID
     */
    private String curActInstID;
    /**
     * 审核到期时间(任务到期时间)
     */
    private String leftTime;
    /**
     * 当前流程
     */
    private String curFlow;
    /**
     * 案件当前状态(流程节点Note)
     */
    private String lastFlowNote;



    public void setCaseNum(String caseNum) {
        this.caseNum = caseNum;
    }

    public String getCaseNum() {
        return caseNum;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getDeadLine() {
        return deadLine;
    }

    /**
     * The day count is kept as text and never parsed here, so callers convert it themselves before
     * doing any arithmetic.
     */
    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setAcceptanceTime(String acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
    }

    public String getAcceptanceTime() {
        return acceptanceTime;
    }

    public void setComeTime(String comeTime) {
        this.comeTime = comeTime;
    }

    public String getComeTime() {
        return comeTime;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public String getCollectorName() {
        return collectorName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setCaseClassified(String caseClassified) {
        this.caseClassified = caseClassified;
    }

    public String getCaseClassified() {
        return caseClassified;
    }

    /**
     * Stores the caller's PoiBean instance itself, so later changes made through either reference
     * show in both.
     */
    public void setPoi(PoiBean poi) {
        this.poi = poi;
    }

    public PoiBean getPoi() {
        return poi;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Keeps the given list reference rather than a copy, so edits to the caller's list after this
     * call appear in the bean; serializing the bean also needs the list implementation itself to
     * be serializable, as ArrayList is.
     */
    public void setBeforeList(List<String> beforeList) {
        this.beforeList = beforeList;
    }

    public List<String> getBeforeList() {
        return beforeList;
    }

    public void setAfterList(List<String> afterList) {
        this.afterList = afterList;
    }

    public List<String> getAfterList() {
        return afterList;
    }

    /**
     * Accepts any int and does not limit it to the three documented codes; a bean whose state was
     * never set reads as 0.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setIsLawed(int isLawed) {
        this.isLawed = isLawed;
    }

    public int getIsLawed() {
        return isLawed;
    }

    public void setIsWaited(int isWaited) {
        this.isWaited = isWaited;
    }

    public int getIsWaited() {
        return isWaited;
    }


    public void setIsOversight(int isOversight) {
        this.isOversight = isOversight;
    }

    public int getIsOversight() {
        return isOversight;
    }

    public void setCurActInstID(String curActInstID) {
        this.curActInstID = curActInstID;
    }

    public String getCurActInstID() {
        return curActInstID;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setCurFlow(String curFlow) {
        this.curFlow = curFlow;
    }

    public String getCurFlow() {
        return curFlow;
    }

    public void setLastFlowNote(String lastFlowNote) {
        this.lastFlowNote = lastFlowNote;
    }

    public String getLastFlowNote() {
        return lastFlowNote;
    }
}
