/*
 * Connects layout_reply_msg_adapter_item_common, whose root is a LinearLayout, to eight required
 * child views of several types, one of them a VipCircleImageView. Both inflate overloads hand
 * control to bind, which looks up the children one at a time in a fixed order and passes them to
 * the private constructor. The first id that cannot be found ends the search and is named in a
 * NullPointerException. The holder keeps only final references, and each call to bind builds a new
 * holder.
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
import com.veldato.maiduidui.common.view.VipCircleImageView;

/**
 * Every public field is non-null and final once constructed, since bind only calls the constructor
 * after all eight lookups succeed.
 */
public final class LayoutReplyMsgAdapterItemCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTipView;

  @NonNull
  public final VipCircleImageView avatarImageview;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView itemTopMore;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView timeView;

  /**
   * Filled from the view with id tv_top_vod_name, not from an id matching this field's name.
   */
  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Private so that the only way in is bind, which has already checked each argument for null.
   */
  private LayoutReplyMsgAdapterItemCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionTipView, @NonNull VipCircleImageView avatarImageview,
      @NonNull TextView contentView, @NonNull ImageView itemTopMore, @NonNull LinearLayout llTop,
      @NonNull TextView nicknameView, @NonNull TextView timeView, @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.actionTipView = actionTipView;
    this.avatarImageview = avatarImageview;
    this.contentView = contentView;
    this.itemTopMore = itemTopMore;
    this.llTop = llTop;
    this.nicknameView = nicknameView;
    this.timeView = timeView;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's top view; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_reply_msg_adapter_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed;
    // only when all eight views are found does the return inside run.
    missingId: {
      id = R.id.action_tip_view;
      TextView actionTipView = ViewBindings.findChildViewById(rootView, id);
      if (actionTipView == null) {
        break missingId;
      }

      id = R.id.avatar_imageview;
      VipCircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.item_top_more;
      ImageView itemTopMore = ViewBindings.findChildViewById(rootView, id);
      if (itemTopMore == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The id looked up here is tv_top_vod_name; searching the layout for the field's name will
      // not find it.
      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new LayoutReplyMsgAdapterItemCommonBinding((LinearLayout) rootView, actionTipView,
          avatarImageview, contentView, itemTopMore, llTop, nicknameView, timeView, tvFentaRaName);
    }
    // Reached only through a break. For example, if action_tip_view is found but avatar_imageview
    // is not, id still holds avatar_imageview's value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
