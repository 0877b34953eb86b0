package cn.com.zenvinia.library.util;

/**
 * 颜色渐变计算
 */
public class ColorUtil {

    /**
     * Blends startColor into endColor channel by channel (ARGB) by the share step / total: step 0
     * gives startColor and step == total gives endColor. Tab bars pass the cursor offset and the
     * tab width.
     */
    public static int getGradientColor(int startColor, int endColor, int step, int total) {
        float fraction = (float) step / total;
        int a = mix((startColor >>> 24) & 0xff, (endColor >>> 24) & 0xff, fraction);
        int r = mix((startColor >> 16) & 0xff, (endColor >> 16) & 0xff, fraction);
        int g = mix((startColor >> 8) & 0xff, (endColor >> 8) & 0xff, fraction);
        int b = mix(startColor & 0xff, endColor & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int start, int end, float fraction) {
        return (int) (start + (end - start) * fraction);
    }
}
