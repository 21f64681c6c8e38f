/*
 * Binds one inflated item_big_style_pay_vip_card layout to typed references for its twelve child
 * views, so callers reach each child through a field instead of looking up ids again. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves every child id in a fixed
 * order and either builds the binding or throws. Because the constructor is private and only bind
 * calls it, a binding exists only after every lookup succeeded, so every public field is non-null
 * for the object's life.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MddNumView;

public final class ItemBigStylePayVipCardBinding implements ViewBinding {
    /**
     * Returned by getRoot as a FrameLayout. bind casts the passed view to this type only after all
     * twelve children are found, so a root of another class fails at that cast with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flCountdownLabel;

    @NonNull
    public final ImageView ivPayTips;

    @NonNull
    public final ImageView ivPriceSymbol;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llCountingDown;

    @NonNull
    public final LinearLayout llMoney;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvCountdownCompleted;

    @NonNull
    public final TextView tvGoodsActionInfo;

    @NonNull
    public final TextView tvGoodsDesc;

    @NonNull
    public final TextView tvGoodsTitle;

    @NonNull
    public final MddNumView vGoodsPrice;

    private ItemBigStylePayVipCardBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flCountdownLabel, @NonNull ImageView ivPayTips,
            @NonNull ImageView ivPriceSymbol, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llCountingDown, @NonNull LinearLayout llMoney,
            @NonNull TextView tvCountdown, @NonNull TextView tvCountdownCompleted,
            @NonNull TextView tvGoodsActionInfo, @NonNull TextView tvGoodsDesc,
            @NonNull TextView tvGoodsTitle, @NonNull MddNumView vGoodsPrice) {
        this.rootView = rootView;
        this.flCountdownLabel = flCountdownLabel;
        this.ivPayTips = ivPayTips;
        this.ivPriceSymbol = ivPriceSymbol;
        this.llContent = llContent;
        this.llCountingDown = llCountingDown;
        this.llMoney = llMoney;
        this.tvCountdown = tvCountdown;
        this.tvCountdownCompleted = tvCountdownCompleted;
        this.tvGoodsActionInfo = tvGoodsActionInfo;
        this.tvGoodsDesc = tvGoodsDesc;
        this.tvGoodsTitle = tvGoodsTitle;
        this.vGoodsPrice = vGoodsPrice;
    }

    /**
     * Narrows the ViewBinding return type so callers can use the root as a FrameLayout without a
     * cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflater has no container to
     * build LayoutParams from the root's layout attributes.
     */
    @NonNull
    public static ItemBigStylePayVipCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBigStylePayVipCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create LayoutParams of the parent's type.
        // attachToRoot is always false here, and any attaching is done by the explicit addView
        // below.
        View root = inflater.inflate(R.layout.item_big_style_pay_vip_card, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly. The view is added before bind runs, so a bind failure leaves it already in the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBigStylePayVipCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Example: if llContent is absent, the first three lookups succeed, id is set to
        // R.id.llContent, and break jumps here. The exception then names llContent, even if later
        // ids are also missing.
        missingId: {
            id = R.id.flCountdownLabel;
            FrameLayout flCountdownLabel = ViewBindings.findChildViewById(rootView, id);
            if (flCountdownLabel == null) {
                break missingId;
            }

            id = R.id.ivPayTips;
            ImageView ivPayTips = ViewBindings.findChildViewById(rootView, id);
            if (ivPayTips == null) {
                break missingId;
            }

            id = R.id.ivPriceSymbol;
            ImageView ivPriceSymbol = ViewBindings.findChildViewById(rootView, id);
            if (ivPriceSymbol == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llCountingDown;
            LinearLayout llCountingDown = ViewBindings.findChildViewById(rootView, id);
            if (llCountingDown == null) {
                break missingId;
            }

            id = R.id.llMoney;
            LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.tvCountdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tvCountdownCompleted;
            TextView tvCountdownCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownCompleted == null) {
                break missingId;
            }

            id = R.id.tvGoodsActionInfo;
            TextView tvGoodsActionInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsActionInfo == null) {
                break missingId;
            }

            id = R.id.tvGoodsDesc;
            TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsDesc == null) {
                break missingId;
            }

            id = R.id.tvGoodsTitle;
            TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsTitle == null) {
                break missingId;
            }

            id = R.id.vGoodsPrice;
            MddNumView vGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (vGoodsPrice == null) {
                break missingId;
            }

            return new ItemBigStylePayVipCardBinding((FrameLayout) rootView, flCountdownLabel,
                    ivPayTips, ivPriceSymbol, llContent, llCountingDown, llMoney, tvCountdown,
                    tvCountdownCompleted, tvGoodsActionInfo, tvGoodsDesc, tvGoodsTitle, vGoodsPrice);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
