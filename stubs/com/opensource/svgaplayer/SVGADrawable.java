// Stand-in for SVGAPlayer's drawable (no registry serves SVGAPlayer): holds the entity and the
// current frame and draws nothing. Both the real member names and the short ones the callers use
// are here: cleared / i(), currentFrame / j(), scaleType / k(), release a().
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class SVGADrawable extends Drawable {
    /** Draws one frame of an entity. The stand-in has no renderer: it draws nothing. */
    public static class Drawer {
        private final SVGAVideoEntity videoItem;

        Drawer(SVGAVideoEntity videoItem) {
            this.videoItem = videoItem;
        }

        public void drawFrame(Canvas canvas, int frameIndex, ImageView.ScaleType scaleType) {
        }
    }

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Drawer drawer;
    private boolean cleared = true;
    private int currentFrame;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
        this.drawer = new Drawer(videoItem);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public Drawer getDrawer() {
        return drawer;
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    public void i(boolean cleared) {
        setCleared(cleared);
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int frame) {
        if (this.currentFrame != frame) {
            this.currentFrame = frame;
            invalidateSelf();
        }
    }

    public void j(int frame) {
        setCurrentFrame(frame);
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void k(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    /** Releases what the drawable holds; it shows nothing afterwards. */
    public void a() {
        setCleared(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        drawer.drawFrame(canvas, currentFrame, scaleType);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
