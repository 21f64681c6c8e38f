/*
 * Binds the empty-history title bar, a layout whose only exposed view is its QMUIConstraintLayout
 * root. Both inflate paths end in bind, which needs no child lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

@SuppressWarnings("unused")
public final class LayoutMineTabHistoryNoDataBarBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final QMUIConstraintLayout itemPlayHistoryTitleNoDataBar;

  private LayoutMineTabHistoryNoDataBarBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIConstraintLayout itemPlayHistoryTitleNoDataBar) {
    this.rootView = rootView;
    this.itemPlayHistoryTitleNoDataBar = itemPlayHistoryTitleNoDataBar;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTabHistoryNoDataBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only provides layout params, then adds the root when
   * attachToParent is true, which throws if parent is null.
   */
  @NonNull
  public static LayoutMineTabHistoryNoDataBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_tab_history_no_data_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never throws the missing-view exception because it searches for no children; a null root
   * throws NullPointerException, and a root of another type throws ClassCastException.
   */
  @NonNull
  public static LayoutMineTabHistoryNoDataBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    QMUIConstraintLayout itemPlayHistoryTitleNoDataBar = (QMUIConstraintLayout) rootView;

    return new LayoutMineTabHistoryNoDataBarBinding((QMUIConstraintLayout) rootView, itemPlayHistoryTitleNoDataBar);
  }
}
