/*
 * Shows a web page inside a home tab. At view creation only the root container is inflated. The
 * first time the fragment becomes visible to the user, initPull builds the pull-to-refresh layout,
 * the X5 web view and the WebViewController, then loads the "url" argument. The controller's
 * page-start and page-finish callbacks drive a thin top progress indicator, refresh completion and
 * whether the web view may intercept touches. Tab changes, onResume and onPause go through
 * resumeOrPauseWebView, which resumes or pauses the web view and reports page visibility to the
 * controller. On low memory while offscreen, and in onDestroyView, the controller is destroyed,
 * view references are nulled, and mVisibleCount and isFirstLoad are reset so the next visible
 * event rebuilds everything.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.callback.PermissionResultListener;
import app.common.DebugLog2;
import app.event.ModeEvent;
import app.util5.DisplayUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.view.PullRefreshNestX5WebView;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;
import com.veldato.maiduidui.common.view.vebview.BaseX5WebView;
import quicklogin.WebViewController;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TabChangeListener for tab switches and PermissionResultListener so MainHomeActivity
 * can route permission results here, keyed by hashCode().
 */
public class WebFragment extends BaseInnerTabFragment implements TabChangeListener, PermissionResultListener {

    private final String TAG = WebFragment.class.getSimpleName();

    /**
     * Created in initPull. It is null before the first visible event and after onDestroyView or
     * handleLowMemory, so every caller checks for null.
     */
    private WebViewController mWebViewController;
    private MddRefreshHeader vRefreshHeader;
    private SmartRefreshLayout vRefreshLayout;
    /**
     * The inflated fragment_web view. initPull inserts the refresh layout at index 0 and
     * initIndicator appends the progress bar.
     */
    private ViewGroup root;
    /**
     * Found inside the refresh layout, so it is null until initPull runs and after teardown.
     */
    private PullRefreshNestX5WebView mWebView;
    private ConsecutiveScrollerLayout mScrollerLayout;
    private CoolIndicator mIndicator;
    /**
     * Read from the "isBlackGoldColor" argument and stored as a view tag on the web view before
     * each initial load.
     */
    private boolean isBlackGoldColor;
    private View mRootView;
    /**
     * 可见次数
     */
    private int mVisibleCount;

    /**
     * H5 通过 JsBridge 回调设置的顶部 tab 滚动类型，未设置时为 null
     */
    private Integer h5TopTabScrollType = null;

    /**
     * A URL containing this query fragment makes isHKScrollEnableUrl return false, which disables
     * nested scrolling even in the HK area.
     */
    private final String HK_NO_SCROLL_FLAG = "disableMddWebTabHomeScrollFlag=1";

    // base start
    @Override
    public Boolean isBrowseLifecycleChildSelfManaged() {
        // Browse mission show and hide are triggered by this fragment itself, from onTabChange,
        // onFragmentVisibleToUserChange and onPageFinished2.
        return true;
    }

    @Override
    public boolean isSupportTabNestedScroll() {
        // Follows the cached HK area flag only. initPull additionally requires isHKScrollEnableUrl
        // before it enables nested scrolling.
        return AppInfoModel.isHKAreaFromCache();
    }

    /**
     * Passes the header's pull zoom factor to the base listener mOnTouchPullZoomListener when one
     * is set. It is attached to the header in initPull.
     */
    private MddRefreshHeader.PullZoomListener onTouchPullZoomListener = new MddRefreshHeader.PullZoomListener() {
        @Override
        public void onZoom(float factor) {
            if (mOnTouchPullZoomListener != null) {
                mOnTouchPullZoomListener.onPullZoom(factor);
            }
        }
    };

    @Override
    public ViewStub getFloatViewStub() {
        // Null before onCreateView has inflated the root.
        if (root == null) {
            return null;
        }
        return root.findViewById(R.id.viewStubBrowseMission);
    }

    @Override
    public View getPullToRefreshBase() {
        // Returns the fragment's root view, because the refresh layout may not exist yet.
        return getView();
    }
    // base end

    @Override
    public void onMddRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results that arrive through the activity listener are dropped while no controller
        // exists.
        if (mWebViewController != null) {
            mWebViewController.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void detachedPermissionListener() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (fragmentActivity instanceof MainHomeActivity) {
                MainHomeActivity mainHomeActivity = (MainHomeActivity) fragmentActivity;
                // Uses the same hashCode() key as the registration in onAttach. Both must stay in
                // step or the listener is never removed.
                mainHomeActivity.removePermissionListener(hashCode());
            }
        }
    }

    @Override
    public void changeRefreshHeaderStyle(boolean isLightStyle) {
        super.changeRefreshHeaderStyle(isLightStyle);
        // The header exists only after initPull, which calls this method again with
        // isRefreshHeaderLightStyle so that the style is applied to the new header.
        if (vRefreshHeader != null) {
            if (isLightStyle) {
                vRefreshHeader.disableDarkTheme();
            } else {
                vRefreshHeader.enableDarkTheme();
            }
        }
    }

    @Override
    public void scrollToTop() {
        if (mWebView != null) {
            // Resets both the X5 wrapper and its inner view to the origin. autoRefresh then fires
            // the OnRefreshListener, which reloads the initial URL.
            mWebView.scrollTo(0, 0);
            if (mWebView.getView() != null) {
                mWebView.getView().scrollTo(0, 0);
            }
            if (vRefreshLayout != null) {
                vRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 根据当前可见状态恢复或暂停 WebView
     *
     * @param isPreTab 为 true 时不判断 tab 可见状态是否发生变化
     */
    private void resumeOrPauseWebView(boolean isPreTab) {

        // With isPreTab true, from onResume or onPause, the tab-change check is skipped. Otherwise
        // it acts only when isShowInScreen differs from lastTabChangeStatus. Example: the tab was
        // shown (true) and is now hidden (false), so it runs with shouldResume false and pauses.
        // mVisibleCount >= 1 keeps it idle until the page has been built.
        if ((isPreTab ? true : lastTabChangeStatus != isShowInScreen) && mVisibleCount >= 1 && isAdded() && mWebView != null) {

            // Computed before posting, so the posted call applies the state decided at this
            // moment.
            final boolean shouldResume = isContainerVisiable == true && isShowInScreen == true && isResumed();

            mWebView.post(new Runnable() {
                @Override
                public void run() {

                    // The posted runnable may run after teardown has nulled the web view.
                    if (mWebView==null){
                        return;
                    }
                    if (shouldResume) {
                        mWebView.onResume();
                    } else {
                        mWebView.onPause();
                    }
                }
            });

            if (mWebViewController != null) {
                // Updated synchronously, unlike the posted web view call.
                mWebViewController.setPageVisible(shouldResume);
            }
        }

    }

    // base tab change start
    @Override
    public void onTabChange(boolean refreshWidget, int lastTabIndex, int previousTabIndex, int currentTabIndex) {
        super.onTabChange(refreshWidget, lastTabIndex, previousTabIndex, currentTabIndex);
        // This compares isShowInScreen against lastTabChangeStatus, so lastTabChangeStatus must be
        // updated only after this call.
        resumeOrPauseWebView(false);
        lastTabChangeStatus = isShowInScreen;

        // canInterceptTouch is false while a page loads and for non-whitelisted URLs, so mission
        // show and hide wait until onPageFinished2 has run.
        if (isMissionPage() && mWebView != null && mWebView.getCanInterceptTouch()) {
            if (isShowInScreen) {
                onBrowseMissionPageShow();
            } else {
                onBrowseMissionPageHide();
            }
        }

    }

    /**
     * Starts false, so the first tab change that shows the fragment counts as a change.
     */
    private boolean lastTabChangeStatus = false;
    // base tab change end

    private boolean isFirstLoad = true;

    @Override
    public void onFragmentVisibleToUserChange(boolean isParentVisible, boolean isSelfVisible) {
        super.onFragmentVisibleToUserChange(isParentVisible, isSelfVisible);

        if (isSelfVisible) {
            // Counts visible events since the last reset. A count of at least one allows
            // resumeOrPauseWebView to act.
            mVisibleCount++;
            if (isFirstLoad) {
                isFirstLoad = false;
                // Delays creating the web view until the first time the fragment is seen.
                // isFirstLoad is reset on teardown, so the page is rebuilt.
                initPull();
            }
        }
        if (isMissionPage() && mWebView != null && mWebView.getCanInterceptTouch()) {
            if (isSelfVisible) {
                onBrowseMissionPageShow();
            } else {
                onBrowseMissionPageHide();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (mWebViewController != null) {
            // The pay state is refreshed on every resume. resumeOrPauseWebView(true) then
            // re-evaluates regardless of tab changes.
            mWebViewController.refreshPayState();
        }
        resumeOrPauseWebView(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // shouldResume requires isResumed(), and the result follows whatever that reports at this
        // point in the lifecycle.
        resumeOrPauseWebView(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 关注权限变化
        if (context != null && context instanceof MainHomeActivity) {
            MainHomeActivity mainHomeActivity = (MainHomeActivity) context;
            mainHomeActivity.addPermissionListener(hashCode(), this);
        }

    }

    public boolean onBackPressed() {
        if (mWebViewController != null) {
            // Returns the controller's answer. When no controller exists it returns false.
            return mWebViewController.onBackPressed();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment's own permission callback is forwarded too, in addition to the activity
        // listener route.
        if (mWebViewController != null) {
            mWebViewController.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebViewController != null) {
            mWebViewController.onActivityResult(requestCode, resultCode, data);
        }
    }

    // lowMemory manage start
    @Override
    public void handleLowMemory() {
        super.handleLowMemory();

        // A fragment on screen keeps its web view. Only offscreen instances are torn down.
        if (isShowInScreen) {
            return;
        }

        DebugLog2.printToConsole(TAG, "Mdd-Memory 销毁webFragment:" + hashCode() + " " + isShowInScreen);

        // Together with nulling vRefreshLayout, this makes the next visible event call initPull
        // again.
        mVisibleCount = 0;
        isFirstLoad = true;

        if (mWebViewController != null) {
            mWebViewController.onDestroy();
        }

        if (root != null) {
            // removeIndicator must run while mWebView is still set. Otherwise it returns early and
            // mIndicator keeps a stale view.
            root.removeAllViews();
        }
        removeIndicator(false);
        vRefreshLayout = null;
        mWebViewController = null;
        mWebView = null;
    }
    // lowMemory manage end

    // life manage start
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so container must be non-null. Only the empty root is
        // built here.
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_web, container, false);
        root = (ViewGroup) contentView;

        initViews(contentView);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches again in case onDestroyView did not run first. The remove is keyed, so
        // repeating it is harmless.
        detachedPermissionListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebViewController != null) {
            // The indicator is removed before mWebView is nulled, for the same early-return reason
            // as in handleLowMemory.
            mWebViewController.onDestroy();
            mWebViewController = null;
        }

        removeIndicator(false);

        mVisibleCount = 0;
        isFirstLoad = true;
        vRefreshLayout = null;
        mWebView = null;

        detachedPermissionListener();
    }

    private void removeIndicator(boolean isHandler) {
        // Without a web view there is nothing to post on, and the indicator is left in place.
        if (mWebView == null) {
            return;
        }
        Runnable runnable = () -> {
            if (root != null && mIndicator != null) {
                root.removeView(mIndicator);
                mIndicator = null;
            }
        };

        if (isHandler) {
            // A delay of 1000 ms lets the completed bar stay visible before removal. The runnable
            // re-checks root and mIndicator because teardown may have cleared them.
            mWebView.postDelayed(runnable, 1000);
        } else {
            runnable.run();
        }
    }

    // life manage end

    private String getArgumentWebUrl() {
        // Returns null when there are no arguments or no "url" key.
        if (getArguments() != null && getArguments().containsKey("url")) {
            return getArguments().getString("url");
        }
        return null;
    }

    /**
     * Used for the first load and for every pull-to-refresh. It needs mWebView to be set, which
     * initPull guarantees before calling it.
     */
    private void loadInitUrl() {
        Bundle args = getArguments();

        if (args == null) {
            return;
        }

        if (args.containsKey("url")) {
            String url = args.getString("url");
            // Only URLs accepted by WebActivity.isWhiteUrl are loaded. Otherwise nothing loads and
            // touch interception is turned off.
            if (WebActivity.isWhiteUrl(getContext(), url)) {

                initIndicator();
                if (mIndicator != null) {
                    mIndicator.start();
                }
                // The tag is set before loadUrl so it is present when loading starts.
                mWebView.setTag(R.id.tag_is_vip_style, isBlackGoldColor);
                mWebView.loadUrl(url);
                // JSHookAop is notified of the same URL after the load call.
                JSHookAop.loadUrl(mWebView, url);
            } else {
                mWebView.setCanInterceptTouch(false);
            }
        }
    }

    private void initViews(View contentView) {
        // Only keeps the root. All web content is built later in initPull.
        mRootView = contentView;
    }

    private void initIndicator() {
        if (mIndicator == null) {
            // A full-width bar 3 dp high. translationZ lifts it above the web content. It uses the
            // base context field.
            mIndicator = (CoolIndicator) LayoutInflater.from(context).inflate(R.layout.view_top_webview_index, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxCompat(context, 3f));
            mIndicator.setTranslationZ(1f);
            root.addView(mIndicator, layoutParams);
        }
    }

    private void initPull() {
        // Makes initPull idempotent. A second call does nothing while the refresh layout exists.
        if (vRefreshLayout != null) {
            return;
        }
        vRefreshLayout = (SmartRefreshLayout) LayoutInflater.from(context).inflate(R.layout.view_pull_to_refresh_x5_webview, null);
        // Index 0 keeps the refresh layout beneath the root's other children, such as the view
        // stub and the indicator.
        root.addView(vRefreshLayout, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vRefreshLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);

        this.vRefreshHeader = root.findViewById(R.id.vRefreshHeader);
        // The header stays hidden until the multi-listener's onHeaderMoving callback first fires.
        this.vRefreshHeader.setVisibility(View.INVISIBLE);
        this.vRefreshHeader.setOnTouchPullZoomListener(onTouchPullZoomListener);
        this.changeRefreshHeaderStyle(isRefreshHeaderLightStyle);
        // finishRefresh in onPageFinished2 ends the spinner started here.
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadInitUrl();
            }
        });
        vRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                super.onHeaderMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                if (vRefreshHeader.getVisibility() != View.VISIBLE) {
                    vRefreshHeader.setVisibility(View.VISIBLE);
                }
            }

        });

        // In non-nested mode, a pull refreshes only when the web view reports overscroll. In
        // nested mode it also refreshes when the web scroll Y is 0. Load-more is always off.
        vRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (!isSupportTabNestedScroll() || !isHKScrollEnableUrl()) {
                    if (content instanceof ConsecutiveScrollerLayout) {
                        if (mWebView != null) {
                            return mWebView.isOverScrolled();
                        }
                    }
                    return false;
                }
                if (content instanceof ConsecutiveScrollerLayout) {
                    if (mWebView != null) {
                        boolean isPullDown = mWebView.isOverScrolled() || mWebView.getWebScrollY() == 0;
                        return isPullDown;
                    }
                }
                return false;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
        mScrollerLayout = vRefreshLayout.findViewById(R.id.nested_scrollview);
        // Uses the same condition as the NestedLayoutParams branch below, so scrolling and the
        // params agree.
        mScrollerLayout.setScrollEnable(isSupportTabNestedScroll() && isHKScrollEnableUrl());
        // Bottom padding reserves getBottomSpaceHeight() below the content.
        mScrollerLayout.setPadding(mScrollerLayout.getPaddingLeft(), mScrollerLayout.getPaddingTop(), mScrollerLayout.getPaddingRight(), getBottomSpaceHeight());

        mWebView = vRefreshLayout.findViewById(R.id.webView);

        // In nested mode, NestedLayoutParams decides per gesture. Otherwise the HK area gets a
        // fixed bottom padding of 40 dp.
        if (isSupportTabNestedScroll() && isHKScrollEnableUrl()) {
            NestedLayoutParams layoutParams = new NestedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(layoutParams);
        } else {
            if (AppInfoModel.isHKAreaFromCache()) {
                mWebView.setPadding(mWebView.getPaddingLeft(), mWebView.getPaddingTop(), mWebView.getPaddingRight(), DisplayUtils.dpToPxCompat(context, 40));
            }
        }

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.setOnScrollListener(new PullRefreshNestX5WebView.ScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull PullRefreshNestX5WebView webView, int newState) {
                super.onScrollStateChanged(webView, newState);
                // State 1 posts ModeEvent(1) and state 0 posts ModeEvent(0). Any other state posts
                // nothing.
                if (newState == 1) {
                    EventBus.getDefault().post(new ModeEvent(1));
                } else if(newState == 0){
                    EventBus.getDefault().post(new ModeEvent(0));
                }
            }

            @Override
            public void onScrolled(@NonNull PullRefreshNestX5WebView webView, int dx, int dy) {
                super.onScrolled(webView, dx, dy);
                // In the HK area, each vertical delta dy is handed to the home activity's nested
                // scrolling callback.
                if (AppInfoModel.isHKAreaFromCache()) {
                    if (getActivity() != null) {
                        if (getActivity() instanceof MainHomeActivity) {
                            MainHomeActivity activity = (MainHomeActivity) getActivity();
                            activity.homeNestedScrollingCb(dy);
                        }
                    }
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();

        // The bottom margin is applied only when the params support margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = getBottomSpaceHeight();
        }

        mWebViewController = new WebViewController();
        // The activity is cast to BaseActivity. Only the page-start and page-finish callbacks do
        // work.
        mWebViewController.init((BaseActivity) getActivity(), this, mWebView, null, new WebViewController.Listener() {
            @Override
            public void onPageUrlChanged(String url) {

            }

            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onPageStarted2() {

                // Recreates the bar if a previous page finish removed it.
                initIndicator();

                if (mIndicator != null) {

                    mIndicator.start();
                }
                if (mWebView != null) {

                    // Touches are blocked while loading. This also keeps browse mission show and
                    // hide off until finish.
                    mWebView.setCanInterceptTouch(false);
                }

            }

            @Override
            public void onPageFinished2() {

                if (mIndicator != null) {
                    mIndicator.complete();

                }

                if (vRefreshLayout != null) {
                    vRefreshLayout.finishRefresh();
                }
                if (mWebView != null) {
                    mWebView.setCanInterceptTouch(true);
                }
                // Removal is delayed so the complete animation remains visible.
                removeIndicator(true);

                if (isMissionPage()) {
                    // Runs here because the tab and visibility paths skipped mission show while
                    // loading.
                    onBrowseMissionPageShow();
                }
            }

            @Override
            public void onPayDone() {

            }

            @Override
            public void onRefresh() {

            }
        });
        mWebViewController.onCreate(null);
        mWebViewController.setWaterFallTabCallback(new JsBridge.WaterFallTabIsTopCallBack() {
            @Override
            public void onWaterFallTabIsTop(int isTop) {
                // Stores the type reported by H5, which NestedLayoutParams compares with 1.
                h5TopTabScrollType = isTop;
            }
        });

        if (getArguments() != null) {
            // Read before loadInitUrl, which tags the web view with it.
            isBlackGoldColor = getArguments().getBoolean("isBlackGoldColor", false);
            loadInitUrl();

            if (getArguments().containsKey("h5_secondary_page_open_full_config_list")) {
                ArrayList h5FullScreenConfigs = getArguments().getParcelableArrayList("h5_secondary_page_open_full_config_list");
                // The parcelable list is passed to the controller as a raw ArrayList.
                mWebViewController.setFullScreenConfigs(h5FullScreenConfigs);
            }
        }

        mWebView.setOnScrollChangeListener(new BaseX5WebView.OnScrollListener() {
            @Override
            public void onScrolled(WebView webView, int x, int y, int oldx, int oldy) {
                // Web scroll positions are forwarded to the base onScrollChange.
                onScrollChange(webView, x, y, oldx, oldy);
            }
        });

    }

    /**
     * Decides per gesture whether the web view takes part in ConsecutiveScrollerLayout nested
     * scrolling. The decision is cached until reset().
     */
    public class NestedLayoutParams extends ConsecutiveScrollerLayout.LayoutParams {
        /**
         * 缓存的判断结果，重置时清空
         */
        public Boolean cachedIntercept = null;

        public NestedLayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        public void reset() {
            super.reset();
            cachedIntercept = null;
        }

        @Override
        public boolean isNestedScrollEnabled() {

            // Nested scrolling is off without a web view or outside MainHomeActivity.
            if (mWebView == null || tagActivity == null) {
                return false;
            }

            if (tagActivity instanceof MainHomeActivity == false) {
                return false;
            }

            int ViewHorizontalStyle = mScrollerLayout.getVerticalStyle();
            int scrollY = mWebView.getWebScrollY();
            boolean isTopAnimClose = ((MainHomeActivity) tagActivity).isHomeTopAnimClose();
            boolean isTopAnimExpand = ((MainHomeActivity) tagActivity).isHomeTopAnimExpand();

            // Style 2 combined with an H5 type of 1 always disables nested scrolling, and this is
            // checked before the cache and never cached.
            if (ViewHorizontalStyle == 2 && (h5TopTabScrollType != null && h5TopTabScrollType == 1)) {
                return false;
            }

            if (cachedIntercept != null) {
                return cachedIntercept;
            }
            // At the top with style 2, it is enabled. Example: scrollY 120, style 1, top animation
            // closed gives false, which is cached until reset. Style 2 with the top expanded also
            // gives false.
            if (scrollY <= 0) {

                if (ViewHorizontalStyle == 2) {
                    cachedIntercept = true;
                    return cachedIntercept;
                }
            } else {

                if (ViewHorizontalStyle == 1) {
                    cachedIntercept = isTopAnimClose == false;
                    return cachedIntercept;
                } else if (ViewHorizontalStyle == 2) {
                    cachedIntercept = isTopAnimExpand == false;
                    return cachedIntercept;
                }
            }

            // Other cases, such as the top with style 1, fall back to the base
            // nestedScrollEnabled. Style 0 is never cached, so it is re-read each time.
            if (ViewHorizontalStyle != 0) {
                cachedIntercept = nestedScrollEnabled;
            }

            return nestedScrollEnabled;
        }
    }

    private boolean isHKScrollEnableUrl() {
        String url = getArgumentWebUrl();
        // With no URL this returns false, which keeps nested scrolling off.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isContains = url.contains(HK_NO_SCROLL_FLAG);
        return !isContains;
    }

}
