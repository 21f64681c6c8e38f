/*
 * Binds the item_mine_download layout, whose root is a RelativeLayout, to seven typed view fields.
 * The inflate overloads build the layout and delegate to bind. bind finds each child by id, one
 * after another, and constructs the binding only once all seven are present. A missing child ends
 * the search at that point and surfaces as a NullPointerException naming its resource id, so no
 * partly filled instance ever exists.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemMineDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDownStatus;

  @NonNull
  public final RatioImageView ivVideo;

  @NonNull
  public final TextView tvDownStatusText;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Unlike the other fields, vCover is a RelativeLayout found by R.id.v_cover, not the root.
   */
  @NonNull
  public final RelativeLayout vCover;

  @NonNull
  public final View vShadow;

  private ItemMineDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDownStatus, @NonNull RatioImageView ivVideo,
      @NonNull TextView tvDownStatusText, @NonNull TextView tvVideoName,
      @NonNull TextView tvVideoNum, @NonNull RelativeLayout vCover, @NonNull View vShadow) {
    this.rootView = rootView;
    this.ivDownStatus = ivDownStatus;
    this.ivVideo = ivVideo;
    this.tvDownStatusText = tvDownStatusText;
    this.tvVideoName = tvVideoName;
    this.tvVideoNum = tvVideoNum;
    this.vCover = vCover;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and then added by hand when attachToParent is true. In
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.item_mine_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineDownloadBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // No cast happens before these lookups. The root is cast to RelativeLayout only after all
      // seven views are found, so a root of another type fails there with a ClassCastException.
      id = R.id.iv_down_status;
      ImageView ivDownStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownStatus == null) {
        break missingId;
      }

      id = R.id.iv_video;
      RatioImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_down_status_text;
      TextView tvDownStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvDownStatusText == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_video_num;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      id = R.id.v_cover;
      RelativeLayout vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // vShadow is looked up last, so it is reported only when every earlier view was found.
      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      return new ItemMineDownloadBinding((RelativeLayout) rootView, ivDownStatus, ivVideo,
          tvDownStatusText, tvVideoName, tvVideoNum, vCover, vShadow);
    }
    // The resource name comes from the id left by the failing step. For a missing v_shadow, the
    // message ends in id/v_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
