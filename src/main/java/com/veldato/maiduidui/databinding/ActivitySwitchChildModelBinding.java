/*
 * Binds the activity_switch_child_model layout to typed final fields, so callers reach its views
 * without their own lookups. A caller either uses inflate, which inflates the layout and passes
 * its root to bind, or calls bind on a view tree it has already inflated. bind looks up 30 child
 * views by id, one after another, and builds the binding only when every one is found. The first
 * id that is not found ends the search and is reported by resource name in a NullPointerException.
 * Fields are final and set once in the constructor, so each instance stays tied to one inflated
 * tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vcedittext.SupportPasswordVerificationCodeEditText;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class ActivitySwitchChildModelBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so the root reference cannot be reassigned or
     * read as a public field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbCheckAgreement;

    @NonNull
    public final ConstraintLayout clInfoPanel;

    @NonNull
    public final ConstraintLayout clSettingPanel;

    @NonNull
    public final FrameLayout flPanelContainer;

    @NonNull
    public final ImageView ivBottomMask;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivHeaderMask;

    @NonNull
    public final LinearLayout llTurnOn;

    @NonNull
    public final Space spContentBottom;

    @NonNull
    public final Space spContentTop;

    /**
     * Declared as the app's own edit-text type, so bind needs the view with id spvcet_code to be
     * an instance of that class.
     */
    @NonNull
    public final SupportPasswordVerificationCodeEditText spvcetCode;

    @NonNull
    public final TextView tvAgreementPersonalInformationOfChildren;

    @NonNull
    public final TextView tvChangePassword;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDesc2;

    @NonNull
    public final TextView tvDesc3;

    @NonNull
    public final TextView tvDesc4;

    @NonNull
    public final TextView tvDesc5;

    @NonNull
    public final TextView tvDesc6;

    @NonNull
    public final TextView tvDesc7;

    @NonNull
    public final TextView tvDesc8;

    @NonNull
    public final TextView tvResetPassword;

    @NonNull
    public final TextView tvResetPasswordTip;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTurnOff;

    @NonNull
    public final TextView tvTurnOn;

    /**
     * Typed as plain View, so any view class placed under v_desc_mask in the layout satisfies the
     * lookup.
     */
    @NonNull
    public final View vDescMask;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * its null check there.
     */
    private ActivitySwitchChildModelBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbCheckAgreement, @NonNull ConstraintLayout clInfoPanel,
            @NonNull ConstraintLayout clSettingPanel, @NonNull FrameLayout flPanelContainer,
            @NonNull ImageView ivBottomMask, @NonNull ImageView ivHeader,
            @NonNull ImageView ivHeaderMask, @NonNull LinearLayout llTurnOn,
            @NonNull Space spContentBottom, @NonNull Space spContentTop,
            @NonNull SupportPasswordVerificationCodeEditText spvcetCode,
            @NonNull TextView tvAgreementPersonalInformationOfChildren,
            @NonNull TextView tvChangePassword, @NonNull TextView tvDesc, @NonNull TextView tvDesc2,
            @NonNull TextView tvDesc3, @NonNull TextView tvDesc4, @NonNull TextView tvDesc5,
            @NonNull TextView tvDesc6, @NonNull TextView tvDesc7, @NonNull TextView tvDesc8,
            @NonNull TextView tvResetPassword, @NonNull TextView tvResetPasswordTip,
            @NonNull TextView tvState,
            @NonNull TextView tvSubmit, @NonNull TextView tvTip, @NonNull TextView tvTitle,
            @NonNull TextView tvTurnOff, @NonNull TextView tvTurnOn, @NonNull View vDescMask) {
        this.rootView = rootView;
        this.cbCheckAgreement = cbCheckAgreement;
        this.clInfoPanel = clInfoPanel;
        this.clSettingPanel = clSettingPanel;
        this.flPanelContainer = flPanelContainer;
        this.ivBottomMask = ivBottomMask;
        this.ivHeader = ivHeader;
        this.ivHeaderMask = ivHeaderMask;
        this.llTurnOn = llTurnOn;
        this.spContentBottom = spContentBottom;
        this.spContentTop = spContentTop;
        this.spvcetCode = spvcetCode;
        this.tvAgreementPersonalInformationOfChildren = tvAgreementPersonalInformationOfChildren;
        this.tvChangePassword = tvChangePassword;
        this.tvDesc = tvDesc;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvDesc5 = tvDesc5;
        this.tvDesc6 = tvDesc6;
        this.tvDesc7 = tvDesc7;
        this.tvDesc8 = tvDesc8;
        this.tvResetPassword = tvResetPassword;
        this.tvResetPasswordTip = tvResetPasswordTip;
        this.tvState = tvState;
        this.tvSubmit = tvSubmit;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvTurnOff = tvTurnOff;
        this.tvTurnOn = tvTurnOn;
        this.vDescMask = vDescMask;
    }

    /**
     * Narrows the interface's return type to LinearLayout; this is the same object that was passed
     * to bind as rootView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no layout params from a container, and it is not attached
     * anywhere.
     */
    @NonNull
    public static ActivitySwitchChildModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is then called on
     * it.
     */
    @NonNull
    public static ActivitySwitchChildModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while giving false to the inflater lets the root get layout params built
        // for the parent's type, and leaves attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_switch_child_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySwitchChildModelBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the value it holds at a break survives and names
        // the missing view in the error message.
        int id;
        // Every break jumps past the return to the error lines after the block; only a pass with
        // all 30 views found reaches the constructor. Example: if cl_info_panel is absent, id
        // already holds R.id.cl_info_panel when the break runs, so that name goes into the
        // message.
        missingId: {
            id = R.id.cb_check_agreement;
            // findChildViewById returns null when no descendant has the id. Its generic result is
            // inferred as CheckBox, so a view of another class under this id throws
            // ClassCastException at this assignment instead of taking the null path.
            CheckBox cbCheckAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbCheckAgreement == null) {
                break missingId;
            }

            id = R.id.cl_info_panel;
            ConstraintLayout clInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (clInfoPanel == null) {
                break missingId;
            }

            id = R.id.cl_setting_panel;
            ConstraintLayout clSettingPanel = ViewBindings.findChildViewById(rootView, id);
            if (clSettingPanel == null) {
                break missingId;
            }

            id = R.id.fl_panel_container;
            FrameLayout flPanelContainer = ViewBindings.findChildViewById(rootView, id);
            if (flPanelContainer == null) {
                break missingId;
            }

            id = R.id.iv_bottom_mask;
            ImageView ivBottomMask = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomMask == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_header_mask;
            ImageView ivHeaderMask = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderMask == null) {
                break missingId;
            }

            id = R.id.ll_turn_on;
            LinearLayout llTurnOn = ViewBindings.findChildViewById(rootView, id);
            if (llTurnOn == null) {
                break missingId;
            }

            id = R.id.sp_content_bottom;
            Space spContentBottom = ViewBindings.findChildViewById(rootView, id);
            if (spContentBottom == null) {
                break missingId;
            }

            id = R.id.sp_content_top;
            Space spContentTop = ViewBindings.findChildViewById(rootView, id);
            if (spContentTop == null) {
                break missingId;
            }

            // The same inference applies to the custom type: a view with id spvcet_code that is
            // not this edit-text class fails with ClassCastException here.
            id = R.id.spvcet_code;
            SupportPasswordVerificationCodeEditText spvcetCode = ViewBindings.findChildViewById(rootView, id);
            if (spvcetCode == null) {
                break missingId;
            }

            id = R.id.tv_agreement_personal_information_of_children;
            TextView tvAgreementPersonalInformationOfChildren = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreementPersonalInformationOfChildren == null) {
                break missingId;
            }

            id = R.id.tv_change_password;
            TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePassword == null) {
                break missingId;
            }

            // Each of the eight description views has its own id and its own check, and any one of
            // them missing aborts the whole bind.
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc_2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_desc_3;
            TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc3 == null) {
                break missingId;
            }

            id = R.id.tv_desc_4;
            TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc4 == null) {
                break missingId;
            }

            id = R.id.tv_desc_5;
            TextView tvDesc5 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc5 == null) {
                break missingId;
            }

            id = R.id.tv_desc_6;
            TextView tvDesc6 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc6 == null) {
                break missingId;
            }

            id = R.id.tv_desc_7;
            TextView tvDesc7 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc7 == null) {
                break missingId;
            }

            id = R.id.tv_desc_8;
            TextView tvDesc8 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc8 == null) {
                break missingId;
            }

            id = R.id.tv_reset_password;
            TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPassword == null) {
                break missingId;
            }

            id = R.id.tv_reset_password_tip;
            TextView tvResetPasswordTip = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPasswordTip == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_turn_off;
            TextView tvTurnOff = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnOff == null) {
                break missingId;
            }

            id = R.id.tv_turn_on;
            TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnOn == null) {
                break missingId;
            }

            // Last lookup; the order of these checks only decides which missing id is reported
            // when several are absent.
            id = R.id.v_desc_mask;
            View vDescMask = ViewBindings.findChildViewById(rootView, id);
            if (vDescMask == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root class throws
            // ClassCastException even after all 30 children are found.
            return new ActivitySwitchChildModelBinding((LinearLayout) rootView, cbCheckAgreement,
                    clInfoPanel, clSettingPanel, flPanelContainer, ivBottomMask, ivHeader,
                    ivHeaderMask, llTurnOn, spContentBottom, spContentTop, spvcetCode,
                    tvAgreementPersonalInformationOfChildren, tvChangePassword, tvDesc, tvDesc2,
                    tvDesc3, tvDesc4, tvDesc5, tvDesc6, tvDesc7, tvDesc8, tvResetPassword,
                    tvResetPasswordTip, tvState, tvSubmit, tvTip, tvTitle, tvTurnOff, tvTurnOn, vDescMask);
        }
        // getResourceName turns the numeric id into its package:type/entry name; if the resources
        // do not know the id, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
