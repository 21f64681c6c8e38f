/*
 * Gives typed access to a title area: a background image, a ConstraintLayout bar and a title label
 * under a FrameLayout root. The inflater never attaches the view itself; an optional addView
 * follows. bind then fetches the three children by ID and throws with the resource name of the
 * first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewPayVipTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTitleBg;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvVipPayCenterTopTitle;

  private ViewPayVipTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgTitleBg,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvVipPayCenterTopTitle) {
    this.rootView = rootView;
    this.imgTitleBg = imgTitleBg;
    this.titleBar = titleBar;
    this.tvVipPayCenterTopTitle = tvVipPayCenterTopTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayVipTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the title view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayVipTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation. Attaching is
    // left to the addView call below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_pay_vip_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayVipTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_title_bg;
      // The lookups run in a fixed order: image, then bar, then title. If more than one is absent,
      // the first in that order is the one reported.
      ImageView imgTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_center_top_title;
      TextView tvVipPayCenterTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayCenterTopTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all three lookups, so a missing child is reported ahead
      // of any wrong root type.
      return new ViewPayVipTitleBinding((FrameLayout) rootView, imgTitleBg, titleBar,
          tvVipPayCenterTopTitle);
    }
    // Builds the message from the resource name of the ID that failed, not from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
