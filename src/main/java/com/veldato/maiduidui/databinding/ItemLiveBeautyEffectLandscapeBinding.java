/*
 * Holds typed references to the views of the item_live_beauty_effect_landscape layout: four
 * ConstraintLayout containers, four ImageViews, four SeekBars and four TextViews. It differs from
 * ItemLiveBeautyEffectBinding in two ways: the layout resource, and the ConstraintLayout type of
 * the four containers, which are RelativeLayout there. The IDs are the same in both. Both inflate
 * overloads build the tree from the landscape layout and pass it to bind. bind looks up each child
 * in field order and either builds the binding or throws with the name of the first ID that is
 * absent. All fields are final and are set once, so a binding never points at views from another
 * tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemLiveBeautyEffectLandscapeBinding implements ViewBinding {
  /**
   * Same object as flContainer; it is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout caitanerBeauty;

  @NonNull
  public final ConstraintLayout caitanerBigEyes;

  @NonNull
  public final ConstraintLayout caitanerWhite;

  @NonNull
  public final ConstraintLayout containerReduce;

  /**
   * Filled with the root itself rather than a child lookup, so it aliases getRoot().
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
   * Called only from bind, once all sixteen children have been found.
   */
  private ItemLiveBeautyEffectLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout caitanerBeauty, @NonNull ConstraintLayout caitanerBigEyes,
      @NonNull ConstraintLayout caitanerWhite, @NonNull ConstraintLayout containerReduce,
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
  public static ItemLiveBeautyEffectLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBeautyEffectLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only provides layout params. The addView below
    // attaches the root when asked, and that needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_live_beauty_effect_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemLiveBeautyEffectLandscapeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      // Checked first: if caitaner_beauty and a later view are both missing, caitaner_beauty is
      // the ID reported. The result must be a ConstraintLayout, so a RelativeLayout under this ID,
      // as in the portrait layout, throws ClassCastException at this assignment.
      id = R.id.caitaner_beauty;
      ConstraintLayout caitanerBeauty = ViewBindings.findChildViewById(rootView, id);
      if (caitanerBeauty == null) {
        break missingId;
      }

      id = R.id.caitaner_big_eyes;
      ConstraintLayout caitanerBigEyes = ViewBindings.findChildViewById(rootView, id);
      if (caitanerBigEyes == null) {
        break missingId;
      }

      id = R.id.caitaner_white;
      ConstraintLayout caitanerWhite = ViewBindings.findChildViewById(rootView, id);
      if (caitanerWhite == null) {
        break missingId;
      }

      id = R.id.container_reduce;
      ConstraintLayout containerReduce = ViewBindings.findChildViewById(rootView, id);
      if (containerReduce == null) {
        break missingId;
      }

      // Cast, not looked up; a root of any other type throws ClassCastException here, after the
      // four containers were found.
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

      // Reached only when no lookup came back null; rootView and flContainer receive the same cast
      // root.
      return new ItemLiveBeautyEffectLandscapeBinding((ConstraintLayout) rootView, caitanerBeauty,
          caitanerBigEyes, caitanerWhite, containerReduce, flContainer, ivBigEyes, ivFace,
          ivReduceFace, ivWhiteFace, sbBeauty, sbBigEyes, sbReduceFace, sbWhiteFace, tvBeautyFace,
          tvBigEyes, tvReduceFace, tvWhiteFace);
    }
    // getResourceName maps the numeric id of the failed lookup to its full resource name, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
