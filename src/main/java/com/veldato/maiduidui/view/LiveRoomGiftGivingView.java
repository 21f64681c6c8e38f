/*
 * Runs the live-room gift panel: it shows gift tabs and a backpack tab, lets the viewer pick a
 * gift, checks level, stock and balance, takes the cost off the local numbers at once and asks
 * LiveRoomViewModel to send. When the send result comes back through an observer, the local
 * numbers are reconciled. GiftController owns the view model and all its observers, so
 * bindLifecycle has to run before show, the send button or the combo view reach giftController.
 * The selected gift, its tab uuid and index, the current gift data and the combo batch fields are
 * shared by the controller, the tab listeners and the combo callbacks. Combo sends are grouped
 * into batches keyed by a random uuid, and batchRecords reports a batch once every send in it has
 * finished. GiftTracker logs panel events, and blind-box gifts add an open-box dialog and a prize
 * dialog around the normal send path.
 */
package com.veldato.maiduidui.view;

import ad.reward.BindingNode;
import ad.reward.GiftSendCallback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.GiftAdapter;
import com.veldato.maiduidui.adapter.LiveGiftTabAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.dialog.live.DuibiRechargeDialog;
import com.veldato.maiduidui.fragment.LiveGiftTabFragment;
import com.veldato.maiduidui.http.model.FasnRankItemBean;
import com.veldato.maiduidui.http.model.GiftEffective;
import com.veldato.maiduidui.http.model.LiveBlindBoxModel;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.LiveGiftTabModel;
import com.veldato.maiduidui.http.model.LiveGiftsFetchModel;
import com.veldato.maiduidui.http.model.NobleProgressModel;
import com.veldato.maiduidui.http.model.NobleRankProgressModel;
import com.veldato.maiduidui.http.model.SendGiftEndResult;
import com.veldato.maiduidui.http.model.SendGiftResult;
import com.veldato.maiduidui.http.params.GiftTabListParam;
import com.veldato.maiduidui.http.params.SendGiftEndParam;
import com.veldato.maiduidui.http.params.SendGiftParam;
import com.veldato.maiduidui.interfaces.CallbackResource;
import com.veldato.maiduidui.interfaces.LiveObserver;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.RechargeSource;
import com.veldato.maiduidui.model.SendGiftBatchRecord;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import app.dialog2.BlindBoxOpenDialog;
import app.dialog2.GiftOpenDialog;
import com.veldato.maiduidui.log.LogManager;
import app.common.CacheManager2;
import app.common.DebugLog2;
import app.common.DeviceProfile;
import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.common.GiftStockManager;
import app.common.toast.ToastUtils;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.DelayedQueue;
import app.util5.DigestUtils;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.JsonUtils2;
import app.util5.KeyboardUtil;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util5.ViewStyleUtils;

import cell.OnStateChangeListener;

import app.callback.PlaybackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import panel.GiftPanel;

/**
 * Serves as the GiftPanel the room drives and as the click listener for the top blank area, the
 * send, recharge and login texts and the recharge arrow; all of those clicks are routed through
 * onClick.
 */
public class LiveRoomGiftGivingView extends FrameLayout implements GiftPanel, View.OnClickListener {

    public View giftInfoMainView;
    /**
     * 信息图
     */
    public View giftInfoView;
    /**
     * 礼物图标
     */
    public LiveTitleGiftInfoView titleGiftInfoView;

    /**
     * 礼物面板
     */
    public ConstraintLayout giftContainerLayout;


    /**
     * 礼物背包按钮
     */
    public BtnGiftPackage giftPackageButton;
    /**
     * 礼物背包布局
     */
    public ViewGroup giftPackageLayout;

    /**
     * 顶部空白区域View,用于点击关闭礼物面板
     */
    public View topSpaceView;
    public SlidingTabLayout tabLayout;
    public WrapContentHeightViewPager viewPager;

    /**
     * Takes the send button's place during a combo; its R.id.tag_data tag holds the copy of the
     * last gift sent, which onCountDownEnd reports to the host and to the batch record.
     */
    public ComboView comboView;
    public TextView givingText;
    public TextView rechargeText;
    public TextView stockText;
    public TextView loginText;
    public ImageView coinIcon;
    public ImageView rechargeArrow;

    public BlindBoxGiftListView blindBoxListView;
    public BlindBoxGiftRuleView blindBoxRuleView;
    public BlindBoxDescPopView blindBoxDescView;
    public GiftOpenDialog blindBoxDialog;
    public BlindBoxOpenDialog giftEffectDialog;

    public LiveNobleContentView nobleContentView;

    /**
     * 背包Tab
     */
    public LiveGiftTabFragment packageTabFragment;

    /**
     * Optional host callback; every call site checks it for null, so the panel still works with no
     * listener set.
     */
    public GiftPanelListener actionListener;

    /**
     * Key of the current combo batch: a new one is made when a continuous gift is sent while the
     * combo view is hidden, and it is reset to null after any non-continuous send.
     */
    public String batchUuid;

    /**
     * Counts the sends in the current batch starting at 1, so the third tap of a combo carries
     * position 3; the countdown end uses the last position as the batch total.
     */
    public int batchPosition;
    //选中礼物对象
    public LiveGiftModel selectedGift;
    /**
     * Uuid of the tab the selected gift was picked in; updateSelectedGiftUuid highlights the gift
     * only in the fragment whose tab uuid equals this value.
     */
    public String selectedTabUuid;
    /**
     * Position of the selected gift inside its tab list, set to -1 when a backpack gift is
     * dropped; it travels as the position in send reports.
     */
    public int selectedGiftIndex;

    /**
     * Holds one fragment per non-null tab model, in tab order; updateGifts rebuilds it when the
     * tab uuids change, and selectedTabIndex indexes into it.
     */
    public List<LiveGiftTabFragment> tabFragments;
    public LiveGiftTabAdapter tabAdapter;
    /**
     * Read once in initView and true only when the stored flag equals "1"; each tab rebuild then
     * clicks the backpack button so the panel opens in backpack mode.
     */
    public boolean showPackageOnOpen = false;

    /**
     * Cache key for the last gift list JSON; that JSON also carries the md5 that
     * giftsFetchObserver compares against.
     */
    public final String giftListCacheKey = "LIVE_ROOM_GIFT_LIST_KEY";
    public GiftTracker giftTracker = new GiftTracker();

    /**
     * Created once by bindLifecycle; show, onClick and the combo callback use it directly, so
     * bindLifecycle has to run before any of them.
     */
    public GiftController giftController;
    /**
     * Latest gift data; the panel edits its purse balance and package list in place, so calling
     * updateGifts with this same object leaves isDifferent false.
     */
    public LiveGiftsFetchModel giftsFetchModel;

    /**
     * Room id set by bindLifecycle; used in local send requests and in the panel's log records.
     */
    public int roomId;

    public LiveRoomGiftGivingView(Context context) {
        this(context, null);
    }

    public LiveRoomGiftGivingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; tabFragments exists before initView inflates the layout and wires
     * the children.
     */
    public LiveRoomGiftGivingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabFragments = new ArrayList<>();
        initView();
    }


    /**
     * 初始化View
     */
    public final void initView() {

        // Inflates with this view as parent and attaches the result, so the findViewById calls
        // that follow search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_room_gift_giving, this, true);
        initBlindBoxViews();
        //礼物信息View
        titleGiftInfoView = findViewById(R.id.title_gift_info_view);

        // The noble view gets this panel as its container and starts at a price of 0 until a gift
        // is selected.
        nobleContentView = findViewById(R.id.noble_content_view);
        nobleContentView.setContainerView(this);
        nobleContentView.updateNobleInfo(0);

        //回放时关闭进入头部贵族按钮
        nobleContentView.setVisibility(LiveSessionManager.getInstance().isReplay() ? View.GONE : View.VISIBLE);

        //是否在礼物栏打开时显示背包
        showPackageOnOpen = TextUtils.equals(LegacySpUtil.getStringOrDefault("LIVE_ROOM_SHOW_PACKAGE", ""), "1");

        //礼物列表容器
        giftContainerLayout = findViewById(R.id.gift_container_layout);

        //Tab切换
        tabLayout = findViewById(R.id.sliding_tab_layout);
        //礼物列表
        viewPager = findViewById(R.id.gift_viewpager);
        // Keeps selectedTabIndex and each tab fragment's visible flag in step with the pager.
        viewPager.addOnPageChangeListener(pageChangeListener);
        giftPackageButton = findViewById(R.id.btn_gift_package);
        giftPackageLayout = findViewById(R.id.gift_package_gift_layout);
        giftInfoView = findViewById(R.id.v_gift_info);
        giftInfoMainView = findViewById(R.id.gift_info_main_view);

        topSpaceView = findViewById(R.id.top_space_view);
        // A tap on the blank area above the panel first closes an open blind-box layer and closes
        // the panel only when none is open.
        topSpaceView.setOnClickListener(this);

        comboView = findViewById(R.id.comboview);
        givingText = findViewById(R.id.tv_giving);
        rechargeText = findViewById(R.id.tv_recharge);
        stockText = findViewById(R.id.tv_stock);
        loginText = findViewById(R.id.tv_to_login);
        coinIcon = findViewById(R.id.icon_mdd_coin);
        rechargeArrow = findViewById(R.id.iv_recharge_arrow);

        int color = Color.parseColor("#090D15");
        int dp = DisplayUtils.dpToPx(getContext(), 10);
        // The eight radii run in corner pairs from top-left clockwise, so only the two top corners
        // are rounded by 10dp and the bottom edge stays square.
        DrawableUtils.applyBackground(giftInfoMainView, DrawableUtils.strokedSolidRadii(getContext(), color, color, 0, new float[]{dp, dp, dp, dp, 0, 0, 0, 0}));

        givingText.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        rechargeArrow.setOnClickListener(this);

        // The combo view asks isCountDownAllowed before restarting its countdown, and the answer
        // is a real send of the selected gift, so each combo tap deducts locally and sends one
        // more gift; a failed level check or a lack of stock or balance stops the combo.
        comboView.setOnComboViewListener(new ComboView.ComboViewListener() {
            @Override
            public boolean isCountDownAllowed() {
                return giftController.sendSelectedGift();
            }

            @Override
            public void onCountDownEnd() {
                // If the panel itself was closed during the combo, the whole view is hidden as
                // soon as the countdown ends.
                if (!giftInfoView.isShown()) {
                    setVisibility(GONE);
                }
                setGivingVisible(false);
                // The tag holds the copy made by the last sendLocalGift; result code 2 makes
                // recordSentGift store that copy's batch position as the batch total.
                if (actionListener != null && comboView.getTag(R.id.tag_data) instanceof LiveGiftModel) {
                    actionListener.onGiftTapped((LiveGiftModel) comboView.getTag(R.id.tag_data));
                    recordSentGift(2, (LiveGiftModel) comboView.getTag(R.id.tag_data), 1);
                }
                nobleContentView.checkNobleUpgrade();//执行完毕本地礼物连击 检查贵族升级
            }
        });

        // Login state is checked once at build time; show checks it again each time the panel
        // opens.
        updateLoginViews(isLoggedIn());
        // Sizes the pager and backpack grid for the current orientation before the first show.
        updateGridHeight();
    }

    public final void initBlindBoxViews() {
        blindBoxRuleView = findViewById(R.id.blind_box_gift_rule_view);
        blindBoxDescView = findViewById(R.id.blind_box_desc_pop_view);
        blindBoxListView = findViewById(R.id.blind_box_gift_list_view);
        blindBoxListView.setBlindBoxGiftRuleView(blindBoxRuleView);
        // Playback start hides the noble header and fades the top blank area out over 100 ms, and
        // playback stop reverses both; the blind-box description bubble follows only while a type
        // 4 gift is selected.
        blindBoxListView.setOnViewCommonCallback(new PlaybackListener() {
            @Override
            public void onPlaybackStart() {
                nobleContentView.hideNobleContent(false);
                topSpaceView.animate().alpha(0).setDuration(100);
                if (selectedGift != null && selectedGift.getType() == 4) {
                    blindBoxDescView.show(false);
                }
            }

            @Override
            public void onPlaybackStop() {
                nobleContentView.showNobleContent();
                topSpaceView.animate().alpha(1).setDuration(100);
                if (selectedGift != null && selectedGift.getType() == 4) {
                    blindBoxDescView.hide(false);
                }
            }
        });
    }

    /**
     * Sending is refused when the viewer is logged out, when the blind-box list covers the grid or
     * during replay; all three must pass for true.
     */
    public boolean isGiftSendingAvailable() {
        if (!isLoggedIn()) return false;
        if (blindBoxListView.getVisibility() == VISIBLE) return false;
        if (LiveSessionManager.getInstance().isReplay()) {
            return false;
        }
        return true;
    }

    @Override
    public void show() {
        // Re-measures the grid in case the orientation changed while hidden, then slides the info
        // view up from one full parent height below (y from 1 to 0, relative to the parent) over
        // 300 ms.
        updateGridHeight();
        setVisibility(VISIBLE);
        // Opening always starts with the send button showing, not the combo view.
        setGivingVisible(false);

        clearAnimation();
        giftInfoView.clearAnimation();

        TranslateAnimation translateAnima = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        translateAnima.setDuration(300);

        translateAnima.setInterpolator(new DecelerateInterpolator());
        giftInfoView.startAnimation(translateAnima);
        giftInfoView.setVisibility(VISIBLE);
        updateLoginViews(isLoggedIn());
        // Each opening refetches the gift list, noble progress and fan info through the
        // controller.
        giftController.fetchGifts();
        // The top area fades in over 1 s only when the blind-box list is still up; otherwise it is
        // fully transparent.
        if (blindBoxListView.getVisibility() == VISIBLE) {
            topSpaceView.animate().alpha(1).setDuration(1000);
        } else {
            topSpaceView.setAlpha(0);
        }
        // Marks the current tab fragment visible; hide marks the same index invisible again.
        setTabVisible(selectedTabIndex, true);
    }


    /**
     * 隐藏动画
     */
    @Override
    public void hide() {
        // Cancels any running slide before starting the slide down; the target y is this view's
        // height in pixels, so the info view moves fully below the panel.
        clearAnimation();
        giftInfoView.clearAnimation();

        TranslateAnimation translateAnima = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getHeight());

        translateAnima.setDuration(300);

        translateAnima.setInterpolator(new DecelerateInterpolator());

        translateAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view goes GONE, the combo is reset and the noble dialog is dismissed only
                // after the 300 ms slide ends.
                setVisibility(GONE);
                comboView.resetCombo();
                nobleContentView.dismissDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        giftInfoView.startAnimation(translateAnima);
        giftInfoView.setVisibility(GONE);
        // The host hears onDismiss and the close is logged right away, without waiting for the
        // animation.
        if (actionListener != null) {
            actionListener.onDismiss();
        }
        giftTracker.reportClose();
        topSpaceView.setAlpha(0);
        setTabVisible(selectedTabIndex, false);
    }

    public final boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    /**
     * Logged in: the coin icon and balance show and the recharge entry shows except on pads, while
     * the login prompt hides. Logged out: only the login prompt shows.
     */
    public final void updateLoginViews(boolean login) {
        if (login) {
            coinIcon.setVisibility(VISIBLE);
            stockText.setVisibility(VISIBLE);
            if (AppInfoModel.isPad()) {
                rechargeText.setVisibility(GONE);
                rechargeArrow.setVisibility(GONE);
            } else {
                rechargeText.setVisibility(VISIBLE);
                rechargeArrow.setVisibility(VISIBLE);
            }
            loginText.setVisibility(GONE);
        } else {
            coinIcon.setVisibility(GONE);
            stockText.setVisibility(GONE);
            rechargeText.setVisibility(GONE);
            loginText.setVisibility(VISIBLE);
            rechargeArrow.setVisibility(GONE);
        }
    }

    /**
     * true显示连击按钮并隐藏赠送按钮，false反之
     */
    public final void setGivingVisible(boolean visible) {
        // The combo view and the send button never show at the same time.
        comboView.setVisibility(visible ? VISIBLE : GONE);
        givingText.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * 绑定
     *
     * @param owner       ContextOwner
     * @param forceFetch 是否加载礼物列表 如果缓存有会优先使用缓存
     */
    @Override
    public void bindLifecycle(LifecycleOwner owner, int roomId, boolean forceFetch) {
        // Updates roomId on every call, even when the controller already exists.
        this.roomId = roomId;
        // Only the first call creates the controller, so the observers are registered once with
        // the first owner; later calls only change roomId and may reload the list.
        if (giftController == null) {
            giftController = new GiftController(owner);
        }
        if (forceFetch) {
            // With cached JSON the panel is filled from cache and no request is made; the network
            // fetch runs only when the cache is missing or empty.
            String listJson = CacheManager2.getInstance(MddApplication.getApp()).getString(giftListCacheKey);
            if (listJson == null || listJson.isEmpty()) {
                giftController.fetchGifts();
            } else {
                LiveGiftsFetchModel fetchModel = JsonUtils2.fromJson3(LiveGiftsFetchModel.class, listJson);
                updateGifts(fetchModel);
            }
        }
    }

    /**
     * 获取礼物业务
     */
    public class GiftController {
        /**
         * Owner used both to pick the view model scope and to observe every result LiveData.
         */
        public LifecycleOwner lifecycleOwner;
        public LiveRoomViewModel viewModel;


        /**
         * Creating the controller registers all five observers at once, so each result type is
         * observed for the owner's lifetime.
         */
        public GiftController(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = getViewModelProvider().get(LiveRoomViewModel.class);
            viewModel.getFetchLiveGiftsResult().observe(lifecycleOwner, giftsFetchObserver);
            viewModel.getSendGiftResult().observe(lifecycleOwner, sendGiftObserver);
            viewModel.getNobleProgressResult().observe(lifecycleOwner, nobleProgressObserver);
            viewModel.getMyInfoInFansGroupResult().observe(lifecycleOwner, fansGroupObserver);
            viewModel.getSendGiftEndResult().observe(lifecycleOwner, sendEndObserver);
        }

        public Observer<Resource<NobleRankProgressModel>> nobleProgressObserver = new Observer<Resource<NobleRankProgressModel>>() {
            @Override
            public void onChanged(@Nullable Resource<NobleRankProgressModel> resource) {
                // On success the noble view gets the new progress model and redraws with a price
                // of 0; other states are ignored.
                if (resource.status == Status.SUCCESS) {
                    nobleContentView.setNobleRankProgressModel(resource.data);
                    nobleContentView.updateNobleInfo(0);
                }
            }
        };


        public Observer<Resource<FasnRankItemBean>> fansGroupObserver = new LiveObserver<Resource<FasnRankItemBean>>() {
            @Override
            public void onStateChanged(@Nullable Resource<FasnRankItemBean> fasnInfo) {
                // A successful result with data stores the viewer's fan medal level, which
                // canSendGift compares with type 3 gift levels.
                if (fasnInfo.status == Status.SUCCESS) {
                    if (fasnInfo.data == null) return;
                    LiveSessionManager.getInstance().setMedalLevel(fasnInfo.data.getMedalLevel());//设置粉丝头衔（在粉圈的等级）
                }
            }
        };

        /**
         * Handles each state of a send request. Success with a body applies the server's stock and
         * balance when both are given, tells the host, resolves a blind-box prize, records the
         * batch result and adds the price to local noble wealth. Success without a body and errors
         * undo the local deduction and report failure, and every non-loading state is logged by
         * GiftTracker.
         */
        public Observer<Resource<SendGiftResult>> sendGiftObserver = new LiveObserver<Resource<SendGiftResult>>() {

            @Override
            public void onStateChanged(@Nullable Resource<SendGiftResult> sendGiftResultResource) {

                // The same param object built by sendLocalGift or sendGiftOutsideCall comes back
                // here, so its gift copy, counts and flags describe exactly what was sent.
                SendGiftParam sendParam = (SendGiftParam) sendGiftResultResource.param;//统一获取 实际本地送礼参数封装对象 可能是礼物或者盲盒

                SendGiftResult sendGiftResult = sendGiftResultResource.data;

                if (sendGiftResultResource.status == Status.SUCCESS) {
                    if (sendGiftResult != null) {
                        // Both values must be present; then they overwrite the local stock and
                        // balance instead of leaving the earlier local deduction in place.
                        if (sendGiftResult.getLeftNum() != null && sendGiftResult.getBalanceAmount() != null) {
                            applyGiftDeduction(sendParam, sendGiftResult.getLeftNum(), sendGiftResult.getBalanceAmount());
                        }
                        DebugLog2.printMessage("送礼--成功", "批次:" + sendParam.getCallbackLiveGiftModel().getBatchUuid() + " 礼物：" + sendParam.getCallbackLiveGiftModel().getUuid() + " 批次位置: " + sendParam.getCallbackLiveGiftModel().getPositionOfBatch());
                        // Normal gifts report success with the copied gift and count; blind boxes
                        // report the prize gift instead, always with count 1.
                        if (sendParam.getGiftType() != 4) {
                            if (actionListener != null) {
                                actionListener.onGiftSendSuccess(sendParam.getCallbackLiveGiftModel(), sendParam.getNum());
                            }
                        } else {
                            LiveBlindBoxModel bboxInfo = sendParam.getBlindBoxModel();//盲盒
                            LiveBlindBoxModel resultBboxInfo = sendGiftResult.getBboxInfo(); //盲盒结果
                            if (bboxInfo != null && resultBboxInfo != null) {
                                //根据中奖礼物ID查找中奖礼物的详细信息
                                LiveGiftModel lucky = null;
                                // Outside sends look the prize up in the box model they carried;
                                // local sends look it up in the fetched gift data under the gift's
                                // local source.
                                if (sendParam.isSendOutside()) {
                                    lucky = bboxInfo.getLiveGiftModelByUuid(resultBboxInfo.getGiftUuid());
                                } else if (giftsFetchModel != null) {
                                    lucky = giftsFetchModel.getLiveGiftModelByUuid(sendParam.getLocalSource(), resultBboxInfo.getGiftUuid());
                                }
                                // A prize that cannot be found produces no host call, no dialog
                                // and no queued text, though the batch and noble steps below still
                                // run.
                                if (lucky != null) {
                                    lucky.setBboxInfo(bboxInfo);
                                    if (actionListener != null) {
                                        actionListener.onGiftSendStart(lucky, 1);
                                        actionListener.onGiftSendSuccess(lucky, 1);
                                    }
                                    //非外部送礼并且需要本地开箱动画
                                    if (!sendParam.isSendOutside() && BlindBoxOpenDialog.shouldShowOpenAnim()) {
                                        //开箱弹窗显示中，更新中奖礼物
                                        if (isBlindBoxDialogShowing()) {
                                            // sendLocalGift opened this dialog with dismiss
                                            // disabled; enabling it and handing over the prize
                                            // lets onOpened show the prize dialog once the box
                                            // animation ends.
                                            blindBoxDialog.setDismissEnabled(true);
                                            blindBoxDialog.setGift(lucky);
                                        } else {//没有显示，显示中奖礼物
                                            // The open-box dialog is no longer showing, so the
                                            // prize goes straight to the effect dialog.
                                            showEffectDialog(lucky);
                                        }
                                    } else {
                                        // Outside sends, or local sends with the open animation
                                        // off, only queue a text line naming the prize.
                                        DelayedQueue.getInstance().enqueue("通过盲盒送出" + lucky.getName());
                                    }
                                }
                            }
                        }
                        // Result code 1 counts this send as finished and successful in its batch;
                        // sends without a batch uuid are skipped by updateBatchRecord.
                        recordSentGift(1, sendParam.getCallbackLiveGiftModel(), sendParam.getNum());
                        notifySendGiftOutsideCallback(true, sendParam, sendParam.getCallbackLiveGiftModel());
                        // Adds price (not price × count) to local noble wealth, which may trigger
                        // a server refresh when a level threshold is reached.
                        addNobleWealth(sendParam.getPrice());//本地累加贵族经验
                    } else {
                        //送礼结果为空，按失败处理
                        applyGiftDeduction(sendParam, null, null);
                        // The rollback above got null values, so stock or balance is restored by
                        // adding back what this send took.
                        if (actionListener != null) {
                            actionListener.onGiftSendFailed(sendParam.getCallbackLiveGiftModel());
                        }
                        recordSentGift(0, sendParam.getCallbackLiveGiftModel(), sendParam.getNum());
                        notifySendGiftOutsideCallback(false, sendParam, sendParam.getCallbackLiveGiftModel());
                    }
                } else if (sendGiftResultResource.status == Status.ERROR) {

                    // Both stay null unless the error body parses, which is tried only for index
                    // 30000 or 30001; parsed values then replace the add-back in the rollback.
                    Integer leftNum = null;
                    Integer balance = null;
                    if (sendGiftResultResource.index >= 30000 && sendGiftResultResource.index <= 30001) {
                        try {//手动解析错误回调信息
                            sendGiftResult = JsonUtils2.fromJson3(SendGiftResult.class, sendGiftResultResource.message);
                            leftNum = sendGiftResult.getLeftNum();
                            balance = sendGiftResult.getBalanceAmount();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /*** 背包礼物下架或库存不足 ***/
                    if (sendParam.getLiveGiftModel()!=null&&sendParam.getLiveGiftModel().getLocalSource() == LiveGiftModel.SOURCE_PACKAGE) {
                        // A backpack gift that fails with index 30000 or 5002 is marked off, and
                        // 30000 also sets its stock and leftNum to 0; the package refresh 3 s
                        // later removes it, because refreshPackageTab(true) drops off or
                        // zero-stock gifts.
                        if (sendGiftResultResource.index == 30000 || sendGiftResultResource.index == 5002) {
                            sendParam.getLiveGiftModel().setOff(true);

                            if (sendGiftResultResource.index == 30000) {//当前礼物剩余0个，修改本地库存
                                leftNum = 0;
                                sendParam.getLiveGiftModel().setGiftStock(0);
                            }
                            //延迟刷新背包列表
                            GiftController.delayRefreshPackageStatic(GiftController.this, 3000);
                        }
                    }

                    // The error message from the resource is shown as is before the rollback runs.
                    ToastUtils.showShortMessage(getContext(), sendGiftResultResource.message);
                    applyGiftDeduction(sendParam, leftNum, balance);

                    //做回调已知或未知错误回调 统一处理
                    if (actionListener != null) {
                        actionListener.onGiftSendFailed(sendParam.getCallbackLiveGiftModel());
                    }
                    recordSentGift(0, sendParam.getCallbackLiveGiftModel(), sendParam.getNum());
                    notifySendGiftOutsideCallback(false, sendParam, sendParam.getCallbackLiveGiftModel());
                }

                //loading状态不上报
                if (sendGiftResultResource.status != Status.LOADING) {
                    // The source code sent in reports is 2 for backpack gifts and 1 for all
                    // others.
                    int fromSource = sendParam.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE ? 2 : 1;
                    if (sendParam.getGiftType() == 4) {
                        // Stays -1 unless a successful result carries box info; the report then
                        // adds no blind-box id.
                        long boxid = -1;
                        if (sendGiftResult != null) {
                            LiveBlindBoxModel bboxInfo = sendGiftResult.getBboxInfo();
                            if (bboxInfo != null) {
                                boxid = bboxInfo.getGiftUuid();
                            }
                        }
                        giftTracker.reportGiftSend(sendParam.getGiftUuid(), boxid, sendParam.getPosition(), sendGiftResultResource.status == Status.SUCCESS ? 1 : 0, fromSource);
                    } else {
                        giftTracker.reportGiftSendNoBlindBox(sendParam.getGiftUuid(), sendParam.getPosition(), sendGiftResultResource.status == Status.SUCCESS ? 1 : 0, fromSource);
                    }
                }
            }

            /**
             * 数据操作放在页面上实现，本地两处操作一处是点击送礼、一处是根据送礼接口返回结果处理，统一放这里处理吧
             * @param sendParam SendGiftParam
             * @param leftNum 剩余个数 非空代表需要根据这个值强制更新本地值
             * @param balanceAmount 余额 非空代表需要根据这个值强制更新本地余额
             */
            public final void applyGiftDeduction(SendGiftParam sendParam, Integer leftNum, Integer balanceAmount) {
                //只处理本地模拟送礼结果 因此外部送礼直接舍弃
                if (sendParam.isSendOutside()) {
                    return;
                }
                // Outside sends already returned above, since they never changed local numbers.
                // For stock sends a given leftNum replaces the stock; otherwise the sent count is
                // added back, so stock 2 after the send becomes 3 again, and a backpack
                // GiftEffective gets the same increase. For balance sends a given balance replaces
                // the purse value; otherwise num × price is added back, e.g. 90 + 1 × 10 = 100.
                GiftEffective localGE = sendParam.getGiftEffective();
                //根据扣减方式回退库存或钱包余额
                if (sendParam.getDeductWay() == 0) {//库存
                    long mdd_coin_stock = GiftStockManager.getInstance().getAvailableStock(sendParam.getLiveGiftModel());

                    GiftStockManager.getInstance().setStock(sendParam.getLiveGiftModel(), leftNum != null ? leftNum : (mdd_coin_stock + sendParam.getNum()));//剩余数量=原库存+送出数量
                    //本地同步增长
                    if (leftNum == null && localGE != null && sendParam.getLiveGiftModel().getLocalSource() == LiveGiftModel.SOURCE_PACKAGE) {
                        localGE.setGiftStock(localGE.getGiftStock() + sendParam.getNum());
                    }
                } else if (sendParam.getDeductWay() == 1) {//余额

                    // Without loaded gift data or a purse there is no balance to restore, and this
                    // step is skipped.
                    if (giftsFetchModel != null && giftsFetchModel.getMemberPurse() != null) {
                        int coin = giftsFetchModel.getMemberPurse().getBalanceAmount();
                        giftsFetchModel.getMemberPurse().setBalanceAmount(balanceAmount != null ? balanceAmount : (coin + (sendParam.getNum() * sendParam.getPrice())));//剩余钱包余额=原余额 + 礼物单价*数量
                    }
                }
                // Pushes the corrected numbers to the balance text and tab fragments; the same
                // object is passed, so the backpack list is not pruned.
                updateGifts(giftsFetchModel);
            }

        };


        /**
         * 礼物列表监听
         */
        public Observer<Resource<LiveGiftsFetchModel>> giftsFetchObserver
                = new CallbackResource<LiveGiftsFetchModel>() {

            // Only a success with data can update the panel; every status is still passed to the
            // base callback afterwards.
            @Override
            public void onChanged(@Nullable Resource<LiveGiftsFetchModel> fetchModelResource) {
                switch (fetchModelResource.status) {
                    case SUCCESS: {
                        if (fetchModelResource.data != null) {
                            // The md5 is computed before setMd5, so it covers the data as
                            // received; the cached copy then carries that md5 for the next
                            // comparison.
                            String dataMd5 = DigestUtils.md5(JsonUtils2.toJson4(fetchModelResource.data));
                            if (isGiftListChanged(dataMd5)) {
                                fetchModelResource.data.setMd5(dataMd5);
                                CacheManager2.getInstance(MddApplication.getApp()).putString(giftListCacheKey, JsonUtils2.toJson4(fetchModelResource.data));
                                // Data identical to the cache skips both the cache write and
                                // updateGifts, so the tabs are not rebuilt or refreshed.
                                updateGifts(fetchModelResource.data);
                            }
                        }
                    }
                    break;
                }
                super.onChanged(fetchModelResource);
            }

        };

        /**
         * Reads the md5 field from the cached list JSON written by giftsFetchObserver and compares
         * it with the new digest.
         */
        public boolean isGiftListChanged(String md5) {
            JSONObject jsonObject = CacheManager2.getInstance(MddApplication.getApp()).getJsonObject(giftListCacheKey);
            // A missing cache, a missing md5 field or a JSON error all compare as "", so the list
            // counts as changed.
            String localMd5 = "";
            try {
                if (jsonObject != null) {
                    localMd5 = jsonObject.get("md5").toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return !localMd5.equals(md5);
        }


        /**
         * 获取贵族进度
         */
        public void refreshNobleProgress() {
            // Logged-out viewers get no noble progress request.
            if (isLoggedIn()) {
                viewModel.getNobleProgress();
            }
        }

        /**
         * 获取粉圈
         */
        public void refreshFansGroup() {
            // Only logged-in viewers who are already in the fan club ask for their fan-group info,
            // keyed by the club uuid as a string.
            if (isLoggedIn() && LiveSessionManager.getInstance().isInFanClub()) {
                viewModel.getMyInfoInFansGroup(String.valueOf(LiveSessionManager.getInstance().getFanClubUuid()));
            }
        }

        /**
         * Scopes the view model to the owner: a Fragment or a FragmentActivity gives its own
         * provider, and any other owner leaves the result null.
         */
        public final ViewModelProvider getViewModelProvider() {
            ViewModelProvider viewModelProvider = null;
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            if (lifecycleOwner instanceof Fragment) {
                viewModelProvider = ViewModelProviders.of((Fragment) lifecycleOwner);
            } else if (lifecycleOwner instanceof FragmentActivity) {
                viewModelProvider = ViewModelProviders.of((FragmentActivity) lifecycleOwner);
            }
            return viewModelProvider;
        }

        /**
         * 获取礼物
         */
        public void fetchGifts() {
            // Requests the gift list for the current live uuid, then noble progress and fan-group
            // info; results arrive in the observers above.
            viewModel.fetchLiveGifts(new GiftTabListParam(LiveSessionManager.getInstance().getLiveUuid()));
            refreshNobleProgress();
            refreshFansGroup();
        }

        /**
         * Requests only the gift list and attaches the binding node to the request param; noble
         * and fan info are not refreshed here.
         */
        public void fetchGiftsWithCallback(BindingNode<LiveGiftsFetchModel> resourceBindingNode) {
            GiftTabListParam giftTabListParam = new GiftTabListParam(LiveSessionManager.getInstance().getLiveUuid());
            giftTabListParam.setResourceCallback(resourceBindingNode);
            viewModel.fetchLiveGifts(giftTabListParam);
        }

        /**
         * 送礼批次结束后 更新送礼结束数据
         */
        public final void setSendGiftEndParam(long bboxId, long giftId, String batch) {
            // Builds the send-end request from the three values and hands it to the view model;
            // sendEndObserver receives the result.
            SendGiftEndParam sendGiftEndParam = new SendGiftEndParam(bboxId, giftId, batch);
            viewModel.setSendGiftEndParam(sendGiftEndParam);
        }

        public Observer<Resource<SendGiftEndResult>> sendEndObserver = new Observer<Resource<SendGiftEndResult>>() {
            @Override
            public void onChanged(@Nullable Resource<SendGiftEndResult> resource) {
                //送礼结束结果无需处理
            }
        };

        /**
         * 点击送礼
         * 校验选中礼物并处理本地数据，送礼成功或失败由观察者回调处理
         */
        public boolean sendSelectedGift() {
            // Level and fan-club checks come first; only then is the gift deducted locally and
            // sent.
            if (!canSendGift()) {
                return false;
            }
            int ret = sendLocalGift(false, selectedGift);//操作本地数据
            if (ret < 0) {
                // -2 for a normal-source gift means a free gift ran out; backpack shortages were
                // already shown inside sendLocalGift, which returned before building recharge
                // data.
                if (ret == -2) {
                    if (selectedGift.getLocalSource() == LiveGiftModel.SOURCE_NORMAL) {
                        ToastUtils.showShortMessage(getContext(), "免费礼物库存不足");
                    }
                    //背包礼物库存不足会有提示
                } else {
                    // -1 covers no gift data, no selection or too little balance; the dialog gets
                    // rechargeSource, which sendLocalGift rebuilds only when gift data exists.
                    showRechargeDialog(rechargeSource);
                }
                return false;
            }
            return true;
        }

        /**
         * Sends a gift chosen outside the panel: the host is told at once and the request goes
         * straight to the view model, without stock or balance checks, local deduction or batch
         * tracking.
         */
        public void sendGiftOutsideCall(LiveGiftModel liveGiftModel, int num,
                                        int roomId, int deductWay, String batchUuid, int position,
                                        GiftSendCallback sendGiftOutsideCallback) {
            if (actionListener != null) {
                actionListener.onGiftSendStart(liveGiftModel, num);//通知开始，统一监听
            }
            SendGiftParam sendGiftParam = new SendGiftParam(roomId, liveGiftModel.getUuid(), deductWay, num, batchUuid);
            // Marked as outside, so applyGiftDeduction leaves local numbers alone and the result
            // is passed to the given callback.
            sendGiftParam.setSendOutside(true);
            sendGiftParam.setPrice(liveGiftModel.getPriceValue());
            sendGiftParam.setLiveGiftModel(liveGiftModel);
            sendGiftParam.setCallbackLiveGiftModel(liveGiftModel);
            sendGiftParam.setGiftType(liveGiftModel.getType());
            sendGiftParam.setSendGiftOutsideCallback(sendGiftOutsideCallback);
            // A blind-box gift hands its box model, renamed after the gift, to the param so the
            // observer can look up the prize inside it.
            if (liveGiftModel.getBboxInfo() != null) {
                liveGiftModel.getBboxInfo().setName(liveGiftModel.getName());
                sendGiftParam.setBlindBoxModel(liveGiftModel.getBboxInfo());
            }
            viewModel.toSendGift(sendGiftParam);
        }


        /**
         * 本地送礼：校验库存与余额，扣减本地数据并发起送礼
         *
         * @param selectedGift 礼物
         * @param checkOnly    仅校验数据库存
         * @return 送礼结果 0为使用库存送礼 1为使用余额送礼 -1为非法礼物对象或余额不足 -2代表免费或背包礼物库存不足
         */
        public int sendLocalGift(boolean checkOnly, LiveGiftModel selectedGift) {
            // Stock is checked before balance: usable stock sends with code 0, otherwise a free or
            // backpack gift fails with -2, otherwise a balance at least equal to the price sends
            // with code 1. Failures prepare recharge data; checkOnly stops after the checks; a
            // real send deducts locally, tracks the combo batch, sends and starts the matching
            // start UI.
            if (selectedGift == null) {//非法礼物对象
                return -1;
            }
            if (giftsFetchModel == null) {//礼物数据未获取
                return -1;
            }
            int ret = -1;
            int mdd_coin = (giftsFetchModel.getMemberPurse() == null) ? 0 : giftsFetchModel.getMemberPurse().getBalanceAmount();

            GiftEffective selectedGE = null;
            // Stock is read before and after expired stock is taken off, so the backpack branch
            // can tell "just expired" from "already empty".
            long mdd_coin_stock = GiftStockManager.getInstance().getAvailableStock(selectedGift);
            GiftStockManager.getInstance().deductExpiredStock(selectedGift);
            long mdd_coin_stock2 = GiftStockManager.getInstance().getAvailableStock(selectedGift);

            // Any usable stock wins, even when the gift could also be paid from the balance.
            if (mdd_coin_stock2 > 0) {//有库存道具抵用券
                ret = 0;
                selectedGE = selectedGift.getConsumeGiftEffective();
            } else//余额与库存
            {
                // Free gifts (type 0) and backpack gifts cannot fall back to the balance, so no
                // stock means -2.
                if (selectedGift.getType() == 0 || selectedGift.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE) {//免费库存不足
                    ret = -2;
                    // A backpack gift whose stock fell through expiry shows the insufficient
                    // message, and one that was already empty shows the out-of-stock message; both
                    // return -2 before any recharge data is built.
                    if (!checkOnly && selectedGift.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE) {//背包礼物需要刷新列表
                        if (mdd_coin_stock2 != mdd_coin_stock) {
                            showPackageStockInsufficient();
                        } else if (mdd_coin_stock2 <= 0) {
                            showPackageOutOfStock();
                        }
                        return -2;
                    }
                } else if (mdd_coin >= selectedGift.getPriceValue() && selectedGift.getType() != 0) {//钱够
                    ret = 1;
                }
            }

            // Records how much is missing for the recharge dialog: price 100 with balance 30 asks
            // for at least 70.
            if (ret < 0) {//失败 拉起充值条件
                rechargeSource = new RechargeSource();
                rechargeSource.setBalance(mdd_coin);
                rechargeSource.setCountAtLeastRecharge(selectedGift.getPriceValue() - mdd_coin);
                rechargeSource.setLiveGiftModel(selectedGift);
            }

            // A check-only call returns the code with no deduction, no send and no UI change.
            if (checkOnly) {//预检查
                return ret;
            }

            if (ret < 0) return ret;

            // Code 0 takes one from the stock and from the backpack GiftEffective; code 1 takes
            // the price from the purse. The observer undoes either one on failure.
            if (ret == 0) {
                //钱包数量不动，操作库存
                GiftStockManager.getInstance().setStock(selectedGift, mdd_coin_stock2 - 1);
                if (selectedGE != null) {
                    selectedGE.setGiftStock(selectedGE.getGiftStock() - 1);
                }
            } else if (ret == 1) {
                //减钱包数量 库存数量不变
                giftsFetchModel.getMemberPurse().setBalanceAmount(mdd_coin - selectedGift.getPriceValue());
            }
            // The same gift data object is passed, so the UI refreshes but the backpack list is
            // not pruned.
            updateGifts(giftsFetchModel);

            //复制一份礼物数据用于接口和回调，避免接口返回时选中礼物已切换
            LiveGiftModel sendData = selectedGift.copy();
            // Continuous gifts join a batch: a hidden combo view means a new batch, and each send
            // raises the position, so three quick taps carry positions 1, 2 and 3 under one uuid.
            if (selectedGift.getIsContinuity() == 1) {

                if (!comboView.isShown()) {
                    batchUuid = UUID.randomUUID().toString().replaceAll("-", "");
                    batchPosition = 0;
                }
                batchPosition++;
                sendData.setBatchUuid(batchUuid);
                sendData.setPositionOfBatch(batchPosition);
                setGivingVisible(true);
                comboView.startCountDown();
            } else {
                // Non-continuous sends carry no batch, so updateBatchRecord ignores their results.
                batchUuid = null;
                batchPosition = 0;
            }
            //构造 送礼-送礼（可能有盲盒）调用参数
            SendGiftParam sendGiftParam = new SendGiftParam(roomId, selectedGift.getUuid(), ret, 1, batchUuid);
            // The param carries ret as the deduct way (0 stock, 1 balance), one gift and the batch
            // key, which is null for non-continuous gifts.
            sendGiftParam.setPrice(selectedGift.getPriceValue());
            sendGiftParam.setLiveGiftModel(selectedGift);
            // Only backpack sends carry the GiftEffective, so only their rollback restores it.
            if (selectedGift.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE) {
                sendGiftParam.setGiftEffective(selectedGE);//更新背包道具抵用对象（背包礼物数量）
            }
            sendGiftParam.setCallbackLiveGiftModel(sendData);//数据转移到这里，通过这里传递给接口和通知回调
            sendGiftParam.setPosition(selectedGiftIndex);
            sendGiftParam.setGiftType(selectedGift.getType());
            sendGiftParam.setLocalSource(selectedGift.getLocalSource());
            if (selectedGift.getBboxInfo() != null) {
                selectedGift.getBboxInfo().setName(selectedGift.getName());
                sendGiftParam.setBlindBoxModel(selectedGift.getBboxInfo());
            }
            // The request goes out after the local deduction, so the balance text already shows
            // the lower number while it is pending.
            viewModel.toSendGift(sendGiftParam);
            // The copy stored here is what onCountDownEnd reports when the combo expires.
            comboView.setTag(R.id.tag_data, sendData);

            DebugLog2.printMessage("送礼--本地", "批次:" + sendData.getBatchUuid() + " 礼物：" + sendData.getUuid() + " 批次位置: " + sendData.getPositionOfBatch());
            //中间层、送礼结果回调
            if (selectedGift.getType() == 4) {//盲盒需要开箱动画时显示开箱弹窗
                // With the open animation on, the panel closes and the open-box dialog starts with
                // dismiss disabled, using the portrait or landscape image; the host's start call
                // for a blind box comes later from the observer, with the prize.
                if (BlindBoxOpenDialog.shouldShowOpenAnim()) {
                    hide();
                    if (blindBoxDialog == null) {
                        blindBoxDialog = new GiftOpenDialog(getContext());
                        blindBoxDialog.setListener(blindBoxCallback);
                    }
                    if (!blindBoxDialog.isShowing()) {
                        blindBoxDialog.setDismissEnabled(false);
                        blindBoxDialog.show();
                        blindBoxDialog.adjustLayout();
                        if (blindBoxDialog.isPortrait()) {
                            blindBoxDialog.loadAnimation(sendData.getEffectsBigImage());
                        } else {
                            blindBoxDialog.loadAnimation(sendData.getHorizontalEffectsBigImage());
                        }
                    }
                }
            } else {
                // Non-blind-box gifts tell the host at once, before the send result arrives.
                if (actionListener != null) {
                    //回调给外界送礼开始
                    actionListener.onGiftSendStart(sendData, sendGiftParam.getNum());
                }
            }

            return ret;
        }

        /**
         * Only noble gifts (type 2) and fan-club gifts (type 3) have level rules; every other type
         * passes once a gift is selected.
         */
        public final boolean canSendGift() {
            // Both stay 0 when basic info is missing, so the "only at top level" wording never
            // applies then.
            int fanClubMaxLevel = 0;
            int nobleMaxLevel = 0;
            if (LiveEffectCache.getInstance().getBasicInfo() != null) {
                fanClubMaxLevel = LiveEffectCache.getInstance().getBasicInfo().getMaxFanClubLevel();
                nobleMaxLevel = LiveEffectCache.getInstance().getBasicInfo().getMaxNoblLevel();
            }
            if (selectedGift == null) {
                ToastUtils.showShortMessage(getContext(), "请选择要赠送的礼物");
                return false;
            }
            int giftLevel = selectedGift.getMedallevel();
            int giftType = selectedGift.getType();
            // Without noble wealth the join dialog opens; with a lower noble level than the gift
            // asks, a toast names the required title.
            if (giftType == 2) {
                if (!nobleContentView.hasLevelWealth()) {
                    nobleContentView.showJoinNobleDialog();
                    return false;
                }
                if (nobleContentView.getCurrentNobleLevel() < giftLevel) {
                    // At the top level the message says only that level may send; below it, that
                    // level and above may send.
                    if (nobleMaxLevel > 0 && giftLevel == nobleMaxLevel) {
                        ToastUtils.showShortMessage(getContext(), nobleContentView.getNobleTitleByLevel(giftLevel) + "贵族才可赠送哦");
                    } else {
                        ToastUtils.showShortMessage(getContext(), nobleContentView.getNobleTitleByLevel(giftLevel) + "贵族及以上才可赠送哦");
                    }
                    return false;
                }
            } else if (giftType == 3) {
                // Non-members trigger onFanClubRequired; members below the gift's medal level get
                // a toast, e.g. top level 10, gift level 10, member level 7 gives the level 10
                // only message.
                if (!LiveSessionManager.getInstance().isInFanClub()) {
                    if (actionListener != null) {
                        actionListener.onFanClubRequired();
                    }
                    return false;
                }
                if (LiveSessionManager.getInstance().getMedalLevel() < giftLevel) {
                    if (fanClubMaxLevel > 0 && giftLevel == fanClubMaxLevel) {
                        ToastUtils.showShortMessage(getContext(), "粉丝团" + giftLevel + "级才可赠送哦");
                    } else {
                        ToastUtils.showShortMessage(getContext(), "粉丝团" + giftLevel + "级及以上才可赠送哦");
                    }
                    return false;
                }
            }
            return true;
        }

        /**
         * Shown when expiry just removed the last usable stock; the backpack is refreshed 3 s
         * later.
         */
        public final void showPackageStockInsufficient() {
            //背包礼物库存变化，提示并延迟刷新背包
            ToastUtils.showShortMessage(getContext(), "送礼失败，背包中已无对应礼物库存");
            postRefreshPackageTab(3000);
        }

        /**
         * Shown when the backpack gift had no stock even before expiry; the text and the 3 s
         * refresh match the branch above.
         */
        public final void showPackageOutOfStock() {
            //背包礼物库存不足，提示并延迟刷新背包
            ToastUtils.showShortMessage(getContext(), "送礼失败，背包中已无对应礼物库存");
            postRefreshPackageTab(3000);
        }

        /**
         * 延迟刷新背包Tab
         *
         * @param time 延迟毫秒数
         */
        public final void postRefreshPackageTab(long time) {
            // Posts on this view's handler; the refresh passes true, so off and zero-stock gifts
            // leave the backpack list, and it is skipped while no backpack fragment exists.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (packageTabFragment != null) {
                        refreshPackageTab(true);
                    }
                }
            }, time);
        }

        /**
         * 延迟刷新背包Tab
         */
        public static void delayRefreshPackageStatic(GiftController controller, long time) {
            // Forwards to the instance method, delay in milliseconds.
            controller.postRefreshPackageTab(time);
        }

        /**
         * 设置送礼结束参数
         *
         * @param controller
         * @param bboxId                     盲盒id
         * @param giftId                     中奖礼物id
         * @param sendGiftUnitResultBatchUid 批次
         */
        public static void sendGiftEndStatic(GiftController controller, long bboxId, long giftId, String sendGiftUnitResultBatchUid) {
            // Forwards the three values unchanged to setSendGiftEndParam.
            controller.setSendGiftEndParam(bboxId, giftId, sendGiftUnitResultBatchUid);
        }
    }


    /**
     * 当前选中Tab index
     */
    public int selectedTabIndex;

    /**
     * ViewPage滚动监听
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Logs privilege_tab_click when page 1 is picked, hides the old tab's fragment, shows the
        // new one and only then stores the new index, so the old index is still available for the
        // hide.
        @Override
        public void onPageSelected(int position) {
            // 埋点-切换tab
            if (position == 1) {
                String roomId = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
                LogManager.logEvent(getContext(), "live_page", "privilege_tab_click", roomId, LogFormatter.emptyLogRecord());
            }
            setTabVisible(selectedTabIndex, false);
            setTabVisible(position, true);
            selectedTabIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * 隐藏盲盒描述
     */
    public final void refreshBlindBoxDesc() {
        // Hides the blind-box description bubble with the true flag passed to hide.
        blindBoxDescView.hide(true);
    }

    /**
     * 设置指定Tab页的可见状态
     *
     * @param enable true=可见，false=不可见
     */
    public final void setTabVisible(int selectedTabIndex, boolean enable) {
        // Indexes outside tabFragments, such as before the first tab build, are ignored.
        if (!NumberUtils2.isValidIndex(selectedTabIndex, tabFragments)) return;
        LiveGiftTabFragment tabFragment = tabFragments.get(selectedTabIndex);
        if (tabFragment != null) {
            tabFragment.setFragmentVisible(enable);
        }

    }

    /**
     * 礼物面板埋点
     */
    public class GiftTracker {
        /**
         * Page name used by every event in this tracker.
         */
        public String pageName = "live_page";

        /**
         * Logs the close with the room id and seven "-1" placeholder fields.
         */
        public void reportClose() {
            String roomId = String.valueOf(LiveRoomGiftGivingView.this.roomId);
            String extInfo = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
            LogManager.logEvent(getContext(), pageName, "gift_list_close", roomId, extInfo);
        }

        /**
         * The room field joins room id and gift uuid; the position is logged 1-based, so index 0
         * is sent as "1".
         */
        public void reportGiftSelect(int liveGiftUuid, int index) {
            String roomId = LogFormatter.joinObjects2(LiveRoomGiftGivingView.this.roomId, liveGiftUuid);
            String extInfo = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index + 1), "-1", "-1", "-1", "-1");
            LogManager.logEvent(getContext(), pageName, "gift_select", roomId, extInfo);
        }


        /**
         * 上报送礼
         *
         * @param boxGiftUuid    盲盒id 非盲盒为-1
         * @param liveGiftUuid   礼物id
         * @param selectedIndex  当前选中索引，index+1
         * @param status         0-失败 1-成功
         * @param fromPackage    1-商店 2-背包
         */
        public void reportGiftSend(long boxGiftUuid, long liveGiftUuid, int selectedIndex, int status, int fromPackage) {
            // Any missing step from live result down to the anchor's member uuid skips the report.
            if (LiveSessionManager.getInstance().getLiveResult() == null) {
                return;
            }
            if (LiveSessionManager.getInstance().getLiveResult().getAnchorInfo() == null) {
                return;
            }
            if (LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo() == null) {
                return;
            }
            if (LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo().getMemberUuid() == null) {
                return;
            }
            String anchorUid = LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo().getMemberUuid();
            LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo().getMemberUuid();
            // Joins room id, anchor uid, gift id, a fixed count of 1, the 0/1 status and the 1/2
            // source into the room field.
            String roomId = LogFormatter.joinObjects6(LiveRoomGiftGivingView.this.roomId, anchorUid, liveGiftUuid, 1, status, fromPackage);
            String extInfo = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(selectedIndex + 1), "-1", "-1", "-1", "-1");
            String extraInfo = "-1";
            // A blind-box id is added as JSON only when the box value is above -1; otherwise the
            // extra field stays "-1".
            if (boxGiftUuid > -1) {
                extraInfo = LogFormatter.newLogJsonBuilder()
                        .putLong("blindbox_id", boxGiftUuid)
                        .toString();
            }
            LogManager.logEventWithExtra(getContext(), pageName, "gift_send", roomId, extInfo, extraInfo);
        }

        /**
         * 不带盲盒，数据补充
         *
         * @param liveGiftUuid  礼物id
         * @param selectedIndex 当前选中索引，index+1
         * @param status        0-失败 1-成功
         * @param fromPackage   1-商店 2-背包
         */
        public void reportGiftSendNoBlindBox(int liveGiftUuid, int selectedIndex, int status, int fromPackage) {
            // Passes -1 as the box value so no blind-box id is logged.
            reportGiftSend(-1, liveGiftUuid, selectedIndex, status, fromPackage);
        }


    }


    /**
     * 礼物Tab选中监听器
     */
    public LiveGiftTabFragment.OnLiveGiftTabListener tabFragmentListener = new LiveGiftTabFragment.OnLiveGiftTabListener() {
        // The description bubble is placed against the bound item only when a gift is selected and
        // the blind-box list is not covering the grid.
        @Override
        public void onGiftViewBound(View itemView, int index, int giftIndex) {
            if (blindBoxListView.getVisibility() == VISIBLE) {
                return;
            }
            if (selectedGift == null) {
                return;
            }
            blindBoxDescView.positionBubble(itemView, index, giftIndex);
        }

        // A click always resets the combo and shows the send button, so the next continuous send
        // starts a new batch, then stores the tab, index and gift.
        @Override
        public void onGiftItemClick(String tabUuid, View itemView, int index, LiveGiftModel liveGiftModel) {
            comboView.resetCombo();
            setGivingVisible(false);
            selectedTabUuid = tabUuid;
            selectedGiftIndex = index;
            selectedGift = liveGiftModel;
            nobleContentView.setCurrentSelectedGiftModel(selectedGift);
            //点击不是盲盒 隐藏描述
            if (liveGiftModel == null || liveGiftModel.getType() != 4) {
                refreshBlindBoxDesc();
            }
            // A null gift (for example an empty list) clears the noble price and is not logged.
            if (liveGiftModel == null) {//点击礼物为空，一般是礼物列表为空
                nobleContentView.updateNobleInfo(0);
            } else {//点击礼物非空
                // Fan-club gifts refresh fan info so the medal level is current before a send;
                // blind boxes show their description bubble.
                if (liveGiftModel.getType() == 3) {
                    if (giftController != null) {
                        giftController.refreshFansGroup();
                    }
                } else if (liveGiftModel.getType() == 4) {
                    //描述显示
                    showBoxDesc(liveGiftModel.getBubbleDescription());
                }
                nobleContentView.updateNobleInfo(liveGiftModel.getPriceValue());
                giftTracker.reportGiftSelect(liveGiftModel.getUuid(), index);
            }
            // Highlights run after the selection fields are set, so the new gift is marked and
            // every other tab is cleared.
            updateSelectedGiftUuid();
            titleGiftInfoView.showGiftInfo(liveGiftModel);
        }


        // A long press only changes the selection for blind boxes, which open the box list at the
        // height of the gift container; for other gifts only the highlight refresh and title below
        // run.
        @Override
        public void onGiftItemLongClick(String tabUuid, View itemView, int index, LiveGiftModel liveGiftModel) {
            if (liveGiftModel == null) {
                return;
            }
            if (liveGiftModel.getType() == 4) {
                blindBoxDescView.setBoxDesc(liveGiftModel.getBubbleDescription());
                //展示盲盒列表
                ViewGroup.LayoutParams blindBoxParams = blindBoxListView.getLayoutParams();
                // Sets the list height to the container's measured height before binding, so the
                // box list covers the same area as the grid.
                blindBoxParams.height = giftContainerLayout.getMeasuredHeight();
                blindBoxListView.bind(liveGiftModel);

                comboView.resetCombo();
                setGivingVisible(false);
                selectedTabUuid = tabUuid;
                selectedGiftIndex = index;
                selectedGift = liveGiftModel;
                nobleContentView.setCurrentSelectedGiftModel(selectedGift);
                nobleContentView.updateNobleInfo(liveGiftModel.getPriceValue());
                giftTracker.reportGiftSelect(liveGiftModel.getUuid(), index);
            }
            updateSelectedGiftUuid();
            titleGiftInfoView.showGiftInfo(liveGiftModel);
        }
    };

    /**
     * Switches between the tab pager and the backpack: checked shows the backpack and unchecked
     * shows the pager, then tab styles are redrawn and the blind-box bubble is kept or hidden to
     * match the mode.
     */
    public OnStateChangeListener boxSwitchListener = new OnStateChangeListener() {
        @Override
        public void onStateChanged(boolean checked) {
            // Backpack mode refetches gifts only when the panel is visible at the moment of the
            // switch.
            boolean shown = getVisibility() == VISIBLE;

            // The pager turns INVISIBLE, not GONE, so its space is kept while the backpack layout
            // shows, and the tab indicator width becomes 0.
            if (checked) {//背包模式
                //自动刷新
                if (shown) {
                    giftController.fetchGifts();
                }
                //礼物tab页隐藏
                viewPager.setVisibility(INVISIBLE);
                //背包页显示
                giftPackageLayout.setVisibility(VISIBLE);
                //去除tab下划线
                tabLayout.setIndicatorWidth(0f);

                // The backpack fragment is put into its layout with commitNow, so it is attached
                // before this method goes on, and only while no fragment with that tag is found.
                FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();

                if (packageTabFragment != null && fragmentManager.findFragmentByTag("packageGift-fragment") == null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.gift_package_gift_layout, packageTabFragment);
                    transaction.commitNow();
                }
                //上报
                String roomId = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
                LogManager.logEvent(getContext(), "live_page", "package_btn_click", roomId, LogFormatter.emptyLogRecord());
            } else {//非背包模式
                //礼物tab页显示
                viewPager.setVisibility(VISIBLE);
                //背包页隐藏
                giftPackageLayout.setVisibility(GONE);
                //设置tab下划线
                tabLayout.setIndicatorWidth(29);
            }


            // Tab styles are redrawn for both modes; onTabStyleUpdated paints every tab in the
            // plain colour while the backpack is checked.
            tabLayout.updateTabStyles(viewPager.getCurrentItem());

            if (selectedGift != null) {
                // The bubble survives the switch only when it is showing and the selected gift
                // belongs to the mode just entered, e.g. a backpack gift after switching to the
                // backpack.
                boolean sameSource = ((selectedGift.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE && checked) ||
                        (selectedGift.getLocalSource() != LiveGiftModel.SOURCE_PACKAGE && !checked));
                //描述显示中且选中礼物属于当前模式时保留描述，否则隐藏
                if (blindBoxDescView.isShowing() && sameSource) {
                    blindBoxDescView.show(false);
                } else {
                    blindBoxDescView.setVisibility(GONE);
                }
            }
        }
    };


    /**
     * Called when the box-opening animation ends.
     */
    public GiftOpenDialog.GiftOpenListener blindBoxCallback = new GiftOpenDialog.GiftOpenListener() {

        /**
         * 开箱完毕
         */
        @Override
        public void onOpened(LiveGiftModel liveGiftModel) {
            // Dismiss is enabled only after the observer handed over the prize, so the prize
            // dialog opens here only when the result came first; otherwise the observer opens it.
            if (blindBoxDialog.isDismissEnabled()) {
                showEffectDialog(liveGiftModel);
            }
            // A noble upgrade held back during the animation is checked now.
            if (nobleContentView.isPendingShow()) {
                nobleContentView.checkNobleUpgrade();
            }
        }
    };

    /**
     * Confirming the prize dialog reopens the gift panel.
     */
    public BlindBoxOpenDialog.ConfirmListener effectDialogCallback = new BlindBoxOpenDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
            show();
        }
    };

    /**
     * The dialog is created once and reused; it is shown before the gift is bound.
     */
    public final void showEffectDialog(LiveGiftModel gift) {
        if (giftEffectDialog == null) {
            giftEffectDialog = new BlindBoxOpenDialog(getContext());
            giftEffectDialog.setListener(effectDialogCallback);
        }
        giftEffectDialog.show();
        giftEffectDialog.bindGift(gift);
    }

    /**
     * Sets the text and shows the bubble with the true flag.
     */
    public final void showBoxDesc(String desc) {
        blindBoxDescView.setBoxDesc(desc);
        blindBoxDescView.show(true);
    }

    /**
     * 设置礼物列表数据
     *
     * @param model 礼物列表数据
     */
    @Override
    public void updateGifts(LiveGiftsFetchModel model) {
        // Null data changes nothing and keeps the previous data.
        if (model == null) {
            return;
        }
        // Compares by reference: a new object from the network or cache is different, while the
        // same object edited in place is not; only a different object lets the backpack drop empty
        // or off gifts.
        boolean isDifferent = this.giftsFetchModel != model;
        this.giftsFetchModel = model;
        if (model.getMemberPurse() != null) {
            stockText.setText(String.valueOf(model.getMemberPurse().getBalanceAmount()));
        }

        //关于抵用券的
        GiftStockManager.getInstance().setPackages(model.getGiftPackageList());

        List<LiveGiftTabModel> tabList = model.getTabList();

        // Rebuilding is needed when the tab uuids changed or when no adapter exists yet, as on the
        // first call.
        boolean isTabListChanged = isTabListChanged(tabList);

        if (isTabListChanged || this.tabAdapter == null) {
            //清空缓存
            this.tabFragments.clear();

            // Defaults stay at an empty uuid and index 0 when no tab is marked as default.
            String defaultTabId = "";
            int defaultTabIndex = 0;
            int selectedIndex = -1;
            // Null tab models get no fragment, so fragment positions can fall behind tab positions
            // after a null entry.
            for (int index = 0; index < tabList.size(); index++) {
                LiveGiftTabModel liveGiftTabModel = tabList.get(index);
                if (liveGiftTabModel != null) {
                    // The tab holding the previous selection keeps it across the rebuild.
                    if (TextUtils.equals(selectedTabUuid, liveGiftTabModel.getUuid())) {
                        selectedIndex = index;
                    }

                    // When several tabs are marked default, the last one wins.
                    if (liveGiftTabModel.getIsDefault() == 1) {
                        defaultTabId = liveGiftTabModel.getUuid();
                        defaultTabIndex = index;
                    }
                    LiveGiftTabFragment liveGiftTabFragment = new LiveGiftTabFragment();
                    liveGiftTabFragment.setOnLiveGiftTabListener(tabFragmentListener);
                    liveGiftTabFragment.setGiftTabModel(liveGiftTabModel);
                    tabFragments.add(liveGiftTabFragment);
                }
            }
            // With no earlier tab found, the default tab is used and its first gift becomes
            // selected at index 0, provided that tab has gifts.
            if (selectedIndex == -1) {
                selectedTabUuid = defaultTabId;
                selectedIndex = defaultTabIndex;
                if (NumberUtils2.isValidIndex(selectedIndex, tabList) && tabList.get(selectedIndex) != null && tabList.get(selectedIndex).getGiftList() != null && tabList.get(selectedIndex).getGiftList().size() > 0) {
                    selectedGift = tabList.get(selectedIndex).getGiftList().get(0);
                    selectedGiftIndex = 0;
                    selectedTabUuid = tabList.get(selectedIndex).getUuid();
                }
            }

            // A selected blind box gets its description bubble right away, without animation.
            if (selectedGift != null && selectedGift.getType() == 4) {
                blindBoxDescView.setBoxDesc(selectedGift.getBubbleDescription());
                blindBoxDescView.show(false);
            }
            titleGiftInfoView.showGiftInfo(selectedGift);

            //初始化ViewPager和Tab逻辑
            tabAdapter = new LiveGiftTabAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), tabFragments);

            // All fragments stay alive off screen, since the limit equals the tab count.
            viewPager.setAdapter(tabAdapter);
            viewPager.setOffscreenPageLimit(tabFragments.size());
            // Tabs are painted with a two-colour gradient when selected and the plain unselected
            // colour otherwise; any tab click first unchecks the backpack button.
            tabLayout.setOnTabLayoutListener(new SlidingTabLayout.OnTabLayoutListener() {
                int[] colors = new int[]{
                        Color.parseColor("#FF49DAFA"),
                        Color.parseColor("#FFDB93FF")
                };

                @Override
                public View createTabView2(int position) {
                    return null;
                }

                @Override
                public boolean interceptTabClick(View tabView, float x, float y) {
                    // Returning false lets the tab layout handle the click as usual after the
                    // backpack is turned off.
                    giftPackageButton.setChecked(false);
                    return false;
                }

                @Override
                public void onTabSelected(int position) {

                }

                @Override
                public void onTabStyleUpdated(View tabView, int position, int currentTab) {
                    // In backpack mode every tab uses the unselected colour and the layout's text
                    // size, so no pager tab looks selected.
                    if (giftPackageButton.isChecked()) {
                        TextView textView = tabView.findViewById(R.id.tv_tab_title);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabLayout.getTextsize());
                        ViewStyleUtils.setTextGradientColors(textView, new int[]{tabLayout.getTextUnselectColor()});
                        textView.postInvalidate();
                    } else {
                        TextView textView = tabView.findViewById(R.id.tv_tab_title);
                        // Allows tab titles to wrap onto a second line.
                        textView.setSingleLine(false);
                        //当前选中和未选中都需要刷新
                        if (currentTab == position) {
                            ViewStyleUtils.setTextGradientColors(textView, colors);
                        } else {
                            ViewStyleUtils.setTextGradientColors(textView, new int[]{tabLayout.getTextUnselectColor()});
                        }
                    }
                }
            });
            // The backpack listener is attached on every rebuild, after the tab listener it
            // depends on for redrawing.
            giftPackageButton.setOnCheckedChangeListener(boxSwitchListener);
            tabLayout.setViewPager(viewPager);

            // Shows the remembered or default tab; selectedIndex is a tab-list index.
            tabLayout.setCurrentTab(selectedIndex);
            // Opens straight into the backpack when the stored flag asked for it.
            if (showPackageOnOpen) {
                giftPackageButton.performClick();
            }
        } else {

            // With unchanged tabs the existing fragments just receive the new models at the same
            // positions.
            for (int index = 0; index < this.tabFragments.size(); index++) {
                if (tabFragments.get(index) != null) {
                    tabFragments.get(index).setGiftTabModel(tabList.get(index));
                }
            }
        }

        //刷新背包礼物Tab页
        refreshPackageTab(isDifferent);
        // Runs after both tab and backpack updates so highlights match the final selection.
        updateSelectedGiftUuid();
    }

    /**
     * Tabs count as changed when the new list is null while fragments exist, when the counts
     * differ, when a fragment slot is null or when a uuid differs at the same position. Example:
     * fragments for tabs A and B against a list A, C differ at position 1. Null tab models are
     * skipped in the comparison.
     */
    public final boolean isTabListChanged(List<LiveGiftTabModel> tabList) {
        //对比礼物列表
        boolean isTabListChanged = false;
        if (tabList == null) {
            isTabListChanged = tabFragments.size() > 0;
        }
        if (!isTabListChanged && tabList != null) {
            if (tabList.size() != tabFragments.size()) {
                isTabListChanged = true;
            } else {
                for (int i = 0; i < tabList.size(); i++) {
                    if (tabFragments.get(i) == null) {
                        isTabListChanged = true;
                        break;
                    }
                    LiveGiftTabModel tabModel = tabList.get(i);
                    if (tabModel != null) {
                        if (!TextUtils.equals(tabModel.getUuid(), tabFragments.get(i).getGiftTabUuid())) {
                            isTabListChanged = true;
                            break;
                        }
                    }
                }
            }
        }
        return isTabListChanged;
    }


    /**
     * Current recharge dialog, or null once it has been dismissed.
     */
    public DuibiRechargeDialog rechargeDialog;

    /**
     * Passes the keyboard height to the recharge dialog only while it is showing.
     */
    @Override
    public void onKeyboardChanged(int height) {
        if (rechargeDialog != null && rechargeDialog.isCheckIsShow()) {
            rechargeDialog.onkeyBoardHide(height);
        }
    }

    /**
     * 打开充值Dialog
     */
    public final void showRechargeDialog(RechargeSource rechargeSource) {
        // A dialog already added and showing is reused; otherwise a new one is built with the
        // current purse and shown through the activity's fragment manager.
        boolean isAdd = rechargeDialog != null && rechargeDialog.isAdded() && rechargeDialog.isCheckIsShow();
        if (!isAdd) {
            rechargeDialog = new DuibiRechargeDialog();//每次显示重新创建并设置数据
            Bundle bundle = new Bundle();
            if (giftsFetchModel != null && giftsFetchModel.getMemberPurse() != null) {
                bundle.putSerializable("MemberPurse", giftsFetchModel.getMemberPurse());
            }
            rechargeDialog.setArguments(bundle);
            rechargeDialog.show(((BaseActivity) ViewStyleUtils.getActivity(getContext())).getSupportFragmentManager());
            rechargeDialog.setOnDialogListener(new BaseBottomDialog.OnDialogListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }

                @Override
                public void onShowError(Exception e) {
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A paid recharge refetches gifts so the new balance appears; every dismiss
                    // hides the keyboard and drops the reference.
                    if (giftController != null && rechargeDialog != null && rechargeDialog.isPaySucc()) {
                        giftController.fetchGifts();
                    }
                    KeyboardUtil.hideKeyboardView(ViewStyleUtils.getActivity(getContext()), LiveRoomGiftGivingView.this);
                    rechargeDialog = null;
                }
            });
        }
        // Runs for both new and reused dialogs, so the newest source, possibly null, replaces the
        // old one.
        rechargeDialog.setRechargeSource(rechargeSource);
    }


    /**
     * Recharge data built by sendLocalGift from the balance, the selected gift and the amount
     * missing.
     */
    public RechargeSource rechargeSource;

    /**
     * 刷新贵族信息
     */
    public void getNobleInfoProgress() {
        // Adding 0 skips the local update and goes straight to a server refresh.
        addNobleWealth(0);
    }

    /**
     * 刷新贵族贵族信息 （主动更新贵族经验）
     *
     * @param addWealth 给予的经验值（0=>刷新贵族信息|>0主动添加贵族经验）
     */
    public void addNobleWealth(int addWealth) {
        // Positive amounts raise both wealth and the protection wealth. If the member is still
        // below the next threshold, only the view redraws; reaching it falls through to a server
        // refresh. Example: wealth 900 + 50 = 950 below 1000 only redraws, while 900 + 150 = 1050
        // refreshes.
        if (addWealth > 0 && nobleContentView.getNobleRankProgressModel() != null) {
            NobleProgressModel nobleMember = nobleContentView.getNobleRankProgressModel().getNobleMember();
            if (nobleMember != null) {

                nobleMember.setWealth(nobleMember.getWealth() + addWealth);
                nobleMember.setWealthCurrentProtection(nobleMember.getWealthCurrentProtection() + addWealth);

                // At the top level the protection wealth is compared with its own threshold
                // instead of the next-level wealth.
                if (nobleMember.getTopLevel() == 1) { //当前等级为最高等级
                    if (nobleMember.getWealthCurrentProtection() < nobleMember.getWealthProtection()
                    ) {//当前经验小于升级经验时等待升级
                        nobleContentView.updateNobleInfo(0);
                        return;
                    }
                } else {
                    if (nobleMember.getWealth() < nobleMember.getNextLevelWealth()
                    ) {//当前经验小于升级经验时等待升级
                        nobleContentView.updateNobleInfo(0);
                        return;
                    }
                }
            }

        }
        // Reached for 0, for positive amounts that hit a threshold and when no progress model or
        // member exists.
        if (giftController != null) {
            giftController.refreshNobleProgress();
        }
    }

    public void setRefreshNobleInfoListener(LiveNobleContentView.NobleRefreshListener listener) {
        // The listener is passed on only when the noble view exists.
        if (nobleContentView != null) {
            nobleContentView.setRefreshNobleInfoListener(listener);
        }
    }

    /**
     * 重置贵族信息并关闭礼物面板
     */
    public void dismissPanel() {
        // Noble info is reset before the slide-down starts.
        nobleContentView.resetNobleContent();
        hide();
    }

    /**
     * 重新获取礼物列表
     */
    public void refreshGifts() {
        // Does nothing before bindLifecycle has created the controller.
        if (giftController != null) {
            giftController.fetchGifts();
        }
    }

    /**
     * 把礼物面板的布局，动态设置给背包礼物面板
     */
    public final void updateGridHeight() {
        // Both views must exist; the two heights are always set to the same value.
        if (viewPager == null || giftPackageLayout == null) return;
        boolean portrait = DisplayUtils.isPortrait(getContext());
        // Narrow screens are laid out like landscape even in portrait.
        if (DeviceProfile.getInstance().isNarrowScreen(getContext())) {
            portrait = false;
        }

        int[] wh = GiftAdapter.getItemWH(getContext(), GiftAdapter.getColumnCount(portrait));
        // Height is 2dp plus one item height per row, with two rows in portrait and one in
        // landscape; e.g. items of 90px and 2dp of 6px give 186px in portrait.
        int h = DisplayUtils.dpToPxCompat(getContext(), 2) + wh[1] * (portrait ? 2 : 1);
        viewPager.getLayoutParams().height = h;
        giftPackageLayout.getLayoutParams().height = h;
        viewPager.requestLayout();
        giftPackageLayout.requestLayout();
    }


    /**
     * 刷新背包礼物列表
     *
     * @param isDifferent 礼物数据是否为新对象，是则移除库存为0或已下架的礼物
     */
    public final void refreshPackageTab(boolean isDifferent) {
        // Without gift data the backpack is left untouched.
        if (giftsFetchModel == null) return;
        boolean prevCreate = false;
        // A fragment made while the backpack button is already checked gets the button set again
        // and the tabs redrawn on the next frame below.
        if (packageTabFragment == null) {
            packageTabFragment = new LiveGiftTabFragment();
            prevCreate = giftPackageButton.isChecked();
        }
        packageTabFragment.setOnLiveGiftTabListener(tabFragmentListener);
        LiveGiftModel packageSelected = null;
        LiveGiftTabModel packageTab = new LiveGiftTabModel();
        // The backpack tab model is rebuilt on every call with a fixed uuid and name and then gets
        // the current package list.
        packageTab.setUuid("-100");
        packageTab.setName("背包");
        if (giftsFetchModel.getPackageList() != null) {
            Iterator<LiveGiftModel> it = giftsFetchModel.getPackageList().iterator();
            while (it.hasNext()) {
                LiveGiftModel next = it.next();
                // Expired stock is taken off each backpack gift before the empty check.
                GiftStockManager.getInstance().deductExpiredStock(next);
                // Gifts are removed only for a new data object; in-place refreshes keep empty
                // gifts visible.
                if (isDifferent && (next.getGiftStock() <= 0 || next.isOff())) {//要刷新 =0或者已经下架 从列表移出
                    it.remove();
                    // A removed gift that was selected clears the selection and its index.
                    if (selectedGift == next) {
                        selectedGift = null;
                        selectedGiftIndex = -1;
                    }
                }
                // Every backpack gift is stamped with the package source so the send and report
                // code treats it as a backpack gift.
                next.setLocalSource(LiveGiftModel.SOURCE_PACKAGE);
                // The selection is matched by uuid, so a new data object still finds the entry for
                // a gift chosen from the old one.
                if (selectedGift != null && (selectedGift.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE) && selectedGift.getUuid() == next.getUuid()) {
                    packageSelected = next;
                }
            }
        }

        // A selected backpack gift is dropped unless it is the same object just found, then
        // replaced by the matching entry and its index in the package list.
        if (selectedGift != null && (selectedGift.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE)) {//原来选中的是背包礼物
            if (giftsFetchModel.getPackageList() == null || selectedGift != packageSelected) {
                selectedGift = null;//如果重置为空
                selectedGiftIndex = -1;
            }
            if (packageSelected != null) {//或者选中的对象更新
                selectedGift = packageSelected;
                selectedGiftIndex = giftsFetchModel.getPackageList().indexOf(packageSelected);
            }
        }
        packageTab.setGiftList(giftsFetchModel.getPackageList());
        packageTabFragment.setGiftTabModel(packageTab);
        if (prevCreate) {
            giftPackageButton.setChecked(true);
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout != null && viewPager != null) {
                        tabLayout.updateTabStyles(viewPager.getCurrentItem());
                    }
                }
            });
        }
        updateSelectedGiftUuid();
    }

    /**
     * 根据选中礼物更新选项
     */
    public final void updateSelectedGiftUuid() {
        // Each tab fragment highlights the selected gift's uuid only when its tab uuid equals
        // selectedTabUuid; every other fragment gets -1, meaning no highlight.
        for (int index = 0; index < tabFragments.size(); index++) {
            LiveGiftTabFragment liveGiftTabFragment = tabFragments.get(index);
            if (liveGiftTabFragment == null) continue;
            if (selectedGift != null && TextUtils.equals(selectedTabUuid, liveGiftTabFragment.getGiftTabUuid())) {
                liveGiftTabFragment.setSelectedGiftUuid(selectedGift.getUuid());
            } else {
                liveGiftTabFragment.setSelectedGiftUuid(-1);
            }
        }
        // The backpack fragment follows the same rule with its own tab uuid.
        if (packageTabFragment != null) {
            if (selectedGift != null && TextUtils.equals(selectedTabUuid, packageTabFragment.getGiftTabUuid())) {
                packageTabFragment.setSelectedGiftUuid(selectedGift.getUuid());
            } else {
                packageTabFragment.setSelectedGiftUuid(-1);
            }
        }
    }

    /**
     * Replaces any earlier listener; null turns host callbacks off.
     */
    public void setOnActionListener(GiftPanelListener listener) {
        this.actionListener = listener;
    }


    /**
     * 记录送礼批次结果
     */
    public final void recordSentGift(int sendGiftRet, LiveGiftModel giftModel, int num) {
        // Only result code 2 passes the gift's batch position as the total; codes 0 and 1 pass 0.
        updateBatchRecord(sendGiftRet, giftModel, num, giftModel.getBatchUuid(), 2 == sendGiftRet ? giftModel.getPositionOfBatch() : 0);
    }

    /**
     * Open batches keyed by batch uuid; a batch is removed once all its sends have finished.
     */
    public Map<String, SendGiftBatchRecord> batchRecords = new HashMap<>();

    /**
     * Code 1 counts a finished successful send, code 0 a finished failed one, and code 2 stores
     * the total. A batch ends when the total is above 0 and equals the finished count, which works
     * in either order: with total 3 and results arriving before or after the countdown end, the
     * third finish or the total itself closes it.
     */
    public final void updateBatchRecord(int sendGiftRet, LiveGiftModel giftModel, int num, String batchUuid, int positionOfBatch) {
        // Sends without a batch uuid are not tracked.
        if (TextUtils.isEmpty(batchUuid)) {
            return;
        }
        SendGiftBatchRecord sendGiftBatchRecord = batchRecords.get(batchUuid);
        if (sendGiftBatchRecord == null) {
            sendGiftBatchRecord = new SendGiftBatchRecord();
            sendGiftBatchRecord.batchUuid = batchUuid;
            batchRecords.put(batchUuid, sendGiftBatchRecord);
        }
        // The first gift model recorded for a batch is kept; later ones are ignored.
        if (sendGiftBatchRecord.giftModel == null) {
            sendGiftBatchRecord.giftModel = giftModel;
        }
        // Each call overwrites the count with the latest value.
        sendGiftBatchRecord.num = num;
        switch (sendGiftRet) {
            case 1:
                sendGiftBatchRecord.finishCount.incrementAndGet();
                sendGiftBatchRecord.successCount.incrementAndGet();
                break;
            case 0:
                sendGiftBatchRecord.finishCount.incrementAndGet();
                break;
            case 2:
                sendGiftBatchRecord.total = positionOfBatch;
                sendGiftBatchRecord.liveUuid = LiveSessionManager.getInstance().getLiveUuid();
                break;
        }
        DebugLog2.printMessage("送礼完成情况", String.format("总数：%s  已完成%s  成功%s", sendGiftBatchRecord.total, sendGiftBatchRecord.finishCount.get(), sendGiftBatchRecord.successCount.get()));
        // On completion the host gets successes, total, gift and count, then the batch is dropped.
        if (sendGiftBatchRecord.total > 0 && sendGiftBatchRecord.finishCount.get() == sendGiftBatchRecord.total) {
            if (actionListener != null) {
                actionListener.onBatchFinished(sendGiftBatchRecord.successCount.get(), sendGiftBatchRecord.total, sendGiftBatchRecord.giftModel, sendGiftBatchRecord.num);
            }
            batchRecords.remove(sendGiftBatchRecord.batchUuid);
            if (sendGiftBatchRecord.giftModel != null) {
                // The send-end request gets the record's liveUuid, the gift uuid and the batch
                // key; a batch with no gift model skips it.
                GiftController.sendGiftEndStatic(giftController, sendGiftBatchRecord.liveUuid, sendGiftBatchRecord.giftModel.getUuid(), sendGiftBatchRecord.batchUuid);
            }
        }
    }

    /**
     * 打开充值弹窗，未获取礼物数据时先获取
     */
    public void fetchAndShowGifts() {
        // Loaded gift data opens the recharge dialog right away with no source.
        if (giftsFetchModel != null) {
            showRechargeDialog(null);
        } else {
            // Only a BaseActivity context shows and later hides the loading dialog.
            BaseActivity lifecycleOwner = null;
            if (getContext() instanceof BaseActivity) {
                lifecycleOwner = (BaseActivity) getContext();
                lifecycleOwner.showLoadingDialog();
            }
            BaseActivity loadingActivity = lifecycleOwner;
            // The gift list is fetched with a binding node; onBound hides the loading dialog if
            // the activity is still running and then opens the recharge dialog, while bindContent
            // only shows the balance-fetch failure toast.
            this.giftController.fetchGiftsWithCallback(new BindingNode<LiveGiftsFetchModel>() {
                @Override
                public void bindContent(Resource<LiveGiftsFetchModel> resource) {
                    ToastUtils.showShortMessage(getContext(), "获取余额失败～");
                }

                @Override
                public void enableContent(Resource<LiveGiftsFetchModel> resource) {
                }

                @Override
                public void onBound() {
                    super.onBound();
                    if (loadingActivity != null && !loadingActivity.isFinishing()) {
                        loadingActivity.hideLoadingDialog();
                    }
                    showRechargeDialog(null);
                }
            });
        }
    }

    /**
     * Uses isShown, so the panel counts as shown only while the info view and every parent are
     * visible.
     */
    @Override
    public boolean isGiftPanelShown() {
        return giftInfoView != null && giftInfoView.isShown();
    }

    /**
     * False before the open-box dialog has been created.
     */
    public boolean isBlindBoxDialogShowing() {
        return blindBoxDialog != null && blindBoxDialog.isShowing();
    }

    /**
     * Closes one blind-box layer at a time, rule view first, then the list, and returns true when
     * it closed one.
     */
    public final boolean closeBlindBoxPanels() {
        if (blindBoxRuleView.isVisible()) {
            blindBoxRuleView.hide();
            return true;
        }
        if (blindBoxListView.isShowing()) {
            blindBoxListView.hide();
            return true;
        }
        return false;
    }

    /**
     * Every path ends in the auto-track call; the early returns call it themselves before leaving.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the blank top area closes a blind-box layer if one is open and the panel
        // otherwise.
        if (id == R.id.top_space_view) {
            // 顶部空白区域，点击关闭礼物面板
            if (!closeBlindBoxPanels()) {
                hide();
            }
        } else if (id == R.id.tv_giving) {
            // Logged-in viewers send the selected gift; others get the login flow below.
            if (isLoggedIn()) {
                giftController.sendSelectedGift();
            } else {
                // 未登录 拉起登录
                if (!ClickThrottle.isFastClickAllowed()) {
                    // Clicks that are too fast are dropped after being tracked.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Closes the panel, then calls onBlindBoxClosed 200 ms later, after the slide-down
                // has started.
                hide();
                // 延时200毫秒拉起登录，等待关闭
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (actionListener != null) {
                            actionListener.onBlindBoxClosed();
                        }
                    }
                }, 200);
            }
        } else if (id == R.id.tv_recharge || id == R.id.iv_recharge_arrow) {
            // Opens recharge with no source, so the dialog gets no missing amount.
            showRechargeDialog(null);
        } else if (id == R.id.tv_to_login) {
            // 未登录 拉起登录
            if (!ClickThrottle.isFastClickAllowed()) {
                // Same throttle, close and 200 ms delayed callback as the logged-out send branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            hide();
            // 延时200毫秒拉起登录，等待关闭
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (actionListener != null) {
                        actionListener.onBlindBoxClosed();
                    }
                }
            }, 200);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 转屏时更新礼物列表高度
     *
     * @param newConfig Configuration
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The grid is re-measured after the base class handles the rotation.
        super.onConfigurationChanged(newConfig);
        updateGridHeight();
    }

    /**
     * Returns true when the panel was showing and the tap or back press is used up, closing either
     * one blind-box layer or the panel.
     */
    public boolean hideIfShowing() {
        if (isGiftPanelShown()) {
            if (!closeBlindBoxPanels()) {
                hide();
            }
            return true;
        }
        return false;
    }

    /**
     * 礼物面板actionListener
     */
    public interface GiftPanelListener {

        /**
         * 连击倒计时结束
         *
         * @param liveGiftModel 连击的礼物
         */
        void onGiftTapped(LiveGiftModel liveGiftModel);

        /**
         * 礼物面板隐藏
         */
        void onDismiss();

        /**
         * 通知送礼成功
         *
         * @param liveGiftModel
         * @param real_num
         */
        void onGiftSendSuccess(LiveGiftModel liveGiftModel, int real_num);

        //开始送礼
        void onGiftSendStart(LiveGiftModel liveGiftModel, int real_num);

        /**
         * 批次结束
         */
        void onBatchFinished(int success_combo, int batch_position_total, LiveGiftModel liveGiftModel, int num);

        /**
         * 通知送礼失败
         *
         * @param liveGiftModel
         */
        void onGiftSendFailed(LiveGiftModel liveGiftModel);

        /**
         * 未加入粉丝团时赠送粉丝团礼物
         */
        void onFanClubRequired();

        /**
         * 未登录时请求登录
         */
        void onBlindBoxClosed();
    }


    /**
     * Forwards to the controller only after bindLifecycle; before that the call does nothing and
     * no callback runs.
     */
    public void sendGiftOutside(LiveGiftModel liveGiftModel, int num,
                                int roomId, int deductWay, String batchUuid, int position,
                                GiftSendCallback sendGiftOutsideCallback) {
        if (giftController != null) {
            giftController.sendGiftOutsideCall(liveGiftModel, num,
                    roomId, deductWay, batchUuid, position,
                    sendGiftOutsideCallback);
        }
    }

    /**
     * Works like a countdown end for a blind-box batch: it stores total as the batch total, with
     * no gift model.
     */
    public void recordBlindBoxResult(String batchUuid, int total) {
        updateBatchRecord(2, null, 1, batchUuid, total);
    }

    /**
     * 通知外部送礼结果
     */
    public void notifySendGiftOutsideCallback(boolean isSuccess, SendGiftParam sendGiftParam, LiveGiftModel mustLiveGiftModel) {
        // Only outside sends with a callback are told the result; local sends return here.
        if (sendGiftParam == null || !sendGiftParam.isSendOutside()) return;
        if (sendGiftParam.getSendGiftOutsideCallback() != null) {
            sendGiftParam.getSendGiftOutsideCallback().onGiftSent(isSuccess, sendGiftParam, mustLiveGiftModel);
        }
    }

    /**
     * Checks the combo view's own visibility flag, not whether the panel around it is shown.
     */
    public boolean isComboVisible() {
        return comboView.getVisibility() == VISIBLE;
    }

}
