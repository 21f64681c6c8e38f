/*
 * Binds the view_short_drama_pay layout to 19 typed child views under a ConstraintLayout root.
 * inflate creates the layout, attaches it to the parent only if asked, and passes it to bind. bind
 * looks each child up in declaration order; the first one it cannot find stops it, and the lookup
 * that failed is turned into a NullPointerException naming the resource. The private constructor
 * then stores all references as final fields. Because every lookup must succeed, callers can use
 * any field without a null check.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ViewShortDramaPayBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that class before it is stored.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final ImageView imageView28;

    @NonNull
    public final ImageView imageView35;

    @NonNull
    public final FrameLayout imgClose;

    @NonNull
    public final ImageView imgShortDramaPayBg;

    /**
     * Declared as the project's RatioImageView, so the layout element with this ID must be that
     * class or a subclass.
     */
    @NonNull
    public final RatioImageView ivAvatar;

    @NonNull
    public final RelativeLayout layoutAgreement;

    @NonNull
    public final LinearLayout layoutMoney;

    @NonNull
    public final RelativeLayout layoutPayLogin;

    @NonNull
    public final RelativeLayout layoutPayMoney;

    @NonNull
    public final LinearLayout layoutPayType;

    @NonNull
    public final TextView textLogin;

    @NonNull
    public final TextView textPayMsgDetail;

    @NonNull
    public final TextView textPayMsgTitle;

    @NonNull
    public final TextView textPhone;

    @NonNull
    public final ImageView textView47;

    @NonNull
    public final TextView textView50;

    @NonNull
    public final TextView textView51;

    @NonNull
    public final TextView textView52;

    /**
     * Takes the views in the order bind finds them; only bind calls it, and only after no lookup
     * returned null.
     */
    private ViewShortDramaPayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
            @NonNull ImageView imageView28, @NonNull ImageView imageView35,
            @NonNull FrameLayout imgClose, @NonNull ImageView imgShortDramaPayBg,
            @NonNull RatioImageView ivAvatar, @NonNull RelativeLayout layoutAgreement,
            @NonNull LinearLayout layoutMoney, @NonNull RelativeLayout layoutPayLogin,
            @NonNull RelativeLayout layoutPayMoney, @NonNull LinearLayout layoutPayType,
            @NonNull TextView textLogin, @NonNull TextView textPayMsgDetail,
            @NonNull TextView textPayMsgTitle, @NonNull TextView textPhone,
            @NonNull ImageView textView47, @NonNull TextView textView50,
            @NonNull TextView textView51, @NonNull TextView textView52) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.imageView28 = imageView28;
        this.imageView35 = imageView35;
        this.imgClose = imgClose;
        this.imgShortDramaPayBg = imgShortDramaPayBg;
        this.ivAvatar = ivAvatar;
        this.layoutAgreement = layoutAgreement;
        this.layoutMoney = layoutMoney;
        this.layoutPayLogin = layoutPayLogin;
        this.layoutPayMoney = layoutPayMoney;
        this.layoutPayType = layoutPayType;
        this.textLogin = textLogin;
        this.textPayMsgDetail = textPayMsgDetail;
        this.textPayMsgTitle = textPayMsgTitle;
        this.textPhone = textPhone;
        this.textView47 = textView47;
        this.textView50 = textView50;
        this.textView51 = textView51;
        this.textView52 = textView52;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShortDramaPayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShortDramaPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the real attach, if requested, follows as a
        // separate step.
        View root = inflater.inflate(R.layout.view_short_drama_pay, parent, false);
        // Attaching after inflation lets both paths share the bind call; with a null parent and
        // true, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShortDramaPayBinding bind(@NonNull View rootView) {
        // Outside the labelled block so that the ID of the failed lookup is still readable once
        // the block is left.
        int id;
        // Each null check breaks out of this block; if the return at its end is reached, all 19
        // views were found.
        missingId: {
            // Setting id before each lookup means the error path always reports the view that
            // failed, not the last one that was found.
            id = R.id.btn_pay;
            // findChildViewById returns the type the local variable asks for; a view of another
            // class here throws ClassCastException rather than returning null.
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.imageView28;
            ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
            if (imageView28 == null) {
                break missingId;
            }

            id = R.id.imageView35;
            ImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
            if (imageView35 == null) {
                break missingId;
            }

            id = R.id.img_close;
            FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_short_drama_pay_bg;
            ImageView imgShortDramaPayBg = ViewBindings.findChildViewById(rootView, id);
            if (imgShortDramaPayBg == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // A plain ImageView in the layout under iv_avatar would fail with ClassCastException
            // at this assignment, not through the missing-ID path.
            RatioImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_agreement;
            RelativeLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
            if (layoutAgreement == null) {
                break missingId;
            }

            id = R.id.layout_money;
            LinearLayout layoutMoney = ViewBindings.findChildViewById(rootView, id);
            if (layoutMoney == null) {
                break missingId;
            }

            id = R.id.layout_pay_login;
            RelativeLayout layoutPayLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayLogin == null) {
                break missingId;
            }

            id = R.id.layout_pay_money;
            RelativeLayout layoutPayMoney = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayMoney == null) {
                break missingId;
            }

            id = R.id.layout_pay_type;
            LinearLayout layoutPayType = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayType == null) {
                break missingId;
            }

            id = R.id.text_login;
            TextView textLogin = ViewBindings.findChildViewById(rootView, id);
            if (textLogin == null) {
                break missingId;
            }

            id = R.id.text_pay_msg_detail;
            TextView textPayMsgDetail = ViewBindings.findChildViewById(rootView, id);
            if (textPayMsgDetail == null) {
                break missingId;
            }

            id = R.id.text_pay_msg_title;
            TextView textPayMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPayMsgTitle == null) {
                break missingId;
            }

            id = R.id.text_phone;
            TextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.textView47;
            ImageView textView47 = ViewBindings.findChildViewById(rootView, id);
            if (textView47 == null) {
                break missingId;
            }

            id = R.id.textView50;
            TextView textView50 = ViewBindings.findChildViewById(rootView, id);
            if (textView50 == null) {
                break missingId;
            }

            id = R.id.textView51;
            TextView textView51 = ViewBindings.findChildViewById(rootView, id);
            if (textView51 == null) {
                break missingId;
            }

            id = R.id.textView52;
            TextView textView52 = ViewBindings.findChildViewById(rootView, id);
            if (textView52 == null) {
                break missingId;
            }

            // The final cast requires the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after all children were found.
            return new ViewShortDramaPayBinding((ConstraintLayout) rootView, btnPay, imageView28,
                    imageView35, imgClose, imgShortDramaPayBg, ivAvatar, layoutAgreement, layoutMoney,
                    layoutPayLogin, layoutPayMoney, layoutPayType, textLogin, textPayMsgDetail,
                    textPayMsgTitle, textPhone, textView47, textView50, textView51, textView52);
        }
        // Example: if only layout_pay_type is absent, ten lookups pass, the eleventh breaks, and
        // the message names layout_pay_type; views after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
