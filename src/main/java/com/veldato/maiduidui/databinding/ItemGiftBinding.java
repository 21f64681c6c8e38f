/*
 * Binds the item_gift layout's LinearLayout root to five typed children: a CircleImageView, an
 * SVGAImageView, two TextViews and a LiveGiftNumView. Both inflate overloads create the layout and
 * hand it to bind. bind resolves the ids in a fixed order and throws a NullPointerException naming
 * the first one that is absent.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.live.LiveGiftNumView;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView headView;

  /**
   * Typed as SVGAImageView rather than ImageView, so callers get that library's view type without
   * a cast.
   */
  @NonNull
  public final SVGAImageView imgGift;

  @NonNull
  public final TextView info;

  @NonNull
  public final LiveGiftNumView liveGiftNumView;

  @NonNull
  public final TextView name;

  private ItemGiftBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView headView,
      @NonNull SVGAImageView imgGift, @NonNull TextView info,
      @NonNull LiveGiftNumView liveGiftNumView, @NonNull TextView name) {
    this.rootView = rootView;
    this.headView = headView;
    this.imgGift = imgGift;
    this.info = info;
    this.liveGiftNumView = liveGiftNumView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, and a non-null parent only lends layout params; the addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves it on the first missing child; for
    // example, if the first four are found it names name.
    missingId: {
      id = R.id.headView;
      CircleImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.imgGift;
      SVGAImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.live_gift_num_view;
      LiveGiftNumView liveGiftNumView = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftNumView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemGiftBinding((LinearLayout) rootView, headView, imgGift, info, liveGiftNumView,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
