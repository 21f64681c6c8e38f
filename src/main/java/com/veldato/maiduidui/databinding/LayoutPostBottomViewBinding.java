/*
 * Binds the layout_post_bottom_view layout: a LinearLayout root with 36 required children of mixed
 * types, among them ConstraintLayouts, a FrameLayout, ImageViews, TextViews and custom views such
 * as FaceSelectView, PostOvalView, PostScheduledView and CustomBubbleView. bind is the single
 * place where children are located. It looks them up one by one in the order the fields are
 * declared, stops at the first that is absent and throws, and otherwise hands all of them to the
 * private constructor. The inflate overloads only inflate the layout and delegate to bind, so
 * every instance holds non-null references that never change.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout2;
import com.veldato.maiduidui.view.CustomBubbleView;
import com.veldato.maiduidui.view.FaceSelectView;
import com.veldato.maiduidui.view.post.PostOvalView;
import com.veldato.maiduidui.view.post.PostScheduledView;

public final class LayoutPostBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clManagerFunction;

  /**
   * Typed as FastRatioConstraintLayout2, so callers reach that class's own methods without a cast.
   */
  @NonNull
  public final FastRatioConstraintLayout2 clTop;

  @NonNull
  public final FrameLayout ctContent;

  @NonNull
  public final ConstraintLayout ctMenu;

  @NonNull
  public final FaceSelectView emojiSelectView;

  /**
   * AppCompatImageView, while the other image fields are plain ImageView; the lookup for img_limit
   * requires that narrower type.
   */
  @NonNull
  public final AppCompatImageView imgLimit;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAtSomeone;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivEmojiNew;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAtSomeone;

  /**
   * Declared as RelativeLayout while llAddress, llAtSomeone, llKeyboard, llPhoto, llTopic, llVideo
   * and llVoice are LinearLayouts; code that reads its layout params or casts it must treat it as
   * a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llEmoji;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final PostOvalView povAddress;

  @NonNull
  public final PostOvalView povService;

  @NonNull
  public final RelativeLayout rlLimitLayout;

  @NonNull
  public final TextView textLimit;

  @NonNull
  public final TextView tvAddTitle;

  @NonNull
  public final TextView tvAddWidget;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendService;

  /**
   * A CustomBubbleView, not a TextView, though it sits among the text fields; the view with ID
   * tv_service_select_tips must be of that class.
   */
  @NonNull
  public final CustomBubbleView tvServiceSelectTips;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Plain View, like vScheduledSendDivider: the lookup accepts any class, so these two fields
   * expose only View methods without a cast.
   */
  @NonNull
  public final View vAddWidgetDivider;

  @NonNull
  public final PostScheduledView vPostScheduledView;

  @NonNull
  public final View vScheduledSendDivider;

  /**
   * Called only from bind. Nine parameters are ImageView and six are TextView, so swapping two
   * same-typed arguments in bind still compiles but wires fields to the wrong views; the argument
   * order in bind must mirror this list.
   */
  private LayoutPostBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clManagerFunction, @NonNull FastRatioConstraintLayout2 clTop,
      @NonNull FrameLayout ctContent, @NonNull ConstraintLayout ctMenu,
      @NonNull FaceSelectView emojiSelectView, @NonNull AppCompatImageView imgLimit,
      @NonNull ImageView ivAddress, @NonNull ImageView ivAtSomeone, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivEmojiNew, @NonNull ImageView ivKeyboard, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivTopic, @NonNull ImageView ivVideo, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAtSomeone,
      @NonNull RelativeLayout llEmoji, @NonNull LinearLayout llKeyboard,
      @NonNull LinearLayout llPhoto, @NonNull LinearLayout llTopic, @NonNull LinearLayout llVideo,
      @NonNull LinearLayout llVoice, @NonNull PostOvalView povAddress,
      @NonNull PostOvalView povService, @NonNull RelativeLayout rlLimitLayout,
      @NonNull TextView textLimit, @NonNull TextView tvAddTitle, @NonNull TextView tvAddWidget,
      @NonNull TextView tvSend, @NonNull TextView tvSendService,
      @NonNull CustomBubbleView tvServiceSelectTips, @NonNull TextView tvTextNum,
      @NonNull View vAddWidgetDivider, @NonNull PostScheduledView vPostScheduledView,
      @NonNull View vScheduledSendDivider) {
    // Stores references only; no view is altered, listened to or laid out here.
    this.rootView = rootView;
    this.clManagerFunction = clManagerFunction;
    this.clTop = clTop;
    this.ctContent = ctContent;
    this.ctMenu = ctMenu;
    this.emojiSelectView = emojiSelectView;
    this.imgLimit = imgLimit;
    this.ivAddress = ivAddress;
    this.ivAtSomeone = ivAtSomeone;
    this.ivEmoji = ivEmoji;
    this.ivEmojiNew = ivEmojiNew;
    this.ivKeyboard = ivKeyboard;
    this.ivPhoto = ivPhoto;
    this.ivTopic = ivTopic;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.llAddress = llAddress;
    this.llAtSomeone = llAtSomeone;
    this.llEmoji = llEmoji;
    this.llKeyboard = llKeyboard;
    this.llPhoto = llPhoto;
    this.llTopic = llTopic;
    this.llVideo = llVideo;
    this.llVoice = llVoice;
    this.povAddress = povAddress;
    this.povService = povService;
    this.rlLimitLayout = rlLimitLayout;
    this.textLimit = textLimit;
    this.tvAddTitle = tvAddTitle;
    this.tvAddWidget = tvAddWidget;
    this.tvSend = tvSend;
    this.tvSendService = tvSendService;
    this.tvServiceSelectTips = tvServiceSelectTips;
    this.tvTextNum = tvTextNum;
    this.vAddWidgetDivider = vAddWidgetDivider;
    this.vPostScheduledView = vPostScheduledView;
    this.vScheduledSendDivider = vScheduledSendDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, the same object given to bind.
    return rootView;
  }

  @NonNull
  public static LayoutPostBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which bind needs;
    // parent, when given, only supplies layout params. The addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_post_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID into id before the search, so a break leaves id set to the first
    // missing child in this fixed order; nothing after it is looked up. With 36 lookups, a layout
    // missing several of these views reports only one per run.
    missingId: {
      // The R.id names mix camelCase and snake_case, for example clManagerFunction and cl_top;
      // each must match the android:id in the layout exactly, or the constant used here no longer
      // exists and this class stops compiling.
      id = R.id.clManagerFunction;
      ConstraintLayout clManagerFunction = ViewBindings.findChildViewById(rootView, id);
      if (clManagerFunction == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // The generic lookup result takes the local's type, so a cl_top view of another class raises
      // ClassCastException here instead of returning null.
      FastRatioConstraintLayout2 clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ct_content;
      FrameLayout ctContent = ViewBindings.findChildViewById(rootView, id);
      if (ctContent == null) {
        break missingId;
      }

      id = R.id.ct_menu;
      ConstraintLayout ctMenu = ViewBindings.findChildViewById(rootView, id);
      if (ctMenu == null) {
        break missingId;
      }

      id = R.id.emoji_select_view;
      FaceSelectView emojiSelectView = ViewBindings.findChildViewById(rootView, id);
      if (emojiSelectView == null) {
        break missingId;
      }

      id = R.id.img_limit;
      AppCompatImageView imgLimit = ViewBindings.findChildViewById(rootView, id);
      if (imgLimit == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_at_someone;
      ImageView ivAtSomeone = ViewBindings.findChildViewById(rootView, id);
      if (ivAtSomeone == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji_new;
      ImageView ivEmojiNew = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiNew == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_at_someone;
      LinearLayout llAtSomeone = ViewBindings.findChildViewById(rootView, id);
      if (llAtSomeone == null) {
        break missingId;
      }

      // The view with ID ll_emoji must be a RelativeLayout, unlike its ll_ neighbours.
      id = R.id.ll_emoji;
      RelativeLayout llEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.ll_keyboard;
      LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.pov_address;
      PostOvalView povAddress = ViewBindings.findChildViewById(rootView, id);
      if (povAddress == null) {
        break missingId;
      }

      id = R.id.pov_service;
      PostOvalView povService = ViewBindings.findChildViewById(rootView, id);
      if (povService == null) {
        break missingId;
      }

      id = R.id.rl_limit_layout;
      RelativeLayout rlLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitLayout == null) {
        break missingId;
      }

      id = R.id.text_limit;
      TextView textLimit = ViewBindings.findChildViewById(rootView, id);
      if (textLimit == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      TextView tvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_widget;
      TextView tvAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWidget == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_service;
      TextView tvSendService = ViewBindings.findChildViewById(rootView, id);
      if (tvSendService == null) {
        break missingId;
      }

      id = R.id.tv_service_select_tips;
      // Requires tv_service_select_tips to be a CustomBubbleView.
      CustomBubbleView tvServiceSelectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSelectTips == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.vAddWidgetDivider;
      // Accepts a view of any class; only a missing ID fails.
      View vAddWidgetDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAddWidgetDivider == null) {
        break missingId;
      }

      id = R.id.vPostScheduledView;
      PostScheduledView vPostScheduledView = ViewBindings.findChildViewById(rootView, id);
      if (vPostScheduledView == null) {
        break missingId;
      }

      id = R.id.vScheduledSendDivider;
      View vScheduledSendDivider = ViewBindings.findChildViewById(rootView, id);
      if (vScheduledSendDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast requires rootView
      // itself to be a LinearLayout, since bind accepts any View.
      return new LayoutPostBottomViewBinding((LinearLayout) rootView, clManagerFunction, clTop,
          ctContent, ctMenu, emojiSelectView, imgLimit, ivAddress, ivAtSomeone, ivEmoji,
          ivEmojiNew, ivKeyboard, ivPhoto, ivTopic, ivVideo, ivVoice, llAddress, llAtSomeone,
          llEmoji, llKeyboard, llPhoto, llTopic, llVideo, llVoice, povAddress, povService,
          rlLimitLayout, textLimit, tvAddTitle, tvAddWidget, tvSend, tvSendService,
          tvServiceSelectTips, tvTextNum, vAddWidgetDivider, vPostScheduledView,
          vScheduledSendDivider);
    }
    // getResourceName converts the int ID into its full name, so a missing tv_send shows as
    // <package>:id/tv_send in the message; the exception is an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
