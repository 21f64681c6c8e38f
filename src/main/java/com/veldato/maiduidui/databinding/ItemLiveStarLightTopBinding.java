/*
 * Binds the top entry of the star light list, a LinearLayout with a circular head image, a level
 * image and two text views. inflate builds the layout and passes it to bind. bind verifies the
 * four children by id in a fixed order and constructs the binding only when all of them are
 * present. Otherwise it throws a NullPointerException that names the first missing id.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveStarLightTopBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final ImageView imgTopHeadLevel;

  @NonNull
  public final TextView textTopName;

  @NonNull
  public final TextView textTopNum;

  private ItemLiveStarLightTopBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView headImage, @NonNull ImageView imgTopHeadLevel,
      @NonNull TextView textTopName, @NonNull TextView textTopNum) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.imgTopHeadLevel = imgTopHeadLevel;
    this.textTopName = textTopName;
    this.textTopNum = textTopNum;
  }

  @NonNull
  public static ItemLiveStarLightTopBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the constructor to the throw. For example, a layout that
    // lacks only textTopNum fails after three successful lookups.
    missingId: {
      id = R.id.headImage;
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imgTopHeadLevel;
      ImageView imgTopHeadLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgTopHeadLevel == null) {
        break missingId;
      }

      id = R.id.textTopName;
      TextView textTopName = ViewBindings.findChildViewById(rootView, id);
      if (textTopName == null) {
        break missingId;
      }

      id = R.id.textTopNum;
      TextView textTopNum = ViewBindings.findChildViewById(rootView, id);
      if (textTopNum == null) {
        break missingId;
      }

      // The LinearLayout cast is the last requirement; any other root type throws a
      // ClassCastException here.
      return new ItemLiveStarLightTopBinding((LinearLayout) rootView, headImage, imgTopHeadLevel,
          textTopName, textTopNum);
    }
    // id is left at the failed lookup, so the resource name reported matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLiveStarLightTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStarLightTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.item_live_star_light_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
