/*
 * Upload result callback that calls submit on the next-step activity again, but only while its
 * uploading flag is set. The result itself is not read.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.cache.ResultCallback;
import cn.com.zenvinia.alsace.cache.UploadResult;

class PhotoUploadCallback implements ResultCallback {

    final MapRightNextStepActivity activity;

    PhotoUploadCallback(MapRightNextStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UploadResult output) {
        if (activity.uploading) activity.submit();
    }

}
