/*
 * Shows one contact's name, phone number and login name, all taken from intent extras, next to a
 * call button. readIntent has to run before initViews, because initViews builds the labelled texts
 * from the fields that readIntent fills.
 */
package cn.com.zenvinia.alsace.module.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;

public class ContactUserActivity extends AppBaseActivity {
    private TextView nameTv;
    private TextView phoneTv;
    private TextView loginTv;

    private String userName;
    String phone;
    private String loginName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_user);

        readIntent();
        initViews();
    }

    private void initViews(){
        setTitleText("个人信息");
        showBackButton(new UserTitleBackListener(this));

        nameTv = (TextView) findViewById(R.id.ic_activity_contact_user_name_tv);
        phoneTv = (TextView) findViewById(R.id.ic_activity_contact_user_phone_tv);
        loginTv = (TextView) findViewById(R.id.ic_activity_contact_user_login_tv);

        // These fields are overwritten with their labelled display text, so from here on they no
        // longer hold the raw extras.
        userName = "用户名:  "+userName;
        nameTv.setText(userName);

        // An empty or missing phone shows a placeholder instead of a number. The phone field
        // itself stays raw.
        String newPhone = TextUtils.isEmpty(phone) ? "手机号码:  暂未提供" : "手机号码:  "+phone;
        phoneTv.setText(newPhone);
        loginName = "登录账号:  "+loginName;
        loginTv.setText(loginName);

        // The listener receives this activity and handles the call itself.
        findViewById(R.id.id_activity_contact_user_call_fpl).setOnClickListener(new CallClickListener(this));
    }

    private void readIntent(){
        Intent intent = getIntent();
        userName = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        loginName = intent.getStringExtra("login_name");
    }
}
