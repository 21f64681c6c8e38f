/*
 * Binds a LinearLayout-rooted item made of a RatioImageView between two plain views at its start
 * and end. inflate creates the tree and passes it to bind, which resolves img, view_end and
 * view_start in that order. It throws with the resource name of the first child it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemVipPayAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView img;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  private ItemVipPayAdBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView img,
      @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.img = img;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPayAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPayAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies LayoutParams without attaching, and addView attaches once when
    // asked.
    View root = inflater.inflate(R.layout.item_vip_pay_ad, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPayAdBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.img;
      // A view with this id that is not a RatioImageView throws ClassCastException here.
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.view_end;
      // view_end is looked up before view_start, so when both are absent the error names view_end.
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout.
      return new ItemVipPayAdBinding((LinearLayout) rootView, img, viewEnd, viewStart);
    }
    // id holds whichever resource was assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
