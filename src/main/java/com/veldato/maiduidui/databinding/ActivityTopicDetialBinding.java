/*
 * Turns the topic-detail layout resource into one object that holds a typed, final reference to
 * each of 26 named child views plus the FrameLayout root. Either inflate overload inflates the
 * layout and passes the result to bind. bind looks up each child by its id and calls the private
 * constructor only once every lookup has succeeded; otherwise it throws. Callers then reach the
 * child views through the public fields and the whole hierarchy through getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.MeasureTextView;
import com.veldato.maiduidui.view.PostDetialSelectTabView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Instances come only from bind, so each field below is non-null for the life of the binding. The
 * fields are final and do not change if views are later added or removed.
 */
public final class ActivityTopicDetialBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; kept private and exposed only through getRoot, unlike the
   * public child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final LikeView imgLike;

  @NonNull
  public final LinearLayout imgLoad;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTopContent;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final View popBgView;

  @NonNull
  public final PostDetialSelectTabView postSelectTabView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final View statusBar;

  @NonNull
  public final MeasureTextView textMeasure;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoMainLayout;

  @NonNull
  public final FastRatioFrameLayout videoTopLayout;

  @NonNull
  public final LinearLayout viewBottomEdit;

  @NonNull
  public final View viewGradually;

  /**
   * Once a ViewStub is inflated it removes itself from its parent, so after that this field points
   * at the detached stub and not at the inflated content.
   */
  @NonNull
  public final ViewStub viewStubPostVoice;

  @NonNull
  public final View viewTabTopLine;

  /**
   * Stores the given views unchanged and does no checks of its own, so the non-null guarantee
   * rests on bind being its only caller.
   */
  private ActivityTopicDetialBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ImageView imgComment, @NonNull LikeView imgLike, @NonNull LinearLayout imgLoad,
      @NonNull ImageView imgShare, @NonNull ImageView ivBack, @NonNull ImageView ivTopMore,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTopContent,
      @NonNull ErrorDataView netErrorView, @NonNull View popBgView,
      @NonNull PostDetialSelectTabView postSelectTabView, @NonNull PullToRefreshRecyclerView pull,
      @NonNull View statusBar, @NonNull MeasureTextView textMeasure, @NonNull FrameLayout titleBar,
      @NonNull View titleLine, @NonNull TextView tvComment, @NonNull TextView tvLike,
      @NonNull TextView tvTitle, @NonNull FrameLayout videoMainLayout,
      @NonNull FastRatioFrameLayout videoTopLayout, @NonNull LinearLayout viewBottomEdit,
      @NonNull View viewGradually, @NonNull ViewStub viewStubPostVoice,
      @NonNull View viewTabTopLine) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.imgComment = imgComment;
    this.imgLike = imgLike;
    this.imgLoad = imgLoad;
    this.imgShare = imgShare;
    this.ivBack = ivBack;
    this.ivTopMore = ivTopMore;
    this.layoutBottom = layoutBottom;
    this.layoutTopContent = layoutTopContent;
    this.netErrorView = netErrorView;
    this.popBgView = popBgView;
    this.postSelectTabView = postSelectTabView;
    this.pull = pull;
    this.statusBar = statusBar;
    this.textMeasure = textMeasure;
    this.titleBar = titleBar;
    this.titleLine = titleLine;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvTitle = tvTitle;
    this.videoMainLayout = videoMainLayout;
    this.videoTopLayout = videoTopLayout;
    this.viewBottomEdit = viewBottomEdit;
    this.viewGradually = viewGradually;
    this.viewStubPostVoice = viewStubPostVoice;
    this.viewTabTopLine = viewTabTopLine;
  }

  /**
   * Returns the FrameLayout that bind received; the narrower return type overrides ViewBinding's
   * View-typed getRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the caller must attach it itself.
   */
  @NonNull
  public static ActivityTopicDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params; attaching, when asked for,
   * is done by a separate addView after inflation.
   */
  @NonNull
  public static ActivityTopicDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the call returns the layout's own root
    // rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_topic_detial, parent, false);
    // With attachToParent true, parent must not be null; the one-argument overload passes null
    // together with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views under rootView, and the final cast needs rootView to be a
   * FrameLayout. Any other View type passes every lookup and then fails the cast with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityTopicDetialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The labeled block has two exits: the return inside it on success, and break, which skips
    // that return and falls through to the throw with id still set to the id that failed. Example:
    // if pull is absent, the checks through post_select_tab_view pass, id becomes R.id.pull, the
    // lookup returns null, and the break leaves id at that value.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.img_comment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.imgLike;
      LikeView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_load;
      LinearLayout imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_more;
      ImageView ivTopMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMore == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top_content;
      LinearLayout layoutTopContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopContent == null) {
        break missingId;
      }

      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.pop_bg_view;
      View popBgView = ViewBindings.findChildViewById(rootView, id);
      if (popBgView == null) {
        break missingId;
      }

      id = R.id.post_select_tab_view;
      PostDetialSelectTabView postSelectTabView = ViewBindings.findChildViewById(rootView, id);
      if (postSelectTabView == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_measure;
      MeasureTextView textMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textMeasure == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_main_layout;
      FrameLayout videoMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoMainLayout == null) {
        break missingId;
      }

      id = R.id.video_top_layout;
      FastRatioFrameLayout videoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTopLayout == null) {
        break missingId;
      }

      id = R.id.view_bottom_edit;
      LinearLayout viewBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomEdit == null) {
        break missingId;
      }

      id = R.id.view_gradually;
      View viewGradually = ViewBindings.findChildViewById(rootView, id);
      if (viewGradually == null) {
        break missingId;
      }

      // Since inflation takes the stub out of its parent, this lookup only succeeds before the
      // stub is inflated. Binding a hierarchy in which it was already inflated would normally end
      // in the exception for this id.
      id = R.id.view_stub_post_voice;
      ViewStub viewStubPostVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPostVoice == null) {
        break missingId;
      }

      id = R.id.view_tab_top_line;
      View viewTabTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabTopLine == null) {
        break missingId;
      }

      // Reached only after all 26 lookups returned non-null; the cast assumes the layout's root
      // element is a FrameLayout, matching the rootView field.
      return new ActivityTopicDetialBinding((FrameLayout) rootView, bottomBar, imgComment, imgLike,
          imgLoad, imgShare, ivBack, ivTopMore, layoutBottom, layoutTopContent, netErrorView,
          popBgView, postSelectTabView, pull, statusBar, textMeasure, titleBar, titleLine,
          tvComment, tvLike, tvTitle, videoMainLayout, videoTopLayout, viewBottomEdit, viewGradually,
          viewStubPostVoice, viewTabTopLine);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable id
    // ending in, for example, id/pull rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the lookup order above is reported, so a layout that lacks
    // several of these ids surfaces them one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
