/*
 * Handles the two buttons of the confirm dialog shown for a cloud alert. Both buttons close the
 * dialog through the activity, and confirm then opens the alert's link URL as an intent.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Intent;
import android.util.Log;

import cn.com.zenvinia.alsace.utils.IntentUtils;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;
import cn.com.zenvinia.protocol.CloudAlert;

class AlertActionCallback implements ConfirmDialog.ConfirmListener {
	final MainActivity activity;
	final CloudAlert.AlertItem item;

	AlertActionCallback(MainActivity activity, CloudAlert.AlertItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onCancel() {
		activity.dismissConfirmDialog();
	}

	@Override
	public void onConfirm() {
		activity.dismissConfirmDialog();
		try {
			Intent intent;
			intent = IntentUtils.createIntent(activity, item.getLinkUrl());
			activity.startActivity(intent);
		} catch (Exception e) {
			// If the intent can't be built or started, for example when no activity matches the
			// link, the link is logged and a toast asks the user to upgrade the client.
			Log.e(MainActivity.LOG_TAG, item.getLinkUrl() + "，activity不存在，或者未注册");
			e.printStackTrace();
			activity.showToast("客户端版本过低，请升级后使用");
		}
	}
}
