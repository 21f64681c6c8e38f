/*
 * Binds the views of the pop_vip_miss_info layout to typed fields: inflate loads the layout and
 * passes its root to bind, and bind looks up twenty-six child views by id before building a
 * binding that holds them together with the root. Unlike a plain child lookup, layoutMain is not
 * searched for; it is the root view itself cast to FrameLayout, so it and getRoot refer to the
 * same object. A caller can inflate through this class or bind an existing view. On both paths
 * bind either returns a fully populated binding or throws, and the fields never change afterwards.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

/**
 * The constructor is private, so every instance comes from bind, reached directly or through
 * either inflate overload.
 */
public final class PopVipMissInfoBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a FrameLayout cast, and also stored as layoutMain.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCloseContent;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgVip1;

  @NonNull
  public final ImageView imgVip2;

  @NonNull
  public final ImageView imgVip3;

  @NonNull
  public final ImageView imgVip4;

  /**
   * Declared as RatioImageView from the app's common.view package, so the view carrying this id in
   * the layout must be that class, not just any ImageView.
   */
  @NonNull
  public final RatioImageView imgVodCover;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMissContent;

  @NonNull
  public final LinearLayout layoutVip1;

  @NonNull
  public final LinearLayout layoutVip2;

  @NonNull
  public final LinearLayout layoutVip3;

  @NonNull
  public final LinearLayout layoutVip4;

  @NonNull
  public final ConstraintLayout layoutVod;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textSure;

  @NonNull
  public final TextView textTopTitle;

  @NonNull
  public final TextView textVip1;

  @NonNull
  public final TextView textVip2;

  @NonNull
  public final TextView textVip3;

  @NonNull
  public final TextView textVip4;

  @NonNull
  public final TextView textVodInfo;

  @NonNull
  public final TextView textVodTitle;

  /**
   * Typed as plain View, so any view class that carries these ids satisfies the binding.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Called only from bind, after each lookup has returned non-null and the root has been cast, so
   * every NonNull field holds a real view.
   */
  private PopVipMissInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCloseContent,
      @NonNull ImageView imgCover, @NonNull ImageView imgVip1, @NonNull ImageView imgVip2,
      @NonNull ImageView imgVip3, @NonNull ImageView imgVip4, @NonNull RatioImageView imgVodCover,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutMain,
      @NonNull LinearLayout layoutMissContent, @NonNull LinearLayout layoutVip1,
      @NonNull LinearLayout layoutVip2, @NonNull LinearLayout layoutVip3,
      @NonNull LinearLayout layoutVip4, @NonNull ConstraintLayout layoutVod,
      @NonNull TextView textCancel, @NonNull TextView textSure, @NonNull TextView textTopTitle,
      @NonNull TextView textVip1, @NonNull TextView textVip2, @NonNull TextView textVip3,
      @NonNull TextView textVip4, @NonNull TextView textVodInfo, @NonNull TextView textVodTitle,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.imgCloseContent = imgCloseContent;
    this.imgCover = imgCover;
    this.imgVip1 = imgVip1;
    this.imgVip2 = imgVip2;
    this.imgVip3 = imgVip3;
    this.imgVip4 = imgVip4;
    this.imgVodCover = imgVodCover;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.layoutMissContent = layoutMissContent;
    this.layoutVip1 = layoutVip1;
    this.layoutVip2 = layoutVip2;
    this.layoutVip3 = layoutVip3;
    this.layoutVip4 = layoutVip4;
    this.layoutVod = layoutVod;
    this.textCancel = textCancel;
    this.textSure = textSure;
    this.textTopTitle = textTopTitle;
    this.textVip1 = textVip1;
    this.textVip2 = textVip2;
    this.textVip3 = textVip3;
    this.textVip4 = textVip4;
    this.textVodInfo = textVodInfo;
    this.textVodTitle = textVodTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  /**
   * Returns the root passed to bind, which is the same object as layoutMain.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVipMissInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the inflated root without a parent and without
    // parent-built layout params; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVipMissInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because with attachToRoot true it returns the
    // parent, and bind would then be handed the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.pop_vip_miss_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVipMissInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in the order written, so the error names the first missing one in this
      // sequence; for example, with img_close_content and img_cover present but img_vip_1 absent,
      // the break happens while id holds R.id.img_vip_1.
      id = R.id.img_close_content;
      ImageView imgCloseContent = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseContent == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_vip_1;
      ImageView imgVip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip1 == null) {
        break missingId;
      }

      id = R.id.img_vip_2;
      ImageView imgVip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip2 == null) {
        break missingId;
      }

      id = R.id.img_vip_3;
      ImageView imgVip3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip3 == null) {
        break missingId;
      }

      id = R.id.img_vip_4;
      ImageView imgVip4 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip4 == null) {
        break missingId;
      }

      id = R.id.img_vod_cover;
      // The lookup's result is cast to the declared type at this assignment, so a view with this
      // id of another class causes ClassCastException instead of the missing-id error.
      RatioImageView imgVodCover = ViewBindings.findChildViewById(rootView, id);
      if (imgVodCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // This cast runs after eight lookups have succeeded but before the rest are checked, so a
      // root that is not a FrameLayout throws ClassCastException here, even if later views are
      // also missing; it never causes a break.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.layout_miss_content;
      LinearLayout layoutMissContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMissContent == null) {
        break missingId;
      }

      id = R.id.layout_vip_1;
      LinearLayout layoutVip1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip1 == null) {
        break missingId;
      }

      id = R.id.layout_vip_2;
      LinearLayout layoutVip2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip2 == null) {
        break missingId;
      }

      id = R.id.layout_vip_3;
      LinearLayout layoutVip3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip3 == null) {
        break missingId;
      }

      id = R.id.layout_vip_4;
      LinearLayout layoutVip4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip4 == null) {
        break missingId;
      }

      id = R.id.layout_vod;
      ConstraintLayout layoutVod = ViewBindings.findChildViewById(rootView, id);
      if (layoutVod == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_sure;
      TextView textSure = ViewBindings.findChildViewById(rootView, id);
      if (textSure == null) {
        break missingId;
      }

      id = R.id.text_top_title;
      TextView textTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTopTitle == null) {
        break missingId;
      }

      id = R.id.text_vip_1;
      TextView textVip1 = ViewBindings.findChildViewById(rootView, id);
      if (textVip1 == null) {
        break missingId;
      }

      id = R.id.text_vip_2;
      TextView textVip2 = ViewBindings.findChildViewById(rootView, id);
      if (textVip2 == null) {
        break missingId;
      }

      id = R.id.text_vip_3;
      TextView textVip3 = ViewBindings.findChildViewById(rootView, id);
      if (textVip3 == null) {
        break missingId;
      }

      id = R.id.text_vip_4;
      TextView textVip4 = ViewBindings.findChildViewById(rootView, id);
      if (textVip4 == null) {
        break missingId;
      }

      id = R.id.text_vod_info;
      TextView textVodInfo = ViewBindings.findChildViewById(rootView, id);
      if (textVodInfo == null) {
        break missingId;
      }

      id = R.id.text_vod_title;
      TextView textVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVodTitle == null) {
        break missingId;
      }

      // These last three lookups accept any View subclass, so for them only absence, never the
      // view's type, can fail the binding.
      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The FrameLayout cast here cannot fail, because the same cast on the same rootView already
      // succeeded when layoutMain was assigned.
      return new PopVipMissInfoBinding((FrameLayout) rootView, imgCloseContent, imgCover, imgVip1,
          imgVip2, imgVip3, imgVip4, imgVodCover, layoutContent, layoutMain, layoutMissContent,
          layoutVip1, layoutVip2, layoutVip3, layoutVip4, layoutVod, textCancel, textSure,
          textTopTitle, textVip1, textVip2, textVip3, textVip4, textVodInfo, textVodTitle,
          viewLine1, viewLine2, viewLine3);
    }
    // getResourceName maps the numeric id held at the break to its full package:id/entry name, so
    // a missing text_sure produces a message ending in :id/text_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
