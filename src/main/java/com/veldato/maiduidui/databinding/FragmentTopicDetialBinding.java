/*
 * Binds the fragment_topic_detial layout to a holder with one final field for each of its 32 ID'd
 * views, plus the FrameLayout root. inflate loads the layout detached and passes the root to bind.
 * bind then looks up every ID in a fixed sequence and stops at the first one that is absent. Only
 * when all 32 are found does it call the private constructor, which stores each view in its
 * matching field. The result is all-or-nothing: callers get either a holder whose fields are all
 * non-null or a NullPointerException naming the first missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.view.MeasureTextView;
import com.veldato.maiduidui.view.PostDetialSelectTabView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentTopicDetialBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout flComponentFloatSubmit;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgLike;

  /**
   * Typed as LinearLayout, not as an image view. bind assigns the view found under img_load to
   * this type, so the layout's view there must be a LinearLayout or a subclass, or a
   * ClassCastException follows.
   */
  @NonNull
  public final LinearLayout imgLoad;

  @NonNull
  public final ImageView imgSelfRange;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view with ID imgShare must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final ImageView ivPageBack;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutSelfRange;

  @NonNull
  public final LinearLayout layoutTopContent;

  /**
   * Held as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View popBgView;

  @NonNull
  public final PostDetialSelectTabView postSelectTabView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final MeasureTextView textMeasure;

  @NonNull
  public final TextView textSelfRange;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvComponentFloatSubmit;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoMainLayout;

  /**
   * Typed as FastRatioFrameLayout, so the video_top_layout view must be that class or a subclass;
   * a plain FrameLayout there would make bind throw ClassCastException.
   */
  @NonNull
  public final FastRatioFrameLayout videoTopLayout;

  @NonNull
  public final LinearLayout viewBottomEdit;

  @NonNull
  public final View viewCommentTitleTop;

  @NonNull
  public final View viewGradually;

  /**
   * After ViewStub.inflate() the stub removes itself from the hierarchy. This field keeps pointing
   * at the stub, so the inflated content must be taken from inflate's return value or looked up
   * again.
   */
  @NonNull
  public final ViewStub viewStubPostVoice;

  @NonNull
  public final View viewTabTopLine;

  private FragmentTopicDetialBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout flComponentFloatSubmit,
      @NonNull ImageView imgComment, @NonNull ImageView imgLike, @NonNull LinearLayout imgLoad,
      @NonNull ImageView imgSelfRange, @NonNull AppCompatImageView imgShare,
      @NonNull ImageView ivPageBack, @NonNull ImageView ivTopMore,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutSelfRange,
      @NonNull LinearLayout layoutTopContent, @NonNull View popBgView,
      @NonNull PostDetialSelectTabView postSelectTabView, @NonNull PullToRefreshRecyclerView pull,
      @NonNull StateLayout stateLayout, @NonNull View statusBar,
      @NonNull MeasureTextView textMeasure, @NonNull TextView textSelfRange,
      @NonNull FrameLayout titleBar, @NonNull View titleLine, @NonNull TextView tvComment,
      @NonNull TextView tvComponentFloatSubmit, @NonNull TextView tvLike, @NonNull TextView tvTitle,
      @NonNull FrameLayout videoMainLayout, @NonNull FastRatioFrameLayout videoTopLayout,
      @NonNull LinearLayout viewBottomEdit, @NonNull View viewCommentTitleTop,
      @NonNull View viewGradually, @NonNull ViewStub viewStubPostVoice,
      @NonNull View viewTabTopLine) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.flComponentFloatSubmit = flComponentFloatSubmit;
    this.imgComment = imgComment;
    this.imgLike = imgLike;
    this.imgLoad = imgLoad;
    this.imgSelfRange = imgSelfRange;
    this.imgShare = imgShare;
    this.ivPageBack = ivPageBack;
    this.ivTopMore = ivTopMore;
    this.layoutBottom = layoutBottom;
    this.layoutSelfRange = layoutSelfRange;
    this.layoutTopContent = layoutTopContent;
    this.popBgView = popBgView;
    this.postSelectTabView = postSelectTabView;
    this.pull = pull;
    this.stateLayout = stateLayout;
    this.statusBar = statusBar;
    this.textMeasure = textMeasure;
    this.textSelfRange = textSelfRange;
    this.titleBar = titleBar;
    this.titleLine = titleLine;
    this.tvComment = tvComment;
    this.tvComponentFloatSubmit = tvComponentFloatSubmit;
    this.tvLike = tvLike;
    this.tvTitle = tvTitle;
    this.videoMainLayout = videoMainLayout;
    this.videoTopLayout = videoTopLayout;
    this.viewBottomEdit = viewBottomEdit;
    this.viewCommentTitleTop = viewCommentTitleTop;
    this.viewGradually = viewGradually;
    this.viewStubPostVoice = viewStubPostVoice;
    this.viewTabTopLine = viewTabTopLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root instance on every call: the view bind was given. After attachToParent
    // it is already a child of parent.
    return rootView;
  }

  @NonNull
  public static FragmentTopicDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's XML layout params. The caller must add getRoot()
    // to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own FrameLayout root rather
    // than parent; parent still lends its layout params.
    View root = inflater.inflate(R.layout.fragment_topic_detial, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it. The
    // one-argument overload passes null with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicDetialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. A layout missing several
      // views reports only the earliest in this sequence, so fixing one may expose the next on the
      // following run.
      id = R.id.bottom_bar;
      // findChildViewById searches beneath rootView. The result is assigned to the declared type,
      // so a view of another class under this ID throws ClassCastException rather than returning
      // null.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.flComponentFloatSubmit;
      FrameLayout flComponentFloatSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flComponentFloatSubmit == null) {
        break missingId;
      }

      id = R.id.img_comment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      // Example: if imgLike alone is absent, bottom_bar, flComponentFloatSubmit and img_comment
      // pass. The block then breaks here with id = R.id.imgLike, and none of the 28 later IDs are
      // checked.
      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_load;
      LinearLayout imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.img_self_range;
      ImageView imgSelfRange = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfRange == null) {
        break missingId;
      }

      id = R.id.imgShare;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_page_back;
      ImageView ivPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBack == null) {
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

      id = R.id.layout_self_range;
      RelativeLayout layoutSelfRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelfRange == null) {
        break missingId;
      }

      id = R.id.layout_top_content;
      LinearLayout layoutTopContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopContent == null) {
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

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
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

      id = R.id.text_self_range;
      TextView textSelfRange = ViewBindings.findChildViewById(rootView, id);
      if (textSelfRange == null) {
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

      id = R.id.tvComponentFloatSubmit;
      TextView tvComponentFloatSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentFloatSubmit == null) {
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

      id = R.id.view_comment_title_top;
      View viewCommentTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentTitleTop == null) {
        break missingId;
      }

      id = R.id.view_gradually;
      View viewGradually = ViewBindings.findChildViewById(rootView, id);
      if (viewGradually == null) {
        break missingId;
      }

      // bind must see the stub before it is inflated: ViewStub.inflate() removes the stub from the
      // hierarchy, so after that this lookup can no longer return it.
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

      // Reached only when all 32 lookups succeeded. The cast throws ClassCastException if the root
      // passed to bind is not a FrameLayout.
      return new FragmentTopicDetialBinding((FrameLayout) rootView, bottomBar, flComponentFloatSubmit,
          imgComment, imgLike, imgLoad, imgSelfRange, imgShare, ivPageBack, ivTopMore, layoutBottom,
          layoutSelfRange, layoutTopContent, popBgView, postSelectTabView, pull, stateLayout,
          statusBar, textMeasure, textSelfRange, titleBar, titleLine, tvComment,
          tvComponentFloatSubmit, tvLike, tvTitle, videoMainLayout, videoTopLayout, viewBottomEdit,
          viewCommentTitleTop, viewGradually, viewStubPostVoice, viewTabTopLine);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry; in the
    // case traced above it ends in id/imgLike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
