/*
 * Forwards each click on its view to submitClear of the RegionClaimFragment it holds, starting the
 * region clear request.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class RegionClaimClickListener implements View.OnClickListener {
        final RegionClaimFragment fragment;

        RegionClaimClickListener(RegionClaimFragment fragment1) {
            fragment = fragment1;
        }

        @Override
        public void onClick(View view) {
            fragment.submitClear();
        }
    }
