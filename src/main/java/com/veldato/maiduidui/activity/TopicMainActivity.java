/*
 * Shows the detail screen for a single topic. The topic is identified by the "uuid" extra.
 * initView registers LiveData observers on PostViewModel and then requests the topic info. A
 * successful result fills the header through showTopicInfo and builds a pager of one or two
 * post-list fragments, unless the topic is invalid. Scrolling the HeaderViewPager fades the header
 * out, fades the compact title bar in, swaps the "more" icon and slides the floating send button.
 * The shared fields topicInfoModel, isInvalidState, postOrderType and posId tie together the
 * follow, report, share and post-creation actions and the event bus subscribers. The activity also
 * acts as MissionHost for the optional browse-mission controller.
 */
package com.veldato.maiduidui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseFragmentPagerAdapter;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.controller.BrowseMissionController;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.MoreMenuDialog;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.dialog.ToSendPostDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.fragment.FragmentPeopleEmpty;
import com.veldato.maiduidui.fragment.FragmentTopicChoiceList;
import com.veldato.maiduidui.fragment.FragmentTopicList;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.model.TopicAccusationModel;
import com.veldato.maiduidui.http.params.TopicAccusationParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.people.HeaderViewPager;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import app.guide3.AnimationEndListener;

import app.event.FollowTopicEvent;
import app.event.MediaSelectEvent;
import app.event.PostSendEvent;

import java.io.Serializable;
import java.util.ArrayList;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.EventBusHelper;
import app.util5.Logger2;
import app.util5.ScreenUtil;
import app.util5.StringCache;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.TaskAwardDialog;

import app.network.Resource;

import app.common.toast.ToastUtils;

import app.account.MissionHost;

import org.greenrobot.eventbus.EventBus;

import app.common.MoreSelectPopup;
import app.common.ShareManager;
import app.common.AudioPlayer;
import app.common.DebugLog2;
import app.common.LiveUtils;
import app.common.ScrollDirectionDetector;

import app.util6.BackStackManager;

import app.navigation.MddRouter;

import app.login.LoginRouter;

/**
 * 话题详情主页
 */

public class TopicMainActivity extends BaseActivity implements MissionHost {
    private static final String DATA_PHOTO = "DATA_PHOTO";
    private static final String DATA_NAME = "DATA_NAME";

    private FrameLayout titleBgView;
    private HeaderViewPager scrollableLayout;
    /**
     * Alpha of the compact title and the top follow button, recalculated on every scroll event;
     * SHOW_ALPHA is the scroll fraction at which they begin to fade in.
     */
    public float titleAlpha = 0.0F;
    public float SHOW_ALPHA = 0.7F;

    private TextView textTitle, textHoldName, textTopicInfo, textSelect, textSelect1, textSelect2, textPostNum, textFollowNum, textName;


    private ImageView imgHead, logo, imgLoad, imgMore, imgMoreTop, titleBgImageView;

    private FrameLayout headLayout, mTitleBar, flInvalidTip;
    private RelativeLayout headInfoLayout;

    private ArrayList<Fragment> mFragmentList;
    private FragmentTopicList fragmentTopicList;
    private FragmentTopicChoiceList fragmentTopicList2;
    private CommontFragmentPagerAdapter adapter;
    private View toSendBtn, layoutSelect, layoutTopicInfo, viewSelect1, viewSelect2, popBgView, tagLayout, layoutSelectTag1, layoutSelectTag2, viewInfoLeft;

    private NoScrollViewPager2 viewPager;

    private FollowButton topLayoutFollow, layoutFollow;

    private ValueAnimator addBtnAnim;

    /**
     * Turns the header's touch events into a direction code, which onHeadTouch reads to hide or
     * show the floating send button.
     */
    private ScrollDirectionDetector scrollUtil = new ScrollDirectionDetector();

    private String uuid;


    private ArrayList<Photo> mPhotos;
    private EntityVideo mEntityVideo;
    private ToSendPostDialog toSendPostDialog;
    private TopicInfoModel topicInfoModel;

    private PostViewModel postViewModel;


    private String sourceStr;
    private MoreMenuDialog moreMenuDialog;
    private String reportType;
    /**
     * Records which follow button started the request, 0 for the one in the header and 1 for the
     * one in the title bar; onClick sets it before toFollowTopic so logFollowResult can report it.
     */
    private int posId = 0;

    /**
     * Becomes true when the loaded topic's status is not 1 or the load fails with index 400; while
     * true, sort changes skip reloading and the tab clicks are ignored.
     */
    private boolean isInvalidState = false;

    private MoreSelectPopup mddSelectPopupUtil;

    /**
     * Message codes for the handler below: SHOW_ADD brings the floating send button back and
     * HIDE_POP_WINDOW closes the sort popup.
     */
    private static final int SHOW_ADD = 0x13;
    private static final int HIDE_POP_WINDOW = 0x15;

    private final String logPage = "subject_page";

    /**
     * Each case removes any other queued copy of its own message before acting, so a duplicate
     * cannot fire a second time after this one has run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_ADD:
                    handler.removeMessages(SHOW_ADD);
                    showAddBtn(true);
                    break;
                case HIDE_POP_WINDOW:
                    handler.removeMessages(HIDE_POP_WINDOW);
                    mddSelectPopupUtil.dismiss();
                    break;
            }
        }
    };

    /**
     * Current sort order of the post lists: 1 (latest reply, the default) or 0 (latest post); the
     * popup listener changes it and getPostOrderType exposes it.
     */
    private int postOrderType = 1;


    /**
     * Stays null unless the activity was started with a BrowseMissionInfo extra, so every
     * lifecycle hook checks it for null before use.
     */
    private BrowseMissionController browseMissionController;
    private BrowseMissionInfo browseMissionInfo;
    private TaskAwardDialog taskAwardSuccessDialog;


    /**
     * 收到发帖事件后刷新话题帖子列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPost(PostSendEvent event) {

        DebugLog2.printToConsole("SendPostEvent", "话题详情接收到了" + BackStackManager.getInstance().getActivities().size());
        // Reacts only when the tracked back stack holds more than two activities and the entry at
        // index 1 is this activity; in any other arrangement the event is ignored. The send dialog
        // is dismissed allowing state loss because the event can arrive after the state has been
        // saved.
        if (BackStackManager.getInstance().getActivities().size() > 2) {
            BackStackManager.ActivityEntry activityEntry = BackStackManager.getInstance().getActivities().get(1);
            if (fragmentTopicList != null && activityEntry.activity == this) {
                if (!isFinishing() && toSendPostDialog != null) {
                    toSendPostDialog.dismissAllowingStateLoss();
                }
                fragmentTopicList.refreshNewData(event);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_main);
        // The extra is used only when it really is a BrowseMissionInfo; otherwise both mission
        // fields stay null and no mission task runs for this screen.
        Serializable mS = getIntent().getSerializableExtra("browseMissionInfo");
        if (mS instanceof BrowseMissionInfo) {
            browseMissionInfo = (BrowseMissionInfo) mS;
            browseMissionController = new BrowseMissionController(this);
        }
        sourceStr = String.valueOf(System.currentTimeMillis());
        initView();
        setLoadingCancelable(true);
    }

    /**
     * Passes only the uuid, so a screen opened through this helper has no browse mission attached.
     */
    public static void startIntent(Context context, String uuid) {
        Intent intent = new Intent(context, TopicMainActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }


    private void initView() {
        uuid = getIntent().getStringExtra("uuid");
        // The three observers are registered before the topic request at the end of this method so
        // that the first result reaches them; they are tied to this activity's lifecycle.
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        postViewModel.topicShowInfoResult().observe(this, topicInfoObserver);
        postViewModel.followTopicResult().observe(this, followTopicObserver);
        postViewModel.topicAccusationResults().observe(this, topicAccusationObserver);

        popBgView = findViewById(R.id.pop_bg_view);
        layoutTopicInfo = findViewById(R.id.layout_topic_info);
        viewInfoLeft = findViewById(R.id.view_info_left);
        textTopicInfo = findViewById(R.id.text_topic_info);

        DrawableUtils.applyBackground(viewInfoLeft, DrawableUtils.strokedRoundedColored(context, ContextCompat.getColor(this, R.color.theme_color), ContextCompat.getColor(this, R.color.theme_color), 0f, 8.0f));

        textTitle = findViewById(R.id.tv_title);                    //顶部话题名称
        logo = findViewById(R.id.logo);                             //logo头像
        textName = findViewById(R.id.textName);                     //话题名称
        textHoldName = findViewById(R.id.textHoldName);             //话题主持人
        textPostNum = findViewById(R.id.text_post_num);               //话题发帖数量
        textFollowNum = findViewById(R.id.text_follow_num);          //话题关注数量
        layoutFollow = findViewById(R.id.layoutFollow);                   //关注按钮
        topLayoutFollow = findViewById(R.id.topLayoutFollow);   //下拉后顶部的关注按钮
        layoutFollow.setStyle(1);
        topLayoutFollow.setStyle(1);
        layoutFollow.setOnClickListener(this);
        topLayoutFollow.setOnClickListener(this);
        imgHead = findViewById(R.id.img_head);                      //底部背景图片
        viewPager = findViewById(R.id.viewPager);
        flInvalidTip = findViewById(R.id.flInvalidTip);
        scrollableLayout = findViewById(R.id.scrollableLayout);
        mTitleBar = findViewById(R.id.title_bar);

        titleBgView = findViewById(R.id.title_bg_view);
        titleBgImageView = findViewById(R.id.title_bg_imageview);

        headLayout = findViewById(R.id.head_layout);
        headInfoLayout = findViewById(R.id.headInfoLayout);

        toSendBtn = findViewById(R.id.toSendBtn);
        toSendBtn.setOnClickListener(this);
        imgMore = findViewById(R.id.img_more);
        imgMore.setOnClickListener(this);
        imgMoreTop = findViewById(R.id.img_more_top);
        imgMoreTop.setOnClickListener(this);

        layoutSelect = findViewById(R.id.layout_select);
        layoutSelect.setOnClickListener(this);
        textSelect = findViewById(R.id.text_select);
        tagLayout = findViewById(R.id.tagLayout);
        layoutSelectTag1 = findViewById(R.id.layoutSelectTag1);
        layoutSelectTag2 = findViewById(R.id.layoutSelectTag2);
        textSelect1 = findViewById(R.id.textSelect1);
        textSelect2 = findViewById(R.id.textSelect2);
        viewSelect1 = findViewById(R.id.viewSelect1);
        viewSelect2 = findViewById(R.id.viewSelect2);

        DrawableUtils.applyBackground(viewSelect1, DrawableUtils.strokedRoundedColored(viewSelect1.getContext(), ContextCompat.getColor(this, R.color.theme_color), ContextCompat.getColor(this, R.color.theme_color), 0f, 10.0f));
        DrawableUtils.applyBackground(viewSelect2, DrawableUtils.strokedRoundedColored(viewSelect2.getContext(), ContextCompat.getColor(this, R.color.theme_color), ContextCompat.getColor(this, R.color.theme_color), 0f, 10.0f));

        layoutSelectTag1.setOnClickListener(this);
        layoutSelectTag2.setOnClickListener(this);


        mddSelectPopupUtil = new MoreSelectPopup(context);

        // Both sort choices store the new order, update the label and reload page 0 of whichever
        // list fragments exist; on an invalid topic only the label and order change.
        mddSelectPopupUtil.setListener(new MoreSelectPopup.MoreSelectListener() {
            @Override
            public void onCreate() {
                postOrderType = 0;
                textSelect.setText(R.string.group_post_order_last_post);
                if (!isInvalidState) {
                    if (fragmentTopicList != null) {
                        fragmentTopicList.loadData(0);
                    }
                    if (fragmentTopicList2 != null) {
                        fragmentTopicList2.loadData(0);
                    }
                }
            }


            @Override
            public void onReply() {
                postOrderType = 1;
                textSelect.setText(R.string.group_post_order_last_reply);
                if (!isInvalidState) {
                    if (fragmentTopicList != null) {
                        fragmentTopicList.loadData(0);
                    }
                    if (fragmentTopicList2 != null) {
                        fragmentTopicList2.loadData(0);
                    }
                }
            }


            @Override
            public void onDismiss() {
                popBgView.setVisibility(View.GONE);
            }
        });

        //如果缓存的话题名没有#，则自动为其添加
        String cacheName = StringCache.getInstance().getCached(uuid);
        // A cached name is shown right away, before the network result arrives. A name without a
        // leading "#" gets one on each side, so "food" becomes "#food#", while "#food#" and
        // "#food" are left as they are.
        if (!TextUtils.isEmpty(cacheName)) {
            if (!cacheName.startsWith("#")) cacheName = "#" + cacheName + "#";
            textTitle.setText(cacheName);
            textName.setText(cacheName);
        }

        // Puts both follow buttons into the unfollowed state and highlights the first tab until
        // real data arrives; the title bar height must be set before scrolling starts.
        changeFollowStyle(false);
        changeTopFollowStyle(false);
        changeSelectTag(0);
        initTitleBar();

        //开始请求后台接口
        postViewModel.topicShowInfo(new UuidParam(uuid, AppInfoModel.isHKArea(this)));
    }


    private void initTitleBar() {
        // Title bar height is 48dp plus 25dp; at a density of 3 that is 144 + 75 = 219 px. The
        // same value is used as the header's top offset, so collapsing stops just below the bar.
        int titleBarHeight = DisplayUtils.dpToPx(this, 48) + DisplayUtils.dpToPx(context, 25);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleBar.getLayoutParams();
        params.height = titleBarHeight;
        mTitleBar.setLayoutParams(params);
        scrollableLayout.setTopOffset(titleBarHeight);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        // The header's margin from the layout, read once, is the fully expanded value that
        // onScroll scales down toward zero.
        int header_top_margin = layoutParams.topMargin;
        scrollableLayout.setOnHeadTouchListener(new HeaderViewPager.OnHeadTouchListener() {
            @Override
            public void onHeadTouch(MotionEvent childUpEvent) {
                // A direction code of 2 hides the floating send button and 1 shows it; any other
                // code leaves it unchanged.
                int direction = scrollUtil.onTouchDirectionScroll(childUpEvent);
                if (direction == 2) {
                    showAddBtn(false);
                } else if (direction == 1) {
                    showAddBtn(true);
                }
            }
        });

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int maxY) {
                // fraction is scroll progress from 0 to 1. With scrollY 350, maxY 500 and an
                // original margin of 100, fraction is 0.7, the header margin becomes 100 - 70 = 30
                // and the info block's alpha is 0.3.
                float fraction = scrollY * 1.0f / maxY;
                layoutParams.topMargin = header_top_margin - (int) (header_top_margin * 1.0f * fraction);
                int top = scrollY / maxY;
                headLayout.setLayoutParams(layoutParams);
                headInfoLayout.setAlpha(1 - fraction);

                // The title stays hidden below 0.7 and then rises linearly to 1. At fraction 0.85,
                // titleAlpha = (0.85 - 0.7) / 0.3 = 0.5.
                if (fraction < SHOW_ALPHA) {
                    titleAlpha = 0.0f;
                } else {
                    titleAlpha = (fraction - SHOW_ALPHA) / (1 - SHOW_ALPHA);
                }
                textTitle.setAlpha(titleAlpha);
                topLayoutFollow.setAlpha(titleAlpha);


                // Below 0.8 the title background follows the fraction and the expanded "more" icon
                // is requested; from 0.8 on it is fully opaque and the collapsed icon is
                // requested.
                if (fraction < 0.8) {
                    titleBgView.setAlpha(fraction);
                    startMoreAnim(false);
                } else {
                    titleBgView.setAlpha(1);
                    startMoreAnim(true);
                }
            }
        });
    }

    /**
     * Set while an icon rotation runs; startMoreAnim drops requests during that time, and the next
     * scroll event asks again.
     */
    private boolean isAnim = false;
    private AnimationEndListener topAnim = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            // When the rotation ends, the icon is swapped to match isTop: the title-bar icon shows
            // when collapsed and the header icon shows otherwise.
            if (isTop) {
                imgMoreTop.setVisibility(View.VISIBLE);
                imgMore.setVisibility(View.GONE);
            } else {
                imgMoreTop.setVisibility(View.GONE);
                imgMore.setVisibility(View.VISIBLE);
            }
            isAnim = false;
        }
    };

    private boolean isTop = false;

    private void startMoreAnim(boolean top) {
        // Nothing happens when the requested state is already current or a rotation is running.
        // Because isTop is updated only once a rotation starts, a dropped request is retried by
        // later scroll events.
        if (isTop == top) {
            return;
        }
        if (isAnim) return;
        isTop = top;
        isAnim = true;
        imgMore.clearAnimation();
        imgMoreTop.clearAnimation();
        // Rotates the icon that is currently visible, around its own centre, 0 to 90 degrees;
        // topAnim then swaps which icon is shown.
        View animView = isTop ? imgMore : imgMoreTop;
        Animation animation = new RotateAnimation(0, 90, animView.getWidth() / 2, animView.getHeight() / 2);
        animation.setInterpolator(new AccelerateInterpolator());
        // 200 * 3 / 2 is evaluated left to right in integers, 600 / 2, giving 300 ms.
        animation.setDuration(200 * 3/2);
        animation.setAnimationListener(topAnim);
        animView.startAnimation(animation);
    }


    /**
     * Slides a view up from 300 px below its position to its position over 500 ms.
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 300, Animation.ABSOLUTE, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }


    /**
     * Slides a view from its position down by 300 px over 500 ms.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 300);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }


    /**
     * Builds the pager only once; later calls return at once because mFragmentList is already set.
     */
    private void initViewPager(TopicInfoModel topicInfoModel) {     //初始化viewPage
        if (mFragmentList != null) {
            return;
        }
        initFragmentArrays();
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);   //设置适配器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Whichever fragment is selected becomes the scrollable container the header
                // tracks, so collapsing follows the visible list, and the tab highlight is moved
                // to match.
                scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(position));
                changeSelectTag(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is the pager's dragging state; header scrolling is turned off while a
                // page is dragged and turned back on in any other state.
                if (state == 1) {
                    //手指滑动时
                    scrollableLayout.setCanScroll(false);
                } else {
                    //手指抬起时
                    scrollableLayout.setCanScroll(true);
                }
            }
        });

        //滑动监听
        scrollableLayout.setScrollStatusListener(new HeaderViewPager.ScrollStatusListener() {
            @Override
            public void onScrollStatusChanged(int statusChanged) {
                // Any change in scroll status keeps the pager from being swiped, so pages change
                // only through the tab clicks' setCurrentItem.
                viewPager.setNoScroll(true);
            }
        });

        // The first fragment is set as the scroll container immediately and again after 1000 ms.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(0));
            }
        }, 1000);
        scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(0));
        // The offscreen limit equals the page count, so all pages stay alive and neither list
        // reloads when tabs are switched.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        adapter.notifyDataSetChanged();
        viewPager.setNoScroll(true);
    }


    private void changeSelectTag(int position) {    //切换tag
        // Position 0 highlights the first tab (16sp, primary colour, indicator shown); any other
        // position highlights the second tab the same way and dims the first.
        if (position == 0) {
            textSelect1.setTextSize(16);
            textSelect2.setTextSize(14);
            textSelect1.setTextColor(getResources().getColor(R.color.def_t1_text_color));
            textSelect2.setTextColor(getResources().getColor(R.color.def_t2_text_color));
            viewSelect1.setVisibility(View.VISIBLE);
            viewSelect2.setVisibility(View.GONE);
        } else {
            textSelect2.setTextSize(16);
            textSelect1.setTextSize(14);
            textSelect2.setTextColor(getResources().getColor(R.color.def_t1_text_color));
            textSelect1.setTextColor(getResources().getColor(R.color.def_t2_text_color));
            viewSelect2.setVisibility(View.VISIBLE);
            viewSelect1.setVisibility(View.GONE);
        }
    }

    private void initFragmentArrays() {    //初始化viewPage内容
        mFragmentList = new ArrayList<>();
        // An existing fragment of the class is looked up through getCacheFragment first, and a new
        // instance for this uuid is created only when that returns null.
        fragmentTopicList = BaseFragmentPagerAdapter.getCacheFragment(getSupportFragmentManager(), viewPager, FragmentTopicList.class, 2);

        if (fragmentTopicList == null) {
            fragmentTopicList = FragmentTopicList.newInstance(uuid);
        }
        mFragmentList.add(fragmentTopicList);
        // A second, selected-posts page is added only when the stored topic's hasSelectedPost is
        // 1; this reads the field that showTopicInfo has just set, not the method's parameter.
        if (topicInfoModel != null && topicInfoModel.getHasSelectedPost() == 1) {
            fragmentTopicList2 = BaseFragmentPagerAdapter.getCacheFragment(getSupportFragmentManager(), viewPager, FragmentTopicChoiceList.class, 2);
            if (fragmentTopicList2 == null) {
                fragmentTopicList2 = FragmentTopicChoiceList.newInstance(uuid);
            }
            mFragmentList.add(fragmentTopicList2);
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            layoutSelectTag1.setVisibility(View.VISIBLE);
            layoutSelectTag2.setVisibility(View.GONE);
        }
    }

    private void toFollowTopic() {
        // The checks run in order: restricted mode shows a toast, then a user who is not logged in
        // gets the login dialog, and only then is the request sent.
        if (UserSession.isRestrictedMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(TopicMainActivity.this);
            return;
        }
        UuidParam params = new UuidParam(uuid);
        // The follow state before the request travels with the parameter, and logFollowResult
        // reads it back from status.param to choose the event name.
        if (topicInfoModel != null) {
            params.setOriginFollow(topicInfoModel.getIsFollow());
        }
        postViewModel.followTopicParam(params);
    }


    public Observer topicInfoObserver = new Observer<Resource<TopicInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<TopicInfoModel> status) {
            // Any state other than LOADING closes the loading dialog and schedules the placeholder
            // fade, whether the load succeeded or failed.
            if (status.status != Status.LOADING) {
                hideLoadingDialog();
                hideDefaultLoad();
            }
            if (status.status == Status.SUCCESS) {
                showTopicInfo(status.data);

                if (browseMissionController != null) {
                    browseMissionController.updateTask();
                }

                // showTopicInfo stores the result first, so this check sees the fresh model; any
                // status other than 1 counts as invalid and the pager is not built.
                isInvalidState = topicInfoModel != null && topicInfoModel.getStatus() != 1;
                if (isInvalidState) {
                    showInvalidStatus();
                } else {
                    initViewPager(status.data);
                }
            } else if (status.status == Status.ERROR) {
                // An error with index 400 is shown as an invalid topic; other errors show the
                // message as a toast and an empty placeholder page.
                if (status.index == 400) {
                    isInvalidState = true;
                    showInvalidStatus();
                } else {
                    ToastUtils.showShortMessage(context, status.message);
                    showEmptyFragment();
                }
            }
        }
    };

    private void showInvalidStatus() {
        toSendBtn.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        layoutSelectTag2.setVisibility(View.GONE);
        flInvalidTip.setVisibility(View.VISIBLE);
        scrollableLayout.setCanScroll(false);
        // The tip fills the screen below the tag bar. With a screen height of 2000, the tag bar's
        // top at 800 and a height of 120, the tip is 2000 - (800 + 120) = 1080 px tall.
        int[] location = new int[2];
        if (tagLayout == null || tagLayout.getLayoutParams() == null || flInvalidTip.getLayoutParams() == null)
            return;
        tagLayout.getLocationOnScreen(location);
        int screenHeight = ScreenUtil.getScreenHeight(this);
        flInvalidTip.getLayoutParams().height = screenHeight - (location[1] + tagLayout.getLayoutParams().height);
    }

    private void showEmptyFragment() {
        // Installs a single placeholder page. It returns early when an adapter is already in
        // place, so a pager that was already built is not replaced.
        mFragmentList = new ArrayList<>();
        if (mFragmentList.size() != 0) {
            return;
        }
        if (adapter != null) {
            return;
        }
        mFragmentList.add(new FragmentPeopleEmpty());
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);   //设置适配器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((PeopleItemView.ScrollableContainer) mFragmentList.get(position));
                changeSelectTag(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 1) {
                    //手指滑动时
                    scrollableLayout.setCanScroll(false);
                } else {
                    //手指抬起时
                    scrollableLayout.setCanScroll(true);
                }
            }
        });

        //滑动监听
        scrollableLayout.setScrollStatusListener(new HeaderViewPager.ScrollStatusListener() {
            @Override
            public void onScrollStatusChanged(int statusChanged) {
                viewPager.setNoScroll(true);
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

    //举报回调
    public Observer topicAccusationObserver = new Observer<Resource<TopicAccusationModel>>() {
        @Override
        public void onChanged(@Nullable Resource<TopicAccusationModel> status) {
            // On success a toast is shown and result 1 is logged; on error the server message is
            // shown and result 0 is logged. Other states do nothing.
            if (status.status == Status.SUCCESS) {
                ToastUtils.showResString(context, R.string.vod_report_success_tips);
                reportTopicLog(1);
            } else if (status.status == Status.ERROR) {
                ToastUtils.showShortMessage(context, status.message);
                reportTopicLog(0);
            }
        }
    };

    public Observer followTopicObserver = new Observer<Resource<FollowTopicModel>>() {
        private void logFollowResult(Resource<FollowTopicModel> status, int result) {
            // status.param must be the UuidParam sent by toFollowTopic. An original state of 0
            // logs "subj_follow", any other value logs "c_subj_follow", and posId records which
            // button was used.
            int originFollow = ((UuidParam) status.param).getOriginFollow();
            String contentLog = LogFormatter.joinObjects2(uuid, String.valueOf(result));
            String resLog = LogFormatter.joinObjects7(String.valueOf(posId), "-1", "-1", "-1", "-1", "-1", "-1");
            if (originFollow == 0) {
                LogManager.logEvent(context, "subject_page", "subj_follow", contentLog, resLog);
            } else {
                LogManager.logEvent(context, "subject_page", "c_subj_follow", contentLog, resLog);
            }
        }

        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> status) {
            if (status.status != Status.LOADING) {
                hideLoadingDialog();
            }
            // The local model takes the new counts and follow flag and is rendered again. A
            // FollowTopicEvent is posted, which followEvent also receives. A toast appears only
            // when the result is followed, and success is logged.
            if (status.status == Status.SUCCESS) {
                if (status.data != null) {
                    if (topicInfoModel != null) {
                        topicInfoModel.setFollowNum(status.data.getFollowNum());
                        topicInfoModel.setIsFollow(status.data.getIsFollow());
                        topicInfoModel.setPostNum(status.data.getPostNum());
                        showTopicInfo(topicInfoModel);
                        if (status.data != null)
                            FollowTopicEvent.postFromModel(status.data);
                        if (status.data.getIsFollow() == 1) {
                            toastShort(context, context.getString(R.string.follow_success_tips));
                        }
                        logFollowResult(status, 1);
                    }
                }
            } else if (status.status == Status.TOKEN_EXPIRED) {
                // An expired token sends the user to log in and logs the follow as failed, as a
                // plain error does.
                toLoginActivity();
                logFollowResult(status, 0);
            } else if (status.status == Status.ERROR) {
                logFollowResult(status, 0);
            }
        }
    };


    /**
     * The getters below return null, or 0 for isShowSelect, until topic info has loaded;
     * afterwards they read straight from the stored model.
     */
    public String getCurrentTopicUuid() {
        if (topicInfoModel == null) {
            return null;
        } else {
            return topicInfoModel.getUuid();
        }
    }

    public String getHostVipImage() {
        if (topicInfoModel == null) {
            return null;
        } else {
            return topicInfoModel.getHostVipImage();
        }
    }

    public String getIntroduction() {
        if (topicInfoModel == null) {
            return null;
        } else {
            return topicInfoModel.getIntroduction();
        }
    }

    public String getHostMemberUuid() {
        if (topicInfoModel == null) {
            return null;
        } else {
            return topicInfoModel.getHostMemberUuid();
        }
    }

    /**
     * Returns the topic's hasSelectedPost flag, the same value that decides whether the second
     * page is built.
     */
    public int isShowSelect() {
        if (topicInfoModel == null) {
            return 0;
        } else {
            return topicInfoModel.getHasSelectedPost();
        }
    }

    @Override
    public void initStatusBar() {
        // Lays the content under a transparent status bar, and sets the navigation bar colour and
        // icon brightness from the night-mode setting.
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        NavigationBarUtil navigationBarUtil = NavigationBarUtil.INSTANCE;
        navigationBarUtil.setNavigationBarColorMode(this, isNight(), shouldMakeNavigationBarTransparent());
        navigationBarUtil.setNavigationBarLightIcons(getWindow(), !isNight());
    }

    private void showTopicInfo(TopicInfoModel topicInfoModel) {
        // A null model is ignored and the previous values stay on screen; otherwise it becomes the
        // stored topicInfoModel that the getters, share and follow code read.
        if (topicInfoModel == null) return;
        this.topicInfoModel = topicInfoModel;
        // The same head image is loaded three times: into the logo with a placeholder, and into
        // the header background and title background at width 50.
        ImageLoaderHelper.getInstance().loadImageWithOption(context, logo, topicInfoModel.getHeadImage(), ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo).fitCenter().downloadOnly());
        ImageLoaderHelper.getInstance().loadImageWithOption(this, imgHead, topicInfoModel.getHeadImage(), ImageLoaderOption.create().withWidth(50));
        ImageLoaderHelper.getInstance().loadImageWithOption(this, titleBgImageView, topicInfoModel.getHeadImage(), ImageLoaderOption.create().withWidth(50));

        // The host line is hidden when the host nickname is empty; otherwise it reads as the host
        // label, " | ", then the nickname.
        if (TextUtils.isEmpty(topicInfoModel.getHostMemberNickName())) {
            textHoldName.setVisibility(View.GONE);
        } else {
            textHoldName.setVisibility(View.VISIBLE);
            textHoldName.setText(getString(R.string.topic_host) + " | " + topicInfoModel.getHostMemberNickName());
        }

        if (TextUtils.isEmpty(topicInfoModel.getIntroduction())) {
            layoutTopicInfo.setVisibility(View.GONE);
        } else {
            layoutTopicInfo.setVisibility(View.VISIBLE);
        }

        textTopicInfo.setText(getIntroduction());

        // The server name always gets "#" on both sides, so "travel" shows as "#travel#" in both
        // the title and the header.
        String topicName = "#" + topicInfoModel.getName() + "#";
        textTitle.setText(topicName);
        textName.setText(topicName);
        // Counts pass through LiveUtils.formatCountDefault and are then followed by the localised
        // "follow" or "discuss" label.
        textFollowNum.setText(LiveUtils.formatCountDefault(topicInfoModel.getFollowNum()) + getString(R.string.follow));
        textPostNum.setText(LiveUtils.formatCountDefault(topicInfoModel.getPostNum()) + getString(R.string.discuss));
        changeFollowStyle(topicInfoModel.getIsFollow() == 1);
        changeTopFollowStyle(topicInfoModel.getIsFollow() == 1 ? true : false);
    }

    private void changeFollowStyle(boolean isFollow) {
        layoutFollow.setFollowView(isFollow);
    }

    private void changeTopFollowStyle(boolean isFollow) {
        topLayoutFollow.setFollowView(isFollow);
    }


    /**
     * 点击事件
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layoutFollow:                         //关注按钮
                // posId is set before the request so the follow log can tell the header button (0)
                // from the title-bar button (1).
                posId = 0;
                toFollowTopic();
                break;
            case R.id.topLayoutFollow:
                posId = 1;
                toFollowTopic();
                break;
            case R.id.toSendBtn:                            //发帖按钮
                // Visitor accounts cannot post and only get a toast. Early returns call the
                // tracking helper themselves because they skip the call at the end of the method.
                if (UserSession.isVisitorLogin()) {//不可发帖
                    ToastUtils.showShortMessage(context, UserSession.getVisitorDefaultNickname() + "不可发帖");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Accounts from a third-party login get a dialog offering to bind a phone number
                // instead of the post dialog.
                if (UserSession.isThirdLogin()) { //手机号未绑定
                    SimpleDialog.Builder builder = new SimpleDialog.Builder();
                    builder.setTitle(getString(R.string.warm_tips));
                    builder.setMessage(getString(R.string.bind_phone_tips_dialog_content));
                    builder.setOkText(getString(R.string.bind_phone_tips_dialog_go_bind));
                    builder.setNoText(getString(R.string.cancel));
                    builder.setShowCloseButton(true);
                    builder.setOkClickListener(dialog -> MddRouter.getService().thirdBindingPhone());   //设置绑定回调
                    builder.build().show(getSupportFragmentManager());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Before topic info loads, an empty name is passed to the dialog.
                showToSendDialog(topicInfoModel != null ? topicInfoModel.getName() : "");
                String point = String.format("%s,%s", 14, uuid);
                LogManager.logClick(context, logPage, "add_topic_click", point, "-1");
                break;
            case R.id.img_more:
            case R.id.img_more_top:
                clickMoreMenu();
                break;
            case R.id.layout_select:
                showSelectPop(view);
                break;
            case R.id.layoutSelectTag1:
                // On an invalid topic the pager is hidden, so tab clicks are ignored.
                if (!isInvalidState)
                    viewPager.setCurrentItem(0);
                break;
            case R.id.layoutSelectTag2:
                if (!isInvalidState)
                    viewPager.setCurrentItem(1);
                break;
        }
        // Reports the click to the analytics helper once for every path that reaches the end of
        // the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void clickMoreMenu() {
        // Clicks closer together than 1000 ms are dropped.
        if (!ClickThrottle.isClickAllowed(1000))
            return;

        LogManager.logClick(context, logPage, "subj_more_click", uuid, LogManager.joinSixDefault(0, -1, -1, -1, -1, -1));
        // The menu dialog and its listener are created on first use and reused afterwards; only
        // share and report do anything.
        if (moreMenuDialog == null) {
            moreMenuDialog = new MoreMenuDialog();
            moreMenuDialog.setShowCollection(false);
            moreMenuDialog.setShowShare(true);
            moreMenuDialog.setListener(new MoreMenuDialog.MoreMenuListener() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onShare() {
                    toShare();
                }

                @Override
                public void onReport() {
                    toReportTopic();
                }


                @Override
                public void onCollect() {

                }
            });
        }
        moreMenuDialog.show(getSupportFragmentManager());
    }

    private void toReportTopic() {
        // The click is logged before the login check, so it is recorded even when the user is sent
        // to log in.
        LogManager.logClick(context, logPage, "subj_abuse_click", uuid, LogManager.joinSixDefault(3, -1, -1, -1, -1, -1));
        if (!UserSession.isLoggedIn()) {  //判断是否登录
            toLoginActivity();
            return;
        }
        CommonReportDialog dialog = CommonReportDialog.create(ReportReasonType.getCommunityList());
        dialog.setReportCallback(type -> {
            // The chosen reason is kept so that reportTopicLog can include it when the result
            // arrives in topicAccusationObserver.
            reportType = String.valueOf(type.getType());
            postViewModel.topicAccusation(new TopicAccusationParam(uuid, type.getType()));
        });
        dialog.show(getSupportFragmentManager());
    }

    private void reportTopicLog(int index) {
        String contentLog = LogFormatter.joinObjects3(uuid, reportType, index);
        String resLog = LogFormatter.joinObjects7("4", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, logPage, "subj_abuse_reason", contentLog, resLog);
    }


    private void toShare() {
        // Sharing needs loaded topic info. The description and the subtitle both come from the
        // share subtitle.
        if (topicInfoModel == null) return;
        LogManager.logClick(context, logPage, "subj_share_btn", uuid, LogManager.joinSixDefault(3, -1, -1, -1, -1, -1));
        ShareInfo bean = new ShareInfo();
        bean.setInnerShareContentType(6);
        bean.setInnerShareContentUuid(topicInfoModel.getUuid());
        bean.setTitle(topicInfoModel.getShareTitle());
        bean.setDescription(topicInfoModel.getShareSubTitle());
        bean.setSubTitle(topicInfoModel.getShareSubTitle());
        bean.setIcon(topicInfoModel.getShareImage());
        bean.setShareURL(topicInfoModel.getShareUrl());
        bean.setMiniShareInfo(topicInfoModel.getMiniShareInfo());
        ShareManager.getInstance().share(context, bean, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult bean) {
                // Result code 0 shows a toast and logs success, code 1 logs failure, and any other
                // code is ignored.
                switch (bean.getResultCode()) {
                    case 0:
                        ToastUtils.showShortMessage(context, "分享成功");
                        shareResultLog(1, bean);
                        break;
                    case 1:
                        shareResultLog(0, bean);
                        break;
                }
            }
        });
    }

    private void shareResultLog(int bool, ShareResult resultBean) {
        // Only results whose platform type is 0 are logged.
        if (resultBean.getSharePlatformType() == 0) {
            String c = LogFormatter.joinObjects3(uuid, ShareManager.getMediaName(resultBean.getmSHARE_media()), bool);
            LogManager.logEvent(context, logPage, "subj_share", c, LogFormatter.joinObjects7("3", "-1", "-1", "-1", "-1", "-1", "-1"));
        }
    }

    private void showSelectPop(View popup) {
        mddSelectPopupUtil.show(popup);
        popBgView.setVisibility(View.VISIBLE);
        // Each opening restarts a 2000 ms timer after which the handler closes the popup; the dim
        // background view is hidden in the listener's onDismiss.
        handler.removeMessages(HIDE_POP_WINDOW);
        handler.sendEmptyMessageDelayed(HIDE_POP_WINDOW, 2000);
    }

    /**
     * 发帖dialog
     */
    private void showToSendDialog(String topicName) {
        // Calls under the same key closer than 1000 ms apart are dropped.
        if ( !ClickThrottle.check(ToSendPostDialog.class.getSimpleName(), 1000 )) {
            return;
        }
        // The dialog and its arguments are created only on the first call, so the topic name given
        // then is the one it keeps.
        if (toSendPostDialog == null) {
            toSendPostDialog = new ToSendPostDialog();
            toSendPostDialog.setCategory(logPage);
            Bundle bundle = new Bundle();
            bundle.putInt("type", ToSendPostDialog.FromType.TOPIC.ordinal());
            bundle.putString("uuid_name", topicName);
            bundle.putString("uuid", uuid);
            toSendPostDialog.setArguments(bundle);
        }
        if (!isFinishing())
            toSendPostDialog.show(getSupportFragmentManager());
    }

    /**
     * 监听选择图片/视频事件，选择后跳转发帖界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        String source = event.getTitle();
        // Only events whose title equals this class's simple name are handled; events for other
        // screens are logged and dropped.
        if (!TopicMainActivity.class.getSimpleName().equals(event.getTitle())) {
            Logger2.log("SelectMediaEvent", "source:" + source);
            return;
        }
        // Count 0 carries photos and 1 carries a video. Each branch clears the other media field,
        // so the send screen receives only one kind. An empty photo list or a null video opens
        // nothing.
        switch (event.getCount()) {
            case 0:   //图片
                PhotoResultBean mediaDialogModel = event.getPhoto();
                if (mediaDialogModel.getPhotoLists().size() > 0) {
                    mEntityVideo = null;
                    mPhotos = mediaDialogModel.getPhotoLists();
                    startSendPostActivity(uuid, "3", "0", mediaDialogModel.getUuidName());
                }
                break;
            case 1:
                EntityVideo video = event.getVideo();
                if (video != null) {
                    mPhotos = null;
                    mEntityVideo = video;
                    startSendPostActivity(uuid, "3", "0", video.getUuidName());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(FollowTopicEvent event) {
        // Applies to this topic only, whether the event came from this screen's own follow result
        // or from elsewhere; event.getUuid() must not be null.
        if (event.getUuid().equals(uuid)) {
            changeFollowStyle(event.getFollow() == 1);
            changeTopFollowStyle(event.getFollow() == 1);
            // The counts are written only when both count views exist.
            if (textPostNum == null || textFollowNum == null) {
                return;
            }
            textFollowNum.setText(LiveUtils.formatCountDefault(event.getFollowNum()) + getString(R.string.follow));
            textPostNum.setText(LiveUtils.formatCountDefault(event.getPostNum()) + getString(R.string.discuss));
        }
    }


    private void startSendPostActivity(String uuid, String uuidType, String currentType, String uuidName) {   //跳转发帖界面携带媒体
        // Opens the post editor for this topic. The reply fields are empty strings, and mPhotos or
        // mEntityVideo, one of them null, carry the chosen media.
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid_type", uuidType);
        intent.putExtra("commit_type", currentType);
        intent.putExtra("post_uuid", "");
        intent.putExtra("comment_uuid", "");
        intent.putExtra("uuid_name", uuidName);   //话题名称
        intent.putParcelableArrayListExtra("IS_EXIST_PHOTO", mPhotos);  //图片路径传递
        intent.putExtra("IS_EXIST_VIDEO", mEntityVideo);
        context.startActivity(intent);
    }


    @Override
    public void onStart() {                         //注册事件
        super.onStart();
        DebugLog2.printToConsole("SendPostEvent", "onStart 话题");
        // Registration happens on every start, but unregistering happens only in onDestroy, so
        // events still arrive while the screen is stopped.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DebugLog2.printToConsole("SendPostEvent", "onDestroy 话题");
        // The shared audio player is stopped and destroyed together with this screen.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
        handler.removeMessages(HIDE_POP_WINDOW);
        // removeCallbacksAndMessages(null) clears everything queued on the handler, including
        // pending SHOW_ADD messages and the placeholder fade runnable.
        handler.removeCallbacksAndMessages(null);
        if (browseMissionController != null) {
            browseMissionController.pauseTask();
        }
    }


    @Override
    public void finish() {
        // The share manager is released before the normal finish.
        ShareManager.getInstance().release();
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio and the mission's floating timer pause here and resume in onResume, but only the
        // timer is resumed there.
        AudioPlayer.getInstance().pause();
        if (browseMissionController != null) {
            browseMissionController.pauseFloatTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (browseMissionController != null) {
            browseMissionController.resumeFloatTimer();
        }
    }

    /**
     * Hiding slides the button to -65dp and schedules SHOW_ADD after 600 ms, so it returns once
     * hide requests stop for that long. Showing slides it to 25dp and cancels any pending
     * SHOW_ADD.
     */
    public void showAddBtn(boolean isShow) {
        if (!isShow) {
            handler.removeMessages(SHOW_ADD);
            handler.sendEmptyMessageDelayed(SHOW_ADD, 600);
        }
        // A running animation is cancelled before a new one starts, so two animators never write
        // the margin at the same time.
        if (addBtnAnim != null) {
            addBtnAnim.cancel();
            addBtnAnim = null;
        }
        addBtnAnim = new ValueAnimator();
        addBtnAnim.setDuration(200 * 3/2);
        addBtnAnim.setInterpolator(new DecelerateInterpolator());
        addBtnAnim.addUpdateListener(animatorUpdateListener);
        RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) toSendBtn.getLayoutParams();
        int end = 0;
        // The new animation starts from the current margin, so an interrupted slide continues from
        // where it stopped instead of jumping.
        int start = pm.bottomMargin;
        if (isShow) {
            end = DisplayUtils.dpToPx(context, 25);//距离底部高度
            handler.removeMessages(SHOW_ADD);
        } else {
            end = -DisplayUtils.dpToPx(context, 65);
            handler.removeMessages(SHOW_ADD);
            handler.sendEmptyMessageDelayed(SHOW_ADD, 600);
        }
        addBtnAnim.setIntValues(start, end);
        addBtnAnim.start();
    }

    /**
     * Writes each animated value into the send button's bottom margin and reapplies the layout
     * params so the button moves.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int val = (int) valueAnimator.getAnimatedValue();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toSendBtn.getLayoutParams();
            params.bottomMargin = val;
            toSendBtn.setLayoutParams(params);
        }
    };

    public int getPostOrderType() {
        return postOrderType;
    }

    /**
     * The MissionHost methods below expose this screen to the browse-mission controller: itself as
     * activity and lifecycle owner, the page log name, and the optional mission info.
     */
    @Override
    public boolean isMissionPage() {
        return true;
    }

    @NonNull
    @Override
    public String getPageLogCategory() {
        return logPage;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Null when the screen was not started with a BrowseMissionInfo extra.
     */
    @Nullable
    @Override
    public BrowseMissionInfo getMissionInfo() {
        return browseMissionInfo;
    }

    @Override
    public String getLogPageName() {
        return logPage;
    }

    @Override
    public void showGetRewardDialog(@NonNull TaskAwardResultModel model) {
        // The reward dialog is created on first use and reused. It shows the awards without the
        // sign switch and closes itself 3000 ms later.
        if (taskAwardSuccessDialog == null){
            taskAwardSuccessDialog = new TaskAwardDialog(context);
        }
         taskAwardSuccessDialog.show();
        taskAwardSuccessDialog.bindAwards(model, false);
        taskAwardSuccessDialog.updateSignSwitch( false);
        // Removing the pending hide task first means a second reward restarts the 3000 ms
        // countdown instead of closing early.
        removeUiTask(hideRewardDialog);
        postUiTask(hideRewardDialog, 3000);
    }

    private final Runnable hideRewardDialog = () -> {
        if (taskAwardSuccessDialog != null) {
            taskAwardSuccessDialog.dismiss();
        }
    };

    @Nullable
    @Override
    public ViewStub getFloatViewStub() {
        // Supplies the stub from this layout in which the mission's floating view is placed.
        return  findViewById(R.id.viewStubBrowseMission);
    }

    /**
     * After 500 ms, the placeholder image, when it exists and is visible, is set to GONE and given
     * a 200 ms fade from opaque to transparent.
     */
    private void hideDefaultLoad() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imgLoad != null && imgLoad.getVisibility() == View.VISIBLE) {
                    Animation scaleAlphaAnimation = new AlphaAnimation(1, 0);
                    scaleAlphaAnimation.setDuration(200);
                    imgLoad.setVisibility(View.GONE);
                    imgLoad.startAnimation(scaleAlphaAnimation);
                }
            }
        }, 500);
    }
}
