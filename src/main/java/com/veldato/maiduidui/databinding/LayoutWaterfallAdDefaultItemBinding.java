/*
 * Binds the default waterfall ad item: an ImageView and a TextView inside a RelativeLayout root.
 * inflate builds the item, attaches it if asked, and passes it to bind, which looks up both
 * children by ID and throws a NullPointerException that names the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutWaterfallAdDefaultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView textView42;

  private LayoutWaterfallAdDefaultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView defaultImg, @NonNull TextView textView42) {
    this.rootView = rootView;
    this.defaultImg = defaultImg;
    this.textView42 = textView42;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterfallAdDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item whose root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterfallAdDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams; attaching happens
    // below.
    View root = inflater.inflate(R.layout.layout_waterfall_ad_default_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterfallAdDefaultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_img;
      ImageView defaultImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      // Reached only if default_img was found; with both children missing, the message names
      // default_img.
      id = R.id.textView42;
      TextView textView42 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new LayoutWaterfallAdDefaultItemBinding((RelativeLayout) rootView, defaultImg,
          textView42);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
