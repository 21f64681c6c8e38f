/*
 * Gives callers typed, final references to the views of the episode action bar layout so they need
 * no id lookups of their own. Both inflate methods end in bind, and a caller may also call bind
 * directly on a tree it already inflated. bind looks up each required view in turn and stops at
 * the first one that is absent. Otherwise it hands all of them to the private constructor, and
 * each field is then set once and never reassigned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;

public final class ViewVodDetailEpisodeActionBarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as FrameLayout because bind casts the
   * view it receives to FrameLayout before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgMenuBarBg;

  /**
   * Each of the five actions (collection, comment, down, share video, TV share) has an image, a
   * container and a label field; only the collection image is an AppCompatImageView, the other
   * four images are plain ImageView.
   */
  @NonNull
  public final AppCompatImageView imgVodDetailActionCollection;

  @NonNull
  public final ImageView imgVodDetailActionComment;

  @NonNull
  public final ImageView imgVodDetailActionDown;

  @NonNull
  public final ImageView imgVodDetailActionShareVideo;

  @NonNull
  public final ImageView imgVodDetailActionTvShare;

  /**
   * Looked up like the others, so if the view with this id has another class, bind throws
   * ClassCastException instead of reporting it as missing.
   */
  @NonNull
  public final FastRatioFrameLayout2 layoutVodDetailActionBar;

  @NonNull
  public final LinearLayout layoutVodDetailActionCollection;

  @NonNull
  public final LinearLayout layoutVodDetailActionComment;

  /**
   * Unlike the other four action containers this one is a FrameLayout, so its children carry
   * FrameLayout.LayoutParams rather than LinearLayout ones.
   */
  @NonNull
  public final FrameLayout layoutVodDetailActionDown;

  @NonNull
  public final LinearLayout layoutVodDetailActionShareVideo;

  @NonNull
  public final LinearLayout layoutVodDetailActionTvShare;

  @NonNull
  public final TextView textVodDetailActionCollection;

  @NonNull
  public final TextView textVodDetailActionComment;

  @NonNull
  public final TextView textVodDetailActionDown;

  @NonNull
  public final TextView textVodDetailActionShareVideo;

  @NonNull
  public final TextView textVodDetailActionTvShare;

  @NonNull
  public final ImageView toVodDownloadBtnVip;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without checks
   * and relies on bind having rejected every absent view first.
   */
  private ViewVodDetailEpisodeActionBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgMenuBarBg, @NonNull AppCompatImageView imgVodDetailActionCollection,
      @NonNull ImageView imgVodDetailActionComment, @NonNull ImageView imgVodDetailActionDown,
      @NonNull ImageView imgVodDetailActionShareVideo, @NonNull ImageView imgVodDetailActionTvShare,
      @NonNull FastRatioFrameLayout2 layoutVodDetailActionBar,
      @NonNull LinearLayout layoutVodDetailActionCollection,
      @NonNull LinearLayout layoutVodDetailActionComment,
      @NonNull FrameLayout layoutVodDetailActionDown,
      @NonNull LinearLayout layoutVodDetailActionShareVideo,
      @NonNull LinearLayout layoutVodDetailActionTvShare,
      @NonNull TextView textVodDetailActionCollection, @NonNull TextView textVodDetailActionComment,
      @NonNull TextView textVodDetailActionDown, @NonNull TextView textVodDetailActionShareVideo,
      @NonNull TextView textVodDetailActionTvShare, @NonNull ImageView toVodDownloadBtnVip) {
    this.rootView = rootView;
    this.imgMenuBarBg = imgMenuBarBg;
    this.imgVodDetailActionCollection = imgVodDetailActionCollection;
    this.imgVodDetailActionComment = imgVodDetailActionComment;
    this.imgVodDetailActionDown = imgVodDetailActionDown;
    this.imgVodDetailActionShareVideo = imgVodDetailActionShareVideo;
    this.imgVodDetailActionTvShare = imgVodDetailActionTvShare;
    this.layoutVodDetailActionBar = layoutVodDetailActionBar;
    this.layoutVodDetailActionCollection = layoutVodDetailActionCollection;
    this.layoutVodDetailActionComment = layoutVodDetailActionComment;
    this.layoutVodDetailActionDown = layoutVodDetailActionDown;
    this.layoutVodDetailActionShareVideo = layoutVodDetailActionShareVideo;
    this.layoutVodDetailActionTvShare = layoutVodDetailActionTvShare;
    this.textVodDetailActionCollection = textVodDetailActionCollection;
    this.textVodDetailActionComment = textVodDetailActionComment;
    this.textVodDetailActionDown = textVodDetailActionDown;
    this.textVodDetailActionShareVideo = textVodDetailActionShareVideo;
    this.textVodDetailActionTvShare = textVodDetailActionTvShare;
    this.toVodDownloadBtnVip = toVodDownloadBtnVip;
  }

  /**
   * Returns the outermost view of the layout, which the caller must add to a hierarchy itself when
   * inflate ran without attaching.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a container and is
   * not added anywhere.
   */
  @NonNull
  public static ViewVodDetailEpisodeActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, otherwise the addView call below
   * throws NullPointerException.
   */
  @NonNull
  public static ViewVodDetailEpisodeActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent, when given, only supplies the layout params the root is built with.
    View root = inflater.inflate(R.layout.view_vod_detail_episode_action_bar, parent, false);
    if (attachToParent) {
      // Attaching before binding means that if a later lookup fails, the root is already in parent
      // when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout; it never inflates anything
   * itself.
   */
  @NonNull
  public static ViewVodDetailEpisodeActionBarBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the id that was
    // not found.
    int id;
    // Labeled block: every failed lookup breaks out to the error path after it, while full success
    // returns from inside it.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence, starting with img_menu_bar_bg, is named in the error.
      id = R.id.img_menu_bar_bg;
      // findChildViewById searches the descendants of rootView, not rootView itself; a view with
      // this id but another class makes the assignment throw ClassCastException rather than yield
      // null.
      ImageView imgMenuBarBg = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuBarBg == null) {
        break missingId;
      }

      id = R.id.img_vod_detail_action_collection;
      AppCompatImageView imgVodDetailActionCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgVodDetailActionCollection == null) {
        break missingId;
      }

      id = R.id.img_vod_detail_action_comment;
      ImageView imgVodDetailActionComment = ViewBindings.findChildViewById(rootView, id);
      if (imgVodDetailActionComment == null) {
        break missingId;
      }

      id = R.id.img_vod_detail_action_down;
      ImageView imgVodDetailActionDown = ViewBindings.findChildViewById(rootView, id);
      if (imgVodDetailActionDown == null) {
        break missingId;
      }

      id = R.id.img_vod_detail_action_share_video;
      ImageView imgVodDetailActionShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVodDetailActionShareVideo == null) {
        break missingId;
      }

      id = R.id.img_vod_detail_action_tv_share;
      ImageView imgVodDetailActionTvShare = ViewBindings.findChildViewById(rootView, id);
      if (imgVodDetailActionTvShare == null) {
        break missingId;
      }

      id = R.id.layout_vod_detail_action_bar;
      FastRatioFrameLayout2 layoutVodDetailActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodDetailActionBar == null) {
        break missingId;
      }

      id = R.id.layout_vod_detail_action_collection;
      LinearLayout layoutVodDetailActionCollection = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodDetailActionCollection == null) {
        break missingId;
      }

      id = R.id.layout_vod_detail_action_comment;
      LinearLayout layoutVodDetailActionComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodDetailActionComment == null) {
        break missingId;
      }

      id = R.id.layout_vod_detail_action_down;
      FrameLayout layoutVodDetailActionDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodDetailActionDown == null) {
        break missingId;
      }

      id = R.id.layout_vod_detail_action_share_video;
      LinearLayout layoutVodDetailActionShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodDetailActionShareVideo == null) {
        break missingId;
      }

      id = R.id.layout_vod_detail_action_tv_share;
      LinearLayout layoutVodDetailActionTvShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodDetailActionTvShare == null) {
        break missingId;
      }

      id = R.id.text_vod_detail_action_collection;
      TextView textVodDetailActionCollection = ViewBindings.findChildViewById(rootView, id);
      if (textVodDetailActionCollection == null) {
        break missingId;
      }

      id = R.id.text_vod_detail_action_comment;
      TextView textVodDetailActionComment = ViewBindings.findChildViewById(rootView, id);
      if (textVodDetailActionComment == null) {
        break missingId;
      }

      id = R.id.text_vod_detail_action_down;
      TextView textVodDetailActionDown = ViewBindings.findChildViewById(rootView, id);
      if (textVodDetailActionDown == null) {
        break missingId;
      }

      id = R.id.text_vod_detail_action_share_video;
      TextView textVodDetailActionShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVodDetailActionShareVideo == null) {
        break missingId;
      }

      id = R.id.text_vod_detail_action_tv_share;
      TextView textVodDetailActionTvShare = ViewBindings.findChildViewById(rootView, id);
      if (textVodDetailActionTvShare == null) {
        break missingId;
      }

      id = R.id.to_vod_download_btn_vip;
      ImageView toVodDownloadBtnVip = ViewBindings.findChildViewById(rootView, id);
      if (toVodDownloadBtnVip == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a FrameLayout; any other root type
      // throws ClassCastException here, after every lookup has already succeeded.
      return new ViewVodDetailEpisodeActionBarBinding((FrameLayout) rootView, imgMenuBarBg,
          imgVodDetailActionCollection, imgVodDetailActionComment, imgVodDetailActionDown,
          imgVodDetailActionShareVideo, imgVodDetailActionTvShare, layoutVodDetailActionBar,
          layoutVodDetailActionCollection, layoutVodDetailActionComment, layoutVodDetailActionDown,
          layoutVodDetailActionShareVideo, layoutVodDetailActionTvShare,
          textVodDetailActionCollection, textVodDetailActionComment, textVodDetailActionDown,
          textVodDetailActionShareVideo, textVodDetailActionTvShare, toVodDownloadBtnVip);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a missing download label is reported as ending in id/text_vod_detail_action_down
    // instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding guarantees that every field of a built
    // binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
