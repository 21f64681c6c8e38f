/*
 * Shows a topic page, identified by the UUID and title passed in the launch intent: a header row
 * followed by a paged list of article, video and post items. initView wires the view models, views
 * and pull-to-refresh, then starts the first load. The two LiveData observers turn results into
 * list state: the detail result feeds the header and share data, and the list result pages into
 * specialThemeModelList. The combined list, allSpecialThemeModelList, is rebuilt from that as an
 * empty header item plus the loaded items. The adapter, the content-list controller and the
 * exposure logger all share that combined list, so their positions match the adapter's. Scrolling
 * drives the title-bar fade and the gradient overlay's offset.
 */
package com.veldato.maiduidui.activity;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quicklogin.PostListBase;
import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.ShareManager;
import app.navigation.MddRouter;
import app.network.Resource;
import ui.state.EmptyStateAdapter;
import app.util5.DisplayUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MoreSpecialAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.params.SpecialThemeParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.util.LinearLayoutManagerWithAccurateOffset;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import contentlist.ListExposureLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多专题Activity
 */
public class MoreSpecialActivity extends BaseActivity {

    /**
     * The four view models used for content actions are handed to the content-list controller in
     * initContentPageController, so they must exist before that method runs.
     */
    private MemberPageViewModel mMemberPageViewModel;
    private FragmentModuleViewModel moduleViewModel;
    private VideoPlayViewModel mVideoViewModel;
    private PostViewModel postViewModel;
    private ArticleInfoViewModel viewModel;

    public static final String THEME_UUID = "THEME_UUID";
    public static final String TITLE = "TITLE";
    private StateLayout stateLayout;
    private View mStatusBar, mTitleBar, mTitleLine;
    private ImageView ivBack, imgLoad;
    private TextView tvTitle;
    private ImageView topShareButton;
    private View gradientView;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MoreSpecialAdapter specialAdapter;
    /**
     * List the adapter renders. Index 0 always holds an empty SpecialThemeItemModel used as the
     * header row; loaded items follow it.
     */
    private List<SpecialThemeItemModel> allSpecialThemeModelList = new ArrayList<SpecialThemeItemModel>();
    /**
     * Only the items loaded so far, across all pages. It is cleared on a first-page result and
     * appended to on later pages.
     */
    private List<SpecialThemeItemModel> specialThemeModelList = new ArrayList<SpecialThemeItemModel>();
    /**
     * Offset sent with the next list request. It is reset to 0 by a full reload and set to the
     * number of loaded items after each successful page.
     */
    private int startRow = 0;
    /**
     * Page size requested. A result with at least this many items enables pull-up loading of the
     * next page.
     */
    private int rowsLimit = 20;
    private String themeUuid; // 专题UUID
    private String mTitle; // 专题Title
    /**
     * Banner height in pixels, measured lazily by the scroll handlers. It stays 0 until the banner
     * view has been laid out.
     */
    private int mBannerHeight;

    //内容列表专用
    private FeedListenerDispatcher mContentListenerAdapter;
    private BaseLogReporter mContentPageLog;
    private PostListBase mContentPageController;
    private final String logCategory = "st_detail_page";

    @Override
    public String getLogPageName() {
        return logCategory;
    }

    /**
     * Order matters: initView creates the adapter, the RecyclerView and the view models that
     * initContentPageController then uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_special);
        themeUuid = getIntent().getStringExtra(THEME_UUID);
        mTitle = getIntent().getStringExtra(TITLE);
        DebugLog2.printToConsole("专题ID", themeUuid+" - "+mTitle);
        initView();

        //初始化内容列表用
        initContentPageController();
        // The controller is created only after initView, so it receives its lifecycle start here.
        mContentPageController.onCreate(savedInstanceState);
        // Sizes the status-bar spacer to the real status-bar height. When the height is 0 or any
        // exception is thrown, the layout's own height is kept.
        try{
            int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
            if(statusBarHeight > 0){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusBar.getLayoutParams();
                layoutParams.height = statusBarHeight;
                mStatusBar.setLayoutParams(layoutParams);
            }
        }catch(Exception e){

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destruction so the content-list controller can release what it holds.
        mContentPageController.onDestroy();
    }

    //专题内容列表专用
    private void initContentPageController() {
        // The log reporter supplies this page's category, context and topic UUID to the controller
        // and exposure logs. The sequence number is the adapter position unchanged, so the header
        // counts as 0.
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getLogCategory() {
                return logCategory;
            }
            @Override
            public Context getContext() {
                return MoreSpecialActivity.this;
            }
            @Override
            public int getSeq(int position) {
                return position;
            }
            @Override
            public String getPthiUuid() {
                return themeUuid;
            }
        };
        // The content-list controller reads items by adapter position. getPostItem unwraps a row
        // by its type: 0 gives the article, 1 the first video, 2 the post, and any other type
        // gives null.
        mContentPageController = new PostListBase(this, this, mContentPageLog) {
            @Override
            public Object getPostItem(int position) {
                if(position >= 0 && position < allSpecialThemeModelList.size()){
                    SpecialThemeItemModel item = allSpecialThemeModelList.get(position);
                    int type = item.getType();
                    if(type == 0){
                        return item.getArticle();
                    }else if (type == 1){
                        return item.getVod();
                    }else if(type == 2){
                        return item.getPost();
                    }
                }
                return null;
            }

            @Override
            public void notifyItemChanged(int pos){
                if(specialAdapter != null){
                    if(pos >= 0 && pos < specialAdapter.getItemCount()){
                        specialAdapter.notifyItemChanged(pos);
                    }else{
                        specialAdapter.notifyDataSetChanged();
                    }
                }
            }


            @Override
            public List getPostList(){
                // Returns the combined list, header included, so the controller's positions line
                // up with the adapter's.
                return allSpecialThemeModelList;
            }
        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);
        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, mVideoViewModel, viewModel);
        mContentPageController.attachListener(mContentListenerAdapter);
        specialAdapter.setContentListenerAdapter(mContentListenerAdapter);

        // Exposure logging resolves each visible row to its content. Unlike getPostItem, a type-1
        // row yields both videos as a two-element array, so both count as exposed.
        ListExposureLogger.bindActivityList(this, recyclerView, specialAdapter, allSpecialThemeModelList, new ExposureReporter<SpecialThemeItemModel>(mContentPageLog) {
            @Override
            public Object resolveModel(SpecialThemeItemModel rawModel, List<SpecialThemeItemModel> itemsList, int position) {
                int itemType = rawModel.getType();
                if (itemType == 0) {
                    return rawModel.getArticle();
                } else if (itemType == 1) {
                    return new VideoContentModel[] {rawModel.getVod(), rawModel.getSecondVod()};
                } else if(itemType == 2){
                    return rawModel.getPost();
                }
                return null;
            }
        });
    }


    /**
     * Handles list results. Every non-LOADING result ends the refresh spinner and the loading
     * dialog. SUCCESS decides whether pull-up paging stays enabled and either replaces or appends
     * the page. ERROR keeps any items already shown and otherwise shows the error state.
     */
    public Observer<Resource<List<SpecialThemeItemModel>>> getSpecialThemeListObserver = new Observer<Resource<List<SpecialThemeItemModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<SpecialThemeItemModel>> moduleResource) {
            // The load image is hidden at once, and the one-second alpha animation plays the fade
            // from fully opaque to transparent.
            if(moduleResource.status != Status.LOADING){
                pullToRefreshRecyclerView.onRefreshComplete();
                hideLoadingDialog();
                if (imgLoad != null && imgLoad.getVisibility() == View.VISIBLE) { // 图片加载完成隐藏掉
                    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);  //透明度从1.0渐变到0
                    anim.setDuration(1000);//动画时长
                    imgLoad.setVisibility(View.GONE);
                    imgLoad.startAnimation(anim);
                }

            }
            // A SUCCESS result with null data still clears the error state but leaves the list and
            // startRow unchanged.
            if (moduleResource.status == Status.SUCCESS){
                stateLayout.setState(0);
                if(moduleResource.data == null) return;
                // Example: a first page of 20 items allows both pull directions. A later page of
                // 15 items switches back to pull-down only, since a short page means nothing is
                // left to load.
                if(moduleResource.data.size() >= rowsLimit){
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }else{
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // A full reload sets startRow to 0, so the reply replaces the old items. A pull-up
                // sends startRow at least 20 only after a full page, so that reply is appended.
                if(startRow < rowsLimit){ // 第一次加载，清空数据
                    specialThemeModelList.clear();
                }
                specialThemeModelList.addAll(moduleResource.data);

                // Example: 20 items then 15 more gives startRow 35, the offset for the next
                // request.
                startRow = specialThemeModelList.size() ;

                updateAllSpecialThemeView();
            }else if (moduleResource.status == Status.ERROR){
                //请求异常
                if(specialThemeModelList.isEmpty()){
                    // With nothing loaded, the page shows state 2 with retry and only pull-down is
                    // kept. Otherwise the loaded items stay visible and only the message is
                    // toasted.
                    stateLayout.setState(2);
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else{
                    stateLayout.setState(0);
                }
                toastShort(MoreSpecialActivity.this, moduleResource.message);
            }
        }
    };
    /**
     * Stores the topic detail in the adapter as the header model. The share button reads it back
     * later. Non-SUCCESS results and null data are ignored.
     */
    public Observer<Resource<SpecialThemeModel>> getSpecialThemeDetailObserver = new Observer<Resource<SpecialThemeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<SpecialThemeModel> resource) {
            if(resource.status == Status.SUCCESS) {
                SpecialThemeModel themeModel = resource.data;
                if(themeModel == null) return;
                specialAdapter.setTopSpecialThemeModel(themeModel);
            }
        }
    };

    /**
     * View models are fetched through ViewModelProviders with this activity as owner, so both
     * observers stop with its lifecycle.
     */
    private void initView() {
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        moduleViewModel = ViewModelProviders.of(this).get(FragmentModuleViewModel.class);
        mVideoViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);

        viewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);
        viewModel.getSpecialThemeDetailResults().observe(this, getSpecialThemeDetailObserver);
        viewModel.getSpecialThemeListResults().observe(this, getSpecialThemeListObserver);

        stateLayout = (StateLayout) findViewById(R.id.state_layout);
        stateLayout.setAdapter(new EmptyStateAdapter(""));
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Retry from the error state performs a full reload, detail included.
                loadSpecialData(false);
            }
        });
        mTitleBar = findViewById(R.id.title_bar);
        mStatusBar = findViewById(R.id.status_bar);
        mTitleLine = findViewById(R.id.title_line);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        topShareButton = (ImageView) findViewById(R.id.top_share_button);
        topShareButton.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        gradientView = findViewById(R.id.gradient_view);
        imgLoad = (ImageView)findViewById(R.id.img_load);

        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull);
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadSpecialData(false);
                LogManager.logEvent(context, "st_detail_page", "down_refresh", "-1", LogFormatter.emptyLogRecord());
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadSpecialData(true);
                LogManager.logEvent(context, "st_detail_page", "up_refresh", "-1", LogFormatter.emptyLogRecord());
            }
        });

        // The header placeholder is added before the adapter is created, so row 0 exists before
        // any data arrives.
        allSpecialThemeModelList.add(new SpecialThemeItemModel());
        specialAdapter = new MoreSpecialAdapter(this.context, allSpecialThemeModelList);
        linearLayoutManager = new LinearLayoutManagerWithAccurateOffset(this.context);
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(specialAdapter);
        //给RecyclerView增加滚动监听器,处理头图渐变过程中的title效果及遮罩层位置变化
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            // Every scroll step recomputes both the title-bar fade and the gradient overlay
            // position from the current scroll state.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handlerTitleBar();
                handleGradientView();
            }
        });
        specialAdapter.setLogListener(new MoreSpecialAdapter.LogListener(){
            @Override
            public void onArticleClick(int position,ArticleModel model) {
                // Click logs join fixed positional fields, with -1 filling each unused slot. The
                // topic UUID appears both as the carrier and as the topic field.
                String group1 = LogFormatter.joinStrings6(model.getUuid(),"-1",themeUuid,model.getSourceType(),themeUuid,"-1");
                String group2 = LogFormatter.joinStrings7Padded("-1","-1",String.valueOf(position),"-1","-1",ActionCodes.codeFor(model.getShowModeEnum(),model.getRedirectType()),"-1");
                LogManager.logEvent(MoreSpecialActivity.this.context, "st_detail_page", "article_click", group1, group2);
            }

            @Override
            public void onVideoClick(int position,VideoContentModel model) {
                String group1 = LogFormatter.joinStrings7(model.getUuid(),"-1",themeUuid,model.getSourceType(),themeUuid,"-1","-1");
                // Video clicks always use CODE_STATUS_20 as the action code. Article clicks derive
                // it from the article's show mode and redirect type.
                String group2 = LogFormatter.joinStrings7Padded("-1","-1",String.valueOf(position),"-1","-1", ActionCodes.CODE_STATUS_20,"-1");
                LogManager.logEvent(MoreSpecialActivity.this.context, "st_detail_page", "vod_click", group1, group2);

                //埋点
                RouteLogInfo info = MddRouter.buildLogInfo(model.getMddUrl(), null, null);
                LogManager.recordBaseLog(logCategory, "click",
                        LogVodShowClickLabelData.createDef(context, model.getUuid(), info)
                                .setPthiUuid(themeUuid)
                                .setContextSourceId(model.getSourceType())
                                .setContextCarrierId(themeUuid),
                        LogFormatter.createLogValue(context).setSeq(position).setStyle(ActionCodes.CODE_STATUS_20),
                        LogFormatter.createLogDetail(context)
                );
            }
        });

        // The first load runs here, at the end of initView, after both observers are attached.
        loadSpecialData(false);
    }

    /**
     * 加载专题数据
     *
     * **/
    private void loadSpecialData(boolean isPullUp) {
        // A full reload resets the offset and refetches the topic detail. A pull-up requests only
        // the next page, from the current startRow.
        if(!isPullUp){
            startRow = 0;
            viewModel.getSpecialThemeDetail(new SpecialThemeParam(themeUuid));
        }
        viewModel.getSpecialThemeList(new SpecialThemeParam(themeUuid, rowsLimit, startRow));
    }

    /**
     * Callers open this page through this helper so both extras read in onCreate are set.
     */
    public static void startIntent(Context context, String themeUuid, String title) {
        Intent intent = new Intent(context, MoreSpecialActivity.class);
        intent.putExtra(THEME_UUID, themeUuid);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 更新全部专题内容
     * */
    private void updateAllSpecialThemeView() {
        // Rebuilds the combined list in place rather than replacing it, because the adapter, the
        // controller and the exposure logger all hold this same list object.
        allSpecialThemeModelList.clear();
        allSpecialThemeModelList.add(new SpecialThemeItemModel());
        allSpecialThemeModelList.addAll(specialThemeModelList);
        specialAdapter.notifyDataSetChanged();
    }

    /**
     * 检测登录，如果未登录进入登录界面
     */
    public boolean checkLogin() {
        // Returns true when a user session exists. Otherwise it opens the login screen and returns
        // false.
        if (UserSession.isLoggedIn()) {
            return true;
        } else {
            toLoginActivity();
            return false;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.top_share_button) {
            // 分享
            ShareInfo info = new ShareInfo();
            // The share always carries the content type and topic UUID. Title, text, URL, image
            // and mini-program data are added only once the topic detail has loaded into the
            // adapter.
            info.setInnerShareContentType(8);
            info.setInnerShareContentUuid(themeUuid);
            if(specialAdapter != null){
                SpecialThemeModel specialThemeModel = specialAdapter.getTopSpecialThemeModel();
                if(specialThemeModel != null){
                    info.setTitle(specialThemeModel.getShareTitle());
                    info.setName(specialThemeModel.getShareTitle());
                    info.setSubTitle(specialThemeModel.getShareSubTitle());
                    info.setDescription(specialThemeModel.getShareSubTitle());
                    info.setShareURL(specialThemeModel.getShareUrl());
                    info.setIcon(specialThemeModel.getShareImage());
                    info.setMiniShareInfo(specialThemeModel.getMiniShareInfo());
                }
            }

            ShareManager.getInstance().shareWithCallback(this, info, null);
        }
        // The analytics click tracker is called for every click, whether or not it was the share
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 处理标题栏渐变透明
     */
    private void handlerTitleBar() {
        // The banner height is read from the laid-out banner view inside the list. It is retried
        // on each scroll until a positive value is found.
        if(mBannerHeight <= 0){
            //计算头图高度
            View bannerView = recyclerView.findViewById(R.id.banner_imageview);
            if(bannerView != null)
                mBannerHeight = bannerView.getMeasuredHeight();
        }

        // Fading only happens while the header row, position 0, is the first visible row. Once it
        // scrolls off, the bar keeps its last alpha and icons.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();

        //头图仍在可见区域时
        if (firstItemPosition <= 0 && specialAdapter.getItemCount() > 0) {
            // At position 0 the scrolled distance is minus the header's top. Example: with a 600
            // px banner and top at -150, scrolledY is 150 and alpha is 0.25.
            View firstVisibleView = layoutManager.findViewByPosition(firstItemPosition);
            //滑过的高度
            float scrolledY = firstItemPosition * firstVisibleView.getHeight() - firstVisibleView.getTop();
            //滑过的高度比例
            float alpha = 1f * scrolledY/mBannerHeight;
            mTitleBar.setAlpha(alpha);
            mTitleLine.setAlpha(alpha);
            // Icons switch to the dark set once more than half the banner has scrolled away. With
            // a 600 px banner that is past 300 px.
            boolean isDark = (scrolledY > 0.5f * mBannerHeight);
            // The title bar's tag caches the last dark/light choice, so icon images are only set
            // when that choice changes.
            if(mTitleBar.getTag() == null || !mTitleBar.getTag().equals(isDark)){
                ivBack.setImageResource(isDark ? R.drawable.icon_back_black : R.drawable.icon_back_withe);
                topShareButton.setImageResource(isDark ? R.drawable.icon_share_black : R.drawable.icon_share_white);
            }
            mTitleBar.setTag(isDark);
        }
    }

    /**
     * 处理头图渐变遮罩的位置
     */
    private void handleGradientView() {
        // The overlay's top margin follows the banner's bottom edge. It is the banner height minus
        // the list's vertical scroll offset, taken from the layout manager set in initView.
        if(mBannerHeight <= 0){
            //计算头图高度
            View bannerView = recyclerView.findViewById(R.id.banner_imageview);
            if(bannerView != null)
                mBannerHeight = bannerView.getMeasuredHeight();
        }
        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int layoutHeight = mBannerHeight - verticalScrollOffset;
        // Example: a 600 px banner with an offset of 200 gives a margin of 400. An offset of 700
        // would give -100, so the margin is pinned at 0.
        if(layoutHeight <= 0 ){
            layoutHeight = 0;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) gradientView.getLayoutParams();
        lp.setMargins(0, layoutHeight, 0, 0);
        gradientView.setLayoutParams(lp);
    }
}
