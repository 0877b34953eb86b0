/*
 * Upload-result callback for the case handling screen. It ignores the result it receives and calls
 * submit again only while the activity's needUpload flag is set.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import cn.com.zenvinia.alsace.cache.ResultCallback;
import cn.com.zenvinia.alsace.cache.UploadResult;

class CaseHandleChangeListener implements ResultCallback {
    final CaseHandleActivity activity;

    CaseHandleChangeListener(CaseHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UploadResult info) {
        if (activity.needUpload) {
            activity.submit();
        }
    }
}
