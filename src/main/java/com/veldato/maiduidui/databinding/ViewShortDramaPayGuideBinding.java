/*
 * Binds the view_short_drama_pay_guide layout to nine typed child views under a ConstraintLayout
 * root. A call goes inflate, then optional attach, then bind, which finds the children in a fixed
 * order before the private constructor stores them. The first child that is missing ends binding
 * with a NullPointerException naming its resource, so any instance returned has every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewShortDramaPayGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnUnlockPay;

    @NonNull
    public final ImageView imageView36;

    @NonNull
    public final ImageView imgBlurEffectBg;

    @NonNull
    public final RelativeLayout layoutGuideLogin;

    @NonNull
    public final RelativeLayout rlLockPay;

    @NonNull
    public final TextView textLockPayMsg;

    @NonNull
    public final TextView textView45;

    @NonNull
    public final TextView textView48;

    /**
     * Typed as plain View, so any view class in the layout under this ID binds here without a cast
     * failure.
     */
    @NonNull
    public final View view;

    /**
     * Only bind calls this, once all nine lookups have returned non-null views.
     */
    private ViewShortDramaPayGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnUnlockPay, @NonNull ImageView imageView36,
            @NonNull ImageView imgBlurEffectBg, @NonNull RelativeLayout layoutGuideLogin,
            @NonNull RelativeLayout rlLockPay, @NonNull TextView textLockPayMsg,
            @NonNull TextView textView45, @NonNull TextView textView48, @NonNull View view) {
        this.rootView = rootView;
        this.btnUnlockPay = btnUnlockPay;
        this.imageView36 = imageView36;
        this.imgBlurEffectBg = imgBlurEffectBg;
        this.layoutGuideLogin = layoutGuideLogin;
        this.rlLockPay = rlLockPay;
        this.textLockPayMsg = textLockPayMsg;
        this.textView45 = textView45;
        this.textView48 = textView48;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShortDramaPayGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShortDramaPayGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is never told to attach; the parent only lets the root's layout attributes
        // resolve.
        View root = inflater.inflate(R.layout.view_short_drama_pay_guide, parent, false);
        if (attachToParent) {
            // Attaching here is the caller's choice; true with a null parent throws at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShortDramaPayGuideBinding bind(@NonNull View rootView) {
        // Outside the block so that, after a break, it names the view that could not be found.
        int id;
        // Breaking leaves this block for the error path; the return at its end runs only if every
        // lookup succeeds.
        missingId: {
            // Each step assigns id before looking up that view, so a failed lookup reports its own
            // resource name.
            id = R.id.btn_unlock_pay;
            Button btnUnlockPay = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlockPay == null) {
                break missingId;
            }

            id = R.id.imageView36;
            ImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
            if (imageView36 == null) {
                break missingId;
            }

            id = R.id.img_blur_effect_bg;
            ImageView imgBlurEffectBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBlurEffectBg == null) {
                break missingId;
            }

            id = R.id.layout_guide_login;
            RelativeLayout layoutGuideLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutGuideLogin == null) {
                break missingId;
            }

            id = R.id.rl_lock_pay;
            RelativeLayout rlLockPay = ViewBindings.findChildViewById(rootView, id);
            if (rlLockPay == null) {
                break missingId;
            }

            id = R.id.text_lock_pay_msg;
            TextView textLockPayMsg = ViewBindings.findChildViewById(rootView, id);
            if (textLockPayMsg == null) {
                break missingId;
            }

            id = R.id.textView45;
            TextView textView45 = ViewBindings.findChildViewById(rootView, id);
            if (textView45 == null) {
                break missingId;
            }

            id = R.id.textView48;
            TextView textView48 = ViewBindings.findChildViewById(rootView, id);
            if (textView48 == null) {
                break missingId;
            }

            // The layout element must carry the ID named view; without it the last lookup fails
            // and that name is reported.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewShortDramaPayGuideBinding((ConstraintLayout) rootView, btnUnlockPay,
                    imageView36, imgBlurEffectBg, layoutGuideLogin, rlLockPay, textLockPayMsg,
                    textView45, textView48, view);
        }
        // Example: if rl_lock_pay is absent, the first four lookups succeed, the fifth breaks, and
        // the message ends with the full resource name of rl_lock_pay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
