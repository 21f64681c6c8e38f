/*
 * Wraps one inflated item_hk_goods_viewing_record layout and keeps direct references to its root
 * and nine named child views, so callers can fill an item without repeated lookups. Both inflate
 * overloads build the view tree and then call bind, and bind can also be called on a tree that was
 * inflated elsewhere. bind resolves each child id in a fixed order and creates the object only
 * when all nine are present; otherwise it throws, so a partly bound object is never returned. All
 * fields are final, so a binding keeps pointing at the views it was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemHkGoodsViewingRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final RatioImageView img;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlMerchant;

  @NonNull
  public final TextView textMerchant;

  @NonNull
  public final TextView textOriginalPrice;

  @NonNull
  public final TextView textSellPrice;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View vCheckShadow;

  private ItemHkGoodsViewingRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView35, @NonNull RatioImageView img, @NonNull ImageView ivCheck,
      @NonNull RelativeLayout rlMerchant, @NonNull TextView textMerchant,
      @NonNull TextView textOriginalPrice, @NonNull TextView textSellPrice,
      @NonNull TextView textTitle, @NonNull View vCheckShadow) {
    this.rootView = rootView;
    this.imageView35 = imageView35;
    this.img = img;
    this.ivCheck = ivCheck;
    this.rlMerchant = rlMerchant;
    this.textMerchant = textMerchant;
    this.textOriginalPrice = textOriginalPrice;
    this.textSellPrice = textSellPrice;
    this.textTitle = textTitle;
    this.vCheckShadow = vCheckShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHkGoodsViewingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from;
    // use the three-argument form when the item goes into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHkGoodsViewingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent is passed only so the root's layout params
    // are built for that container. Attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_hk_goods_viewing_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHkGoodsViewingRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names the missing view and the code after the block can report it. The
    // lookups stop at the first gap: if both ivCheck and text_title were absent, only ivCheck
    // would be reported.
    missingId: {
      id = R.id.imageView35;
      ImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
      if (imageView35 == null) {
        break missingId;
      }

      id = R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rl_merchant;
      RelativeLayout rlMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rlMerchant == null) {
        break missingId;
      }

      id = R.id.text_merchant;
      TextView textMerchant = ViewBindings.findChildViewById(rootView, id);
      if (textMerchant == null) {
        break missingId;
      }

      id = R.id.text_originalPrice;
      TextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_sellPrice;
      TextView textSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (textSellPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vCheckShadow;
      View vCheckShadow = ViewBindings.findChildViewById(rootView, id);
      if (vCheckShadow == null) {
        break missingId;
      }

      return new ItemHkGoodsViewingRecordBinding((ConstraintLayout) rootView, imageView35, img,
          ivCheck, rlMerchant, textMerchant, textOriginalPrice, textSellPrice, textTitle,
          vCheckShadow);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the layout id that was not found, for example
    // the text_sellPrice entry when that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
