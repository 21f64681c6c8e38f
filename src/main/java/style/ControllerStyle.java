package style;

import android.graphics.Bitmap;

/**
 * Look of the player controller's seek bars: the colours of the progress track and the bitmap
 * drawn as the thumb (null keeps the plain thumb).
 */
public class ControllerStyle {

    private int[] progressColors;
    private Bitmap thumbBitmap;

    public int[] getProgressColors() {
        return progressColors;
    }

    public void setProgressColors(int[] progressColors) {
        this.progressColors = progressColors;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }
}
