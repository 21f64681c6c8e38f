/*
 * Binds the view_live_activity_danmu_anim layout, whose FrameLayout root is exposed as
 * layoutEnterAnim, to a holder with three SVGAImageView children, a FrameLayout holding the
 * content, and two text views. The inflate overloads create the root and pass it to bind. bind
 * looks up each child by id in declaration order and casts the root in between. It either returns
 * a binding whose fields are all set or throws, naming the first id it could not find.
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

public final class ViewLiveActivityDanmuAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView bgAnimLive;

  @NonNull
  public final SVGAImageView imgActivityLogo;

  @NonNull
  public final SVGAImageView imgAnimLive;

  /**
   * This is the root itself: bind assigns it by casting the root, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout layoutEnterAnim;

  /**
   * Found by the id layout_say_content. bind holds it in a local with a shorter name, but it lands
   * in this field by its position in the constructor call.
   */
  @NonNull
  public final FrameLayout layoutSayContent;

  @NonNull
  public final TextView textActivityContent;

  @NonNull
  public final TextView textClickMore;

  private ViewLiveActivityDanmuAnimBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView bgAnimLive, @NonNull SVGAImageView imgActivityLogo,
      @NonNull SVGAImageView imgAnimLive, @NonNull FrameLayout layoutEnterAnim,
      @NonNull FrameLayout layoutSayContent, @NonNull TextView textActivityContent,
      @NonNull TextView textClickMore) {
    this.rootView = rootView;
    this.bgAnimLive = bgAnimLive;
    this.imgActivityLogo = imgActivityLogo;
    this.imgAnimLive = imgAnimLive;
    this.layoutEnterAnim = layoutEnterAnim;
    this.layoutSayContent = layoutSayContent;
    this.textActivityContent = textActivityContent;
    this.textClickMore = textClickMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveActivityDanmuAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveActivityDanmuAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params;
    // attaching is a separate addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_activity_danmu_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveActivityDanmuAnimBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The three SVGA views are checked first and in this order. If bg_anim_live and
      // img_anim_live are both absent, only bg_anim_live is reported.
      id = R.id.bg_anim_live;
      SVGAImageView bgAnimLive = ViewBindings.findChildViewById(rootView, id);
      if (bgAnimLive == null) {
        break missingId;
      }

      id = R.id.img_activity_logo;
      SVGAImageView imgActivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityLogo == null) {
        break missingId;
      }

      id = R.id.img_anim_live;
      SVGAImageView imgAnimLive = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimLive == null) {
        break missingId;
      }

      // The cast runs after the SVGA lookups, so a missing animation view is reported before a
      // non-FrameLayout root can raise ClassCastException.
      FrameLayout layoutEnterAnim = (FrameLayout) rootView;

      id = R.id.layout_say_content;
      // The local name differs from the field name, but the value reaches layoutSayContent by its
      // position in the constructor call.
      FrameLayout laySayContent = ViewBindings.findChildViewById(rootView, id);
      if (laySayContent == null) {
        break missingId;
      }

      id = R.id.text_activity_content;
      TextView textActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (textActivityContent == null) {
        break missingId;
      }

      id = R.id.text_click_more;
      TextView textClickMore = ViewBindings.findChildViewById(rootView, id);
      if (textClickMore == null) {
        break missingId;
      }

      // The root appears twice, as rootView and layoutEnterAnim. The remaining arguments must keep
      // the constructor's order, because neighbouring parameters share types and a swap would
      // still compile.
      return new ViewLiveActivityDanmuAnimBinding((FrameLayout) rootView, bgAnimLive,
          imgActivityLogo, imgAnimLive, layoutEnterAnim, laySayContent, textActivityContent,
          textClickMore);
    }
    // id holds the id of the lookup that returned null, converted to its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
