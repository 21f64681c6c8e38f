/*
 * Collects typed references to the views of a layout rooted in a FrameLayout: three SVGA animation
 * views, a circular image, a content container and four text views. Both inflate overloads end in
 * bind. bind walks the child IDs in a fixed order and stops at the first one not found, throwing
 * with that ID's resource name. The root is exposed twice, through getRoot and as layoutEnterAnim,
 * so code using either reference works on the same FrameLayout.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ViewLiveSayDanmuAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView bgAnimLive;

  @NonNull
  public final SVGAImageView imgAnimLive;

  @NonNull
  public final SVGAImageView imgNobleIcon;

  @NonNull
  public final CircleImageView imgSpeakLogo;

  /**
   * This is not a separate child: bind assigns it the root view, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout layoutEnterAnim;

  @NonNull
  public final FrameLayout layoutSayContent;

  @NonNull
  public final TextView textClickMore;

  @NonNull
  public final TextView textLiveName;

  @NonNull
  public final TextView textSpeakInfo;

  @NonNull
  public final TextView textSpeakUserName;

  private ViewLiveSayDanmuAnimBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView bgAnimLive, @NonNull SVGAImageView imgAnimLive,
      @NonNull SVGAImageView imgNobleIcon, @NonNull CircleImageView imgSpeakLogo,
      @NonNull FrameLayout layoutEnterAnim, @NonNull FrameLayout layoutSayContent,
      @NonNull TextView textClickMore, @NonNull TextView textLiveName,
      @NonNull TextView textSpeakInfo, @NonNull TextView textSpeakUserName) {
    this.rootView = rootView;
    this.bgAnimLive = bgAnimLive;
    this.imgAnimLive = imgAnimLive;
    this.imgNobleIcon = imgNobleIcon;
    this.imgSpeakLogo = imgSpeakLogo;
    this.layoutEnterAnim = layoutEnterAnim;
    this.layoutSayContent = layoutSayContent;
    this.textClickMore = textClickMore;
    this.textLiveName = textLiveName;
    this.textSpeakInfo = textSpeakInfo;
    this.textSpeakUserName = textSpeakUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveSayDanmuAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attaching off means the root gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveSayDanmuAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. The root joins parent solely
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_say_danmu_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveSayDanmuAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id set to the
    // missing child's ID. Because lookups run in this order, when several children are missing the
    // first one in the sequence is reported.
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

      id = R.id.img_noble_icon;
      SVGAImageView imgNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleIcon == null) {
        break missingId;
      }

      id = R.id.img_speak_logo;
      CircleImageView imgSpeakLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeakLogo == null) {
        break missingId;
      }

      // No lookup happens here because the root doubles as this field. If the inflated root is not
      // a FrameLayout, the cast throws ClassCastException before any later child is checked.
      FrameLayout layoutEnterAnim = (FrameLayout) rootView;

      id = R.id.layout_say_content;
      FrameLayout layoutSayContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSayContent == null) {
        break missingId;
      }

      id = R.id.text_click_more;
      TextView textClickMore = ViewBindings.findChildViewById(rootView, id);
      if (textClickMore == null) {
        break missingId;
      }

      id = R.id.text_live_name;
      TextView textLiveName = ViewBindings.findChildViewById(rootView, id);
      if (textLiveName == null) {
        break missingId;
      }

      id = R.id.text_speak_info;
      TextView textSpeakInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSpeakInfo == null) {
        break missingId;
      }

      id = R.id.text_speak_user_name;
      TextView textSpeakUserName = ViewBindings.findChildViewById(rootView, id);
      if (textSpeakUserName == null) {
        break missingId;
      }

      // Reached only when all nine looked-up children were found. The root is cast again for the
      // rootView field, so rootView and layoutEnterAnim hold the same view.
      return new ViewLiveSayDanmuAnimBinding((FrameLayout) rootView, bgAnimLive, imgAnimLive,
          imgNobleIcon, imgSpeakLogo, layoutEnterAnim, layoutSayContent, textClickMore,
          textLiveName, textSpeakInfo, textSpeakUserName);
    }
    // The lookup that broke out left its ID in id, and getResourceName turns that ID into a
    // readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
