package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Map-rights job tests: entering a right starts as a user does, from the home row. */
abstract class MapRightJobTest extends AppJobTest {

    /**
     * Opens the declare screen from the home row, taps a kind (its layout id), agrees to that
     * kind's agreement page and returns the input screen the declare screen opens.
     */
    MapRightInputActivity declare(Activity main, int kind) throws Exception {
        clickRow(list(main, R.id.id_activity_main_lv), "确权申报");
        Activity declare = next(main);
        click(declare, kind);
        Activity agreement = next(declare);
        assertEquals(WebActivity.class, agreement.getClass());
        click(agreement, R.id.id_activity_web_bottom_fpl);
        shadowOf(declare).receiveResult(agreement.getIntent(), shadowOf(agreement).getResultCode(),
                shadowOf(agreement).getResultIntent());
        return next(declare);
    }
}
