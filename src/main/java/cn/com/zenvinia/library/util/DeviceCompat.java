/*
 * Checks once, when the class loads, whether the device model string is exactly "SCH-I959", and
 * exposes that flag through a lazily created singleton.
 */
package cn.com.zenvinia.library.util;

import android.os.Build;

public class DeviceCompat {
    private static boolean sch959Model = false;

    static { // 是否为 SCH-I959 机型
        sch959Model = Build.MODEL.equals("SCH-I959");
    }

    public boolean getSch959Model() {
        return sch959Model;
    }

    /**
     * singleton
     */
    private static DeviceCompat instance = null;
    private static final Object lock = new Object();

    /**
     * Double-checked creation under lock, so concurrent first calls build a single instance.
     */
    public static DeviceCompat getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DeviceCompat();
                }
            }
        }
        return instance;
    }
}
