package playerstyle;

import android.graphics.Bitmap;

/**
 * A downloaded look for the player's seek bars: the progress colours and the thumb bitmap, filled
 * from the style's data by setStyleData. Handed to MddVideoView.setOverlayListener.
 */
public abstract class ThumbStyle {

    public abstract int[] getProcessColors();

    public abstract Bitmap getThumbBitmap();

    public abstract void setStyleData(Object data);
}
