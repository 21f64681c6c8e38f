/*
 * Decides whether to request and show a bubble of recommended live anchors on the home tab bar.
 * The constructor subscribes to the common view model's recommendation results. loadRecommend asks
 * for them once unless stored limits forbid it, and onRecommendResult saves the server's limits
 * and calls showRecommend. The LIVE_BUBBLE entry of the popup controller ends up running or
 * finished. Shared preferences hold a daily maximum, a minimum gap in hours, the last shown time
 * and today's count. canShow starts false and must be true before anything is displayed.
 */
package app.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.RecommendAnchorModel;
import com.veldato.maiduidui.http.model.RecommendAnchorWrapperModel;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.BaseBottomTabView;
import com.veldato.maiduidui.view.BottomAnchorAnimView;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.LiveAnchorTipAnimView;
import com.veldato.maiduidui.view.SimpleAnchorsAnimView;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;

import java.util.Date;
import java.util.List;

import app.common.DebugLog2;
import app.network.Resource;
import app.util5.LegacySpUtil;

public class LiveEntrancePresenter implements LifecycleListener {
    public MainHomeActivity activity;
    public MainHomeViewModel homeViewModel;
    public CommonViewModel commonViewModel;
    /**
     * requested marks that a request was made or refused; responded marks that a non-loading
     * result arrived.
     */
    public boolean canShow = false;
    public boolean requested = false;
    public boolean responded = false;
    public List<RecommendAnchorModel> recommendList = null;
    public final String TAG = LiveEntrancePresenter.class.getSimpleName();
    /**
     * Today's show count as read by shouldSkipRequest; showRecommend stores this value plus one.
     */
    public int showCountToday = 0;
    public LiveAnchorTipAnimView tipView;

    /**
     * The observer uses the activity as lifecycle owner, so results are delivered only while the
     * activity is active.
     */
    public LiveEntrancePresenter(MainHomeActivity activity) {
        this.activity = activity;
        commonViewModel = ViewModelProviders.of(activity).get(CommonViewModel.class);
        commonViewModel.recommendAnchorResults().observe(activity, recommendObserver);
        homeViewModel = ViewModelProviders.of(activity).get(MainHomeViewModel.class);
    }

    private void onRecommendResult(Resource<RecommendAnchorWrapperModel> result) {
        // Loading only marks the request as made.
        if (result.status == Status.LOADING) {
            requested = true;
            return;
        }
        if (result.status == Status.SUCCESS && result.data != null) {
            responded = true;
            // Server config overwrites the stored daily maximum and hour gap, which
            // shouldSkipRequest reads on a later load; a missing config keeps the old values.
            if (result.data.getConfig() != null) {
                LegacySpUtil.putInt("liveEntranceShowCount", result.data.getConfig().getLiveEntranceShowCount());
                LegacySpUtil.putInt("liveEntranceShowTime", result.data.getConfig().getLiveEntranceShowTime());
            }
            recommendList = result.data.getList();
            showRecommend();
        } else {
            // An error or an empty result still counts as answered, and the bubble slot is
            // finished.
            responded = true;
            dismissBubble();
        }
    }

    /**
     * 是否应该跳过本次推荐主播请求
     */
    public final boolean shouldSkipRequest() {
        //根据从服务器获取到的配置,判断
        int moreThanXDayCanShow = LegacySpUtil.getInt("liveEntranceShowCount", 0);
        int configInterval = LegacySpUtil.getInt("liveEntranceShowTime", 0);
        // A zero maximum or gap means no config has been stored yet, so the request goes ahead.
        if (moreThanXDayCanShow == 0 || configInterval == 0) {
            showCountToday = 0;
            DebugLog2.printToConsole(TAG, "推荐主播请求 - 未初始化");
            //尚未初始化,允许请求
            return false;
        }
        // The gap is in hours and is compared with the time since the last show. A gap of 4 gives
        // 4 × 3,600,000 = 14,400,000 ms, and abs also treats a last time in the future as recent.
        long liveEntranceSRTimestamp = LegacySpUtil.getLong("user_load_recommend_last_time", 0L);
        showCountToday = LegacySpUtil.getInt("USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY", 0);
        // No stored last time, or a zero count, is treated as a first request.
        if (liveEntranceSRTimestamp == 0 || showCountToday == 0) {
            showCountToday = 0;
            //首次请求
            DebugLog2.printToConsole(TAG, "推荐主播请求 - 首次请求");
            return false;
        }
        //距离最后一次请求的时间间隔小于配置的间隔
        if (Math.abs(System.currentTimeMillis() - liveEntranceSRTimestamp) < configInterval * 60 * 60 * 1000) {
            DebugLog2.printToConsole(TAG, "推荐主播请求 - 间隔小于x个小时" + configInterval);
            return true;
        }
        //判断一下是不是同一天
        Date today = new Date();
        Date lastRequestDay = new Date(liveEntranceSRTimestamp);
        // On the same calendar day the count is compared with the daily maximum. With a maximum of
        // 3, three shows today skip the request, while two let it through.
        if (today.getYear() == lastRequestDay.getYear() && today.getMonth() == lastRequestDay.getMonth() && today.getDate() == lastRequestDay.getDate()) {
            //能不能继续显示主播
            if (showCountToday >= moreThanXDayCanShow) {
                //一天内已经重复请求过了,下次继续
                DebugLog2.printToConsole(TAG, "推荐主播请求 - 同一天超过显示次数");
                return true;
            } else {
                //一天内重复请求,还是允许显示
                DebugLog2.printToConsole(TAG, "推荐主播请求 - 可以请求:" + showCountToday);
                return false;
            }
        }
        //否则都算一次新请求
        DebugLog2.printToConsole(TAG, "推荐主播请求 - 不是同一天,重新累计");
        // A later day restarts the count at 0, so the next show stores 1.
        showCountToday = 0;
        return false;
    }

    public void loadRecommend() {
        // Requests at most once per presenter: requested is set on every call, so later calls take
        // the else branch. A refused request finishes the LIVE_BUBBLE slot.
        if (commonViewModel != null && !requested && !shouldSkipRequest()) {
            commonViewModel.getRecommendAnchor();
        } else {
            if (!requested) {
                dismissBubble();
            }
            homeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
        }
        requested = true;
    }

    public void showRecommend() {
        // Needs canShow and a non-empty list; any missing view makes it return without touching
        // the popup status.
        if (canShow && recommendList != null && !recommendList.isEmpty()) {
            if (activity == null) {
                return;
            }
            TabEntrance ct = activity.getmCurrentTab();
            if (ct == null) {
                return;
            }
            BottomTabBar btb = activity.getBottomTabBar();
            if (btb == null) {
                return;
            }
            BottomAnchorAnimView anchorView = btb.getMoreAnchorsAnimViewInLiveEntrance();
            if (anchorView == null) {
                return;
            }

            List<FollowLiveAnchorModel> livings = FollowLiveAnchorModel.recommendToModel(recommendList);
            // An empty converted list or a current entrance of type 3 finishes the slot without
            // showing anything.
            if (livings == null || livings.isEmpty()) {
                homeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
                return;
            }
            if (ct.getEntranceType() == 3) {
                homeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
                return;
            }
            // The list is cleared before display, so a repeated call cannot show the same anchors
            // again.
            recommendList = null;
            boolean handled = anchorView.updateAnchors(livings);
            // When updateAnchors returns false, the tip view is inflated and wired so that tips
            // appear over the anchor view, and hiding them also finishes the slot.
            if (!handled) {
                inflateTipView();
                anchorView.setTipsChangeListener(new SimpleAnchorsAnimView.TipsListener() {
                    @Override
                    public void showTips(String tips) {
                        if (tipView != null) {
                            tipView.showTips(anchorView, tips);
                        }
                    }

                    @Override
                    public void hideTips() {
                        if (tipView != null) {
                            tipView.hideTips();
                        }
                        dismissBubble();
                    }
                });
            }
            // Removing before adding keeps a single registration if showRecommend runs again.
            anchorView.removeOnVisibilityListener(visibilityListener);
            anchorView.addOnVisibilityListener(visibilityListener);
            anchorView.show();
            homeViewModel.getPopupController().changeToRunningStatus("LIVE_BUBBLE");
            // The last-shown time and today's count are saved only after a real show, and the next
            // shouldSkipRequest reads them.
            LegacySpUtil.putLong("user_load_recommend_last_time", System.currentTimeMillis());
            LegacySpUtil.putInt("USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY", (showCountToday + 1));
        } else if (responded && canShow) {
            dismissBubble();
        }
    }

    /**
     * While the anchor bubble is visible, the VIP tab's unselected SVGA animation is paused; it is
     * re-enabled when the bubble hides or is dismissed. An unchecked VIP tab is reset on each
     * change.
     */
    public BottomAnchorAnimView.VisibilityListener visibilityListener = new BottomAnchorAnimView.VisibilityListener() {
        @Override
        public void onVisibilityChanged(int visibility) {
            if (activity == null) {
                return;
            }
            if (activity.getmCurrentTab() == null) {
                return;
            }
            BottomTabBar btb = activity.getBottomTabBar();
            if (btb == null) {
                return;
            }
            BaseBottomTabView vip = btb.getVipEntrance();
            if (visibility == View.VISIBLE) {
                //暂停会员气泡播放
                if (vip != null) {
                    vip.getTab().setEnablePlayUnSelectedSvgaAnim(false);
                    if (!vip.isChecked()) {
                        vip.resetTabView();
                    }
                }
            } else {
                if (vip != null) {
                    vip.getTab().setEnablePlayUnSelectedSvgaAnim(true);
                    if (!vip.isChecked()) {
                        vip.resetTabView();
                    }
                }
            }
        }

        @Override
        public void onDismissed() {
            if (activity == null) {
                return;
            }
            if (activity.getmCurrentTab() == null) {
                return;
            }
            BottomTabBar btb = activity.getBottomTabBar();
            if (btb == null) {
                return;
            }
            BaseBottomTabView vip = btb.getVipEntrance();
            if (vip != null) {
                vip.getTab().setEnablePlayUnSelectedSvgaAnim(true);
                vip.resetTabView();
            }
        }
    };

    public final void inflateTipView() {
        // The stub is inflated once and the view is cached, so later calls only make it visible
        // again; if the stub is not found, nothing is shown.
        if (tipView == null) {
            ViewStub tipViewStub = activity.findViewById(R.id.live_anchor_tip_anim);
            if (tipViewStub == null) {
                return;
            }
            tipView = (LiveAnchorTipAnimView) tipViewStub.inflate();
        }
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTip() {
        if (tipView != null) {
            tipView.hideTips();
        }
    }

    public LiveAnchorTipAnimView getTipView() {
        return tipView;
    }

    public Observer<Resource<RecommendAnchorWrapperModel>> recommendObserver = result -> onRecommendResult(result);

    public void dismissBubble() {
        homeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }
}
