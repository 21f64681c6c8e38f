/*
 * Inflates the activity_hkviewing_history layout and binds its LinearLayout root, a
 * SlidingTabLayout and a NoScrollViewPager2. Both inflate overloads end in bind. bind looks up the
 * two children in order and throws NullPointerException naming the first one that is absent;
 * otherwise it passes both children to the private constructor.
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
import com.veldato.maiduidui.view.NoScrollViewPager2;

public final class ActivityHkviewingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout viewingTabs;

  @NonNull
  public final NoScrollViewPager2 viewpager;

  /**
   * The constructor is only reached from bind, after both children have been found.
   */
  private ActivityHkviewingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout viewingTabs, @NonNull NoScrollViewPager2 viewpager) {
    this.rootView = rootView;
    this.viewingTabs = viewingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHkviewingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHkviewingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned for bind to cast. Attaching
    // happens afterwards via addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hkviewing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHkviewingHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // The tabs are checked first. If both views are missing, the message names viewing_tabs.
      id = R.id.viewing_tabs;
      SlidingTabLayout viewingTabs = ViewBindings.findChildViewById(rootView, id);
      if (viewingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups have passed.
      return new ActivityHkviewingHistoryBinding((LinearLayout) rootView, viewingTabs, viewpager);
    }
    // getResourceName converts the last assigned id into a package:id/entry string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
