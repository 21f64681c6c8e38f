/*
 * Binds the test layout and exposes a title text, a top frame, a tab layout and a view pager. Both
 * inflate overloads end in bind, which looks up the four child ids in order. It stops at the first
 * one that is absent and throws a NullPointerException naming it. layoutRoot is the root view
 * itself, so it and getRoot() are the same LinearLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldato.maiduidui.R;

/**
 * This class contains references to views which ids are referenced in corresponding layout file.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTitle;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTitle,
      @NonNull LinearLayout layoutRoot, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout topFrame, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnTitle = btnTitle;
    this.layoutRoot = layoutRoot;
    this.tabLayout = tabLayout;
    this.topFrame = topFrame;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here. The root still comes back from bind
      // whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_title;
      TextView btnTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle == null) {
        break missingId;
      }

      // Taken from the root without a lookup. The cast throws ClassCastException if the root is
      // not a LinearLayout, before any later id is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_frame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, btnTitle, layoutRoot, tabLayout,
          topFrame, viewPager);
    }
    // Example: if btn_title and tab_layout exist but top_frame does not, id is R.id.top_frame here
    // and the view_pager check never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
