/*
 * Shows one article and the discussion posts under it. onCreate wires the views, the view models
 * and the comment list, then requests the article by uuid. articleObserver then renders it: the
 * WebView either loads the article's show URL or has its HTML injected, and the author row, tags,
 * recommendations and like/comment counts are filled in. Posts and their replies live in the
 * shared datas list, which ArticlePostAdapter displays and commentListController reads and edits
 * through overridden accessors. handler runs the delayed work that must wait for layout: HTML
 * injection retries, hiding the loading placeholder and recomputing the header's top offset.
 * EventBus subscribers keep follow state and newly sent comments in step with other screens.
 */
package com.veldato.maiduidui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ArticlePostAdapter;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.dialog.MoreMenuDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.http.model.AccusationModel;
import com.veldato.maiduidui.http.model.ArticleShareModel;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.LikeArticleModel;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostDeleteModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.UpdateFavourModel;
import com.veldato.maiduidui.http.params.AccusationParam;
import com.veldato.maiduidui.http.params.ContentReplyParam;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetArticleInfoParam;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.PostAccusationParam;
import com.veldato.maiduidui.http.params.PostParam;
import com.veldato.maiduidui.http.params.UpdateFavorParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.ArticleTag;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.TagFlowLayout;
import com.veldato.maiduidui.view.X5RichWebView;
import com.veldato.maiduidui.view.people.HeaderViewPager;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.view.swipeBack.app.SwipeBackActivity;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import app.download5.FileSizeFormatter;

import app.guide3.AnimationEndListener;

import ad.shortvideo.pendant.BridgeCallData;
import ad.shortvideo.pendant.CommentList;
import ad.shortvideo.pendant.FeedItem;
import ad.shortvideo.pendant.ContentItem;
import ad.shortvideo.pendant.GoodsPayInfo;
import ad.shortvideo.pendant.NoticeItem;

import app.event.DetailEvent;
import app.event.DownloadStateEvent;
import app.event.PairLabelEvent;
import app.event.PostDeleteResultEvent;
import app.event.PostRequestEvent;
import app.event.TextFlagHolder;
import app.event.ToggleModeEvent;

import app.reporter.PostLogger;

import cell.PostMorePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util5.ClickThrottle;
import app.util5.DateTextUtils;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.common.ListUtils;
import app.util5.SvgaImageCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.CommonDialog;

import app.network.Resource;

import app.login.LoginRouter;

import app.ui2.StringTagAdapter;

import app.common.toast.ToastUtils;

import app.account.CommentListBase;
import app.account.ContentReplyHelper;

import app.callback.PostActionListener;

import preview.ImagePreview;

import app.common.ShareManager;
import app.common.AudioPlayer;
import app.common.ClipboardUtils;
import app.common.DebugLog2;
import app.common.JumpRouter;
import app.common.AnimUtils;
import app.util5.StringUtils2;

/**
 * Relies on the base class for the inherited context field and for helpers such as toLoginActivity
 * and toastShort. onClick and getLogPageName override base members, and every view that calls
 * setOnClickListener(this) is routed through onClick by view id.
 */
public class NewArticleDetailActivity extends SwipeBackActivity {
    private static final String TAG = "NewArticleDetailActivity";
    /**
     * Static, so every instance shares it. When true, onScroll passes the header's scroll offset
     * and the viewport height to the WebView so images load lazily.
     */
    private static boolean isLazyLoadPhoto;
    /**
     * Message codes for handler. Each code is consumed only by its case in handleMessage, and
     * several are re-sent or removed first so that repeated requests collapse into one.
     */
    private static final int HIDE_LOAD = 20;
    private static final int SET_LIMIT = 21;
    private static final int TOP_CHANGE = 22;
    private static final int SHOW_HTML = 23;
    private static final int REFRESH_ALL = 24;
    private ErrorDataView errorDataView;
    private CoolIndicator coolIndicator;
    private LoadDefaultView imgLoad;
    private TextView tvTitle;
    private TextView tvTime;
    private X5RichWebView webView;
    private PullToRefreshRecyclerView pull;
    private RecyclerView recycleView;
    private ArticlePostAdapter adapter;
    /**
     * Backing list handed to ArticlePostAdapter; the adapter holds this same list, so every add or
     * remove here must be followed by a notify call. Rows are posts, reply rows, reply footers and
     * the two sentinel rows postNone and postEmpty.
     */
    private List<ContentItem> datas = new ArrayList<>();

    private StringTagAdapter tagBaseAdapter;
    private LinearLayout layoutRecommend;
    private TextView labelRecommend;
    private TagFlowLayout tagFlowLayout;
    private ImageView shareButton;//分享
    private View showCommentBtn;
    private LikeView likeImageView;
    private TextView likeSumView;
    private TextView textCommentNum;
    /**
     * Read once from the intent extra in onCreate. It is the key for the article request, the
     * comment pages, every log line and the events broadcast to other screens.
     */
    private String articleUuid;
    private LinearLayout bottomBar;
    private LinearLayout topHead;//主体头部
    private View topLayout;//头部标题
    private View mainContent;
    /**
     * 中间的标题
     */
    private ConstraintLayout mClMdFollow;
    private CircleImageView mCivMdPhoto;
    private TextView mTvMdName;
    private TextView tvMdDate;
    private FollowButton mLlFollow;
    /**
     * 标题栏的标题
     */
    private FollowButton mLlTopFollow;
    private CircleImageView mCivTopMdPhoto;
    private TextView mTvTopMdName;
    private LinearLayout ll_more;

    /** 文章 model **/
    private ArticleModel articleModel;

    /** 服务中心 信息Model **/
    private ServiceInfoModel mServiceInfoModel;

    private String articleShowUrl;

    /**
     * Screen size from DeviceInfo, taken in onCreate. The height drives lazy image loading, the
     * top-offset calculation and the collapse check after a new post.
     */
    private int viewPortWidth;
    private int viewPortHeight;
    public CommonViewModel commonViewModel;
    private CommonDialog delDialog;
    private LinearLayoutManager linearLayoutManager;
    private PostViewModel viewModel;
    private ServiceCenterViewModel serviceCenterViewModel;
    private ArticleInfoViewModel articleInfoViewModel;
    private HeaderViewPager scrollableLayout;
    /**
     * Set in onCreate. onDestroy and logRendEndPage subtract it from the current time to log the
     * whole seconds spent on the page.
     */
    private long startTime;
    /**
     * Pair used by scrollToTag: lastPosition keeps the header offset from before the first jump to
     * the comments, so a second tap can scroll back. isShowComment stops later jumps from
     * overwriting that saved offset.
     */
    private boolean isShowComment = false;
    private int lastPosition = 0;
    /**
     * Stamped the first time showHtmlData runs and never reset. HIDE_LOAD compares against it and
     * hides the placeholder anyway once more than 5000 ms have passed.
     */
    private long hideLoadTime = 0;
    /** 分享数据对象 **/
    private ShareInfo shareInfo = new ShareInfo();
    private static final String log_page = "detail_page";
    /**
     * Post uuids already logged as topic_show. onViewAttached checks it, so re-attaching a row
     * while scrolling does not log that post again for this activity instance.
     */
    private List<String> logUuids = new ArrayList<>();
    private LinearLayout likeLayout;
    private TextView textLikeNum;
    private View endLine;
    private PostMorePopup morePopWindow;
    /**
     * Remembers which follow button started the current follow request. followMdaLog reads it to
     * log location 4 for the title-bar button and -1 for the in-content button.
     */
    private boolean isTopFollowMda = false;
    /**
     * The handler is created while the activity is constructed on the main thread, so messages and
     * posted Runnables run there. onDestroy clears its whole queue so that nothing touches views
     * after teardown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // showArticleData sends SHOW_HTML twice, now and 1000 ms later. showHtmlData
                // injects only while the WebView is still under 40 dp tall, so the second message
                // is a retry that does nothing once the first took effect.
                case SHOW_HTML:
                    showHtmlData();
                    break;
                case SET_LIMIT:
                    // Drops any other queued SET_LIMIT so that a burst of showTopLimit calls
                    // yields one offset recalculation.
                    removeMessages(SET_LIMIT);
                    showTopLimitDo();
                    break;
                // Sent only by refreshAllListAndTopLimt, 600 ms after the last reply insertion. A
                // run of insertions therefore ends in one full rebind and then a debounced
                // top-offset pass.
                case REFRESH_ALL:
                    ClickThrottle.markActionTime();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    showTopLimit();
                    break;
                // Polls every 500 ms. The placeholder is hidden once the WebView is taller than 40
                // dp, or once more than 5000 ms have passed since hideLoadTime. If the page never
                // grows, about ten polls run before the timeout branch wins.
                case HIDE_LOAD:
                    int viewHeight = DisplayUtils.dpToPx(context, 40);
                    DebugLog2.printToConsole(TAG, "准备隐藏进度条");
                    if (webView != null && webView.getHeight() > viewHeight) {
                        hideLoadAnim();
                        DebugLog2.printToConsole(TAG, "准备隐藏进度条1111");
                        return;
                    } else if (System.currentTimeMillis() - hideLoadTime > 5000) {
                        hideLoadAnim();
                        DebugLog2.printToConsole(TAG, "准备隐藏进度条2222");
                        return;
                    } else {
                        // Keeps polling. Returning from the two branches above ends the loop
                        // because nothing else re-sends HIDE_LOAD.
                        this.sendEmptyMessageDelayed(HIDE_LOAD, 500);
                        DebugLog2.printToConsole(TAG, "准备隐藏进度条333333");
                    }
                    break;
                // Retry sent by showAddBtn while an animation was running. It re-checks whether
                // the in-content follow button is still on screen and shows or hides the title-bar
                // author row to match.
                case TOP_CHANGE:
                    removeMessages(TOP_CHANGE);
                    if (mClMdFollow.getVisibility() == View.VISIBLE) {
                        Rect rect = new Rect();
                        // getLocalVisibleRect returns false when no part of the button is visible.
                        // In that case the title-bar copy of the author row must be shown instead.
                        boolean visibility = mLlFollow.getLocalVisibleRect(rect);
                        if (visibility) {
                            showAddBtn(false);
                        } else {
                            showAddBtn(true);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Sentinel rows built from bare view-type codes 410 and 416 and compared by identity.
     * showPostList always moves postNone to the end, and showNoCommend adds or removes postEmpty
     * depending on whether any real row exists.
     */
    private ContentItem postEmpty = new ContentItem(410);
    private ContentItem postNone = new ContentItem(416);
    /**
     * Adapter position of the post whose like request postListListener sent last.
     */
    private int likeIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_article_detail3);
        // Used by logArticleEnd as the reference line when measuring how far the article's end
        // line sits below the window.
        windowHeight = DisplayUtils.getWindowHeight(context);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        startTime = System.currentTimeMillis();

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        webView = (X5RichWebView) findViewById(R.id.web_view);

        endLine = findViewById(R.id.end_line);

        // Null-checked because the layout may not contain this view. Only its background is styled
        // here.
        View viewAll = findViewById(R.id.view_select_all);
        if (viewAll != null) {
            Drawable background = DrawableUtils.strokedRoundedColored(this, Color.parseColor("#FFD45E"), Color.parseColor("#FFD45E"), 0, 10);
            DrawableUtils.applyBackground(viewAll, background);
        }

        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        // INVISIBLE rather than GONE keeps the bar's space in the layout while hiding it from
        // youth and visitor users. articleObserver later sets its visibility again from the
        // article's comment flag.
        if (UserSession.isYouthOrVisitorMode()) {
            bottomBar.setVisibility(View.INVISIBLE);

            View layoutTab = findViewById(R.id.layoutTab);
            if (layoutTab != null) {
                layoutTab.setVisibility(View.GONE);
            }
        }


        textCommentNum = (TextView) findViewById(R.id.tv_comment);

        int amberGradientStart = Color.parseColor("#FFC400");
        int amberGradientEnd = Color.parseColor("#FFC769");
        Drawable roundedRect = DrawableUtils.roundedGradientDp(this, amberGradientStart, amberGradientEnd, 30, GradientDrawable.Orientation.BOTTOM_TOP);
        DrawableUtils.applyBackground(textCommentNum, roundedRect);

        errorDataView = (ErrorDataView) findViewById(R.id.error_view);
        // Retry from the error view: restarts the progress indicator and repeats the same article
        // request. The result arrives again through articleObserver.
        errorDataView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int type) {
                coolIndicator.start();
                loadArticleData(articleUuid);
            }
        });
        mainContent = findViewById(R.id.main_content);
        mClMdFollow = findViewById(R.id.cl_md_follow);
        mCivMdPhoto = findViewById(R.id.civ_md_photo);
        // The activity is the click listener for every view registered this way; onClick tells
        // them apart by view id.
        mCivMdPhoto.setOnClickListener(this);
        mTvMdName = findViewById(R.id.tv_md_name);
        mTvMdName.setOnClickListener(this);
        tvMdDate = findViewById(R.id.tv_date);
        tvMdDate.setOnClickListener(this);
        mLlFollow = (FollowButton) findViewById(R.id.ll_follow);
        mLlFollow.setOnClickListener(this);
        mLlTopFollow = (FollowButton) findViewById(R.id.ll_top_follow);
        mLlTopFollow.setOnClickListener(this);
        mCivTopMdPhoto = findViewById(R.id.civ_top_md_photo);
        mCivTopMdPhoto.setOnClickListener(this);
        mTvTopMdName = (TextView) findViewById(R.id.tv_top_md_name);
        mTvTopMdName.setOnClickListener(this);

        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        ll_more.setOnClickListener(this);

        likeImageView = (LikeView) findViewById(R.id.imgLike);
        likeImageView.setOnClickListener(this);
        likeSumView = (TextView) findViewById(R.id.tv_like);
        int colorStart = Color.parseColor("#FFC400");
        int colorEnd = Color.parseColor("#FFC769");
        Drawable drawable = DrawableUtils.roundedGradientDp(this, colorStart, colorEnd, 30, GradientDrawable.Orientation.BOTTOM_TOP);
        DrawableUtils.applyBackground(likeSumView, drawable);


        // 评论
        showCommentBtn = findViewById(R.id.img_comment);
        showCommentBtn.setOnClickListener(this);
        View postEdit = findViewById(R.id.view_bottom_edit);
        postEdit.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.imgShare);
        shareButton.setOnClickListener(this);
        layoutRecommend = (LinearLayout) findViewById(R.id.layout_recommend);
        labelRecommend = (TextView) findViewById(R.id.label_recommend);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tag_flow);

        coolIndicator = (CoolIndicator) findViewById(R.id.indicator);
        // The indicator runs from this point until hideLoadAnim or the error branch of
        // articleObserver calls complete().
        coolIndicator.setMax(100);

        coolIndicator.start();
        topHead = (LinearLayout) findViewById(R.id.topHead);
        likeLayout = (LinearLayout) findViewById(R.id.like_layout);
        imgLoad = (LoadDefaultView) findViewById(R.id.img_load);
        imgLoad.setVisibility(View.VISIBLE);
        imgLoad.setImageResource(R.drawable.bg_default_article_detial);
        topLayout = findViewById(R.id.top_layout);
        Drawable likeBg = DrawableUtils.strokedRoundedColored(context, Color.parseColor("#FFC336"), Color.parseColor("#FFC336"), 0, 30);
        DrawableUtils.applyBackground(likeLayout, likeBg);
        textLikeNum = findViewById(R.id.text_like_num);
        likeLayout.setOnClickListener(this);
        // Hidden, but still registered for clicks; onClick handles like_layout and imgLike the
        // same way.
        likeLayout.setVisibility(View.GONE);
        initWebView(webView);


        // recyler view
        pull = (PullToRefreshRecyclerView) findViewById(R.id.pull);
        // Overridden a few lines below with DISABLED. showPostList turns PULL_FROM_END back on
        // only after a full page of posts arrives.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);


        // Pull-up asks the controller for the next page, starting at loadedCount with pageSize
        // rows. The result comes back through controllerListener.onPostListRefreshed, which also
        // ends the refresh. Pull-down never stays active and just completes at once.
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 加载更多文章评论
                commentListController.sendArticleFirstReply(commentListController.loadedCount, commentListController.pageSize, articleUuid);
                LogManager.logEvent(context, "detail_page",
                        "up_refresh",
                         "-1",
                        LogFormatter.emptyLogRecord());
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshView.onRefreshComplete();
            }
        });
        recycleView = pull.getRefreshableView();

        // ViewModelProviders.of(this) scopes the view models to this activity. Each observer is
        // registered with the activity as lifecycle owner, so results are delivered on the main
        // thread only while it is started.
        articleInfoViewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);
        viewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        serviceCenterViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);

        articleInfoViewModel.getArticleInfoResults().observe(this, articleObserver);

        articleInfoViewModel.articleShareResults().observe(this, articleShareObserver);

        serviceCenterViewModel.getDetialResults().observe(this, infoObserver);

        serviceCenterViewModel.getFollowResults().observe(this, followObserver);

        /** 文章点赞结果监听 **/
        articleInfoViewModel.likeArticleResult().observe(this, likeArticleObserver);

        articleInfoViewModel.updateFavorResults().observe(this, updateFavourObserver);
        viewModel.postDeleteResult().observe(this, postDelObserver);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        commonViewModel.accusationArticleResults().observe(this, accusationObserver);
        viewModel.postAccusationResult().observe(this, postAccusationObserver);
        // Gives HeaderViewPager the inner RecyclerView so it can tell when the list can still
        // scroll before moving the header.
        scrollableLayout.setCurrentScrollableContainer(new PeopleItemView.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return recycleView;
            }
        });
        // Only the uuid is read from the intent. The URL used for rendering comes later from the
        // loaded ArticleModel.
        articleUuid = getIntent().getStringExtra("articleUuid");
        isScrollComment = getIntent().getBooleanExtra("isScrollComment", false);
        // Sentinel rows exist only for users allowed to see comments. In youth or visitor mode
        // datas starts empty.
        if (!UserSession.isYouthOrVisitorMode()) {
            datas.add(postNone);
            datas.add(postEmpty);
        }
        // The adapter keeps a reference to datas itself, so later edits to that list are seen
        // after the notify calls elsewhere.
        adapter = new ArticlePostAdapter(context, datas);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        adapter.setLogCallBack(logCallBack);
        adapter.setClickPostMoreListener(clickPostMoreListener);
        /** 加载文章数据 **/
        mClMdFollow.setVisibility(View.GONE);
        // Starts the article request. Rendering, the comment request and the service-info request
        // all happen later in articleObserver.
        loadArticleData(articleUuid);
        pull.setMode(PullToRefreshBase.Mode.DISABLED);
        // Element 0 is taken as the width and element 1 as the height.
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = size[0];
        viewPortHeight = size[1];

        // Never removed, so every layout pass of the header calls showTopLimit. That call
        // debounces the offset work to 500 ms after the last layout.
        scrollableLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DebugLog2.printToConsole(TAG, "头部测量监听:" + scrollableLayout.getMaxY() + " " + scrollableLayout.getHeight());
                showTopLimit();
            }
        });

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {


            @Override
            public void onScroll(int delt, int maxDelt) {
                // Runs on every scroll callback, before the 100 ms throttle below. This keeps the
                // title-bar author row and the reading-progress sample current even when lazy
                // loading is skipped.
                ClickThrottle.markActionTime();
                if (mClMdFollow.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    boolean visibility = mLlFollow.getLocalVisibleRect(rect);
                    if (visibility) {
                        showAddBtn(false);
                    } else {
                        showAddBtn(true);
                    }
                }
                // Each scroll updates readPercent and maxReadPercent from the current screen
                // position of the end line.
                logArticleEnd();
                // Lazy image loading is throttled to at most once per 100 ms by ClickThrottle.
                if (!ClickThrottle.isClickAllowed(100)) {
                    return;
                }
                DebugLog2.printToConsole(TAG, "滑动onScroll:" + delt + " " + maxDelt);
                if (isLazyLoadPhoto) {//设置延迟加载

                    // delt is the header's scroll offset in this callback, and viewPortHeight
                    // bounds the window in which images get loaded.
                    webView.lazyLoadImages(delt, viewPortHeight);
                }

            }


        });
        // Must run before the three adapter calls below, since getItemListener and
        // getExposureListener are called on commentListController, which is null until now.
        initReplyController();
        adapter.setOnPostListListener(postListListener);
        adapter.setReplyCommentListener(commentListController.getItemListener());
        adapter.setCommentLogListener(commentListController.getExposureListener());

        // After 500 ms, when the main content has a measured height, the pull list is given that
        // exact height so it fills the pane under the collapsing header.
        mainContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                int viewHeight = mainContent.getHeight();
                ViewGroup.LayoutParams layoutParams = pull.getLayoutParams();
                layoutParams.height = viewHeight;
                DebugLog2.printToConsole(TAG, "填充pull高度:" + viewHeight);
                pull.setLayoutParams(layoutParams);
            }
        }, 500);

        // The isRegistered guard stops a second registration for this instance. onDestroy
        // unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shows (true) or hides (false) the title-bar author row with a 200 ms animation. If an
     * animation is still running, the decision is retried through TOP_CHANGE after 100 ms. A call
     * that asks for the state the row is already in does nothing.
     */
    public void showAddBtn(boolean mustShow) {
        if (isAnim) {
            handler.removeMessages(TOP_CHANGE);
            handler.sendEmptyMessageDelayed(TOP_CHANGE, 100);
            return;
        }
        if (mustShow && topLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!mustShow && topLayout.getVisibility() == View.GONE) {
            return;
        }
        this.topLayout.clearAnimation();
        // Cleared only by showListener or hideListener when the animation ends, so a cancelled
        // animation that never reports its end would leave later calls retrying.
        isAnim = true;
        if (mustShow) {
            Animation bottomAnim = AnimUtils.showAnimation(200);
            this.topLayout.startAnimation(bottomAnim);
            bottomAnim.setAnimationListener(showListener);
            // Made visible at once so the enter animation can be seen. The hide path sets GONE
            // only in hideListener, once the exit animation has finished.
            this.topLayout.setVisibility(View.VISIBLE);
            DebugLog2.printToConsole(TAG, "显示111");
        } else {
            Animation bottomAnim = AnimUtils.hideAnimation(200);
            this.topLayout.startAnimation(bottomAnim);
            bottomAnim.setAnimationListener(hideListener);
            DebugLog2.printToConsole(TAG, "隐藏222");
        }
    }

    /**
     * Ends a hide: releases the animation lock and only now removes the row from the layout.
     */
    public AnimationEndListener hideListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            isAnim = false;
            topLayout.setVisibility(View.GONE);
        }
    };
    /**
     * Ends a show: only the animation lock needs clearing because the row was made visible when
     * the animation started.
     */
    public AnimationEndListener showListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            isAnim = false;
        }
    };

    /**
     * 显示底部评论栏
     *
     * @param b
     */
    private void setShowCommend(boolean b) {
        // The caller in articleObserver also sets bottomBar visibility directly after calling
        // this, so both paths end in the same state.
        if (b) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示推荐文章
     */
    private void setRecommend() {
        // Inflates one row per similar article into layoutRecommend and logs an article_show event
        // per row. Any exception while building rows is swallowed, which leaves the rows added so
        // far in place.
        if (articleModel == null) {
            return;
        }
        try {
            ArrayList<ArticleTag> redult = articleModel.getSimilarList();

            // With no similar articles the label is hidden and nothing is added.
            if (redult == null || redult.size() < 1) {
                labelRecommend.setVisibility(View.GONE);
                return;
            }
            DebugLog2.logErrorTag("tag", redult.toString());
            labelRecommend.setVisibility(View.VISIBLE);

            // i and j both become the 1-based row number. The view tag keeps i - 1, and the click
            // handler logs pos + 1. For three articles the tags are 0, 1 and 2 and the logged
            // positions are 1, 2 and 3.
            int i = 0;
            for (final ArticleTag item : redult) {
                int j = ++i;
                final String newAcitonItemUuid = item.getUuid();
                View view = getLayoutInflater().inflate(R.layout.list_item_article, null);
                view.setBackgroundResource(R.drawable.bg_selector);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                TextView tv_comment = (TextView) view.findViewById(R.id.tv_comment);
                RatioImageView image = (RatioImageView) view.findViewById(R.id.iv);

                tv_title.setText(item.getTitle());

                tv_comment.setText(FileSizeFormatter.formatTime(item.getCommentQty()));

                if (item.getThumb() != null && item.getThumb().length > 0) {
                    ImageLoaderHelper.getInstance().loadImage(context, image, item.getThumb()[0]);
                }
                View lineView = view.findViewById(R.id.separate_line_view);
                if (lineView != null) {
                    // Only the last row (i equal to the list size) gets a white separator.
                    if (i == redult.size()) {
                        lineView.setBackgroundColor(Color.WHITE);
                    }
                }
                // The position is stored on the view and read back in onClick rather than
                // captured, so the listener stays the same for every row.
                view.setTag(R.id.tag_data, i - 1);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag(R.id.tag_data);
                        String click = LogFormatter.joinObjects6(newAcitonItemUuid, -1, -1, -1, articleUuid, -1);
                        String location = LogManager.joinSixDefault(-1, -1, pos + 1, 2, -1, -1);
                        LogManager.logEvent(context, "detail_page", "article_click",
                                click,
                                location);

                        // This local shadows the field, so the current page's model is not
                        // touched. It carries only the fields the router needs to open the tapped
                        // article.
                        ArticleModel articleModel = new ArticleModel();
                        articleModel.setRedirectType(item.getRedirectType());
                        articleModel.setUuid(item.getUuid());
                        articleModel.setShowUrl(item.getShowUrl());
                        articleModel.setVodUuid(item.getVodUuid());
                        JumpRouter.openArticleDefault(context, articleModel);

                    }
                });

                layoutRecommend.addView(view);
                String click = LogFormatter.joinObjects6(item.getUuid(), -1, -1, -1, articleUuid, -1);
                String location = LogFormatter.joinObjectsWithDefaults(-1, -1, j, -1, -1, -1);
                LogManager.logEvent(context, "detail_page", "article_show",
                        click,
                        location);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Result is delivered to articleObserver. The same method is reused by the error view's retry
     * callback.
     */
    private void loadArticleData(String uuid) {
        GetArticleInfoParam param = new GetArticleInfoParam();
        param.setUuid(uuid);
        param.setSimilarArticle(3);
        param.setIsReadArticle(1);
        articleInfoViewModel.getArticleInfo(param);
    }

    /**
     * Logs the read event with whole seconds (for example 65400 ms gives 65), then article_read
     * with the best reading percentage. It then stops handler work and tears down the WebView and
     * the audio player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        long endTime = System.currentTimeMillis();
        long readTime = endTime - startTime;
        String newStr = "read";
        String clickAuto = articleUuid + "," + 0 + "," + readTime / 1000;
        String location = "-1";
        LogManager.logClick(this, log_page, newStr, clickAuto, location);
        // 移除事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Uses maxReadPercent, so the highest progress reached during the visit is logged, not
        // where the user stopped.
        logRendEndPage();
        handler.removeMessages(SHOW_HTML);
        handler.removeMessages(REFRESH_ALL);
        // Clients are removed and JavaScript switched off before destroy, so page callbacks stop
        // during teardown. Nulling the field makes showHtmlData return early for any message still
        // in flight.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        //清除所有任务和回调。
        handler.removeCallbacksAndMessages(null);
        // AudioPlayer is a shared singleton, so stopping it here also stops playback started from
        // this page's post list.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    /**
     * 文章详情页-点击右上角
     */
    private void showMore() {
        // Ignores rapid repeat taps and does nothing until the article has loaded, since the
        // dialog needs its collection state.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }

        if (articleModel == null) {
            return;
        }
        String click = LogManager.joinSixDefault(-1, -1, -1, -1, -1, -1);
        LogManager.logClick(context, "detail_page", "more_click", "-1", click);

        // The dialog and its listener are created once and reused. Share, collect and report all
        // read the current fields when they run, not values captured here.
        if (moreMenuDialog == null) {
            moreMenuDialog = new MoreMenuDialog();
            moreMenuDialog.setListener(new MoreMenuDialog.MoreMenuListener() {
                @Override
                public void onShare() {
                    if (UserSession.isYouthOrVisitorMode()) {
                        ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                        return;
                    }
                    String click = LogManager.joinSixDefault(4, -1, -1, -1, -1, -1);
                    LogManager.logClick(context, log_page, "article_share_btn", articleUuid, click);
                    // Location id 4 marks a share started from this menu. shareResultLog reads
                    // sharePosId when the result comes back; the bottom share button sets 6.
                    sharePosId = 4;
                    share();
                }

                @Override
                public void onCollect() {
                    if (UserSession.isYouthOrVisitorMode()) {
                        ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                        return;
                    }
                    sendFavor();

                }

                @Override
                public void onReport() {
                    clickAccusation();
                }

                @Override
                public void onCancel() {
                    LogManager.logEvent(context, "detail_page",
                            "close_more",
                         "-1",
                            LogFormatter.emptyLogRecord());
                }
            });

        }
        moreMenuDialog.setShowShare(true);
        // Refreshed on every show, because updateFavourObserver changes the model's collection
        // flag after each request.
        moreMenuDialog.setCollection(articleModel.isCollection());
        moreMenuDialog.show(getSupportFragmentManager());


    }

    /**
     * Requires login. The request carries only the article uuid and the collection type, the same
     * in both cases. updateFavourObserver then takes the new state from the response and writes it
     * into articleModel.
     */
    private void sendFavor() {
        if (!UserSession.isLoggedIn()) {
            toLoginActivity();
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (articleModel.isCollection()) {
            // 取消收藏
            params.put("文章标题", articleModel.getTitle());
        } else {
            params.put("文章标题", articleModel.getTitle());
        }

        UpdateFavorParam param = new UpdateFavorParam();
        param.setUuid(articleModel.getUuid());
        param.setCollectionTypeEnum("0");
        articleInfoViewModel.updateFavor(param);
    }

    /**
     * Hands the article and the prepared shareInfo to ShareManager. Result code 0 is logged as
     * success (1) and code 1 as failure (0). Other codes are not logged.
     */
    private void share() {
        ShareManager.getInstance().shareArticle(NewArticleDetailActivity.this, articleInfoViewModel, articleModel, shareInfo, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult result) {
                int code = result.getResultCode();
                switch (code) {
                    case 0: {
                        shareResultLog(1, result);
                        break;
                    }
                    case 1: {
                        shareResultLog(0, result);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 初始化分享控件
     */
    private void initShareInfo() {
        // Fills shareInfo from the article with fallbacks. The share URL falls back to a URL built
        // from the uuid, the icon falls back to the first thumbnail and the title to the article
        // title. A subtitle is set only when one exists.
        if (articleModel == null) {
            return;
        }
        String shareUrl;
        if (StringUtils2.isNullOrEmpty(articleModel.getShareUrl())) {
            shareUrl = "https://share.app.example/web/drama/" + articleModel.getUuid() + ".html";
        } else {
            DebugLog2.logErrorTag("shareUrl", articleModel.getShareUrl());
            shareUrl = articleModel.getShareUrl();
        }

        shareInfo.setShareURL(shareUrl);
        String iconUrl = null;
        String[] thumb = articleModel.getThumb();
        if (!StringUtils2.isNullOrEmpty(articleModel.getShareIcon())) {
            iconUrl = articleModel.getShareIcon();
            shareInfo.setIcon(iconUrl);
        } else {
            if (thumb != null && thumb.length > 0) {
                iconUrl = thumb[0];
                shareInfo.setIcon(iconUrl);
            }
        }
        String title;
        if (StringUtils2.isNullOrEmpty(articleModel.getShareTitle())) {
            title = articleModel.getTitle();
            shareInfo.setTitle(title);
        } else {
            title = articleModel.getShareTitle();
            shareInfo.setTitle(title);
        }


        if (!StringUtils2.isNullOrEmpty(articleModel.getShareDescript())) {
            String subtitle = articleModel.getShareDescript();
            shareInfo.setSubTitle(subtitle);
        }
    }

    /**
     * Configures the WebView for article pages and connects the JS bridge. JavaScript, DOM storage
     * and file access are turned on, and zoom controls and scroll bars are turned off.
     */
    private void initWebView(final X5RichWebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = webView.getSettings();
        String userAgentString = settings.getUserAgentString();
        // A marker is appended to the existing user agent rather than replacing it, so pages can
        // tell they run inside this app.
        settings.setUserAgentString(userAgentString + ";MddAndroid");
        // Lets secure pages load insecure sub-resources in the platform's compatibility mode.
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(0);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // One bridge serves both callback interfaces and is exposed to page scripts under the name
        // app. Most JsCallBack methods are left empty on this page.
        final JsBridge bridge = new JsBridge(context, webView);
        bridge.setCallBack(new JsBridge.JsCallBack() {
            @Override
            public void onPay(GoodsPayInfo price) {

            }

            @Override
            public void onWebPageReady() {

            }

            @Override
            public void onVideoStartPlay() {
                // 500 ms after a video starts, the WebView's current height is pinned as its
                // layout height, so the page keeps its size during playback.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 固定webview大小
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                        params.height = webView.getHeight();
                        DebugLog2.printToConsole(TAG, "固定webview的大小" + params.height);
                        webView.setLayoutParams(params);
                    }
                }, 500);
            }

            @Override
            public void onBackgroundImage(String url) {

            }

            @Override
            public void onCalendar(NoticeItem noticeItem) {

            }

            @Override
            public void onGoBack(String nextUrl) {

            }


            @Override
            public void onBridgeRequest(BridgeCallData bridgeCallData) {

            }
        });
        // A tapped image opens the previewer with only that one URL, at index 0.
        bridge.setClickImageCallBack(new JsBridge.ClickImageCallBack() {
            @Override
            public void onImageClick(String url) {
                List<String> mImagesUrl = new ArrayList<>();
                mImagesUrl.add(url);
                if (mImagesUrl.isEmpty()) return;

                ImagePreview.ImagePreviewBuilder builder = new ImagePreview.ImagePreviewBuilder(context);
                builder.setImageCount(mImagesUrl.size()).setShowIndicator(true).setImages(mImagesUrl).setCurrentIndex(0).show();
            }
        });
        // Page scripts reach the bridge as window.app.
        webView.addJavascriptInterface(bridge, "app");

        // After the WebView finishes drawing, mddReady is sent to the page with os set to 1.
        webView.setDf(new X5WebView.OnDrawListener() {
            @Override
            public void onDrawFinished() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("os", 1);
                } catch (JSONException e) {
                }

                bridge.callBackToJs("mddReady", obj);
            }
        });
    }

    /**
     * 文章页-分享结果
     *
     * @param type        分享结果
     * @param shareResult ShareResult
     */
    private void shareResultLog(int type, ShareResult shareResult) {
        // Only results with platform type 0 are logged; everything else returns here.
        if (shareResult.getSharePlatformType() != 0) {
            return;
        }

        // The share media reported by the result is turned into a log prefix by
        // ShareManager.getPlatformPrefix.
        com.umeng.socialize.bean.SHARE_MEDIA shareType = shareResult.getmSHARE_media();
        String params = String.format("%s,%s,%s",
                articleUuid,
                ShareManager.getPlatformPrefix(shareType),
                type);
        // sharePosId records where the share began: 4 from the more menu, 6 from the bottom
        // button.
        String location = LogFormatter.joinObjectsWithDefaults(sharePosId, -1, -1, -1, -1, -1);
        LogManager.logEvent(context, "detail_page", "article_share", params, location);
    }

    // 显示文章数据
    private void showArticleData(ArticleModel item) {
        // Two render modes. With no show URL, the native title, time, service row and
        // recommendations are filled in and the HTML content is injected through SHOW_HTML. With a
        // show URL, the WebView loads that URL and the native header stays hidden.
        if (item == null) {
            return;
        }
        DebugLog2.printToConsole(TAG, "标签:" + item.getTag());
        // Kept in a field because the branch below checks it again after the shared setup.
        articleShowUrl = item.getShowUrl();
        if (TextUtils.isEmpty(item.getShowUrl())) {
            // Only the native mode asks for service info, so the author row stays hidden for URL
            // articles.
            getServiceInfo(item.getServiceUuid());
            setRecommend();
            tvTitle.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle()); //标题

            Date date = DateTextUtils.parseDateTimeSafe(item.getPublishTime()); //发布时间
            String fixDateTime = DateTextUtils.formatDateTime(date);
            tvTime.setText(fixDateTime);
        }
// 初始化分享对象
        initShareInfo();

        // The count bubble is hidden at zero. The formatted text is set either way, so it is
        // correct when a later update shows the bubble.
        if (item.getCommentQty() == 0) {
            textCommentNum.setVisibility(View.GONE);
        } else {
            textCommentNum.setVisibility(View.VISIBLE);
        }
        textCommentNum.setText(FileSizeFormatter.formatTime(item.getCommentQty()));


        // 点赞
        updateLikeView();
        String html = item.getContent();
        DebugLog2.printToConsole(TAG, html);
        // In URL mode newHtml is never set. SHOW_HTML is still sent so that showHtmlData starts
        // the HIDE_LOAD poll that removes the placeholder.
        if (!TextUtils.isEmpty(articleShowUrl)) {

            webView.loadUrl(articleShowUrl);
            // The URL is also passed to JSHookAop.loadUrl along with the WebView itself.
            JSHookAop.loadUrl(webView, articleShowUrl);
            // Reading progress is sampled at 800 ms and 2000 ms after rendering starts, so a short
            // article that fits on screen is measured even if the user never scrolls.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logArticleEnd();
                }
            }, 800);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logArticleEnd();
                }
            }, 2000);
            handler.sendEmptyMessage(SHOW_HTML);
            handler.sendEmptyMessageDelayed(SHOW_HTML, 1000);

            return;

        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logArticleEnd();
                }
            }, 800);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logArticleEnd();
                }
            }, 2000);
        }
        // Stored for showHtmlData, which injects it when the handler runs SHOW_HTML.
        newHtml = html;
        handler.sendEmptyMessage(SHOW_HTML);
        handler.sendEmptyMessageDelayed(SHOW_HTML, 1000);
    }

    /**
     * 显示标签信息
     */

    private void showTagFlow() {
        // Shows the article's comma-separated tags in tagFlowLayout. Tapping a tag opens search
        // for it and logs the tag, the article uuid and the tapped position.
        if (articleModel == null) {
            return;
        }
        // 获取标签数据 显示在tag页面
        String tag = articleModel.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        final List<String> tags = new ArrayList<>();
        // For example "a,b" gives two chips. The adapter is built only the first time this runs.
        String[] tagSplit = tag.split(",");

        if (tagSplit == null || tagSplit.length == 0) {
            return;
        }

        tags.addAll(Arrays.asList(tagSplit));

        if(tagBaseAdapter==null){
            tagBaseAdapter= new StringTagAdapter(context, tags);
        }
        tagFlowLayout.setAdapter(tagBaseAdapter);
        tagFlowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DebugLog2.printToConsole("tag", "点击 tag");
            }
        });
        tagFlowLayout.setItemClickListener(new TagFlowLayout.ItemClickListener() {
            @Override
            public void onItemClick(TagFlowLayout parent, int position) {
                // Tag search is blocked in youth or visitor mode with the standard toast.
                if (UserSession.isYouthOrVisitorMode()) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                    return;
                }
                DebugLog2.printToConsole("tag", "click " + position);

                // The tapped position indexes the captured tags list, the same list the adapter
                // was built from on the first call.
                SearchActivity.startSearchByKeywordAndTypeOnAnimType(context, tags.get(position), 0, 2);

                String log = String.format("%s,%s,%s",
                        tags.get(position),
                        articleUuid,
                        position);
                String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, -1, -1, 3, -1);
                LogManager.logEvent(context, "detail_page", "article_tag_click", log, loc);
            }
        });
    }

    /**
     * Location id of the share entry point, set just around share() and read in shareResultLog.
     */
    private int sharePosId;

    /**
     * Logs article_read with the article uuid, whole seconds since onCreate and maxReadPercent.
     */
    private void logRendEndPage() {

        long endTime = System.currentTimeMillis();
        String eventName = "article_read";
        String click = LogFormatter.joinObjects4(articleUuid, 0, (endTime - startTime) / 1000, maxReadPercent);
        String location = LogFormatter.joinObjectsWithDefaults(-1, -1, -1, -1, -1, -1);

        LogManager.logEvent(context, "detail_page", eventName,
                click, location);
    }

    @Override
    public void onClick(View v) {

        // Most branches below first refuse youth or visitor users with a toast. Follow, comment
        // and like also need a login, checked either here or in the called method.
        if (v.getId() == R.id.iv_back) {
            this.onBackPressed();
        } else if (v.getId() == R.id.img_comment) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }

            String click = LogManager.joinSixDefault(6, -1, -1, -1, -1, -1);
            LogManager.logEvent(context, log_page, "article_com_btn_click", articleUuid, click);
            // The comment button toggles between the comment list and the previous reading
            // position; see scrollToTag.
            scrollToTag();

        } else if (v.getId() == R.id.view_bottom_edit) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }
            String location = LogFormatter.joinObjectsWithDefaults(6, -1, -1, -1, -1, -1);
            LogManager.logEvent(context, log_page, "topic_com_btn_click", articleUuid, location);

            // 评论编辑
            if (!UserSession.isLoggedIn()) {
                toLoginActivity();
                return;
            }
            // Opens the comment editor for a top-level comment on the article, passing false. The
            // controller's own reply callbacks pass true.
            commentListController.showCommentPopup(recycleView, false, articleUuid);
        } else if (v.getId() == R.id.like_layout || v.getId() == R.id.imgLike) {
            // 点赞
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }
            // clickLike does its own throttle, login and null checks.
            clickLike();
        } else if (v.getId() == R.id.imgShare) {
            // 分享
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }
            // ShareManager does the actual sharing; this button's location id is 6.
            share();
            sharePosId = 6;
            String share = LogManager.joinSixDefault(6, -1, -1, -1, -1, -1);
            LogManager.logClick(context, log_page, "article_share_btn", articleUuid, share);

        } else if (v.getId() == R.id.ll_more) {
            showMore();
        } else if (v.getId() == R.id.ll_top_follow) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }
            // Set before toFollow so that followMdaLog, run when the result arrives, knows which
            // button started it.
            isTopFollowMda = true;
            toFollow();
        } else if (v.getId() == R.id.ll_follow) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }
            isTopFollowMda = false;
            toFollow();
        } else if (v.getId() == R.id.tv_md_name || v.getId() == R.id.civ_md_photo || v.getId() == R.id.tv_date) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }
            // Requires loaded service info only for the log line. Navigation itself uses the
            // article model's service uuid and name.
            if (mServiceInfoModel == null) {
                return;
            }
            String eventValue = LogFormatter.joinObjects3(mServiceInfoModel.getUuid(), mServiceInfoModel.getServiceType(), -1);
            String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, -1, "-1", -1, -1);
            LogManager.logEvent(context, "detail_page", "mda_click",
                    eventValue, loc);

            PeopleHomeActivity.startIntent(context, articleModel.getServiceUuid(), articleModel.getServiceName());
        } else if (v.getId() == R.id.tv_top_md_name || v.getId() == R.id.civ_top_md_photo) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }
            if (mServiceInfoModel == null) {
                return;
            }
            String eventValue = LogFormatter.joinObjects3(mServiceInfoModel.getUuid(), mServiceInfoModel.getServiceType(), -1);
            // Same navigation as the in-content author row, but logged with location 4.
            String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, -1, "4", -1, -1);
            LogManager.logEvent(context, "detail_page", "mda_click",
                    eventValue, loc);

            PeopleHomeActivity.startIntent(context, articleModel.getServiceUuid(), articleModel.getServiceName());
        }
    }

    /**
     * Toggles between the comments and the reading position, at most once per 500 ms. Below maxY
     * it saves the offset (only on the first jump) and animates up to maxY over 250 ms. At exactly
     * maxY it animates back to the saved offset. Example: at 300 with maxY 900 the header goes 300
     * to 900, and the next tap goes 900 to 300. Offsets above maxY are ignored.
     */
    private void scrollToTag() {
        if (!ClickThrottle.isClickAllowed(500)) {
            return;
        }
        int currentPosition = scrollableLayout.getmCurY();

        int maxY = scrollableLayout.getMaxY();
        DebugLog2.printToConsole("NewArticleDetailActivity", "判断位置:" + currentPosition + "  " + scrollableLayout.getMaxY());
        if (currentPosition < maxY) {
            // Only the first jump saves the position, so repeated jumps while at the comments keep
            // the original reading position.
            if (!isShowComment) {
                lastPosition = scrollableLayout.getmCurY();
                isShowComment = true;
            }
            // The listener is added right after start(); each update moves the header to the
            // animated value.
            final ValueAnimator temp = ValueAnimator.ofInt(scrollableLayout.getmCurY(), scrollableLayout.getMaxY());
            temp.setDuration(250);
            temp.start();
            temp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollableLayout.scrollToY((Integer) temp.getAnimatedValue());
                }
            });
        } else if (currentPosition == maxY) {

            // Cleared so that the next downward jump records a new starting point.
            isShowComment = false;
            final ValueAnimator temp = ValueAnimator.ofInt(scrollableLayout.getMaxY(), lastPosition);
            temp.setDuration(250);
            temp.start();
            temp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollableLayout.scrollToY((Integer) temp.getAnimatedValue());
                }
            });

        }

    }

    /**
     * 关注
     */
    private void toFollow() {
        // Shows the login dialog when logged out. An already-followed service returns early, so
        // this path never unfollows.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context);
            return;
        }
        if (mServiceInfoModel != null && mServiceInfoModel.getIsFollow() == 1) {
            //已经关注过
            return;
        }
        // Uses the article's service uuid. The result is delivered to followObserver.
        FollowServiceParam param = new FollowServiceParam(articleModel.getServiceUuid());
        serviceCenterViewModel.setFollowParam(param);
    }

    /**
     * 获取服务中心信息
     */
    public void getServiceInfo(String serviceUuid) {
        // An empty uuid sends no request, so infoObserver never runs and the author row stays
        // hidden.
        if (!TextUtils.isEmpty(serviceUuid)) {
            serviceCenterViewModel.setServiceInfo(new GetServiceInfoParam(serviceUuid));
        }
    }


    /**
     * 文章分享的观察者
     */
    public Observer<Resource<ArticleShareModel>> articleShareObserver = new Observer<Resource<ArticleShareModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ArticleShareModel> resource) {
        }
    };


    /**
     * 文章的观察者
     */
    public Observer<Resource<ArticleModel>> articleObserver = new Observer<Resource<ArticleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ArticleModel> resource) {

            String message = resource.message;

            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (resource.data != null) {
                    /** 已经成功获取了数据 **/
                    articleModel = resource.data;
                    // Youth or visitor mode forces the comment flag to 0 before it is read below,
                    // so those users never load or see comments.
                    if (UserSession.isYouthOrVisitorMode()) {
                        resource.data.setShowComment(0);
                    }
                    if (resource.data.getShowComment() == 1) {
                        // 第一次获取文章的评论
                        commentListController.loadedCount = 0;
                        // First page of posts: the offset is reset to 0 so that showPostList
                        // clears datas when the page arrives.
                        commentListController.sendArticleFirstReply(commentListController.loadedCount,
                                commentListController.pageSize,
                                articleUuid);
                        setShowCommend(true);
                        bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        // 关闭评论
                        setShowCommend(false);
                        // With comments off no post page arrives, so the header offset is
                        // recomputed here instead.
                        showTopLimit();
                        bottomBar.setVisibility(View.GONE);
                    }

                    // Render runs after the comment request is sent, and tags are drawn after the
                    // article body.
                    showArticleData(resource.data);
                    showTagFlow();
                } else {
                    // SUCCESS with no data leaves the indicator running and the placeholder
                    // visible; only a toast is shown.
                    toastShort(context, "文章不存在或已被删除");
                }

            } else if (status == Status.ERROR) {
                // On failure the loading state is dropped and the error view is shown in state 2.
                // Its retry callback repeats the request.
                coolIndicator.complete();
                imgLoad.setVisibility(View.GONE);
                toastShort(context, message);
                errorDataView.setVisibility(View.VISIBLE);
                errorDataView.showContent();
                errorDataView.applyStatus(2);
            }
        }
    };

    /**
     * 服务中心信息的观察者
     */
    public Observer<Resource<ServiceInfoModel>> infoObserver = new Observer<Resource<ServiceInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ServiceInfoModel> resource) {

            Status status = resource.status;
            if (status == Status.SUCCESS) {
                mServiceInfoModel = resource.data;
                if (mServiceInfoModel != null) {
                    if (TextUtils.isEmpty(mServiceInfoModel.getName()) && TextUtils.isEmpty(mServiceInfoModel.getHeadImage())) {

                        mClMdFollow.setVisibility(View.GONE);
                        mCivTopMdPhoto.setVisibility(View.GONE);
                        mTvTopMdName.setVisibility(View.GONE);
                        mLlTopFollow.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                    } else {
                        mClMdFollow.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        // Falls back to the current time if the article is not loaded.
                        Date date = articleModel == null ?
                                new Date() : DateTextUtils.parseDateTimeSafe(articleModel.getPublishTime()); //发布时间
                        String fixDateTime = DateTextUtils.formatDateTime(date);
                        tvMdDate.setText(fixDateTime);
                        /** 加载用户头像 **/
                        SvgaImageCache.getInstance().loadDefaultLogo(context, mCivMdPhoto, mServiceInfoModel.getHeadImage());
                        // The same avatar goes to both the in-content row and the title-bar row,
                        // so they always match.
                        SvgaImageCache.getInstance().loadDefaultLogo(context, mCivTopMdPhoto, mServiceInfoModel.getHeadImage());
                        /** 加载用户名 **/
                        mTvMdName.setText(mServiceInfoModel.getName());
                        mTvTopMdName.setText(mServiceInfoModel.getName());
                        // A follow flag of 1 means followed; both buttons are restyled together.
                        changeFollowStyle(mServiceInfoModel.getIsFollow() == 1);
                        // 服务中心大 V 展示 logs 数据
                        String click = LogFormatter.joinObjects3(mServiceInfoModel.getUuid(), mServiceInfoModel.getServiceType(), -1);
                        String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, -1, "-1", -1, -1);
                        LogManager.logEvent(context, "detail_page",
                                "mda_show", click, loc);
                    }
                }

            }
        }
    };

    /**
     * Handles the follow result. On success it shows a toast only when the result is followed,
     * logs the outcome and broadcasts the new state with PairLabelEvent. That event also reaches
     * this activity's own followEvent, which updates mServiceInfoModel.
     */
    public Observer<Resource<FollowServiceResultModel>> followObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> resource) {

            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (resource.data != null) {
                    String spaceUserUid = resource.data.getServiceUuid();
                    int followStatusModel = resource.data.getIsFollow();
                    // A follow flag of 1 means the request ended followed. Anything else is logged
                    // as an unfollow.
                    if (followStatusModel == 1) {
                        //表示关注成功
                        toastShort(context, context.getString(R.string.follow_success_tips));
                        followMdaLog(1, 1);
                    } else {
                        //表示取消关注
                        followMdaLog(1, 0);
                    }
                    //发送通知 关注和取消关注
                    PairLabelEvent.post(resource.data.getServiceUuid(), followStatusModel, resource.data.getFollowNum());

                    // Restyled from the response, whatever state it reports.
                    changeFollowStyle(resource.data.isFollow());
                }
                // Returns so that the failure checks below apply only to non-success statuses.
                return;
            }

            //检查token
            if (status == Status.TOKEN_EXPIRED) {
                // Token expiry sends the user to login. Both failure paths log result 0 with the
                // follow event name.
                toLoginActivity();
                followMdaLog(0, 1);
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(context, resource.message);
                followMdaLog(0, 1);
            }
        }
    };

    /**
     * result is the outcome, 1 or 0. isTop chooses the event name, c_mda_follow for 0 and
     * mda_follow otherwise. The location comes from isTopFollowMda, 4 or -1. Nothing is logged
     * before service info has loaded.
     */
    private void followMdaLog(int result, int isTop) {
        if (mServiceInfoModel == null) {
            return;
        }
        String uuid = mServiceInfoModel.getUuid();
        String followClick = LogFormatter.joinObjects2(uuid, result);
        String eventType = (isTop == 0) ? "c_mda_follow" : "mda_follow";
        int local = -1;
        if (isTopFollowMda) {
            local = 4;
        } else {
            local = -1;
        }
        String location = LogFormatter.joinObjectsWithDefaults(-1, -1, -1, local, -1, -1);

        LogManager.logEvent(context,
                log_page,
                eventType,
                followClick,
                location);

    }

    /**
     * Window height from DisplayUtils, read by logArticleEnd.
     */
    private int windowHeight = 0;

    /**
     * 更新点赞数并发送点赞状态事件
     */
    private void updateArticleInfoView() {
        // Called after isLike has been set from the server, so the local count moves one step in
        // that direction. For example 10 becomes 11 after a like. A TextFlagHolder with the uuid
        // and the new state is then broadcast for other screens.
        if (articleModel.isLike()) {
            articleModel.setLikeQty(articleModel.getLikeQty() + 1);
        } else {
            articleModel.setLikeQty(articleModel.getLikeQty() - 1);
        }

        TextFlagHolder flagHolder = new TextFlagHolder();
        flagHolder.text = articleModel.getUuid();
        flagHolder.enabled = articleModel.isLike();
        EventBus.getDefault().post(flagHolder);
    }

    /**
     * Redraws the like icon and counts from articleModel alone. This is why the error path of
     * likeArticleObserver can use it to undo the optimistic display from clickLike.
     */
    private void updateLikeView() {
        if (articleModel.isLike()) {
            likeImageView.showLikeIconDefault(true);
        } else {
            likeImageView.showLikeIconDefault(false);
        }
        String human = FileSizeFormatter.formatTime(articleModel.getLikeQty());
        // At zero the bubble is hidden, but the text is still updated for when it reappears.
        if (articleModel.getLikeQty() == 0) {
            likeSumView.setVisibility(View.GONE);
        } else {
            likeSumView.setVisibility(View.VISIBLE);
        }
        likeSumView.setText(human);
        // The like-count row gets the same formatted number plus a suffix.
        textLikeNum.setText(human + "人喜欢");
    }

    /**
     * Handles the like response. Both branches turn clicks back on after clickLike turned them
     * off.
     */
    public Observer<Resource<LikeArticleModel>> likeArticleObserver = new Observer<Resource<LikeArticleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeArticleModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                likeImageView.setClickable(true);
                LikeArticleModel likeArticleModel = resource.data;

                if (likeArticleModel == null) {
                    return;
                }
                // The server's like status wins over the optimistic display from clickLike.
                articleModel.setLike(likeArticleModel.isLikeStatus());
                updateArticleInfoView();
                // likeNum is set from the server count, separately from likeQty, which
                // updateArticleInfoView adjusted.
                articleModel.setLikeNum(likeArticleModel.getLikeQty());
                if (likeArticleModel.isLikeStatus()) {
                    likeArticleLog(1, 1);
                } else {
                    likeArticleLog(0, 1);
                }
                // Broadcast with this activity's hashCode as sender tag, so receivers can tell
                // where the change came from.
                DownloadStateEvent.post(articleUuid,
                        likeArticleModel.isLikeStatus(),
                        likeArticleModel.getLikeQty(), String.valueOf(hashCode()));
            } else if (status == Status.ERROR) {
                likeImageView.setClickable(true);
                // The model was not changed on error, so redrawing from it undoes the optimistic
                // icon and count.
                updateLikeView();
                if (articleModel.getIsLike() == 1) {
                    likeArticleLog(0, 0);
                } else {
                    likeArticleLog(1, 0);
                }
            }

        }
    };

    /**
     * isLike 1 logs article_like and anything else logs c_article_like. result is 1 for success
     * and 0 for failure.
     */
    private void likeArticleLog(int isLike, int result) {
        String eventType = (isLike == 1) ? "article_like" : "c_article_like";
        String click = LogFormatter.joinObjects2(articleUuid, result);
        String loc = LogFormatter.joinObjectsWithDefaults(6, -1, -1, -1, -1, -1);
        LogManager.logEvent(context, log_page, eventType, click, loc);
    }

    /**
     * Throttled, and requires login and a loaded article. The icon and count change before the
     * request is sent: an unliked article with 0 likes shows 1 at once, and a liked one with 1
     * like hides the count, never going below 0. The server's answer then settles the state in
     * likeArticleObserver.
     */
    private void clickLike() {
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        if (articleModel == null) {
            return;
        }

        // Stops double submission until likeArticleObserver turns clicks back on.
        likeImageView.setClickable(false);

        if (articleModel.isLike()) {
            likeImageView.showLikeIconDefault(false);
            int like = articleModel.getLikeQty() - 1;
            if (like < 0) {
                like = 0;
            }
            String human = FileSizeFormatter.formatTime(like);
            if (like == 0) {
                likeSumView.setVisibility(View.GONE);
            } else {
                likeSumView.setVisibility(View.VISIBLE);
                likeSumView.setText(human);
            }
        } else {
            likeImageView.startLikeAnim();
            String human = FileSizeFormatter.formatTime(articleModel.getLikeQty() + 1);
            likeSumView.setVisibility(View.VISIBLE);
            likeSumView.setText(human);
        }


        // The same request is sent for like and unlike; likeArticleObserver reads the new state
        // from the response.
        articleInfoViewModel.likeArticle(new LikeArticleParam(articleModel.getUuid()));
    }

    /**
     * Returns the star uuid for service type 1, the drama uuid for type 2, and "-1" otherwise or
     * before service info has loaded.
     */
    public String getTagDataId() {
        if (mServiceInfoModel == null) {
            return "-1";
        }
        if (mServiceInfoModel.getServiceType() == 1) {
            return mServiceInfoModel.getStarUuid();
        } else if (mServiceInfoModel.getServiceType() == 2) {
            return mServiceInfoModel.getDramaUuid();
        }
        return "-1";
    }

    /**
     * Only service type 2 has a vod uuid here; every other case returns "-1".
     */
    public String getTagVodUuid() {
        if (mServiceInfoModel == null) {
            return "-1";
        }
        if (mServiceInfoModel.getServiceType() == 2) {
            return mServiceInfoModel.getVodUuid();
        }
        return "-1";
    }

    /**
     * Keeps the title-bar and in-content follow buttons in the same state.
     */
    private void changeFollowStyle(boolean showUnFollow) {
        if (mLlFollow == null) {
            return;
        }
        if (mLlTopFollow == null) {
            return;
        }
        mLlFollow.setFollowView(showUnFollow);
        mLlTopFollow.setFollowView(showUnFollow);
    }

    /**
     * Shows the login dialog and returns false when logged out; only postListListener.onPostLike
     * uses it.
     */
    private boolean checkLogin() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context);
            return false;
        }
        return true;
    }

    /**
     * From the intent extra. hideLoadAnim reads it once, jumps to the comments and clears it.
     */
    private boolean isScrollComment = false;
    /**
     * HTML body for native-mode articles, injected by showHtmlData.
     */
    private String newHtml;
    /**
     * Actions from the post menu popup. Each one reads the post again through the popup's stored
     * position or post, not from the position argument.
     */
    public PostMorePopup.PostMenuListener popWindowListener = new PostMorePopup.EmptyPostMenuListener() {
        @Override
        public void onCopy(int position) {
            toCopyPost();
        }

        @Override
        public void onReport(int position) {
            toReportPost();
        }

        @Override
        public void onDelete(int position) {
            showDelDialog();
        }
    };
    /**
     * Largest distance the end line has been seen below the window. It starts at -1 so that the
     * first sample always replaces it.
     */
    private int max = -1;
    //阅读完成百分比
    private int readPercent = 0;
    //默认百分比
    private int defaultReadPercent = 0;
    //最大百分比
    private int maxReadPercent = 0;
    /**
     * Lock shared by showAddBtn and the two animation listeners.
     */
    private boolean isAnim = false;

    /**
     * Estimates reading progress from the end line's screen position. Example with windowHeight
     * 2000: end line at y 6000 gives a distance of 4000, max 4000, default (2000*0.8*100/4000) =
     * 40, relative distance 100, raw 0 and blended (0+40)*100/140 = 28. Later at y 3000: 25 far,
     * raw 75, blended 115*100/140 = 82. Once the line is on screen the result is 100.
     */
    private void logArticleEnd() {
        int[] location = new int[2];

        endLine.getLocationOnScreen(location);
        int location_y = location[1];
        // Pixels between the end line and the bottom of the window; 0 once the line is inside the
        // window.
        int apb = location_y - windowHeight;
        if (apb <= 0) {
            apb = 0;
        }
        if (apb > max) {
            max = apb;
        }
        // When the article is taller than the window, the default credit is the share of it the
        // first screen covers, scaled by 0.8. Otherwise, once the line has ever been seen below
        // the window, the default is 100.
        if (max > 0) {
            if (max > windowHeight) {
                defaultReadPercent = (int) (windowHeight * 0.8 * 100 / max);
            } else {
                defaultReadPercent = 100;
            }
        }

        if (apb > 0) {
            //apb距离底部百分比,值越大则离底部越远
            if (max != 0) {
                apb = apb * 100 / max;
            } else {
                apb = 100;
            }
        }
        // Distance as a percentage of max, turned into progress: 0 far means 100 read.
        readPercent = 100 - apb;
        if (readPercent > 100) {
            readPercent = 100;
        }
        // Blends in the default credit, so the start of a long article is not logged as 0. For
        // example raw 0 with default 40 gives 28, and raw 100 always stays 100.
        readPercent = (readPercent + defaultReadPercent) * 100 / (100 + defaultReadPercent);
        // Only the highest value is kept for article_read.
        if (maxReadPercent < readPercent) {
            maxReadPercent = readPercent;
        }
        DebugLog2.printToConsole(TAG, "阅读百分比:" + readPercent + " " + maxReadPercent);
    }

    /**
     * reportType holds the reason picked in the latest report dialog, shared by the article and
     * post report flows.
     */
    private void reportLog(int result) {
        String local = String.format("%s,%s,%s",
                articleUuid,
                reportType,
                result
        );
        String click = LogFormatter.joinObjectsWithDefaults(5, -1, -1, -1, -1, -1);
        LogManager.logEvent(context, log_page, "article_abuse_reason", local, click);
    }

    /**
     * Only a collect (isCollect 1) is logged. Calls for an uncollect are accepted but write
     * nothing.
     */
    private void collectLog(int isCollect, int result) {
        if (isCollect == 1) {
            // 收藏
            String clickAuto = String.format("%s,%s", articleUuid, result);
            String location = LogFormatter.joinObjectsWithDefaults(4, -1, -1, -1, -1, -1);
            LogManager.logEvent(context, log_page, "article_collect", clickAuto, location);
        }
    }

    /**
     * Ends loading: the error view, indicator and placeholder go away. If the page was opened to
     * show comments, it jumps there once and clears the flag.
     */
    private void hideLoadAnim() {
        errorDataView.setVisibility(View.GONE);
        coolIndicator.complete();
        imgLoad.setVisibility(View.GONE);
        if (isScrollComment) {
            scrollToTag();
            isScrollComment = false;
        }
    }

    /**
     * 显示 延迟加载数据
     */
    private void showHtmlData() {

        // Null after onDestroy, so a late SHOW_HTML does nothing.
        if (webView == null) {
            return;
        }
        final int viewHeight = DisplayUtils.dpToPx(context, 40);
        DebugLog2.printToConsole(TAG, "获取web高度:" + webView.getHeight() + "  " + viewHeight);
        // Under 40 dp tall means nothing has rendered yet, so the HTML is injected and images and
        // videos are set up. Once content is laid out, the second SHOW_HTML skips this block.
        if (webView.getHeight() < viewHeight) {
            webView.setShow(newHtml);
            webView.showContent();
            webView.initImages();
            webView.initVideos();
            canLoadOtherUrl();
        }
        // Only the first call stamps the time, so the 5000 ms limit counts from the first attempt.
        if (hideLoadTime == 0) {
            hideLoadTime = System.currentTimeMillis();
        }
        // Starts the HIDE_LOAD poll; each SHOW_HTML adds another 500 ms check to the queue.
        handler.sendEmptyMessageDelayed(HIDE_LOAD, 500);

    }


    /**
     * 根据是否有评论增删空布局，列表有变化时返回 true
     */
    private boolean showNoCommend() {
        // Returns true only when postEmpty was actually removed or added, so callers notify the
        // adapter only when the list changed.
        if (hasCommendData()) {
            if (datas.remove(postEmpty)) {
                return true;
            }
        } else {
            if (!datas.contains(postEmpty)) {
                datas.add(postEmpty);
                return true;
            }
        }
        return false;
    }


    /**
     * Rotation is only logged; the activity keeps its state and views.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog2.printToConsole(TAG, "横竖屏切换了" + newConfig.orientation);
    }

    /**
     * 2000 ms after HTML injection the WebView is allowed to load other URLs. The Runnable is
     * dropped by onDestroy's queue clear if the page closes first.
     */
    private void canLoadOtherUrl() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.setCanLoad(true);
            }
        }, 2000);
    }


    /**
     * True as soon as any row carries a FeedItem source.
     */
    private boolean hasCommendData() {
        boolean needShow = false;
        for (ContentItem i : datas) {
            if (i.source != null) {
                needShow = true;
                break;
            }
        }
        return needShow;

    }

    /**
     * Created on first use by showMore and reused after that.
     */
    private MoreMenuDialog moreMenuDialog;

    /**
     * Keeps follow state in step with PairLabelEvent from any screen, this one included. Events
     * for other services are ignored, and the first value is the follow flag, 1 for followed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(PairLabelEvent event) {
        if (mServiceInfoModel == null) {
            return;
        }

        if (!TextUtils.equals(mServiceInfoModel.getUuid(), event.getLabel())) {
            return;
        }
        mServiceInfoModel.setIsFollow(event.getFirst());
        changeFollowStyle(event.getFirst() == 1);
    }


    /**
     * Opens the article without jumping to comments.
     */
    public static void startIntent(Context context, String articleUuid, String showUrl) {
        startIntent(context, articleUuid, showUrl, false);
    }

    /**
     * Puts the uuid, show URL and comment-jump flag into the intent. onCreate reads only the uuid
     * and the comment-jump flag.
     */
    public static void startIntent(Context context, String articleUuid, String showUrl, boolean isScroll) {
        Intent intent = new Intent(context, NewArticleDetailActivity.class);
        intent.putExtra("articleUuid", articleUuid);
        intent.putExtra("articleShowUrl", showUrl);
        intent.putExtra("isScrollComment", isScroll);
        context.startActivity(intent);
    }


    /**
     * Pauses shared audio playback when the page leaves the foreground; onDestroy stops it for
     * good.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pause();
    }

    /**
     * Passes results from the comment popup's launched screens to the controller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentListController != null) {
            commentListController.onPopupResult(requestCode, resultCode, data);
        }
    }

    /**
     * Drops the pending share callback before closing so that ShareManager does not call into a
     * finished activity.
     */
    @Override
    public void finish() {
        ShareManager.getInstance().clearShareCallback();
        super.finish();
    }

    /**
     * postDelObserver broadcasts with this activity's hashCode, so matching events are skipped
     * here to avoid handling a deletion twice. Deletions from other screens are replayed through
     * the same observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDelEvent(PostDeleteResultEvent event) {
        if (!isFinishing() && event.getPosition() != hashCode()) {
            postDelObserver.onChanged(event.getResult());
        }
    }


    /**
     * Handles only requests this page's controller tagged, and removes the tag so each result is
     * handled once. A post id of "1" marks a comment result; anything else is a new post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentResult(PostRequestEvent event) {
        if (!commentListController.containsTag(event.getExtra())) return;

        commentListController.removeTag(event.getExtra());

        if (TextUtils.equals(event.getPostId(), "1")) {
            // 评论
            commentListController.draftSpan = null;
            Resource<PostCommentModel> result = event.getCommentResult();
            // On success the new comment is inserted locally and the controller is told its uuid.
            // Failure reports null and 0.
            if (result != null && result.data != null) {
                FeedItem item = FeedItem.ofCommentWithUuid(result.data.getComment(), result.data.getComment().getPostUuid());
                showSendPostResult(item);
                commentListController.sendCommentOnly(result.data.getUuid(), 1);
            } else {
                commentListController.sendCommentOnly(null, 0);
            }
        } else {

            // The draft is cleared whatever the outcome.
            commentListController.draftSpan = null;
            // 发表
            Resource<PostResultModel> result = event.getPostResult();
            // A new post goes to the top of the list. Its controller state is created, the
            // comments renumbered and the click logged with result 1; failure logs result 0.
            if (result != null && result.data != null) {

                FeedItem feedItem = FeedItem.ofPostModel(result.data.getPostInfo());
                showSendPostResult(feedItem);
                commentListController.ensureState(feedItem.getUuid5());
                commentListController.renumberComments();
                commentListController.logPostClickDefault(result.data.getPostInfo(), event.getStatus(), 1);
            } else {
                commentListController.logPostClickDefault(null, event.getStatus(), 0);
            }
        }
    }

    /**
     * 显示评论列表
     *
     * @param data
     * @param loadCount
     */
    private void showPostList(List<PostModel> data, int loadCount) {
        // A null page is ignored. Offset 0 means the first page, so datas is cleared, sentinels
        // included, before rows are added.
        if (data == null) return;

        if (loadCount == 0) {
            this.datas.clear();
        }

        // Position numbering for FeedItem.ofPost starts from the controller's sortType value and
        // goes up by one per post.
        int curPostPos = commentListController.sortType;
        for (PostModel post : data) {
            datas.add(new ContentItem(FeedItem.ofPost(post, curPostPos++)));
            CommentList commentState = commentListController.getState(post.getUuid());
            // A post whose reply state has a nonzero page size gets its cached replies and then a
            // footer. For example page size 10 with 3 replies loaded adds a 500001 footer with 7
            // left; no replies left adds a 500002 footer.
            if (commentState != null && commentState.getPageSize() != 0) {
                for (FeedItem comment : commentState.getItems()) {
                    this.datas.add(new ContentItem(comment));
                }

                int leftCount = commentState.getPageSize() - commentState.getSize();
                if (leftCount > 0) {
                    this.datas.add(new ContentItem(new FeedItem(500001, post.getUuid(), leftCount)));
                } else {
                    this.datas.add(new ContentItem(new FeedItem(500002, post.getUuid())));
                }
            }
        }
        // Sentinels are taken out wherever they are and postNone is put back as the last row after
        // the new rows.
        datas.remove(postNone);
        datas.remove(postEmpty);
        // A short page means there are no more posts, so pull-up is turned off. A full page keeps
        // it on for the next one.
        if (data.size() < commentListController.pageSize) {
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        datas.add(postNone);
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts a just-sent post or comment into the list and scrolls to it. It then updates the
     * comment count and may collapse the header so the new row can be seen.
     */
    private void showSendPostResult(FeedItem item) {

        if (item == null) return;

        item.setFlagged(true);
        // Sentinels are removed first so that insert positions are counted over real rows only.
        // The results record which sentinels to restore if the comment has nowhere to go.
        boolean hadEmpty = datas.remove(postEmpty);
        boolean hadNone = datas.remove(postNone);

        int pos = 0;

        // A new post goes at index 0.
        if (item.post != null) {
            // 新增帖子- 插入到最顶部
            datas.add(pos, new ContentItem(item));
        } else if (item.comment != null) {
            // 新增评论
            FeedItem curPost = commentListController.getCurrentItem();
            // -1 when no post is selected or it is no longer in the list. Then the list is
            // restored and left unchanged.
            int postPos = curPost == null ? -1 : commentListController.findCommentIndex(curPost);
            if (postPos == -1) {
                if (hadNone) datas.add(postNone);
                if (hadEmpty) datas.add(postEmpty);
                adapter.notifyDataSetChanged();
                return;
            }

            int lastChildPos = commentListController.findLastChildIndex(postPos);
            // Returns 1 when the new reply needs a 500002 footer. Both inserts use lastChildPos,
            // and the reply goes in last, so it ends up just before its footer.
            int postResult = commentListController.addLocalReply(postPos, lastChildPos, item);
            if (postResult == 1) {
                datas.add(lastChildPos, new ContentItem(new FeedItem(500002, item.getCustomUuid())));
            }
            datas.add(lastChildPos, new ContentItem(item));
            pos = lastChildPos;
        }

        // Only postNone comes back; postEmpty is not restored because the list now has a real row.
        datas.add(postNone);
        adapter.notifyDataSetChanged();
        recycleView.smoothScrollToPosition(pos);

        // 修改评论数量
        if (articleModel != null) {
            // The count goes up locally and DetailEvent tells other screens, tagged with this
            // activity's hashCode.
            articleModel.setCommentQty(articleModel.getCommentQty() + 1);
            textCommentNum.setVisibility(View.VISIBLE);
            textCommentNum.setText(FileSizeFormatter.formatTime(articleModel.getCommentQty()));
            DetailEvent.post(articleUuid, String.valueOf(hashCode()), articleModel.getCommentQty());
        }

        // If the header's scroll range plus adapter.getItemMaxHeight() is taller than the
        // viewport, the header is collapsed so the list shows. The old offset is saved for
        // scrollToTag.
        if (scrollableLayout.getMaxY() + mearsureRecycleHeight2() > viewPortHeight) {
            lastPosition = scrollableLayout.getmCurY();
            isShowComment = true;
            scrollableLayout.scrollToY(scrollableLayout.getMaxY());
        }

        scrollableLayout.requestLayout();
        showTopLimit();
    }

    /**
     * The list's height as reported by adapter.getItemMaxHeight().
     */
    private int mearsureRecycleHeight2() {
        return adapter.getItemMaxHeight();
    }

    /**
     * Debounce: repeated calls within 500 ms lead to a single showTopLimitDo.
     */
    private void showTopLimit() {
        handler.removeMessages(SET_LIMIT);
        handler.sendEmptyMessageDelayed(SET_LIMIT, 500);
    }

    /**
     * Chooses the header's top offset and whether it scrolls. If header content, list height and
     * 100 dp all fit in the viewport, scrolling is off with offset 0. A list at least as tall as
     * the viewport or the scroll layout gets offset 0. Otherwise the offset is viewport minus list
     * minus 120 dp, floored at 0; with viewport 2000, list 800 and 120 dp = 360 px that is 840.
     */
    private void showTopLimitDo() {
        int topHeight = scrollableLayout.getMeasuredHeight();
        int topHeadHeight = topHead.getHeight();
        DebugLog2.printToConsole(TAG, "topHeight:" + topHeight + " " + DisplayUtils.dpToPx(context, 50));
        int reycleHeight = mearsureRecycleHeight2();
        int newReycleHeight = recycleView.getHeight();
        DebugLog2.printToConsole(TAG, "限制前:" + topHeight + "  " + reycleHeight + "  " + viewPortHeight + "  " + topHeadHeight + "  " + newReycleHeight);
        int offSet = 0;
        if (topHeadHeight + reycleHeight + DisplayUtils.dpToPx(context, 100) < viewPortHeight) {
            //限制4
            scrollableLayout.setTopOffset(0);
            DebugLog2.printToConsole(TAG, "限制4 为:" + offSet);
            scrollableLayout.setCanScroll(false);
            return;
        }
        // Every case that gets past the fit check leaves scrolling on.
        scrollableLayout.setCanScroll(true);
        if (reycleHeight >= viewPortHeight) {
            //限制1
            offSet = 0;
            scrollableLayout.setTopOffset(offSet);
            DebugLog2.printToConsole(TAG, "限制1 为:" + offSet);
        } else if (reycleHeight >= topHeight) {
            //限制2
            offSet = 0;
            scrollableLayout.setTopOffset(offSet);
            DebugLog2.printToConsole(TAG, "限制2 为:" + offSet);
        } else {
            // A short list pushes the header's scroll limit down so the list is not pulled up past
            // the bottom of the screen.
            offSet = viewPortHeight - reycleHeight - DisplayUtils.dpToPx(context, 120);
            //底部加一点距离
            if (offSet < 0) {
                offSet = 0;
            }
            DebugLog2.printToConsole(TAG, "限制3:" + offSet);
            scrollableLayout.setTopOffset(offSet);
        }
    }

    /**
     * Debounce: REFRESH_ALL runs 600 ms after the last call.
     */
    private void refreshAllListAndTopLimt() {
        handler.removeMessages(REFRESH_ALL);
        handler.sendEmptyMessageDelayed(REFRESH_ALL, 600);
    }


    /**
     * Requires login, with a toast. It logs the click and shows the community report reasons.
     * Picking a reason sends an accusation of type 3 for this article; cancelling logs
     * c_article_abuse_pop.
     */
    public void clickAccusation() {
        if (!UserSession.isLoggedIn()) {
            ToastUtils.showShortMessage(context, context.getString(R.string.login_no_login_tips));
            toLoginActivity();
            return;
        }
        String location = LogFormatter.joinObjectsWithDefaults(4, -1, -1, -1, -1, -1);

        LogManager.logEvent(context, log_page, "article_abuse_click", articleUuid, location);

        CommonReportDialog dialog = CommonReportDialog.create(ReportReasonType.getCommunityList());

        // The chosen reason is stored in reportType before the request, so reportLog can include
        // it when the result arrives.
        dialog.setReportCallback(type -> {

            reportType = String.valueOf(type.getType());

            AccusationParam param = new AccusationParam();
            param.setUuid(articleUuid);
            param.setAccusationType(type.getType());
            param.setType(3);
            commonViewModel.accusation(param);

        });
        dialog.setCancelReportCallback(() -> LogManager.logEvent(context, log_page, "c_article_abuse_pop",
                "-1", LogFormatter.joinObjectsWithDefaults(5, -1, -1, -1, -1, -1)));
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Shows a toast for the report result and logs it through reportLog.
     */
    public Observer<Resource<AccusationModel>> accusationObserver = new Observer<Resource<AccusationModel>>() {
        @Override
        public void onChanged(@Nullable Resource<AccusationModel> resource) {

            Status status = resource.status;
            if (status == Status.SUCCESS) {
                ToastUtils.showResString(context, R.string.vod_report_success_tips);
                reportLog(1);
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(context, resource.message);
                reportLog(0);
            }

        }
    };

    /**
     * Logging hooks from the adapter. Each method checks the position against datas and returns
     * unless that row is a post. Logged positions are 1-based.
     */
    public ArticlePostAdapter.LogCallBack logCallBack = new ArticlePostAdapter.LogCallBack() {
        @Override
        public void onViewAttached(int position) {
            if (!ListUtils.isValidIndex(position, datas)) {
                return;
            }
            ContentItem item = datas.get(position);
            if (item == null) {
                return;
            }

            PostModel post = item.getPost();
            if (post == null) {
                return;
            }
            // topic_show is logged once per post uuid.
            if (logUuids.contains(item.getPost().getUuid())) {
                return;
            }
            logUuids.add(item.getPost().getUuid());
            String click = LogFormatter.joinObjects3(post.getUuid(), post.getContentFlag(), -1);
            String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, 1, -1, -1);

            LogManager.logEvent(context, log_page, "topic_show", click, loc);

            // PostLogger also gets the shown post, with source -1 and no extra data.
            PostLogger.logPostClick(log_page, -1, post, null);

        }

        @Override
        public void onImageClicked(String url, int hold, int position) {
            if (!ListUtils.isValidIndex(position, datas)) {
                return;
            }
            ContentItem item = datas.get(position);
            if (item == null) {
                return;
            }

            PostModel post = item.getPost();
            if (post == null) {
                return;
            }
            String clickedImages = String.format("%s,%s",
                    url,
                    item.getPost().getUuid());
            String loc = LogManager.joinSixDefault(-1, -1, position + 1, 1, -1, -1);

            LogManager.logClick(context, log_page, "topic_img_click", clickedImages, loc);
        }

        @Override
        public void onCommentClicked(int position, PostModel post) {
            if (post == null) {
                return;
            }
            // Logs with the post passed in by the adapter, without checking the position against
            // datas.
            String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, 1, -1, -1);
            LogManager.logClick(context, log_page, "topic_com_btn_click", post.getUuid(), loc);
        }

        @Override
        public void onVideoClicked(int position) {
            if (!ListUtils.isValidIndex(position, datas)) {
                return;
            }
            ContentItem item = datas.get(position);
            if (item == null) {
                return;
            }
            PostModel post = item.getPost();
            if (post == null) {
                return;
            }
            String media = post.getVideoUrl();
            // The fixed values 17 and 1 go to the log alongside the post uuid and the video URL.
            String click = LogFormatter.joinObjects4(post.getUuid(), 17, 1, media);
            String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, 1, -1, -1);

            LogManager.logEvent(context, log_page, "topic_video_click", click, loc);
        }

        @Override
        public void onTopicClicked(int position, String content) {
            if (!ListUtils.isValidIndex(position, datas)) {
                return;
            }
            ContentItem item = datas.get(position);
            if (item == null) {
                return;
            }

            PostModel post = item.getPost();
            if (post == null) {
                return;
            }
            // The clicked topic text is logged with the post uuid and fixed "0" and "-1" fields.
            String params = LogFormatter.joinObjects4(content, post.getUuid(), "0", "-1");
            String location = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, 1, -1, -1);
            LogManager.logEvent(context, "detail_page",
                    "subj_click",
                    params,
                    location);
        }


        @Override
        public void onAudioPlayed(int position) {
            if (!ListUtils.isValidIndex(position, datas)) {
                return;
            }
            ContentItem item = datas.get(position);
            if (item == null) {
                return;
            }
            PostModel post = item.getPost();
            if (post == null) {
                return;
            }

            String clickedContent = String.format("%s,%s",
                    item.getPost().getAudioUrl(),
                    item.getPost().getUuid());
            String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, 1, -1, -1);
            LogManager.logClick(context, log_page, "topic_audio_click", clickedContent, loc);

        }

        @Override
        public void onItemClicked(int position) {
            if (!ListUtils.isValidIndex(position, datas)) {
                return;
            }
            ContentItem item = datas.get(position);
            if (item == null) {
                return;
            }

            PostModel post = item.getPost();
            if (post == null) {
                return;
            }

            String click = LogFormatter.joinObjects3(post.getUuid(), post.getContentFlag(), -1);
            String loc = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, 1, -1, -1);
            LogManager.logEvent(context, log_page, "topic_click", click, loc);

        }

        @Override
        public void onVoicePlayStateChanged(ListVoicePlayView list, int position, ContentItem item) {
            // The play view receives the page name and row location and binds its own audio
            // logging for this post.
            if (item == null || item.getPost() == null) return;

            PostModel post = item.getPost();
            String loc = LogManager.joinSixDefault(-1, -1, position + 1, 1, -1, -1);

            list.bindPostAudioSwapped(log_page, loc, "play_audio", post);

        }
    };

    /**
     * Opens the post menu for the tapped row through showMoreDialog.
     */
    public ArticlePostAdapter.ClickPostMoreListener clickPostMoreListener = new ArticlePostAdapter.ClickPostMoreListener() {
        @Override
        public void onMoreClick(View v, int position) {
            showMoreDialog(v, position);
        }
    };
    /**
     * Handles the favourite result. The server's collection status is written into articleModel,
     * so showMore shows it next time. A toast appears only after collecting; uncollecting is
     * silent.
     */
    public Observer<Resource<UpdateFavourModel>> updateFavourObserver = new Observer<Resource<UpdateFavourModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UpdateFavourModel> resource) {

            Status status = resource.status;
            if (status == Status.SUCCESS) {
                UpdateFavourModel data = resource.data;

                if (data == null) {
                    return;
                }
                articleModel.setCollection(data.isCollectionStatus());

                // Broadcast after every successful change, whichever direction it went.
                ToggleModeEvent.postShow();
                if (data.isCollectionStatus()) {
                    ToastUtils.showShortMessage(context, getString(R.string.collect_success));
                    int result = 1;
                    collectLog(result, 1);
                } else {

                    int result = 0;
                    collectLog(result, 1);
                }
            } else if (status == Status.ERROR) {
                // Failure is logged as a collect attempt (1) with result 0.
                ToastUtils.showShortMessage(context, resource.message);
                int result = 1;
                collectLog(result, 0);
            }
        }
    };
    /**
     * Last report reason picked in either report dialog, read only by reportLog.
     */
    private String reportType;
    /**
     * Shows a toast for the post report result; nothing is logged.
     */
    public Observer<Resource<NoneModel>> postAccusationObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> resource) {

            Status status = resource.status;
            if (status == Status.SUCCESS) {
                ToastUtils.showResString(context, R.string.vod_report_success_tips);
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(context, resource.message);
            }

        }
    };

    /**
     * Handles post deletion. It rebroadcasts the result tagged with this activity's hashCode,
     * which onPostDelEvent ignores here, then removes the deleted post's row. resource.data is
     * read without a null check.
     */
    public Observer<Resource<PostDeleteModel>> postDelObserver = new Observer<Resource<PostDeleteModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostDeleteModel> resource) {

            Status status = resource.status;
            if (status == Status.SUCCESS) {
                ToastUtils.showShortMessage(context, "删除成功");
                PostDeleteResultEvent.postDeleted(NewArticleDetailActivity.this.hashCode(), resource);
                if (datas == null) {
                    return;
                }
                // 移除已删除的帖子
                Iterator<ContentItem> iterator = datas.iterator();
                // Stops at the first row whose post uuid matches; nothing else in the list is
                // removed.
                while (iterator.hasNext()) {
                    ContentItem item = iterator.next();
                    if (item.getPost() != null && TextUtils.equals(item.getPost().getUuid(), resource.data.getPostUuid())) {
                        iterator.remove();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            }
            // Error and token expiry both show the message without going to login.
            if (status == Status.ERROR) {
                ToastUtils.showShortMessage(context, resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                ToastUtils.showShortMessage(context, resource.message);
            }
        }
    };

    /**
     * The popup is built once with a 14 dp right padding and a top margin 10 dp above the anchor,
     * then reused. Each show resets every option for the post passed in.
     */
    private void initPostMorePopWindow(View anchor, PostModel post, int position) {

        if (morePopWindow == null) {
            morePopWindow = new PostMorePopup(context) {
                @Override
                public int getRightPadding() {
                    return DisplayUtils.dpToPx(context, 14);
                }

                @Override
                public int computeTopMargin(boolean topAligned, int top) {
                    return top - (topAligned ? DisplayUtils.dpToPx(context, 10) : DisplayUtils.dpToPx(context, 10));
                }
            };
            morePopWindow.setListener(popWindowListener);
        }

        morePopWindow.setTopVisible(false);
        morePopWindow.setSelectVisible(false);
        morePopWindow.setReplyVisible(false);
        morePopWindow.setCopyVisible(false);
        morePopWindow.setPosition(position);
        morePopWindow.setPost(post);
        // The author of the post can delete it; anyone else can only report it.
        if (TextUtils.equals(post.getMemberUuid(), UserSession.getUuid())) {
            morePopWindow.setReportVisible(false);
            morePopWindow.setDeleteVisible(true);
        } else {
            morePopWindow.setReportVisible(true);
            morePopWindow.setDeleteVisible(false);
        }
        // Comes after the setCopyVisible(false) above, so copy shows whenever the post has text.
        morePopWindow.setCopyVisible(!TextUtils.isEmpty(post.getContent()));

        morePopWindow.showAtCenter(anchor);

    }

    /**
     * Throttled; only post rows open the menu.
     */
    private void showMoreDialog(View v, int position) {
        if (!ClickThrottle.isFastClickAllowed()) return;

        if (!ListUtils.isValidIndex(position, datas)) return;
        ContentItem item = datas.get(position);
        if (item.getPost() == null) return;

        initPostMorePopWindow(v, item.getPost(), position);
    }

    /**
     * Reads the post again at the popup's stored position and copies its text, with the post uuid
     * as the clip label.
     */
    private void toCopyPost() {
        if (morePopWindow == null) {
            return;
        }
        int position = morePopWindow.getPosition();
        if (!ListUtils.isValidIndex(position, datas)) {
            return;
        }
        PostModel post = datas.get(position).getPost();
        if (post == null) {
            return;
        }
        if (TextUtils.isEmpty(post.getContent())) {
            return;
        }
        ClipboardUtils.copyTextWithLabel(context, post.getUuid(), post.getContent());
    }

    private void toReportPost() {
        if (!UserSession.isLoggedIn()) {
            ToastUtils.showShortMessage(context, getString(R.string.login_no_login_tips));
            toLoginActivity();
            return;
        }
        if (morePopWindow == null) {
            return;
        }
        // The position is captured now and checked again in the callback, since the list can
        // change while the dialog is open.
        final int position = morePopWindow.getPosition();
        if (!ListUtils.isValidIndex(position, datas)) {
            return;
        }
        if (datas.get(position).getPost() == null) {
            return;
        }
        CommonReportDialog dialog = CommonReportDialog.create(ReportReasonType.getCommunityList());
        // Sends a post accusation with the chosen reason. postAccusationObserver shows the result.
        dialog.setReportCallback(type -> {
            reportType = String.valueOf(type.getType());
            if (!ListUtils.isValidIndex(position, datas)) {
                return;
            }
            PostModel post = datas.get(position).getPost();
            if (post == null) {
                return;
            }
            PostAccusationParam param = new PostAccusationParam();
            param.setAccusationType(type.getType());
            param.setPostUuid(post.getUuid());
            viewModel.postAccusation(param);
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showDelDialog() {
        // The dialog is created once, but the OK listener is set again on every show.
        if (delDialog == null) {
            delDialog = new CommonDialog(this);
        }
        delDialog.show();
        delDialog.setMessage(R.string.post_confirm_delete_post);
        delDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                if (!UserSession.isLoggedIn()) {
                    return;
                }
                if (morePopWindow == null) {
                    return;
                }
                morePopWindow.getPosition();
                // Deletes the post the popup stored, not the row at its position. postDelObserver
                // then removes that post's row.
                PostModel post = morePopWindow.getPost();
                if (post == null) {
                    return;
                }
                PostParam param = new PostParam();
                param.setPostUuid(post.getUuid());
                viewModel.postDelete(param);
            }
        });
    }

    private void initReplyController() {
        // Subclasses the controller so it works on datas and adapter. Its overrides expose the
        // list, find rows by FeedItem identity or uuid, and insert replies.
        commentListController = new CommentListBase<ContentItem>() {
            @Override
            public void onCommentClick() {
                super.onCommentClick();
                showCommentPopup(recycleView, true, articleUuid);
            }

            @Override
            public void onSecondReplyClick() {
                super.onSecondReplyClick();
                // 回复某一条评论
                showCommentPopup(recycleView, true, articleUuid);
            }

            // Refreshes sentinels and the header offset, then takes size off the comment count,
            // counting at least 1 and never going below 0. For example a count of 5 with size 0
            // becomes 4 and the bubble stays. DetailEvent tells other screens.
            @Override
            public void onCommentCountChanged(int size) {
                super.onCommentCountChanged(size);

                if (showNoCommend()) {
                    adapter.notifyDataSetChanged();
                }
                showTopLimit();
                if (size <= 0) size = 1;

                if (articleModel != null) {
                    int newCount = articleModel.getCommentQty() - size;
                    if (newCount < 0) newCount = 0;
                    articleModel.setCommentQty(newCount);
                    if (newCount <= 0) {
                        textCommentNum.setVisibility(View.GONE);
                    } else {
                        textCommentNum.setVisibility(View.VISIBLE);
                    }
                    textCommentNum.setText(FileSizeFormatter.formatTime(articleModel.getCommentQty()));
                    DetailEvent.post(articleUuid, String.valueOf(hashCode()), articleModel.getCommentQty());
                }
            }

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                showTopLimit();
            }

            // Replies go in at globalPosition. The row there is redrawn, the inserted range is
            // notified and a full rebind follows through refreshAllListAndTopLimt.
            @Override
            public void showReplies(int globalPosition, List<FeedItem> replies) {
                if (replies == null) return;

                List<ContentItem> items = new ArrayList<>();
                for (FeedItem item : replies) {
                    items.add(new ContentItem(item));
                }

                datas.addAll(globalPosition, items);

                adapter.notifyItemChanged(globalPosition);
                adapter.notifyItemRangeInserted(globalPosition, items.size());
                refreshAllListAndTopLimt();
            }

            // Matches by object identity, so it works only with the FeedItem instance stored in
            // datas.
            @Override
            public int getItemPosition(FeedItem post) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).source == post) return i;
                }
                return -1;
            }

            // Returns every row whose custom uuid matches, of any type and including top-hot rows.
            @Override
            public List<ContentItem> getChildItems(String uuid) {
                List<ContentItem> items = new ArrayList<>();
                for (ContentItem item : datas) {
                    if (item.source != null && TextUtils.equals(item.source.getCustomUuid(), uuid)) {
                        items.add(item);
                    }
                }
                return items;
            }

            // Index of the first row with this custom uuid that is not top-hot, or -1.
            @Override
            public int getParentIndex(String customUuid) {
                int i = 0;
                for (ContentItem item : datas) {
                    if (item.source != null &&
                            !item.source.isTopHot() && TextUtils.equals(item.source.getCustomUuid(), customUuid)) {
                        return i;
                    }
                    i++;
                }
                return -1;
            }

            // Like getChildItems, but keeps only reply-type rows that are not top-hot.
            @Override
            public List<ContentItem> getChildrenOf(String customUuid) {
                List<ContentItem> result = new ArrayList<>();
                for (ContentItem item : datas) {
                    if (item.source != null && ItemTypeUtils.isReplyType(item.source.getType()) && TextUtils.equals(item.source.getCustomUuid(), customUuid)) {
                        if (!item.source.isTopHot()) {
                            result.add(item);
                        }
                    }
                }
                return result;
            }

            @Override
            public FeedItem getItem(int position) {
                if (!ListUtils.isValidIndex(position, datas)) return null;
                return datas.get(position).source;
            }

            // Loads the next page of replies for the row's parent, using the saved offset, page
            // limit and cursor. The all-loaded flag is sent as 1 or 0. Rows with no FeedItem or no
            // saved state do nothing.
            @Override
            public void onReloadItem(int position) {
                FeedItem comment = getItem(position);
                if (comment == null) return;

                CommentList state = commentListController.getState(comment.getCustomUuid());
                if (state == null) return;

                int nextOffset = state.getOffset();
                boolean allLoaded = state.allItemsLoaded();
                int pageSize = state.getPageLimit();
                commentListController.sendArticleSecondReply(nextOffset, pageSize, articleUuid, comment.getCustomUuid(), state.getNextCursor(), allLoaded ? 1 : 0);
            }

            @Override
            public BaseAdapter getAdapter() {
                return adapter;
            }

            @Override
            public List<ContentItem> getItems() {
                return datas;
            }

            @Override
            public String getLogCategory() {
                return log_page;
            }
        };
        // controllerListener receives the post-list callbacks, and the logger is tagged with this
        // page and article.
        commentListController.attachActivity(this, log_page, controllerListener, null);
        commentListController.initLogger(log_page, articleUuid, 0, 1);

    }

    /**
     * Raw type and null until initReplyController runs in onCreate.
     */
    private CommentListBase commentListController;


    /**
     * Post actions from the adapter. Like needs a login and sends the opposite of the post's
     * current like flag; comment and tap open the post detail screen.
     */
    public PostActionListener postListListener = new PostActionListener() {
        @Override
        public void onPostLike(int position, PostModel data) {

            if (!checkLogin()) return;

            LikeParam param = new LikeParam();
            param.setPostUuid(data.getUuid());
            param.setIsLike(data.getIsLike() == 0 ? 1 : 0);
            // Stored so that a later like result can be matched to this row.
            likeIndex = position;
            viewModel.likePostAction(param);
        }

        @Override
        public void onPostComment(int position, PostModel item) {

            String click = String.format("%s,%s,%s,%s", -1, -1,
                    position + 1, 0);
            // Logs under a separate page name with the 1-based position, then opens the post
            // detail screen with the comment flag set to true.
            LogManager.logClick(context, "article_topiclist_page", "cmt_click",
                    item.getUuid() + "," + item.getLogDataSourceType(), click);

            NewPostDetailActivity.startTopicIntent(context, item.getUuid(), true);
        }

        @Override
        public void onPostClick(int position, PostModel item) {
            NewPostDetailActivity.startTopicIntent(context, item.getUuid(), false);
        }

        @Override
        public void onPostShare(int position, PostModel item) {
        }
    };


    /**
     * Controller callbacks for post pages. A loaded page is passed to ContentReplyHelper first,
     * and the refreshed page is then drawn here.
     */
    private CommentListBase.PostListCallback controllerListener = new CommentListBase.PostListCallback() {
        @Override
        public void onPostListLoaded(List<PostModel> list, ContentReplyParam param) {
            ContentReplyHelper.replyContent(this, list, param);
        }

        @Override
        public void onPostListRefreshed(List<PostModel> data) {
            pull.onRefreshComplete();
            // An empty page only updates the sentinels and the offset. Otherwise showPostList uses
            // loadedCount to decide whether to clear the list first.
            if (data == null || data.isEmpty()) {
                if (showNoCommend()) {
                    adapter.notifyDataSetChanged();
                }
                showTopLimit();
            } else {
                showPostList(data, commentListController.loadedCount);
                showTopLimit();
            }
        }
    };

    /**
     * Page name used by the base class for logging.
     */
    @Override
    public String getLogPageName() {
        return log_page;
    }
}
