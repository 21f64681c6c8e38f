/*
 * Decides whether to fetch recommended live anchors for the home screen and shows them in the
 * bottom tab bar's live-entrance animation. The constructor subscribes recommendObserver to
 * CommonViewModel. loadRecommendAnchors checks the limits stored in preferences through
 * shouldSkipRequest, and a successful result saves the server's limits, keeps the anchor list and
 * calls showRecommendAnchors. Paths that decide to show nothing mark the LIVE_BUBBLE popup
 * finished in MainHomeViewModel's popup controller, while a shown bubble marks it running.
 * Preferences hold the last show time and today's show count, which showRecommendAnchors updates
 * on each show.
 */
package quicklogin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.network.Resource;
import app.common.Logger;
import app.common2.PreferenceUtils;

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

public class RecommendAnchorPresenter implements LifecycleListener {

    public CommonViewModel commonViewModel;
    public MainHomeActivity activity;
    /**
     * Latest list from the server. It is kept until it is actually shown, so a show that returns
     * early can be retried by a later showRecommendAnchors call.
     */
    public List<RecommendAnchorModel> anchors;
    public MainHomeViewModel mainHomeViewModel;
    public final String tag = RecommendAnchorPresenter.class.getSimpleName();
    /**
     * Today's show count as read by shouldSkipRequest, reset to 0 on a first request or a new day;
     * showRecommendAnchors stores this value plus 1.
     */
    public int showCountToday = 0;

    public RecommendAnchorPresenter(MainHomeActivity activity) {
        this.activity = activity;
        // The observer is registered against the activity's lifecycle, so LiveData delivers
        // results only while the activity is started.
        this.commonViewModel = ViewModelProviders.of(this.activity).get(CommonViewModel.class);
        commonViewModel.recommendAnchorResults().observe(this.activity, recommendObserver);
        mainHomeViewModel = ViewModelProviders.of(this.activity).get(MainHomeViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
    }

    public Observer<Resource<RecommendAnchorWrapperModel>> recommendObserver = resource -> {
        onRecommendResult(resource);
    };

    private void onRecommendResult(Resource<RecommendAnchorWrapperModel> resource) {
        // loading is set here and in loadRecommendAnchors but is never cleared in this class, so
        // each instance sends at most one request.
        if (resource.status == Status.LOADING) {
            loading = true;
            return;
        }

        if (resource.status == Status.SUCCESS && resource.data != null) {
            //设置当前用户的全局配置
            if (resource.data.getConfig() != null) {
                PreferenceUtils.putInt("liveEntranceShowCount", resource.data.getConfig().getLiveEntranceShowCount());
                PreferenceUtils.putInt("liveEntranceShowTime", resource.data.getConfig().getLiveEntranceShowTime());
            }
            loaded = true;
            anchors = resource.data.getList();
            showRecommendAnchors();
        } else {
            // Errors and empty successes still mark loaded and finish the LIVE_BUBBLE popup at
            // once.
            loaded = true;
            dismissBubble();
        }
    }


    private static final String USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY = "USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY";
    /**
     * 判断是否需要跳过请求
     */
    public final boolean shouldSkipRequest() {
        //根据用户存储的限制条件
        int showCount = PreferenceUtils.getInt("liveEntranceShowCount", 0);
        int showTime = PreferenceUtils.getInt("liveEntranceShowTime", 0);
        // A 0 for either limit means no config has been stored yet, so the request goes out.
        if (showCount == 0 || showTime == 0) {
            showCountToday = 0;
            Logger.info(tag, "推荐主播请求 - 未初始化");
            return false;
        }
        long lastShowTime = PreferenceUtils.getLong("user_load_recommend_last_time", 0L);

        showCountToday = PreferenceUtils.getInt(USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY, 0);
        // With no recorded show time or count, the request is treated as a first request and goes
        // out.
        if (lastShowTime == 0 || showCountToday == 0) {
            showCountToday = 0;
            Logger.info(tag, "推荐主播请求 - 首次请求");
            return false;
        }
        //间隔x小时
        long duration = Math.abs((System.currentTimeMillis() - lastShowTime));
        // showTime is in hours. With showTime 2 the gap must reach 7,200,000 ms, so a show 1 hour
        // ago skips the request. Because of the Math.abs above, a last time later than the clock
        // also counts as a short gap.
        if (duration < (showTime * 60 * 60 * 1000)) {
            Logger.info(tag, "推荐主播请求 - 间隔小于x个小时" + showTime);
            return true;
        }
        Date now = new Date();
        Date lastShowDay = new Date(lastShowTime);
        // The same-day test uses the Date getters, which work in the device's default time zone.
        // With showCount 3, a request after three shows that day is skipped, while one after two
        // shows goes ahead.
        if (now.getYear() == lastShowDay.getYear()
                && now.getMonth() == lastShowDay.getMonth()
                && now.getDate() == lastShowDay.getDate()
        ) {
            if (showCountToday >= showCount) {
                Logger.info(tag, "推荐主播请求 - 同一天超过显示次数");
                return true;
            }
            Logger.info(tag, "推荐主播请求 - 可以请求:" + showCountToday);
            return false;
        }
        Logger.info(tag, "推荐主播请求 - 不是同一天,重新累计");
        // A new day restarts the count, so the next show stores 1.
        showCountToday = 0;
        return false;
    }

    /**
     * Never set true in this class; while it is false, showRecommendAnchors does nothing and a
     * fetched list waits in anchors.
     */
    public boolean enabled = false;
    public boolean loading = false;
    public boolean loaded = false;

    /**
     * loading is set at the end of every call, so after the first call the request branch is never
     * taken again. When the request is skipped, or loading is already set, the LIVE_BUBBLE popup
     * is finished so it is not left waiting for a result.
     */
    public void loadRecommendAnchors() {
        if (commonViewModel != null && !loading) {
            if (!shouldSkipRequest()) {
                commonViewModel.getRecommendAnchor();
            } else {
                dismissBubble();
                mainHomeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
            }
        } else {
            if (!loading) {
                dismissBubble();
            }
            mainHomeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
        }
        loading = true;
    }

    public void showRecommendAnchors() {
        // Needs enabled and a non-empty list. If the activity, tab, tab bar or animation view is
        // missing, the method returns silently and keeps anchors for a later call.
        if (enabled && anchors != null && !anchors.isEmpty()) {
            if (activity == null) {
                return;
            }

            TabEntrance tab = activity.getmCurrentTab();
            if (tab == null) {
                return;
            }

            BottomTabBar bottomBar = activity.getBottomTabBar();
            if (bottomBar == null) {
                return;
            }

            BottomAnchorAnimView moreAnchorsAnimView = bottomBar.getMoreAnchorsAnimViewInLiveEntrance();
            if (moreAnchorsAnimView == null) {
                return;
            }

            List<FollowLiveAnchorModel> followAnchors = FollowLiveAnchorModel.recommendToModel(anchors);
            // A list that converts to nothing finishes the bubble without showing anything, and
            // anchors is kept.
            if (followAnchors == null || followAnchors.isEmpty()) {
                mainHomeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
                return;
            }
            // Entrance type 3 is handled like an empty list: the bubble finishes and nothing is
            // shown.
            if (tab.getEntranceType() == 3) {
                mainHomeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
                return;
            }

            //show直播信息后，表示数据对号入座
            anchors = null;
            // anchors is cleared before showing, so a later call cannot show the same list twice.
            // When updateAnchors returns false, the tip overlay follows the view's tip callbacks,
            // and hiding a tip also finishes the bubble.
            if (!moreAnchorsAnimView.updateAnchors(followAnchors)) {
                inflateTipView();
                moreAnchorsAnimView.setTipsChangeListener(new SimpleAnchorsAnimView.TipsListener() {
                    @Override
                    public void showTips(String tips) {
                        if (tipView != null) {
                            tipView.showTips(moreAnchorsAnimView, tips);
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

            // Removing the listener before adding it keeps it from being registered twice when
            // anchors are shown again.
            moreAnchorsAnimView.removeOnVisibilityListener(anchorAnimListener);
            moreAnchorsAnimView.addOnVisibilityListener(anchorAnimListener);

            moreAnchorsAnimView.show();
            // Marks the bubble running, then records this show's time and stores today's count as
            // showCountToday plus 1, so a count of 2 read by shouldSkipRequest is stored as 3.
            mainHomeViewModel.getPopupController().changeToRunningStatus("LIVE_BUBBLE");

            //记住本次显示的时刻
            PreferenceUtils.putLong("user_load_recommend_last_time", System.currentTimeMillis());
            //累计今天的次数
            PreferenceUtils.putInt(USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY, showCountToday + 1);
        } else if (loaded && enabled){//加载过但没有可显示的主播时，也要结束弹窗状态
            // Reached when results are loaded but there is nothing to show, for example after an
            // earlier show cleared anchors; the bubble is finished.
            dismissBubble();
        }
    }

    public LiveAnchorTipAnimView tipView;

    /**
     * A ViewStub can inflate only once and leaves the hierarchy when it does, so the inflated view
     * is cached in tipView and reused. If the stub is not found, nothing is shown.
     */
    public final void inflateTipView() {
        if (tipView == null) {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.live_anchor_tip_anim);
            if (viewStub == null) {
                return;
            }
            tipView = (LiveAnchorTipAnimView) viewStub.inflate();
        }
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the tip if it was ever inflated; unlike the listener's hideTips, it does not finish
     * the bubble.
     */
    public void stopTipAnim() {
        if (tipView != null) {
            tipView.hideTips();
        }
    }

    /**
     * While the anchors are visible, the VIP tab's unselected SVGA animation is turned off. It is
     * turned back on when they hide. The style is reapplied only when the VIP tab is not selected,
     * except in onDismissed, which always reapplies it.
     */
    public BottomAnchorAnimView.VisibilityListener anchorAnimListener =
            new BottomAnchorAnimView.VisibilityListener() {

                @Override
                public void onDismissed() {
                    // Each callback returns early if the activity, its current tab or the tab bar
                    // is missing, and then leaves the VIP tab as it is.
                    if (activity == null) {
                        return;
                    }

                    if (activity.getmCurrentTab() == null) {
                        return;
                    }

                    BottomTabBar bottomBar = activity.getBottomTabBar();
                    if (bottomBar == null) {
                        return;
                    }

                    BaseBottomTabView vip = bottomBar.getVipEntrance();
                    if (vip != null) {
                        vip.getTab().setEnablePlayUnSelectedSvgaAnim(true);
                        vip.resetTabView();
                    }
                }

                @Override
                public void onVisibilityChanged(int visibility) {
                    if (activity == null) {
                        return;
                    }

                    if (activity.getmCurrentTab() == null) {
                        return;
                    }

                    BottomTabBar bottomBar = activity.getBottomTabBar();
                    if (bottomBar == null) {
                        return;
                    }

                    BaseBottomTabView vip = bottomBar.getVipEntrance();
                    if (visibility == View.VISIBLE) {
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
            };

    /**
     * Null until inflateTipView has inflated the stub.
     */
    public LiveAnchorTipAnimView currentTipView() {
        return tipView;
    }

    /**
     * Only changes the popup controller's LIVE_BUBBLE status; it does not hide any view.
     */
    public void dismissBubble() {
        mainHomeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
    }
}
