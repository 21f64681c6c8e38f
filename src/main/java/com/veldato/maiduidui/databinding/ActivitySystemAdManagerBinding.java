/*
 * Binds the activity_system_ad_manager layout, rooted at a ConstraintLayout, to typed final
 * fields. inflate inflates the layout and hands the root to bind, or a caller passes an existing
 * tree to bind directly. bind looks up eight child views in order and wraps the included top bar
 * in its own CommonTopBarBinding. Only when every view is found does it build the instance;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.suke.widget.SwitchButton;

public final class ActivitySystemAdManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding for the included top bar, not the raw view, so callers reach that
     * bar's children through this object.
     */
    @NonNull
    public final CommonTopBarBinding recommendTopLayout;

    @NonNull
    public final RelativeLayout rlAdConfig;

    @NonNull
    public final RelativeLayout rlAdShakeConfig;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvAdShakeDesc;

    @NonNull
    public final TextView tvAdShakeTitle;

    @NonNull
    public final TextView tvRecommendAdDesc;

    @NonNull
    public final SwitchButton vEnableAdShakeToggle;

    @NonNull
    public final SwitchButton vRecommendAdToggle;

    /**
     * Private; bind creates every instance after all of its checks have passed.
     */
    private ActivitySystemAdManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTopBarBinding recommendTopLayout, @NonNull RelativeLayout rlAdConfig,
            @NonNull RelativeLayout rlAdShakeConfig, @NonNull TextView textView9,
            @NonNull TextView tvAdShakeDesc, @NonNull TextView tvAdShakeTitle,
            @NonNull TextView tvRecommendAdDesc, @NonNull SwitchButton vEnableAdShakeToggle,
            @NonNull SwitchButton vRecommendAdToggle) {
        this.rootView = rootView;
        this.recommendTopLayout = recommendTopLayout;
        this.rlAdConfig = rlAdConfig;
        this.rlAdShakeConfig = rlAdShakeConfig;
        this.textView9 = textView9;
        this.tvAdShakeDesc = tvAdShakeDesc;
        this.tvAdShakeTitle = tvAdShakeTitle;
        this.tvRecommendAdDesc = tvRecommendAdDesc;
        this.vEnableAdShakeToggle = vEnableAdShakeToggle;
        this.vRecommendAdToggle = vRecommendAdToggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemAdManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called on it.
     */
    @NonNull
    public static ActivitySystemAdManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets suitable layout params; attaching is done by
        // the explicit addView below.
        View root = inflater.inflate(R.layout.activity_system_ad_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemAdManagerBinding bind(@NonNull View rootView) {
        // Lives outside the labelled block so that after a break it still holds the id that was
        // not found.
        int id;
        // A break skips the return and falls through to the error lines; the return is reached
        // only when all eight lookups succeed.
        missingId: {
            id = R.id.recommend_top_layout;
            // Looked up as a plain View because it serves only as input to the nested binding's
            // bind.
            View recommendTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendTopLayout == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so any exception it throws leaves
            // this method before rlAdConfig is even searched.
            CommonTopBarBinding binding_recommendTopLayout = CommonTopBarBinding.bind(recommendTopLayout);

            id = R.id.rlAdConfig;
            RelativeLayout rlAdConfig = ViewBindings.findChildViewById(rootView, id);
            if (rlAdConfig == null) {
                break missingId;
            }

            id = R.id.rlAdShakeConfig;
            RelativeLayout rlAdShakeConfig = ViewBindings.findChildViewById(rootView, id);
            if (rlAdShakeConfig == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tvAdShakeDesc;
            TextView tvAdShakeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAdShakeDesc == null) {
                break missingId;
            }

            id = R.id.tvAdShakeTitle;
            TextView tvAdShakeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdShakeTitle == null) {
                break missingId;
            }

            id = R.id.tvRecommendAdDesc;
            TextView tvRecommendAdDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendAdDesc == null) {
                break missingId;
            }

            id = R.id.vEnableAdShakeToggle;
            // The result is inferred as SwitchButton, so a view of another class with this id
            // throws ClassCastException here instead of taking the null path.
            SwitchButton vEnableAdShakeToggle = ViewBindings.findChildViewById(rootView, id);
            if (vEnableAdShakeToggle == null) {
                break missingId;
            }

            id = R.id.vRecommendAdToggle;
            SwitchButton vRecommendAdToggle = ViewBindings.findChildViewById(rootView, id);
            if (vRecommendAdToggle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root class throws
            // ClassCastException.
            return new ActivitySystemAdManagerBinding((ConstraintLayout) rootView,
                    binding_recommendTopLayout, rlAdConfig, rlAdShakeConfig, textView9, tvAdShakeDesc,
                    tvAdShakeTitle, tvRecommendAdDesc, vEnableAdShakeToggle, vRecommendAdToggle);
        }
        // Converts the saved numeric id into its resource name, so the message names the first
        // missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
