/*
 * Gives typed, final references to the views of the activity_people_home layout, so callers need
 * no per-view lookups. inflate turns the layout into a view tree and hands its root to bind. bind
 * looks up each of the 51 required child views by resource id in a fixed order and passes them all
 * to the private constructor. A binding exists only when every one of those views was found; the
 * first one missing stops bind with an exception naming its id. getRoot returns the RelativeLayout
 * at the top of the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.PeopleFollowButton;
import com.veldato.maiduidui.view.people.HeaderViewPager;

/**
 * Implements ViewBinding, whose contract is getRoot. Being final with a private constructor, it
 * can only be obtained through inflate or bind.
 */
public final class ActivityPeopleHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is fixed to RelativeLayout by the cast in
   * bind, so the layout's outermost element must stay a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and marked non-null, because bind refuses to build a binding with
   * any view absent. Field names follow the layout ids with underscores dropped and the next
   * letter capitalised, so divider_Kol becomes dividerKol. Renaming an id in the layout therefore
   * renames the field here.
   */
  @NonNull
  public final View dividerKol;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout headInfoLayout;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgMoreTop;

  /**
   * ivBack and topIvBack come from two different ids, iv_back and top_iv_back, so they are
   * separate view objects. Changing one leaves the other as it was.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * layoutFollow and topLayoutFollow are the same type but bound from different ids. Like
   * logo/topLogo and textFollowNum/topTextFollowNum, they are distinct views, and each needs its
   * own update.
   */
  @NonNull
  public final PeopleFollowButton layoutFollow;

  @NonNull
  public final RelativeLayout layoutSelectTag1;

  @NonNull
  public final RelativeLayout layoutSelectTag2;

  @NonNull
  public final RelativeLayout layoutSelectTagHot;

  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final LinearLayout llKol;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final RatioImageView logo;

  @NonNull
  public final MarqueeView mvNotice;

  @NonNull
  public final MarqueeView mvTopic;

  @NonNull
  public final View noticeDivider;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final View popBgView;

  @NonNull
  public final RecyclerView rvKol;

  @NonNull
  public final HeaderViewPager scrollableLayout;

  @NonNull
  public final FrameLayout tagLayout;

  @NonNull
  public final TextView textFollowNum;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSelect1;

  @NonNull
  public final TextView textSelect2;

  @NonNull
  public final TextView textSelectHot;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final View titleBgView;

  @NonNull
  public final ImageView toSendBtn;

  @NonNull
  public final FrameLayout topHead;

  @NonNull
  public final RelativeLayout topInfoLayout;

  @NonNull
  public final ImageView topIvBack;

  @NonNull
  public final PeopleFollowButton topLayoutFollow;

  @NonNull
  public final FastRatioImageView topLogo;

  @NonNull
  public final TextView topTextFollowNum;

  @NonNull
  public final View topicDivider;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVodEntrance;

  @NonNull
  public final RealtimeBlurView vBlur;

  @NonNull
  public final NoScrollViewPager2 viewPager;

  @NonNull
  public final ImageView viewSelect1;

  @NonNull
  public final ImageView viewSelect2;

  @NonNull
  public final ImageView viewSelectHot;

  /**
   * Holds the ViewStub itself, not what it inflates. After ViewStub.inflate() the stub is removed
   * from the tree, so this reference no longer points at anything on screen; the inflated view is
   * what inflate() returns.
   */
  @NonNull
  public final ViewStub viewStubBrowseMission;

  /**
   * Private, so bind is the only caller. It stores its arguments as given without checking them,
   * relying on bind's null checks to keep the non-null field contract.
   */
  private ActivityPeopleHomeBinding(@NonNull RelativeLayout rootView, @NonNull View dividerKol,
      @NonNull View dividerTop, @NonNull LinearLayout headInfoLayout,
      @NonNull FrameLayout headLayout, @NonNull ImageView imgHead, @NonNull LoadDefaultView imgLoad,
      @NonNull ImageView imgMore, @NonNull ImageView imgMoreTop, @NonNull ImageView ivBack,
      @NonNull PeopleFollowButton layoutFollow, @NonNull RelativeLayout layoutSelectTag1,
      @NonNull RelativeLayout layoutSelectTag2, @NonNull RelativeLayout layoutSelectTagHot,
      @NonNull LinearLayout llInfoContainer, @NonNull LinearLayout llKol,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llTopic, @NonNull RatioImageView logo,
      @NonNull MarqueeView mvNotice, @NonNull MarqueeView mvTopic, @NonNull View noticeDivider,
      @NonNull TextView noticeTitle, @NonNull View popBgView, @NonNull RecyclerView rvKol,
      @NonNull HeaderViewPager scrollableLayout, @NonNull FrameLayout tagLayout,
      @NonNull TextView textFollowNum, @NonNull TextView textInfo, @NonNull TextView textName,
      @NonNull TextView textSelect1, @NonNull TextView textSelect2, @NonNull TextView textSelectHot,
      @NonNull FrameLayout titleBar, @NonNull View titleBgView, @NonNull ImageView toSendBtn,
      @NonNull FrameLayout topHead, @NonNull RelativeLayout topInfoLayout,
      @NonNull ImageView topIvBack, @NonNull PeopleFollowButton topLayoutFollow,
      @NonNull FastRatioImageView topLogo, @NonNull TextView topTextFollowNum,
      @NonNull View topicDivider, @NonNull TextView topicTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvVodEntrance, @NonNull RealtimeBlurView vBlur,
      @NonNull NoScrollViewPager2 viewPager, @NonNull ImageView viewSelect1,
      @NonNull ImageView viewSelect2, @NonNull ImageView viewSelectHot,
      @NonNull ViewStub viewStubBrowseMission) {
    this.rootView = rootView;
    this.dividerKol = dividerKol;
    this.dividerTop = dividerTop;
    this.headInfoLayout = headInfoLayout;
    this.headLayout = headLayout;
    this.imgHead = imgHead;
    this.imgLoad = imgLoad;
    this.imgMore = imgMore;
    this.imgMoreTop = imgMoreTop;
    this.ivBack = ivBack;
    this.layoutFollow = layoutFollow;
    this.layoutSelectTag1 = layoutSelectTag1;
    this.layoutSelectTag2 = layoutSelectTag2;
    this.layoutSelectTagHot = layoutSelectTagHot;
    this.llInfoContainer = llInfoContainer;
    this.llKol = llKol;
    this.llNotice = llNotice;
    this.llTopic = llTopic;
    this.logo = logo;
    this.mvNotice = mvNotice;
    this.mvTopic = mvTopic;
    this.noticeDivider = noticeDivider;
    this.noticeTitle = noticeTitle;
    this.popBgView = popBgView;
    this.rvKol = rvKol;
    this.scrollableLayout = scrollableLayout;
    this.tagLayout = tagLayout;
    this.textFollowNum = textFollowNum;
    this.textInfo = textInfo;
    this.textName = textName;
    this.textSelect1 = textSelect1;
    this.textSelect2 = textSelect2;
    this.textSelectHot = textSelectHot;
    this.titleBar = titleBar;
    this.titleBgView = titleBgView;
    this.toSendBtn = toSendBtn;
    this.topHead = topHead;
    this.topInfoLayout = topInfoLayout;
    this.topIvBack = topIvBack;
    this.topLayoutFollow = topLayoutFollow;
    this.topLogo = topLogo;
    this.topTextFollowNum = topTextFollowNum;
    this.topicDivider = topicDivider;
    this.topicTitle = topicTitle;
    this.tvTitle = tvTitle;
    this.tvVodEntrance = tvVodEntrance;
    this.vBlur = vBlur;
    this.viewPager = viewPager;
    this.viewSelect1 = viewSelect1;
    this.viewSelect2 = viewSelect2;
    this.viewSelectHot = viewSelectHot;
    this.viewStubBrowseMission = viewStubBrowseMission;
  }

  /**
   * Returns the same RelativeLayout instance that bind was given, cast once at construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. LayoutInflater then has no parent to build layout params from, so
   * the root's layout_ attributes in the XML are not applied until something adds the root to a
   * container.
   */
  @NonNull
  public static ActivityPeopleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still passed to LayoutInflater so the root gets layout params suited to it, even
   * when the root is not attached here.
   */
  @NonNull
  public static ActivityPeopleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. LayoutInflater.inflate returns the parent instead
    // of the new root when it attaches, and bind needs the layout's own root. Attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_people_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null. With
    // attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the views are already in the parent when the caller
    // receives the binding.
    return bind(root);
  }

  /**
   * Can also bind a root that was inflated elsewhere, as long as the tree still has every id below
   * and its root is a RelativeLayout.
   */
  @NonNull
  public static ActivityPeopleHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed. The exception message at the end is built from it.
    int id;
    // The label missingId and the String missingId below share a name, which Java allows because
    // labels live in their own namespace. Each break jumps past the return to the exception code.
    missingId: {
      // Each step first sets id, then searches rootView's tree for that id, and breaks on null.
      // The order of steps decides which missing view is reported: only the first one is named,
      // even if several are absent.
      id = R.id.divider_Kol;
      View dividerKol = ViewBindings.findChildViewById(rootView, id);
      if (dividerKol == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.headInfoLayout;
      LinearLayout headInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (headInfoLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      FrameLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_load;
      // The type of the found view is checked at this assignment through the generic return. If
      // the view with img_load is not a LoadDefaultView, this throws ClassCastException rather
      // than reporting a missing id.
      LoadDefaultView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_more_top;
      ImageView imgMoreTop = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutFollow;
      PeopleFollowButton layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layoutSelectTag1;
      RelativeLayout layoutSelectTag1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTag1 == null) {
        break missingId;
      }

      id = R.id.layoutSelectTag2;
      RelativeLayout layoutSelectTag2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTag2 == null) {
        break missingId;
      }

      id = R.id.layoutSelectTagHot;
      RelativeLayout layoutSelectTagHot = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTagHot == null) {
        break missingId;
      }

      id = R.id.ll_info_container;
      LinearLayout llInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.ll_Kol;
      LinearLayout llKol = ViewBindings.findChildViewById(rootView, id);
      if (llKol == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.logo;
      RatioImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mv_notice;
      MarqueeView mvNotice = ViewBindings.findChildViewById(rootView, id);
      if (mvNotice == null) {
        break missingId;
      }

      id = R.id.mv_topic;
      MarqueeView mvTopic = ViewBindings.findChildViewById(rootView, id);
      if (mvTopic == null) {
        break missingId;
      }

      id = R.id.notice_divider;
      View noticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (noticeDivider == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.pop_bg_view;
      View popBgView = ViewBindings.findChildViewById(rootView, id);
      if (popBgView == null) {
        break missingId;
      }

      id = R.id.rv_kol;
      RecyclerView rvKol = ViewBindings.findChildViewById(rootView, id);
      if (rvKol == null) {
        break missingId;
      }

      id = R.id.scrollableLayout;
      HeaderViewPager scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      FrameLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.textFollowNum;
      TextView textFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (textFollowNum == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textSelect1;
      TextView textSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (textSelect1 == null) {
        break missingId;
      }

      id = R.id.textSelect2;
      TextView textSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (textSelect2 == null) {
        break missingId;
      }

      id = R.id.textSelectHot;
      TextView textSelectHot = ViewBindings.findChildViewById(rootView, id);
      if (textSelectHot == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.toSendBtn;
      ImageView toSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (toSendBtn == null) {
        break missingId;
      }

      id = R.id.topHead;
      FrameLayout topHead = ViewBindings.findChildViewById(rootView, id);
      if (topHead == null) {
        break missingId;
      }

      id = R.id.topInfoLayout;
      RelativeLayout topInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topInfoLayout == null) {
        break missingId;
      }

      id = R.id.top_iv_back;
      ImageView topIvBack = ViewBindings.findChildViewById(rootView, id);
      if (topIvBack == null) {
        break missingId;
      }

      id = R.id.topLayoutFollow;
      PeopleFollowButton topLayoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutFollow == null) {
        break missingId;
      }

      id = R.id.topLogo;
      FastRatioImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      // An example of the naming rule: id top_textFollowNum maps to field topTextFollowNum.
      // Mixed-case ids such as textFollowNum keep their casing.
      id = R.id.top_textFollowNum;
      TextView topTextFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (topTextFollowNum == null) {
        break missingId;
      }

      id = R.id.topic_divider;
      View topicDivider = ViewBindings.findChildViewById(rootView, id);
      if (topicDivider == null) {
        break missingId;
      }

      id = R.id.topicTitle;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vod_entrance;
      TextView tvVodEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvVodEntrance == null) {
        break missingId;
      }

      id = R.id.v_blur;
      RealtimeBlurView vBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBlur == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSelect1;
      ImageView viewSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect1 == null) {
        break missingId;
      }

      id = R.id.viewSelect2;
      ImageView viewSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect2 == null) {
        break missingId;
      }

      id = R.id.viewSelectHot;
      ImageView viewSelectHot = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectHot == null) {
        break missingId;
      }

      // The stub is only found while it is still uninflated. Once inflated, it is gone from the
      // tree, and this lookup succeeds only if some other view now carries the same id. Binding an
      // already-inflated tree can therefore throw here.
      id = R.id.viewStubBrowseMission;
      ViewStub viewStubBrowseMission = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBrowseMission == null) {
        break missingId;
      }

      // Reached only when all 51 lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, and it runs after all the lookups.
      return new ActivityPeopleHomeBinding((RelativeLayout) rootView, dividerKol, dividerTop,
          headInfoLayout, headLayout, imgHead, imgLoad, imgMore, imgMoreTop, ivBack, layoutFollow,
          layoutSelectTag1, layoutSelectTag2, layoutSelectTagHot, llInfoContainer, llKol, llNotice,
          llTopic, logo, mvNotice, mvTopic, noticeDivider, noticeTitle, popBgView, rvKol,
          scrollableLayout, tagLayout, textFollowNum, textInfo, textName, textSelect1, textSelect2,
          textSelectHot, titleBar, titleBgView, toSendBtn, topHead, topInfoLayout, topIvBack,
          topLayoutFollow, topLogo, topTextFollowNum, topicDivider, topicTitle, tvTitle,
          tvVodEntrance, vBlur, viewPager, viewSelect1, viewSelect2, viewSelectHot,
          viewStubBrowseMission);
    }
    // getResourceName gives the full package:type/entry form. For example, if img_more were
    // absent, the first six lookups succeed, id equals R.id.img_more at the break, and the message
    // ends with "com.veldato.maiduidui:id/img_more".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a binding
    // with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
