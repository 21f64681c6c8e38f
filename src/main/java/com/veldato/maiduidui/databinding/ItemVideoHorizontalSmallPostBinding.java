/*
 * Binds the item_video_horizontal_small_post layout, a ConstraintLayout root, to twelve typed
 * children. These are the cover area and its images, the user's CircleImageView, the name and
 * content containers, three text views and a plain View. Both inflate overloads inflate the
 * layout, optionally add it to the given parent, and pass the root to bind. bind looks up the
 * twelve children in declaration order. If any is missing it throws NullPointerException with that
 * child's resource name. Otherwise it passes all twelve children to the private constructor, so
 * every public field of a built instance refers to a view inside this root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

public final class ItemVideoHorizontalSmallPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icVipPeople;

  @NonNull
  public final AppCompatImageView imgPostBgLeft;

  @NonNull
  public final ImageView imgPostCover;

  @NonNull
  public final ImageView imgPostVideoPlay;

  @NonNull
  public final CircleImageView imgUserLogo;

  @NonNull
  public final FastRatioFrameLayout layoutCover;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutRolePostContent;

  @NonNull
  public final TextView textPostContent;

  @NonNull
  public final TextView textRoleName;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final View viewEndLive;

  /**
   * The constructor is private and only bind calls it, so each field has passed its null check
   * before assignment.
   */
  private ItemVideoHorizontalSmallPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icVipPeople, @NonNull AppCompatImageView imgPostBgLeft,
      @NonNull ImageView imgPostCover, @NonNull ImageView imgPostVideoPlay,
      @NonNull CircleImageView imgUserLogo, @NonNull FastRatioFrameLayout layoutCover,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutRolePostContent,
      @NonNull TextView textPostContent, @NonNull TextView textRoleName,
      @NonNull TextView textUserName, @NonNull View viewEndLive) {
    this.rootView = rootView;
    this.icVipPeople = icVipPeople;
    this.imgPostBgLeft = imgPostBgLeft;
    this.imgPostCover = imgPostCover;
    this.imgPostVideoPlay = imgPostVideoPlay;
    this.imgUserLogo = imgUserLogo;
    this.layoutCover = layoutCover;
    this.layoutName = layoutName;
    this.layoutRolePostContent = layoutRolePostContent;
    this.textPostContent = textPostContent;
    this.textRoleName = textRoleName;
    this.textUserName = textUserName;
    this.viewEndLive = viewEndLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoHorizontalSmallPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoHorizontalSmallPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When a parent is given, it is used only to build the
    // root's layout params, and the add happens below only on request.
    View root = inflater.inflate(R.layout.item_video_horizontal_small_post, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoHorizontalSmallPostBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves the block through break, skipping the constructor call, and id keeps
    // the value of that lookup for the error below.
    missingId: {
      id = R.id.ic_vip_people;
      ImageView icVipPeople = ViewBindings.findChildViewById(rootView, id);
      if (icVipPeople == null) {
        break missingId;
      }

      id = R.id.img_post_bg_left;
      // findChildViewById returns whatever type the variable asks for. If the child with this id
      // has an unrelated class, the assignment throws ClassCastException instead of the
      // missing-view error.
      AppCompatImageView imgPostBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgPostBgLeft == null) {
        break missingId;
      }

      id = R.id.img_post_cover;
      ImageView imgPostCover = ViewBindings.findChildViewById(rootView, id);
      if (imgPostCover == null) {
        break missingId;
      }

      id = R.id.img_post_video_play;
      ImageView imgPostVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPostVideoPlay == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FastRatioFrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_role_post_content;
      LinearLayout layoutRolePostContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRolePostContent == null) {
        break missingId;
      }

      id = R.id.text_post_content;
      TextView textPostContent = ViewBindings.findChildViewById(rootView, id);
      if (textPostContent == null) {
        break missingId;
      }

      id = R.id.text_role_name;
      TextView textRoleName = ViewBindings.findChildViewById(rootView, id);
      if (textRoleName == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.view_end_live;
      View viewEndLive = ViewBindings.findChildViewById(rootView, id);
      if (viewEndLive == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve children are found, so a wrong root type
      // surfaces after the lookups rather than before them.
      return new ItemVideoHorizontalSmallPostBinding((ConstraintLayout) rootView, icVipPeople,
          imgPostBgLeft, imgPostCover, imgPostVideoPlay, imgUserLogo, layoutCover, layoutName,
          layoutRolePostContent, textPostContent, textRoleName, textUserName, viewEndLive);
    }
    // For example, if text_role_name were absent but every child before it existed, ten lookups
    // would pass, and id would name text_role_name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
