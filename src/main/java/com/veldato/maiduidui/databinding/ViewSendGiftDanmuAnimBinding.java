/*
 * Holds typed references to the views of the danmu animation shown when a gift is sent, with a
 * header row, a gift content text and the sender's name alongside four SVGA animation views.
 * inflate creates the layout and passes the root to bind, which looks up eight child views in
 * order and throws on the first one missing. The root FrameLayout is reused as layoutEnterAnim
 * rather than found by ID, so that field and getRoot return the same view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class ViewSendGiftDanmuAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView bgAnimLive;

  @NonNull
  public final SVGAImageView imgAnimLive;

  @NonNull
  public final SVGAImageView imgGiftLogo;

  @NonNull
  public final SVGAImageView imgNobleIcon;

  /**
   * Same object as the root, assigned in bind without an ID lookup.
   */
  @NonNull
  public final FrameLayout layoutEnterAnim;

  @NonNull
  public final FrameLayout layoutSayContent;

  @NonNull
  public final LinearLayout layoutSendGiftHead;

  @NonNull
  public final TextView textSendGiftContent;

  @NonNull
  public final TextView textUserName;

  private ViewSendGiftDanmuAnimBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView bgAnimLive, @NonNull SVGAImageView imgAnimLive,
      @NonNull SVGAImageView imgGiftLogo, @NonNull SVGAImageView imgNobleIcon,
      @NonNull FrameLayout layoutEnterAnim, @NonNull FrameLayout layoutSayContent,
      @NonNull LinearLayout layoutSendGiftHead, @NonNull TextView textSendGiftContent,
      @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.bgAnimLive = bgAnimLive;
    this.imgAnimLive = imgAnimLive;
    this.imgGiftLogo = imgGiftLogo;
    this.imgNobleIcon = imgNobleIcon;
    this.layoutEnterAnim = layoutEnterAnim;
    this.layoutSayContent = layoutSayContent;
    this.layoutSendGiftHead = layoutSendGiftHead;
    this.textSendGiftContent = textSendGiftContent;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendGiftDanmuAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendGiftDanmuAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields layout params that suit it, while false leaves attaching to the
    // addView below.
    View root = inflater.inflate(R.layout.view_send_gift_danmu_anim, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendGiftDanmuAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, and a miss breaks out of this block with
    // that ID still set. For example, if the first four SVGA views are found but
    // layout_say_content is missing, id names layout_say_content.
    missingId: {
      id = R.id.bg_anim_live;
      SVGAImageView bgAnimLive = ViewBindings.findChildViewById(rootView, id);
      if (bgAnimLive == null) {
        break missingId;
      }

      id = R.id.img_anim_live;
      SVGAImageView imgAnimLive = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimLive == null) {
        break missingId;
      }

      id = R.id.img_gift_logo;
      SVGAImageView imgGiftLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftLogo == null) {
        break missingId;
      }

      id = R.id.img_noble_icon;
      SVGAImageView imgNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleIcon == null) {
        break missingId;
      }

      // Cast, not looked up, so id is left unchanged here; a root that is not a FrameLayout fails
      // with a ClassCastException.
      FrameLayout layoutEnterAnim = (FrameLayout) rootView;

      id = R.id.layout_say_content;
      FrameLayout layoutSayContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSayContent == null) {
        break missingId;
      }

      id = R.id.layout_send_gift_head;
      LinearLayout layoutSendGiftHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendGiftHead == null) {
        break missingId;
      }

      id = R.id.text_send_gift_content;
      TextView textSendGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (textSendGiftContent == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new ViewSendGiftDanmuAnimBinding((FrameLayout) rootView, bgAnimLive, imgAnimLive,
          imgGiftLogo, imgNobleIcon, layoutEnterAnim, layoutSayContent, layoutSendGiftHead,
          textSendGiftContent, textUserName);
    }
    // getResourceName converts the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
