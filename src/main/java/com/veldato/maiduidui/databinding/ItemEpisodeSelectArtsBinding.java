/*
 * Binds the item_episode_select_arts layout, a ConstraintLayout holding a Guideline and two
 * mirrored sides, left and right, each with a LinearLayoutCompat, a RatioImageView, a tag image
 * and three text views for name, play count and VIP tag. bind looks up all thirteen child views by
 * id and keeps them in public final fields, so callers reach them without further lookups. Both
 * inflate overloads end in bind, and a missing view aborts binding with a NullPointerException
 * naming its id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemEpisodeSelectArtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gLine;

  @NonNull
  public final AppCompatImageView ivTagLeft;

  @NonNull
  public final AppCompatImageView ivTagRight;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final RatioImageView rivConverLeft;

  @NonNull
  public final RatioImageView rivConverRight;

  @NonNull
  public final AppCompatTextView tvNameLeft;

  @NonNull
  public final AppCompatTextView tvNameRight;

  @NonNull
  public final AppCompatTextView tvPlayCountLeft;

  @NonNull
  public final AppCompatTextView tvPlayCountRight;

  @NonNull
  public final AppCompatTextView tvVipTagLeft;

  @NonNull
  public final AppCompatTextView tvVipTagRight;

  /**
   * Receives views that bind has already checked for null; as the constructor is private and only
   * bind calls it, each field is set once and never holds null.
   */
  private ItemEpisodeSelectArtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gLine, @NonNull AppCompatImageView ivTagLeft,
      @NonNull AppCompatImageView ivTagRight, @NonNull LinearLayoutCompat llLeft,
      @NonNull LinearLayoutCompat llRight, @NonNull RatioImageView rivConverLeft,
      @NonNull RatioImageView rivConverRight, @NonNull AppCompatTextView tvNameLeft,
      @NonNull AppCompatTextView tvNameRight, @NonNull AppCompatTextView tvPlayCountLeft,
      @NonNull AppCompatTextView tvPlayCountRight, @NonNull AppCompatTextView tvVipTagLeft,
      @NonNull AppCompatTextView tvVipTagRight) {
    this.rootView = rootView;
    this.gLine = gLine;
    this.ivTagLeft = ivTagLeft;
    this.ivTagRight = ivTagRight;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.rivConverLeft = rivConverLeft;
    this.rivConverRight = rivConverRight;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
    this.tvPlayCountLeft = tvPlayCountLeft;
    this.tvPlayCountRight = tvPlayCountRight;
    this.tvVipTagLeft = tvVipTagLeft;
    this.tvVipTagRight = tvVipTagRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeSelectArtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeSelectArtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets parent supply layout params but returns the root itself;
    // addView then attaches it only when asked, and needs parent non-null in that case.
    View root = inflater.inflate(R.layout.item_episode_select_arts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeSelectArtsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each lookup assigns id first and breaks on null, so the block either returns a complete
    // binding or exits at the first missing view; ids after that one are never checked.
    missingId: {
      id = R.id.gLine;
      // findChildViewById searches below rootView, so an id set on the root itself is not matched;
      // a view with the right id but another class fails the implicit cast with
      // ClassCastException.
      Guideline gLine = ViewBindings.findChildViewById(rootView, id);
      if (gLine == null) {
        break missingId;
      }

      id = R.id.iv_tag_left;
      AppCompatImageView ivTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTagLeft == null) {
        break missingId;
      }

      id = R.id.iv_tag_right;
      AppCompatImageView ivTagRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRight == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.riv_conver_left;
      RatioImageView rivConverLeft = ViewBindings.findChildViewById(rootView, id);
      if (rivConverLeft == null) {
        break missingId;
      }

      id = R.id.riv_conver_right;
      RatioImageView rivConverRight = ViewBindings.findChildViewById(rootView, id);
      if (rivConverRight == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      AppCompatTextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      AppCompatTextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      id = R.id.tv_play_count_left;
      AppCompatTextView tvPlayCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_play_count_right;
      AppCompatTextView tvPlayCountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCountRight == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_left;
      AppCompatTextView tvVipTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagLeft == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_right;
      AppCompatTextView tvVipTagRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagRight == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all thirteen children were found.
      return new ItemEpisodeSelectArtsBinding((ConstraintLayout) rootView, gLine, ivTagLeft,
          ivTagRight, llLeft, llRight, rivConverLeft, rivConverRight, tvNameLeft, tvNameRight,
          tvPlayCountLeft, tvPlayCountRight, tvVipTagLeft, tvVipTagRight);
    }
    // Example: if tv_name_left is absent, the block breaks with id equal to R.id.tv_name_left and
    // getResourceName yields the full package:id/tv_name_left name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
