/*
 * Binds the activity_play_history layout, whose root is a LinearLayout, to four required children:
 * an error view, a login guide container, a sliding tab strip and a pager. inflate produces the
 * view tree and passes its root to bind. bind checks each child by ID in declaration order and
 * throws an exception for the first one that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.NoScrollViewPager2;

public final class ActivityPlayHistoryBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot and the cast in bind use that type rather than
   * ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorDataView errorView;

  @NonNull
  public final LinearLayout layoutLoginGuide;

  @NonNull
  public final SlidingTabLayout tlTab;

  @NonNull
  public final NoScrollViewPager2 vpPlayHistory;

  private ActivityPlayHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorDataView errorView, @NonNull LinearLayout layoutLoginGuide,
      @NonNull SlidingTabLayout tlTab, @NonNull NoScrollViewPager2 vpPlayHistory) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.layoutLoginGuide = layoutLoginGuide;
    this.tlTab = tlTab;
    this.vpPlayHistory = vpPlayHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, reaches bind.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block to the error below. Lookups stop at
    // the first missing ID, and id keeps that value.
    missingId: {
      id = R.id.error_view;
      ErrorDataView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layout_login_guide;
      LinearLayout layoutLoginGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginGuide == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      SlidingTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_play_history;
      NoScrollViewPager2 vpPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpPlayHistory == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPlayHistoryBinding((LinearLayout) rootView, errorView, layoutLoginGuide,
          tlTab, vpPlayHistory);
    }
    // Turns the last ID tried into its full resource name, for example
    // com.veldato.maiduidui:id/tl_tab when error_view and layout_login_guide were found but tl_tab
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
