/*
 * Binds an option item whose views are inflated straight into a caller's parent and exposes the
 * three required children imgSelectedBg, tvItem and tvLoginTag. inflate adds the views to parent
 * and then binds parent, so getRoot is the caller's container.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMultiBitrateLiveOptionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgSelectedBg;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvLoginTag;

  private LayoutMultiBitrateLiveOptionItemBinding(@NonNull View rootView,
      @NonNull ImageView imgSelectedBg, @NonNull TextView tvItem, @NonNull TextView tvLoginTag) {
    this.rootView = rootView;
    this.imgSelectedBg = imgSelectedBg;
    this.tvItem = tvItem;
    this.tvLoginTag = tvLoginTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiBitrateLiveOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because without a parent there is nowhere to put
    // the views and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_multi_bitrate_live_option_item, parent);
    // bind searches parent's children in order and returns the first match. If parent already
    // holds views with these ids, for example from an earlier inflate, the new binding refers to
    // those earlier views.
    return bind(parent);
  }

  @NonNull
  public static LayoutMultiBitrateLiveOptionItemBinding bind(@NonNull View rootView) {
    ImageView imgSelectedBg = ViewBindings.findChildViewById(rootView, R.id.imgSelectedBg);
    if (imgSelectedBg == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.imgSelectedBg)
          )
      );
    }

    TextView tvItem = ViewBindings.findChildViewById(rootView, R.id.tvItem);
    if (tvItem == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvItem)
          )
      );
    }

    TextView tvLoginTag = ViewBindings.findChildViewById(rootView, R.id.tvLoginTag);
    if (tvLoginTag == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvLoginTag)
          )
      );
    }

    return new LayoutMultiBitrateLiveOptionItemBinding(rootView, imgSelectedBg, tvItem, tvLoginTag);
  }
}
