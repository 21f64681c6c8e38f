/*
 * A Drawable that passes nearly every call on to a single wrapped drawable: drawing, sizes,
 * padding, state, level, bounds, alpha, colour filters, inflation and scheduling. Subclasses can
 * override drawing while the inner drawable keeps the content. A few members add logic. The corner
 * radius reaches gradient drawables directly or as layers of a layer list, mutate swaps in the
 * mutated inner drawable, and setVisible updates both the wrapper and the inner drawable.
 * setWrapped can replace the inner drawable at any time.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 包装的Drawable
 */
public class WrapperDrawable extends Drawable {

    /**
     * Every forwarding method dereferences this field; the constructor marks it non-null, but
     * setWrapped does not check its argument.
     */
    public Drawable wrapped;

    public WrapperDrawable(@NonNull Drawable drawable) {
        this.wrapped = drawable;
    }

    /**
     * Only a GradientDrawable changes, either directly or as a direct layer of a LayerDrawable;
     * nested layer lists and other drawable types stay as they are.
     */
    public void setCornerRadius2(float radius) {
        if (wrapped instanceof GradientDrawable) {
            ((GradientDrawable) wrapped).setCornerRadius(radius);
        } else if (wrapped instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) wrapped;
            int size = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < size; i++) {
                Drawable child = layerDrawable.getDrawable(i);
                if (child instanceof GradientDrawable) {
                    ((GradientDrawable) child).setCornerRadius(radius);
                }
            }
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        wrapped.setColorFilter(color, mode);
    }

    public void setTintColor(@ColorInt int tintColor) {
    }

    public Drawable getWrapped() {
        return wrapped;
    }

    public void setWrapped(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public ConstantState getConstantState() {
        // Returns the inner drawable's state, so a drawable created from it is a copy of the inner
        // drawable, not of this wrapper.
        return wrapped.getConstantState();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        wrapped.inflate(r, parser, attrs);
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    public Drawable mutate() {
        // Keeps the mutated instance so that later forwarding reaches it, and returns this so
        // callers keep the wrapper.
        wrapped = wrapped.mutate();
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Bounds, level and state reach the wrapped drawable through its public setters; the
        // returned results tell the framework whether a redraw is needed.
        wrapped.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    @Override
    public void scheduleSelf(Runnable what, long when) {
        // The wrapped drawable schedules through its own callback, not the callback set on this
        // wrapper.
        wrapped.scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }


    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | updates both drawables and returns true if either visibility
        // changed.
        return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
    }

    @Override
    public void unscheduleSelf(Runnable what) {
        wrapped.unscheduleSelf(what);
    }


}
