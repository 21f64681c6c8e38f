/*
 * Binds the item_gift_item layout, rooted in a RelativeLayout, to seven typed children: a
 * LinearLayout container, three ImageViews and three TextViews. Both inflate overloads funnel into
 * bind, which looks up each id in turn. It builds the object only when all seven exist and
 * otherwise throws a NullPointerException that names the first missing id.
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

public final class ItemGiftItemBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, unlike the LinearLayout roots of the other item layouts in
   * this package, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final ImageView imgDefault;

  /**
   * Shares its name with ItemGiftBinding's imgGift but is a plain ImageView here, so the two
   * bindings' fields are not interchangeable.
   */
  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final TextView textGiftName;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textPrice;

  private ItemGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout giftLayout,
      @NonNull ImageView imgDefault, @NonNull ImageView imgGift, @NonNull ImageView imgPrice,
      @NonNull TextView textGiftName, @NonNull TextView textNum, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.giftLayout = giftLayout;
    this.imgDefault = imgDefault;
    this.imgGift = imgGift;
    this.imgPrice = imgPrice;
    this.textGiftName = textGiftName;
    this.textNum = textNum;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; attaching is left to the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed here must be a RelativeLayout holding all seven ids, or the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  public static ItemGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.giftLayout;
      LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.imgDefault;
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      // Order sets which id the error names: if imgPrice and textNum are both absent, imgPrice is
      // reported.
      id = R.id.imgPrice;
      ImageView imgPrice = ViewBindings.findChildViewById(rootView, id);
      if (imgPrice == null) {
        break missingId;
      }

      id = R.id.textGiftName;
      TextView textGiftName = ViewBindings.findChildViewById(rootView, id);
      if (textGiftName == null) {
        break missingId;
      }

      id = R.id.textNum;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new ItemGiftItemBinding((RelativeLayout) rootView, giftLayout, imgDefault, imgGift,
          imgPrice, textGiftName, textNum, textPrice);
    }
    // Resolves the stored id back to its resource name so the exception message shows the readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
