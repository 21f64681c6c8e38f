/*
 * Binds the item_draw_level layout to typed final fields. Its LinearLayout root contains a cover
 * image, a flag image, index, title and time texts, two CardViews, and the layout_subscribe_btn
 * FrameLayout and img_subscribe_btn ImageView. Both inflate overloads produce an unattached tree
 * and pass it to bind. bind resolves the nine children one at a time in a fixed order and stops at
 * the first absent id, reporting it by resource name in a NullPointerException. The resulting
 * object only holds these references and never changes them.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemDrawLevelBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSubscribeBtn;

  @NonNull
  public final ImageView imgVodCover;

  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final CardView layoutSpecialBg;

  @NonNull
  public final FrameLayout layoutSubscribeBtn;

  @NonNull
  public final TextView textIndex;

  @NonNull
  public final TextView textVodTime;

  @NonNull
  public final TextView textVodTitle;

  @NonNull
  public final ImageView vodFlagView;

  private ItemDrawLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSubscribeBtn, @NonNull ImageView imgVodCover,
      @NonNull CardView layoutContent, @NonNull CardView layoutSpecialBg,
      @NonNull FrameLayout layoutSubscribeBtn, @NonNull TextView textIndex,
      @NonNull TextView textVodTime, @NonNull TextView textVodTitle, @NonNull ImageView vodFlagView) {
    this.rootView = rootView;
    this.imgSubscribeBtn = imgSubscribeBtn;
    this.imgVodCover = imgVodCover;
    this.layoutContent = layoutContent;
    this.layoutSpecialBg = layoutSpecialBg;
    this.layoutSubscribeBtn = layoutSubscribeBtn;
    this.textIndex = textIndex;
    this.textVodTime = textVodTime;
    this.textVodTitle = textVodTitle;
    this.vodFlagView = vodFlagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container, so the caller must supply any it
    // needs when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the item root. Attaching separately
    // afterwards means bind receives the same kind of view in both cases.
    View root = inflater.inflate(R.layout.item_draw_level, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawLevelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters only for error reporting: if img_vod_cover and text_index are both absent, the
    // first break happens at img_vod_cover, so that is the only name in the message.
    missingId: {
      id = R.id.img_subscribe_btn;
      ImageView imgSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.img_vod_cover;
      ImageView imgVodCover = ViewBindings.findChildViewById(rootView, id);
      if (imgVodCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // findChildViewById is generic, so a view with this id that is not a CardView throws
      // ClassCastException on assignment rather than breaking out.
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_special_bg;
      CardView layoutSpecialBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialBg == null) {
        break missingId;
      }

      id = R.id.layout_subscribe_btn;
      FrameLayout layoutSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.text_index;
      TextView textIndex = ViewBindings.findChildViewById(rootView, id);
      if (textIndex == null) {
        break missingId;
      }

      id = R.id.text_vod_time;
      TextView textVodTime = ViewBindings.findChildViewById(rootView, id);
      if (textVodTime == null) {
        break missingId;
      }

      id = R.id.text_vod_title;
      TextView textVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVodTitle == null) {
        break missingId;
      }

      id = R.id.vod_flag_view;
      ImageView vodFlagView = ViewBindings.findChildViewById(rootView, id);
      if (vodFlagView == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point; the root itself must still be a
      // LinearLayout for the cast.
      return new ItemDrawLevelBinding((LinearLayout) rootView, imgSubscribeBtn, imgVodCover,
          layoutContent, layoutSpecialBg, layoutSubscribeBtn, textIndex, textVodTime, textVodTitle,
          vodFlagView);
    }
    // This line is reachable only via break, where id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
