/*
 * Recolours a wrapped drawable when a tint colour is set. A GradientDrawable is filled with the
 * colour directly. In a LayerDrawable, each of the first three layers that is a GradientDrawable
 * is filled with the tint at a different opacity. Other drawable types are left unchanged.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.veldato.maiduidui.common.R;

import drawable.DrawableWrapper;

public class ThemeDrawableWrapper extends DrawableWrapper {
    public Context context;

    public ThemeDrawableWrapper(Context context, Drawable wrapped) {
        super(wrapped);
        this.context = context;
    }

    @Override
    public void setTintColor(@ColorInt int tintColor) {
        if (wrapped instanceof GradientDrawable){
            ((GradientDrawable)wrapped).setColor(tintColor);
        }else if (wrapped instanceof LayerDrawable){
            int[] colors = new int[3];
            // Two specific colours are replaced by the theme colour resources at the 30%, 50% and
            // full-opacity steps instead of being derived from the tint.
            if (tintColor == 0xFFFFCD00 || tintColor == 0x80FF9F00){
                colors[0] = ContextCompat.getColor(context, R.color.theme_color_alpha_30);
                colors[1] = ContextCompat.getColor(context, R.color.theme_color_alpha_50);
                colors[2] = ContextCompat.getColor(context, R.color.theme_color);
            }else {
                // Alphas 77, 128 and 255 out of 255 give about 30%, 50% and 100% opacity while
                // keeping the tint's RGB; the tint's own alpha is discarded.
                colors[0] = ColorUtils.setAlphaComponent(tintColor, 77);
                colors[1] = ColorUtils.setAlphaComponent(tintColor, 128);
                colors[2] = ColorUtils.setAlphaComponent(tintColor, 255);
            }
            LayerDrawable layerDrawable = (LayerDrawable) wrapped;
            int count = layerDrawable.getNumberOfLayers();
            // Layer i gets colors[i]; layers past the third, and layers that are not
            // GradientDrawable, keep their colour.
            for (int i = 0; i < count && i < colors.length; i++) {
                Drawable childDrawable = layerDrawable.getDrawable(i);
                if (childDrawable instanceof GradientDrawable) {
                    ((GradientDrawable)childDrawable).setColor(colors[i]);
                }
            }
        }
    }

    @Override
    public void setWrapped(Drawable wrapped) {
        super.setWrapped(wrapped);
    }
}
