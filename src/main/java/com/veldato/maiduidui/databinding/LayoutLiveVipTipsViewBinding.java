/*
 * Wraps the layout_live_vip_tips_view layout, rooted at a ConstraintLayout, by resolving its ten
 * named children once and exposing them as final fields. inflate builds the tree and passes it to
 * bind, and bind can also be called on a tree inflated elsewhere. Either way the result is
 * all-or-nothing: bind returns a binding only when every child is present, and otherwise throws
 * with the name of the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class LayoutLiveVipTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderImageview;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CircleImageView logoImageview;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout openVipButton;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final LinearLayout toLoginButton;

  /**
   * Bound from the id tv_top_vod_des, so the field name does not match the id it reads; search for
   * that id when editing the layout.
   */
  @NonNull
  public final TextView tvFentaRaDes;

  /**
   * Holds the ViewStub placeholder itself, not what it inflates; a stub removes itself from its
   * parent once inflated, so it must still be in the tree when bind runs.
   */
  @NonNull
  public final ViewStub videoVipPayViewstub;

  /**
   * Typed as plain View, so the lookup for view_bg succeeds whatever view class the layout uses
   * for it.
   */
  @NonNull
  public final View viewBg;

  private LayoutLiveVipTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView borderImageview, @NonNull ImageView closeButton,
      @NonNull CircleImageView logoImageview, @NonNull TextView nameView,
      @NonNull LinearLayout openVipButton, @NonNull TextView tipsView,
      @NonNull LinearLayout toLoginButton, @NonNull TextView tvFentaRaDes,
      @NonNull ViewStub videoVipPayViewstub, @NonNull View viewBg) {
    this.rootView = rootView;
    this.borderImageview = borderImageview;
    this.closeButton = closeButton;
    this.logoImageview = logoImageview;
    this.nameView = nameView;
    this.openVipButton = openVipButton;
    this.tipsView = tipsView;
    this.toLoginButton = toLoginButton;
    this.tvFentaRaDes = tvFentaRaDes;
    this.videoVipPayViewstub = videoVipPayViewstub;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveVipTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveVipTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; it uses a non-null parent only to create layout parameters for
    // the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_live_vip_tips_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers passing true must supply a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveVipTipsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id pointing at the child
    // that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.border_imageview;
      ImageView borderImageview = ViewBindings.findChildViewById(rootView, id);
      if (borderImageview == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.logo_imageview;
      CircleImageView logoImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.open_vip_button;
      LinearLayout openVipButton = ViewBindings.findChildViewById(rootView, id);
      if (openVipButton == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.to_login_button;
      LinearLayout toLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (toLoginButton == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_des;
      TextView tvFentaRaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaDes == null) {
        break missingId;
      }

      id = R.id.video_vip_pay_viewstub;
      ViewStub videoVipPayViewstub = ViewBindings.findChildViewById(rootView, id);
      if (videoVipPayViewstub == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all ten children exist.
      return new LayoutLiveVipTipsViewBinding((ConstraintLayout) rootView, borderImageview,
          closeButton, logoImageview, nameView, openVipButton, tipsView, toLoginButton, tvFentaRaDes,
          videoVipPayViewstub, viewBg);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
