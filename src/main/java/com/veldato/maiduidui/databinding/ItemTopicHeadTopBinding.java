/*
 * Binds the item_topic_head_top layout, holding fourteen of its child views as public final fields
 * next to the root. Either inflate overload creates the tree and delegates to bind, which resolves
 * each ID in a fixed order and stops at the first one it cannot find. On a miss it throws a
 * NullPointerException carrying that ID's resource name, so no binding is ever built with a null
 * field. The fields are assigned once in the private constructor and never change afterwards.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class ItemTopicHeadTopBinding implements ViewBinding {
  /**
   * Root LinearLayout, returned by getRoot; the other fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdmin;

  @NonNull
  public final ImageView itemTopMore;

  @NonNull
  public final LinearLayout layoutToPlay;

  @NonNull
  public final VipCircleImageView logo;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LinearLayout tagShowLayout;

  @NonNull
  public final TextView textChoice;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToPlay;

  @NonNull
  public final TextView textTop;

  /**
   * Typed as plain View, so any view class placed under this ID in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View whiteSeparateView;

  /**
   * Private; bind is the only path that creates an instance, and it supplies only views it has
   * already checked.
   */
  private ItemTopicHeadTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAdmin,
      @NonNull ImageView itemTopMore, @NonNull LinearLayout layoutToPlay,
      @NonNull VipCircleImageView logo, @NonNull RelativeLayout rlTop,
      @NonNull LinearLayout tagShowLayout, @NonNull TextView textChoice,
      @NonNull TextView textContent, @NonNull TextView textName, @NonNull TextView textTime,
      @NonNull TextView textTitle, @NonNull TextView textToPlay, @NonNull TextView textTop,
      @NonNull View whiteSeparateView) {
    this.rootView = rootView;
    this.imgAdmin = imgAdmin;
    this.itemTopMore = itemTopMore;
    this.layoutToPlay = layoutToPlay;
    this.logo = logo;
    this.rlTop = rlTop;
    this.tagShowLayout = tagShowLayout;
    this.textChoice = textChoice;
    this.textContent = textContent;
    this.textName = textName;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textToPlay = textToPlay;
    this.textTop = textTop;
    this.whiteSeparateView = whiteSeparateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicHeadTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view: no parent is given, so nothing is attached and no parent-specific
    // layout params are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicHeadTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches manually below, so the returned root is
    // always the inflated view itself and never the parent.
    View root = inflater.inflate(R.layout.item_topic_head_top, parent, false);
    // When this is true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicHeadTopBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the failing view for the
    // exception message.
    int id;
    // A lookup that returns null breaks out of this labeled block, which skips the return and goes
    // straight to the throw. The order of the checks decides which missing ID is reported.
    missingId: {
      id = R.id.img_admin;
      ImageView imgAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgAdmin == null) {
        break missingId;
      }

      id = R.id.item_top_more;
      ImageView itemTopMore = ViewBindings.findChildViewById(rootView, id);
      if (itemTopMore == null) {
        break missingId;
      }

      id = R.id.layout_to_play;
      LinearLayout layoutToPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutToPlay == null) {
        break missingId;
      }

      id = R.id.logo;
      // The lookup's result type comes from the variable, so a view of another class under the
      // logo ID fails with ClassCastException instead of returning null.
      VipCircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tagShowLayout;
      LinearLayout tagShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagShowLayout == null) {
        break missingId;
      }

      id = R.id.textChoice;
      TextView textChoice = ViewBindings.findChildViewById(rootView, id);
      if (textChoice == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_to_play;
      TextView textToPlay = ViewBindings.findChildViewById(rootView, id);
      if (textToPlay == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.white_separate_view;
      View whiteSeparateView = ViewBindings.findChildViewById(rootView, id);
      if (whiteSeparateView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; otherwise this line
      // throws ClassCastException.
      return new ItemTopicHeadTopBinding((LinearLayout) rootView, imgAdmin, itemTopMore,
          layoutToPlay, logo, rlTop, tagShowLayout, textChoice, textContent, textName, textTime,
          textTitle, textToPlay, textTop, whiteSeparateView);
    }
    // Runs only after a break; getResourceName turns the int ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
