/*
 * Binds the view_state_default_no_login layout, a ConstraintLayout root with an icon image, a top
 * Guideline, a login TextView and a tips TextView exposed as public fields. Both inflate overloads
 * finish in bind, which resolves the four children by id and throws naming the first one missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewStateDefaultNoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * The login text view; no click handling is attached here, so any behaviour must be wired by
   * whoever holds the binding.
   */
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTips;

  private ViewStateDefaultNoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull Guideline topGuideLine, @NonNull TextView tvLogin,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.topGuideLine = topGuideLine;
    this.tvLogin = tvLogin;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateDefaultNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateDefaultNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets a given parent set the root's layout params; the root joins that
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_state_default_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateDefaultNoLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id set to the view just missed, for example R.id.tv_login
    // when the icon and guideline were found but the login text was not.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewStateDefaultNoLoginBinding((ConstraintLayout) rootView, ivIcon, topGuideLine,
          tvLogin, tvTips);
    }
    // getResourceName gives the package-qualified name, making the message readable instead of a
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
