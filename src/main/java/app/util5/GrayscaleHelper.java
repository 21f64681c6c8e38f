/*
 * Turns a view and everything it draws grey by passing it through a colour filter, and undoes that
 * by dropping the layer.
 */
package app.util5;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 整页置灰：给视图加一个饱和度为 0 的硬件层，子视图随之一起变灰。
 */
public class GrayscaleHelper {

    public static void setGrayscale(View view) {
        if (view == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each colour to its grey level and keeps alpha.
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void clearGrayscale(View view) {
        if (view == null) {
            return;
        }
        // With no layer there is no layer paint, so the filter goes with it.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
