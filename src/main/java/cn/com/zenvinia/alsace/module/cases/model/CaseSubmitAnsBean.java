/*
 * Pairs an integer success flag with the case record it refers to; both are plain serializable
 * fields set and read through accessors, and they start as 0 and null.
 */
package cn.com.zenvinia.alsace.module.cases.model;

import java.io.Serializable;

public class CaseSubmitAnsBean implements Serializable {
    /**
     * 成功还是失败
     */
    private int isSuccess;
    /**
     * 案件结构体
     */
    private CaseInfoBean caseInfo;

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setCaseInfo(CaseInfoBean caseInfo) {
        this.caseInfo = caseInfo;
    }

    public CaseInfoBean getCaseInfo() {
        return caseInfo;
    }
}
