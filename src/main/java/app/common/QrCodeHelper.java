/*
 * Renders a QR code into a Bitmap with ZXing and can place a logo over its centre. createQrCode
 * encodes the content into a module matrix and colours each pixel, taking dark pixels from a fill
 * bitmap or from the given dark colour and light pixels from the light colour. When a logo is
 * supplied, it passes the result to overlayLogo.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Hashtable;

import com.google.zxing.common.BitMatrix;

public class QrCodeHelper {

    @Nullable
    public static Bitmap overlayLogo(@Nullable Bitmap source,
                                     @Nullable Bitmap overlay,
                                     float logoRatio) {
        if (source == null) return null;
        // Without an overlay, the same source object is returned rather than a new bitmap.
        if (overlay == null) return source;
        // A ratio outside 0 to 1 falls back to 0.2, so the logo spans a fifth of the code's width
        // and height.
        if (logoRatio < 0 || logoRatio > 1f) logoRatio = 0.2f;

        int sw = source.getWidth();
        int sh = source.getHeight();
        int ow = overlay.getWidth();
        int oh = overlay.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(source, 0, 0, null);

        int sx = sw / 2;
        int sy = sh / 2;
        // Scaling about the centre makes the overlay cover logoRatio of the source; for a 400x400
        // source, a 100x100 overlay and ratio 0.2 the scale is 0.8, so the overlay drawn at
        // 150..250 lands at 160..240.
        canvas.scale(sw * logoRatio / ow, sh * logoRatio / oh, sx, sy);
        canvas.drawBitmap(overlay, sx - ow / 2, sy - oh / 2, null);
        return bitmap;

    }

    public static Bitmap createQrCode(String content, int width, int height, String character_set,
                                      String error_correction, String margin, int color_black, int color_white,
                                      Bitmap logo, float logoPercent, Bitmap bitmap) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            // Only non-empty settings are passed as hints, and the rest are left to ZXing
            // defaults.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            //内容所使用字符集编码
            if (!TextUtils.isEmpty(character_set))
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            if (!TextUtils.isEmpty(error_correction))
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            if (!TextUtils.isEmpty(margin))
                hints.put(EncodeHintType.MARGIN, margin);

            com.google.zxing.qrcode.QRCodeWriter qrCodeWriter = new com.google.zxing.qrcode.QRCodeWriter();
            BitMatrix matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];

            if (bitmap != null) {
                // The fill bitmap is scaled to the code's size so that every matrix coordinate has
                // a matching pixel.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            }

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        //编码后为 1 的位置生成二维码
                        if (bitmap != null) {
                            // pixels is row-major, so pixel (x, y) sits at y * width + x, and dark
                            // modules take the fill bitmap's colour at the same spot.
                            pixels[y * width + x] = bitmap.getPixel(x, y);
                        } else {
                            pixels[y * width + x] = color_black; //黑色填充
                        }
                    } else {
                        pixels[y * width + x] = color_white; //白色填充
                    }
                }
            }
            Bitmap bitmapQr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapQr.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                return overlayLogo(bitmapQr, logo, logoPercent);
            }
            return bitmapQr;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
