/*
 * Inflates or wraps the hot-search block: a title row, six keyword text views, six flag images and
 * refresh views. Both inflate overloads route through bind, which resolves eighteen children in a
 * fixed order under the LinearLayout root. It either returns a holder with every reference filled
 * or throws naming the first absent ID. The root itself is kept twice, as rootView and as
 * llHotSearchRoot. Callers reach the views only through these final fields after a successful
 * bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutSearchTypeHotSearchContentBinding implements ViewBinding {
  /**
   * Root returned by getRoot(); the same LinearLayout is also stored in llHotSearchRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCommonTitle;

  /**
   * ivHotFlag1 to ivHotFlag6 are six separate required lookups; bind fails if any one is missing,
   * even when the others are present.
   */
  @NonNull
  public final ImageView ivHotFlag1;

  @NonNull
  public final ImageView ivHotFlag2;

  @NonNull
  public final ImageView ivHotFlag3;

  @NonNull
  public final ImageView ivHotFlag4;

  @NonNull
  public final ImageView ivHotFlag5;

  @NonNull
  public final ImageView ivHotFlag6;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Not a child: bind assigns the root LinearLayout itself here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout llHotSearchRoot;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final TextView tvKeyword1;

  @NonNull
  public final TextView tvKeyword2;

  @NonNull
  public final TextView tvKeyword3;

  @NonNull
  public final TextView tvKeyword4;

  @NonNull
  public final TextView tvKeyword5;

  @NonNull
  public final TextView tvKeyword6;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSearchCommonTitle;

  /**
   * Private, so instances come only from bind. Argument order follows the field order, and the
   * twenty view arguments are stored as given.
   */
  private LayoutSearchTypeHotSearchContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCommonTitle, @NonNull ImageView ivHotFlag1,
      @NonNull ImageView ivHotFlag2, @NonNull ImageView ivHotFlag3, @NonNull ImageView ivHotFlag4,
      @NonNull ImageView ivHotFlag5, @NonNull ImageView ivHotFlag6, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llHotSearchRoot, @NonNull LinearLayout llRefresh,
      @NonNull Space spaceCenter, @NonNull TextView tvKeyword1, @NonNull TextView tvKeyword2,
      @NonNull TextView tvKeyword3, @NonNull TextView tvKeyword4, @NonNull TextView tvKeyword5,
      @NonNull TextView tvKeyword6, @NonNull TextView tvRefresh,
      @NonNull TextView tvSearchCommonTitle) {
    this.rootView = rootView;
    this.clCommonTitle = clCommonTitle;
    this.ivHotFlag1 = ivHotFlag1;
    this.ivHotFlag2 = ivHotFlag2;
    this.ivHotFlag3 = ivHotFlag3;
    this.ivHotFlag4 = ivHotFlag4;
    this.ivHotFlag5 = ivHotFlag5;
    this.ivHotFlag6 = ivHotFlag6;
    this.ivRefresh = ivRefresh;
    this.llHotSearchRoot = llHotSearchRoot;
    this.llRefresh = llRefresh;
    this.spaceCenter = spaceCenter;
    this.tvKeyword1 = tvKeyword1;
    this.tvKeyword2 = tvKeyword2;
    this.tvKeyword3 = tvKeyword3;
    this.tvKeyword4 = tvKeyword4;
    this.tvKeyword5 = tvKeyword5;
    this.tvKeyword6 = tvKeyword6;
    this.tvRefresh = tvRefresh;
    this.tvSearchCommonTitle = tvSearchCommonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTypeHotSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTypeHotSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only supplies layout params. The attach
    // step below is separate so both cases end in bind, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_type_hot_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTypeHotSearchContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labeled block. That skips the constructor call and
    // falls through to the throw, with id still set to the view just tried.
    missingId: {
      id = R.id.cl_common_title;
      ConstraintLayout clCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCommonTitle == null) {
        break missingId;
      }

      // Example: if ivHotFlag3 is absent, the checks for cl_common_title, ivHotFlag1 and
      // ivHotFlag2 pass. id is left at R.id.ivHotFlag3, and the exception message carries that
      // resource name.
      id = R.id.ivHotFlag1;
      ImageView ivHotFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHotFlag1 == null) {
        break missingId;
      }

      id = R.id.ivHotFlag2;
      ImageView ivHotFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHotFlag2 == null) {
        break missingId;
      }

      id = R.id.ivHotFlag3;
      ImageView ivHotFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHotFlag3 == null) {
        break missingId;
      }

      id = R.id.ivHotFlag4;
      ImageView ivHotFlag4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHotFlag4 == null) {
        break missingId;
      }

      id = R.id.ivHotFlag5;
      ImageView ivHotFlag5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHotFlag5 == null) {
        break missingId;
      }

      id = R.id.ivHotFlag6;
      ImageView ivHotFlag6 = ViewBindings.findChildViewById(rootView, id);
      if (ivHotFlag6 == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup and no change to id, so an absent llRefresh is
      // still reported as llRefresh.
      LinearLayout llHotSearchRoot = (LinearLayout) rootView;

      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.spaceCenter;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.tvKeyword1;
      TextView tvKeyword1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword1 == null) {
        break missingId;
      }

      id = R.id.tvKeyword2;
      TextView tvKeyword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword2 == null) {
        break missingId;
      }

      id = R.id.tvKeyword3;
      TextView tvKeyword3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword3 == null) {
        break missingId;
      }

      id = R.id.tvKeyword4;
      TextView tvKeyword4 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword4 == null) {
        break missingId;
      }

      id = R.id.tvKeyword5;
      TextView tvKeyword5 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword5 == null) {
        break missingId;
      }

      id = R.id.tvKeyword6;
      TextView tvKeyword6 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword6 == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_search_common_title;
      TextView tvSearchCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCommonTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutSearchTypeHotSearchContentBinding((LinearLayout) rootView, clCommonTitle,
          ivHotFlag1, ivHotFlag2, ivHotFlag3, ivHotFlag4, ivHotFlag5, ivHotFlag6, ivRefresh,
          llHotSearchRoot, llRefresh, spaceCenter, tvKeyword1, tvKeyword2, tvKeyword3, tvKeyword4,
          tvKeyword5, tvKeyword6, tvRefresh, tvSearchCommonTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
