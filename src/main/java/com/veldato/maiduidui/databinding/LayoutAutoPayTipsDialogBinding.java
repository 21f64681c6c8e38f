/*
 * Binds a tips dialog layout rooted in a LinearLayout and exposes six child views found by ID.
 * inflate builds the tree detached, attaches it only on request, and hands the root to bind. bind
 * resolves each child through nested null checks and returns the binding only when all six exist.
 * Otherwise it throws a NullPointerException naming the first ID it could not resolve.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutAutoPayTipsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView tvFentaRaName;

    @NonNull
    public final View vCommonLine;

    private LayoutAutoPayTipsDialogBinding( @NonNull LinearLayout rootView,
                                           @NonNull LinearLayout buttonsLayout, @NonNull ImageView imgClose,
                                           @NonNull TextView messageView, @NonNull TextView okButton,
                                           @NonNull TextView tvFentaRaName, @NonNull View vCommonLine) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.imgClose = imgClose;
        this.messageView = messageView;
        this.okButton = okButton;
        this.tvFentaRaName = tvFentaRaName;
        this.vCommonLine = vCommonLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAutoPayTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAutoPayTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout parameters; attachToParent true
        // requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.layout_auto_pay_tips_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAutoPayTipsDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go buttons_layout, img_close, message_view, ok_button, tv_top_vod_name,
        // v_common_line. If the first four are found and tv_top_vod_name is not, id holds that ID
        // at the break, the exception names it, and v_common_line is never searched.
        missingId: {
            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout != null) {
                id = R.id.img_close;
                ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
                if (imgClose != null) {
                    id = R.id.message_view;
                    TextView messageView = ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        id = R.id.ok_button;
                        TextView okButton = ViewBindings.findChildViewById(rootView, id);
                        if (okButton != null) {
                            id = R.id.tv_top_vod_name;
                            TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
                            if (tvFentaRaName != null) {
                                id = R.id.v_common_line;
                                View vCommonLine = ViewBindings.findChildViewById(rootView, id);
                                if (vCommonLine != null) {
                                    return new LayoutAutoPayTipsDialogBinding((LinearLayout) rootView, buttonsLayout,
                                            imgClose, messageView, okButton, tvFentaRaName, vCommonLine);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the int ID to its full name, such as <package>:id/ok_button,
        // and throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
