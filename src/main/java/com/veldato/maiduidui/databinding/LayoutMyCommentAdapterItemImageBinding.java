/*
 * Binds the image comment item layout by resolving fourteen required children of a LinearLayout
 * root and exposing them as final fields. Most children come in sets named by the suffixes one,
 * one_wrap, two and three. Each set has a RelativeLayout, a RatioImageView and an ImageView. The
 * three set also has a TextView, and one ListGifImageView stands apart from the sets. Every
 * inflate path ends in bind, which either returns a binding with all fields filled or throws
 * before any binding exists.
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
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutMyCommentAdapterItemImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The gifFlagView and pictureImageview fields share the suffixes One, OneWrap, Two and Three
   * with the typePictureLayout fields, and each suffix marks one set.
   */
  @NonNull
  public final ImageView gifFlagViewOne;

  @NonNull
  public final ImageView gifFlagViewOneWrap;

  @NonNull
  public final ImageView gifFlagViewThree;

  @NonNull
  public final ImageView gifFlagViewTwo;

  /**
   * Only the Three set has a matching TextView; the other sets have none.
   */
  @NonNull
  public final TextView imageSizeViewThree;

  @NonNull
  public final RatioImageView pictureImageviewOne;

  @NonNull
  public final RatioImageView pictureImageviewOneWrap;

  @NonNull
  public final RatioImageView pictureImageviewThree;

  @NonNull
  public final RatioImageView pictureImageviewTwo;

  /**
   * Unlike the other picture fields, this one is held as a ListGifImageView and has no gif flag or
   * container partner.
   */
  @NonNull
  public final ListGifImageView typePictureLayoutBigFace;

  @NonNull
  public final RelativeLayout typePictureLayoutOne;

  @NonNull
  public final RelativeLayout typePictureLayoutOneWrap;

  @NonNull
  public final RelativeLayout typePictureLayoutThree;

  @NonNull
  public final RelativeLayout typePictureLayoutTwo;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have succeeded.
   */
  private LayoutMyCommentAdapterItemImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gifFlagViewOne, @NonNull ImageView gifFlagViewOneWrap,
      @NonNull ImageView gifFlagViewThree, @NonNull ImageView gifFlagViewTwo,
      @NonNull TextView imageSizeViewThree, @NonNull RatioImageView pictureImageviewOne,
      @NonNull RatioImageView pictureImageviewOneWrap, @NonNull RatioImageView pictureImageviewThree,
      @NonNull RatioImageView pictureImageviewTwo, @NonNull ListGifImageView typePictureLayoutBigFace,
      @NonNull RelativeLayout typePictureLayoutOne, @NonNull RelativeLayout typePictureLayoutOneWrap,
      @NonNull RelativeLayout typePictureLayoutThree, @NonNull RelativeLayout typePictureLayoutTwo) {
    this.rootView = rootView;
    this.gifFlagViewOne = gifFlagViewOne;
    this.gifFlagViewOneWrap = gifFlagViewOneWrap;
    this.gifFlagViewThree = gifFlagViewThree;
    this.gifFlagViewTwo = gifFlagViewTwo;
    this.imageSizeViewThree = imageSizeViewThree;
    this.pictureImageviewOne = pictureImageviewOne;
    this.pictureImageviewOneWrap = pictureImageviewOneWrap;
    this.pictureImageviewThree = pictureImageviewThree;
    this.pictureImageviewTwo = pictureImageviewTwo;
    this.typePictureLayoutBigFace = typePictureLayoutBigFace;
    this.typePictureLayoutOne = typePictureLayoutOne;
    this.typePictureLayoutOneWrap = typePictureLayoutOneWrap;
    this.typePictureLayoutThree = typePictureLayoutThree;
    this.typePictureLayoutTwo = typePictureLayoutTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is neither attached nor given layout parameters
   * derived from a parent.
   */
  @NonNull
  public static LayoutMyCommentAdapterItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. The root is attached through addView only when
   * attachToParent is true, and it still goes through bind either way.
   */
  @NonNull
  public static LayoutMyCommentAdapterItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_comment_adapter_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCommentAdapterItemImageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it holds the ID that failed. Lookups run in
    // the order below and stop at the first miss: if picture_imageview_two and
    // type_picture_layout_one are both absent, only picture_imageview_two is reported.
    int id;
    missingId: {
      id = R.id.gif_flag_view_one;
      // Each found view is cast to the local variable's type when it is assigned. A view of the
      // wrong class under a correct ID therefore throws ClassCastException rather than taking the
      // missing-ID path.
      ImageView gifFlagViewOne = ViewBindings.findChildViewById(rootView, id);
      if (gifFlagViewOne == null) {
        break missingId;
      }

      id = R.id.gif_flag_view_one_wrap;
      ImageView gifFlagViewOneWrap = ViewBindings.findChildViewById(rootView, id);
      if (gifFlagViewOneWrap == null) {
        break missingId;
      }

      id = R.id.gif_flag_view_three;
      ImageView gifFlagViewThree = ViewBindings.findChildViewById(rootView, id);
      if (gifFlagViewThree == null) {
        break missingId;
      }

      id = R.id.gif_flag_view_two;
      ImageView gifFlagViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (gifFlagViewTwo == null) {
        break missingId;
      }

      id = R.id.image_size_view_three;
      TextView imageSizeViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeViewThree == null) {
        break missingId;
      }

      id = R.id.picture_imageview_one;
      RatioImageView pictureImageviewOne = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageviewOne == null) {
        break missingId;
      }

      id = R.id.picture_imageview_one_wrap;
      RatioImageView pictureImageviewOneWrap = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageviewOneWrap == null) {
        break missingId;
      }

      id = R.id.picture_imageview_three;
      RatioImageView pictureImageviewThree = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageviewThree == null) {
        break missingId;
      }

      id = R.id.picture_imageview_two;
      RatioImageView pictureImageviewTwo = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageviewTwo == null) {
        break missingId;
      }

      id = R.id.type_picture_layout_big_face;
      ListGifImageView typePictureLayoutBigFace = ViewBindings.findChildViewById(rootView, id);
      if (typePictureLayoutBigFace == null) {
        break missingId;
      }

      id = R.id.type_picture_layout_one;
      RelativeLayout typePictureLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (typePictureLayoutOne == null) {
        break missingId;
      }

      id = R.id.type_picture_layout_one_wrap;
      RelativeLayout typePictureLayoutOneWrap = ViewBindings.findChildViewById(rootView, id);
      if (typePictureLayoutOneWrap == null) {
        break missingId;
      }

      id = R.id.type_picture_layout_three;
      RelativeLayout typePictureLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (typePictureLayoutThree == null) {
        break missingId;
      }

      id = R.id.type_picture_layout_two;
      RelativeLayout typePictureLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (typePictureLayoutTwo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root cast requires the view
      // passed to bind to be a LinearLayout.
      return new LayoutMyCommentAdapterItemImageBinding((LinearLayout) rootView, gifFlagViewOne,
          gifFlagViewOneWrap, gifFlagViewThree, gifFlagViewTwo, imageSizeViewThree,
          pictureImageviewOne, pictureImageviewOneWrap, pictureImageviewThree, pictureImageviewTwo,
          typePictureLayoutBigFace, typePictureLayoutOne, typePictureLayoutOneWrap,
          typePictureLayoutThree, typePictureLayoutTwo);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
