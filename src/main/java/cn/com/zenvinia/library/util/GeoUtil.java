/*
 * Holds circle and earth constants and a check that rejects unusable latitude and longitude pairs.
 */
package cn.com.zenvinia.library.util;

public class GeoUtil {

    static double PI = 3.14159265359; //圆周率
    static double TWO_PI = 6.28318530712;
    static double DEG_TO_RAD = 0.01745329252; //角度转换为弧度
    static double EARTH_RADIUS = 6370693.5; //球体半径

    /**
     * 判断坐标点是否不可用
     */
    public static boolean isInvalidCoordinate(double lat, double lng) {
        // Returns true unless both lat and lng are strictly positive, so zero, negative and NaN
        // values all count as invalid.
        if (!(lat > 0) || !(lng > 0 & lat != Double.MIN_VALUE) || lng == Double.MIN_VALUE)
            return true;
        return false;
    }
}
