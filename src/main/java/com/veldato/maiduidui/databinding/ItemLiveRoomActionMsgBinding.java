/*
 * Binds a layout whose root is a LinearLayout and exposes thirteen child views: a LiveFansNumView,
 * two SVGA views, three image views, two text views, three nested layouts and two views typed only
 * as View. bind looks up each child by id in declaration order and builds the binding only when
 * all thirteen are present. A missing child raises a NullPointerException carrying its resource
 * name. The inflate overloads reach bind through the three-argument form, as in the other
 * bindings.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveFansNumView;

public final class ItemLiveRoomActionMsgBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, while msgItemParentLayout is a ConstraintLayout found beneath it,
   * so the two are different views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveFansNumView fansNumView;

  @NonNull
  public final ImageView imgHideChat;

  @NonNull
  public final ImageView imgManager;

  @NonNull
  public final SVGAImageView imgMedal;

  @NonNull
  public final SVGAImageView imgNoble;

  @NonNull
  public final ImageView imgPrivate;

  @NonNull
  public final FrameLayout layoutMsgItem;

  @NonNull
  public final LinearLayout layoutName;

  /**
   * lineButton and rightView are typed only as View, so any widget class under these ids is
   * accepted, and callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View lineButton;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ConstraintLayout msgItemParentLayout;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextView textUserName;

  /**
   * The constructor is private, so every instance comes from bind with all thirteen children
   * already checked for non-null.
   */
  private ItemLiveRoomActionMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LiveFansNumView fansNumView, @NonNull ImageView imgHideChat,
      @NonNull ImageView imgManager, @NonNull SVGAImageView imgMedal, @NonNull SVGAImageView imgNoble,
      @NonNull ImageView imgPrivate, @NonNull FrameLayout layoutMsgItem,
      @NonNull LinearLayout layoutName, @NonNull View lineButton, @NonNull TextView msg,
      @NonNull ConstraintLayout msgItemParentLayout, @NonNull View rightView,
      @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.fansNumView = fansNumView;
    this.imgHideChat = imgHideChat;
    this.imgManager = imgManager;
    this.imgMedal = imgMedal;
    this.imgNoble = imgNoble;
    this.imgPrivate = imgPrivate;
    this.layoutMsgItem = layoutMsgItem;
    this.layoutName = layoutName;
    this.lineButton = lineButton;
    this.msg = msg;
    this.msgItemParentLayout = msgItemParentLayout;
    this.rightView = rightView;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomActionMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomActionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams from the root's layout_ attributes. If
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_live_room_action_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomActionMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in field order. For example, if img_medal is absent, the exception names
    // img_medal even when later views such as msg are also missing.
    missingId: {
      id = R.id.fans_num_view;
      LiveFansNumView fansNumView = ViewBindings.findChildViewById(rootView, id);
      if (fansNumView == null) {
        break missingId;
      }

      id = R.id.img_hide_chat;
      ImageView imgHideChat = ViewBindings.findChildViewById(rootView, id);
      if (imgHideChat == null) {
        break missingId;
      }

      id = R.id.img_manager;
      ImageView imgManager = ViewBindings.findChildViewById(rootView, id);
      if (imgManager == null) {
        break missingId;
      }

      id = R.id.img_medal;
      SVGAImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.img_noble;
      SVGAImageView imgNoble = ViewBindings.findChildViewById(rootView, id);
      if (imgNoble == null) {
        break missingId;
      }

      id = R.id.img_private;
      ImageView imgPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivate == null) {
        break missingId;
      }

      id = R.id.layout_msg_item;
      FrameLayout layoutMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgItem == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // This id is R.id.lineButton, written exactly as it stands. Because the target type is View,
      // this step can fail only when the id is absent, never through a class mismatch.
      id = R.id.lineButton;
      View lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg_item_parent_layout;
      // The ConstraintLayout is found among the root's descendants, and the root itself is not
      // searched.
      ConstraintLayout msgItemParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgItemParentLayout == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout, or this cast throws a ClassCastException after all
      // lookups have passed.
      return new ItemLiveRoomActionMsgBinding((LinearLayout) rootView, fansNumView, imgHideChat,
          imgManager, imgMedal, imgNoble, imgPrivate, layoutMsgItem, layoutName, lineButton, msg,
          msgItemParentLayout, rightView, textUserName);
    }
    // The resource name, not the integer id, is placed in the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
