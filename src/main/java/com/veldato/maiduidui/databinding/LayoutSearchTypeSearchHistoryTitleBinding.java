/*
 * Inflates or wraps the search-history title row under a ConstraintLayout root, holding three text
 * views, two images and a LinearLayout. inflate passes its root to bind, which resolves six
 * children in order. It either returns the holder or throws naming the first absent ID. The root
 * appears twice, through getRoot() and as clSearchHistory, because bind takes that field from the
 * root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutSearchTypeSearchHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; no child lookup backs it.
   */
  @NonNull
  public final ConstraintLayout clSearchHistory;

  @NonNull
  public final ImageView ivDeleteSearchHistory;

  @NonNull
  public final ImageView ivSearchHistoryAd;

  @NonNull
  public final LinearLayout llDelSearchHistory;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDeleteSearchHistory;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as clSearchHistory.
   */
  private LayoutSearchTypeSearchHistoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchHistory, @NonNull ImageView ivDeleteSearchHistory,
      @NonNull ImageView ivSearchHistoryAd, @NonNull LinearLayout llDelSearchHistory,
      @NonNull TextView tvComplete, @NonNull TextView tvDeleteSearchHistory,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clSearchHistory = clSearchHistory;
    this.ivDeleteSearchHistory = ivDeleteSearchHistory;
    this.ivSearchHistoryAd = ivSearchHistoryAd;
    this.llDelSearchHistory = llDelSearchHistory;
    this.tvComplete = tvComplete;
    this.tvDeleteSearchHistory = tvDeleteSearchHistory;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTypeSearchHistoryTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTypeSearchHistoryTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching is a separate
    // step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_type_search_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTypeSearchHistoryTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Runs before any id assignment and can fail only by ClassCastException, never by the
      // missing-view path, because the root is taken as is.
      ConstraintLayout clSearchHistory = (ConstraintLayout) rootView;

      id = R.id.ivDeleteSearchHistory;
      ImageView ivDeleteSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteSearchHistory == null) {
        break missingId;
      }

      id = R.id.ivSearchHistoryAd;
      ImageView ivSearchHistoryAd = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryAd == null) {
        break missingId;
      }

      // IDs here mix naming styles (ll_del_search_history and tv_complete versus tvLabel). The
      // field names are camelCase either way, so renaming an ID in the layout means changing the
      // R.id reference here.
      id = R.id.ll_del_search_history;
      LinearLayout llDelSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llDelSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvDeleteSearchHistory;
      TextView tvDeleteSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSearchHistory == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutSearchTypeSearchHistoryTitleBinding((ConstraintLayout) rootView,
          clSearchHistory, ivDeleteSearchHistory, ivSearchHistoryAd, llDelSearchHistory, tvComplete,
          tvDeleteSearchHistory, tvLabel);
    }
    // Example: if tv_complete is absent, the three earlier checks pass, id holds R.id.tv_complete,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
