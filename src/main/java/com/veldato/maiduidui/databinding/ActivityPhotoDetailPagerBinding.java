/*
 * Holds the views of the activity_photo_detail_pager layout, whose root is a FrameLayout, in one
 * object of final fields. inflate creates the tree and forwards its root to bind. bind looks up
 * twenty-two child views by id in a fixed order and then either returns the filled object or
 * throws, naming the first id it could not find. The object does no work of its own: callers read
 * its public fields to reach views inside the tree that getRoot returns.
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
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.photopick.widget.HackyViewPager;
import com.veldato.maiduidui.view.photopick.widget.ScalePhotoView;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityPhotoDetailPagerBinding implements ViewBinding {
  /**
   * The top of the tree; bind assigns it by casting the view it was given, so only a FrameLayout
   * root gets this far.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCoverInfo;

  @NonNull
  public final LikeView iconLike;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPayVip;

  /**
   * Its class comes from the circleindicator library, so the layout must place that class or a
   * subclass at this id for the lookup cast to pass.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final VipCircleImageView ivPhoto;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final LinearLayout layoutTopView;

  @NonNull
  public final ConstraintLayout layoutUserVipMain;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final ScalePhotoView scalePhotoView;

  /**
   * Typed as plain View, so any kind of view at this id passes the lookup; only the id being
   * absent makes bind fail.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView textCommentNum;

  @NonNull
  public final TextView textLikeNum;

  /**
   * Held as a LinearLayout whatever its name suggests, so callers get layout methods, not TextView
   * ones, and the layout must put a LinearLayout or subclass at this id.
   */
  @NonNull
  public final LinearLayout tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View, so as with statusBarView only the presence of the id is checked, not its
   * class.
   */
  @NonNull
  public final View viewClickMore;

  private ActivityPhotoDetailPagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCoverInfo, @NonNull LikeView iconLike, @NonNull ImageView imgFollow,
      @NonNull ImageView imgMore, @NonNull ImageView imgPayVip, @NonNull CircleIndicator indicator,
      @NonNull VipCircleImageView ivPhoto, @NonNull LinearLayout layoutComment,
      @NonNull LinearLayout layoutLike, @NonNull FrameLayout layoutMore,
      @NonNull LinearLayout layoutTopView, @NonNull ConstraintLayout layoutUserVipMain,
      @NonNull LinearLayout llBack, @NonNull HackyViewPager pager,
      @NonNull ScalePhotoView scalePhotoView, @NonNull View statusBarView,
      @NonNull TextView textCommentNum, @NonNull TextView textLikeNum, @NonNull LinearLayout tvDesc,
      @NonNull TextView tvNum, @NonNull TextView tvTitle, @NonNull View viewClickMore) {
    this.rootView = rootView;
    this.flCoverInfo = flCoverInfo;
    this.iconLike = iconLike;
    this.imgFollow = imgFollow;
    this.imgMore = imgMore;
    this.imgPayVip = imgPayVip;
    this.indicator = indicator;
    this.ivPhoto = ivPhoto;
    this.layoutComment = layoutComment;
    this.layoutLike = layoutLike;
    this.layoutMore = layoutMore;
    this.layoutTopView = layoutTopView;
    this.layoutUserVipMain = layoutUserVipMain;
    this.llBack = llBack;
    this.pager = pager;
    this.scalePhotoView = scalePhotoView;
    this.statusBarView = statusBarView;
    this.textCommentNum = textCommentNum;
    this.textLikeNum = textLikeNum;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewClickMore = viewClickMore;
  }

  /**
   * Returns the FrameLayout given to bind, typed narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, so its layout_
    // attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching is done separately below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_photo_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailPagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_cover_info;
      // Each result is cast to the local's declared type when assigned, so a view of another class
      // at this id throws ClassCastException rather than reaching the break.
      FrameLayout flCoverInfo = ViewBindings.findChildViewById(rootView, id);
      if (flCoverInfo == null) {
        break missingId;
      }

      id = R.id.icon_like;
      LikeView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_pay_vip;
      ImageView imgPayVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPayVip == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      VipCircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_more;
      FrameLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_top_view;
      LinearLayout layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }

      id = R.id.layout_user_vip_main;
      ConstraintLayout layoutUserVipMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserVipMain == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.scalePhotoView;
      ScalePhotoView scalePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (scalePhotoView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.text_comment_num;
      TextView textCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (textCommentNum == null) {
        break missingId;
      }

      id = R.id.text_like_num;
      TextView textLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (textLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The cast here is to LinearLayout, so a TextView at tv_desc would throw instead of binding.
      LinearLayout tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_click_more;
      View viewClickMore = ViewBindings.findChildViewById(rootView, id);
      if (viewClickMore == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups succeed; the FrameLayout cast is the last check, so
      // a root of another type fails here even when every child view is present.
      return new ActivityPhotoDetailPagerBinding((FrameLayout) rootView, flCoverInfo, iconLike,
          imgFollow, imgMore, imgPayVip, indicator, ivPhoto, layoutComment, layoutLike, layoutMore,
          layoutTopView, layoutUserVipMain, llBack, pager, scalePhotoView, statusBarView,
          textCommentNum, textLikeNum, tvDesc, tvNum, tvTitle, viewClickMore);
    }
    // Example: if both pager and view_click_more are absent, the block breaks at the pager lookup
    // because it comes first, id holds R.id.pager, and the message names only that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
