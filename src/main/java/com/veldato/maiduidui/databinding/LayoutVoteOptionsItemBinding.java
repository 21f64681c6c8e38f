/*
 * Wraps one inflated vote-option row so callers reach its two text inputs, two delete icons,
 * image, upload label and image frame through typed fields instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves each child by ID once and builds the instance
 * through the private constructor; getRoot then returns the row's root LinearLayout. A layout that
 * lacks any of the seven child IDs never yields a binding, because bind throws first.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.ClipControlEditText;

/**
 * Instances come only from bind, so every field is non-null and refers to a view found under the
 * same root when the binding was made; later changes to the tree are not reflected.
 */
public final class LayoutVoteOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ClipControlEditText etResult;

  @NonNull
  public final EditText etVoteDescription;

  @NonNull
  public final ImageView ivVoteItemDelete;

  @NonNull
  public final FastRatioImageView2 ivVoteItemImage;

  @NonNull
  public final ImageView ivVoteItemImageDelete;

  @NonNull
  public final TextView tvVoteItemUploadImage;

  @NonNull
  public final FrameLayout voteItemFlImage;

  private LayoutVoteOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ClipControlEditText etResult,
      @NonNull EditText etVoteDescription, @NonNull ImageView ivVoteItemDelete,
      @NonNull FastRatioImageView2 ivVoteItemImage, @NonNull ImageView ivVoteItemImageDelete,
      @NonNull TextView tvVoteItemUploadImage, @NonNull FrameLayout voteItemFlImage) {
    this.rootView = rootView;
    this.container = container;
    this.etResult = etResult;
    this.etVoteDescription = etVoteDescription;
    this.ivVoteItemDelete = ivVoteItemDelete;
    this.ivVoteItemImage = ivVoteItemImage;
    this.ivVoteItemImageDelete = ivVoteItemImageDelete;
    this.tvVoteItemUploadImage = tvVoteItemUploadImage;
    this.voteItemFlImage = voteItemFlImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams;
    // the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build LayoutParams that suit
    // parent, while the attach itself happens in the next step.
    View root = inflater.inflate(R.layout.layout_vote_options_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteOptionsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a lookup fails and the block is left, it still holds
    // the ID that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path; only a complete set of views
    // reaches the return.
    missingId: {
      // Casts the root rather than searching for it; a root of another type throws
      // ClassCastException here, before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.et_result;
      ClipControlEditText etResult = (ClipControlEditText) ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.et_vote_description;
      EditText etVoteDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVoteDescription == null) {
        break missingId;
      }

      id = R.id.iv_vote_item_delete;
      ImageView ivVoteItemDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoteItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_vote_item_image;
      FastRatioImageView2 ivVoteItemImage = (FastRatioImageView2) ViewBindings.findChildViewById(rootView, id);
      if (ivVoteItemImage == null) {
        break missingId;
      }

      id = R.id.iv_vote_item_image_delete;
      ImageView ivVoteItemImageDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoteItemImageDelete == null) {
        break missingId;
      }

      id = R.id.tv_vote_item_upload_image;
      TextView tvVoteItemUploadImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoteItemUploadImage == null) {
        break missingId;
      }

      id = R.id.vote_item_fl_image;
      FrameLayout voteItemFlImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (voteItemFlImage == null) {
        break missingId;
      }

      return new LayoutVoteOptionsItemBinding((LinearLayout) rootView, container, etResult,
          etVoteDescription, ivVoteItemDelete, ivVoteItemImage, ivVoteItemImageDelete,
          tvVoteItemUploadImage, voteItemFlImage);
    }
    // Turns the numeric ID into its resource name; if et_result were absent, the message would
    // carry the name for R.id.et_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
