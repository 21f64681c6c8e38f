/*
 * Holds typed references to the views of the item_new_recommend_special_small layout, whose root
 * is a LogFrameLayout. inflate builds the layout and hands its root to bind. bind looks up seven
 * child views by id in a fixed order and builds the binding only when all are found. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.LogFrameLayout;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemNewRecommendSpecialSmallBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  @NonNull
  public final TextView bigSpecialItemTextview;

  @NonNull
  public final RelativeLayout contentContainerView;

  @NonNull
  public final ListGifImageView img;

  /**
   * Unlike the big item binding, logView here is a child of the root found under R.id.logView. It
   * is therefore a different view from getRoot().
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final ImageView specialThemeFlagView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewTitleTopLine;

  private ItemNewRecommendSpecialSmallBinding(@NonNull LogFrameLayout rootView,
      @NonNull TextView bigSpecialItemTextview, @NonNull RelativeLayout contentContainerView,
      @NonNull ListGifImageView img, @NonNull LogLinearLayout logView,
      @NonNull ImageView specialThemeFlagView, @NonNull TextView textTitle,
      @NonNull View viewTitleTopLine) {
    this.rootView = rootView;
    this.bigSpecialItemTextview = bigSpecialItemTextview;
    this.contentContainerView = contentContainerView;
    this.img = img;
    this.logView = logView;
    this.specialThemeFlagView = specialThemeFlagView;
    this.textTitle = textTitle;
    this.viewTitleTopLine = viewTitleTopLine;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendSpecialSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams for the root. It must be non-null when attachToParent is
   * true, since addView is called on it.
   */
  @NonNull
  public static ItemNewRecommendSpecialSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_recommend_special_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LogFrameLayout. Otherwise the cast in the final constructor call
   * throws ClassCastException, even after every lookup has passed.
   */
  @NonNull
  public static ItemNewRecommendSpecialSmallBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id. For example, if img is
    // absent, id is R.id.img and the constructor is skipped.
    missingId: {
      id = R.id.big_special_item_textview;
      TextView bigSpecialItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (bigSpecialItemTextview == null) {
        break missingId;
      }

      id = R.id.content_container_view;
      RelativeLayout contentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerView == null) {
        break missingId;
      }

      id = R.id.img;
      ListGifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.logView;
      LogLinearLayout logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.special_theme_flag_view;
      ImageView specialThemeFlagView = ViewBindings.findChildViewById(rootView, id);
      if (specialThemeFlagView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_title_top_line;
      View viewTitleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleTopLine == null) {
        break missingId;
      }

      return new ItemNewRecommendSpecialSmallBinding((LogFrameLayout) rootView, bigSpecialItemTextview, contentContainerView, img, logView, specialThemeFlagView, textTitle, viewTitleTopLine);
    }
    // The id left by the failed lookup becomes a resource name, such as one ending in id/img,
    // which the thrown message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
