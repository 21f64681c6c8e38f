/*
 * Binds the fragment_test_scroll2 layout, whose root is a LinearLayout, to typed fields for three
 * child views: the head LinearLayout, a HeadListScrollView2 and a ViewPager. inflate creates the
 * tree and passes its root to bind. bind looks the children up in that order and throws on the
 * first one missing.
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
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.HeadListScrollView2;

public final class FragmentTestScroll2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final HeadListScrollView2 headScrollView2;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTestScroll2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout head,
      @NonNull HeadListScrollView2 headScrollView2, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.head = head;
    this.headScrollView2 = headScrollView2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestScroll2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestScroll2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params,
    // and manual attaching keeps the layout root, not the parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_test_scroll2, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestScroll2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // id is set before each lookup, so after a break it names the missing view. Example: if
    // head_scroll_view2 is absent, head is found, id holds R.id.head_scroll_view2, and the message
    // names it.
    missingId: {
      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_scroll_view2;
      HeadListScrollView2 headScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (headScrollView2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTestScroll2Binding((LinearLayout) rootView, head, headScrollView2,
          viewPager);
    }
    // The numeric id becomes its full resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
