/*
 * Wraps one inflated item layout whose root is a ConstraintLayout and keeps five of its
 * descendants in final fields: an image, a LinearLayout, and three TextViews. Both inflate
 * overloads and a direct call with an existing root end in bind. bind resolves every child by id
 * and returns the binding only when all five are present.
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

public final class LayoutItemSpecialThemeInfoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the supplied root to this type, so only
   * a ConstraintLayout root can produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImageview;

  @NonNull
  public final LinearLayout descriptLayout;

  @NonNull
  public final TextView descriptTextview;

  @NonNull
  public final TextView readNumTextview;

  @NonNull
  public final TextView titleTextview;

  private LayoutItemSpecialThemeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImageview, @NonNull LinearLayout descriptLayout,
      @NonNull TextView descriptTextview, @NonNull TextView readNumTextview,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bannerImageview = bannerImageview;
    this.descriptLayout = descriptLayout;
    this.descriptTextview = descriptTextview;
    this.readNumTextview = readNumTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build LayoutParams for
   * the root's layout attributes.
   */
  @NonNull
  public static LayoutItemSpecialThemeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSpecialThemeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. The attach flag is always
    // false here, so inflate returns the item root rather than the parent, and bind receives the
    // right view.
    View root = inflater.inflate(R.layout.layout_item_special_theme_info, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation, so a true attachToParent needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSpecialThemeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view that
    // was not found. For example, if the image is found but descript_layout is not, id equals
    // R.id.descript_layout and the later lookups never run.
    missingId: {
      id = R.id.banner_imageview;
      ImageView bannerImageview = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageview == null) {
        break missingId;
      }

      id = R.id.descript_layout;
      LinearLayout descriptLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptLayout == null) {
        break missingId;
      }

      id = R.id.descript_textview;
      TextView descriptTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptTextview == null) {
        break missingId;
      }

      id = R.id.read_num_textview;
      TextView readNumTextview = ViewBindings.findChildViewById(rootView, id);
      if (readNumTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast runs only after all five children are found; a root of another type fails here
      // with ClassCastException.
      return new LayoutItemSpecialThemeInfoBinding((ConstraintLayout) rootView, bannerImageview,
          descriptLayout, descriptTextview, readNumTextview, titleTextview);
    }
    // getResourceName turns the numeric id into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
