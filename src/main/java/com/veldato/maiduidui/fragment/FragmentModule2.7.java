package com.veldato.maiduidui.fragment;

import app.analytics.LogManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.marqueeTextView.Marquee2TextView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ModuleSmallIconView;
import com.veldato.maiduidui.view.SingleRecommendModuleView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.TopFollowAnchorAnimView;
import com.veldato.maiduidui.view.VodBannerThemeView;
import com.veldato.maiduidui.view.VodRecommendModuleView;
import com.veldato.maiduidui.view.VodSimpleThemeView;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;
import com.veldato.maiduidui.viewcontroller.FragmentModuleVipSignController;
import com.veldato.maiduidui.viewcontroller.ModuleCollectionController;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;

import app.common.BaseVideoScroller;

import java.util.ArrayList;
import java.util.List;
import app.common2.ListUtils;

import app.mine.InfoFlowAdLogController;

import ad.ui.MddPermissionResultCallback;
import ad.ui.PermissionResultListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.callback.PermissionResultCallback;
import app.callback.TopicInfoFollowListener;

import ad.bean.InfoFlowAdConfig;
import app.event2.AckEvent;
import app.event2.ChatContentEvent;
import app.event2.DismissEvent;
import app.event2.FollowTopicEvent;
import app.event2.PauseEvent;
import app.event2.StatusEvent;

import skin.SkinProvider;
import skin.SkinUtils;
import skin.SkinBlock;

import app.module.log.ModuleLogReporter;

/**
 * Module-list tab fragment. Its event handlers run on the main thread and read or change
 * moduleCategoryList directly, so list changes and adapter notifications stay on one thread.
 */
public class FragmentModule2 extends BaseInnerTabFragment implements MddPermissionResultCallback, TopicInfoFollowListener, PermissionResultListener, PermissionResultCallback, InfoFlowAdLogController.AdConfigProvider, SkinProvider {

    private String moduleTabUuid;

    private ModuleLogReporter fragmentModuleLog;

    private BaseVideoScroller moduleListPlayUtil;
    private View rootView;
    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private View topSetView;
    private boolean isTopRecycleViewVisable;

    private View loadMoreDataView;

    private MyFollowViewModel myFollowViewModel;

    private ModuleDataWrapper followScrollAnchorData;

    private ModuleCollectionController moduleCollectionController;

    private FragmentModuleVipSignController vipSignController;

    /**
     * Reports exposure for the visible rows. The visible area is the list's on-screen bounds, for
     * example location (0, 200) and measured size 1080x1600 give the rect (0, 200, 1080, 1800).
     */
    private void saveItemShowLog() {
        LinearLayoutManager layoutManager = linearLayoutManager;
        if (layoutManager == null) return;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // A negative position means nothing is laid out yet, so there is nothing to report.
        if (firstPosition < 0 || lastPosition < 0) return;
        if (moduleCategoryList.size() <= 0) {
            return;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + recyclerView.getMeasuredWidth();
        rect.bottom = location[1] + recyclerView.getMeasuredHeight();
        fragmentModuleLog.reportItemShow(rect, linearLayoutManager, moduleCategoryList, firstPosition, lastPosition);
    }

    /**
     * GONE rather than INVISIBLE, so the footer takes no space when load-more is off.
     */
    private void setEnableLoadMore(boolean isEnable) {
        if (isEnable) {
            loadMoreDataView.setVisibility(View.VISIBLE);
        } else {
            loadMoreDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes or pauses every visible holder, then starts or stops the per-type animation it owns.
     */
    private void startOrStopListItemAnim() {
        if (recyclerView == null || linearLayoutManager == null || moduleCategoryList == null || moduleCategoryList.isEmpty()) {
            return;
        }
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        // The range is inclusive. For first 3 and last 7, result is 4 and the loop visits
        // positions 3 to 7.
        if (firstPosition < 0 || lastPosition < 0) return;
        // Only the generic holder resume needs isFragmentVisible(). The per-type branches below
        // check their own, narrower conditions.
        boolean isNeedRefresh = isShowInScreen && isResumed() && isTopRecycleViewVisable && isFragmentVisible();
        int result = lastPosition - firstPosition;
        ModuleDataWrapper moduleDataWrapper;
        for (int i = 0; i <= result; i++) {
            int index = firstPosition + i;
            // A visible adapter position can have no entry in moduleCategoryList, so such
            // positions are skipped.
            if (!ListUtils.isValidIndex(index, moduleCategoryList)) {
                continue;
            }
            final BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            // Holders not bound at this position are skipped.
            if (baseHolder == null) continue;
            if (isNeedRefresh) {
                baseHolder.callPageResume();
            } else {
                baseHolder.callPagePause();
            }
            moduleDataWrapper = moduleCategoryList.get(index);
            if (moduleDataWrapper.getItemType() == 21) {//顶部banner置顶模块
                MultiBannerView bannerView = baseHolder.getView(R.id.banner_view);
                if (bannerView != null) {
                    if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                        bannerView.startLoop();
                    } else {
                        bannerView.stopLoop();
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 26) {
                MarqueeView marqueeView = baseHolder.getView(R.id.marquee_view);
                if (marqueeView != null) {
                    // Marquee animation depends only on screen and resume state, not on
                    // isTopRecycleViewVisable.
                    marqueeView.setCanShowAnim(isShowInScreen && isResumed());
                    marqueeView.updateAnimState();
                }
                if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                    VodRecommendModuleView vodRecommendModuleView = baseHolder.getView(R.id.vod_recommend_view);
                    if (vodRecommendModuleView != null) {
                        vodRecommendModuleView.notifyAllAdapters();
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 29) {
                SingleRecommendModuleView singleRecommendModuleView = baseHolder.getView(R.id.recommend_module_view);
                if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                    if (singleRecommendModuleView != null) {
                        singleRecommendModuleView.refresh();
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 40000) {
                TopFollowAnchorAnimView topFollowAnchorAnimView = baseHolder.getView(R.id.top_follow_anchor_view);
                if (topFollowAnchorAnimView != null) {
                    topFollowAnchorAnimView.setAnimEnabled(isShowInScreen && isResumed() && isTopRecycleViewVisable);
                }
            } else if (2703 == moduleDataWrapper.getItemType()) {//专题入口简版样式
                if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                    VodSimpleThemeView simpleThemeVodView = baseHolder.getView(R.id.simple_special_vod_view);
                    if (simpleThemeVodView != null) {
                        simpleThemeVodView.updateButtonIcon();
                    }
                }
            } else if (2701 == moduleDataWrapper.getItemType()) {//专题入口banner样式
                VodBannerThemeView scrollThemeVodView = baseHolder.getView(R.id.scroll_special_vod_view);
                if (scrollThemeVodView != null) {
                    // The adapter is refreshed whatever the visibility. Only scrolling follows the
                    // state.
                    scrollThemeVodView.refreshAdapter();
                    if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                        scrollThemeVodView.startScroll();
                    } else {
                        scrollThemeVodView.stopScroll();
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 10000) {
                MarqueeView marqueeView = baseHolder.getView(R.id.marquee_view);
                Marquee2TextView marquee2TextView = baseHolder.getView(R.id.tvSingleMarqueeView);
                // Only marquees currently VISIBLE in the row are started or stopped.
                if (marqueeView != null && marqueeView.getVisibility() == View.VISIBLE) {
                    marqueeView.setCanShowAnim(isShowInScreen && isResumed());
                    marqueeView.updateAnimState();
                }
                if (marquee2TextView != null && marquee2TextView.getVisibility() == View.VISIBLE) {
                    marquee2TextView.setStartOrCancel(isShowInScreen && isResumed());
                }
            } else if (moduleDataWrapper.getItemType() == 40) {
                ModuleSmallIconView moduleSmallIconView = baseHolder.getView(R.id.module_small_icon_view);
                if (moduleSmallIconView != null) {
                    moduleSmallIconView.setAnimationEnabled(isShowInScreen && isResumed() && isTopRecycleViewVisable);
                }
            }
        }
    }

    /**
     * Fades the top tip in (alpha 0 to 1) or out (1 to 0) over 300 ms. The start alpha is forced
     * first so each call always runs the full range.
     */
    private void topSetViewAnimator(final boolean isShowAnimator) {
        final float temp = isShowAnimator ? 1.0f : 0.0f;
        // Drops any fade still running before the new one starts.
        topSetView.animate().cancel();
        topSetView.setAlpha(isShowAnimator ? 0.0f : 1.0f);
        topSetView.animate().alpha(temp).
                setDuration(300L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isShowAnimator) {
                    FragmentModule2.setStartTopSetViewAnimator(FragmentModule2.this, false);
                    // When showing, the view becomes VISIBLE at the start so the fade-in can be
                    // seen.
                    FragmentModule2.getTopSetView(FragmentModule2.this).setVisibility(View.VISIBLE);
                } else {
                    FragmentModule2.setEndTopSetViewAnimator(FragmentModule2.this, false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowAnimator) {
                    FragmentModule2.setStartTopSetViewAnimator(FragmentModule2.this, true);
                    // The show log is sent only after the fade-in has finished.
                    LogManager.addDefaultActionLog(context, getLogCategory2(FragmentModule2.this), "top_tab_tips_show",
                            "-1", "-1");
                } else {
                    FragmentModule2.setEndTopSetViewAnimator(FragmentModule2.this, true);
                    // When hiding, the view goes GONE only after the fade-out, so it stays on
                    // screen while it fades.
                    FragmentModule2.getTopSetView(FragmentModule2.this).setVisibility(View.GONE);
                }
            }
        }).start();
    }

    private FragmentModuleAdapter moduleAdapter;

    private final List<ModuleDataWrapper> moduleCategoryList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    private MddRefreshHeader vRefreshHeader;


    private boolean isDataInited = false;

    private boolean isLoginOrLogoutHappen = false;

    private boolean isBlackGoldColor;

    /**
     * Loads once: isDataInited is set before the request, so later visibility changes do not
     * reload. This requires the fragment to be visible and its view to exist.
     */
    private void tryToLoadData() {
        if (isFragmentVisible() && getView() != null && !isDataInited) {
            isDataInited = true;
            stateLayout.setState(1);
            loadModuleData(false);
        }
    }

    private void updateFollowStatus(String topicUuid, int isFollow) {
        // An empty uuid matches nothing, so it is ignored.
        if (TextUtils.isEmpty(topicUuid)) return;

        boolean hasData = false;
        // Every matching entry is updated, not just the first, since one topic can appear in
        // several modules.
        for (int i = 0; i < moduleCategoryList.size(); i++) {
            ModuleDataWrapper data = moduleCategoryList.get(i);
            if (data == null) continue;
            if (data.getModuleType() == 6) {//话题
                TopicInfoModel topicInfoModel = data.getTopicInfoModel();
                if (topicInfoModel == null || !topicUuid.equals(topicInfoModel.getUuid())) continue;
                moduleCategoryList.get(i).getTopicInfoModel().setIsFollow(isFollow);
                moduleCategoryList.get(i).getTopicInfoModel().setShowFollowAnim(true);
                hasData = true;
            } else if (data.getModuleType() == 7) {//热门话题
                TopicInfoModel topicInfoModel = data.getHotTopicInfoModel();
                if (topicInfoModel == null || !topicUuid.equals(topicInfoModel.getUuid())) continue;
                moduleCategoryList.get(i).getHotTopicInfoModel().setIsFollow(isFollow);
                moduleCategoryList.get(i).getHotTopicInfoModel().setShowFollowAnim(true);
                hasData = true;
            }
        }
        // The adapter is notified only when at least one entry changed.
        if (hasData) {
            moduleAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(AckEvent event) {//登录事件
        // Login raises the VIP sign open-animation flag and marks that the session changed, then
        // refreshes the list.
        isLoginOrLogoutHappen = true;

        if (vipSignController != null) {
            FragmentModuleVipSignController.Companion.setShowOpenAnim(true);
            vipSignController.applyOpenAnimFlag(moduleCategoryList);
        }

        refreshListState();

        // 登录后刷新关注主播数据源（仅在直播Tab展示关注主播）
        if (myFollowViewModel != null && UserSession.isLoggedIn() && isLiveDefaultTab(moduleTabUuid)) {
            myFollowViewModel.getFollowLiveAnchor();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(PauseEvent event) {//登出事件
        isLoginOrLogoutHappen = true;

        if (vipSignController != null) {
            FragmentModuleVipSignController.Companion.setShowOpenAnim(true);
            vipSignController.applyOpenAnimFlag(moduleCategoryList);
        }

        // The follow-anchor row is removed before refreshListState(), so the refreshed list no
        // longer has it. Clearing the reference means a second logout removes nothing.
        if (moduleCategoryList != null && followScrollAnchorData != null) {
            moduleCategoryList.remove(followScrollAnchorData);
            followScrollAnchorData = null;
        }
        refreshListState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioActionEvent(StatusEvent statusEvent) {
        // Status 1 is ignored. Any other status mutes the banners in visible type 21 rows.
        if (statusEvent.getStatus() == 1) return;
        if (recyclerView == null || linearLayoutManager == null || moduleCategoryList == null || moduleCategoryList.isEmpty()) {
            return;
        }
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstPosition < 0 || lastPosition < 0) return;
        final int result = lastPosition - firstPosition;
        for (int i = 0; i <= result; i++) {
            final BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(firstPosition + i);
            if (baseHolder != null) {
                // This checks the holder's view type rather than a list entry, so no index check
                // against moduleCategoryList is needed.
                if (baseHolder.getItemViewType() == 21) {
                    MultiBannerView carouselView = baseHolder.getView(R.id.banner_view);
                    if (carouselView != null) {
                        carouselView.muteBanners();
                    }
                }
            }
        }
    }

    public void changeDialogVisibleStatus(boolean isDialogVisible, String tag) {
        if (moduleListPlayUtil != null) {
            moduleListPlayUtil.changeDialogVisibleStatus(isDialogVisible, tag);
        }
    }

    @Override
    public void changeRefreshHeaderStyle(boolean isScrollUp) {
        super.changeRefreshHeaderStyle(isScrollUp);
        if (vRefreshHeader != null) {
            if (isScrollUp) {
                vRefreshHeader.applyAlternateStyle();
            } else {
                vRefreshHeader.applyDefaultStyle();
            }
        }
    }

    @Nullable
    @Override
    public InfoFlowAdConfig findAdConfig(@NotNull String adRequestId) {
        if (TextUtils.isEmpty(adRequestId)) return null;
        if (moduleCategoryList == null || moduleCategoryList.isEmpty()) return null;
        InfoFlowAdConfig output = null;
        for (ModuleDataWrapper entity : moduleCategoryList) {
            if (entity.getItemType() == 21) {
                output = MultiBannerModel.findAdConfigByRequest(adRequestId, entity.getTopAdBannerList());
                if (output != null) {
                    return output;
                }
            } else if (entity.getItemType() == 24) {//猜你喜欢
                output = GuessYouLikeDramaModel.findAdConfigByRequest(adRequestId, entity.getGuessYouLikeDramaAds());
                if (output != null) {
                    return output;
                }
            } else if (entity.getItemType() == 50000) {
                InfoFlowAdConfig config = entity.getInfoFlowAdConfig();
                if (config != null && TextUtils.equals(config.getSdRequestIdValue(), adRequestId)) {
                    return config;
                }
            }
        }
        return output;
    }

    @Override
    public <T extends SkinBlock> T findBlockSkin(int viewId) {
        // Theme 2 is used when isBlackGoldColor is set, 1 otherwise. getSkin() picks the theme the
        // same way.
        int theme = isBlackGoldColor ? 2 : 1;

        SkinBlock skinBlock = SkinUtils.instance.findBlockSkin(theme, viewId);
        return skinBlock == null ? null : (T) skinBlock;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(FollowTopicEvent bean) {//关注事件
        String uuid = bean.getUuid();
        int isFollow = bean.getIsFollow();
        updateFollowStatus(uuid, isFollow);
    }

    @Override
    public ViewStub getFloatViewStub() {
        // Returns null until the root view exists.
        if (rootView == null) return null;
        return (ViewStub) rootView.findViewById(R.id.viewStubBrowseMission);
    }

    /**
     * Created on first use and then reused. The hosting activity must be an AppCompatActivity, or
     * the cast throws ClassCastException.
     */
    public ModuleCollectionController getModuleCollectionController() {
        if (moduleCollectionController == null) {
            moduleCollectionController = new ModuleCollectionController(this, (AppCompatActivity) getActivity());
        }
        return moduleCollectionController;
    }

    @Nullable
    @Override
    public Skin getSkin() {
        int theme = isBlackGoldColor ? 2 : 1;
        return SkinUtils.instance.getSkinByUuid(theme);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerCloseFollowAnchorEvent(DismissEvent dismissEvent) {
        ModuleDataWrapper removeObj = null;
        // The reference is cleared even when the list is empty, so a later logout will not try to
        // remove the row.
        followScrollAnchorData = null;
        if (moduleCategoryList == null || moduleCategoryList.isEmpty()) return;
        // Only the first type 40000 entry is removed.
        for (ModuleDataWrapper vodSubscribeRelateInfo : moduleCategoryList) {
            if (vodSubscribeRelateInfo.getItemType() == 40000) {
                removeObj = vodSubscribeRelateInfo;
                break;
            }
        }
        if (removeObj != null) {
            moduleCategoryList.remove(removeObj);
        }
        // The adapter is notified whenever the list was non-empty, even if nothing was removed.
        moduleAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerVodSubscribeEvent(ChatContentEvent event) {//剧集订阅或取消订阅动作
        // Kind 0 is a series subscription, kind 1 an activity. Subscribe status is redrawn only
        // when the controller reports a change and the adapter exists.
        if (event.getKind() == 0) {
            if (getModuleCollectionController().handlerVodSubscribeEvent(event, moduleCategoryList) && moduleAdapter != null) {
                getModuleCollectionController().refreshAllSubscribeStatus(moduleCategoryList, linearLayoutManager);
            }
        } else if (event.getKind() == 1) {//活动
            if (getModuleCollectionController().handlerEventSubscribeEvent(event, moduleCategoryList) && moduleAdapter != null) {
                getModuleCollectionController().refreshAllSubscribeStatus(moduleCategoryList, linearLayoutManager);
            }
        }
    }
}
