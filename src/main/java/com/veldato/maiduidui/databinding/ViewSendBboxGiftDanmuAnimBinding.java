/*
 * Holds typed references to the views of the danmu animation shown when a bbox gift is sent. These
 * are four SVGA animation views, text fields for the user, anchor, gift and bbox names and the
 * more link, and two frame containers. inflate creates the layout and bind collects the views in a
 * fixed order, throwing on the first missing ID. The root FrameLayout also serves as
 * layoutEnterAnim, so those two fields refer to the same view object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class ViewSendBboxGiftDanmuAnimBinding implements ViewBinding {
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
   * Same object as the root; bind assigns the cast root here instead of looking up a child view.
   */
  @NonNull
  public final FrameLayout layoutEnterAnim;

  @NonNull
  public final FrameLayout layoutSayContent;

  @NonNull
  public final TextView textAnchorName;

  @NonNull
  public final TextView textBboxName;

  @NonNull
  public final TextView textClickMore;

  @NonNull
  public final TextView textGiftName;

  @NonNull
  public final TextView textUserName;

  private ViewSendBboxGiftDanmuAnimBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView bgAnimLive, @NonNull SVGAImageView imgAnimLive,
      @NonNull SVGAImageView imgGiftLogo, @NonNull SVGAImageView imgNobleIcon,
      @NonNull FrameLayout layoutEnterAnim, @NonNull FrameLayout layoutSayContent,
      @NonNull TextView textAnchorName, @NonNull TextView textBboxName,
      @NonNull TextView textClickMore, @NonNull TextView textGiftName,
      @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.bgAnimLive = bgAnimLive;
    this.imgAnimLive = imgAnimLive;
    this.imgGiftLogo = imgGiftLogo;
    this.imgNobleIcon = imgNobleIcon;
    this.layoutEnterAnim = layoutEnterAnim;
    this.layoutSayContent = layoutSayContent;
    this.textAnchorName = textAnchorName;
    this.textBboxName = textBboxName;
    this.textClickMore = textClickMore;
    this.textGiftName = textGiftName;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendBboxGiftDanmuAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendBboxGiftDanmuAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params, while false leaves attaching
    // to the addView below.
    View root = inflater.inflate(R.layout.view_send_bbox_gift_danmu_anim, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendBboxGiftDanmuAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, and a failed search breaks out of this
    // block with that ID still set. For example, if bg_anim_live and img_anim_live are found but
    // img_gift_logo is not, the exception names img_gift_logo.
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

      // No lookup happens here and id is not updated; the cast throws a ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout layoutEnterAnim = (FrameLayout) rootView;

      id = R.id.layout_say_content;
      FrameLayout layoutSayContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSayContent == null) {
        break missingId;
      }

      id = R.id.text_anchor_name;
      TextView textAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (textAnchorName == null) {
        break missingId;
      }

      id = R.id.text_bbox_name;
      TextView textBboxName = ViewBindings.findChildViewById(rootView, id);
      if (textBboxName == null) {
        break missingId;
      }

      id = R.id.text_click_more;
      TextView textClickMore = ViewBindings.findChildViewById(rootView, id);
      if (textClickMore == null) {
        break missingId;
      }

      id = R.id.text_gift_name;
      TextView textGiftName = ViewBindings.findChildViewById(rootView, id);
      if (textGiftName == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast again for the rootView field,
      // giving the same object as layoutEnterAnim.
      return new ViewSendBboxGiftDanmuAnimBinding((FrameLayout) rootView, bgAnimLive, imgAnimLive,
          imgGiftLogo, imgNobleIcon, layoutEnterAnim, layoutSayContent, textAnchorName,
          textBboxName, textClickMore, textGiftName, textUserName);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
