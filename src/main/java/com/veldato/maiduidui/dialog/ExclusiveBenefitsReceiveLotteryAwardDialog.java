/*
 * Shows one lottery prize record in a centered dialog: its name, its image, and an action button
 * whose label and click behaviour depend on the prize type and on whether a receiver phone number
 * is set. setData stores the record and calls bindData, and bindView wires the clicks and calls
 * bindData again, so the record can arrive before or after the views exist. For prize type 5 the
 * button hands the record to the optional listener, to fill in an address when no phone number is
 * set or to view it otherwise, and then dismisses. Every other type, or no record at all, just
 * dismisses.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExclusiveBenefitsReceiveLotteryAwardDialog extends BaseCenterDialog {
    @Nullable
    private ImageView ivAwardImage;
    @Nullable
    private TextView tvAward;
    @Nullable
    private TextView tvAction;
    @Nullable
    private ImageView ivClose;
    @Nullable
    private TextView tvInputContactTips;

    /**
     * Record being shown; null until setData, in which case bindData draws nothing and the action
     * button acts as a plain close.
     */
    @Nullable
    private LotteryAwardRecordModel record;

    /**
     * Optional receiver for the address actions; when null the type 5 button still dismisses but
     * notifies no one.
     */
    @Nullable
    private LotteryAwardListener dialogListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exclusive_benefits_lottery_award;
    }

    @Override
    public void bindView(@Nullable View view) {
        // Each lookup accepts a null root, leaving that widget field null instead of throwing; all
        // later uses check the field first.
        this.ivAwardImage = view == null ? null : view.findViewById(R.id.ivAwardImage);
        this.tvAward = view == null ? null : view.findViewById(R.id.tvAward);
        this.tvAction = view == null ? null : view.findViewById(R.id.tvAction);
        this.ivClose = view == null ? null : view.findViewById(R.id.ivClose);
        this.tvInputContactTips = view == null ? null : view.findViewById(R.id.tvInputContactTips);

        if (ivClose != null) {
            ivClose.setOnClickListener(view1 -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }

        if (tvAction != null) {
            tvAction.setOnClickListener(view1 -> {
                // Without a record there is no prize type to route on, so the button only closes
                // the dialog.
                if (record == null) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                    return;
                }
                // Prize type 5 needs a delivery address
                if (record != null && record.getPrizeType() != null &&
                        record.getPrizeType() == 5) {
                    // TextUtils.isEmpty treats null and zero length alike, so either one means no
                    // address yet: type 5 with an empty phone number calls onFillAddress, and any
                    // non-empty number calls onViewAddress.
                    if (TextUtils.isEmpty(record == null ? null : record.getReceivePhoneNum())) {
                        if (dialogListener != null) {
                            dialogListener.onFillAddress(record);
                        }
                    } else {
                        if (dialogListener != null) {
                            dialogListener.onViewAddress(record);
                        }
                    }
                    // The listener gets the record before the dialog closes.
                    dismiss();
                } else {
                    dismiss();
                }
                // Reached on every path except the no-record one, which records its click before
                // returning.
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }

        // Renders the record if setData already ran before the views were created.
        bindData();
    }

    public final void bindData() {
        LotteryAwardRecordModel record = this.record;
        if (record == null) {
            return;
        }
        if (tvAward != null) {
            tvAward.setText(record.getPrizeName());
        }
        // The image is loaded as a bitmap, fitted centered, with the default placeholder drawable
        // shown until it arrives.
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(),
                ivAwardImage,
                record.getPrizeImg(),
                ImageLoaderOption.Companion.asBitmap()
                        .withPlaceholder(PlaceholderDrawable2.Companion.createDefault(getContext()))
                        .fitCenter());

        // Boxed value: a null prize type falls to the else branch, the same as any type other than
        // 5.
        Integer prizeType = record.getPrizeType();
        if (prizeType != null && prizeType == 5) {
            if (TextUtils.isEmpty(record.getReceivePhoneNum())) {
                if (tvAction != null) {
                    // Label for the fill-address case, the only case in which the contact tips
                    // line is made visible.
                    tvAction.setText("填写收货地址");
                }
                if (tvInputContactTips != null) {
                    tvInputContactTips.setVisibility(View.VISIBLE);
                }
            } else {
                if (tvAction != null) {
                    // An address is already set, so the label changes to the view-address text and
                    // the tips line is hidden.
                    tvAction.setText("查看收货地址");
                }
                if (tvInputContactTips != null) {
                    tvInputContactTips.setVisibility(View.GONE);
                }
            }
        } else {
            if (tvAction != null) {
                // Any other prize type gets a plain acknowledge label and no tips line.
                tvAction.setText("我知道了");
            }
            if (tvInputContactTips != null) {
                tvInputContactTips.setVisibility(View.GONE);
            }
        }
    }

    @NotNull
    @Override
    public Drawable getWindowBg() {
        // Transparent window background, so only the layout's own shapes are drawn.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * Safe to call before or after bindView; a second call replaces the record and redraws it.
     */
    public final void setData(@NotNull LotteryAwardRecordModel record) {
        this.record = record;
        bindData();
    }

    public final void setDialogListener(@Nullable LotteryAwardListener listener) {
        this.dialogListener = listener;
    }

    @Nullable
    public final LotteryAwardListener getDialogListener() {
        return this.dialogListener;
    }

    /**
     * Both callbacks receive the current record and fire only for prize type 5, from the action
     * button.
     */
    public interface LotteryAwardListener {
        void onViewAddress(@Nullable LotteryAwardRecordModel record);

        void onFillAddress(@Nullable LotteryAwardRecordModel record);
    }
}
