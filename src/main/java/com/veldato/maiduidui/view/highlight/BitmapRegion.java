/*
 * A rectangle region that also carries a bitmap and the source rectangle used when that bitmap is
 * drawn into rect.
 */
package com.veldato.maiduidui.view.highlight;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapRegion extends RectRegion {

    public Bitmap bitmap;
    public Rect bounds;

    public BitmapRegion(RectF rect) {
        super(rect);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // setBitmap resets bounds to the whole bitmap, so a custom crop must be set through
        // setBounds afterwards; a null bitmap leaves the previous bounds as they were.
        if (bitmap != null) {
            bounds = new Rect();
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
