/*
 * Shows a bottom sheet with a receiver's name, mobile, region and address. The close and confirm
 * views only dismiss it. The customer-service view opens HelpChatWebActivity and then dismisses.
 * setContactInfo can run before or after the views are bound: values are stored in fields and
 * pushed to the views by bindData, either from bindView or at once if the root view already
 * exists. An empty region hides the region row and its divider.
 */
package com.veldato.maiduidui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;

import ui.dialog.SystemBarUtils;

public final class PostGuessComponentContactInfoDialog extends BaseBottomDialog {

    public PostGuessComponentContactInfoDialog() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_post_guess_component_contact_info;
    }

    private ImageView ivClose;
    private TextView tvReceiver;
    private TextView tvReceiverMobile;
    private TextView tvReceiverRegion;
    private View vReceiverRegionTopDivider;
    private TextView tvReceiverAddress;
    private TextView tvCustomerService;
    private TextView tvConfirm;
    // 收货人/手机/地区/地址
    private String receiver = "";
    private String mobile = "";
    private String region = "";
    private String address = "";

    /**
     * Kept separate from region so bindData can toggle the region row and divider together.
     */
    private boolean showRegionInfo = true;

    @Override
    public void bindView(View v) {
        // Each lookup tolerates a null root or a missing id. Every later use is null-checked, so a
        // layout without some view still binds.
        ivClose = v == null ? null : v.findViewById(R.id.ivClose);
        tvReceiver = v == null ? null : v.findViewById(R.id.tvReceiver);
        tvReceiverMobile = v == null ? null : v.findViewById(R.id.tvReceiverMobile);
        tvReceiverRegion = v == null ? null : v.findViewById(R.id.tvReceiverRegion);
        vReceiverRegionTopDivider = v == null ? null : v.findViewById(R.id.vReceiverRegionTopDivider);
        tvReceiverAddress = v == null ? null : v.findViewById(R.id.tvReceiverAddress);
        tvCustomerService = v == null ? null : v.findViewById(R.id.tvCustomerService);
        tvConfirm = v == null ? null : v.findViewById(R.id.tvConfirm);

        if (ivClose != null) {
            ivClose.setOnClickListener(view -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(view -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if (tvCustomerService != null) {
            tvCustomerService.setOnClickListener(view -> {
                // The chat screen is started before dismissing, while getActivity is still
                // available to pass in.
                HelpChatWebActivity.startIntent(getActivity());
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        bindData();
    }

    private void bindData() {
        // Assigns the text first and then the region visibility, and runs safely more than once,
        // so setContactInfo can call it again after binding.
        if (tvReceiver != null) {
            tvReceiver.setText(receiver);
        }

        if (tvReceiverMobile != null) {
            tvReceiverMobile.setText(mobile);
        }

        if (tvReceiverRegion != null) {
            tvReceiverRegion.setText(region);
        }

        if (tvReceiverAddress != null) {
            tvReceiverAddress.setText(address);
        }

        if (tvReceiverRegion != null) {
            tvReceiverRegion.setVisibility(showRegionInfo ? View.VISIBLE : View.GONE);
        }
        if (vReceiverRegionTopDivider != null) {
            vReceiverRegionTopDivider.setVisibility(showRegionInfo ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Makes the navigation bar transparent with light icons. The sheet is then sized to
            // full width and a fixed 487dp height, converted to pixels.
            SystemBarUtils systemBar = SystemBarUtils.INSTANCE;
            systemBar.setTransparentNavigationBar(window);
            systemBar.setNavigationBarLightIcons(window, true);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 487.0F));
            window.setLayout(params.width, params.height);
        }
    }

    public final void setContactInfo(@NotNull String receiver, @NotNull String mobile, @NotNull String region, @NotNull String address) {
        this.receiver = receiver;
        this.mobile = mobile;
        this.region = region;
        this.address = address;

        // Region "" gives false, which hides the region row and divider. A region such as "X"
        // shows them. A null region would throw here, which the @NotNull parameters rule out.
        this.showRegionInfo = this.region.length() > 0;

        // A null root view means bindView has not run yet. bindView will call bindData later with
        // these stored values.
        if (getDialogRootView() != null) {
            bindData();
        }
    }

}
