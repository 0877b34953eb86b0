/*
 * Entry page for declaring map responsibility for three kinds: 0 city furniture, 1 city road, 2
 * jurisdiction area. Tapping a kind opens the input screen directly once its agreement flag reads
 * true in preferences. Otherwise the agreement page opens for a result, and accepting it stores
 * the flag and then opens the input screen. The request code passed for each kind equals its type,
 * which is how onActivityResult tells the kinds apart.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.library.base.ConstantConfig;

/**
 * 类描述：责任地图 - 责任地图申报入口页面
 */
public class MapRightDeclareActivity extends AppBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_declare);
        initViews();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        setTitleText(TextUtils.isEmpty(title) ? "责任地图申报" : title);

        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right-hand button opens the user's own declaration records.
        showRightTextButton("我的记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapRightDeclareActivity.this, MapRightRecordsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.id_activity_map_right_item_ll).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_line_ll).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_polygons_ll).setOnClickListener(this);

    }

    /**
     * 按钮事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_activity_map_right_item_ll://城市家具
                // Each kind passes its own preference key, its own agreement page and a request
                // code equal to its type.
                openAgreementOrInput(0, PreferenceUtils.getBoolean("SP_MAP_ITEM_AGREEMENT"),
                        ConstantConfig.webUrl("http://203.0.113.10:8080/dispatch-web/xieyi/yycgSubjectDutyBookThree.do"), 0);
                break;

            case R.id.id_activity_map_right_line_ll://城市道路
                openAgreementOrInput(1, PreferenceUtils.getBoolean("SP_MAP_LINE_AGREEMENT"),
                        ConstantConfig.webUrl("http://203.0.113.10:8080/dispatch-web/xieyi/yycgSubjectDutyBookTwo.do"), 1);
                break;

            case R.id.id_activity_map_right_polygons_ll://辖区范围
                openAgreementOrInput(2, PreferenceUtils.getBoolean("SP_MAP_POLYGONS_AGREEMENT"),
                        ConstantConfig.webUrl("http://203.0.113.10:8080/dispatch-web/xieyi/yycgSubjectDutyBookOne.do"), 2);
                break;

            default:
                break;
        }
    }

    /**
     * 打开协议或者输入面板
     */
    private void openAgreementOrInput(int type, boolean isAgreed, String agreementUrl, int requestCode) {
        // With the flag stored, the agreement is skipped and the type goes to the input screen as
        // an int extra.
        if (isAgreed) {
            Intent intent = new Intent(this, MapRightInputActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            // Started for a result, so the acceptance comes back to onActivityResult with the same
            // request code.
            Intent intent = WebActivity.newIntent(this, agreementUrl, "用户协议", true, true, type);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 获取协议结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK stores the flag and continues. Any other result, such as backing out of
        // the agreement, leaves the flag unset, so the agreement shows again on the next tap. For
        // example, accepting the road agreement returns request code 1, stores
        // SP_MAP_LINE_AGREEMENT and opens input for type 1.
        switch (requestCode) {
            case 0://城市家具
                if (resultCode == RESULT_OK) {
                    PreferenceUtils.putBoolean("SP_MAP_ITEM_AGREEMENT", true);
                    openInput(0);
                }
                break;

            case 1://城市道路
                if (resultCode == RESULT_OK) {
                    PreferenceUtils.putBoolean("SP_MAP_LINE_AGREEMENT", true);
                    openInput(1);
                }
                break;

            case 2://辖区范围
                if (resultCode == RESULT_OK) {
                    PreferenceUtils.putBoolean("SP_MAP_POLYGONS_AGREEMENT", true);
                    openInput(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the same intent as the agreed branch of openAgreementOrInput, passing the type as the
     * int extra "type".
     */
    private void openInput(int type) {
        Intent intent = new Intent(this, MapRightInputActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

}
