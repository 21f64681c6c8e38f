/*
 * Binds a title bar layout: a plain status bar View, two ImageViews and two TextViews under a
 * LinearLayout root. The inflate overloads produce the root and hand it to bind, which casts the
 * root once and resolves the five children by ID in a fixed order, throwing on the first one
 * absent. The binding only stores references; it does not follow later changes to the view tree.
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

public final class LayoutVoteTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonTopBar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView topbarBackImageview;

  @NonNull
  public final TextView topbarRightTextview;

  @NonNull
  public final ImageView topbarSettingsImageview;

  @NonNull
  public final TextView topbarTitleTextview;

  private LayoutVoteTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonTopBar, @NonNull View statusBarView,
      @NonNull ImageView topbarBackImageview, @NonNull TextView topbarRightTextview,
      @NonNull ImageView topbarSettingsImageview, @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.commonTopBar = commonTopBar;
    this.statusBarView = statusBarView;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarRightTextview = topbarRightTextview;
    this.topbarSettingsImageview = topbarSettingsImageview;
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to generate LayoutParams from the layout's root
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below and only on request.
    View root = inflater.inflate(R.layout.layout_vote_title_bar, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casts the root first; a root that is not a LinearLayout fails with ClassCastException
      // before any child lookup, not with the missing-view error.
      LinearLayout commonTopBar = (LinearLayout) rootView;

      id = R.id.status_bar_view;
      // No cast, unlike the other lookups, because the field is declared as View.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      ImageView topbarBackImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      id = R.id.topbar_right_textview;
      TextView topbarRightTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topbarRightTextview == null) {
        break missingId;
      }

      id = R.id.topbar_settings_imageview;
      ImageView topbarSettingsImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topbarSettingsImageview == null) {
        break missingId;
      }

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      // Casts the root again to fill rootView, so rootView and commonTopBar end up as the same
      // object.
      return new LayoutVoteTitleBarBinding((LinearLayout) rootView, commonTopBar, statusBarView,
          topbarBackImageview, topbarRightTextview, topbarSettingsImageview, topbarTitleTextview);
    }
    // id holds whichever of the five lookups failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
