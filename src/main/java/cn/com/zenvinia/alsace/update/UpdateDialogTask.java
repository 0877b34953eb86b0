/*
 * UI-thread runnable that shows the update prompt if an activity is still attached, carrying the
 * URL, answer and forced flag that DialogClickListener and ProgressNotifier read later.
 */
package cn.com.zenvinia.alsace.update;

import cn.com.zenvinia.protocol.CloudMine;

class UpdateDialogTask implements Runnable {
    final UpdateChecker owner;
    final String version;
    final CloudMine.CheckUpdateAns answer;
    /**
     * Cancel-button label chosen by showUpdateDialog from the forced flag.
     */
    final String message;
    final boolean forced;
    final String apkUrl;

    UpdateDialogTask(UpdateChecker owner, String version, CloudMine.CheckUpdateAns answer,
                     String message, boolean forced, String apkUrl) {
        this.owner = owner;
        this.version = version;
        this.answer = answer;
        this.message = message;
        this.forced = forced;
        this.apkUrl = apkUrl;
    }

    @Override
    public void run() {
        if (owner.activity != null) {
            owner.activity.showConfirmDialog(version,
                    answer.getContent(),
                    message,
                    "立即更新",
                    new DialogClickListener(this),
                    false);
        }
    }

}
