/*
 * Binds the layout_vip_help_tips_dialog tree: a FrameLayout root with a cancel image, a confirm
 * text view and a custom rule-tips view. inflate passes the inflated root to bind. bind resolves
 * the three children in order, exposes the root a second time as flRoot, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPayRuleTipsABTestView;

public final class LayoutVipHelpTipsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Same FrameLayout as getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final VipPayRuleTipsABTestView vVipPayRuleTipsABTestView;

  private LayoutVipHelpTipsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cancelButton, @NonNull TextView confirmButton, @NonNull FrameLayout flRoot,
      @NonNull VipPayRuleTipsABTestView vVipPayRuleTipsABTestView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.flRoot = flRoot;
    this.vVipPayRuleTipsABTestView = vVipPayRuleTipsABTestView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipHelpTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipHelpTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while inflating; the view is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_help_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipHelpTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so on a break it matches the view that failed.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This root cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only once both buttons have been found.
      FrameLayout flRoot = (FrameLayout) rootView;

      // Looked up last; if it is missing, id equals R.id.vVipPayRuleTipsABTestView when the block
      // exits, and the message names it.
      id = R.id.vVipPayRuleTipsABTestView;
      VipPayRuleTipsABTestView vVipPayRuleTipsABTestView = ViewBindings.findChildViewById(rootView, id);
      if (vVipPayRuleTipsABTestView == null) {
        break missingId;
      }

      return new LayoutVipHelpTipsDialogBinding((FrameLayout) rootView, cancelButton, confirmButton,
          flRoot, vVipPayRuleTipsABTestView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
