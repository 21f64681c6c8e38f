/*
 * Binds the item_mine_viewing_goods_history layout to typed view fields. inflate builds the tree
 * and passes its root to bind, which looks up five required children and hands them, with the
 * root, to the private constructor. Since bind is the only path to an instance, every public field
 * is non-null once one exists.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioRelativeLayout2;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemMineViewingGoodsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final RatioImageView img;

  @NonNull
  public final FastRatioRelativeLayout2 rlMerchant;

  @NonNull
  public final TextView textMerchant;

  @NonNull
  public final TextView textTitle;

  private ItemMineViewingGoodsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView35, @NonNull RatioImageView img,
      @NonNull FastRatioRelativeLayout2 rlMerchant, @NonNull TextView textMerchant,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageView35 = imageView35;
    this.img = img;
    this.rlMerchant = rlMerchant;
    this.textMerchant = textMerchant;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineViewingGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineViewingGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, not the parent; parent
    // still supplies layout params, and the attaching is done below.
    View root = inflater.inflate(R.layout.item_mine_viewing_goods_history, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineViewingGoodsHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id on the missing child;
    // if imageView35 is found but img is not, the error names img.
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

      id = R.id.rl_merchant;
      FastRatioRelativeLayout2 rlMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rlMerchant == null) {
        break missingId;
      }

      id = R.id.text_merchant;
      TextView textMerchant = ViewBindings.findChildViewById(rootView, id);
      if (textMerchant == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemMineViewingGoodsHistoryBinding((ConstraintLayout) rootView, imageView35, img,
          rlMerchant, textMerchant, textTitle);
    }
    // getResourceName turns the integer into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
