/*
 * Centered dialog that shows activity instructions under a gradient mask, with a close icon and an
 * action button that both just dismiss. The text lives in activityInstructions.
 * setActivityInstructions stores it and also updates the view if it is bound, and bindView copies
 * it in, so the text can be set before or after the dialog appears.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExclusiveBenefitsActivityInstructionsDialog extends BaseCenterDialog {
    @Nullable
    private TextView tvContent;
    @Nullable
    private View vContentMask;
    @Nullable
    private TextView tvAction;
    @Nullable
    private ImageView ivClose;

    /**
     * Defaults to empty, so showing the dialog without calling the setter displays no text.
     */
    @NotNull
    private String activityInstructions = "";

    @Override
    public void bindView(@Nullable View v) {
        tvContent = v != null ? v.findViewById(R.id.tvContent) : null;
        vContentMask = v != null ? v.findViewById(R.id.vContentMask) : null;
        tvAction = v != null ? v.findViewById(R.id.tvAction) : null;
        ivClose = v != null ? v.findViewById(R.id.ivClose) : null;

        if (vContentMask != null) {
            // Both ARGB colours share the same RGB, with alpha 00 at the top and FF at the bottom,
            // so the mask fades from fully transparent to opaque.
            vContentMask.setBackground(new DrawableUtils.DrawableBuilder(this.getContext())
                    .setColors(Color.parseColor("#00F8FBFD"), Color.parseColor("#FFF8FBFD"))
                    .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                    .build()
            );
        }

        if (ivClose != null) {
            ivClose.setOnClickListener(view -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if (tvAction != null) {
            // The action button behaves exactly like close, and neither one reports which was
            // used.
            tvAction.setOnClickListener(view -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if (tvContent != null) {
            tvContent.setText(activityInstructions);
        }
    }

    public final void setActivityInstructions(@NotNull String activityInstructions) {
        this.activityInstructions = activityInstructions;
        if (tvContent != null) {
            tvContent.setText(activityInstructions);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exclusive_benefits_activity_instructions;
    }

    @NotNull
    @Override
    public Drawable getWindowBg() {
        // Transparent window background, so the window adds no backdrop colour behind the layout.
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
