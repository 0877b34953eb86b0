/*
 * Switch handler that, when turned on, writes its host into the shared static ConstantConfig.HOST
 * and shows its label, the host and port 18888 in the given view.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.zenvinia.library.base.ConstantConfig;

class HostSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final UserInfoActivity activity;
    final String host;
    final TextView hostView;
    final String hostLabel;

    HostSwitchListener(UserInfoActivity activity, String host, TextView hostView, String hostLabel) {
        this.activity = activity;
        this.host = host;
        this.hostView = hostView;
        this.hostLabel = hostLabel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning a switch off changes nothing, so the last host written stays in place.
        if (isChecked) {
            ConstantConfig.HOST = host;
            hostView.setText("正在使用" + hostLabel + ":" + ConstantConfig.HOST + ":18888");
        }

    }
}
