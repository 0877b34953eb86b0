/*
 * Entry page of the responsibility map. It shows up to four menu entries, chosen by string flags
 * in the launching intent, and opens the matching screen for the tapped entry. The title also
 * comes from the intent, with a default when none is given.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;

/**
 * 类描述：责任地图 - 确认页面
 */
public class MapRightConfirmActivity extends AppBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_confirm);

        initViews();
    }

    private void initViews() {

        Intent intent = getIntent();
        // An entry shows only when its extra equals the string "true" exactly. A missing extra or
        // "TRUE" counts as false, since TextUtils.equals treats null as unequal to a non-null
        // string.
        boolean hasClaimChange = TextUtils.equals(intent.getStringExtra("showClaimChange"), "true");
        boolean hasClaimDeclare = TextUtils.equals(intent.getStringExtra("showClaimList"), "true");
        boolean hasReview = TextUtils.equals(intent.getStringExtra("showReviewList"), "true");
        boolean hasClaimReview = TextUtils.equals(intent.getStringExtra("showClaimReviewList"), "true");

        String title = intent.getStringExtra("title");
        // An empty or missing title falls back to the default text.
        setTitleText(TextUtils.isEmpty(title)?"责任地图确认":title);

        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayout claimChangeLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_claim_ll);
        // Listeners are set on every entry, even hidden ones; a GONE view receives no taps, so
        // visibility alone decides what can be opened.
        claimChangeLayout.setOnClickListener(this);

        LinearLayout claimDeclareLayout =  (LinearLayout) findViewById(R.id.id_activity_map_right_result_ll);
        claimDeclareLayout.setOnClickListener(this);

        LinearLayout reviewLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_review_ll);
        reviewLayout.setOnClickListener(this);


        LinearLayout claimReviewLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_claim_review_ll);
        claimReviewLayout.setOnClickListener(this);

        if (hasClaimChange) {
            claimChangeLayout.setVisibility(View.VISIBLE);
        } else {
            claimChangeLayout.setVisibility(View.GONE);
        }

        if (hasClaimDeclare) {
            claimDeclareLayout.setVisibility(View.VISIBLE);
        } else {
            claimDeclareLayout.setVisibility(View.GONE);
        }

        // The separator line is shown and hidden together with the review entry.
        if (hasReview) {
            reviewLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.id_activity_map_right_confirm_line).setVisibility(View.VISIBLE);
        } else {
            reviewLayout.setVisibility(View.GONE);
            findViewById(R.id.id_activity_map_right_confirm_line).setVisibility(View.GONE);
        }

        if (hasClaimReview) {
            claimReviewLayout.setVisibility(View.VISIBLE);
        } else {
            claimReviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Each entry opens its screen with a plain intent that carries no extras.
        switch (v.getId()) {
            case R.id.id_activity_map_right_claim_ll:
                startActivity(new Intent(this, MapRightClaimActivity.class));
                break;

            case R.id.id_activity_map_right_result_ll:
                startActivity(new Intent(this, MapRightClaimResultActivity.class));
                break;

            case R.id.id_activity_map_right_claim_review_ll:
                startActivity(new Intent(this, MapRightClaimReviewActivity.class));
                break;
            case R.id.id_activity_map_right_review_ll:
                startActivity(new Intent(this, MapRightReviewActivity.class));
                break;
            default:
                break;
        }
    }

}
