/*
 * Connects layout_quick_login_privacy_title_bar, whose root is a FrameLayout, to one required
 * ImageView. inflate builds the tree and passes its root to bind, which finds that child and
 * builds the holder. If the child is absent, bind throws a NullPointerException naming its id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutQuickLoginPrivacyTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQuickLoginPrivacyBack;

  private LayoutQuickLoginPrivacyTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivQuickLoginPrivacyBack) {
    this.rootView = rootView;
    this.ivQuickLoginPrivacyBack = ivQuickLoginPrivacyBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickLoginPrivacyTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickLoginPrivacyTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_login_privacy_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickLoginPrivacyTitleBarBinding bind(@NonNull View rootView) {
    int id = R.id.iv_quick_login_privacy_back;
    ImageView ivQuickLoginPrivacyBack = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup there is no labeled block; the error is thrown straight away with the
    // id's resource name.
    if (ivQuickLoginPrivacyBack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new LayoutQuickLoginPrivacyTitleBarBinding((FrameLayout) rootView,
        ivQuickLoginPrivacyBack);
  }
}
