/*
 * Runs the home page of one service identified by the SERVICE_UUID intent extra: a collapsing
 * header with name, introduction, logo and follower count, follow buttons, a tabbed pager of up to
 * three fragments, a floating send-post button and a title bar that fades in as the header scrolls
 * away. onCreate calls initView, which binds views, wires the title-bar scroll behaviour,
 * registers LiveData observers and submits request parameters through initData, then fills a
 * preview header from the optional extras. When the service info arrives, infoObserver calls
 * showData, which stores serviceInfoModel and builds the pager once; a failure or null data builds
 * a one-page placeholder pager instead. Both pager builders stop early once mFragmentList is
 * non-null, so whichever runs first fixes the page set. A main-thread Handler delays re-showing
 * the send button and hiding the popup background; EventBus is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.veldato.maiduidui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.github.mmin18.widget.RealtimeBlurView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseFragmentPagerAdapter;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.controller.BrowseMissionController;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.MoreMenuDialog;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.dialog.ToSendPostDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.fragment.FragmentPeopleActivityList;
import com.veldato.maiduidui.fragment.FragmentPeopleEmpty;
import com.veldato.maiduidui.fragment.FragmentPeopleHot;
import com.veldato.maiduidui.fragment.FragmentPeopleTopic;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.ServiceAccusationModel;
import com.veldato.maiduidui.http.model.ServiceListNoticeModel;
import com.veldato.maiduidui.http.model.SimpleTopicModel;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetPeoplePlusVListParam;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.http.params.ServiceAccusationParam;
import com.veldato.maiduidui.http.params.ServiceRowParam;
import com.veldato.maiduidui.http.params.ServiceUuidParam;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.GetPeoplePlusVListResultModel;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.PeopleFollowButton;
import com.veldato.maiduidui.view.people.HeaderViewPager;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import app.guide3.AnimationEndListener;

import app.event2.LoginEvent;
import app.event.MediaSelectEvent;
import app.event.PairLabelEvent;
import app.event.PostSendEvent;

import app.image2.DrawableLoadAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

import app.dlna2.HomeHeaderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.dialog2.TaskAwardDialog;

import app.network.Resource;

import app.login.LoginRouter;

import app.common.toast.ToastUtils;

import app.account.MissionHost;

import org.greenrobot.eventbus.EventBus;

import app.util6.BackStackManager;

import app.common.AudioPlayer;
import app.common2.DebugLog;
import app.common.LiveUtils;
import app.common.ScrollDirectionDetector;
import app.common.ShareManager;
import app.common.TabManager;

import app.navigation.MddRouter;

/**
 * Implements MissionHost through the methods near the end of the class, which hand an optional
 * browse-mission controller its view stub, mission info, lifecycle owner and page category.
 */
public class PeopleHomeActivity extends BaseActivity implements MissionHost {
    /**
     * Intent extra keys written by the startIntent variants; initView reads SERVICE_UUID and
     * initIntentData reads the other four to fill a preview header before the network result
     * arrives.
     */
    public static final String SERVICE_UUID = "SERVICE_UUID";
    public static final String DATA_NAME = "DATA_NAME";
    public static final String DATA_FOLLOW_NUM = "DATA_FOLLOW_NUM";
    public static final String DATA_INFO = "DATA_INFO";
    public static final String DATA_LOGO = "DATA_LOGO";
    /**
     * Request code that startIntentBack passes to startActivityForResult, so the caller can match
     * this page's result in onActivityResult.
     */
    public static final int FOLLOW_BACK = 21;
    /**
     * Message code handled by the handler below. It must differ from SHOW_ADD (19) because
     * handleMessage switches on msg.what.
     */
    private static final int HIDE_POP_BG = 85;

    /**
     * Loading overlay that hideDefaultLoad hides half a second after the first non-loading
     * service-info result.
     */
    private ImageView imgLoad;
    /**
     * Stays null until initView reads the intent. Every request parameter, log key and
     * PairLabelEvent filter in this class uses it.
     */
    private String serviceUuid = null;

    /**
     * Shortest entry point. Because DATA_FOLLOW_NUM is absent, initIntentData reads its default of
     * 0 and the follower count shows 0 until the service info loads.
     */
    public static void startIntent(Context context, String serviceUuid) {
        Intent intent = new Intent(context, PeopleHomeActivity.class);
        intent.putExtra(SERVICE_UUID, serviceUuid);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, String serviceUuid, String serviceName) {
        Intent intent = new Intent(context, PeopleHomeActivity.class);
        intent.putExtra(SERVICE_UUID, serviceUuid);
        intent.putExtra(DATA_NAME, serviceName);
        context.startActivity(intent);
    }

    /**
     * Passes every preview field, so the header is filled from the extras right away and then
     * overwritten by showData when the request succeeds.
     */
    public static void startIntent(Context context, String serviceUuid, String name, int followNum, String info, String logo) {
        Intent intent = new Intent(context, PeopleHomeActivity.class);
        intent.putExtra(SERVICE_UUID, serviceUuid);
        intent.putExtra(DATA_NAME, name);
        intent.putExtra(DATA_FOLLOW_NUM, followNum);
        intent.putExtra(DATA_INFO, info);
        intent.putExtra(DATA_LOGO, logo);
        context.startActivity(intent);
    }

    /**
     * Same extras as the full startIntent, but the activity is started for result with FOLLOW_BACK
     * as the request code.
     */
    public static void startIntentBack(Activity activity, String serviceUuid, String name, int followNum, String info, String logo) {
        Intent intent = new Intent(activity, PeopleHomeActivity.class);
        intent.putExtra(SERVICE_UUID, serviceUuid);
        intent.putExtra(DATA_NAME, name);
        intent.putExtra(DATA_FOLLOW_NUM, followNum);
        intent.putExtra(DATA_INFO, info);
        intent.putExtra(DATA_LOGO, logo);
        activity.startActivityForResult(intent, FOLLOW_BACK);
    }

    private NoScrollViewPager2 viewPager;
    private CommontFragmentPagerAdapter adapter;

    /**
     * Scroll container that collapses the header. It must always be pointed at the visible page's
     * fragment through setCurrentScrollableContainer, and it is blocked while the pager is being
     * dragged sideways.
     */
    private HeaderViewPager scrollableLayout;

    /**
     * titleAlpha is recomputed on each header scroll from the scroll fraction f. It stays 0 until
     * f reaches SHOW_ALPHA (0.3) and then rises linearly to 1; for example, f = 0.65 gives (0.65 -
     * 0.3) / 0.7 = 0.5.
     */
    public float titleAlpha = 0;
    public float SHOW_ALPHA = 0.3f;

    /**
     * Each tab has a clickable layout, a label and an underline indicator. The layout carries two
     * view tags: tag_first holds the target page index, and tag_second holds a flag written into
     * the tab-click log.
     */
    private View layoutSelectTag1, layoutSelectTag2, layoutSelectTagHot;
    private TextView textSelect1, textSelect2, textSelectHot;
    private View viewSelect1, viewSelect2, viewSelectHot;
    /**
     * selectTagTexts and selectTagView are parallel lists of the visible tabs. Index i in one must
     * belong to the same tab as index i in the other, because changeSelectTag walks both with a
     * single index.
     */
    private List<TextView> selectTagTexts = new ArrayList<>();
    private List<View> selectTagView = new ArrayList<>();
    /**
     * Maps each tab view (layout, label and indicator) to its nominal slot: 0 for the first tab, 1
     * for the hot tab and 2 for the second tab. The slots are filled by initTabViews.
     */
    private Map<View, Integer> viewPositionMap = new HashMap<>();
    /**
     * The reason type most recently picked in the report dialog. It is stored before the
     * accusation request so that reportServiceLog can include it when the result comes back.
     */
    private String reportType;


    private PeopleFollowButton topLayoutFollow;
    private View topInfoLayout;

    private FragmentPeopleHot fragmentPeopleHot;
    /**
     * Restyles every visible tab against the page index. The tab whose mapped slot equals the
     * position gets 19sp theme colour and a visible indicator; every other tab gets 15sp grey and
     * a hidden indicator. Because the match is by slot and not by list order, tabs may sit in the
     * lists in any order.
     */
    private void changeSelectTag(int position) {
        for (int i = 0; i < selectTagTexts.size(); i ++) {
            if (position == getPositionByView(selectTagTexts.get(i))) {
                selectTagTexts.get(i).setTextSize(19);
                selectTagTexts.get(i).setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                selectTagView.get(i).setVisibility(View.VISIBLE);
            } else {
                selectTagTexts.get(i).setTextSize(15);
                selectTagTexts.get(i).setTextColor(Color.parseColor("#4A4A4A"));
                selectTagView.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns a tab view into the page index it stands for. Slot 2 moves down to 1 while the hot tab
     * is not shown, because the activity-list page is then the second page. For example, with the
     * hot tab hidden, textSelect2 maps to 2 - 1 = 1. isShown also returns false when any ancestor
     * of the hot tab is hidden.
     */
    private int getPositionByView(View tag) {
        int position = (int)viewPositionMap.get(tag);
        if (position > 1 && !layoutSelectTagHot.isShown()) {
            position -= 1;
        }
        return position;
    }

    private FragmentPeopleTopic fragmentPeopleTopic;
    private FragmentPeopleActivityList fragmentPeopleActivityList;
    private ArrayList<Fragment> mFragmentList;

    private FrameLayout mTitleBar;
    private View titleBgView;
    private ImageView imgHead;
    private RealtimeBlurView vBlur;
    private TextView textTitle;
    private View headInfoLayout;
    private PeopleFollowButton layoutFollow;
    private View toSendBtn;
    private View tagLayout;
    private TextView textName;
    private RatioImageView logoView;
    private FastRatioImageView topLogo;
    private TextView textInfo;
    private FrameLayout headLayout;
    private TextView textFollowNum;
    private TextView topTextFollowNum;
    private ImageView ivBack;
    private ImageView topIvBack;
    private View dividerTop;

    /**
     * Classifies head touches into direction codes. The head-touch listener in initTitleBar hides
     * the send button on code 2 and shows it on code 1.
     */
    private ScrollDirectionDetector scrollUtil = new ScrollDirectionDetector();

    /**
     * Stays null until the first successful info load. The public getters below fall back to null,
     * "-1" or 0 while it is missing.
     */
    public ServiceInfoModel serviceInfoModel;

    private ImageView imgMore;
    private ImageView imgMoreTop;
    private View popBgView;
    private TextView tvVodEntrance;
    /**
     * Built over the window's decor view. The KOL, notice and topic observers send their lists
     * into it or hide its sections.
     */
    private HomeHeaderView peopleViewController;

    private static final String TAG = PeopleHomeActivity.class.getName();


    /**
     * The order of these steps matters. serviceUuid is read first because setSource and initData
     * use it. The tab views are mapped before initData, so the tags already exist when a result
     * builds the pager. initIntentData runs last to fill the preview.
     */
    private void initView() {
        serviceUuid = getIntent().getStringExtra(SERVICE_UUID);
        imgLoad = (ImageView) findViewById(R.id.img_load);
        tvVodEntrance = findViewById(R.id.tv_vod_entrance);
        // Built over the whole window, so it can find header views anywhere in this activity's
        // layout.
        peopleViewController = new HomeHeaderView(getWindow().getDecorView());
        peopleViewController.setSource(serviceUuid);

        toSendBtn = findViewById(R.id.toSendBtn);
        toSendBtn.setOnClickListener(this);

        topLayoutFollow = (PeopleFollowButton) findViewById(R.id.topLayoutFollow);
        topLayoutFollow.setOnClickListener(this);

        // The same view as topLayoutFollow, also kept as a plain View. The scroll listener fades
        // it through getTopFollowLayout.
        topFollowLayout = findViewById(R.id.topLayoutFollow);
        topInfoLayout = findViewById(R.id.topInfoLayout);

        imgMore = findViewById(R.id.img_more);
        imgMoreTop = findViewById(R.id.img_more_top);
        imgMore.setOnClickListener(this);
        imgMoreTop.setOnClickListener(this);
        popBgView = findViewById(R.id.pop_bg_view);
        tagLayout = findViewById(R.id.tagLayout);
        // The tab bar stays hidden until checkTagLayout counts at least two visible tabs.
        tagLayout.setVisibility(View.GONE);

        initTabViews();

        viewPager = (NoScrollViewPager2) findViewById(R.id.viewPager);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        mTitleBar = (FrameLayout) findViewById(R.id.title_bar);
        titleBgView = findViewById(R.id.title_bg_view);
        imgHead = (ImageView) findViewById(R.id.img_head);
        vBlur = (RealtimeBlurView) findViewById(R.id.v_blur);
        textTitle = (TextView) findViewById(R.id.tv_title);
        headInfoLayout = findViewById(R.id.headInfoLayout);
        layoutFollow = (PeopleFollowButton) findViewById(R.id.layoutFollow);
        textName = (TextView) findViewById(R.id.textName);
        logoView = (RatioImageView) findViewById(R.id.logo);
        topLogo = (FastRatioImageView) findViewById(R.id.topLogo);
        textInfo = (TextView) findViewById(R.id.textInfo);
        headLayout = (FrameLayout) findViewById(R.id.head_layout);
        textFollowNum = (TextView) findViewById(R.id.textFollowNum);
        topTextFollowNum = (TextView) findViewById(R.id.top_textFollowNum);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        topIvBack = (ImageView) findViewById(R.id.top_iv_back);
        dividerTop = findViewById(R.id.divider_top);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (topIvBack != null) {
            topIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        layoutFollow.setOnClickListener(this);
        // Both follow buttons start in the unfollowed style; showData applies the real state once
        // the info arrives.
        changeFollowStyle(false);
        changeTopFollowStyle(false);
        // Must run after the view lookups above, because it resizes mTitleBar and installs
        // listeners on scrollableLayout.
        initTitleBar();
        // Registers the observers and submits the requests. LiveData delivers to an observer only
        // once its owner is at least STARTED, so results reach the observers after onCreate
        // returns, and showData overwrites the preview set just below.
        initData();
        initIntentData();
    }

    /**
     * Records the nominal slot of every tab view for getPositionByView. It also sets each tab's
     * tag_second to -1, so a click that reads this log flag before initFragmentArrays has run
     * still finds an Integer. tag_first is not set here; the hot-tab click handler checks it for
     * null.
     */
    private void initTabViews() {
        layoutSelectTag1 = findViewById(R.id.layoutSelectTag1);
        layoutSelectTagHot = findViewById(R.id.layoutSelectTagHot);
        layoutSelectTag2 = findViewById(R.id.layoutSelectTag2);

        textSelect1 = (TextView) findViewById(R.id.textSelect1);
        textSelectHot = (TextView) findViewById(R.id.textSelectHot);
        textSelect2 = (TextView) findViewById(R.id.textSelect2);

        viewSelect1 = findViewById(R.id.viewSelect1);
        viewSelectHot = findViewById(R.id.viewSelectHot);
        viewSelect2 = findViewById(R.id.viewSelect2);
        viewPositionMap.put(layoutSelectTag1, 0);
        viewPositionMap.put(textSelect1, 0);
        viewPositionMap.put(viewSelect1, 0);
        viewPositionMap.put(layoutSelectTagHot, 1);
        viewPositionMap.put(textSelectHot, 1);
        viewPositionMap.put(viewSelectHot, 1);
        viewPositionMap.put(layoutSelectTag2, 2);
        viewPositionMap.put(textSelect2, 2);
        viewPositionMap.put(viewSelect2, 2);

        layoutSelectTag1.setOnClickListener(this);
        layoutSelectTag2.setOnClickListener(this);
        layoutSelectTagHot.setOnClickListener(this);

        layoutSelectTag1.setTag(R.id.tag_second, -1);
        layoutSelectTagHot.setTag(R.id.tag_second, -1);
        layoutSelectTag2.setTag(R.id.tag_second, -1);
    }

    /**
     * Builds a pager with the single FragmentPeopleEmpty page. It runs when the info request fails
     * or succeeds with null data. Because it sets mFragmentList, a later call to initViewPager
     * returns at its first check and the placeholder pager stays.
     */
    private void showEmptyFragment() {
        if (mFragmentList != null) return;
        mFragmentList = new ArrayList<>();
        if (!mFragmentList.isEmpty()) {
            return;
        }
        if (adapter != null) return;
        // The casts to PeopleItemView.ScrollableContainer below require every pager page,
        // including this placeholder, to implement that interface; otherwise they throw
        // ClassCastException.
        mFragmentList.add(new FragmentPeopleEmpty());
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Points the collapsing header at the new page's fragment so vertical scrolling
                // continues inside it, then restyles the tabs.
                scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(position));
                changeSelectTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 1 is ViewPager's dragging state. The header cannot scroll while a sideways
                // drag is in progress, and scrolling is allowed again on idle (0) or settling (2).
                if (i == 1) { //viewPager开始滑动后
                    scrollableLayout.setCanScroll(false);
                } else {
                    scrollableLayout.setCanScroll(true);
                }
            }
        });
        // While the header reports status 0, the pager refuses sideways swipes; any other status
        // lets them through.
        scrollableLayout.setScrollStatusListener(new HeaderViewPager.ScrollStatusListener() {
            @Override
            public void onScrollStatusChanged(int status) {
                viewPager.setNoScroll(status == 0);
            }
        });
        if (mFragmentList.isEmpty()) {
            return;
        }
        // The first page is set as the scroll container both immediately and again one second
        // later, through a runnable posted on the pager.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(0));
            }
        }, 1000);
        scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(0));
        // Setting the offscreen limit to the page count keeps every tab's fragment alive, so
        // switching tabs does not recreate pages or reload their lists.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        adapter.notifyDataSetChanged();
        changeSelectTag(0);
    }

    /**
     * Builds the real pager once, from the page list that initFragmentArrays derives from
     * serviceInfoModel. Its listeners match the placeholder's, except that selecting a page also
     * sets the send button visible. When the list comes back empty, it stops after setting the
     * adapter.
     */
    private void initViewPager() {
        if (mFragmentList != null) return;
        initFragmentArrays();
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(position));
                changeSelectTag(position);
                if (position == 0) {
                    toSendBtn.setVisibility(View.VISIBLE);
                } else {
                    toSendBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == 1) { //viewPager开始滑动后
                    scrollableLayout.setCanScroll(false);
                } else {
                    scrollableLayout.setCanScroll(true);
                }
            }
        });
        scrollableLayout.setScrollStatusListener(new HeaderViewPager.ScrollStatusListener() {
            @Override
            public void onScrollStatusChanged(int status) {
                viewPager.setNoScroll(status == 0);
            }
        });
        if (mFragmentList.isEmpty()) {
            return;
        }
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(0));
            }
        }, 1000);
        scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(0));
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        adapter.notifyDataSetChanged();
        changeSelectTag(0);
    }

    private ArrayList<Photo> mPhotos;
    private EntityVideo mEntityVideo;
    /**
     * Orders the pages as follows: the topic page first whenever the info is present, the hot page
     * next only when the content-entry count is positive, and the activity-list page last only
     * when the activity count is positive. For example, entry count 3 and activity count 0 give
     * [topic, hot] with the second tab hidden. Each page is taken from
     * BaseFragmentPagerAdapter.getCacheFragment when that returns one, and is otherwise created
     * with serviceUuid.
     */
    private void initFragmentArrays() {
        mFragmentList = new ArrayList<>();
        if (serviceInfoModel != null) {
            fragmentPeopleTopic = BaseFragmentPagerAdapter.getCacheFragment(getSupportFragmentManager(), viewPager, FragmentPeopleTopic.class, 2);
            if (fragmentPeopleTopic == null) {
                fragmentPeopleTopic = FragmentPeopleTopic.newInstance(serviceUuid);
            }
            mFragmentList.add(fragmentPeopleTopic);
            layoutSelectTag1.setVisibility(View.VISIBLE);
            // tag_first = 0 is the page the first tab opens; tag_second = 2 is its log flag.
            layoutSelectTag1.setTag(R.id.tag_first, 0);
            layoutSelectTag1.setTag(R.id.tag_second, 2);

            selectTagTexts.add(textSelect1);
            selectTagView.add(viewSelect1);

            // The hot page is added to the pager here, but its tab only appears when
            // setShowHot(true) adds the label and indicator to the tab lists.
            if (serviceInfoModel.getServiceContentEntryCount() > 0) {
                fragmentPeopleHot = BaseFragmentPagerAdapter.getCacheFragment(getSupportFragmentManager(), viewPager, FragmentPeopleHot.class, 2);
                if (fragmentPeopleHot == null) {
                    fragmentPeopleHot = FragmentPeopleHot.newInstance(serviceUuid);
                }
                // contains() keeps a reused fragment from being added twice.
                if (!mFragmentList.contains(fragmentPeopleHot)) {
                    mFragmentList.add(fragmentPeopleHot);
                }
            }
            if (serviceInfoModel.getServiceNumActivityCount() > 0) {
                fragmentPeopleActivityList = BaseFragmentPagerAdapter.getCacheFragment(getSupportFragmentManager(), viewPager, FragmentPeopleActivityList.class, 2);
                if (fragmentPeopleActivityList == null) {
                    fragmentPeopleActivityList = FragmentPeopleActivityList.newInstance(serviceUuid);
                }

                if (!mFragmentList.contains(fragmentPeopleActivityList)) {
                    mFragmentList.add(fragmentPeopleActivityList);
                }
                layoutSelectTag2.setVisibility(View.VISIBLE);

                // The second tab stores tag_first = 2, but onClick finds its page with indexOf,
                // because that page is at index 1 or 2 depending on whether the hot page exists.
                layoutSelectTag2.setTag(R.id.tag_first, 2);
                layoutSelectTag2.setTag(R.id.tag_second, 1);

                selectTagTexts.add(textSelect2);
                selectTagView.add(viewSelect2);
                // Called only in this branch, so with just the topic tab the bar stays hidden (one
                // tab is at most 1).
                checkTagLayout();
            } else {
                layoutSelectTag2.setVisibility(View.GONE);
            }
        } else {
            layoutSelectTag1.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or removes the hot tab. Showing appends its label and indicator after any tabs already
     * listed; this does not matter, because changeSelectTag matches by slot. Hiding takes the hot
     * fragment out of the page list and the tab lists (ArrayList.remove ignores an absent
     * element), then notifies the adapter so the pager drops the page. Both paths finish by
     * re-checking whether the tab bar is needed.
     */
    public void setShowHot(boolean isShow) {
        if (layoutSelectTagHot == null) {
            return;
        }
        if (isShow) {
            layoutSelectTagHot.setVisibility(View.VISIBLE);
            layoutSelectTagHot.setTag(R.id.tag_first, 1);
            layoutSelectTagHot.setTag(R.id.tag_second, -1);

            selectTagTexts.add(textSelectHot);
            selectTagView.add(viewSelectHot);
        } else {
            if (mFragmentList != null) {
                mFragmentList.remove(fragmentPeopleHot);
            }
            layoutSelectTagHot.setVisibility(View.GONE);
            selectTagTexts.remove(textSelectHot);
            selectTagView.remove(viewSelectHot);
            mFragmentList.remove(fragmentPeopleHot);
            notifyTabDataSetChanged();
        }
        checkTagLayout();
    }

    /**
     * Notifies the adapter only when both the pager and the adapter exist, so calling it before
     * the pager is built does nothing.
     */
    private void notifyTabDataSetChanged() {
        if (viewPager != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tab bar is shown only when two or more tabs are visible. For example, topic plus hot
     * gives size 2 and the bar shows; topic alone gives 1 and it hides.
     */
    private void checkTagLayout() {
        if (selectTagTexts.size() <= 1) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击更多
     */
    private MoreMenuDialog moreMenuDialog;
    /**
     * Ignores clicks that ClickThrottle rejects within 1000 ms. The menu dialog is built on first
     * use and reused, with collection hidden and share shown. Its share and report callbacks lead
     * to toShare and toReportService.
     */
    private void clickMoreMenu() {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return;
        }
        LogManager.logAction(context, "mda_page", "mda_more_click", serviceUuid, LogManager.joinSixDefault(0, -1, -1, -1, -1, -1));
        if (moreMenuDialog == null) {
            moreMenuDialog = new MoreMenuDialog();
            moreMenuDialog.setShowCollection(false);
            moreMenuDialog.setShowShare(true);
            moreMenuDialog.setListener(new MoreMenuDialog.MoreMenuListener() {

                @Override
                public void onShare() {
                    toShare();
                }

                @Override
                public void onCollect() {
                }

                @Override
                public void onReport() {
                    toReportService();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        moreMenuDialog.show(getSupportFragmentManager());
    }

    /**
     * result is 1 when the accusation request succeeds and 0 when it fails, as passed by
     * serviceAccusationObserver. The key joins serviceUuid, the chosen reportType and that result.
     */
    private void reportServiceLog(int result) {
        LogManager.logEvent(context, "mda_page", "mda_abuse_reason",
                LogFormatter.joinObjects3(serviceUuid, reportType, result), LogFormatter.joinStrings7Padded("4", "-1", "-1", "-1", "-1", "-1", "-1"));
    }

    /**
     * Reporting requires login; a guest is sent to the login screen instead. Picking a reason
     * stores it in reportType and then submits the accusation, and serviceAccusationObserver shows
     * and logs the outcome.
     */
    private void toReportService() {
        if (!UserSession.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        LogManager.logAction(context, "mda_page", "mda_abuse_click", serviceUuid, LogManager.joinSixDefault(3, -1, -1, -1, -1, -1));
        CommonReportDialog reportDialog = CommonReportDialog.create(ReportReasonType.getCommunityList());
        reportDialog.setReportCallback(type -> {
            reportType = String.valueOf(type.getType());
            viewModel.serviceAccusation(new ServiceAccusationParam(serviceUuid, reportType));
        });
        reportDialog.show(getSupportFragmentManager());
    }

    /**
     * Does nothing until serviceInfoModel is loaded, because every share field comes from it. The
     * share description and subtitle both use the share subtitle.
     */
    private void toShare() {
        if (serviceInfoModel == null) {
            return;
        }
        LogManager.logAction(context, "mda_page", "mda_share_btn", serviceUuid, LogManager.joinSixDefault(3, -1, -1, -1, -1, -1));
        ShareInfo info = new ShareInfo();
        info.setInnerShareContentType(7);
        info.setInnerShareContentUuid(serviceInfoModel.getUuid());
        info.setTitle(serviceInfoModel.getShareTitle());
        info.setDescription(serviceInfoModel.getShareSubTitle());
        info.setSubTitle(serviceInfoModel.getShareSubTitle());
        info.setIcon(serviceInfoModel.getShareImage());
        info.setShareURL(serviceInfoModel.getShareUrl());
        info.setMiniShareInfo(serviceInfoModel.getMiniShareInfo());
        ShareManager.getInstance().shareWithCallback(context, info, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult result) {
                // Result code 0 toasts success and logs action 1; code 1 logs action 0; any other
                // code does nothing.
                int state = result.getResultCode();
                switch (state) {
                    case 0:
                        ToastUtils.showShortMessage(context, "分享成功");
                        logShare(result, 1);
                        break;
                    case 1:
                        logShare(result, 0);
                        break;
                }
            }

            // Logs only when the platform type is 0; other platform types are not recorded.
            void logShare(ShareResult result, int action) {
                switch (result.getSharePlatformType()) {
                    case 0:
                        LogManager.logEvent(context, "mda_page", "mda_share",
                                LogFormatter.joinObjects3(serviceUuid, ShareManager.getPlatformPrefix(result.getmSHARE_media()), String.valueOf(action)),
                                LogFormatter.joinStrings7Padded("3", "-1", "-1", "-1", "-1", "-1", "-1"));
                        break;
                }

            }
        });
    }

    /**
     * Handles media picked for a new post. Events whose title is not this class's simple name come
     * from other pages and are only logged. Count 0 carries photos and count 1 a video; each case
     * clears the other field, so the send-post screen receives only one kind of media.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        String title = event.getTitle();

        if (!(PeopleHomeActivity.class.getSimpleName().equals(title))) {
            Logger2.log("SelectMediaEvent", "source:" + title);
            return;
        }
        int count = event.getCount();
        switch (count) {
            case 0:
                PhotoResultBean photo = event.getPhoto();
                // An empty photo list starts nothing.
                if (photo.getPhotoLists().size() > 0) {
                    mEntityVideo = null;
                    mPhotos = photo.getPhotoLists();
                    // 发帖
                    startSendPostActivity(serviceUuid, "2", String.valueOf(0), photo.getUuidName());
                }
                break;
            case 1:
                EntityVideo entityVideo = event.getVideo();
                if (entityVideo != null) {
                    mPhotos = null;
                    mEntityVideo = entityVideo;
                    startSendPostActivity(serviceUuid, "2", String.valueOf(0), entityVideo.getUuidName());
                }
            default:
        }
    }

    /**
     * Reads mPhotos and mEntityVideo, so callers must set those fields before calling. The post
     * and comment uuids are sent empty.
     */
    private void startSendPostActivity(String uuid, String uuidType, String commitType, String uuidName) {
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid_type", uuidType);
        intent.putExtra("commit_type", commitType);
        intent.putExtra("post_uuid", "");
        intent.putExtra("comment_uuid", "");
        intent.putExtra("uuid_name", uuidName);
        intent.putParcelableArrayListExtra("IS_EXIST_PHOTO", mPhotos);
        intent.putExtra("IS_EXIST_VIDEO", mEntityVideo);
        context.startActivity(intent);
    }

    private String sourceStr;

    /**
     * This getter and the ones after it are safe to call before the info loads: they return null,
     * "-1" or 0 while serviceInfoModel is null.
     */
    public String getOwnerVipImage() {
        if (serviceInfoModel == null) {
            return null;
        }
        return serviceInfoModel.getOwnerVipImage();
    }

    public String getOwnerMemberUuid() {
        if (serviceInfoModel == null) {
            return null;
        }
        return serviceInfoModel.getOwnerMemberUuid();
    }

    public String getTagVodUuid() {
        return "-1";
    }

    /**
     * Service type 1 yields the star uuid, type 2 the drama uuid, and any other type, or no info
     * yet, yields "-1".
     */
    public String getTagDataId() {
        if (serviceInfoModel == null) {
            return "-1";
        }
        if (serviceInfoModel.getServiceType() == 1) {
            return serviceInfoModel.getStarUuid();
        } else if (serviceInfoModel.getServiceType() == 2) {
            return serviceInfoModel.getDramaUuid();
        } else {
            return "-1";
        }
    }

    public int isShowSelect() {
        if (serviceInfoModel == null) {
            return 0;
        }
        return serviceInfoModel.getHasSelectedPost();
    }

    /**
     * Null data falls back to the placeholder pager. serviceInfoModel is stored before
     * initViewPager, because initFragmentArrays reads it. fragmentPeopleTopic is still null on the
     * first call, so setOwnerVip only reaches an existing topic page when showData runs again, for
     * example after LoginEvent repeats initData.
     */
    private void showData(ServiceInfoModel data) {
        if (data == null) {
            showEmptyFragment();
            return;
        }
        // A getShowData() value of 1 triggers one more request for service data through the view
        // model.
        if (data.getShowData() == 1) {
            viewModel.getServiceData(new ServiceUuidParam(serviceUuid));
        }
        serviceInfoModel = data;

        if (fragmentPeopleTopic != null) {
            fragmentPeopleTopic.setOwnerVip(data.getOwnerMemberUuid());
        }
        final String mddUuid = data.getUuid();
        final int serviceType = data.getServiceType();
        final String tagVodUuid = getTagVodUuid();
        final String starUuid = getTagDataId();
        LogManager.logEvent(this, "mda_page", "mda_show", LogFormatter.joinStrings3(data.getUuid(), String.valueOf(data.getServiceType()), getTagVodUuid()),
                LogFormatter.joinStrings7Padded("0", "-1", "-1", "-1", "-1", ActionCodes.PAGE_SOURCE, "-1"));
        initViewPager();
        SvgaImageCache.getInstance().loadDefaultLogo(this, logoView, data.getHeadImage());
        SvgaImageCache.getInstance().loadDefaultLogo(this, topLogo, data.getHeadImage());
        // The default image is shown until the header image loads; the blur overlay appears only
        // after a successful load.
        imgHead.setImageResource(R.drawable.default_image);

        ImageLoaderHelper.getInstance().loadImageWithOption(imgHead.getContext(), imgHead, data.getHeadImage(), ImageLoaderOption.create().withDrawableListener(new DrawableLoadAdapter() {
            @Override
            public boolean onLoadSuccess(Drawable d) {
                if (vBlur != null) {
                    vBlur.setVisibility(View.VISIBLE);
                }
                return false;
            }
        }));
        textName.setText(data.getName());
        textFollowNum.setText(LiveUtils.formatCountCnUnit(data.getFollowNum()));
        topTextFollowNum.setText(LiveUtils.formatCountCnUnit(data.getFollowNum()));
        textInfo.setText(data.getIntroduction());
        textTitle.setText(data.getName());
        changeFollowStyle(data.getIsFollow() == 1);
        changeTopFollowStyle(data.getIsFollow() == 1);
        // The entrance is shown only when TabManager.isSearchVisible() is true and the vod uuid is
        // non-empty. The click listener keeps the vodUuid from this call and returns at once when
        // it is empty.
        String vodUuid = this.serviceInfoModel == null ? null : this.serviceInfoModel.getVodUuid();

        if (TabManager.isSearchVisible()) {
            tvVodEntrance.setVisibility(TextUtils.isEmpty(vodUuid) ? View.GONE : View.VISIBLE);
        } else {
            tvVodEntrance.setVisibility(View.GONE);
        }
        tvVodEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (vodUuid == null || TextUtils.isEmpty(vodUuid)) {
                    return;
                }

                VideoPlayActivity.startIntent(PeopleHomeActivity.this, vodUuid);
                LogManager.logEvent(context, "mda_page", "mda_drama_click", LogFormatter.joinObjects2(serviceInfoModel.getUuid(), vodUuid),
                        LogFormatter.joinStrings7Padded("4", "-1", "-1", "-1", "-1", "-1", "-1"));
            }
        });
    }

    private BrowseMissionController browseMissionController;
    private BrowseMissionInfo browseMissionInfo;

    /**
     * The browse-mission extra is optional. The controller exists only when the extra is a
     * BrowseMissionInfo, so every use of the controller checks it for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_home);
        Serializable serializableExtra = getIntent().getSerializableExtra("browseMissionInfo");
        if (serializableExtra instanceof BrowseMissionInfo) {
            browseMissionInfo = (BrowseMissionInfo) serializableExtra;
            browseMissionController = new BrowseMissionController(this);
        }
        sourceStr = String.valueOf(System.currentTimeMillis());

        initView();
        // Registered after initView, so no EventBus handler can run against unbound views.
        // onDestroy unregisters.
        EventBusHelper.register(this);
        setLoadingCancelable(true);
    }

    /**
     * On page 0 this returns the activity-list fragment's log value, or -1 when that fragment was
     * never created; on any other page it returns the page index.
     */
    public int getVideoListLogValue() {
        if (viewPager.getCurrentItem() == 0) {//话题列表
            if (fragmentPeopleActivityList == null) {
                return -1;
            }
            return fragmentPeopleActivityList.getLogValue();
        } else {
            return viewPager.getCurrentItem();
        }
    }

    private void addCardLog(int type) {
        if (serviceInfoModel == null) {
            return;
        }
        LogManager.logEvent(this, "mda_page", "punch_click", LogFormatter.joinObjects2(serviceInfoModel.getUuid(), type),
                LogFormatter.joinStrings7Padded("0", String.valueOf(getVideoListLogValue()), "-1", "-1", "-1", "-1", "-1"));
    }

    @Override
    public void finish() {
        // Releases the ShareManager singleton before the activity finishes.
        ShareManager.getInstance().release();
        super.finish();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. Only SHOW_ADD cancels a pending SHOW_ADD, so a HIDE_POP_BG arriving before the button
     * returns keeps the scheduled re-show.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // The button is re-shown 600 ms after a hide, and any other queued SHOW_ADD is
                // dropped first.
                case SHOW_ADD:
                    getHandler(PeopleHomeActivity.this).removeMessages(SHOW_ADD);
                    showAddBtn(true);
                    break;

                // Clears every queued HIDE_POP_BG, then hides the popup background and the topic
                // page's select popup when that page exists.
                case HIDE_POP_BG:
                    removeMessages(HIDE_POP_BG);
                    setPopBgVisable(false);
                    if (getFragmentPeopleTopic(PeopleHomeActivity.this) != null) {
                        getFragmentPeopleTopic(PeopleHomeActivity.this).hideSelectPop();
                    }
                    break;
            }
        }
    };

    private static final int SHOW_ADD = 19;
    private PostViewModel postViewModel;
    private ServiceCenterViewModel viewModel;

    /**
     * Runs from initView and again on LoginEvent. ViewModelProviders returns the same view models
     * for this activity each time. Observing again with the same observer and owner leaves
     * LiveData's existing registration in place, so repeated calls do not add duplicate callbacks.
     * Each set*Param call and getPeoplePlusVList submits a request whose result arrives through
     * the matching observer.
     */
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        viewModel.getListNoticeResults().observe(this, listNoticeObserver);
        viewModel.getListTopicResult().observe(this, listTopicObserver);
        viewModel.getDetialResults().observe(this, infoObserver);
        viewModel.getFollowResults().observe(this, followObserver);
        viewModel.serviceAccusationResults().observe(this, serviceAccusationObserver);
        postViewModel.getPeoplePlusVListResult().observe(this, getPeoplePlusVListObserver);
        postViewModel.getPeoplePlusVList(new GetPeoplePlusVListParam(serviceUuid));
        viewModel.setServiceInfo(new GetServiceInfoParam(serviceUuid, 1, AppInfoModel.isHKArea(this)));
        viewModel.setListNoticeParam(new ServiceRowParam(serviceUuid, 1, AppInfoModel.isHKArea(this)));
        viewModel.setListTopicParam(new ServiceRowParam(serviceUuid, 20, AppInfoModel.isHKArea(this)));

    }

    public ServiceInfoModel getServiceInfoModel() {
        return serviceInfoModel;
    }

    /**
     * Any non-loading state dismisses the loading dialog and schedules the placeholder overlay's
     * fade. On success the page is filled and the mission controller, if present, updates its
     * task; on error a toast is shown and the empty pager is built.
     */
    public Observer infoObserver = new Observer<Resource<ServiceInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ServiceInfoModel> BaseDataResultModelResource) {
            if (BaseDataResultModelResource.status != Status.LOADING) {
                hideLoadingDialog();
                hideDefaultLoad();
            }
            switch (BaseDataResultModelResource.status) {
                case SUCCESS:
                    showData(BaseDataResultModelResource.data);
                    if (getBrowseMissionController(PeopleHomeActivity.this) != null) {
                        getBrowseMissionController(PeopleHomeActivity.this).updateTask();
                    }
                    break;
                case ERROR:
                    ToastUtils.showShortMessage(PeopleHomeActivity.this, BaseDataResultModelResource.message);
                    showEmptyFragment();
                    break;
            }
        }
    };

    /**
     * Despite its name, onClick uses this as a 500 ms gate for every click it handles, not just
     * follow clicks.
     */
    private long lastFollowTime = 0;
    /**
     * Set to 14 for the header follow button and 15 for the top-bar button just before toFollow,
     * so logFollow can record which button was used.
     */
    private int followModuleId = -1;
    /**
     * On success, the logged state is the follow flag that followObserver has just written into
     * serviceInfoModel, with result 1. On failure, the model is unchanged, so the flag is flipped
     * to record the state the user asked for, with result 0. For example, unfollowed (0) and a
     * failed request give isFollow 1, logged as "mda_follow" with result 0. A target state of 1
     * logs "mda_follow"; any other state logs "c_mda_follow".
     */
    private void logFollow(FollowServiceResultModel model) {
        int result = 0;
        int isFollow = serviceInfoModel != null ? serviceInfoModel.getIsFollow() : 0;
        if (model == null) {
            // 请求失败时状态未变，记录用户想切换到的状态
            isFollow = isFollow == 0 ? 1 : 0;
        } else {
            result = 1;
        }
        String key = LogFormatter.joinObjects2(serviceUuid, result);
        String value = LogFormatter.joinStrings7Padded("0", "-1", "-1", String.valueOf(followModuleId), "-1", ActionCodes.PAGE_SOURCE, "-1");
        if (isFollow == 1) {
            LogManager.logEvent(this, "mda_page", "mda_follow", key, value);
        } else {
            LogManager.logEvent(this, "mda_page", "c_mda_follow", key, value);
        }
    }

    /**
     * On success with data, the new flag goes into serviceInfoModel before logFollow reads it. The
     * success toast appears only for a follow, not an unfollow. Both buttons and both follower
     * counts are updated from the response. A success with null data changes nothing. An expired
     * token opens login, and both failure paths log the attempt.
     */
    public Observer followObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> followServiceResultModelResource) {
            if (followServiceResultModelResource.status != Status.LOADING) {
                hideLoadingDialog();
            }
            switch (followServiceResultModelResource.status) {
                case SUCCESS:
                    if (followServiceResultModelResource.data != null) {
                        int oldFollow = followServiceResultModelResource.data.getIsFollow();
                        if (serviceInfoModel != null) {
                            serviceInfoModel.setIsFollow(oldFollow);
                        }
                        if (oldFollow == 1)
                            toastShort(context, context.getString(R.string.follow_success_tips));
                        // Publishes the new follow state and follower count under serviceUuid.
                        // followEvent below handles PairLabelEvent for a matching uuid.
                        PairLabelEvent.post(serviceUuid, oldFollow, followServiceResultModelResource.data.getFollowNum());
                        changeFollowStyle(followServiceResultModelResource.data.isFollow());
                        changeTopFollowStyle(followServiceResultModelResource.data.isFollow());
                        textFollowNum.setText(LiveUtils.formatCountCnUnit(followServiceResultModelResource.data.getFollowNum()));
                        topTextFollowNum.setText(LiveUtils.formatCountCnUnit(followServiceResultModelResource.data.getFollowNum()));
                        logFollow(followServiceResultModelResource.data);
                        return;
                    }
                    break;
                case TOKEN_EXPIRED:
                    toLoginActivity();
                    logFollow(null);
                    break;
                case ERROR:
                    ToastUtils.showShortMessage(PeopleHomeActivity.this, followServiceResultModelResource.message);
                    logFollow(null);
                    break;
            }
        }
    };


    public Observer serviceAccusationObserver = new Observer<Resource<ServiceAccusationModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ServiceAccusationModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    ToastUtils.showResString(context, R.string.vod_report_success_tips);
                    reportServiceLog(1);
                    break;
                case ERROR:
                    ToastUtils.showShortMessage(context, resource.message);
                    reportServiceLog(0);
                    break;
            }
        }
    };


    /**
     * A null data object or an error hides the KOL section in the header controller.
     */
    public Observer getPeoplePlusVListObserver = new Observer<Resource<GetPeoplePlusVListResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetPeoplePlusVListResultModel> resource) {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        if (resource.data != null) {
                            getPeopleViewController(PeopleHomeActivity.this).showKols(resource.data);
                        } else {
                            getPeopleViewController(PeopleHomeActivity.this).setKolVisible(false);
                        }
                        break;
                    case ERROR:
                        getPeopleViewController(PeopleHomeActivity.this).setKolVisible(false);
                        break;
                }
            }
        }
    };


    /**
     * A null or empty notice list hides the notice section; loading and error states leave it
     * unchanged.
     */
    public Observer listNoticeObserver = new Observer<Resource<List<ServiceListNoticeModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ServiceListNoticeModel>> listServiceNoticeResultModelResource) {
            if (listServiceNoticeResultModelResource == null) {
                return;
            }
            switch (listServiceNoticeResultModelResource.status) {
                case SUCCESS:
                    if (listServiceNoticeResultModelResource.data == null || listServiceNoticeResultModelResource.data.size() == 0) {
                        if (getPeopleViewController(PeopleHomeActivity.this) != null) {
                            getPeopleViewController(PeopleHomeActivity.this).setNoticeVisible(false);
                        }
                    } else {
                        if (getPeopleViewController(PeopleHomeActivity.this) != null)
                            getPeopleViewController(PeopleHomeActivity.this).showNotices(listServiceNoticeResultModelResource.data);
                    }
                    break;
            }
        }
    };


    /**
     * On success the list is passed on as it is, including null; other states are ignored.
     */
    public Observer listTopicObserver = new Observer<Resource<List<SimpleTopicModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<SimpleTopicModel>> listServiceTopicResultModelResource) {
            switch (listServiceTopicResultModelResource.status) {
                case SUCCESS:
                    if (listServiceTopicResultModelResource.status == Status.SUCCESS) {
                        List<SimpleTopicModel> models = listServiceTopicResultModelResource.data;
                        if (getPeopleViewController(PeopleHomeActivity.this) != null)
                            getPeopleViewController(PeopleHomeActivity.this).showTopics(models);
                    }
                    break;
            }
        }
    };

    public void setPopBgVisable(boolean visible) {
        if (popBgView == null) return;
        if (visible) {
            popBgView.setVisibility(View.VISIBLE);
        } else {
            popBgView.setVisibility(View.GONE);
        }
    }

    /**
     * Schedules the popup background to hide after 2000 ms. Repeated calls queue repeated
     * messages, but the first one handled removes the rest.
     */
    public void sendPopHideMessage() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(HIDE_POP_BG, 2000);
        }
    }

    /**
     * Cancels a pending hide, for example to keep the popup background visible.
     */
    public void removePopHideMessage() {
        if (handler != null) {
            handler.removeMessages(HIDE_POP_BG);
        }
    }

    private ToSendPostDialog toSendPostDialog;
    private TaskAwardDialog taskAwardSuccessDialog;

    /**
     * Switches the title-bar icons between the expanded (header) and collapsed (top) pairs. It
     * returns when the state is already isTop2, or while a previous fade is still running, so a
     * change that arrives mid-fade waits for the next scroll callback. It shares isTop and isAnim
     * with startBackAnim. Because the scroll listener calls this method first, startBackAnim then
     * finds isTop already equal to its argument and returns, and this fade's end listener swaps
     * both the more-icon and back-icon pairs.
     */
    private void startMoreAnim(boolean isTop2) {
        if (isTop == isTop2) {
            return;
        }
        if (isAnim) {
            return;
        }
        isTop = isTop2;
        isAnim = true;
        imgMore.clearAnimation();
        imgMoreTop.clearAnimation();
        // Only the icon being left fades out: imgMore when collapsing, imgMoreTop when expanding.
        // topAnim then swaps visibility.
        View v = isTop ? imgMore : imgMoreTop;
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(300);
        anim.setAnimationListener(topAnim);
        v.startAnimation(anim);
    }

    /**
     * Reads isTop when the fade ends, not when it starts, and clears isAnim so the next transition
     * can begin.
     */
    private AnimationEndListener topAnim = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            if (isTop) {
                imgMoreTop.setVisibility(View.VISIBLE);
                imgMore.setVisibility(View.GONE);

                ivBack.setVisibility(View.GONE);
                topIvBack.setVisibility(View.VISIBLE);

            } else {
                ivBack.setVisibility(View.VISIBLE);
                topIvBack.setVisibility(View.GONE);

                imgMoreTop.setVisibility(View.GONE);
                imgMore.setVisibility(View.VISIBLE);
            }
            isAnim = false;
        }
    };

    /**
     * Same guard and fade as startMoreAnim, applied to the back icons. It only has an effect when
     * called without a preceding startMoreAnim for the same state.
     */
    private void startBackAnim(boolean isTop2) {
        if (isTop == isTop2) {
            return;
        }
        if (isAnim) {
            return;
        }
        isTop = isTop2;
        isAnim = true;
        ivBack.clearAnimation();
        topIvBack.clearAnimation();
        View v = isTop ? ivBack : topIvBack;
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(300);
        anim.setAnimationListener(topAnim);
        v.startAnimation(anim);
    }

    private View topFollowLayout;
    private boolean isTop = false;
    private boolean isAnim = false;

    @Override
    public void onResume() {
        super.onResume();
        // The controller exists only for mission launches; onPause pauses the same timer.
        if (browseMissionController != null) {
            browseMissionController.resumeFloatTimer();
        }
    }

    /**
     * Restricted-mode sessions get a toast and send nothing. Logged-in users submit a follow
     * toggle, whose result reaches followObserver. Guests see the login dialog, and no follow
     * attempt is logged.
     */
    private void toFollow() {
        if (UserSession.isRestrictedMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        if (UserSession.isLoggedIn()) {
            viewModel.setFollowParam(new FollowServiceParam(serviceUuid));
        } else {
            LoginRouter.showDefaultLoginDialog(this);
        }
    }

    /**
     * Ignores repeats that ClickThrottle rejects within 1000 ms. The dialog and its arguments are
     * built on the first call only, so later calls reuse the service name passed the first time.
     * If the activity is finishing, the dialog is not shown.
     */
    private void showToSendDialog(String serviceName) {

        if (!ClickThrottle.isActionAllowed(ToSendPostDialog.class.getSimpleName(), 1000)) {
            return;
        }

        if (toSendPostDialog == null) {
            toSendPostDialog = new ToSendPostDialog();
            toSendPostDialog.setCategory(getPageLogCategory());

            Bundle bundle = new Bundle();
            bundle.putInt("type", ToSendPostDialog.FromType.MDD.ordinal());
            bundle.putString("uuid_name", serviceName);
            bundle.putString("uuid", serviceUuid);
            toSendPostDialog.setArguments(bundle);
        }
        if (isFinishing()) {
            return;
        }
        toSendPostDialog.show(getSupportFragmentManager());
    }

    /**
     * Empty name, info and logo extras leave the layout defaults in place. The follower count is
     * always written, so a missing DATA_FOLLOW_NUM shows 0 until showData replaces it.
     */
    private void initIntentData() {
        if (getIntent() == null) {
            return;
        }
        String name = getIntent().getStringExtra(DATA_NAME);
        int num = getIntent().getIntExtra(DATA_FOLLOW_NUM, 0);
        String info = getIntent().getStringExtra(DATA_INFO);
        String logoUrl = getIntent().getStringExtra(DATA_LOGO);
        if (!TextUtils.isEmpty(name)) {
            textName.setText(name);
            textTitle.setText(name);
        }
        if (!TextUtils.isEmpty(info)) {
            textInfo.setText(info);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            SvgaImageCache.getInstance().loadDefaultLogo(this, logoView, logoUrl);
            SvgaImageCache.getInstance().loadDefaultLogo(this, topLogo, logoUrl);
            imgHead.setImageResource(R.drawable.default_image);

            ImageLoaderHelper.getInstance().loadImageWithOption(imgHead.getContext(), imgHead, logoUrl, ImageLoaderOption.create().withDrawableListener(new DrawableLoadAdapter() {
                @Override
                public boolean onLoadSuccess(Drawable d) {
                    if (vBlur != null) {
                        vBlur.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            }));
        }
        textFollowNum.setText(LiveUtils.formatCountCnUnit(num));
        topTextFollowNum.setText(LiveUtils.formatCountCnUnit(num));
    }

    private void changeTopFollowStyle(boolean isFollow) {
        topLayoutFollow.setTopFollowView(isFollow);
    }

    private void changeFollowStyle(boolean isFollow) {
        layoutFollow.setFollowView(isFollow);
    }

    /**
     * The base handler runs first. A click within 500 ms of the previous handled click is then
     * dropped for every view id below. The card_view case only consults ClickThrottle and does
     * nothing else.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastFollowTime) < 500) {
            return;
        }
        lastFollowTime = currentTime;
        DebugLog.info(TAG, "点击关注了");
        switch (v.getId()) {
            case R.id.card_view:
                if (!ClickThrottle.canClick()) {
                    return;
                }
                break;
            case R.id.topLayoutFollow:
                followModuleId = 15;
                toFollow();
                break;
            case R.id.layoutFollow:
                followModuleId = 14;
                toFollow();
                break;
            case R.id.toSendBtn:
                // Visitor sessions cannot post. Third-party logins are asked to bind a phone
                // before posting; any other session opens the send dialog and logs the click.
                if (UserSession.isVisitorLogin()) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorDefaultNickname() + "不可发帖");
                    return;
                }
                if (UserSession.isThirdLogin()) {
                    SimpleDialog.Builder builder = new SimpleDialog.Builder();
                    builder.setTitle(getString(R.string.warm_tips));
                    builder.setMessage(getString(R.string.bind_phone_tips_dialog_content));
                    builder.setOkText(getString(R.string.bind_phone_tips_dialog_go_bind));
                    builder.setNoText(getString(R.string.cancel));
                    builder.setShowCloseButton(true);
                    builder.setOkClickListener(dialog -> MddRouter.getService().thirdBindingPhone());
                    builder.build().show(getSupportFragmentManager());
                } else {
                    showToSendDialog(serviceInfoModel != null ? serviceInfoModel.getName() : "");
                    // Produces a key of the form "15,<serviceUuid>".
                    String key = String.format("%s,%s", Integer.valueOf(15), serviceUuid);
                    LogManager.logAction(context, "mda_page", "add_topic_click", key, "-1");
                }
                break;
            // Reads the tab's target page from tag_first, logs the click with tab code "2" and the
            // flag from tag_second, then switches pages and reloads the page from the top. The log
            // reads serviceInfoModel directly.
            case R.id.layoutSelectTag1: {
                int position = (int) layoutSelectTag1.getTag(R.id.tag_first);
                int flag = (int) layoutSelectTag1.getTag(R.id.tag_second);
                LogManager.logEvent(this, "mda_page", "mdd_tab_click",
                        LogFormatter.joinObjects5(serviceInfoModel.getUuid(), serviceInfoModel.getServiceType(), getTagVodUuid(), getTagDataId(), "2"),
                        LogFormatter.joinStrings7Padded("-1", "2", "-1", String.valueOf(flag), "-1", "-1", "-1"));
                viewPager.setCurrentItem(position);
                refreshFragment(position);
            }
            break;
            case R.id.layoutSelectTagHot: {
                // tag_first is set only by setShowHot(true), so a click before the hot tab has
                // been configured is ignored.
                if (layoutSelectTagHot.getTag(R.id.tag_first) == null) {
                    return;
                }
                int position = (int) layoutSelectTagHot.getTag(R.id.tag_first);
                int flag = (int) layoutSelectTagHot.getTag(R.id.tag_second);
                LogManager.logEvent(this, "mda_page", "mdd_tab_click",
                        LogFormatter.joinObjects5(serviceInfoModel.getUuid(), serviceInfoModel.getServiceType(), getTagVodUuid(), getTagDataId(), "4"),
                        LogFormatter.joinStrings7Padded("-1", "4", "-1", String.valueOf(flag), "-1", "-1", "-1"));
                viewPager.setCurrentItem(position);
                refreshFragment(position);
            }
            break;
            case R.id.layoutSelectTag2: {
                // Looked up by identity, because this page is at index 1 without the hot page and
                // at index 2 with it.
                int position = mFragmentList.indexOf(fragmentPeopleActivityList);
                int flag = (int) layoutSelectTag2.getTag(R.id.tag_second);
                LogManager.logEvent(this, "mda_page", "mdd_tab_click",
                        LogFormatter.joinObjects5(serviceInfoModel.getUuid(), serviceInfoModel.getServiceType(), getTagVodUuid(), getTagDataId(), "3"),
                        LogFormatter.joinStrings7Padded("-1", "3", "-1", String.valueOf(flag), "-1", "-1", "-1"));
                viewPager.setCurrentItem(position);
                refreshFragment(position);
            }
            break;
            case R.id.img_more:
            case R.id.img_more_top:
                clickMoreMenu();
                break;
        }
    }

    /**
     * Indexes past the last page are ignored. The selected page's list reloads from its first page
     * and scrolls to position 0; the hot fragment's loadData takes no page argument.
     */
    private void refreshFragment(int position) {
        if (position >= mFragmentList.size()) {
            return;
        }
        Fragment fragment = mFragmentList.get(position);
        if (fragment instanceof FragmentPeopleActivityList) {
            FragmentPeopleActivityList fragmentPeopleActivityList = (FragmentPeopleActivityList) fragment;
            fragmentPeopleActivityList.loadData(0);
            fragmentPeopleActivityList.moveToPosition(0);
        } else if (fragment instanceof FragmentPeopleTopic) {
            FragmentPeopleTopic fragmentPeopleTopic = (FragmentPeopleTopic) fragment;
            fragmentPeopleTopic.loadData(0);
            fragmentPeopleTopic.moveToPosition(0);
        } else if (fragment instanceof FragmentPeopleHot) {
            FragmentPeopleHot fragmentPeopleHot = (FragmentPeopleHot) fragment;
            fragmentPeopleHot.loadData();
            fragmentPeopleHot.moveToPosition(0);
        }
    }

    /**
     * The title bar height is 48dp plus 25dp, for example 144 + 75 = 219 px at density 3. The same
     * value becomes the header's top offset, so the header collapses until it meets the bar.
     */
    private void initTitleBar() {
        int height = DisplayUtils.dpToPx(this, 48);
        height += DisplayUtils.dpToPx(context, 25);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleBar.getLayoutParams();
        params.height = height;
        mTitleBar.setLayoutParams(params);

        scrollableLayout.setTopOffset(height);
        scrollableLayout.setOnHeadTouchListener(new HeaderViewPager.OnHeadTouchListener() {

            @Override
            public void onHeadTouch(MotionEvent event) {
                // Detector code 2 hides the send button, which showAddBtn re-shows 600 ms later;
                // code 1 shows it at once. Any other code leaves the button alone.
                int res = getScrollUtil(PeopleHomeActivity.this).onTouchDirectionScroll(event);
                DebugLog.debug(getLogTag(), "显示添加按钮状态" + res);
                if (res == 2) {
                    showAddBtn(false);
                } else if (res == 1) {
                    showAddBtn(true);
                }
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // f is the collapse fraction, from 0 when the header is fully shown to 1 when it
                // is fully collapsed. The expanded icons and tab indicators fade out as 1 - f
                // while the top icons fade in as f.
                float f = currentY * 1.0f / maxY;

                int scroll = (currentY / maxY);

                getIvBack(PeopleHomeActivity.this).setAlpha(1 - f);
                getTopIvBack(PeopleHomeActivity.this).setAlpha(f);

                getImgMore(PeopleHomeActivity.this).setAlpha(1 - f);
                getImgMoreTop(PeopleHomeActivity.this).setAlpha(f);

                getViewSelect1(PeopleHomeActivity.this).setAlpha(1 - f);
                getViewSelect2(PeopleHomeActivity.this).setAlpha(1 - f);

                if (f < SHOW_ALPHA) {
                    titleAlpha = 0;
                } else {
                    titleAlpha = (f - SHOW_ALPHA) / (1 - SHOW_ALPHA);
                }
                getTextTitle(PeopleHomeActivity.this).setAlpha(titleAlpha);
                getTopFollowLayout(PeopleHomeActivity.this).setAlpha(titleAlpha);
                getTopInfoLayout(PeopleHomeActivity.this).setAlpha(titleAlpha);
                // Below 0.8 the bar background and divider follow f and the expanded icon set is
                // requested. From 0.8 upward both become opaque and the collapsed set is
                // requested. The icon switch itself only starts when no fade is running.
                if (f < 0.8) {
                    getTitleBgView(PeopleHomeActivity.this).setAlpha(f);
                    getDividerTop(PeopleHomeActivity.this).setAlpha(f);

                    startMoreAnimOf(PeopleHomeActivity.this, false);
                    startBackAnimOf(PeopleHomeActivity.this, false);
                } else {
                    getDividerTop(PeopleHomeActivity.this).setVisibility(View.VISIBLE);
                    getDividerTop(PeopleHomeActivity.this).setAlpha(1);
                    getTitleBgView(PeopleHomeActivity.this).setAlpha(1);
                    startMoreAnimOf(PeopleHomeActivity.this, true);
                    startBackAnimOf(PeopleHomeActivity.this, true);
                }
            }
        });
    }

    /**
     * Applies a follow change published for this service, including one published by
     * followObserver. The follower labels are rewritten with a "粉丝 " prefix, unlike the plain
     * counts written elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(PairLabelEvent event) {
        if (event.getLabel().equals(serviceUuid)) {
            changeFollowStyle(event.getFirst() == 1);
            changeTopFollowStyle(event.getFirst() == 1);
            textFollowNum.setText("粉丝 " + LiveUtils.formatCountCnUnit(event.getSecond()));
            topTextFollowNum.setText("粉丝 " + LiveUtils.formatCountCnUnit(event.getSecond()));
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    /**
     * Runs 500 ms later on the activity handler, so onDestroy's removeCallbacksAndMessages cancels
     * it. The overlay is set GONE and then given a 200 ms fade.
     */
    private void hideDefaultLoad() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getImgLoad(PeopleHomeActivity.this) != null) {
                    Animation anim = new AlphaAnimation(1.0f, 0.0f);
                    anim.setDuration(200);
                    getImgLoad(PeopleHomeActivity.this).setVisibility(View.GONE);
                    getImgLoad(PeopleHomeActivity.this).startAnimation(anim);
                }
            }
        }, 500);
    }


    /**
     * Acts only when the back stack holds more than two activities and this activity is the entry
     * at index 1. It then closes the send dialog and inserts the new post into the topic page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPost(PostSendEvent event) {
        DebugLog.debug("SendPostEvent", "话题详情接收到了" + BackStackManager.getInstance().getActivities().size());
        if (BackStackManager.getInstance().getActivities().size() > 2) {
            BackStackManager.ActivityEntry activityEntry = BackStackManager.getInstance().getActivities().get(1);
            if (fragmentPeopleTopic != null && this == activityEntry.activity) {
                if (!isFinishing() && toSendPostDialog != null) {
                    toSendPostDialog.dismissAllowingStateLoss();
                }
                fragmentPeopleTopic.refreshNewData(event);
            }
        }
    }


    /**
     * Animates the send button's bottom margin from its current value to 25dp (shown) or -65dp
     * (off-screen). Any running animation is cancelled first, so a new one starts from wherever
     * the margin is. Hiding also schedules SHOW_ADD in 600 ms, and each further hide restarts that
     * delay; showing cancels it. For example, at density 2 a hide moves the margin from 50 px to
     * -130 px.
     */
    public void showAddBtn(boolean isShow) {
        if (isShow == false) {
            handler.removeMessages(SHOW_ADD);
            handler.sendEmptyMessageDelayed(SHOW_ADD, 600);
        }
        if (addBtnAnim != null) {
            addBtnAnim.cancel();
            addBtnAnim = null;
        }
        addBtnAnim = new ValueAnimator();
        addBtnAnim.setDuration(300);

        Interpolator interpolator = new DecelerateInterpolator();
        addBtnAnim.setInterpolator(interpolator);

        addBtnAnim.addUpdateListener(animatorUpdateListener);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)toSendBtn.getLayoutParams();
        int bottom = 0;
        int top = 0;
        if (isShow) {
            bottom = DisplayUtils.dpToPx(context, 25f);
            top = params.bottomMargin;
            handler.removeMessages(SHOW_ADD);
        } else {
            bottom = -DisplayUtils.dpToPx(context, 65);
            top = params.bottomMargin;
            handler.removeMessages(SHOW_ADD);
            handler.sendEmptyMessageDelayed(SHOW_ADD, 600);
        }
        addBtnAnim.setIntValues(top, bottom);

        addBtnAnim.start();
    }

    private ValueAnimator addBtnAnim;

    /**
     * Writes each animated value into the send button's bottom margin and reapplies the layout
     * params so the button moves every frame.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        public int bottom;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int h = (int) animation.getAnimatedValue();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toSendBtn.getLayoutParams();
            bottom = h;
            layoutParams.bottomMargin = bottom;
            toSendBtn.setLayoutParams(layoutParams);
        }
    };

    /**
     * Unregisters from EventBus only if registered. It clears every queued message and runnable on
     * the handler, including a pending overlay fade and SHOW_ADD, then stops and destroys the
     * shared audio player and pauses any mission task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeMessages(HIDE_POP_BG);
            handler.removeMessages(SHOW_ADD);
            handler.removeCallbacksAndMessages(null);
        }
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
        if (browseMissionController != null) browseMissionController.pauseTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared audio player is paused whenever the page leaves the foreground; onDestroy
        // stops and destroys it.
        AudioPlayer.getInstance().pause();
        if (browseMissionController != null) browseMissionController.pauseFloatTimer();
    }

    @Override
    public String getLogPageName() {
        return "mda_page";
    }

    /**
     * Reuses one dialog instance. Each call removes the pending dismiss task and posts a new one,
     * so the dialog closes three seconds after the latest award.
     */
    @Override
    public void showGetRewardDialog(@NonNull TaskAwardResultModel taskAwardResultModel) {
        if (taskAwardSuccessDialog == null) {
            taskAwardSuccessDialog = new TaskAwardDialog(context);
        }
        taskAwardSuccessDialog.show();
        taskAwardSuccessDialog.bindAwards(taskAwardResultModel, false);
        taskAwardSuccessDialog.updateSignSwitch(false);
        removeUiTask(hideRewardDialog);
        postUiTask(hideRewardDialog, 3000);
    }

    private final Runnable hideRewardDialog = () -> {
        if (taskAwardSuccessDialog != null) taskAwardSuccessDialog.dismiss();
    };

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    @Nullable
    @Override
    public ViewStub getFloatViewStub() {
        // Returns the stub into which the browse-mission float view is inflated; null when the
        // layout lacks it.
        return findViewById(R.id.viewStubBrowseMission);
    }

    @Nullable
    @Override
    public BrowseMissionInfo getMissionInfo() {
        return browseMissionInfo;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public boolean isMissionPage() {
        return true;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @NonNull
    @Override
    public String getPageLogCategory() {
        return "mda_page";
    }

    /**
     * Repeats initData after a login so that every request is sent again, now with the logged-in
     * session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        initData();
    }

    /**
     * Static accessors expose private fields and methods to code that holds an activity reference.
     * The listeners in this class also go through them, for example the scroll listener and the
     * handler. They return live references, not copies.
     */
    public static BrowseMissionController getBrowseMissionController(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.browseMissionController;
    }

    public static FragmentPeopleTopic getFragmentPeopleTopic(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.fragmentPeopleTopic;
    }

    public static Handler getHandler(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.handler;
    }

    public static View getDividerTop(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.dividerTop;
    }

    public static ImageView getIvBack(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.ivBack;
    }

    public static ImageView getImgLoad(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.imgLoad;
    }

    public static ImageView getImgMore(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.imgMore;
    }

    public static ImageView getImgMoreTop(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.imgMoreTop;
    }

    /**
     * Reports the icon state last chosen by startMoreAnim or startBackAnim, which may still be
     * fading in.
     */
    public static boolean isTop(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.isTop;
    }

    public static ImageView getTopIvBack(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.topIvBack;
    }

    public static ArrayList getFragmentList(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.mFragmentList;
    }

    public static HomeHeaderView getPeopleViewController(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.peopleViewController;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static ScrollDirectionDetector getScrollUtil(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.scrollUtil;
    }

    public static HeaderViewPager getScrollableLayout(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.scrollableLayout;
    }

    public static String getServiceUuid(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.serviceUuid;
    }

    public static TextView getTextFollowNum(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.textFollowNum;
    }

    public static TextView getTextTitle(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.textTitle;
    }

    public static View getTitleBgView(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.titleBgView;
    }

    public static View getToSendBtn(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.toSendBtn;
    }

    public static View getTopFollowLayout(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.topFollowLayout;
    }


    public static View getTopInfoLayout(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.topInfoLayout;
    }

    public static TextView getTopTextFollowNum(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.topTextFollowNum;
    }

    public static RealtimeBlurView getVBlur(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.vBlur;
    }

    public static NoScrollViewPager2 getViewPager(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.viewPager;
    }

    public static View getViewSelect1(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.viewSelect1;
    }

    public static View getViewSelect2(PeopleHomeActivity peopleHomeActivity) {
        return peopleHomeActivity.viewSelect2;
    }

    /**
     * Sets the flag that blocks new icon transitions. Leaving it true stops startMoreAnim and
     * startBackAnim from running at all.
     */
    public static void setAnim(PeopleHomeActivity peopleHomeActivity, boolean isAnim) {
        peopleHomeActivity.isAnim = isAnim;
    }

    public static void applyFollowStyle(PeopleHomeActivity peopleHomeActivity, boolean isFollow) {
        peopleHomeActivity.changeFollowStyle(isFollow);
    }

    public static void applySelectTag(PeopleHomeActivity peopleHomeActivity, int position) {
        peopleHomeActivity.changeSelectTag(position);
    }

    public static void applyTopFollowStyle(PeopleHomeActivity peopleHomeActivity, boolean isFollow) {
        peopleHomeActivity.changeTopFollowStyle(isFollow);
    }

    public static void hideDefaultLoadOf(PeopleHomeActivity peopleHomeActivity) {
        peopleHomeActivity.hideDefaultLoad();
    }

    public static void logFollowOf(PeopleHomeActivity peopleHomeActivity, FollowServiceResultModel model) {
        peopleHomeActivity.logFollow(model);
    }

    public static void reportServiceLogOf(PeopleHomeActivity peopleHomeActivity, int i) {
        peopleHomeActivity.reportServiceLog(i);
    }

    /**
     * Calls the same path as a successful info result, including the one-time pager build and the
     * extra service-data request when getShowData() is 1.
     */
    public static void showDataOf(PeopleHomeActivity peopleHomeActivity, ServiceInfoModel serviceInfoModel2) {
        peopleHomeActivity.showData(serviceInfoModel2);
    }

    /**
     * Has no effect once any page list exists, since showEmptyFragment returns at its first check.
     */
    public static void showEmptyFragmentOf(PeopleHomeActivity peopleHomeActivity) {
        peopleHomeActivity.showEmptyFragment();
    }

    public static void startBackAnimOf(PeopleHomeActivity peopleHomeActivity, boolean z) {
        peopleHomeActivity.startBackAnim(z);
    }

    public static void startMoreAnimOf(PeopleHomeActivity peopleHomeActivity, boolean z) {
        peopleHomeActivity.startMoreAnim(z);
    }

    public static void toReportServiceOf(PeopleHomeActivity peopleHomeActivity) {
        peopleHomeActivity.toReportService();
    }

    public static void toShareOf(PeopleHomeActivity peopleHomeActivity) {
        peopleHomeActivity.toShare();
    }
}
