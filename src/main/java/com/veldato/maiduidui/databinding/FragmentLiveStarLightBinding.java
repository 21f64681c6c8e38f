/*
 * Binds the fragment_live_star_light layout: a LinearLayout root holding the layoutSelectAll and
 * layoutSelectNow groups, their TextView and View companions, and a ViewPager. inflate creates the
 * tree from the layout and optionally adds it to a parent, then bind resolves each child by ID and
 * builds the object only when all seven are found. Callers reach the views through the public
 * final fields and the root through getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;

public final class FragmentLiveStarLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSelectAll;

  @NonNull
  public final LinearLayout layoutSelectNow;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textSelectNow;

  @NonNull
  public final View viewSelectAll;

  @NonNull
  public final View viewSelectNow;

  @NonNull
  public final ViewPager viewpager;

  private FragmentLiveStarLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSelectAll, @NonNull LinearLayout layoutSelectNow,
      @NonNull TextView textSelectAll, @NonNull TextView textSelectNow,
      @NonNull View viewSelectAll, @NonNull View viewSelectNow, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutSelectNow = layoutSelectNow;
    this.textSelectAll = textSelectAll;
    this.textSelectNow = textSelectNow;
    this.viewSelectAll = viewSelectAll;
    this.viewSelectNow = viewSelectNow;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStarLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout parameters from, so the root
    // comes back without parent-derived LayoutParams, and since attachToParent is false the parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_star_light, parent, false);
    // Adding happens after inflation with attachToParent false, so the returned binding always
    // wraps the layout root, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStarLightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null; id then holds that view's ID, e.g.
    // if viewSelectNow is missing, id is R.id.viewSelectNow and the later viewpager lookup never
    // runs.
    missingId: {
      id = R.id.layoutSelectAll;
      LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutSelectNow;
      LinearLayout layoutSelectNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectNow == null) {
        break missingId;
      }

      id = R.id.textSelectAll;
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
        break missingId;
      }

      id = R.id.textSelectNow;
      TextView textSelectNow = ViewBindings.findChildViewById(rootView, id);
      if (textSelectNow == null) {
        break missingId;
      }

      id = R.id.viewSelectAll;
      View viewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectAll == null) {
        break missingId;
      }

      id = R.id.viewSelectNow;
      View viewSelectNow = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectNow == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast is not checked until here, so a layout whose top element is not a
      // LinearLayout throws ClassCastException only after all seven lookups succeed.
      return new FragmentLiveStarLightBinding((LinearLayout) rootView, layoutSelectAll,
          layoutSelectNow, textSelectAll, textSelectNow, viewSelectAll, viewSelectNow, viewpager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
