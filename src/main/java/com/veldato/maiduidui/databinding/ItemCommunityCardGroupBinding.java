/*
 * Binds the community group card layout, with a ConstraintLayout root and five child views, to
 * typed final fields. The two inflate methods create the tree and pass it to bind, while bind
 * alone serves a tree that already exists. Every child is resolved before construction, so a
 * returned binding never holds a null field, and a layout that lacks any of the ids makes bind
 * throw instead.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemCommunityCardGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgGroupHead;

  @NonNull
  public final RatioImageView imgGroupHead;

  @NonNull
  public final View imgGroupHeadBorder;

  @NonNull
  public final TextView tvDiscussNum;

  @NonNull
  public final TextView tvGroupName;

  private ItemCommunityCardGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgGroupHead, @NonNull RatioImageView imgGroupHead,
      @NonNull View imgGroupHeadBorder, @NonNull TextView tvDiscussNum,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.bgGroupHead = bgGroupHead;
    this.imgGroupHead = imgGroupHead;
    this.imgGroupHeadBorder = imgGroupHeadBorder;
    this.tvDiscussNum = tvDiscussNum;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens afterwards through addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCardGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // The checks run top to bottom. If img_group_head and tv_group_name were both missing, the
    // loop stops at img_group_head, and that is the id the exception names.
    missingId: {
      id = R.id.bg_group_head;
      View bgGroupHead = ViewBindings.findChildViewById(rootView, id);
      if (bgGroupHead == null) {
        break missingId;
      }

      id = R.id.img_group_head;
      RatioImageView imgGroupHead = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupHead == null) {
        break missingId;
      }

      id = R.id.img_group_head_border;
      View imgGroupHeadBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupHeadBorder == null) {
        break missingId;
      }

      id = R.id.tv_discuss_num;
      TextView tvDiscussNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussNum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ItemCommunityCardGroupBinding((ConstraintLayout) rootView, bgGroupHead,
          imgGroupHead, imgGroupHeadBorder, tvDiscussNum, tvGroupName);
    }
    // Turns the numeric id left in id into its resource name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
