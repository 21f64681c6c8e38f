/*
 * Binds the common_top_bar layout, whose root is a LinearLayout, to typed fields for its title
 * layout, status bar view, back, right-side and select views, separator line and title text.
 * Callers either inflate the layout through an inflate overload or pass an existing root to bind.
 * Both routes end in bind, which resolves nine views by id in a fixed order and either returns a
 * full binding or throws, naming the first missing id. The root is exposed twice, through getRoot
 * and as topbarContainer.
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

public final class CommonTopBarBinding implements ViewBinding {
  /**
   * Holds the same object as topbarContainer, because bind passes the root into both slots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView topbarBackImageview;

  /**
   * Filled from the root itself rather than by a lookup, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout topbarContainer;

  @NonNull
  public final RelativeLayout topbarHolder;

  @NonNull
  public final ImageView topbarRightImageview;

  @NonNull
  public final TextView topbarRightTextview;

  @NonNull
  public final ImageView topbarSelect;

  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView topbarTitleTextview;

  private CommonTopBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleLayout,
      @NonNull View statusBarView, @NonNull ImageView topbarBackImageview,
      @NonNull LinearLayout topbarContainer, @NonNull RelativeLayout topbarHolder,
      @NonNull ImageView topbarRightImageview, @NonNull TextView topbarRightTextview,
      @NonNull ImageView topbarSelect, @NonNull View topbarSeparateLineView,
      @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.llTitleLayout = llTitleLayout;
    this.statusBarView = statusBarView;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarContainer = topbarContainer;
    this.topbarHolder = topbarHolder;
    this.topbarRightImageview = topbarRightImageview;
    this.topbarRightTextview = topbarRightTextview;
    this.topbarSelect = topbarSelect;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is forced off and done below, so the
    // value handed to bind is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.common_top_bar, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each null result breaks to the error path, so the constructor call at the end runs only when
    // every lookup succeeded. For example, if status_bar_view is absent, the first lookup passes,
    // the second breaks, and the message ends with id/status_bar_view.
    missingId: {
      id = R.id.ll_title_layout;
      LinearLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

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

      // findChildViewById checks only descendants, never the view it is given, so the container is
      // taken from the root by cast. id is left unchanged because no break can follow this step.
      LinearLayout topbarContainer = (LinearLayout) rootView;

      id = R.id.topbar_holder;
      RelativeLayout topbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (topbarHolder == null) {
        break missingId;
      }

      id = R.id.topbar_right_imageview;
      ImageView topbarRightImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightImageview == null) {
        break missingId;
      }

      id = R.id.topbar_right_textview;
      TextView topbarRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightTextview == null) {
        break missingId;
      }

      id = R.id.topbar_select;
      ImageView topbarSelect = ViewBindings.findChildViewById(rootView, id);
      if (topbarSelect == null) {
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

      // The root must be a LinearLayout, or this cast and the one above throw ClassCastException.
      return new CommonTopBarBinding((LinearLayout) rootView, llTitleLayout, statusBarView,
          topbarBackImageview, topbarContainer, topbarHolder, topbarRightImageview,
          topbarRightTextview, topbarSelect, topbarSeparateLineView, topbarTitleTextview);
    }
    // id names the lookup that failed, and getResourceName expands it to its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
