/*
 * Gives typed access to a bitrate option row: a ConstraintLayout root with a name TextView and two
 * ImageView tags. Both inflate forms produce the root and pass it to bind, which finds the three
 * children in a fixed order and builds the binding only when all three exist.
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

public final class LayoutShortDramaSettingMultiBitrateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bitrateLoginTag;

  @NonNull
  public final TextView bitrateName;

  @NonNull
  public final ImageView bitrateVipTag;

  private LayoutShortDramaSettingMultiBitrateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bitrateLoginTag, @NonNull TextView bitrateName,
      @NonNull ImageView bitrateVipTag) {
    this.rootView = rootView;
    this.bitrateLoginTag = bitrateLoginTag;
    this.bitrateName = bitrateName;
    this.bitrateVipTag = bitrateVipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortDramaSettingMultiBitrateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortDramaSettingMultiBitrateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root instead of parent. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_short_drama_setting_multi_bitrate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortDramaSettingMultiBitrateItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of lookups decides which ID the error names: if bitrate_login_tag and
      // bitrate_name are both absent, only bitrate_login_tag is reported.
      id = R.id.bitrate_login_tag;
      ImageView bitrateLoginTag = ViewBindings.findChildViewById(rootView, id);
      if (bitrateLoginTag == null) {
        break missingId;
      }

      id = R.id.bitrate_name;
      // A view with this ID that is not a TextView fails the assignment cast with
      // ClassCastException rather than reaching the break.
      TextView bitrateName = ViewBindings.findChildViewById(rootView, id);
      if (bitrateName == null) {
        break missingId;
      }

      id = R.id.bitrate_vip_tag;
      ImageView bitrateVipTag = ViewBindings.findChildViewById(rootView, id);
      if (bitrateVipTag == null) {
        break missingId;
      }

      // Requires the top view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutShortDramaSettingMultiBitrateItemBinding((ConstraintLayout) rootView,
          bitrateLoginTag, bitrateName, bitrateVipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
