/*
 * Binds the view tree inflated from view_vip_info_item, whose root is a ConstraintLayout, to four
 * typed child references. inflate builds the tree and bind resolves the ids in a fixed order,
 * returning a complete binding or throwing on the first id it cannot find.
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

public final class ViewVipInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final TextView textVipInfoContent;

  @NonNull
  public final TextView textVipInfoTitle;

  @NonNull
  public final View viewCenter;

  private ViewVipInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLeft,
      @NonNull TextView textVipInfoContent, @NonNull TextView textVipInfoTitle,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.textVipInfoContent = textVipInfoContent;
    this.textVipInfoTitle = textVipInfoTitle;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout's root rather than the parent, and
    // attaching by hand keeps that. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_vip_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order img_left, text_vip_info_content, text_vip_info_title, view_center.
    // The first null breaks here with id naming that view, so later ids are never checked. For
    // example, if only view_center is missing, the first three lookups succeed and the message
    // names view_center.
    missingId: {
      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.text_vip_info_content;
      TextView textVipInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (textVipInfoContent == null) {
        break missingId;
      }

      id = R.id.text_vip_info_title;
      TextView textVipInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVipInfoTitle == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ViewVipInfoItemBinding((ConstraintLayout) rootView, imgLeft, textVipInfoContent,
          textVipInfoTitle, viewCenter);
    }
    // Converts the failing id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
