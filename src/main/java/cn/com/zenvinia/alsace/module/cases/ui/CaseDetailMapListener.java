/*
 * Click handler that opens the case address screen from the case detail screen. It copies the case
 * point's latitude and longitude into a LatLng under the "latLng" extra, and its address under
 * "case_address". Because of this, info and its poi must be present when the click arrives.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.view.View;

import cn.com.zenvinia.protocol.CloudCase;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

class CaseDetailMapListener implements View.OnClickListener {
    final CaseDetailActivity activity;
    final CloudCase.CaseInfo info;

    CaseDetailMapListener(CaseDetailActivity activity, CloudCase.CaseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaseAddressActivity.class);
        LatLng latLng = new LatLng(info.getPoi().getLatitude(), info.getPoi().getLongitude());
        intent.putExtra("latLng", latLng);
        intent.putExtra("case_address", info.getPoi().getAddress());
        activity.startActivity(intent);
    }
}
