/*
 * Holds typed references to the views of the item_live_beauty_effect layout, so callers reach its
 * four RelativeLayout containers, four ImageViews, four SeekBars and four TextViews without
 * repeated lookups. Both inflate overloads build the view tree from that layout and hand it to
 * bind. bind looks up each required child by ID, in field order, and either builds the binding or
 * throws with the resource name of the first ID it could not find. Every field is final and is set
 * once in the private constructor, so one binding always describes one fixed tree. The root must
 * be a ConstraintLayout, because bind casts it without a check.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemLiveBeautyEffectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object that flContainer holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout caitanerBeauty;

  @NonNull
  public final RelativeLayout caitanerBigEyes;

  @NonNull
  public final RelativeLayout caitanerWhite;

  @NonNull
  public final RelativeLayout containerReduce;

  /**
   * Not looked up by ID: bind stores the root itself here, so flContainer and getRoot() return one
   * object.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageView ivBigEyes;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivReduceFace;

  @NonNull
  public final ImageView ivWhiteFace;

  @NonNull
  public final SeekBar sbBeauty;

  @NonNull
  public final SeekBar sbBigEyes;

  @NonNull
  public final SeekBar sbReduceFace;

  @NonNull
  public final SeekBar sbWhiteFace;

  @NonNull
  public final TextView tvBeautyFace;

  @NonNull
  public final TextView tvBigEyes;

  @NonNull
  public final TextView tvReduceFace;

  @NonNull
  public final TextView tvWhiteFace;

  /**
   * Only bind calls this, and only after every lookup has found its view, so no argument arrives
   * as null.
   */
  private ItemLiveBeautyEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout caitanerBeauty, @NonNull RelativeLayout caitanerBigEyes,
      @NonNull RelativeLayout caitanerWhite, @NonNull RelativeLayout containerReduce,
      @NonNull ConstraintLayout flContainer, @NonNull ImageView ivBigEyes,
      @NonNull ImageView ivFace, @NonNull ImageView ivReduceFace, @NonNull ImageView ivWhiteFace,
      @NonNull SeekBar sbBeauty, @NonNull SeekBar sbBigEyes, @NonNull SeekBar sbReduceFace,
      @NonNull SeekBar sbWhiteFace, @NonNull TextView tvBeautyFace, @NonNull TextView tvBigEyes,
      @NonNull TextView tvReduceFace, @NonNull TextView tvWhiteFace) {
    this.rootView = rootView;
    this.caitanerBeauty = caitanerBeauty;
    this.caitanerBigEyes = caitanerBigEyes;
    this.caitanerWhite = caitanerWhite;
    this.containerReduce = containerReduce;
    this.flContainer = flContainer;
    this.ivBigEyes = ivBigEyes;
    this.ivFace = ivFace;
    this.ivReduceFace = ivReduceFace;
    this.ivWhiteFace = ivWhiteFace;
    this.sbBeauty = sbBeauty;
    this.sbBigEyes = sbBigEyes;
    this.sbReduceFace = sbReduceFace;
    this.sbWhiteFace = sbWhiteFace;
    this.tvBeautyFace = tvBeautyFace;
    this.tvBigEyes = tvBigEyes;
    this.tvReduceFace = tvReduceFace;
    this.tvWhiteFace = tvWhiteFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBeautyEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBeautyEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and a given parent only supplies layout params
    // for the root. Attaching, when asked for, happens in the next step, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_beauty_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemLiveBeautyEffectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      // Lookups run in field order, so the reported ID is the earliest missing one: if both
      // iv_face and tv_big_eyes are absent, the error names iv_face. The result is assigned to a
      // RelativeLayout variable, so a view of another type under this ID fails with a
      // ClassCastException instead of the missing-view error.
      id = R.id.caitaner_beauty;
      RelativeLayout caitanerBeauty = ViewBindings.findChildViewById(rootView, id);
      if (caitanerBeauty == null) {
        break missingId;
      }

      id = R.id.caitaner_big_eyes;
      RelativeLayout caitanerBigEyes = ViewBindings.findChildViewById(rootView, id);
      if (caitanerBigEyes == null) {
        break missingId;
      }

      id = R.id.caitaner_white;
      RelativeLayout caitanerWhite = ViewBindings.findChildViewById(rootView, id);
      if (caitanerWhite == null) {
        break missingId;
      }

      id = R.id.container_reduce;
      RelativeLayout containerReduce = ViewBindings.findChildViewById(rootView, id);
      if (containerReduce == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the four containers above were already found.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.iv_big_eyes;
      ImageView ivBigEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivBigEyes == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_reduce_face;
      ImageView ivReduceFace = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceFace == null) {
        break missingId;
      }

      id = R.id.iv_white_face;
      ImageView ivWhiteFace = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteFace == null) {
        break missingId;
      }

      id = R.id.sb_beauty;
      SeekBar sbBeauty = ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.sb_big_eyes;
      SeekBar sbBigEyes = ViewBindings.findChildViewById(rootView, id);
      if (sbBigEyes == null) {
        break missingId;
      }

      id = R.id.sb_reduce_face;
      SeekBar sbReduceFace = ViewBindings.findChildViewById(rootView, id);
      if (sbReduceFace == null) {
        break missingId;
      }

      id = R.id.sb_white_face;
      SeekBar sbWhiteFace = ViewBindings.findChildViewById(rootView, id);
      if (sbWhiteFace == null) {
        break missingId;
      }

      id = R.id.tv_beauty_face;
      TextView tvBeautyFace = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyFace == null) {
        break missingId;
      }

      id = R.id.tv_big_eyes;
      TextView tvBigEyes = ViewBindings.findChildViewById(rootView, id);
      if (tvBigEyes == null) {
        break missingId;
      }

      id = R.id.tv_reduce_face;
      TextView tvReduceFace = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceFace == null) {
        break missingId;
      }

      id = R.id.tv_white_face;
      TextView tvWhiteFace = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteFace == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is cast again for the
      // rootView field.
      return new ItemLiveBeautyEffectBinding((ConstraintLayout) rootView, caitanerBeauty,
          caitanerBigEyes, caitanerWhite, containerReduce, flContainer, ivBigEyes, ivFace,
          ivReduceFace, ivWhiteFace, sbBeauty, sbBigEyes, sbReduceFace, sbWhiteFace, tvBeautyFace,
          tvBigEyes, tvReduceFace, tvWhiteFace);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns that
    // number into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
