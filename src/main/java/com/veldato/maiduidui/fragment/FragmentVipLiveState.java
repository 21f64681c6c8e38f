/*
 * A fragment that stands in for a VIP live room the viewer cannot watch yet. It shows the anchor's
 * details, an error tip and a VIP purchase entry. It checks the anchor's live status through
 * LiveRoomViewModel in two ways: on a timer that repeats every five minutes, and when the buy
 * button is pressed. A single observer handles both results. It either stores the ended live in
 * LiveSessionManager and sends the user to an offline dialog or page, or it opens the pay view.
 * After payment events it asks the hosting LiveRoomActivity to reload through onLoginEvent, and
 * refreshStatus counts down these retries before showing an error dialog.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.dialog.live.NotOnLineRoomTipsDialog;
import com.veldato.maiduidui.http.model.CheckLiveInfoModel;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.params.CheckLiveInfoParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.LiveVipTipsView;
import com.veldato.maiduidui.view.VipPayView;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import app.network.Resource;
import app.pay.PayManager;
import app.common.LiveSessionManager;
import app.common.OtherLiveManager;
import app.dialog2.VipLiveRefreshErrorDialog;
import app.live.stats.LiveReporter;
import app.util5.ClickThrottle;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

public class FragmentVipLiveState extends BaseFragment {

    /**
     * Argument keys written by create and read back in initView.
     */
    public static final String ANCHOR_INFO = "ANCHOR_INFO";
    public static final String ERROR_MSG = "ERROR_MSG";
    public static final String MEMBER_UUID = "MEMBER_UUID";

    //核查直播间信息的消息
    private final int SCAN_LIVE_STATUS = 0x11;
    /**
     * Handler message codes: SCAN_LIVE_STATUS drives the periodic status check, and
     * WANT_TO_ENTER_LIVE asks the activity to try entering the room again.
     */
    private final int WANT_TO_ENTER_LIVE = 0x12;

    /**
     * Retries left after a payment event; onPayEvent sets it to 2 and refreshStatus decrements it.
     */
    private int refreshEnterLiveCount = 0;
    /**
     * Set by onPayEvent with requestId 1. It is cleared by onPaySucceeded, or by refreshStatus
     * once the retries run out, where it triggers the error dialog.
     */
    private boolean isRefreshMoreEnterLive = false;

    //定时刷新直播状态时间间隔
    private int waitTime = 0x2710;

    private final String TAG = FragmentVipLiveState.class.getSimpleName();

    private String memberUuid;
    private String errorMsg;
    private LiveAnchorInfoBean anchorInfo;
    private LiveVipTipsView liveVipTipsView;

    private LiveRoomViewModel viewModel;
    private LiveRoomActivity activity;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment.
     * SCAN_LIVE_STATUS re-posts itself, so polling continues until clear() removes the pending
     * message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCAN_LIVE_STATUS) {
                checkLiveInfo(0);
                // Rescheduling after every check keeps the loop going; with waitTime at 300000 ms,
                // checks run five minutes apart.
                this.sendEmptyMessageDelayed(SCAN_LIVE_STATUS, waitTime);
            } else if (msg.what == WANT_TO_ENTER_LIVE) {
                if (activity != null) {
                    // Reuses the activity's login-event path to reload the room after a payment.
                    activity.onLoginEvent(null);
                }
            }
        }
    };

    public static FragmentVipLiveState create(LiveAnchorInfoBean anchorInfo, String memberUuid, String errorMsg) {
        FragmentVipLiveState state = new FragmentVipLiveState();
        Bundle bundle = new Bundle();
        // A null anchor is replaced by an empty bean, so the ANCHOR_INFO argument is never null.
        if (anchorInfo == null) anchorInfo = new LiveAnchorInfoBean();
        bundle.putString(ERROR_MSG, errorMsg);
        bundle.putSerializable(ANCHOR_INFO, anchorInfo);
        bundle.putString(MEMBER_UUID, memberUuid);
        state.setArguments(bundle);
        return state;
    }

    /**
     * The cast of param to CheckLiveInfoParam relies on the view model attaching the request to
     * the Resource. Its type tells a button-triggered check (1) from a timed one (0).
     */
    private Observer<Resource<CheckLiveInfoModel>> checkLiveInfoModelObserver = new Observer<Resource<CheckLiveInfoModel>>() {
        @Override
        public void onChanged(Resource<CheckLiveInfoModel> liveInfoModelResource) {
            if (liveInfoModelResource.status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
                CheckLiveInfoParam checkLiveInfoParam = (CheckLiveInfoParam) liveInfoModelResource.param;
                if (liveInfoModelResource.status == Status.SUCCESS) {
                    // A success without data returns silently; the loading dialog is already
                    // hidden by this point.
                    if (liveInfoModelResource.data == null) return;
                    CheckLiveInfoModel liveInfoModel = liveInfoModelResource.data;
                    // Live status 0 takes this branch. The relation, live and anchor info are
                    // merged into the session's shared result, creating one if none exists, so
                    // later screens see the latest state.
                    if (liveInfoModel.getLiveStatus() == 0) {
                        OpenLiveResultModel openLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
                        if (openLiveResultModel == null) {
                            openLiveResultModel = new OpenLiveResultModel();
                        }
                        openLiveResultModel.setRelationInfo(liveInfoModel.getRelationInfo());
                        openLiveResultModel.setLiveInfo(liveInfoModel.getLiveInfo());
                        openLiveResultModel.setAnchorInfo(liveInfoModel.getAnchorInfo());
                        LiveSessionManager.getInstance().setLiveResult(openLiveResultModel);
                        // Only a check started by the buy button shows the tips dialog and reports
                        // it; a timed check goes straight to the offline page.
                        if (checkLiveInfoParam.getType() == 1) {
                            NotOnLineRoomTipsDialog notOnLineRoomTipsDialog = new NotOnLineRoomTipsDialog();
                            notOnLineRoomTipsDialog.setListener(notOnLineRoomTipsListener);
                            notOnLineRoomTipsDialog.show(getChildFragmentManager());
                            LiveReporter.reportCloseTipsShow(LiveSessionManager.getInstance().getLiveUuid3());
                        } else {
                            if (activity != null) {
                                activity.showNoOnLine(null);
                            }
                        }
                    } else {
                        // For any other live status, only a button-triggered check opens the pay
                        // view; a timed check changes nothing.
                        if (checkLiveInfoParam.getType() == 1) {
                            liveVipTipsView.showVipPay();
                        }
                    }
                } else {

                    // Failures show the server message as a short toast, whichever type of check
                    // failed.
                    toastShort(getActivity(), liveInfoModelResource.message);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context from BaseFragment rather than the supplied inflater.
        return LayoutInflater.from(context)
                .inflate(R.layout.fragment_live_vip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Sets the polling interval to 300000 ms, five minutes, before the first message is
        // posted.
        waitTime = 60000 * 5;
        // The view model is scoped to this fragment, and the observer follows the fragment's
        // lifecycle.
        viewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        viewModel.checkLiveInfoResult().observe(this, checkLiveInfoModelObserver);
        if (getArguments() != null && getArguments().getSerializable(ANCHOR_INFO) != null) {
            anchorInfo = (LiveAnchorInfoBean) getArguments().getSerializable(ANCHOR_INFO);
        }
        if (getArguments() != null && getArguments().getString(MEMBER_UUID) != null) {
            memberUuid = getArguments().getString(MEMBER_UUID);
        }
        if (getArguments() != null && getArguments().getString(ERROR_MSG) != null) {
            errorMsg = getArguments().getString(ERROR_MSG);
        }

        liveVipTipsView = view.findViewById(R.id.live_vip_tips_view);
        //拦截处理及相关事件回调，开通vip、点击登录、closeBtn相关事件
        liveVipTipsView.setOnLiveVipTipsCallback(new LiveVipTipsView.LiveVipTipsCallback() {
            @Override
            public void bindPayView(VipPayView payView) {
                payView.setLogPageName("live_page");
                // Tags purchases made here with the current live's id so they can be attributed to
                // this page.
                payView.setLogSource(String.valueOf(LiveSessionManager.getInstance().getLiveUuid3()), 4, -1);
            }

            @Override
            public PayManager getMddPayController2() {
                // Returns null when the fragment is not hosted by LiveRoomActivity.
                if (activity != null) {
                    return activity.getMddPayController();
                }
                return null;
            }

            //点击关闭按钮事件，finish所在activity
            @Override
            public void onCloseBtnClick() {
                //关闭页面上报
                LiveReporter.reportPayPageTipsClose();
                getActivity().finish();
            }

            @Override
            public boolean interceptOpenVip() {
                // The throttle limits only the status check; the click is reported and the event
                // consumed every time. The pay view opens later, from the observer, once a type 1
                // check finds the anchor live.
                if (ClickThrottle.isFastClickAllowed()) {
                    checkLiveInfo(1);
                }
                LiveReporter.reportVipBuyBtnClick();
                return true;
            }

            //点击登录事件
            @Override
            public boolean interceptLogin() {
                if (activity != null) {
                    activity.toLogin();
                }
                return true;
            }

            @Override
            public void onPayViewShown() {
                //弹窗展示时，禁止scrollView的滑动
                if (activity != null) {
                    activity.getLayoutMain().setLimitScroll(true);
                }
            }

            @Override
            public void onPayViewHidden() {
                if (activity != null) {
                    // Restores scrolling that was blocked in onPayViewShown.
                    activity.getLayoutMain().setLimitScroll(false);
                }
            }

            @Override
            public void onPaySucceeded() {
                // Cancels a pending retry and the countdown, so the refresh error dialog cannot
                // appear, then reloads once.
                handler.removeMessages(WANT_TO_ENTER_LIVE);
                isRefreshMoreEnterLive = false;
                if (activity != null) {
                    activity.onLoginEvent(null);
                }
            }

            @Override
            public void onPayEvent(int type, int requestId) {
                // Example: the count starts at 2. On the first refreshStatus call it drops to 1
                // and a retry is posted one second later. On the second call it drops to 0,
                // another retry is posted, and the error dialog is shown.
                if (requestId == 1) {
                    isRefreshMoreEnterLive = true;
                    refreshEnterLiveCount = 2;
                    if (activity != null) {
                        activity.onLoginEvent(null);
                    }
                }
            }
        });

        //填充主播信息
        if (anchorInfo != null && anchorInfo.getMemberBaseInfo() != null) {
            liveVipTipsView.getNameView().setText(anchorInfo.getMemberBaseInfo().getNickName());
            liveVipTipsView.getDescView().setText(anchorInfo.getTitle());
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), liveVipTipsView.getLogoImageView(), anchorInfo.getMemberBaseInfo().getHeadimgurl());
        }

        //填充异常提示语
        liveVipTipsView.getTipsView().setText(errorMsg);
        //根据vip状态，刷新支付状态
        liveVipTipsView.refreshLoginState();
        // The first timed check runs five minutes after the view is set up, not immediately.
        handler.sendEmptyMessageDelayed(SCAN_LIVE_STATUS, waitTime);
        LiveReporter.reportPayPageTipsShow();
        LiveReporter.reportVipBuyBtnShow();
    }

    /**
     * 核查主播开播状态
     * @param type 1-点击开通vip时核查 0-定时核查
     */
    public void checkLiveInfo(int type) {
        Logger2.log(TAG, "checkLiveInfo:" + type);
        // The result arrives in checkLiveInfoModelObserver, which reads the type back from this
        // parameter.
        viewModel.checkLiveInfo(new CheckLiveInfoParam(memberUuid, type));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because liveVipTipsView is assigned only in initView.
        if (liveVipTipsView != null) {
            liveVipTipsView.pauseVipPay();
        }
    }

    @Override
    public void onStop() {
        Logger2.log(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Logger2.log(TAG, "onDestroy");
        // Removing pending messages before the superclass call stops the handler from calling
        // checkLiveInfo after destruction.
        clear();
        super.onDestroy();
    }

    /**
     * Removes both message types. Nothing restarts polling afterwards except a fresh initView.
     */
    public void clear() {
        if (handler != null) {
            handler.removeMessages(SCAN_LIVE_STATUS);
            handler.removeMessages(WANT_TO_ENTER_LIVE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is not LiveRoomActivity, activity stays null and every activity call in
        // this class is skipped.
        if (context instanceof LiveRoomActivity) {
            activity = (LiveRoomActivity) context;
        }
    }

    /**
     * Created lazily in refreshStatus and reused for later shows.
     */
    private VipLiveRefreshErrorDialog roomRefreshErrorDialog;

    /**
     * Called after a reload attempt fails. It updates the tip text and login state, then drives
     * the post-payment retry countdown that onPayEvent started.
     */
    public void refreshStatus(String errorMsg) {
        this.errorMsg = errorMsg;
        if (liveVipTipsView != null) {
            liveVipTipsView.refreshLoginState();
            liveVipTipsView.getTipsView().setText(errorMsg);
        }
        // Each call while retries remain schedules another entry attempt one second later.
        if (refreshEnterLiveCount > 0) {
            refreshEnterLiveCount--;
            handler.sendEmptyMessageDelayed(WANT_TO_ENTER_LIVE, 1000);
        }
        // Runs only for a countdown started by onPayEvent, and the flag is reset so the dialog
        // shows once per sequence.
        if (refreshEnterLiveCount == 0 && isRefreshMoreEnterLive) {
            isRefreshMoreEnterLive = false;
            if (roomRefreshErrorDialog == null) {
                roomRefreshErrorDialog = new VipLiveRefreshErrorDialog(getContext());
                roomRefreshErrorDialog.setHideListener(new VipLiveRefreshErrorDialog.HideListener() {
                    @Override
                    public void hide() {
                        // Dismissing the error dialog triggers one more reload attempt.
                        if (activity != null) {
                            activity.onLoginEvent(null);
                        }
                    }
                });
            }
            roomRefreshErrorDialog.show();
        }
    }

    /**
     * Listener for NotOnLineRoomTipsDialog, which is shown when a button-triggered check finds the
     * live ended.
     */
    private NotOnLineRoomTipsDialog.NotOnLineRoomTipsListener notOnLineRoomTipsListener = new NotOnLineRoomTipsDialog.NotOnLineRoomTipsListener() {
        @Override
        public void onNextLive() {
            int liveCount = OtherLiveManager.getInstance().getLiveCount();
            String nextMemberUuid = null;
            // With more than one live available, the room scrolls to the next one. Otherwise the
            // offline page is shown.
            if (liveCount > 1) {
                if (activity != null) {
                    activity.wantToScrollNext();
                    // The next live is looked up here only to report its member uuid; the scroll
                    // itself is left to the activity.
                    GetOtherLiveModel getOtherLiveModel = OtherLiveManager.getInstance().getNextLive(LiveSessionManager.getInstance().isLiveActive());
                    if (getOtherLiveModel != null) {
                        nextMemberUuid = getOtherLiveModel.getMemberUuid();
                    }
                    LiveReporter.reportCloseTipsNextClick(LiveSessionManager.getInstance().getLiveUuid3(), nextMemberUuid);
                }
            } else {
                if (activity != null) {
                    activity.showNoOnLine(null);
                }
            }
        }

        @Override
        public void onDismissed(boolean isShow) {
            Logger2.log("", "是否显示直播结束页面:" + isShow);
            // The offline page is shown on dismissal only when the dialog passes true.
            if (activity != null && isShow) {
                activity.showNoOnLine(null);
            }
        }

        @Override
        public void onClose() {
            LiveReporter.reportCloseTipsClose(LiveSessionManager.getInstance().getLiveUuid3());
        }
    };
}
