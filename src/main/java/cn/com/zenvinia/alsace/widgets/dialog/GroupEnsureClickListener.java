/*
 * Handles the footer's ensure button, whose text serves as its mode. Reading 确定, it sends the
 * trimmed input to onCreate with an empty group id and false, or shows a toast when the input is
 * empty; reading 修改, it opens the keyboard and switches to 确定.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class GroupEnsureClickListener implements View.OnClickListener {
    GroupSelectDialog dialog;

    GroupEnsureClickListener(GroupSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.ensureView.getText().toString().equals("确定")) {
            String input = dialog.inputView.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                Toast.makeText(dialog.context, "没有找到，新增一个", Toast.LENGTH_LONG).show();
            } else {
                dialog.listener.onCreate(input, "", false);
            }
        } else if (dialog.ensureView.getText().toString().equals("修改")) {
            dialog.showInput();
            dialog.ensureView.setText("确定");
        }
    }
}
