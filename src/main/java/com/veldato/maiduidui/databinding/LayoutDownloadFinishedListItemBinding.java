/*
 * Binds one finished-download list row: a LinearLayout root with a CheckBox, a mask FrameLayout,
 * two images, an inner LinearLayout and four text views. inflate builds the tree from
 * R.layout.layout_download_finished_list_item and passes it to bind. bind looks up the nine
 * children one by one and either returns a binding whose fields are all set or throws naming the
 * first missing view. A tree that is already inflated can be handed straight to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutDownloadFinishedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox downChoice;

  @NonNull
  public final FrameLayout flDownItemMask;

  @NonNull
  public final ImageView ivDownFree;

  @NonNull
  public final RatioImageView ivDownImg;

  @NonNull
  public final LinearLayout llDownFinishContainer;

  @NonNull
  public final TextView tvDownFinishedSize;

  @NonNull
  public final TextView tvDownName;

  @NonNull
  public final TextView tvPlayProgress;

  @NonNull
  public final TextView tvVipTips;

  /**
   * Private, so only bind can create an instance, and only after it has found every child.
   */
  private LayoutDownloadFinishedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox downChoice, @NonNull FrameLayout flDownItemMask,
      @NonNull ImageView ivDownFree, @NonNull RatioImageView ivDownImg,
      @NonNull LinearLayout llDownFinishContainer, @NonNull TextView tvDownFinishedSize,
      @NonNull TextView tvDownName, @NonNull TextView tvPlayProgress, @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.downChoice = downChoice;
    this.flDownItemMask = flDownItemMask;
    this.ivDownFree = ivDownFree;
    this.ivDownImg = ivDownImg;
    this.llDownFinishContainer = llDownFinishContainer;
    this.tvDownFinishedSize = tvDownFinishedSize;
    this.tvDownName = tvDownName;
    this.tvPlayProgress = tvPlayProgress;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadFinishedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from the XML are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadFinishedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, not by the inflater; a true attachToParent with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_download_finished_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadFinishedListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup, so when a lookup returns null and breaks out, id
    // still holds that view's id. With iv_down_img and tv_vip_tips both absent, the message names
    // iv_down_img because it is checked first.
    missingId: {
      id = R.id.down_choice;
      CheckBox downChoice = ViewBindings.findChildViewById(rootView, id);
      if (downChoice == null) {
        break missingId;
      }

      id = R.id.fl_down_item_mask;
      FrameLayout flDownItemMask = ViewBindings.findChildViewById(rootView, id);
      if (flDownItemMask == null) {
        break missingId;
      }

      id = R.id.iv_down_free;
      ImageView ivDownFree = ViewBindings.findChildViewById(rootView, id);
      if (ivDownFree == null) {
        break missingId;
      }

      id = R.id.iv_down_img;
      RatioImageView ivDownImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDownImg == null) {
        break missingId;
      }

      id = R.id.ll_down_finish_container;
      LinearLayout llDownFinishContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDownFinishContainer == null) {
        break missingId;
      }

      id = R.id.tv_down_finished_size;
      TextView tvDownFinishedSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDownFinishedSize == null) {
        break missingId;
      }

      id = R.id.tv_down_name;
      TextView tvDownName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownName == null) {
        break missingId;
      }

      id = R.id.tv_play_progress;
      TextView tvPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayProgress == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDownloadFinishedListItemBinding((LinearLayout) rootView, downChoice,
          flDownItemMask, ivDownFree, ivDownImg, llDownFinishContainer, tvDownFinishedSize,
          tvDownName, tvPlayProgress, tvVipTips);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
