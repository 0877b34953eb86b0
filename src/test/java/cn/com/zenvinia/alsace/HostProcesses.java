package cn.com.zenvinia.alsace;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;
import java.util.List;

/**
 * The host's process table: as on a device, the app runs in its own main process, named after its
 * package. Robolectric's own table is empty unless a test fills it. Registered in
 * robolectric.properties.
 */
@Implements(ActivityManager.class)
public class HostProcesses extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<RunningAppProcessInfo> getRunningAppProcesses() {
        List<RunningAppProcessInfo> processes = super.getRunningAppProcesses();
        if (processes != null) {
            return processes;
        }
        return Collections.singletonList(
                new RunningAppProcessInfo(R.class.getPackage().getName(), Process.myPid(), null));
    }
}
