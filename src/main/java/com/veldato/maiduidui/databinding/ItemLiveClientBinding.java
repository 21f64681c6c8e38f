/*
 * Binds the item_live_client layout, whose root is a LinearLayout, to five children found by ID: a
 * CircleImageView, an ImageView, an SVGAImageView, a FrameLayout and a TextView. The inflate
 * overloads build the tree from that layout and pass it to bind. bind looks up the children in
 * field order and either returns a binding that holds all five or throws with the name of the
 * first missing ID. No field other than rootView refers to the root, so it is reached only through
 * getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final ImageView imgTopHeadLevel;

  @NonNull
  public final SVGAImageView imgUserNobleIcon;

  @NonNull
  public final FrameLayout layoutUserValueCount;

  @NonNull
  public final TextView textUserValueCount;

  /**
   * Called only from bind, after each of the five lookups has returned a view.
   */
  private ItemLiveClientBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView headImage,
      @NonNull ImageView imgTopHeadLevel, @NonNull SVGAImageView imgUserNobleIcon,
      @NonNull FrameLayout layoutUserValueCount, @NonNull TextView textUserValueCount) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.imgTopHeadLevel = imgTopHeadLevel;
    this.imgUserNobleIcon = imgUserNobleIcon;
    this.layoutUserValueCount = layoutUserValueCount;
    this.textUserValueCount = textUserValueCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveClientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the addView below needs
    // it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveClientBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      // The first two IDs are camelCase and the last three are snake_case. Each R.id name here
      // must match the layout exactly, or the lookup fails.
      id = R.id.headImage;
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imgTopHeadLevel;
      ImageView imgTopHeadLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgTopHeadLevel == null) {
        break missingId;
      }

      id = R.id.img_user_noble_icon;
      // The view under this ID must be an SVGAImageView, or this assignment throws
      // ClassCastException instead of the missing-view error.
      SVGAImageView imgUserNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserNobleIcon == null) {
        break missingId;
      }

      id = R.id.layout_user_value_count;
      FrameLayout layoutUserValueCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserValueCount == null) {
        break missingId;
      }

      id = R.id.text_user_value_count;
      TextView textUserValueCount = ViewBindings.findChildViewById(rootView, id);
      if (textUserValueCount == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new ItemLiveClientBinding((LinearLayout) rootView, headImage, imgTopHeadLevel,
          imgUserNobleIcon, layoutUserValueCount, textUserValueCount);
    }
    // getResourceName turns the numeric ID of the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
