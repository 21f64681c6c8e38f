/*
 * Variant of VipCardView with its own layout resource and drawables. Each drawable getter builds
 * its drawable on the first call, keeps it in a cache field inherited from the parent, and returns
 * that same instance afterwards. The gradients run left to right with a radius argument of 30.
 * This card applies no counting-down width.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.veldato.maiduidui.R;

import app.util5.DrawableUtils;

public class BigStyleVipCardView extends VipCardView {
    @Override
    public int getLayoutId() {
        return R.layout.item_big_style_pay_vip_card;
    }

    /**
     * Ignores the width it is given, so this card never resizes for the countdown text.
     */
    @Override
    public void setCountingDownWidth(int mDisCountTextWidth) {
    }

    public BigStyleVipCardView(Context context) {
        super(context);
    }

    public BigStyleVipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigStyleVipCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Drawable getPinkDrawable() {
        // Cached after the first call, so the context and colours used then stay for the life of
        // the view.
        if (pinkDrawable == null) {
            pinkDrawable = DrawableUtils.roundedGradientDp(getContext(),
                    Color.parseColor("#FFFFECE0"),
                    Color.parseColor("#FFFFF6E8"),
                    30,
                    GradientDrawable.Orientation.LEFT_RIGHT);
        }
        return pinkDrawable;
    }

    @Override
    public Drawable getOrangeDrawable() {
        if (orangeDrawable == null) {
            orangeDrawable = DrawableUtils.roundedGradientDp(getContext(),
                    Color.parseColor("#FFFFBC76"),
                    Color.parseColor("#FFFF3553"),
                    30,
                    GradientDrawable.Orientation.LEFT_RIGHT);
        }
        return orangeDrawable;
    }

    @Override
    public Drawable getStrokeDrawable() {
        if (strokeDrawable == null) {
            // Same gradient shape as the other drawables, with a stroke of width 1.0 drawn over
            // it.
            strokeDrawable = DrawableUtils.strokedRadiiGradient(getContext(),
                    // stroke color
                    Color.parseColor("#4DFF3553"),
                    // stroke width
                    1.0F,
                    // color1
                    Color.parseColor("#FFFFD6BE"),
                    // color2
                    Color.parseColor("#FFFFF6E8"),
                    // radii
                    30,
                    // orientation
                    GradientDrawable.Orientation.LEFT_RIGHT);
        }
        return strokeDrawable;
    }

    @Override
    public Drawable getPurpleTagDrawable() {
        if (purpleTagDrawable == null) {
            // Resolves the drawable with the current theme of the view's context.
            purpleTagDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.img_year_vip_goods_action_info, getContext().getTheme());
        }
        return purpleTagDrawable;
    }

    @Override
    public Drawable getPurpleLabelDrawable() {
        if (purpleLabelDrawable == null) {
            // Loads the same resource as getPurpleTagDrawable but keeps it in a separate cache
            // field, so the tag and the label each hold their own reference.
            purpleLabelDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.img_year_vip_goods_action_info, getContext().getTheme());
        }
        return purpleLabelDrawable;
    }
}
