/*
 * Holds typed references to the views of one layout: a linear root, a header, a custom scroll
 * view, six ratio image views and a recycler view. `inflate` builds the view tree from the layout
 * resource, optionally adds it to the parent, and passes it to `bind`. `bind` looks up each child
 * by id in a fixed order and either builds the binding or throws, naming the id it could not find.
 * All fields are final and set once by the private constructor, so a binding only exists when
 * every view was found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.view.HeadListScrollView;

public final class FragmentTestScrollBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final HeadListScrollView headScrollView;

  @NonNull
  public final FastRatioImageView img1;

  @NonNull
  public final FastRatioImageView img2;

  @NonNull
  public final FastRatioImageView img3;

  @NonNull
  public final FastRatioImageView img4;

  @NonNull
  public final FastRatioImageView img5;

  @NonNull
  public final FastRatioImageView img6;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Only `bind` calls this, after every lookup has succeeded.
   */
  private FragmentTestScrollBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout head,
      @NonNull HeadListScrollView headScrollView, @NonNull FastRatioImageView img1,
      @NonNull FastRatioImageView img2, @NonNull FastRatioImageView img3,
      @NonNull FastRatioImageView img4, @NonNull FastRatioImageView img5,
      @NonNull FastRatioImageView img6, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.head = head;
    this.headScrollView = headScrollView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the returned view is the layout's own
    // root and not the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_test_scroll, parent, false);
    if (attachToParent) {
      // `parent` must be non-null when `attachToParent` is true, or this throws.
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentTestScrollBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // `id` always holds the id of the lookup in progress. Any break jumps past the return with
    // that id still set.
    missingId: {
      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_scroll_view;
      HeadListScrollView headScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headScrollView == null) {
        break missingId;
      }

      id = R.id.img_1;
      FastRatioImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      FastRatioImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      FastRatioImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      FastRatioImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img_5;
      FastRatioImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img_6;
      FastRatioImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Assumes the root is a `LinearLayout`; a root of another type fails this cast.
      return new FragmentTestScrollBinding((LinearLayout) rootView, head, headScrollView, img1,
          img2, img3, img4, img5, img6, recycleView);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
