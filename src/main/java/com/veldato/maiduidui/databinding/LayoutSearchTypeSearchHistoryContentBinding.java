/*
 * Inflates or wraps the search-history block: a HistoryKeywordLayout plus a FrameLayout, a plain
 * View and an ImageView used for an expand switch. inflate passes its root to bind, which checks
 * four children in order under the LinearLayout root. It either builds the holder or throws naming
 * the first missing ID. The root is exposed both through getRoot() and as llSearchHistoryRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.HistoryKeywordLayout;

public final class LayoutSearchTypeSearchHistoryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpandSwitchArrow;

  /**
   * Not a looked-up child; bind stores the root LinearLayout here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout llSearchHistoryRoot;

  @NonNull
  public final FrameLayout vExpandSwitch;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vExpandSwitchBg;

  @NonNull
  public final HistoryKeywordLayout vHistoryKeywordLayout;

  private LayoutSearchTypeSearchHistoryContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpandSwitchArrow, @NonNull LinearLayout llSearchHistoryRoot,
      @NonNull FrameLayout vExpandSwitch, @NonNull View vExpandSwitchBg,
      @NonNull HistoryKeywordLayout vHistoryKeywordLayout) {
    this.rootView = rootView;
    this.ivExpandSwitchArrow = ivExpandSwitchArrow;
    this.llSearchHistoryRoot = llSearchHistoryRoot;
    this.vExpandSwitch = vExpandSwitch;
    this.vExpandSwitchBg = vExpandSwitchBg;
    this.vHistoryKeywordLayout = vHistoryKeywordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTypeSearchHistoryContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTypeSearchHistoryContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a given parent only supplies layout params. With attachToParent true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_search_type_search_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTypeSearchHistoryContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivExpandSwitchArrow;
      ImageView ivExpandSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandSwitchArrow == null) {
        break missingId;
      }

      // Assigned by cast between two lookups. It leaves id at ivExpandSwitchArrow's ID, but that
      // value is overwritten before the next check, so reporting is unaffected.
      LinearLayout llSearchHistoryRoot = (LinearLayout) rootView;

      id = R.id.vExpandSwitch;
      FrameLayout vExpandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vExpandSwitch == null) {
        break missingId;
      }

      id = R.id.vExpandSwitchBg;
      View vExpandSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (vExpandSwitchBg == null) {
        break missingId;
      }

      id = R.id.vHistoryKeywordLayout;
      HistoryKeywordLayout vHistoryKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (vHistoryKeywordLayout == null) {
        break missingId;
      }

      return new LayoutSearchTypeSearchHistoryContentBinding((LinearLayout) rootView,
          ivExpandSwitchArrow, llSearchHistoryRoot, vExpandSwitch, vExpandSwitchBg,
          vHistoryKeywordLayout);
    }
    // Example: if only vHistoryKeywordLayout is absent, the first three checks pass and the
    // message names vHistoryKeywordLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
