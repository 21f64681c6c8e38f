package com.veldato.maiduidui.fragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.LiveRoomOverlayManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.adapter.AudienceListAdapter;
import com.veldato.maiduidui.adapter.LiveRoomClientAdapter;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LiveRoomAdManager;
import com.veldato.maiduidui.dialog.live.LiveAudienceMgrDialog;
import com.veldato.maiduidui.dialog.popview.LiveRoomUserInfoPopupView;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.FanClubInfoBean;
import com.veldato.maiduidui.http.model.live.LiveMemberInfoBean;
import com.veldato.maiduidui.http.model.live.LiveRelationInfoBean;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.live.FansGroupJoinEntranceView;

import ad.shortvideo.pendant.MemberProfile;
import app.account.FanClubManager;
import app.live.stats.LiveReporter;
import app.callback.EmptyBottomDialogListener;
import app.common.DebugLog2;
import app.common.LiveSessionManager;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.List;

public class FragmentLiveRoom extends BaseFragment {

    private final String TAG = FragmentLiveRoom.class.getSimpleName();
    public LiveRoomClientAdapter clientAdapter;
    public RecyclerView clientList;
    public List<MemberProfile> clientDatas = new ArrayList<>();

    public List<LiveChatBean> messageDatas = new ArrayList<>();
    public RecyclerView messageRecycleView;
    public LiveRoomMessageAdapter messageAdapter;
    public GiftNewGroupView layoutGift;//礼物飘窗
    public FanClubManager fansGroupController;

    public LiveRoomOverlayManager liveRoomController;
    public LiveRoomAdManager liveRoomAdViewController;

    private LinearLayoutManager msgLayoutManager;//消息列表布局
    public ImageView imgTopFollow;//关注图标

    public TextView textNewMessage;
    private ImageView imgRoomLogo;

    private TextView textRoomName;
    private TextView textRoomHotValue;
    private View layoutTopNoble;
    public View layoutTopFans;
    public TextView textTopFansName;

    private LinearLayout layoutLiveTop;
    private View layoutLiveTopParent;
    private EditText editFocusable;
    public View layoutChatMsg;//消息列表布局
    /**
     * Filled when a user in the audience list is clicked, before that user's info is loaded.
     */
    public List<LiveChatBean> reportMsgList;//点用户时，需要检查当前该用户的消息列表
    private LiveRoomUserInfoPopupView lastShowUserInfoDialog;
    private LiveAudienceMgrDialog liveAudienceMgrDialog;
    private View nameLayout;
    private View layoutBottom;
    private FansGroupJoinEntranceView fansGroupView;
    /**
     * lastPosition and lastOffset are written only by getPositionAndOffset. They hold the adapter
     * position of the top message and its pixel offset.
     */
    private int lastPosition;
    private int lastOffset;
    /**
     * 给指定元素增加边距
     */
    private void appendMarginStyle(){
        if (this.liveRoomController==null){
            return;
        }
        // The same side margin is applied to the chat list, the top bar and the bottom bar so they
        // line up. The chat list also gets a 10dp left value.
        int marginMax = LiveRoomAdManager.computeSideMargin(getActivity());
        this.liveRoomController.addMargin(
                LiveRoomOverlayManager.MarginItem.forLeft(
                layoutChatMsg,DisplayUtils.dpToPx(context,10f),marginMax));
        this.liveRoomController.addMargin(
                LiveRoomOverlayManager.MarginItem.forAll(
                layoutLiveTopParent,0,marginMax,0,marginMax));
        this.liveRoomController.addMargin(LiveRoomOverlayManager.MarginItem.forAll(
                layoutBottom,0,marginMax,0,marginMax
        ));
    }
    /**
     * 初始化直播间的数据信息
     */
    private void initLiveRoomData() {

        if(getActivity()==null || !(getActivity() instanceof LiveRoomActivity)){
            LiveReporter.reportErrorLiveEnter(0);
            return;
        }
        OpenLiveResultModel openLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
        // Without a live result the room is reset to an empty state: no messages, follow icon
        // shown, fans title hidden. Every exit path reports its own error code.
        if(null == openLiveResultModel){
            LiveReporter.reportErrorLiveEnter(1);
            this.layoutTopNoble.setVisibility(View.GONE);
            this.nameLayout.setMinimumWidth(DisplayUtils.dpToPx(getContext(),60f));
            messageDatas.clear();
            messageAdapter.notifyDataSetChanged();
            this.imgTopFollow.setVisibility(View.VISIBLE);
            this.layoutTopFans.setVisibility(View.GONE);
            return;
        }
        this.nameLayout.setMinimumWidth(0);
        this.layoutTopNoble.setVisibility(View.GONE);
        if(openLiveResultModel.getAnchorInfo()!=null && openLiveResultModel.getAnchorInfo().getMemberBaseInfo()!=null){
            LiveMemberInfoBean liveMemberInfoBean = openLiveResultModel.getAnchorInfo().getMemberBaseInfo();
            textRoomName.setText(liveMemberInfoBean.getNickName());
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(),imgRoomLogo,liveMemberInfoBean.getHeadimgurl());
        }else {
            LiveReporter.reportErrorLiveEnter(2);
        }
        if(openLiveResultModel.getAnchorInfo()!=null){
            LiveReporter.reportErrorLiveEnter(3);
            this.textRoomHotValue.setText("热度:"+String.valueOf(openLiveResultModel.getAnchorInfo().getHotValue()));
        }

        // The list is rebuilt so the system tip is always its first entry. The adapter is notified
        // once further down.
        messageDatas.clear();
        //进入直播间的系统提示消息
        LiveChatBean sysTips = new LiveChatBean(getString(R.string.living_room_sys_tips));
        sysTips.setType(-12);
        messageDatas.add(sysTips);

        refreshClientData(openLiveResultModel);
        clientList.scrollToPosition(0);
        if(openLiveResultModel.getRelationInfo()!=null&& openLiveResultModel.getRelationInfo().getFanClubInfo()!=null){
            this.fansGroupView.setFansGroupNmae(openLiveResultModel.getRelationInfo().getFanClubInfo().getName());
        }
        boolean isBlocked = LiveSessionManager.getInstance().isBlocked();
        // The follow icon is hidden when the user is blocked or already follows (getFollowed() ==
        // 1). Otherwise it is shown.
        if(isBlocked){
            this.imgTopFollow.setVisibility(View.GONE);
        }else if(openLiveResultModel.getRelationInfo()!=null && openLiveResultModel.getRelationInfo().getFollowed() == 1){
            this.imgTopFollow.setVisibility(View.GONE);
        }else {
            this.imgTopFollow.setVisibility(View.VISIBLE);
        }
        this.messageAdapter.notifyDataSetChanged();
        this.initFansView(openLiveResultModel);
        this.startCountLiveTime();
        // INVISIBLE keeps the fans title's space in the layout. GONE gives that space up.
        if(this.isShowTopFansCupView()){
            this.layoutTopFans.setVisibility(View.INVISIBLE);//粉丝团头衔
        }else {
            this.layoutTopFans.setVisibility(View.GONE);//粉丝团头衔
        }

    }

    private boolean canMsgScroll(){
        DebugLog2.printToConsole(TAG,"showVerticalFadingEdge canMsgScroll:");
        // More than 20 messages count as scrollable without measuring anything. Fewer than 2 never
        // do.
        if(this.messageDatas.size()>20){
            return true;
        }
        if(this.messageDatas.size()<2){
            return false;
        }
        if(this.messageRecycleView!=null && this.msgLayoutManager!=null){
            //获取第一个显示的位置
            int firstIndex = this.msgLayoutManager.findFirstVisibleItemPosition();
            int lastIndex = this.msgLayoutManager.findLastVisibleItemPosition();
            // A negative position means nothing is laid out yet, so the list is not treated as
            // scrollable.
            if(firstIndex<0 || lastIndex<0){
                return false;
            }
            // If the first visible item is past position 0, the list has already scrolled.
            if(firstIndex>0){
                return true;
            }
            //监控可见消息的显示位置
            int countChildren = lastIndex - firstIndex;
            int[] pRentLocation = new int[2];
            this.messageRecycleView.getLocationOnScreen(pRentLocation);
            DebugLog2.printToConsole(TAG,"遍历滑动list:".concat(pRentLocation[0]+" "+pRentLocation[1]+" / "));
            // The bound is inclusive, so every visible child from first to last is checked. Child
            // i is taken as message firstIndex + i.
            for (int i = 0; i <= countChildren; i++) {
                int msgIndex = firstIndex+i;
                View v = this.msgLayoutManager.getChildAt(i);
                if(v!=null){//正常情况来说，非null
                    int[] childLocation = new int[2];
                    v.getLocationOnScreen(childLocation);
                    DebugLog2.printToConsole(TAG,"遍历滑动:".concat(msgIndex+"  "+pRentLocation[1]+" "+childLocation[1]+" / "));
                    // A child whose top is within 3px of the list's top on screen counts as
                    // touching the top. Example: list top at y 200 and child top at 202 gives 203
                    // >= 202, which is true.
                    if(pRentLocation[1]+3>=childLocation[1]){//3px 容错
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initFansView(OpenLiveResultModel liveResultModel){
        if(liveResultModel==null){
            return;
        }
        if(null==liveResultModel.getRelationInfo()){
            return;
        }
        // The fan club manager is created once and reused on later calls.
        if(this.fansGroupController==null){
            this.fansGroupController = FanClubManager.create(this.getActivity()).observeViewModel();
        }
        LiveRelationInfoBean mRelationInfo	 = liveResultModel.getRelationInfo();
        if(mRelationInfo == null){
            return;
        }
        int inFanClub =mRelationInfo.getInfanClub();
        FanClubInfoBean fanClubInfo = null;
        if(liveResultModel.getRelationInfo().getFanClubInfo()!=null){

            String anchorRemark = liveResultModel.getRelationInfo().getFanClubInfo().getName();
            textTopFansName.setText(anchorRemark);
        }
        // The join entrance is set up only for a user who is not in the fan club and is not the
        // anchor. Every branch here leaves it GONE; changeFanGroupViewLayout decides when it
        // becomes visible.
        if(inFanClub==0 && !LiveSessionManager.getInstance().isLiveUser(UserSession.getUuid())){
            //没加入粉丝团，且自己不是主播
            this.fansGroupView.setVisibility(View.GONE);
            fanClubInfo = liveResultModel.getRelationInfo().getFanClubInfo();
            if(fanClubInfo==null){
                this.fansGroupView.setVisibility(View.GONE);
                return;
            }
            String remark = fanClubInfo.getName();
            int price = fanClubInfo.getPrice();
            // A show flag of 0 means no join entrance and no click listener.
            if(fanClubInfo.getShow() == 0){
                this.fansGroupView.setVisibility(View.GONE);
                return;
            }else {
                this.fansGroupView.setVisibility(View.GONE);
                this.fansGroupView.setPrice(price);
                this.fansGroupView.setFansGroupNmae(remark);
                final int fanClubUuid = fanClubInfo.getFanClubUuid();
                String anchorName = "";
                String anchorAvatar = "";
                if(liveResultModel.getAnchorInfo()!=null && liveResultModel.getAnchorInfo().getMemberBaseInfo()!=null){
                    LiveMemberInfoBean anchor = liveResultModel.getAnchorInfo().getMemberBaseInfo();
                    if(anchor!=null){
                        anchorName = anchor.getNickName();
                        anchorAvatar = anchor.getHeadimgurl();
                    }
                }
                // The anchor name and avatar are copied to final locals so the click listener can
                // capture them. They stay empty strings when anchor info is missing.
                final String anchorName2 = anchorName;
                final String anchorAvatar2 = anchorAvatar;
                this.fansGroupView.setOnClickListener(new View.OnClickListener() {//打开未加入粉丝团页面
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Logged-out users go to login instead of the dialog. The click is tracked
                        // on both paths.
                        if(!isLogin()){
                            goToLogin();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        showFansGroupDialog(fanClubUuid,anchorName2,inFanClub==0?false:true,anchorAvatar2);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }else{
            this.fansGroupView.setVisibility(View.GONE);
        }
    }

    // 获取RecyclerView滑动后的偏移量
    private void getPositionAndOffset() {
        // This assumes the message list always uses a LinearLayoutManager. Any other manager
        // throws here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) messageRecycleView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // With no children laid out, the offset and position saved last time are kept.
        if(topView != null){
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
            DebugLog2.logTrace(TAG,"偏移量改变:"+lastOffset+" "+lastPosition);
        }
    }

    /**
     * 修改礼物消息层相对于顶部的距离
     */
    private void changeGiftViewTop() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutGift.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            // The gift layer sits 36dp from the top in portrait and 1dp in landscape.
            layoutParams.topMargin = DisplayUtils.dpToPx(context, 36f);
        } else {
            layoutParams.topMargin = DisplayUtils.dpToPx(context, 1f);
        }
        layoutGift.setLayoutParams(layoutParams);
    }

    /**
     * 修改顶部布局的上边距
     */
    private void changeLivePaddingTop() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) editFocusable.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
            // In portrait the top bar clears the status bar plus 8dp, and the focus field sits
            // 10dp below that padding. In landscape both use a flat 12dp.
            layoutLiveTop.setPadding(0, statusBarHeight + DisplayUtils.dpToPx(context, 8f), 0, 0);
            layoutParams.topMargin = statusBarHeight + DisplayUtils.dpToPx(context, 18f);
        } else {
            layoutLiveTop.setPadding(0, DisplayUtils.dpToPx(getContext(), 12f), 0, 0);
            layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 12f);
        }
        editFocusable.setLayoutParams(layoutParams);
    }

    /**
     * 修改fans view的位置
     */
    private void changeFanGroupViewLayout() {
        if(this.fansGroupView == null){
            return;
        }
        // While a PK is running the entrance is always hidden, before any other check.
        if(LiveSessionManager.getInstance().isPkRunning()){
            this.fansGroupView.setVisibility(View.GONE);
            return;
        }
        if (getActivity() == null || !(getActivity() instanceof LiveRoomActivity) ){
            return;
        }
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
        boolean needShowFansView = LiveSessionManager.getInstance().shouldShowFanClubRemark();
        LinkMicMsgCt micInfo = LiveLinkMicController.getInstance().getLinkMicMsg();
        if(needShowFansView){
            ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.fansGroupView.getLayoutParams();

            // During a link-mic of type 0 the entrance sits 10dp above the link view. When a
            // bottom ad is present it is hidden instead.
            if (this.isLinkMic() && micInfo!=null && micInfo.getLinkInfo().getLinkType()==0) {
                if(this.liveRoomAdViewController.hasBottomAd()){
                    layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 50f);
                    this.fansGroupView.setVisibility(View.GONE);
                }else {
                    layoutParams.bottomMargin = liveRoomActivity.getLinkViewTop()+DisplayUtils.dpToPx(context, 10f);
                    this.fansGroupView.setVisibility(View.VISIBLE);
                }

            } else {
                layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 50f);
                this.fansGroupView.setVisibility(View.VISIBLE);
            }
            this.fansGroupView.setLayoutParams(layoutParams);
        } else {
            this.fansGroupView.setVisibility(View.GONE);
        }
    }



    /**
     * 打开观众管理弹框
     */
    private void clickManagerAction(int action) {
        // Throttled per action, so different actions do not block each other within the same
        // 1000ms.
        if (!ClickThrottle.isActionAllowed("clickManagerAction_"+action,1000)) {
            return;
        }
        OpenLiveResultModel liveRoomModel = ((LiveRoomActivity) getActivity()).getLiveRoomModel();
        if (null != liveRoomModel && null != liveRoomModel.getLiveInfo() && null != liveRoomModel.getAnchorInfo() && null != liveRoomModel.getAnchorInfo().getMemberBaseInfo()
            && null != liveRoomModel.getAnchorInfo().getMemberBaseInfo().getMemberUuid()) {
            // Any open dialog is dismissed first, so at most one audience dialog is held at a
            // time.
            if (null != liveAudienceMgrDialog) {
                liveAudienceMgrDialog.dismiss();
                liveAudienceMgrDialog = null;
            }
            liveAudienceMgrDialog = LiveAudienceMgrDialog.create(liveRoomModel.getLiveInfo().getLiveUuid(), liveRoomModel.getAnchorInfo().getMemberBaseInfo().getMemberUuid(), action);
            liveAudienceMgrDialog.setHidePageViewListener(new AudienceListAdapter.HidePageViewListener() {
                @Override
                public void onHidePage() {
                    if (null != liveAudienceMgrDialog) {
                        liveAudienceMgrDialog.dismiss();
                    }
                }

                @Override
                public void onHidePageResult(String userUuid, boolean success) {
                    // After a hide result the user's info is reloaded, whether the hide succeeded
                    // or not.
                    FragmentLiveRoom.this.controller.loadUserInfo(userUuid, 0);
                }
            });
            liveAudienceMgrDialog.show(getFragmentManager());
            liveAudienceMgrDialog.setOnDialogListener(new EmptyBottomDialogListener(){
                @Override
                public void onDismiss(DialogInterface dialog) {
                    super.onDismiss(dialog);
                    // Dropping the reference on dismiss lets the next call create a fresh dialog.
                    if(liveAudienceMgrDialog!=null){
                        DebugLog2.printToConsole(TAG,"销毁贡献榜列表");
                        liveAudienceMgrDialog = null;
                    }
                }
            });
        }
    }


    private void handleOpenSharePanelLiveOption() {

        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (null == liveRoomActivity || liveRoomActivity.isFinishing() || liveRoomActivity.isDestroyed()) {
            return;
        }
        (liveRoomActivity).openSharePanelLiveOption();
    }
    private void handleOpenMorePanelLiveOption() {

        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (null == liveRoomActivity || liveRoomActivity.isFinishing() || liveRoomActivity.isDestroyed()) {
            return;
        }
        (liveRoomActivity).openMorePanelLiveOption();
    }

    /**
     * Keeps only the newest num messages. A negative num, or an empty or null list, changes
     * nothing.
     */
    private void cutEndMsgData(int num) {
        if (num < 0) {
            return;
        }

        if (null == messageDatas || messageDatas.isEmpty()) {
            return;
        }

        // When the list already has num messages or fewer it stays as it is. A num of 0 on a
        // non-empty list goes on and clears every message.
        if(messageDatas.size() <= num) {
            return;
        }
        // The lock is on the class, so every instance of this fragment shares it. The kept tail is
        // copied out first because subList is a view of messageDatas and cannot be read once the
        // backing list is cleared. Example: 25 messages and num 20 keep the old indexes 5 to 24.
        synchronized (FragmentLiveRoom.class) {
            List<LiveChatBean> result = messageDatas.subList(messageDatas.size() - num, messageDatas.size());
            List<LiveChatBean> tempList = new ArrayList<>();
            if (null != result) {
                tempList.addAll(result);
            }
            messageDatas.clear();
            messageDatas.addAll(tempList);
        }
    }

    private void handleOpenMultiLiveOption() {
        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (null == liveRoomActivity || liveRoomActivity.isFinishing() || liveRoomActivity.isDestroyed()) {
            return;
        }
        (liveRoomActivity).openMultiLiveOption();
    }

    private void handleOpenMultiBitrateLiveOptionView() {
        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (null == liveRoomActivity || liveRoomActivity.isFinishing() || liveRoomActivity.isDestroyed()) {
            return;
        }
        (liveRoomActivity).openMultiBitrateLiveOptionView();
    }

    private void changeNewMsgTextLayout(boolean showFansGroup,int extraOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textNewMessage.getLayoutParams();
        if(showFansGroup){
            // When the fans group is shown, the new-message hint sits 55dp plus the caller's pixel
            // offset above the bottom. During a PK without linking it is lifted a further 85dp
            // above the default 52dp.
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 55f)+extraOffset;
        }else if(isPKing() && !LiveLinkMicController.getInstance().isLinking()){
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 52f)+DisplayUtils.dpToPx(context, 85f);
        }else{
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 52f);
        }
        textNewMessage.setLayoutParams(layoutParams);
    }

    private void clearLastUserInfoDialog() {

        // Calls within 150ms of the last allowed one are ignored, and the current dialog stays
        // open.
        if(!ClickThrottle.isActionAllowed("clearLastUserInfoDialog",150)){
            return;
        }

        if (lastShowUserInfoDialog != null) {
            DebugLog2.printToConsole(TAG, "清除用户信息弹框");
            lastShowUserInfoDialog.dismiss();
            // The listener is detached so the dismissed dialog keeps no callback into this
            // fragment.
            lastShowUserInfoDialog.setListener(null);
            lastShowUserInfoDialog = null;
        }
    }

    private void initClientList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        clientDatas.clear();
        // While the live is active, a disabled placeholder profile takes the first slot of the
        // audience list.
        if (LiveSessionManager.getInstance().isLiveActive()) {
            MemberProfile clientProfile = new MemberProfile();
            clientProfile.setEnabled(false);
            clientDatas.add(clientProfile);
        }
        clientAdapter = new LiveRoomClientAdapter(getContext(), clientDatas);
        clientList.setFadingEdgeLength(DisplayUtils.dpToPx(getContext(), 10f));//10dp 左右小渐变
        clientList.setHorizontalFadingEdgeEnabled(true);
        clientList.setLayoutManager(manager);
        // Item change animations are turned off for the audience list.
        clientList.setItemAnimator(null);
        clientList.setAdapter(clientAdapter);
        clientAdapter.setListener(new LiveRoomClientAdapter.OnItemActionListener() {
            @Override
            public void onUserClick(MemberProfile memberProfile) {
                if (null != memberProfile && null != memberProfile.getMemberInfo()) {
                    // The search starts at the newest message index. With an empty message list
                    // that index is -1.
                    reportMsgList = messageAdapter.findUserSendContent(messageDatas.size() - 1, memberProfile.getMemberInfo().getMemberUuid());
                    FragmentLiveRoom.this.controller.loadUserInfo(memberProfile.getMemberInfo().getMemberUuid(), 0);
                }
            }

            @Override
            public void onManagerClick() {
                clickManagerAction(0);//打开观众列表
            }
        });

        int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
        // A status bar height of 0 leaves the top padding unchanged.
        if (statusBarHeight > 0) {
            layoutLiveTop.setPadding(0, statusBarHeight, 0, 0);
        }
        this.initTopNobleOnLineNum(LiveSessionManager.getInstance().getOnlineNum());
    }

    private void hideTopAnim() {
        // Any running animation is cancelled first so a new slide starts from the bar's resting
        // position.
        layoutLiveTopParent.clearAnimation();
        // Moves up by the bar's full height over 150ms, so it ends fully off screen.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -layoutLiveTop.getHeight());
        anim.setDuration(150);
        layoutLiveTopParent.startAnimation(anim);
        layoutLiveTopParent.setVisibility(View.GONE);
    }
}
