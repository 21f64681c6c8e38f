/*
 * Gives typed, non-null references to the views of the live PK layout, whose root is a
 * LinearLayout. Callers either inflate the layout or pass an already inflated root to bind. Both
 * routes end in bind, which looks up every required child by ID in a fixed order. It builds an
 * instance only when all nine children are found. The fields are final and set once in the private
 * constructor, so a binding keeps pointing at the views it was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.live.LivePKProgressView;
import com.veldato.maiduidui.view.live.LivePKTimeView;
import com.veldato.maiduidui.view.live.PKUserGroupView;

public final class ViewLivePkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout that bind
   * received and cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgPkContent;

  @NonNull
  public final ImageView imgLeftPkResult;

  @NonNull
  public final ImageView imgMinePkResult;

  @NonNull
  public final ImageView imgRightPkResult;

  @NonNull
  public final LivePKProgressView livePkProgressView;

  @NonNull
  public final LivePKTimeView livePkTimeView;

  @NonNull
  public final LinearLayout pkTopResultLayout;

  @NonNull
  public final PKUserGroupView pkUserGroup;

  @NonNull
  public final ImageView testTitle;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ViewLivePkBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgPkContent,
      @NonNull ImageView imgLeftPkResult, @NonNull ImageView imgMinePkResult,
      @NonNull ImageView imgRightPkResult, @NonNull LivePKProgressView livePkProgressView,
      @NonNull LivePKTimeView livePkTimeView, @NonNull LinearLayout pkTopResultLayout,
      @NonNull PKUserGroupView pkUserGroup, @NonNull ImageView testTitle) {
    this.rootView = rootView;
    this.bgPkContent = bgPkContent;
    this.imgLeftPkResult = imgLeftPkResult;
    this.imgMinePkResult = imgMinePkResult;
    this.imgRightPkResult = imgRightPkResult;
    this.livePkProgressView = livePkProgressView;
    this.livePkTimeView = livePkTimeView;
    this.pkTopResultLayout = pkTopResultLayout;
    this.pkUserGroup = pkUserGroup;
    this.testTitle = testTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent; parent is still passed so the root's layout params are built for it.
    // When attachToParent is true the root is then added by hand, which needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_live_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePkBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the first child that
    // was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call; reaching the
    // return means all nine views were found.
    missingId: {
      id = R.id.bg_pk_content;
      // findChildViewById searches inside rootView and returns null when no view there has this
      // ID, which is what each check below tests.
      ImageView bgPkContent = ViewBindings.findChildViewById(rootView, id);
      if (bgPkContent == null) {
        break missingId;
      }

      id = R.id.img_left_pk_result;
      ImageView imgLeftPkResult = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftPkResult == null) {
        break missingId;
      }

      id = R.id.img_mine_pk_result;
      ImageView imgMinePkResult = ViewBindings.findChildViewById(rootView, id);
      if (imgMinePkResult == null) {
        break missingId;
      }

      id = R.id.img_right_pk_result;
      ImageView imgRightPkResult = ViewBindings.findChildViewById(rootView, id);
      if (imgRightPkResult == null) {
        break missingId;
      }

      id = R.id.live_pk_progress_view;
      LivePKProgressView livePkProgressView = ViewBindings.findChildViewById(rootView, id);
      if (livePkProgressView == null) {
        break missingId;
      }

      id = R.id.live_pk_time_view;
      LivePKTimeView livePkTimeView = ViewBindings.findChildViewById(rootView, id);
      if (livePkTimeView == null) {
        break missingId;
      }

      id = R.id.pk_top_result_layout;
      LinearLayout pkTopResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkTopResultLayout == null) {
        break missingId;
      }

      id = R.id.pk_user_group;
      PKUserGroupView pkUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (pkUserGroup == null) {
        break missingId;
      }

      id = R.id.test_title;
      ImageView testTitle = ViewBindings.findChildViewById(rootView, id);
      if (testTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ViewLivePkBinding((LinearLayout) rootView, bgPkContent, imgLeftPkResult,
          imgMinePkResult, imgRightPkResult, livePkProgressView, livePkTimeView, pkTopResultLayout,
          pkUserGroup, testTitle);
    }
    // Example: if bg_pk_content is found but img_left_pk_result is not, id still holds the latter,
    // so the message ends with its full resource name, ending in id/img_left_pk_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
