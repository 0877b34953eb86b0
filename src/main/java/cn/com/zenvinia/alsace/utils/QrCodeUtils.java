/*
 * Encodes text as a QR code with ZXing and turns the bit matrix into a black-and-white bitmap. It
 * can draw a logo over the centre, then writes the image to a file as JPEG. saveQrCode drives the
 * whole path and calls overlayLogo only when a logo is given. Encoding and IO errors are caught
 * and show up only as a false return.
 */
package cn.com.zenvinia.alsace.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * @param content  需要转换成二维码的内容
     * @param widthPix 生成二维码的宽度
     * @param logoBm   二维码中间的logo图标，传null则不使用图标
     * @return 生成后是否成功
     */
    public static boolean saveQrCode(String content, int widthPix, int heightPix, Bitmap logoBm, String localFilePath) {
        boolean saved = false;
        try {
            if (content == null || "".equals(content)) {
                return saved;
            }
            // Level H lets the code stay readable with part of it covered, which leaves room for a
            // centre logo. A margin of 0 drops the quiet-zone border.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // 设置字符集编码类型
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置纠错等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置二维码的边空区域大小
            hints.put(EncodeHintType.MARGIN, 0);
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix,
                    hints);
            // The array is row-major: module (x, y) goes to index y * widthPix + x, so in a
            // 200-wide image (3, 2) is index 403. Set modules become opaque black and the rest
            // opaque white.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }

                }
            }
            // 生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            // 加入logo
            if (logoBm != null) {
                bitmap = overlayLogo(bitmap, logoBm);
            }
            // 保存二维码图片
            if (bitmap != null) {
                // saved becomes true only if compress reports success. try-with-resources closes
                // the stream whether or not compress throws.
                try (FileOutputStream out = new FileOutputStream(localFilePath)) {
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return saved;
    }

    /**
     * Returns null when the QR bitmap is missing or has a zero side. Returns the QR bitmap
     * unchanged when the logo is missing or empty. Otherwise returns a new bitmap of the same size
     * with the logo drawn on top.
     */
    private static Bitmap overlayLogo(Bitmap qrcodeBmp, Bitmap logoBmp) {
        if (qrcodeBmp == null) {
            return null;
        } else if (logoBmp == null) {
            return qrcodeBmp;
        }
        // 二维码的边长
        int qrcodeWidth = qrcodeBmp.getWidth();
        int qrcodeHeight = qrcodeBmp.getHeight();
        // logo的边长
        int logoWidth = logoBmp.getWidth();
        int logoHeight = logoBmp.getHeight();
        // 二维码边长有零的返回null，logo边长有零的返回原二维码
        if (qrcodeWidth == 0 || qrcodeHeight == 0) {
            return null;
        } else if (logoWidth == 0 || logoHeight == 0) {
            return qrcodeBmp;
        }
        // Scales the logo to a fifth of the QR width. For a 500-pixel QR and a 200-pixel logo,
        // scaleFac is 500 / 5 / 200 = 0.5, which gives a 100-pixel logo. Multiplying by 1.0f first
        // keeps the division in floating point.
        float scaleFac = 1.0f * qrcodeWidth / 5 / logoWidth;

        // 生成一个二维码一样大小的空白位图用来绘制内容
        Bitmap blankBmp = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas cv = new Canvas(blankBmp);
            // 先画原来的二维码
            cv.drawBitmap(qrcodeBmp, 0, 0, null);
            //然后画logo
            cv.scale(scaleFac, scaleFac, qrcodeWidth / 2, qrcodeHeight / 2);
            // The logo is placed centred in unscaled coordinates, and the canvas scales about the
            // centre, so the shrunken logo stays centred.
            cv.drawBitmap(logoBmp, (qrcodeWidth - logoWidth) / 2, (qrcodeHeight - logoHeight) / 2, null);
            // 保存画布状态
            cv.save(Canvas.ALL_SAVE_FLAG);
            // 恢复画布状态
            cv.restore();
        } catch (Exception e) {
            e.getStackTrace();
            blankBmp = null;
        }

        return blankBmp;
    }
}
