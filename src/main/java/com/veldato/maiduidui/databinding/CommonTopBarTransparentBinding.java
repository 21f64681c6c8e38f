/*
 * Binds the common_top_bar_transparent layout, whose root is a LinearLayout, to typed fields for
 * its title layout, status bar view, back, right-side and select views and title text. Unlike the
 * other top bar bindings, it has no separator line field. Inflating goes through either inflate
 * overload into bind, which runs eight id lookups in a fixed order, takes topbarContainer from the
 * root itself, and returns a complete binding or throws, naming the first missing id.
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

public final class CommonTopBarTransparentBinding implements ViewBinding {
  /**
   * Same object as topbarContainer, because bind uses the root for both.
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
   * Set to the root rather than looked up, so it always equals getRoot().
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
  public final TextView topbarTitleTextview;

  private CommonTopBarTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleLayout, @NonNull View statusBarView,
      @NonNull ImageView topbarBackImageview, @NonNull LinearLayout topbarContainer,
      @NonNull RelativeLayout topbarHolder, @NonNull ImageView topbarRightImageview,
      @NonNull TextView topbarRightTextview, @NonNull ImageView topbarSelect,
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
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopBarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes go unapplied, and the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopBarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Attaching is done manually afterwards so that bind
    // gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.common_top_bar_transparent, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopBarTransparentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the error path, and the constructor is reached only after all eight
    // lookups pass. For example, if topbar_holder is missing, id holds R.id.topbar_holder when the
    // break happens.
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

      // findChildViewById never matches the view it searches from, so the root is cast directly.
      // id is not updated, since no break follows this step.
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

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast and the container cast to succeed.
      return new CommonTopBarTransparentBinding((LinearLayout) rootView, llTitleLayout,
          statusBarView, topbarBackImageview, topbarContainer, topbarHolder, topbarRightImageview,
          topbarRightTextview, topbarSelect, topbarTitleTextview);
    }
    // Converts the failed id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
