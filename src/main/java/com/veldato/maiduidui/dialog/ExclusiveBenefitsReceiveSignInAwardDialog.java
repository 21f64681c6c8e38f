/*
 * Shows a sign-in award as a name and a drawable resource image, with a close icon and an action
 * button that both only dismiss. setData stores the two values and pushes them to the views if
 * they are already bound, and bindView reapplies the stored values, so either call order shows the
 * same result. An image value of -1 means no image was chosen, which leaves the layout's own image
 * in place.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExclusiveBenefitsReceiveSignInAwardDialog extends BaseCenterDialog {
    @Nullable
    private ImageView ivAwardImage;
    @Nullable
    private TextView tvAward;
    @Nullable
    private TextView tvAction;
    @Nullable
    private ImageView ivClose;

    /**
     * Starts empty, so bindView before any setData shows a blank award name.
     */
    @NotNull
    private String awardName = "";
    /**
     * -1 is the "no image" marker; any other value is used directly as a drawable resource id.
     */
    private int awardImageResource = -1;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exclusive_benefits_sign_in_award;
    }

    @Override
    public void bindView(@Nullable View view) {
        this.ivAwardImage = view == null ? null : view.findViewById(R.id.ivAwardImage);
        this.tvAward = view == null ? null : view.findViewById(R.id.tvAward);
        this.tvAction = view == null ? null : view.findViewById(R.id.tvAction);
        this.ivClose = view == null ? null : view.findViewById(R.id.ivClose);

        if (ivClose != null) {
            ivClose.setOnClickListener(view1 -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }

        if (tvAction != null) {
            tvAction.setOnClickListener(view1 -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }

        // Applies values stored by a setData call that ran before the views existed.
        if (tvAward != null) {
            tvAward.setText(awardName);
        }

        if (awardImageResource != -1) {
            if (ivAwardImage != null) {
                ivAwardImage.setImageResource(awardImageResource);
            }
        }
    }

    @NotNull
    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * Before bindView the widget fields are null, so the values are only stored here and bindView
     * shows them later.
     */
    public final void setData(@NotNull String awardName, int awardImageResource) {
        this.awardName = awardName;
        this.awardImageResource = awardImageResource;

        if (tvAward != null) {
            tvAward.setText(awardName);
        }

        // Passing -1 leaves whatever image is currently shown rather than clearing it.
        if (awardImageResource != -1) {
            if (ivAwardImage != null) {
                ivAwardImage.setImageResource(awardImageResource);
            }
        }
    }
}
