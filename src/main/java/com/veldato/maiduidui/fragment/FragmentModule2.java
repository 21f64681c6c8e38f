package com.veldato.maiduidui.fragment;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.widgets.ReceiveExclusiveBenefitsUiCase;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.adapter.StaggeredTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveViewPager;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.http.model.StaggeredTabModel;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.uicase.ReceiveRightsUiCase;
import com.veldato.maiduidui.uicase.WaterfallStreamModuleUiCase;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.veldato.maiduidui.view.ModuleNewVipCardInnerSignView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.VipModuleSignTaskView;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;
import com.veldato.maiduidui.viewcontroller.FragmentModuleVipSignController;
import com.veldato.maiduidui.viewcontroller.ModuleCollectionController;
import com.veldato.maiduidui.viewcontroller.ModuleTopOnAdController;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.CacheDataViewModel;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;
import com.veldato.maiduidui.viewmodel.VipRightsViewModel;

import app.common.VideoScrollPlayer;
import app.common.BaseVideoScroller;
import app.common.TabHelper;
import app.common.MainHomeBannerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.mine.InfoFlowAdLogController;

import ad.ui.MddPermissionResultCallback;
import ad.ui.ModuleEventDispatcher;
import ad.ui.PermissionResultListener;

import quicklogin.PostListBase;

import app.callback.CheckChangeListener;
import app.callback.ModuleActionListener;
import app.callback.RecommendListener;
import app.callback.TopicInfoFollowListener;

import skin.SkinProvider;

import app.module.log.ModuleLogReporter;
import app.banner.MultiBannerListener;
import rights.RightsClickListener;

public class FragmentModule2 extends BaseInnerTabFragment implements
        MddPermissionResultCallback, TopicInfoFollowListener, PermissionResultListener, ModuleActionListener, InfoFlowAdLogController.AdConfigProvider, SkinProvider {

    /**
     * Follows the class name, so renaming the class also changes this log tag.
     */
    private final String TAG = FragmentModule2.class.getSimpleName();
    private View rootView;
    //栏目数据源
    private final List<ModuleDataWrapper> moduleCategoryList = new ArrayList<>(); // 从后台读取的数据
    private Activity mActivity;
    private StateLayout stateLayout; // 全局布局
    private View topSetView; // 头部设置栏
    private SlidingTabLayout slidingTabLayout; // 栏目导航
    private int slidingTabLayoutHeight; // 栏目导航高度
    private int slidingTabLayoutHeightOffset; // 栏目导航高度偏移量
    private int slidingTabLayoutSubHeight; // 吸附值
    /**
     * Starts at 0, meaning no extra sticky offset until one is set.
     */
    private int slidingTabLayoutStickyOffset = 0; //吸附偏移量
    private ConsecutiveScrollerLayout consecutiveScrollerLayout; // 滚动布局
    private FrameLayout tabContainerLayout; // 层叠广告布局
    private ConsecutiveViewPager viewPager; // 滚动分页布局
    private SmartRefreshLayout vRefreshLayout;
    //栏目子界面
    private RecyclerView recyclerView;
    private VideoPlayViewModel mVideoViewModel;
    private ModuleTopOnAdController topOnAdController;
    private StaggeredTabAdapter staggeredTabAdapter;
    /**
     * Same rule as the module list: filled in place, never replaced.
     */
    private final List<StaggeredTabModel> subTabModelList = new ArrayList<>(); // 栏目二级栏目列表
    /**
     * Kept alongside the sub-tab list above; only filled in place, never replaced.
     */
    private final List<BaseFragment> subFragmentList = new ArrayList<>(); // 二级栏目Fragment列表
    private MainHomeViewModel mainHomeViewModel; // 首页ViewModel
    private FragmentModuleViewModel viewModel; // 栏目ViewModel
    private CacheDataViewModel cacheDataViewModel; // 缓存ViewModel
    private MemberPageViewModel mMemberPageViewModel;
    private ArticleInfoViewModel mArticleViewModel;
    private PostViewModel postViewModel;
    private ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase;
    private ReceiveRightsUiCase receiveRightsUiCase;
    private InfoFlowAdViewModel infoFlowAdViewModel;
    private MyFollowViewModel myFollowViewModel;
    // 推荐流模块 All
    private RecyclerView vWaterfallStream; // 瀑布流
    private ModuleDataWrapper staggeredModuleDataWrapper; // 瀑布流的数据
    private WaterfallStreamModuleUiCase waterfallStreamModuleUiCase;
    private LinearLayoutManager linearLayoutManager; // 瀑布流LayoutManager
    private TabHelper mTabHelper;
    private ViewPager2.OnPageChangeCallback xadCallback; // 层叠广告Callback
    private MainHomeBannerController xadFloatUtil; // 层叠广告动画
    /**
     * Starts at 0, the first adapter position, before any scroll is seen.
     */
    private int mLastVisibleItemPosition = 0;
    private FragmentModuleAdapter moduleAdapter;
    private ModuleDataWrapper loadMoreDataItem; // 流布局加载更多
    private View loadMoreDataView; // 流布局加载更多
    private LinearLayout vLoadMoreWaterfallStream; // 流布局加载更多
    // 自定义顶部刷新
    private MddRefreshHeader vRefreshHeader;
    // 视频音频自动播放
    private VideoScrollPlayer autoPlayUtil;
    private BaseVideoScroller moduleListPlayUtil;
    private boolean isLoadedModuleInfoFlowAd = false; // 是否已加载栏目信息流广告
    /**
     * Starts null, so any comparison with a new ad position ID must handle null.
     */
    private String lastInfoFlowAdPosId = null; // 上一个广告位ID
    /**
     * Starts null, so a comparison against the current account ID must handle null as well.
     */
    private String lastInfoFlowMddId = null; // 上一次广告请求发起时的已登账号
    /**
     * Log category default; stays "home_page" unless reassigned.
     */
    private String logCategory = "home_page";
    private boolean isDataInited = false;
    /**
     * 0L marks data as never refreshed; elapsed time measured from it spans the whole epoch, so
     * any staleness check treats it as expired.
     */
    private long dataLastRefreshTime = 0L;
    private boolean isLoginOrLogoutHappen = false;
    private ModuleCollectionController moduleCollectionController;
    private boolean isChangeRecommendContent = false;
    /**
     * Row offset for paging; 0 means the first page.
     */
    private int startRow = 0;

    /**
     * Final with no initializer, so every constructor must assign ROWS exactly once or the class
     * will not compile.
     */
    private final int ROWS;
    private int lastModuleSeq;
    private InfoFlowAdAutoShowController topOnAdShowController;
    private int lastInfoFlowAdIncrement;
    private String tagPageId;
    private MultiBannerView.AutoRunInterceptor mTopBannerOnInterceptAutoRunListener;
    private String sysTabUuid;
    private String virtualTabUuid;
    private String moduleTabUuid;
    private String actualTabUuid; //当前需要展现的 tab 的 uuid
    private ModuleLogReporter fragmentModuleLog;
    private AbstractLogReporter mContentPageLog;
    private PostListBase mContentPageController;
    private ModuleEventDispatcher mContentListenerAdapter;
    public Observer moduleListCacheObserver;
    public Observer getTabListObserver;

    public Observer followTopicObserver;
    /**
     * Final like ROWS: each constructor must assign this observer once, and it cannot be swapped
     * for a new instance later.
     */
    private final Observer getHeadLineModuleObserver;

    //判断背景色的值
    private boolean isBlackGoldColor;
    private Observer followLiveAnchorObserver;

    private final Observer getGuessVodListObserver;
    private boolean isLoadingModuleData;
    private boolean hasMoreModuleData;
    private ModuleDataWrapper followScrollAnchorData;
    private boolean isTopRecycleViewVisable;
    private ConsecutiveScrollerLayout.ScrollChangeListener onScrollChangeListener;
    private MddRefreshHeader.TouchPullZoomListener onTouchPullZoomListener;

    private CheckChangeListener onModuleStaggeredCallback;
    private int lastStaggeredTabIndex;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    //缓存Fragment页
    private final HashMap<Long, BaseFragment> fragmentHashMap;
    /**
     * Final, so the same Runnable instance is kept for the fragment's lifetime; anything that
     * cancels it by reference matches this one.
     */
    private final Runnable saveItemShowLogRunnable;
    private Observer vodThemeSubObserver;
    private Observer singleRecommendSubObserver;
    private RecommendListener vodBannerThemeSubscribeCallBack;

    private MultiBannerListener multiBannerCallback;
    private Observer subscribeModuleObserver;
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener;

    private boolean mStartTopSetViewAnimator;
    private boolean mEndTopSetViewAnimator;
    private BaseVideoScroller.AutoPauseListener waterfallAutoPauseListener;
    /**
     * Final listeners below are fixed per instance and must be assigned in every constructor.
     */
    private final RightsClickListener rightsActionListener;
    private final ExclusiveBenefitsModuleView.Listener exclusiveBenefitsModuleListener;
    private final VipModuleSignTaskView.SignInCallback vipModuleSignInCallBack;
    private final ModuleNewVipCardInnerSignView.NewVipCardSignCallback newVipCardSignCallback;
    // 权益vm
    private VipRightsViewModel vipRightsVM;
    // vip签到+新人领底薪
    private FragmentModuleVipSignController vipSignController;

}
