/*
 * Binds the item_video_collection_horizontal layout: a LinearLayout root with a RatioImageView,
 * four text views, a check ImageView and a plain View named vCheckShadow. inflate builds the view
 * tree and bind resolves the seven children by ID in the order the fields are declared, throwing
 * on the first one absent. Every public field is therefore non-null once an instance exists.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemVideoCollectionHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPlayRecord;

  @NonNull
  public final TextView tvVipTag;

  /**
   * Typed only as View, so any widget may carry this ID in the layout, and callers can rely on
   * View methods alone.
   */
  @NonNull
  public final View vCheckShadow;

  /**
   * Custom RatioImageView from the app's common view package; the lookup result is assigned at
   * that type, so the layout must declare this class for the ID or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final RatioImageView videoImageview;

  @NonNull
  public final TextView videoTitleView;

  private ItemVideoCollectionHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvComment, @NonNull TextView tvPlayRecord,
      @NonNull TextView tvVipTag, @NonNull View vCheckShadow, @NonNull RatioImageView videoImageview,
      @NonNull TextView videoTitleView) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvComment = tvComment;
    this.tvPlayRecord = tvPlayRecord;
    this.tvVipTag = tvVipTag;
    this.vCheckShadow = vCheckShadow;
    this.videoImageview = videoImageview;
    this.videoTitleView = videoTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCollectionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCollectionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView and only when the
    // flag is set.
    View root = inflater.inflate(R.layout.item_video_collection_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCollectionHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvPlayRecord;
      TextView tvPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecord == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag;
      TextView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      id = R.id.vCheckShadow;
      View vCheckShadow = ViewBindings.findChildViewById(rootView, id);
      if (vCheckShadow == null) {
        break missingId;
      }

      id = R.id.video_imageview;
      RatioImageView videoImageview = ViewBindings.findChildViewById(rootView, id);
      if (videoImageview == null) {
        break missingId;
      }

      id = R.id.video_title_view;
      TextView videoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleView == null) {
        break missingId;
      }

      return new ItemVideoCollectionHorizontalBinding((LinearLayout) rootView, ivCheck, tvComment,
          tvPlayRecord, tvVipTag, vCheckShadow, videoImageview, videoTitleView);
    }
    // Converts the failing ID to its resource name so the error identifies the view; the root is
    // cast to LinearLayout only on the success path above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
