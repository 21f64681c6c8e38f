/*
 * Binds the item_medal_view layout: a LinearLayout root holding a SweepLightImageView img_medal,
 * an ImageView img_medal_new and the TextViews text_info and text_medal_name. bind checks the four
 * ids in that order and either returns a binding with all of them or throws naming the first id it
 * could not find; both inflate overloads end in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SweepLightImageView;

/**
 * [item_medal_view] [item_medal_view]
 *
 */
public final class ItemMedalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SweepLightImageView, so a plain ImageView under img_medal would fail in bind with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final SweepLightImageView imgMedal;

  @NonNull
  public final ImageView imgMedalNew;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textMedalName;

  private ItemMedalViewBinding(@NonNull LinearLayout rootView,
      @NonNull SweepLightImageView imgMedal, @NonNull ImageView imgMedalNew,
      @NonNull TextView textInfo, @NonNull TextView textMedalName) {
    this.rootView = rootView;
    this.imgMedal = imgMedal;
    this.imgMedalNew = imgMedalNew;
    this.textInfo = textInfo;
    this.textMedalName = textMedalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself rather than
    // the parent, which is what bind needs; attaching is a separate addView.
    View root = inflater.inflate(R.layout.item_medal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_medal;
      // The generic result is cast to SweepLightImageView on assignment; only a null result,
      // meaning no descendant with this id, takes the break.
      SweepLightImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.img_medal_new;
      ImageView imgMedalNew = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalNew == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_medal_name;
      TextView textMedalName = ViewBindings.findChildViewById(rootView, id);
      if (textMedalName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast to LinearLayout happens last,
      // after every child is confirmed.
      return new ItemMedalViewBinding((LinearLayout) rootView, imgMedal, imgMedalNew, textInfo,
          textMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
