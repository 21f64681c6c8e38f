/*
 * Passes Drawable calls straight through to one wrapped drawable, so subclasses can override only
 * the parts they change, such as draw. Bounds, level and state changes that reach this wrapper are
 * pushed onto the wrapped drawable, which then answers size, padding, opacity and state queries
 * itself. The wrapped drawable can be swapped with setWrapped or replaced by its own mutated copy.
 * applyCornerRadius reaches into gradient layers to round their corners.
 */
package drawable;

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

public class DrawableWrapper extends Drawable {
    /**
     * Every delegating method dereferences this without a check, so it must be non-null.
     */
    public Drawable wrapped;

    public DrawableWrapper(@NonNull Drawable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        wrapped.setColorFilter(color, mode);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    public Drawable getWrapped() {
        return wrapped;
    }

    public void setTintColor(@ColorInt int tintColor) {

    }

    /**
     * Only a GradientDrawable, or a GradientDrawable that is a direct layer of a LayerDrawable, is
     * changed. Other types and nested layers are left alone.
     */
    public void applyCornerRadius(float radius) {
        if (wrapped instanceof GradientDrawable) {
            ((GradientDrawable) wrapped).setCornerRadius(radius);
        } else if (wrapped instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) wrapped;
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                Drawable drawable = layerDrawable.getDrawable(i);
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setCornerRadius(radius);
                }
            }
        }
    }

    /**
     * The new drawable receives bounds, level and state only when the next change is forwarded to
     * it.
     */
    public void setWrapped(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public ConstantState getConstantState() {
        // Because the wrapped drawable's state is returned, a drawable rebuilt from it is of the
        // wrapped type, not this wrapper.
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
    public void inflate(Resources resources, XmlPullParser parser, AttributeSet attrs) throws XmlPullParserException, IOException {
        wrapped.inflate(resources, parser, attrs);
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
        // Stores the mutated instance so later calls reach the copy, and returns this so callers
        // keep the wrapper.
        wrapped = wrapped.mutate();
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Makes the wrapped drawable draw into the same rectangle as the wrapper.
        wrapped.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        // The result tells the framework whether a redraw is needed, as decided by the wrapped
        // drawable.
        return wrapped.setLevel(level);
    }

    @Override
    public boolean onStateChange(int[] state) {
        return wrapped.setState(state);
    }

    @Override
    public void scheduleSelf(Runnable what, long when) {
        // Scheduling goes through the wrapped drawable's callback rather than this wrapper's.
        wrapped.scheduleSelf(what, when);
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
        boolean changed = super.setVisible(visible, restart);
        // The wrapped call sits to the left of || so it always runs. The result is true when
        // either visibility changed.
        return wrapped.setVisible(visible, restart) || changed;
    }

    @Override
    public void unscheduleSelf(Runnable what) {
        wrapped.unscheduleSelf(what);
    }
}
