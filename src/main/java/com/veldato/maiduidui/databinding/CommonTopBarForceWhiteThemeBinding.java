/*
 * Binds the common_top_bar_force_white_theme layout to the same set of typed fields as the plain
 * top bar binding, with a LinearLayout root. The inflate overloads create the view tree and hand
 * it to bind. bind walks nine id lookups in a fixed order, fills topbarContainer from the root
 * itself, and either builds the binding through the private constructor or throws with the name of
 * the first id it could not find. After construction every field is final and non-null, so the
 * binding keeps pointing at the one tree it was built from.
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

public final class CommonTopBarForceWhiteThemeBinding implements ViewBinding {
  /**
   * Shares its object with topbarContainer; both come from the same root passed to bind.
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
   * Taken from the root rather than found by id, so it is the very object getRoot returns.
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

  /**
   * Private, so instances come only from bind, which has already ensured that no argument is null.
   */
  private CommonTopBarForceWhiteThemeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleLayout, @NonNull View statusBarView,
      @NonNull ImageView topbarBackImageview, @NonNull LinearLayout topbarContainer,
      @NonNull RelativeLayout topbarHolder, @NonNull ImageView topbarRightImageview,
      @NonNull TextView topbarRightTextview, @NonNull ImageView topbarSelect,
      @NonNull View topbarSeparateLineView, @NonNull TextView topbarTitleTextview) {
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
  public static CommonTopBarForceWhiteThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the result
    // stays detached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopBarForceWhiteThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root. Attaching is done by hand
    // below so that bind receives the inflated root instead of the parent that inflate would
    // return when attaching.
    View root = inflater.inflate(R.layout.common_top_bar_force_white_theme, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopBarForceWhiteThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block exits on the first null lookup, skipping the constructor call. For
    // example, a layout without topbar_select passes the first six lookups, breaks at the seventh,
    // and the exception names id/topbar_select.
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

      // The lookup helper searches only the root's descendants, so the root cannot be found by id
      // and is cast directly. id still holds the back-image id, which matters only if a later
      // lookup failed, and that lookup overwrites it first.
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

      // Requires a LinearLayout root; any other root type fails with ClassCastException at the
      // earlier cast.
      return new CommonTopBarForceWhiteThemeBinding((LinearLayout) rootView, llTitleLayout,
          statusBarView, topbarBackImageview, topbarContainer, topbarHolder, topbarRightImageview,
          topbarRightTextview, topbarSelect, topbarSeparateLineView, topbarTitleTextview);
    }
    // Reached only through a break. getResourceName renders the failed id as package:type/name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
