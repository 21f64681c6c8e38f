/*
 * Binds the item_blind_box_gift layout, whose root is a ConstraintLayout, to typed references for
 * five child views. Either inflate overload inflates the layout and delegates to bind. bind
 * resolves each id in order and either returns a fully populated binding or throws
 * NullPointerException naming the first missing id. Construction happens only inside bind after
 * every lookup succeeds, so each public field is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemBlindBoxGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView giftImageview;

    /**
     * Typed as plain View, so any view class found under guide_line_view is accepted here. The
     * other fields also constrain their child's class.
     */
    @NonNull
    public final View guideLineView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final ImageView rareGiftFlagView;

    /**
     * Only bind calls this, and only with non-null views. The order of arguments at the call site
     * must match this parameter list.
     */
    private ItemBlindBoxGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView giftImageview, @NonNull View guideLineView,
            @NonNull TextView nameView, @NonNull TextView priceView,
            @NonNull ImageView rareGiftFlagView) {
        this.rootView = rootView;
        this.giftImageview = giftImageview;
        this.guideLineView = guideLineView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.rareGiftFlagView = rareGiftFlagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlindBoxGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlindBoxGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
        // from its XML attributes. Attaching, if requested, is done by the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_blind_box_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlindBoxGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Example: if name_view is missing, gift_imageview and guide_line_view resolve, id becomes
        // R.id.name_view, and the block exits. The message then names name_view even if price_view
        // is missing too.
        missingId: {
            id = R.id.gift_imageview;
            ImageView giftImageview = ViewBindings.findChildViewById(rootView, id);
            if (giftImageview == null) {
                break missingId;
            }

            id = R.id.guide_line_view;
            View guideLineView = ViewBindings.findChildViewById(rootView, id);
            if (guideLineView == null) {
                break missingId;
            }

            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.price_view;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.rare_gift_flag_view;
            ImageView rareGiftFlagView = ViewBindings.findChildViewById(rootView, id);
            if (rareGiftFlagView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after all five children were found.
            return new ItemBlindBoxGiftBinding((ConstraintLayout) rootView, giftImageview,
                    guideLineView, nameView, priceView, rareGiftFlagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
