/*
 * Wraps the common_top_web_bar layout in a holder with direct references to its views. Both
 * inflate overloads end in bind, and the private constructor can only be reached through bind.
 * bind looks up six children by resource id and casts the root once. The first lookup that comes
 * back empty stops binding with an exception that names that id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class CommonTopWebBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView topbarBackImageview;

  /**
   * bind does not look this up as a child; it holds the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout topbarContainer;

  @NonNull
  public final RelativeLayout topbarHolder;

  @NonNull
  public final TextView topbarRightTextview;

  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView topbarTitleTextview;

  private CommonTopWebBarBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView,
      @NonNull ImageView topbarBackImageview, @NonNull LinearLayout topbarContainer,
      @NonNull RelativeLayout topbarHolder, @NonNull TextView topbarRightTextview,
      @NonNull View topbarSeparateLineView, @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarContainer = topbarContainer;
    this.topbarHolder = topbarHolder;
    this.topbarRightTextview = topbarRightTextview;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopWebBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopWebBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; the explicit addView below does any
    // attaching. If attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.common_top_web_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopWebBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id pointing at the first
    // view not found. For example, if status_bar_view is found but topbar_back_imageview is not,
    // the message names topbar_back_imageview and the later ids are never searched.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      ImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      // Uses the root itself, so id is left unchanged here. A root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-id message.
      LinearLayout topbarContainer = (LinearLayout) rootView;

      id = R.id.topbar_holder;
      RelativeLayout topbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (topbarHolder == null) {
        break missingId;
      }

      id = R.id.topbar_right_textview;
      TextView topbarRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightTextview == null) {
        break missingId;
      }

      id = R.id.topbar_separate_line_view;
      View topbarSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (topbarSeparateLineView == null) {
        break missingId;
      }

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      return new CommonTopWebBarBinding((LinearLayout) rootView, statusBarView, topbarBackImageview,
          topbarContainer, topbarHolder, topbarRightTextview, topbarSeparateLineView,
          topbarTitleTextview);
    }
    // Only reached through a break, with id still holding the failed lookup; getResourceName turns
    // it into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
