/*
 * Wraps the dialog_share_live layout, whose root is a FrameLayout, in ten typed child references.
 * inflate builds the tree from the layout and calls bind, which looks up each child by id in a
 * fixed order and checks each one for null. Only after all ten are found does bind call the
 * private constructor. If any lookup fails, bind throws at once with the resource name of that id,
 * so a partly bound object is never returned, and each field is set once in the constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

@SuppressWarnings("all")
public final class DialogShareLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four fl_ fields are FrameLayouts; bind's assignments throw ClassCastException if the views
   * under these ids in the layout are of another type.
   */
  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final FrameLayout flWeibo;

  @NonNull
  public final FrameLayout flWeixin;

  @NonNull
  public final FrameLayout flWeixinFriend;

  /**
   * These four ImageView fields are looked up right after the four FrameLayouts, so a missing fl_
   * view is reported even when one of these is also absent.
   */
  @NonNull
  public final ImageView ivChatDlalogSelected;

  @NonNull
  public final ImageView ivWeiboShareDlalogSelected;

  @NonNull
  public final ImageView ivWeixinFriendShareDlalogSelected;

  @NonNull
  public final ImageView ivWeixinShareDlalogSelected;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Typed as FrameLayout, so the view with id text_submit must be a FrameLayout or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout textSubmit;

  /**
   * Private; the argument order matches the order bind looks the views up in, and every argument
   * has already been null-checked there.
   */
  private DialogShareLiveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flChat,
      @NonNull FrameLayout flWeibo, @NonNull FrameLayout flWeixin,
      @NonNull FrameLayout flWeixinFriend, @NonNull ImageView ivChatDlalogSelected,
      @NonNull ImageView ivWeiboShareDlalogSelected,
      @NonNull ImageView ivWeixinFriendShareDlalogSelected,
      @NonNull ImageView ivWeixinShareDlalogSelected, @NonNull LinearLayout layoutMain,
      @NonNull FrameLayout textSubmit) {
    this.rootView = rootView;
    this.flChat = flChat;
    this.flWeibo = flWeibo;
    this.flWeixin = flWeixin;
    this.flWeixinFriend = flWeixinFriend;
    this.ivChatDlalogSelected = ivChatDlalogSelected;
    this.ivWeiboShareDlalogSelected = ivWeiboShareDlalogSelected;
    this.ivWeixinFriendShareDlalogSelected = ivWeixinFriendShareDlalogSelected;
    this.ivWeixinShareDlalogSelected = ivWeixinShareDlalogSelected;
    this.layoutMain = layoutMain;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching, when asked
    // for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLiveBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out with id still set to the lookup that failed; for example if
    // fl_weibo is absent, the search ends there and the eight later ids are never looked up.
    missingId: {
      id = R.id.fl_chat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_weibo;
      FrameLayout flWeibo = ViewBindings.findChildViewById(rootView, id);
      if (flWeibo == null) {
        break missingId;
      }

      id = R.id.fl_weixin;
      FrameLayout flWeixin = ViewBindings.findChildViewById(rootView, id);
      if (flWeixin == null) {
        break missingId;
      }

      id = R.id.fl_weixin_friend;
      FrameLayout flWeixinFriend = ViewBindings.findChildViewById(rootView, id);
      if (flWeixinFriend == null) {
        break missingId;
      }

      id = R.id.iv_chat_dlalog_selected;
      ImageView ivChatDlalogSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivChatDlalogSelected == null) {
        break missingId;
      }

      id = R.id.iv_weibo_share_dlalog_selected;
      ImageView ivWeiboShareDlalogSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboShareDlalogSelected == null) {
        break missingId;
      }

      id = R.id.iv_weixin_friend_share_dlalog_selected;
      ImageView ivWeixinFriendShareDlalogSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinFriendShareDlalogSelected == null) {
        break missingId;
      }

      id = R.id.iv_weixin_share_dlalog_selected;
      ImageView ivWeixinShareDlalogSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinShareDlalogSelected == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.text_submit;
      FrameLayout textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      // Casts the given root; a root that is not a FrameLayout throws ClassCastException here,
      // after all ten children were already found.
      return new DialogShareLiveBinding((FrameLayout) rootView, flChat, flWeibo, flWeixin,
          flWeixinFriend, ivChatDlalogSelected, ivWeiboShareDlalogSelected,
          ivWeixinFriendShareDlalogSelected, ivWeixinShareDlalogSelected, layoutMain, textSubmit);
    }
    // getResourceName returns package:type/entry, for example com.veldato.maiduidui:id/text_submit.
    // An id the resources do not know throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
