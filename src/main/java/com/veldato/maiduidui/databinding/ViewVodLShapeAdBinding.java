/*
 * Holds the views of the view_vod_l_shape_ad layout, a ConstraintLayout root with two ImageViews
 * and two TextViews. Callers create it through inflate or bind, and bind is the one place that
 * finds every child and either returns a complete holder or throws. The fields are final and set
 * only by the private constructor, so a built holder keeps pointing at the same views.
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

public final class ViewVodLShapeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLShapeBottomAd;

  @NonNull
  public final ImageView imgLShapeRightAd;

  @NonNull
  public final TextView textLShapeAdTime;

  @NonNull
  public final TextView textLShapeClose;

  private ViewVodLShapeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLShapeBottomAd, @NonNull ImageView imgLShapeRightAd,
      @NonNull TextView textLShapeAdTime, @NonNull TextView textLShapeClose) {
    this.rootView = rootView;
    this.imgLShapeBottomAd = imgLShapeBottomAd;
    this.imgLShapeRightAd = imgLShapeRightAd;
    this.textLShapeAdTime = textLShapeAdTime;
    this.textLShapeClose = textLShapeClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodLShapeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodLShapeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true; with
    // attachToParent true and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_vod_l_shape_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodLShapeAdBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Lookup order is bottom ad, right ad, ad time, close text, and the first null ends the
    // search; if both the time and close views are missing, only text_l_shape_ad_time is named.
    missingId: {
      id = R.id.img_l_shape_bottom_ad;
      ImageView imgLShapeBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (imgLShapeBottomAd == null) {
        break missingId;
      }

      id = R.id.img_l_shape_right_ad;
      ImageView imgLShapeRightAd = ViewBindings.findChildViewById(rootView, id);
      if (imgLShapeRightAd == null) {
        break missingId;
      }

      id = R.id.text_l_shape_ad_time;
      TextView textLShapeAdTime = ViewBindings.findChildViewById(rootView, id);
      if (textLShapeAdTime == null) {
        break missingId;
      }

      id = R.id.text_l_shape_close;
      TextView textLShapeClose = ViewBindings.findChildViewById(rootView, id);
      if (textLShapeClose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type passed to
      // bind raises ClassCastException here, after all four children were found.
      return new ViewVodLShapeAdBinding((ConstraintLayout) rootView, imgLShapeBottomAd,
          imgLShapeRightAd, textLShapeAdTime, textLShapeClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
