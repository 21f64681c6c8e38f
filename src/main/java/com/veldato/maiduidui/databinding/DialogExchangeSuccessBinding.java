/*
 * Binds the children of the dialog_exchange_success layout, whose root is a LinearLayout, to typed
 * fields. The inflate methods build the layout and hand its root to bind. bind finds nine children
 * in a fixed order and returns a binding with every field set, or throws NullPointerException
 * carrying the resource name of the first id it could not find. Here container is a separate
 * QMUIRelativeLayout found beneath the root, not the root itself.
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
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class DialogExchangeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutMaterial;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailBig;

  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvPointsReduced;

  /**
   * Private; bind is the only caller and passes non-null views for every argument.
   */
  private DialogExchangeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRelativeLayout container, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutMaterial,
      @NonNull TextView tvContact, @NonNull TextView tvDetail, @NonNull TextView tvDetailBig,
      @NonNull TextView tvOrderDetail, @NonNull TextView tvPointsReduced) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.layoutMaterial = layoutMaterial;
    this.tvContact = tvContact;
    this.tvDetail = tvDetail;
    this.tvDetailBig = tvDetailBig;
    this.tvOrderDetail = tvOrderDetail;
    this.tvPointsReduced = tvPointsReduced;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's root and not the parent; the
    // parent, if any, only shapes the layout params until it is added below.
    View root = inflater.inflate(R.layout.dialog_exchange_success, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view that failed, because the
      // break skips every later assignment.
      id = R.id.container;
      QMUIRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_material;
      LinearLayout layoutMaterial = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaterial == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_big;
      TextView tvDetailBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBig == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_points_reduced;
      TextView tvPointsReduced = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsReduced == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups passed, so a wrong root type shows up
      // as ClassCastException only when no required child is missing.
      return new DialogExchangeSuccessBinding((LinearLayout) rootView, container, ivClose, ivIcon,
          layoutMaterial, tvContact, tvDetail, tvDetailBig, tvOrderDetail, tvPointsReduced);
    }
    // Only reached through a break, so id always holds one of the nine ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
