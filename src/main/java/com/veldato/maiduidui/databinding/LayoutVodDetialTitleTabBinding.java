/*
 * Binds layout_vod_detial_title_tab, whose root is a LinearLayout holding ivTabBg, rtvMsgTip,
 * textCommentCenterNum and tvTabTitle. inflate creates the tree unattached, adds it to parent if
 * asked, and then bind finds the four children by id and casts the root. The first child not found
 * ends binding with a NullPointerException naming its id.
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
import com.veldato.maiduidui.common.view.tablayout.widget.MsgView;

public final class LayoutVodDetialTitleTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabBg;

  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final TextView textCommentCenterNum;

  @NonNull
  public final TextView tvTabTitle;

  private LayoutVodDetialTitleTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabBg,
      @NonNull MsgView rtvMsgTip, @NonNull TextView textCommentCenterNum,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabBg = ivTabBg;
    this.rtvMsgTip = rtvMsgTip;
    this.textCommentCenterNum = textCommentCenterNum;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static LayoutVodDetialTitleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static LayoutVodDetialTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the result is the LinearLayout root that bind needs;
    // adding it to parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.layout_vod_detial_title_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodDetialTitleTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_tab_bg;
      ImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.text_comment_center_num;
      TextView textCommentCenterNum = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCenterNum == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a root that is not a LinearLayout but
      // holds every child throws ClassCastException here rather than the missing-id error.
      return new LayoutVodDetialTitleTabBinding((LinearLayout) rootView, ivTabBg, rtvMsgTip,
          textCommentCenterNum, tvTabTitle);
    }
    // id holds the lookup that failed, for example R.id.rtv_msg_tip if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
