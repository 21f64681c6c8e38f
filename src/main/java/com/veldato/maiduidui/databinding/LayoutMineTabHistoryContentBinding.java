/*
 * Binds the play-history content block: a container holding a title bar with an arrow icon, a
 * RecyclerView and a more-history text. Either inflate method ends in bind. bind treats the root
 * as the container, then finds the four children by id and fails on the first absent one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

@SuppressWarnings("unused")
public final class LayoutMineTabHistoryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child with this name.
   */
  @NonNull
  public final LinearLayout itemPlayHistory;

  @NonNull
  public final RelativeLayout itemPlayHistoryTitleBar;

  @NonNull
  public final AppCompatImageView ivHistoryArrow;

  @NonNull
  public final RecyclerView rvPlayHistory;

  @NonNull
  public final TextView textMoreHistory;

  private LayoutMineTabHistoryContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPlayHistory,
      @NonNull RelativeLayout itemPlayHistoryTitleBar,
      @NonNull AppCompatImageView ivHistoryArrow,
      @NonNull RecyclerView rvPlayHistory, @NonNull TextView textMoreHistory) {
    this.rootView = rootView;
    this.itemPlayHistory = itemPlayHistory;
    this.itemPlayHistoryTitleBar = itemPlayHistoryTitleBar;
    this.ivHistoryArrow = ivHistoryArrow;
    this.rvPlayHistory = rvPlayHistory;
    this.textMoreHistory = textMoreHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTabHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only lends layout params, then adds the view itself
   * when attachToParent is true; a null parent with true throws from addView.
   */
  @NonNull
  public static LayoutMineTabHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_tab_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineTabHistoryContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view exception.
      LinearLayout itemPlayHistory = (LinearLayout) rootView;

      id = R.id.item_play_history_title_bar;
      RelativeLayout itemPlayHistoryTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayHistoryTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_history_arrow;
      AppCompatImageView ivHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryArrow == null) {
        break missingId;
      }

      id = R.id.rv_play_history;
      RecyclerView rvPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayHistory == null) {
        break missingId;
      }

      id = R.id.text_more_history;
      TextView textMoreHistory = ViewBindings.findChildViewById(rootView, id);
      if (textMoreHistory == null) {
        break missingId;
      }

      return new LayoutMineTabHistoryContentBinding((LinearLayout) rootView, itemPlayHistory,
          itemPlayHistoryTitleBar, ivHistoryArrow, rvPlayHistory, textMoreHistory);
    }
    // id still holds the last id tried, so a block that has the title bar and arrow but no
    // rv_play_history reports rv_play_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
