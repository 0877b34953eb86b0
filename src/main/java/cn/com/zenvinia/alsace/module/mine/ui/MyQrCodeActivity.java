/*
 * Shows the signed-in user's code as text and as an image. The code comes from LoginDataManager. A
 * PNG named after the code is looked up in the QR photo directory and shown if it exists.
 * Otherwise QrDownloadTask is started in the background with this activity, the code and the
 * target path. With no code, only the tip text is made visible.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.NetworkState;

import java.io.File;

public class MyQrCodeActivity extends AppBaseActivity {

    ImageView qrImage;
    private TextView codeText;
    private TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        initViews();
    }

    private void initViews() {
        setTitleText("我的二维码");
        showBackButton(new TitleBackListener(this));
        qrImage = (ImageView) findViewById(R.id.id_activity_my_qrcode_img);
        codeText = (TextView) findViewById(R.id.id_activity_my_qrcode_tv);
        tipText = (TextView) findViewById(R.id.id_activity_my_qrcode_tip_tv);
        showQrCode();
    }

    /**
     * The image and code views are switched to visible only in this branch, so with an empty code
     * they keep their layout visibility. Example: code ABC gives the path
     * <qrCodePhotoDir>/ABC.png.
     */
    private void showQrCode() {
        String code = LoginDataManager.getInstance().getQrCode();
        if (!TextUtils.isEmpty(code)) {
            qrImage.setVisibility(View.VISIBLE);
            codeText.setVisibility(View.VISIBLE);
            codeText.setText("验证码：" + code);
            String path = AppDirs.qrCodePhotoDir() + "/" + code + ".png";
            File file = new File(path);
            if (file.exists()) {
                ImageLoader.getInstance().displayImage(qrImage, file);
            } else {
                // the image is not cached yet, build it in the background
                NetworkState.runInBackground(new QrDownloadTask(this, code, path));
            }
        } else {
            tipText.setVisibility(View.VISIBLE);
        }
    }
}
