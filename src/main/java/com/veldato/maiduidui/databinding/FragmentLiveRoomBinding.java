/*
 * Turns an inflated fragment_live_room view tree into one object whose public final fields hold
 * its child views, each cast to the class the code expects. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor, so every instance comes out of the same
 * checked lookup sequence. bind walks the required ids in a fixed order and stores the current id
 * in one local, so the first lookup that comes back null can be named in the thrown exception.
 * Once built, the binding does no further lookups, and getRoot hands back the same
 * ConstraintLayout the lookups searched.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.LivePlayBgmView;
import com.veldato.maiduidui.view.LiveRoomAdView;
import com.veldato.maiduidui.view.like.TCHeartLayout;
import com.veldato.maiduidui.view.live.FansGroupJoinEntranceView;
import com.veldato.maiduidui.view.live.LiveBottomMsgView;
import com.veldato.maiduidui.view.live.LivePKGroupView;
import com.veldato.maiduidui.view.live.LiveRoomContentTabBarView;

/**
 * Instances are immutable holders. Every field is final and set once by the private constructor,
 * and bind calls that constructor only after each lookup has returned a non-null view, so no field
 * is ever null.
 */
public final class FragmentLiveRoomBinding implements ViewBinding {
  /**
   * This is the root that bind searched, and it is the same object as rootLayout. It is kept
   * private and exposed through getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView clientList;

  @NonNull
  public final ImageView danmuSettingButtonFullscreenLandscape;

  /**
   * A ViewStub removes itself from its parent when it inflates, so this reference keeps pointing
   * at the detached stub. Take the inflated content from the value inflate returns, because a
   * second inflate on the detached stub throws IllegalStateException.
   */
  @NonNull
  public final ViewStub danmuSettingViewstub;

  @NonNull
  public final ToggleButton danmuToggleButtonFullscreenLandscape;

  @NonNull
  public final EditText editFocusable;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FansGroupJoinEntranceView fansGroupView;

  @NonNull
  public final FrameLayout flLayoutSend;

  @NonNull
  public final RelativeLayout heardParentLayout;

  @NonNull
  public final TCHeartLayout heartLayout;

  @NonNull
  public final LiveRoomAdView imgAdView1;

  @NonNull
  public final LiveRoomAdView imgAdView21;

  @NonNull
  public final LiveRoomAdView imgAdView3;

  @NonNull
  public final LiveRoomAdView imgAdView4;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgExit;

  /**
   * Held as SVGAImageView, so members of that class are reachable without a cast. bind fails with
   * ClassCastException if the layout puts another class under this id.
   */
  @NonNull
  public final SVGAImageView imgFullEnterMountEffect;

  @NonNull
  public final SVGAImageView imgFullGift;

  @NonNull
  public final ImageView imgGiftSelect;

  @NonNull
  public final ImageView imgLiveMore;

  @NonNull
  public final ImageView imgManagerUser;

  @NonNull
  public final ImageView imgNobleEnterBg;

  @NonNull
  public final CircleImageView imgRoomLogo;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgToFull;

  @NonNull
  public final ImageView imgToMusic;

  @NonNull
  public final ImageView imgToPk;

  @NonNull
  public final ImageView imgTopFollowLiver;

  @NonNull
  public final ImageView inputImg;

  @NonNull
  public final ImageView ivShareScreen;

  @NonNull
  public final ImageView ivShareScreenMenu;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutChat;

  @NonNull
  public final FrameLayout layoutChatMsg;

  /**
   * Like the other ViewStub fields, this stays a stub reference for the life of the binding and
   * never switches to the view it inflates.
   */
  @NonNull
  public final ViewStub layoutDanmu;

  @NonNull
  public final GiftNewGroupView layoutGift;

  @NonNull
  public final FrameLayout layoutLiveMore;

  @NonNull
  public final LinearLayout layoutLivePushInfo;

  @NonNull
  public final ViewStub layoutLiveTest;

  @NonNull
  public final LinearLayout layoutLiveTop;

  @NonNull
  public final FrameLayout layoutLiveTopParent;

  @NonNull
  public final LinearLayout layoutMultiLive;

  @NonNull
  public final LinearLayout layoutRoomHead;

  @NonNull
  public final LinearLayout layoutSend;

  @NonNull
  public final LinearLayout layoutSendHorizontal;

  @NonNull
  public final LinearLayout layoutTopFans;

  @NonNull
  public final FrameLayout layoutTopLiveLogo;

  @NonNull
  public final FrameLayout layoutTopNoble;

  @NonNull
  public final ViewStub livePkHistoryPopupViewstub;

  @NonNull
  public final LivePlayBgmView livePlayBgmView;

  @NonNull
  public final FrameLayout liveRoomChatTabContent;

  @NonNull
  public final ViewStub liveRoomContentPageStub;

  @NonNull
  public final LiveRoomContentTabBarView liveRoomContentTabBar;

  @NonNull
  public final FrameLayout liveRoomContentTabContainer;

  /**
   * Held only as View, so bind checks nothing about the widget's class beyond its being a View.
   * Callers that need a subtype must cast it themselves.
   */
  @NonNull
  public final View liveRoomContentTabDivider;

  @NonNull
  public final LinearLayout liveRoomContentTabRoot;

  /**
   * The live_top_msg_view id is bound with type LiveBottomMsgView, so bind needs that class or a
   * subclass at this id.
   */
  @NonNull
  public final LiveBottomMsgView liveTopMsgView;

  @NonNull
  public final View liveTopRight;

  @NonNull
  public final RecyclerView messageRecycleView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LivePKGroupView pkGroupView;

  /**
   * Not looked up by id. bind fills it by casting the root itself, so it is identical to rootView
   * and to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout sendDanmuEntraLayoutLandscape;

  @NonNull
  public final TextView sendDanmuEntraTipsLandscape;

  @NonNull
  public final TextView sendInput;

  @NonNull
  public final TextView textChatNewMsgNum;

  @NonNull
  public final TextView textComing;

  @NonNull
  public final TextView textMoreNewMsgNum;

  @NonNull
  public final TextView textNewMessage;

  @NonNull
  public final TextView textNobleNum;

  @NonNull
  public final TextView textResolution;

  @NonNull
  public final TextView textRoomHotValue;

  @NonNull
  public final TextView textRoomName;

  @NonNull
  public final TextView textTopFansName;

  @NonNull
  public final TextView tvSwitchLiveTitle;

  @NonNull
  public final View viewHeadBottomLine;

  @NonNull
  public final View viewHorizontalSend;

  @NonNull
  public final View viewPagerEndBg;

  /**
   * Fields, constructor parameters and bind's lookups all appear in the same order, which keeps
   * the three lists easy to check against each other.
   */
  @NonNull
  public final View viewPagerTopBg;

  /**
   * Private so that only bind can create a binding. Arguments must arrive in exactly this order,
   * because many neighbouring parameters share a type, such as the four LiveRoomAdView or the many
   * TextView ones, and a swap between them would still compile.
   */
  private FragmentLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView clientList, @NonNull ImageView danmuSettingButtonFullscreenLandscape,
      @NonNull ViewStub danmuSettingViewstub,
      @NonNull ToggleButton danmuToggleButtonFullscreenLandscape,
      @NonNull EditText editFocusable, @NonNull EditText etInput,
      @NonNull FansGroupJoinEntranceView fansGroupView, @NonNull FrameLayout flLayoutSend,
      @NonNull RelativeLayout heardParentLayout, @NonNull TCHeartLayout heartLayout,
      @NonNull LiveRoomAdView imgAdView1, @NonNull LiveRoomAdView imgAdView21,
      @NonNull LiveRoomAdView imgAdView3, @NonNull LiveRoomAdView imgAdView4,
      @NonNull ImageView imgChat, @NonNull ImageView imgExit,
      @NonNull SVGAImageView imgFullEnterMountEffect, @NonNull SVGAImageView imgFullGift,
      @NonNull ImageView imgGiftSelect, @NonNull ImageView imgLiveMore,
      @NonNull ImageView imgManagerUser, @NonNull ImageView imgNobleEnterBg,
      @NonNull CircleImageView imgRoomLogo, @NonNull ImageView imgShare,
      @NonNull ImageView imgToFull, @NonNull ImageView imgToMusic, @NonNull ImageView imgToPk,
      @NonNull ImageView imgTopFollowLiver, @NonNull ImageView inputImg,
      @NonNull ImageView ivShareScreen, @NonNull ImageView ivShareScreenMenu,
      @NonNull FrameLayout layoutBottom, @NonNull FrameLayout layoutChat,
      @NonNull FrameLayout layoutChatMsg, @NonNull ViewStub layoutDanmu,
      @NonNull GiftNewGroupView layoutGift, @NonNull FrameLayout layoutLiveMore,
      @NonNull LinearLayout layoutLivePushInfo, @NonNull ViewStub layoutLiveTest,
      @NonNull LinearLayout layoutLiveTop, @NonNull FrameLayout layoutLiveTopParent,
      @NonNull LinearLayout layoutMultiLive, @NonNull LinearLayout layoutRoomHead,
      @NonNull LinearLayout layoutSend, @NonNull LinearLayout layoutSendHorizontal,
      @NonNull LinearLayout layoutTopFans, @NonNull FrameLayout layoutTopLiveLogo,
      @NonNull FrameLayout layoutTopNoble, @NonNull ViewStub livePkHistoryPopupViewstub,
      @NonNull LivePlayBgmView livePlayBgmView, @NonNull FrameLayout liveRoomChatTabContent,
      @NonNull ViewStub liveRoomContentPageStub,
      @NonNull LiveRoomContentTabBarView liveRoomContentTabBar,
      @NonNull FrameLayout liveRoomContentTabContainer, @NonNull View liveRoomContentTabDivider,
      @NonNull LinearLayout liveRoomContentTabRoot, @NonNull LiveBottomMsgView liveTopMsgView,
      @NonNull View liveTopRight, @NonNull RecyclerView messageRecycleView,
      @NonNull LinearLayout nameLayout, @NonNull LivePKGroupView pkGroupView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout sendDanmuEntraLayoutLandscape,
      @NonNull TextView sendDanmuEntraTipsLandscape, @NonNull TextView sendInput,
      @NonNull TextView textChatNewMsgNum, @NonNull TextView textComing,
      @NonNull TextView textMoreNewMsgNum, @NonNull TextView textNewMessage,
      @NonNull TextView textNobleNum, @NonNull TextView textResolution,
      @NonNull TextView textRoomHotValue, @NonNull TextView textRoomName,
      @NonNull TextView textTopFansName, @NonNull TextView tvSwitchLiveTitle,
      @NonNull View viewHeadBottomLine, @NonNull View viewHorizontalSend,
      @NonNull View viewPagerEndBg, @NonNull View viewPagerTopBg) {
    // Plain stores with no null checks of their own; the non-null guarantee comes entirely from
    // the lookups in bind.
    this.rootView = rootView;
    this.clientList = clientList;
    this.danmuSettingButtonFullscreenLandscape = danmuSettingButtonFullscreenLandscape;
    this.danmuSettingViewstub = danmuSettingViewstub;
    this.danmuToggleButtonFullscreenLandscape = danmuToggleButtonFullscreenLandscape;
    this.editFocusable = editFocusable;
    this.etInput = etInput;
    this.fansGroupView = fansGroupView;
    this.flLayoutSend = flLayoutSend;
    this.heardParentLayout = heardParentLayout;
    this.heartLayout = heartLayout;
    this.imgAdView1 = imgAdView1;
    this.imgAdView21 = imgAdView21;
    this.imgAdView3 = imgAdView3;
    this.imgAdView4 = imgAdView4;
    this.imgChat = imgChat;
    this.imgExit = imgExit;
    this.imgFullEnterMountEffect = imgFullEnterMountEffect;
    this.imgFullGift = imgFullGift;
    this.imgGiftSelect = imgGiftSelect;
    this.imgLiveMore = imgLiveMore;
    this.imgManagerUser = imgManagerUser;
    this.imgNobleEnterBg = imgNobleEnterBg;
    this.imgRoomLogo = imgRoomLogo;
    this.imgShare = imgShare;
    this.imgToFull = imgToFull;
    this.imgToMusic = imgToMusic;
    this.imgToPk = imgToPk;
    this.imgTopFollowLiver = imgTopFollowLiver;
    this.inputImg = inputImg;
    this.ivShareScreen = ivShareScreen;
    this.ivShareScreenMenu = ivShareScreenMenu;
    this.layoutBottom = layoutBottom;
    this.layoutChat = layoutChat;
    this.layoutChatMsg = layoutChatMsg;
    this.layoutDanmu = layoutDanmu;
    this.layoutGift = layoutGift;
    this.layoutLiveMore = layoutLiveMore;
    this.layoutLivePushInfo = layoutLivePushInfo;
    this.layoutLiveTest = layoutLiveTest;
    this.layoutLiveTop = layoutLiveTop;
    this.layoutLiveTopParent = layoutLiveTopParent;
    this.layoutMultiLive = layoutMultiLive;
    this.layoutRoomHead = layoutRoomHead;
    this.layoutSend = layoutSend;
    this.layoutSendHorizontal = layoutSendHorizontal;
    this.layoutTopFans = layoutTopFans;
    this.layoutTopLiveLogo = layoutTopLiveLogo;
    this.layoutTopNoble = layoutTopNoble;
    this.livePkHistoryPopupViewstub = livePkHistoryPopupViewstub;
    this.livePlayBgmView = livePlayBgmView;
    this.liveRoomChatTabContent = liveRoomChatTabContent;
    this.liveRoomContentPageStub = liveRoomContentPageStub;
    this.liveRoomContentTabBar = liveRoomContentTabBar;
    this.liveRoomContentTabContainer = liveRoomContentTabContainer;
    this.liveRoomContentTabDivider = liveRoomContentTabDivider;
    this.liveRoomContentTabRoot = liveRoomContentTabRoot;
    this.liveTopMsgView = liveTopMsgView;
    this.liveTopRight = liveTopRight;
    this.messageRecycleView = messageRecycleView;
    this.nameLayout = nameLayout;
    this.pkGroupView = pkGroupView;
    // rootLayout receives the same object as rootView, so the binding holds the root twice under
    // two names.
    this.rootLayout = rootLayout;
    this.sendDanmuEntraLayoutLandscape = sendDanmuEntraLayoutLandscape;
    this.sendDanmuEntraTipsLandscape = sendDanmuEntraTipsLandscape;
    this.sendInput = sendInput;
    this.textChatNewMsgNum = textChatNewMsgNum;
    this.textComing = textComing;
    this.textMoreNewMsgNum = textMoreNewMsgNum;
    this.textNewMessage = textNewMessage;
    this.textNobleNum = textNobleNum;
    this.textResolution = textResolution;
    this.textRoomHotValue = textRoomHotValue;
    this.textRoomName = textRoomName;
    this.textTopFansName = textTopFansName;
    this.tvSwitchLiveTitle = tvSwitchLiveTitle;
    this.viewHeadBottomLine = viewHeadBottomLine;
    this.viewHorizontalSend = viewHorizontalSend;
    this.viewPagerEndBg = viewPagerEndBg;
    this.viewPagerTopBg = viewPagerTopBg;
  }

  /**
   * Returns the root handed to bind, typed as ConstraintLayout, which the cast in bind guarantees.
   * After the three-argument inflate with attachToParent true, this root is already a child of the
   * given parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params generated from
    // a parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_live_room and binds it in one step. When attachToParent is true, parent must
   * be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attach, so the inflater can build layout params from the
    // parent's type while still returning the layout's own root. With attach true the inflater
    // would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_live_room, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the layout params that were already generated from
      // parent.
      parent.addView(root);
    }
    // bind runs after any addView, so when a lookup fails the exception is thrown with the
    // inflated root already added to parent.
    return bind(root);
  }

  /**
   * Can wrap any view tree built from this layout, not only one made by inflate. The root must be
   * a ConstraintLayout, and every required child must be present with the expected class.
   */
  @NonNull
  public static FragmentLiveRoomBinding bind(@NonNull View rootView) {
    // Shared by every step: each lookup writes its id here before searching, so on failure it
    // still names the step that came up empty.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below; only
    // the final return leaves the method normally.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so one call reports only one
      // missing id. Restoring that view can expose the next missing one further down.
      id = R.id.clientList;
      // findChildViewById searches only the root's children and their descendants and takes the
      // first depth-first match in child order, so with duplicate ids the one under the earliest
      // child wins. If rootView is not a ViewGroup, this first lookup already returns null and the
      // message names clientList, even though the root itself is the problem.
      RecyclerView clientList = ViewBindings.findChildViewById(rootView, id);
      if (clientList == null) {
        break missingId;
      }

      // Example: with clientList present and this id absent, id still holds
      // R.id.danmu_setting_button_fullscreen_landscape at the break, and the thrown message ends
      // in id/danmu_setting_button_fullscreen_landscape.
      id = R.id.danmu_setting_button_fullscreen_landscape;
      // The generic return is cast to the declared type at this assignment, so a view of the wrong
      // class under this id ends bind with ClassCastException rather than the missing-view error.
      ImageView danmuSettingButtonFullscreenLandscape = ViewBindings.findChildViewById(rootView, id);
      if (danmuSettingButtonFullscreenLandscape == null) {
        break missingId;
      }

      // A stub is found only while it is still uninflated, because an inflated ViewStub has left
      // the tree. Binding a root whose stub was already inflated fails at this id, or hits a
      // ClassCastException if the inflated view took the same id.
      id = R.id.danmu_setting_viewstub;
      ViewStub danmuSettingViewstub = ViewBindings.findChildViewById(rootView, id);
      if (danmuSettingViewstub == null) {
        break missingId;
      }

      id = R.id.danmu_toggle_button_fullscreen_landscape;
      ToggleButton danmuToggleButtonFullscreenLandscape = ViewBindings.findChildViewById(rootView, id);
      if (danmuToggleButtonFullscreenLandscape == null) {
        break missingId;
      }

      id = R.id.edit_focusable;
      EditText editFocusable = ViewBindings.findChildViewById(rootView, id);
      if (editFocusable == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fans_group_view;
      FansGroupJoinEntranceView fansGroupView = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupView == null) {
        break missingId;
      }

      id = R.id.fl_layout_send;
      FrameLayout flLayoutSend = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutSend == null) {
        break missingId;
      }

      id = R.id.heardParentLayout;
      RelativeLayout heardParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (heardParentLayout == null) {
        break missingId;
      }

      id = R.id.heart_layout;
      // Custom view classes are checked the same way as framework ones: the view under
      // heart_layout must be a TCHeartLayout or a subclass.
      TCHeartLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.img_ad_view_1;
      // Each of the four LiveRoomAdView ids is required on its own. A layout variant without one
      // of them fails here rather than leaving that field null.
      LiveRoomAdView imgAdView1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdView1 == null) {
        break missingId;
      }

      id = R.id.img_ad_view_2_1;
      LiveRoomAdView imgAdView21 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdView21 == null) {
        break missingId;
      }

      id = R.id.img_ad_view_3;
      LiveRoomAdView imgAdView3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdView3 == null) {
        break missingId;
      }

      id = R.id.img_ad_view_4;
      LiveRoomAdView imgAdView4 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdView4 == null) {
        break missingId;
      }

      id = R.id.img_chat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_full_enter_mount_effect;
      // Both SVGAImageView lookups need that class; an ordinary ImageView under either id would
      // fail the cast.
      SVGAImageView imgFullEnterMountEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgFullEnterMountEffect == null) {
        break missingId;
      }

      id = R.id.img_full_gift;
      SVGAImageView imgFullGift = ViewBindings.findChildViewById(rootView, id);
      if (imgFullGift == null) {
        break missingId;
      }

      id = R.id.img_gift_select;
      ImageView imgGiftSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftSelect == null) {
        break missingId;
      }

      id = R.id.img_live_more;
      ImageView imgLiveMore = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveMore == null) {
        break missingId;
      }

      id = R.id.img_manager_user;
      ImageView imgManagerUser = ViewBindings.findChildViewById(rootView, id);
      if (imgManagerUser == null) {
        break missingId;
      }

      id = R.id.img_noble_enter_bg;
      ImageView imgNobleEnterBg = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleEnterBg == null) {
        break missingId;
      }

      id = R.id.img_room_logo;
      // img_room_logo must hold a CircleImageView, not a plain ImageView, for this assignment to
      // pass.
      CircleImageView imgRoomLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomLogo == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_to_full;
      ImageView imgToFull = ViewBindings.findChildViewById(rootView, id);
      if (imgToFull == null) {
        break missingId;
      }

      id = R.id.img_to_music;
      ImageView imgToMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgToMusic == null) {
        break missingId;
      }

      id = R.id.img_to_pk;
      ImageView imgToPk = ViewBindings.findChildViewById(rootView, id);
      if (imgToPk == null) {
        break missingId;
      }

      id = R.id.img_top_follow_liver;
      ImageView imgTopFollowLiver = ViewBindings.findChildViewById(rootView, id);
      if (imgTopFollowLiver == null) {
        break missingId;
      }

      id = R.id.inputImg;
      ImageView inputImg = ViewBindings.findChildViewById(rootView, id);
      if (inputImg == null) {
        break missingId;
      }

      id = R.id.ivShareScreen;
      ImageView ivShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivShareScreen == null) {
        break missingId;
      }

      id = R.id.ivShareScreenMenu;
      ImageView ivShareScreenMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivShareScreenMenu == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      FrameLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_chat_msg;
      FrameLayout layoutChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatMsg == null) {
        break missingId;
      }

      id = R.id.layout_danmu;
      // Another stub; like danmu_setting_viewstub, it must still be in the tree, uninflated, when
      // bind runs.
      ViewStub layoutDanmu = ViewBindings.findChildViewById(rootView, id);
      if (layoutDanmu == null) {
        break missingId;
      }

      id = R.id.layoutGift;
      GiftNewGroupView layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layout_live_more;
      FrameLayout layoutLiveMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveMore == null) {
        break missingId;
      }

      id = R.id.layout_live_push_info;
      LinearLayout layoutLivePushInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePushInfo == null) {
        break missingId;
      }

      id = R.id.layout_live_test;
      ViewStub layoutLiveTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTest == null) {
        break missingId;
      }

      id = R.id.layout_live_top;
      LinearLayout layoutLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTop == null) {
        break missingId;
      }

      id = R.id.layout_live_top_parent;
      FrameLayout layoutLiveTopParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTopParent == null) {
        break missingId;
      }

      id = R.id.layout_multi_live;
      LinearLayout layoutMultiLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiLive == null) {
        break missingId;
      }

      id = R.id.layoutRoomHead;
      LinearLayout layoutRoomHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomHead == null) {
        break missingId;
      }

      id = R.id.layout_send;
      LinearLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.layout_send_horizontal;
      LinearLayout layoutSendHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_top_fans;
      LinearLayout layoutTopFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopFans == null) {
        break missingId;
      }

      id = R.id.layout_top_live_logo;
      FrameLayout layoutTopLiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopLiveLogo == null) {
        break missingId;
      }

      id = R.id.layout_top_noble;
      FrameLayout layoutTopNoble = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNoble == null) {
        break missingId;
      }

      id = R.id.live_pk_history_popup_viewstub;
      ViewStub livePkHistoryPopupViewstub = ViewBindings.findChildViewById(rootView, id);
      if (livePkHistoryPopupViewstub == null) {
        break missingId;
      }

      id = R.id.live_play_bgm_view;
      LivePlayBgmView livePlayBgmView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayBgmView == null) {
        break missingId;
      }

      id = R.id.live_room_chat_tab_content;
      FrameLayout liveRoomChatTabContent = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomChatTabContent == null) {
        break missingId;
      }

      id = R.id.live_room_content_page_stub;
      // The last of the stub lookups; all of them share the same uninflated-at-bind requirement.
      ViewStub liveRoomContentPageStub = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomContentPageStub == null) {
        break missingId;
      }

      id = R.id.live_room_content_tab_bar;
      LiveRoomContentTabBarView liveRoomContentTabBar = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomContentTabBar == null) {
        break missingId;
      }

      id = R.id.live_room_content_tab_container;
      FrameLayout liveRoomContentTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomContentTabContainer == null) {
        break missingId;
      }

      id = R.id.live_room_content_tab_divider;
      // Typed as plain View, so any widget class passes here and only presence under this id is
      // checked; the same holds for the other View-typed lookups below.
      View liveRoomContentTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomContentTabDivider == null) {
        break missingId;
      }

      id = R.id.live_room_content_tab_root;
      LinearLayout liveRoomContentTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomContentTabRoot == null) {
        break missingId;
      }

      id = R.id.live_top_msg_view;
      LiveBottomMsgView liveTopMsgView = ViewBindings.findChildViewById(rootView, id);
      if (liveTopMsgView == null) {
        break missingId;
      }

      id = R.id.live_top_right;
      View liveTopRight = ViewBindings.findChildViewById(rootView, id);
      if (liveTopRight == null) {
        break missingId;
      }

      id = R.id.messageRecycleView;
      // A second RecyclerView, separate from clientList. Each is found by its own id, so swapping
      // their ids in the layout would silently swap the fields instead of failing.
      RecyclerView messageRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycleView == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.pk_group_view;
      LivePKGroupView pkGroupView = ViewBindings.findChildViewById(rootView, id);
      if (pkGroupView == null) {
        break missingId;
      }

      // findChildViewById searches only children, so it can never find the root's own id, and
      // rootLayout is taken from the root directly. This cast, not a null check, is what enforces
      // a ConstraintLayout root: any other root class throws ClassCastException here, after all
      // earlier lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Because the root cast sits mid-sequence, a missing id that appears later is reported only
      // once the root type is right.
      id = R.id.send_danmu_entra_layout_landscape;
      LinearLayout sendDanmuEntraLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (sendDanmuEntraLayoutLandscape == null) {
        break missingId;
      }

      id = R.id.send_danmu_entra_tips_landscape;
      TextView sendDanmuEntraTipsLandscape = ViewBindings.findChildViewById(rootView, id);
      if (sendDanmuEntraTipsLandscape == null) {
        break missingId;
      }

      id = R.id.sendInput;
      // sendInput only has to be a TextView, so an EditText would also pass, since it extends
      // TextView.
      TextView sendInput = ViewBindings.findChildViewById(rootView, id);
      if (sendInput == null) {
        break missingId;
      }

      id = R.id.text_chat_new_msg_num;
      TextView textChatNewMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (textChatNewMsgNum == null) {
        break missingId;
      }

      id = R.id.textComing;
      TextView textComing = ViewBindings.findChildViewById(rootView, id);
      if (textComing == null) {
        break missingId;
      }

      id = R.id.text_more_new_msg_num;
      TextView textMoreNewMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (textMoreNewMsgNum == null) {
        break missingId;
      }

      id = R.id.text_new_message;
      TextView textNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNewMessage == null) {
        break missingId;
      }

      id = R.id.text_noble_num;
      TextView textNobleNum = ViewBindings.findChildViewById(rootView, id);
      if (textNobleNum == null) {
        break missingId;
      }

      id = R.id.text_resolution;
      TextView textResolution = ViewBindings.findChildViewById(rootView, id);
      if (textResolution == null) {
        break missingId;
      }

      id = R.id.text_room_hot_value;
      TextView textRoomHotValue = ViewBindings.findChildViewById(rootView, id);
      if (textRoomHotValue == null) {
        break missingId;
      }

      id = R.id.text_room_name;
      TextView textRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textRoomName == null) {
        break missingId;
      }

      id = R.id.text_top_fans_name;
      TextView textTopFansName = ViewBindings.findChildViewById(rootView, id);
      if (textTopFansName == null) {
        break missingId;
      }

      id = R.id.tv_switch_live_title;
      TextView tvSwitchLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLiveTitle == null) {
        break missingId;
      }

      id = R.id.view_head_bottom_line;
      View viewHeadBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadBottomLine == null) {
        break missingId;
      }

      id = R.id.view_horizontal_send;
      View viewHorizontalSend = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalSend == null) {
        break missingId;
      }

      id = R.id.view_pager_end_bg;
      View viewPagerEndBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEndBg == null) {
        break missingId;
      }

      id = R.id.view_pager_top_bg;
      // Last required lookup; once it passes, every local is non-null and the constructor call
      // below cannot fail.
      View viewPagerTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTopBg == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root cast here cannot fail, because the same
      // cast already succeeded when rootLayout was set.
      return new FragmentLiveRoomBinding((ConstraintLayout) rootView, clientList,
          danmuSettingButtonFullscreenLandscape, danmuSettingViewstub,
          danmuToggleButtonFullscreenLandscape, editFocusable, etInput, fansGroupView,
          flLayoutSend, heardParentLayout, heartLayout, imgAdView1, imgAdView21, imgAdView3,
          imgAdView4, imgChat, imgExit, imgFullEnterMountEffect, imgFullGift, imgGiftSelect,
          imgLiveMore, imgManagerUser, imgNobleEnterBg, imgRoomLogo, imgShare, imgToFull,
          imgToMusic, imgToPk, imgTopFollowLiver, inputImg, ivShareScreen, ivShareScreenMenu,
          layoutBottom, layoutChat, layoutChatMsg, layoutDanmu, layoutGift, layoutLiveMore,
          layoutLivePushInfo, layoutLiveTest, layoutLiveTop, layoutLiveTopParent, layoutMultiLive,
          layoutRoomHead, layoutSend, layoutSendHorizontal, layoutTopFans, layoutTopLiveLogo,
          layoutTopNoble, livePkHistoryPopupViewstub, livePlayBgmView, liveRoomChatTabContent,
          liveRoomContentPageStub, liveRoomContentTabBar, liveRoomContentTabContainer,
          liveRoomContentTabDivider, liveRoomContentTabRoot, liveTopMsgView, liveTopRight,
          messageRecycleView, nameLayout, pkGroupView, rootLayout, sendDanmuEntraLayoutLandscape,
          sendDanmuEntraTipsLandscape, sendInput, textChatNewMsgNum, textComing, textMoreNewMsgNum,
          textNewMessage, textNobleNum, textResolution, textRoomHotValue, textRoomName,
          textTopFansName, tvSwitchLiveTitle, viewHeadBottomLine, viewHorizontalSend,
          viewPagerEndBg, viewPagerTopBg);
    }
    // Reached only by a break. getResourceName turns the failing id into a package:type/entry
    // name, such as one ending in id/clientList, and itself throws Resources.NotFoundException if
    // the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the resource name shows callers which view was absent, instead of leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
