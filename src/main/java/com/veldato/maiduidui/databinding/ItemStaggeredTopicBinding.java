/*
 * Binds a topic card whose root is a FastRatioConstraintLayout2. The card holds four topic images,
 * four more images named ivRightTop, a title, a see-all text and a background view. inflate builds
 * the tree, optionally adds it to a parent, and hands the root to bind. bind finds all eleven
 * children and only then creates the holder, which keeps nothing but these final references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout2;

public final class ItemStaggeredTopicBinding implements ViewBinding {
  @NonNull
  private final FastRatioConstraintLayout2 rootView;

  @NonNull
  public final AppCompatImageView ivRightTopFour;

  @NonNull
  public final AppCompatImageView ivRightTopOne;

  @NonNull
  public final AppCompatImageView ivRightTopThr;

  @NonNull
  public final AppCompatImageView ivRightTopTwo;

  @NonNull
  public final AppCompatImageView topicFour;

  @NonNull
  public final AppCompatImageView topicOne;

  @NonNull
  public final AppCompatImageView topicThr;

  @NonNull
  public final AppCompatImageView topicTwo;

  /**
   * This field is typed as a plain TextView while the title is an AppCompatTextView. Only TextView
   * methods are available on it without a cast.
   */
  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The background is typed as a plain View, so only View methods apply, yet binding still fails
   * if it is missing.
   */
  @NonNull
  public final View vBg;

  private ItemStaggeredTopicBinding(@NonNull FastRatioConstraintLayout2 rootView,
      @NonNull AppCompatImageView ivRightTopFour, @NonNull AppCompatImageView ivRightTopOne,
      @NonNull AppCompatImageView ivRightTopThr, @NonNull AppCompatImageView ivRightTopTwo,
      @NonNull AppCompatImageView topicFour, @NonNull AppCompatImageView topicOne,
      @NonNull AppCompatImageView topicThr, @NonNull AppCompatImageView topicTwo,
      @NonNull TextView tvSeeAll, @NonNull AppCompatTextView tvTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivRightTopFour = ivRightTopFour;
    this.ivRightTopOne = ivRightTopOne;
    this.ivRightTopThr = ivRightTopThr;
    this.ivRightTopTwo = ivRightTopTwo;
    this.topicFour = topicFour;
    this.topicOne = topicOne;
    this.topicThr = topicThr;
    this.topicTwo = topicTwo;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FastRatioConstraintLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. It is attached in the next step when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_staggered_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredTopicBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the IDs: Four, One, Thr, Two, then the topic images,
      // then the texts and vBg. When several children are missing, the one reported is the
      // earliest in this order. For example, if topicOne and tvTitle are both absent, the message
      // names topicOne.
      id = R.id.ivRightTopFour;
      AppCompatImageView ivRightTopFour = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopFour == null) {
        break missingId;
      }

      id = R.id.ivRightTopOne;
      AppCompatImageView ivRightTopOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopOne == null) {
        break missingId;
      }

      id = R.id.ivRightTopThr;
      AppCompatImageView ivRightTopThr = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopThr == null) {
        break missingId;
      }

      id = R.id.ivRightTopTwo;
      AppCompatImageView ivRightTopTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopTwo == null) {
        break missingId;
      }

      id = R.id.topicFour;
      AppCompatImageView topicFour = ViewBindings.findChildViewById(rootView, id);
      if (topicFour == null) {
        break missingId;
      }

      id = R.id.topicOne;
      AppCompatImageView topicOne = ViewBindings.findChildViewById(rootView, id);
      if (topicOne == null) {
        break missingId;
      }

      id = R.id.topicThr;
      AppCompatImageView topicThr = ViewBindings.findChildViewById(rootView, id);
      if (topicThr == null) {
        break missingId;
      }

      id = R.id.topicTwo;
      AppCompatImageView topicTwo = ViewBindings.findChildViewById(rootView, id);
      if (topicTwo == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the root to be a FastRatioConstraintLayout2, otherwise it throws a
      // ClassCastException.
      return new ItemStaggeredTopicBinding((FastRatioConstraintLayout2) rootView, ivRightTopFour,
          ivRightTopOne, ivRightTopThr, ivRightTopTwo, topicFour, topicOne, topicThr, topicTwo,
          tvSeeAll, tvTitle, vBg);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
