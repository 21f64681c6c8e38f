/*
 * Holds typed references to the views of the view_pk_user_group layout: a LinearLayout root with
 * four ImageViews, one SVGAImageView and sixteen LivePKUserView slots split evenly between left
 * and right. Callers usually go through inflate, which builds the layout from
 * R.layout.view_pk_user_group and hands its root to bind; bind can also be called directly on a
 * tree already inflated from that layout. bind looks up every child by id in a fixed order. It
 * either returns a binding whose fields are all non-null or throws, naming the first id it could
 * not find. The fields are final, so a binding keeps the views it was bound to even if the tree is
 * changed later.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.live.LivePKUserView;

/**
 * PK用户分组布局
 */
public final class ViewPkUserGroupBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; its LinearLayout type is why bind casts the
   * view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ImageViews form left/right pairs: imgLeftMvp with imgRightMvp, and imgLeftPkLoser
   * with imgRightPkLoser. Each is bound from the snake_case id of the same name.
   */
  @NonNull
  public final ImageView imgLeftMvp;

  @NonNull
  public final ImageView imgLeftPkLoser;

  @NonNull
  public final ImageView imgRightMvp;

  @NonNull
  public final ImageView imgRightPkLoser;

  /**
   * The only SVGAImageView in the layout, looked up by R.id.img_svga_vs.
   */
  @NonNull
  public final SVGAImageView imgSvgaVs;

  /**
   * pkUserLeft1 to pkUserLeft8 map one-to-one to R.id.pk_user_left_1 through pk_user_left_8, so
   * the number in the field name matches the id suffix.
   */
  @NonNull
  public final LivePKUserView pkUserLeft1;

  @NonNull
  public final LivePKUserView pkUserLeft2;

  @NonNull
  public final LivePKUserView pkUserLeft3;

  @NonNull
  public final LivePKUserView pkUserLeft4;

  @NonNull
  public final LivePKUserView pkUserLeft5;

  @NonNull
  public final LivePKUserView pkUserLeft6;

  @NonNull
  public final LivePKUserView pkUserLeft7;

  @NonNull
  public final LivePKUserView pkUserLeft8;

  /**
   * pkUserRight1 to pkUserRight8 mirror the left slots, each taken from pk_user_right_N with the
   * same N.
   */
  @NonNull
  public final LivePKUserView pkUserRight1;

  @NonNull
  public final LivePKUserView pkUserRight2;

  @NonNull
  public final LivePKUserView pkUserRight3;

  @NonNull
  public final LivePKUserView pkUserRight4;

  @NonNull
  public final LivePKUserView pkUserRight5;

  @NonNull
  public final LivePKUserView pkUserRight6;

  @NonNull
  public final LivePKUserView pkUserRight7;

  @NonNull
  public final LivePKUserView pkUserRight8;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor only stores them.
   */
  private ViewPkUserGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLeftMvp,
      @NonNull ImageView imgLeftPkLoser, @NonNull ImageView imgRightMvp,
      @NonNull ImageView imgRightPkLoser, @NonNull SVGAImageView imgSvgaVs,
      @NonNull LivePKUserView pkUserLeft1, @NonNull LivePKUserView pkUserLeft2,
      @NonNull LivePKUserView pkUserLeft3, @NonNull LivePKUserView pkUserLeft4,
      @NonNull LivePKUserView pkUserLeft5, @NonNull LivePKUserView pkUserLeft6,
      @NonNull LivePKUserView pkUserLeft7, @NonNull LivePKUserView pkUserLeft8,
      @NonNull LivePKUserView pkUserRight1, @NonNull LivePKUserView pkUserRight2,
      @NonNull LivePKUserView pkUserRight3, @NonNull LivePKUserView pkUserRight4,
      @NonNull LivePKUserView pkUserRight5, @NonNull LivePKUserView pkUserRight6,
      @NonNull LivePKUserView pkUserRight7, @NonNull LivePKUserView pkUserRight8) {
    this.rootView = rootView;
    this.imgLeftMvp = imgLeftMvp;
    this.imgLeftPkLoser = imgLeftPkLoser;
    this.imgRightMvp = imgRightMvp;
    this.imgRightPkLoser = imgRightPkLoser;
    this.imgSvgaVs = imgSvgaVs;
    this.pkUserLeft1 = pkUserLeft1;
    this.pkUserLeft2 = pkUserLeft2;
    this.pkUserLeft3 = pkUserLeft3;
    this.pkUserLeft4 = pkUserLeft4;
    this.pkUserLeft5 = pkUserLeft5;
    this.pkUserLeft6 = pkUserLeft6;
    this.pkUserLeft7 = pkUserLeft7;
    this.pkUserLeft8 = pkUserLeft8;
    this.pkUserRight1 = pkUserRight1;
    this.pkUserRight2 = pkUserRight2;
    this.pkUserRight3 = pkUserRight3;
    this.pkUserRight4 = pkUserRight4;
    this.pkUserRight5 = pkUserRight5;
    this.pkUserRight6 = pkUserRight6;
    this.pkUserRight7 = pkUserRight7;
    this.pkUserRight8 = pkUserRight8;
  }

  /**
   * Returns the LinearLayout passed to bind, which is the inflated layout root and never the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params on the layout's root element are not applied and
   * nothing is attached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ViewPkUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout params suited to it. Attaching
   * is done here with addView instead of by the inflater, so root stays the inflated LinearLayout
   * that bind needs rather than the parent. A non-null parent is required whenever attachToParent
   * is true.
   */
  @NonNull
  public static ViewPkUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pk_user_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inside the missingId block, each step assigns id before its lookup, so a break leaves id
   * holding exactly the id that was not found, and later ids are never checked. The block returns
   * only when all twenty-one lookups succeed. rootView must be a LinearLayout, or the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static ViewPkUserGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_left_mvp;
      ImageView imgLeftMvp = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftMvp == null) {
        break missingId;
      }

      id = R.id.img_left_pk_loser;
      ImageView imgLeftPkLoser = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftPkLoser == null) {
        break missingId;
      }

      id = R.id.img_right_mvp;
      ImageView imgRightMvp = ViewBindings.findChildViewById(rootView, id);
      if (imgRightMvp == null) {
        break missingId;
      }

      id = R.id.img_right_pk_loser;
      ImageView imgRightPkLoser = ViewBindings.findChildViewById(rootView, id);
      if (imgRightPkLoser == null) {
        break missingId;
      }

      id = R.id.img_svga_vs;
      SVGAImageView imgSvgaVs = ViewBindings.findChildViewById(rootView, id);
      if (imgSvgaVs == null) {
        break missingId;
      }

      // The sixteen LivePKUserView lookups run left 1 to 8, then right 1 to 8, so when slots on
      // both sides are missing, a left id is reported.
      id = R.id.pk_user_left_1;
      LivePKUserView pkUserLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserLeft1 == null) {
        break missingId;
      }

      id = R.id.pk_user_left_2;
      LivePKUserView pkUserLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserLeft2 == null) {
        break missingId;
      }

      id = R.id.pk_user_left_3;
      LivePKUserView pkUserLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserLeft3 == null) {
        break missingId;
      }

      id = R.id.pk_user_left_4;
      LivePKUserView pkUserLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserLeft4 == null) {
        break missingId;
      }

      id = R.id.pk_user_left_5;
      LivePKUserView pkUserLeft5 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserLeft5 == null) {
        break missingId;
      }

      id = R.id.pk_user_left_6;
      LivePKUserView pkUserLeft6 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserLeft6 == null) {
        break missingId;
      }

      id = R.id.pk_user_left_7;
      LivePKUserView pkUserLeft7 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserLeft7 == null) {
        break missingId;
      }

      id = R.id.pk_user_left_8;
      LivePKUserView pkUserLeft8 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserLeft8 == null) {
        break missingId;
      }

      id = R.id.pk_user_right_1;
      LivePKUserView pkUserRight1 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserRight1 == null) {
        break missingId;
      }

      id = R.id.pk_user_right_2;
      LivePKUserView pkUserRight2 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserRight2 == null) {
        break missingId;
      }

      id = R.id.pk_user_right_3;
      LivePKUserView pkUserRight3 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserRight3 == null) {
        break missingId;
      }

      id = R.id.pk_user_right_4;
      LivePKUserView pkUserRight4 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserRight4 == null) {
        break missingId;
      }

      id = R.id.pk_user_right_5;
      LivePKUserView pkUserRight5 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserRight5 == null) {
        break missingId;
      }

      id = R.id.pk_user_right_6;
      LivePKUserView pkUserRight6 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserRight6 == null) {
        break missingId;
      }

      id = R.id.pk_user_right_7;
      LivePKUserView pkUserRight7 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserRight7 == null) {
        break missingId;
      }

      id = R.id.pk_user_right_8;
      LivePKUserView pkUserRight8 = ViewBindings.findChildViewById(rootView, id);
      if (pkUserRight8 == null) {
        break missingId;
      }

      return new ViewPkUserGroupBinding((LinearLayout) rootView, imgLeftMvp, imgLeftPkLoser,
          imgRightMvp, imgRightPkLoser, imgSvgaVs, pkUserLeft1, pkUserLeft2, pkUserLeft3,
          pkUserLeft4, pkUserLeft5, pkUserLeft6, pkUserLeft7, pkUserLeft8, pkUserRight1,
          pkUserRight2, pkUserRight3, pkUserRight4, pkUserRight5, pkUserRight6, pkUserRight7,
          pkUserRight8);
    }
    // Reached only through a break. For example, if img_left_mvp is found but img_left_pk_loser is
    // not, id here is R.id.img_left_pk_loser. The message then ends with the name getResourceName
    // returns for it, in package:type/entry form ending in id/img_left_pk_loser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
