/*
 * Binds the activity_new_article_detail3 layout to 36 typed, non-null fields plus its FrameLayout
 * root. The inflate overloads create the view tree and pass it to bind. bind resolves every id one
 * after another, in the constructor's parameter order, and stops at the first one not found,
 * throwing with that id's resource name. A binding therefore exists only when all 36 views were
 * found with the expected classes. Callers read the public fields directly; the class keeps no
 * other state and modifies no view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.X5RichWebView;
import com.veldato.maiduidui.view.people.HeaderViewPager;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityNewArticleDetail3Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows ViewBinding's View return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CircleImageView civTopMdPhoto;

  @NonNull
  public final View endLine;

  @NonNull
  public final ErrorDataView errorView;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final LikeView imgLike;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView labelRecommend;

  @NonNull
  public final LinearLayout layoutRecommend;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final RelativeLayout layoutSelectAll;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final FollowButton llTopFollow;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final View popBgView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final HeaderViewPager scrollableLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout topHead;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopMdName;

  @NonNull
  public final LinearLayout viewBottomEdit;

  @NonNull
  public final View viewCommentTitleTop;

  @NonNull
  public final View viewSelectAll;

  @NonNull
  public final X5RichWebView webView;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. It takes 37
   * positional parameters with many repeated types: eight TextViews, eight LinearLayouts and five
   * plain Views. Swapping two arguments of the same type compiles but binds views to the wrong
   * fields, so the argument order in bind must match this list.
   */
  private ActivityNewArticleDetail3Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull CircleImageView civTopMdPhoto, @NonNull View endLine,
      @NonNull ErrorDataView errorView, @NonNull ImageView imgComment, @NonNull LikeView imgLike,
      @NonNull LoadDefaultView imgLoad, @NonNull ImageView imgShare, @NonNull CoolIndicator indicator,
      @NonNull ImageView ivBack, @NonNull TextView labelRecommend,
      @NonNull LinearLayout layoutRecommend, @NonNull LinearLayout layoutSelect,
      @NonNull RelativeLayout layoutSelectAll, @NonNull LinearLayout layoutTab,
      @NonNull LinearLayout llMore, @NonNull FollowButton llTopFollow,
      @NonNull FrameLayout mainContent, @NonNull View popBgView,
      @NonNull PullToRefreshRecyclerView pull, @NonNull HeaderViewPager scrollableLayout,
      @NonNull View statusBar, @NonNull TextView textSelectAll, @NonNull TextView textSort,
      @NonNull RelativeLayout titleBar, @NonNull LinearLayout topHead,
      @NonNull LinearLayout topLayout, @NonNull TextView tvComment, @NonNull TextView tvLike,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTopMdName,
      @NonNull LinearLayout viewBottomEdit, @NonNull View viewCommentTitleTop,
      @NonNull View viewSelectAll, @NonNull X5RichWebView webView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.civTopMdPhoto = civTopMdPhoto;
    this.endLine = endLine;
    this.errorView = errorView;
    this.imgComment = imgComment;
    this.imgLike = imgLike;
    this.imgLoad = imgLoad;
    this.imgShare = imgShare;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.labelRecommend = labelRecommend;
    this.layoutRecommend = layoutRecommend;
    this.layoutSelect = layoutSelect;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutTab = layoutTab;
    this.llMore = llMore;
    this.llTopFollow = llTopFollow;
    this.mainContent = mainContent;
    this.popBgView = popBgView;
    this.pull = pull;
    this.scrollableLayout = scrollableLayout;
    this.statusBar = statusBar;
    this.textSelectAll = textSelectAll;
    this.textSort = textSort;
    this.titleBar = titleBar;
    this.topHead = topHead;
    this.topLayout = topLayout;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopMdName = tvTopMdName;
    this.viewBottomEdit = viewBottomEdit;
    this.viewCommentTitleTop = viewCommentTitleTop;
    this.viewSelectAll = viewSelectAll;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated FrameLayout, the one view to place in a window or container. Every
    // public field is reached from it.
    return rootView;
  }

  @NonNull
  public static ActivityNewArticleDetail3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewArticleDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than the parent, which bind
    // requires. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_new_article_detail3, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewArticleDetail3Binding bind(@NonNull View rootView) {
    // Looks up each direct child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out here with id still holding the id just tried. Control then
    // reaches the throw after the block instead of the constructor.
    missingId: {
      // Only the first absent id is ever reported. With both end_line and web_view missing, the
      // error names end_line and web_view is never searched.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.civ_top_md_photo;
      CircleImageView civTopMdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civTopMdPhoto == null) {
        break missingId;
      }

      id = R.id.end_line;
      // A plain View type accepts whatever widget carries end_line. Typed lookups such as the next
      // one throw ClassCastException instead of reaching missingId when the found view has another
      // class, because the generic result is cast on assignment.
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorDataView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.img_comment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      // Ids here mix camel case (imgLike, imgShare, layoutTab, scrollableLayout, topHead) with
      // snake case. Both map to camelCase field names, as img_comment does to imgComment, but the
      // R constant must match the layout's spelling exactly.
      id = R.id.imgLike;
      LikeView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_load;
      LoadDefaultView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.indicator;
      CoolIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.label_recommend;
      TextView labelRecommend = ViewBindings.findChildViewById(rootView, id);
      if (labelRecommend == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      LinearLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      RelativeLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_top_follow;
      FollowButton llTopFollow = ViewBindings.findChildViewById(rootView, id);
      if (llTopFollow == null) {
        break missingId;
      }

      id = R.id.main_content;
      // Shares its class with rootView but comes from its own lookup of R.id.main_content, so it
      // is a separate view from the one getRoot returns.
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.pop_bg_view;
      View popBgView = ViewBindings.findChildViewById(rootView, id);
      if (popBgView == null) {
        break missingId;
      }

      id = R.id.pull;
      // pull, scrollableLayout and webView are classes from this app's own packages. Their
      // constructors already ran during inflation, so a failure inside them surfaces from inflate,
      // not from this lookup.
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.scrollableLayout;
      HeaderViewPager scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      // R ids are shared by every layout that uses the same name, so status_bar and title_bar
      // carry the same values as in the wallet binding. The search is still limited to views under
      // this rootView.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_select_all;
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topHead;
      LinearLayout topHead = ViewBindings.findChildViewById(rootView, id);
      if (topHead == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_md_name;
      TextView tvTopMdName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMdName == null) {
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

      id = R.id.view_select_all;
      View viewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectAll == null) {
        break missingId;
      }

      id = R.id.web_view;
      // This is the last lookup, so reaching the return below means all 36 views were found.
      X5RichWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's FrameLayout root. A root of another class
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityNewArticleDetail3Binding((FrameLayout) rootView, bottomBar, civTopMdPhoto,
          endLine, errorView, imgComment, imgLike, imgLoad, imgShare, indicator, ivBack,
          labelRecommend, layoutRecommend, layoutSelect, layoutSelectAll, layoutTab, llMore,
          llTopFollow, mainContent, popBgView, pull, scrollableLayout, statusBar, textSelectAll,
          textSort, titleBar, topHead, topLayout, tvComment, tvLike, tvTime, tvTitle, tvTopMdName,
          viewBottomEdit, viewCommentTitleTop, viewSelectAll, webView);
    }
    // Converts the failed id to its package:id/entry name, for example ending in id/end_line in
    // the case traced above, so the message is readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes. Callers of inflate or bind receive this NullPointerException
    // instead of an object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
