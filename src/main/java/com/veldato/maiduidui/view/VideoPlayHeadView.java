/*
 * Builds the collapsible header above a video page's tabs: an AppBarLayout that inflates its own
 * tab bar, top background, comment-count badge and tab-slot image ad, and can briefly reveal
 * either a VIP ad or a horizontal "guess you like" list. Callers hand in models (like list, VIP
 * ad, web-tab ad) and forward pager scrolls and selections. Timed runnables posted on this view
 * then drive the reveal and hide through setLayoutExpanded. The two reveals exclude each other
 * through the vipShowing and likeShowing flags, and verticalOffset, kept current by offset
 * listeners, decides whether the bar counts as expanded. A nested layout listener places tabs,
 * badge and tab ad after each layout pass. Call setWebTabAdModel before setVideoPlayVipAdModel,
 * and set the activity and log first, because both are read when ads are loaded and reported.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.VideoPlayLikeAdAdapter;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.http.model.VideoPlayVipAdModel;
import com.veldato.maiduidui.http.model.VodWebTabAdModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.VideoPlayActivityLog;

import app.download5.FileSizeFormatter;

import app.common.toast.ToastUtils;

import app.image2.FileLoadAdapter;

import app.navigation.MddRouter;

import app.util5.ClickThrottle;
import com.veldato.maiduidui.log.LogManager;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.ViewStyleUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import theme.ColorResolver;

/**
 * Listens to its own offsets so verticalOffset, which isLayoutExpanded and the hide runnables rely
 * on, is always the latest value.
 */
public class VideoPlayHeadView extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    public VideoPlayHeadView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated with attachToRoot true, so every child lives under this AppBarLayout
     * and findViewById on this view finds them. Field initializers (the colors, appBarLayout =
     * this, the item animator) run right after super() returns and before this body, so the lines
     * below already see them.
     */
    public VideoPlayHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_video_play_head, this, true);
        mVideoPlayLine = findViewById(R.id.v_video_play_line);
        contentLayout = findViewById(R.id.fl_video_play_content);
        slidingTabLayout = findViewById(R.id.stl_video_play_tab);
        imageSmall = findViewById(R.id.iv_video_play_image_small);
        imgPlayHeadBg = findViewById(R.id.img_play_head_bg);
        tvCommentNum = findViewById(R.id.text_post_num);
        // No tab is selected yet; changeTabStyle switches the badge to the selected color later.
        tvCommentNum.setTextColor(commentNumUnselectedTextColor);
        textVodLog = findViewById(R.id.text_vod_log);
        imageSmall.setOnClickListener(mVipPayListener);
        imgTabAd = findViewById(R.id.img_tab_ad);
        imgTabAd.setInitScaleType(3);
        // The tab ad image is laid over the third tab slot by updateTabImgAd, so tapping it
        // selects tab 2, but only when the model really carries an image.
        imgTabAd.setOnClickListener(v -> {
            if (webTabAdModel != null && webTabAdModel.hasImg()) {
                slidingTabLayout.setCurrentTab(2);
            }
        });

        slidingTabLayout.setClickTabAminDuration(150);
        slidingTabLayout.setSkipSetTabPadding(true);
        // The listener is also kept in a field so setCommentNum can set needLayout and force a
        // full recompute on the next pass even if the bounds have not changed.
        slidingTabLayout.addOnLayoutChangeListener(onLayoutChangeListener = new LayoutChangeListener(context));

        // showVipAd later adds a second, temporary offset listener; both update verticalOffset and
        // forward to mOffsetChangedListener.
        appBarLayout.addOnOffsetChangedListener(this);

        slidingTabLayout.setOnTabLayoutListener(new SlidingTabLayout.OnTabLayoutListener() {
            @Override
            public void onTabViewAdded(int position, LinearLayout.LayoutParams params, View tabView) {
                // Only the third tab gets the extra left margin, leaving room for the badge drawn
                // after the second tab's title. Up to two digits uses a flat 14dp. For "1234" the
                // margin is 4dp plus the width of "1234" minus the width of "00", which is about
                // 4dp plus two digit widths, and never below 14dp.
                if (position == 2) {
                    TextView tvCommentNum = tabView.findViewById(R.id.text_comment_center_num);
                    // Before setCommentNum has run, numStr is empty and is measured as "0".
                    if (TextUtils.isEmpty(numStr)) {
                        numStr = "0";
                    }
                    if (numStr.length() <= 2) {
                        params.leftMargin = DisplayUtils.dpToPx(context, 14);
                    } else {
                        // The measurement uses the raw digits in numStr, not the formatted text
                        // that setCommentNum puts on the badge.
                        float margin = DisplayUtils.dpToPx(context, 4) + tvCommentNum.getPaint().measureText(numStr) - tvCommentNum.getPaint().measureText("00");
                        params.leftMargin = (int) Math.max(DisplayUtils.dpToPx(context, 14), margin);
                    }
                }
            }

            @Override
            public View createTabView2(int position) {
                return View.inflate(getContext(), R.layout.layout_vod_detial_title_tab, null);
            }

            @Override
            public void onTabStyleUpdated(View tabView, int position, int selectedPosition) {

            }

            @Override
            public boolean interceptTabClick(View view, float x, float y) {
                slidingTabLayout.indexOfTabChild(view);
                return super.interceptTabClick(view, x, y);
            }

            @Override
            public void onTabSelected(int position) {

            }
        });

        // Change animations stay on, with 50ms adds and removes; the animator only takes effect
        // once wantToAttachRvItemAnim(true) sets it on the list.
        videoPlayLikeAdDefaultItemAnimator.setSupportsChangeAnimations(true);
        videoPlayLikeAdDefaultItemAnimator.setAddDuration(50);
        videoPlayLikeAdDefaultItemAnimator.setRemoveDuration(50);
    }

    //region 布局属性
    private final String TAG = VideoPlayHeadView.class.getSimpleName();
    //region 布局控件
    private VideoPlayActivity activity;
    private VideoPlayActivityLog activityLog;

    /**
     * 组合所有布局的容器
     */
    private FrameLayout contentLayout;

    /**
     * <p>
     * 作为其他布局的父布局
     * <p>
     * 方便所有视图一起折叠
     */
    private AppBarLayout appBarLayout = this;

    /**
     * 顶部背景
     */
    private ImageView imgPlayHeadBg;

    /**
     * VIP 广告小图
     */
    private ImageView imageSmall;

    /**
     * Tab 位置的广告
     */
    private ListGifImageView imgTabAd;

    /**
     * 测试入口文本
     */
    private TextView textVodLog;

    /**
     * VIP 广告大图所属的动画布局
     */
    private MotionToolBar motionLayout;

    /**
     * VIP 广告大图
     */
    private ImageView imageBig;


    /**
     * 顶部 Tab 栏
     */
    private SlidingTabLayout slidingTabLayout;

    /**
     * 分割线
     */
    private View mVideoPlayLine;

    //endregion

    //region 弹窗推荐布局属性

    /**
     * 猜你喜欢模块自己独立的标题
     */
    private String videoPlayLikeAdTitle = "";

    /**
     * 猜你喜欢模块自己独立的数据源
     */
    private List<VideoPlayLikeAdAdapter.Item2> videoPlayLikeAdDataList = new ArrayList<>();

    /**
     * Created once, in the first showLikeAd, over videoPlayLikeAdDataList itself, so later
     * additions to that list reach the adapter.
     */
    private VideoPlayLikeAdAdapter videoPlayLikeAdDataAdapter;

    /**
     * 猜你喜欢模块自己独立的动画模块
     */
    private final DefaultItemAnimator videoPlayLikeAdDefaultItemAnimator = new DefaultItemAnimator();

    //endregion

    //region VIP 广告属性

    /**
     * VIP 广告数据实体对象
     */
    private VideoPlayVipAdModel videoPlayVipAdModel;

    /**
     * Web Tab 广告数据实体对象
     */
    private VodWebTabAdModel webTabAdModel;

    /**
     * 视频 UUID
     * <p>
     * -1 表示空
     */
    private String vodUuid = "-1";

    /**
     * tab 配置的指示器颜色
     * <p>
     * -1 表示未配置
     */
    private int lastIndicatorColor = -1;

    /**
     * Set by the preload callbacks in setVideoPlayVipAdModel; showVipAd refuses to run until the
     * needed flags are true.
     */
    private boolean vipPermanentPreloadFlag;
    private boolean vipBigImagePreloadFlag;
    /**
     * Chooses between the big-image reveal (true) and the small-image-only path (false); it is
     * forced to false whenever a web-tab ad model exists.
     */
    private boolean gifTransition;
    private String vipAdResourceId;
    private String vipAdId;
    private String vipAdRouteUrl;
    /**
     * Built from the VIP route URL at the same time the model is stored; mVipPayListener reads its
     * route id and vipAdLog passes it on.
     */
    private RouteLogInfo routeLogInfo;
    private String experimentalGroupUuid;
    private String experimentalGroupName;

    //endregion
    /**
     * AppBarLayout 当前的垂直偏移
     */
    private int verticalOffset;

    /**
     * External listener fed by both this view's own offset callback and the temporary one added in
     * showVipAd.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;

    /**
     * 是否展示猜你喜欢模块
     */
    private boolean likeShowing;

    /**
     * True from showLikeAd until hideLikeAdRunnable runs; while true, a drag on the list cancels
     * the 15s auto-hide and going idle schedules it again.
     */
    private boolean autoHideLikeAd;

    /**
     * 猜你喜欢模块
     */
    private View likeLayout;

    private LayoutChangeListener onLayoutChangeListener = null;

    /**
     * Index of the tab whose selection turns the comment badge to the selected color.
     */
    private int commentNumStickTabIndex = 0;

    private int webTabIndex = -1; // -1 表示无 Web Tab

    /**
     * True only while the big-image VIP layout is revealed; the offset listener clears it once the
     * bar is fully collapsed.
     */
    private boolean vipShowing;

    /**
     * Remembered so configCommentNumTextColor can reapply the color that matches the current
     * selection.
     */
    private boolean commentNumStickTabIsSelected = false;

    @Nullable
    private Integer webTabSelectBgColor = null; // Web Tab 选中时的背景色

    @Nullable
    private Integer tabUnSelectWebTabTextColor = null;

    @Nullable
    private Integer tabSelectWebTabTextColor = null;

    @ColorInt
    private int commentNumSelectedTextColor = ColorResolver.getColor(getContext(), R.color.biz_vod_detail_tab_num_color);

    @ColorInt
    private int commentNumUnselectedTextColor = ColorResolver.getColor(getContext(), R.color.biz_sliding_tab_unselect_color);

    @Nullable
    private Integer commentWebTabUnselectedTextColor = null;

    /**
     * Replaced by the web-tab background color in setWebTabAdModel when that ad supplies one.
     */
    private int webTabImgIndicatorColor = android.graphics.Color.parseColor("#FCFFFFFF"); // 图片 Tab 的指示器颜色

    private int defTabIndicatorColor = 0xFFFFCD00; // 默认指示器颜色

    /**
     * Raw digits of the last count, used only to measure badge width for tab margins.
     */
    private String numStr = "";
    /**
     * Base tab text colors restored when leaving the web tab; they stay 0 until
     * configTextSelectColor / configTextUnselectColor are called.
     */
    private int tabUnSelectTextColor;
    private int tabSelectTextColor;
    //endregion

    //region 方法

    //region 公共方法

    /**
     * @param position          tab index
     * @param positionOffset    页面偏移比例
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only acts while the tab-slot image ad is visible. Moving from tab 1 toward tab 2,
        // position 1 with offset 0.6 gives 1.6, so the image indicator color applies; 1.3 gives
        // the default color. Below 1.1, the color set by changeTabStyle is left alone.
        if (isImgTabAdShow()) {
            double offset = position + positionOffset;
            if (offset < 1.1) {
                return;
            }
            if (offset > 1.5) {
                slidingTabLayout.configIndicatorColor(webTabImgIndicatorColor, false);
            } else {
                slidingTabLayout.configIndicatorColor(defTabIndicatorColor, false);
            }
        }
    }

    /**
     * Steps run in a fixed order: badge color, then web-tab background and text colors, then
     * indicator color. When the web tab is selected, the badge's web-tab color overrides the one
     * set just above.
     */
    public void changeTabStyle(int position) {
        if (position == commentNumStickTabIndex) {
            tvCommentNum.setTextColor(commentNumSelectedTextColor);
            commentNumStickTabIsSelected = true;
        } else {
            tvCommentNum.setTextColor(commentNumUnselectedTextColor);
            commentNumStickTabIsSelected = false;
        }

        // Web-tab styling only happens when the ad supplied a background color; without it,
        // background and tab text colors are never changed here.
        if (webTabAdModel != null && webTabSelectBgColor != null) {
            if (webTabIndex == position) {
                setBackgroundColor(webTabSelectBgColor);

                if (commentWebTabUnselectedTextColor != null) {
                    tvCommentNum.setTextColor(commentWebTabUnselectedTextColor);
                }
                if (tabSelectWebTabTextColor != null) {
                    slidingTabLayout.setTextSelectColor(tabSelectWebTabTextColor);
                }
                if (tabUnSelectWebTabTextColor != null) {
                    slidingTabLayout.setTextUnselectColor(tabUnSelectWebTabTextColor);
                }
            } else {
                // Leaving the web tab restores a transparent background and the base colors given
                // to configTextSelectColor / configTextUnselectColor.
                setBackgroundColor(Color.TRANSPARENT);
                slidingTabLayout.setTextSelectColor(tabSelectTextColor);
                slidingTabLayout.setTextUnselectColor(tabUnSelectTextColor);
            }
        }

        // Indicator switching stays off until configIndicatorColor has stored a color at least
        // once.
        if (lastIndicatorColor == -1) {
            return;
        }

        if (position == 0) {
            slidingTabLayout.configIndicatorColor(lastIndicatorColor);
        } else if(position == 2 && isImgTabAdShow()){
            slidingTabLayout.configIndicatorColor(webTabImgIndicatorColor);
        } else {
            slidingTabLayout.configIndicatorColor(defTabIndicatorColor);
        }
    }

    /**
     * 设置 评论总数
     */
    public void setCommentNum(int num) {
        numStr = String.valueOf(num);
        // Zero or negative counts hide the badge, but numStr still holds the value, so margins are
        // measured for it, for example "0".
        if (num <= 0) {
            tvCommentNum.setVisibility(GONE);
        } else {
            tvCommentNum.setVisibility(VISIBLE);
        }
        tvCommentNum.setText(FileSizeFormatter.formatTime(num));
        // Forces LayoutChangeListener to recompute even when the tab bar's bounds stay the same;
        // the requestLayout below triggers that pass.
        if (onLayoutChangeListener != null) {
            // 下次布局时重新计算 Tab 位置
            onLayoutChangeListener.needLayout = true;
        }
        if (slidingTabLayout != null) {
            slidingTabLayout.requestLayout();
        }
    }

    public void configTextSelectColor(int clickTextColor) {
        tabSelectTextColor = clickTextColor;
        slidingTabLayout.setTextSelectColor(clickTextColor);
    }

    public void configTextUnselectColor(int unselectTextColor) {
        tabUnSelectTextColor = unselectTextColor;
        slidingTabLayout.setTextUnselectColor(unselectTextColor);
    }

    /**
     * Both colors are stored before the skin call so the color chosen below comes from the new
     * values; the selection flag set by changeTabStyle decides which one is applied.
     */
    public void configCommentNumTextColor(@ColorInt int commentNumSelectedTextColor, @ColorInt int commentNumUnselectedTextColor) {
        this.commentNumSelectedTextColor = commentNumSelectedTextColor;
        this.commentNumUnselectedTextColor = commentNumUnselectedTextColor;
        SkinPage.Companion.applyTextSkin(tvCommentNum, 0);
        if (commentNumStickTabIsSelected) {
            tvCommentNum.setTextColor(this.commentNumSelectedTextColor);
        } else {
            tvCommentNum.setTextColor(this.commentNumUnselectedTextColor);
        }
    }

    /**
     * 设置 Tab 指示器颜色
     */
    public void configIndicatorColor(int color) {
        // Stored so changeTabStyle can restore this color when tab 0 is reselected; storing any
        // value other than -1 also enables indicator switching there.
        lastIndicatorColor = color;
        slidingTabLayout.configIndicatorColor(color);
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    /**
     * 设置 分割线颜色
     *
     * @param color 分割线的颜色
     */
    public void setBottomLineColor(int color) {
        if (mVideoPlayLine != null) {
            mVideoPlayLine.setBackgroundColor(color);
            // When the line has no skin page, only the direct color set above applies.
            SkinPage skinPage = SkinPage.Companion.fromView(mVideoPlayLine);
            if (skinPage != null) {
                skinPage.applyBackgroundSkin(mVideoPlayLine, 0);
            }
        }
    }

    /**
     * 设置 分割线颜色
     *
     * @param colorRes 分割线的颜色
     */
    public void setBottomLineColorRes(@ColorRes int colorRes) {
        if (mVideoPlayLine != null) {
            mVideoPlayLine.setBackgroundResource(colorRes);
            SkinPage skinPage = SkinPage.Companion.fromView(mVideoPlayLine);
            if (skinPage != null) {
                // Passes the resource id so the skin page can resolve it, whereas
                // setBottomLineColor passes 0 for a raw color.
                skinPage.applyBackgroundSkin(mVideoPlayLine, colorRes);
            }
        }
    }

    /**
     * 设置 顶部整体背景透明度
     *
     * @param alpha 透明度 取值[0,1]
     */
    public void setTopBgAlpha(float alpha) {
        if (imgPlayHeadBg != null) {
            imgPlayHeadBg.setAlpha(alpha);
        }
    }

    public void setTopBgTranslationX(float translationX) {
        if (imgPlayHeadBg != null) {
            imgPlayHeadBg.setTranslationX(translationX);
        }
    }

    public void setOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        mOffsetChangedListener = listener;
    }

    /**
     * 设置 猜你喜欢模块的标题与数据
     */
    public void setVideoPlayLikeAdModel(VideoPlayLikeAdModel videoPlayLikeAdModel) {
        // The model must be non-null. Items are appended, not replaced, so a second call adds to
        // the same list the adapter already holds. A null or empty bingeWatch list leaves the list
        // unchanged, and showLikeAd and hideLikeAd then return early.
        videoPlayLikeAdTitle = videoPlayLikeAdModel.getTitle();
        List<VideoPlayLikeAdModel.BingeWatch> bingeWatchList = videoPlayLikeAdModel.getBingeWatchList();
        if (bingeWatchList != null && !bingeWatchList.isEmpty()) {
            for (VideoPlayLikeAdModel.BingeWatch bingeWatch : bingeWatchList) {
                VideoPlayLikeAdAdapter.Item2 item2 = new VideoPlayLikeAdAdapter.Item2();
                item2.setBingeWatch(bingeWatch);
                videoPlayLikeAdDataList.add(item2);
            }
        }
    }

    private boolean isImgTabAdShow() {
        return imgTabAd != null && imgTabAd.getVisibility() == VISIBLE;
    }

    public void setVideoPlayActivity(VideoPlayActivity activity) {
        this.activity = activity;
        if (this.activity != null) {
            // vodUuid is read once here and later handed to the like adapter and the exposure
            // logs.
            vodUuid = this.activity.getVodUuid();
        }
    }

    public void setVideoPlayActivityLog(VideoPlayActivityLog videoPlayActivityLog) {
        this.activityLog = videoPlayActivityLog;
    }

    /**
     * 预加载 VIP 广告图片，加载完成后展示广告
     *
     * @param shareVipUrl 跳转地址
     */
    public void setVideoPlayVipAdModel(VideoPlayVipAdModel videoPlayVipAdModel, String resourceId, String id, String shareVipUrl, String expUuid, String expGroupName) {
        // Only the first non-null model is taken; a later call only reports a fresh non-detail
        // show for the existing ad and returns.
        if (this.videoPlayVipAdModel != null) {
            vipAdLog(false, false);
            return;
        }
        // Route and logging fields are stored before the null check, so a null model still records
        // them, but nothing is preloaded and a later call can still be accepted.
        this.videoPlayVipAdModel = videoPlayVipAdModel;
        this.vipAdRouteUrl = shareVipUrl;
        this.vipAdResourceId = resourceId;
        this.vipAdId = id;
        this.experimentalGroupUuid = expUuid;
        this.experimentalGroupName = expGroupName;
        this.routeLogInfo = MddRouter.buildLogInfo(shareVipUrl, "", "");
        if (this.videoPlayVipAdModel == null) {
            return;
        }

        VideoPlayVipAdModel.BannerBean bigImg = this.videoPlayVipAdModel.getBigImg();
        VideoPlayVipAdModel.BannerBean permanentImg = this.videoPlayVipAdModel.getPermanentImg();
        if (permanentImg == null) {
            vipPermanentPreloadFlag = false;
            return;
        }
        // Depends on call order: if setWebTabAdModel ran first, the big-image path is off here;
        // otherwise showVipAdRunnable turns it off later.
        gifTransition = webTabAdModel != null ? false : this.videoPlayVipAdModel.isGifTransition();
        if (gifTransition && bigImg == null) {
            vipBigImagePreloadFlag = false;
            return;
        }
        // Posts the reveal and schedules the automatic hide 5000ms later. Whichever preload
        // finishes last triggers this: permanent first sets its flag and waits, then the big-image
        // callback sees that flag and runs it.
        Runnable showRunnable = () -> {
            post(showVipAdRunnable);
            postDelayed(hideVipAdRunnable, 5000);
        };
        ImageLoaderHelper.getInstance().preloadFileWithOption(getContext(), permanentImg.getValue(), ImageLoaderOption.create().withFileListener(new FileLoadAdapter() {
            @Override
            public boolean onLoadSuccess(File resource) {
                vipPermanentPreloadFlag = true;
                // Without the big-image path, the permanent image alone is enough to show the ad.
                if (!gifTransition || vipBigImagePreloadFlag) {
                    showRunnable.run();
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@androidx.annotation.Nullable Exception e) {
                // A failed preload leaves the flag false, so showVipAd's guards keep the ad
                // hidden.
                vipPermanentPreloadFlag = false;
                return false;
            }
        }));

        if (gifTransition) {
            ImageLoaderHelper.getInstance().preloadFileWithOption(getContext(), bigImg.getValue(), ImageLoaderOption.create().withFileListener(new FileLoadAdapter() {
                @Override
                public boolean onLoadSuccess(File resource) {
                    vipBigImagePreloadFlag = true;
                    if (vipPermanentPreloadFlag) {
                        showRunnable.run();
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed(@androidx.annotation.Nullable Exception e) {
                    vipBigImagePreloadFlag = false;
                    return false;
                }
            }));
        }
    }

    /**
     * 设置 Web Tab 广告，并据其颜色配置 Tab 样式
     */
    public void setWebTabAdModel(VodWebTabAdModel webTabAdModel) {
        // A null model is stored, but the previously derived web-tab colors are kept, because all
        // color work is inside the null check.
        this.webTabAdModel = webTabAdModel;
        if (webTabAdModel != null) {
            String bgColor = webTabAdModel.getWebTabBgColorFromUrl();
            String fontColor = webTabAdModel.getWebTabFontColorFromUrl();
            if (!TextUtils.isEmpty(bgColor)) {
                webTabSelectBgColor = ViewStyleUtils.parseColorOrDefault(bgColor, ColorResolver.getColor(getContext(), R.color.def_page_bg));
                webTabImgIndicatorColor = webTabSelectBgColor;
                // Both tab text colors share the font color's RGB: selected forces full alpha and
                // unselected uses alpha 0xA6. For example, font 0x80112233 gives selected
                // 0xFF112233 and unselected 0xA6112233; the unselected color is reused for the
                // badge on the web tab.
                int tabFontColor = ViewStyleUtils.parseColorOrDefault(fontColor, ColorResolver.getColor(getContext(), R.color.biz_sliding_tab_unselect_color));
                // Parsed with parseColorOrDefault, falling back to the page background color
                // resource.
                tabSelectWebTabTextColor = Color.rgb(Color.red(tabFontColor), Color.green(tabFontColor), Color.blue(tabFontColor));
                tabUnSelectWebTabTextColor = Color.argb(0xA6, Color.red(tabFontColor), Color.green(tabFontColor), Color.blue(tabFontColor));
                commentWebTabUnselectedTextColor = tabUnSelectWebTabTextColor;
            } else {
                webTabSelectBgColor = null;
                tabUnSelectWebTabTextColor = null;
                tabSelectWebTabTextColor = null;
                commentWebTabUnselectedTextColor = null;
            }
        }
    }

    /**
     * Delegates to the private no-argument showLikeAd; the flag is not read.
     */
    public void showLikeAd(boolean android2G) {
        showLikeAd();
    }

    /**
     * 手动隐藏 “猜你喜欢” 模块
     */
    public void hideLikeAd() {
        // Clears likeShowing even when the bar is already collapsed, which unblocks showVipAd.
        if (videoPlayLikeAdDataList.isEmpty()) {
            return;
        }
        likeShowing = false;
        if (!isLayoutExpanded()) {
            return;
        }
        setLayoutExpanded(false);
    }

    /**
     * 隐藏 VIP 广告模块
     */
    public void hideVipAd() {
        // Only starts the collapse; vipShowing is cleared by the offset listener once the bar
        // reaches full collapse.
        if (!vipShowing) {
            return;
        }
        setLayoutExpanded(false);
    }

    /**
     * 顶部背景展示
     *
     * @param drawable 背景
     */
    public void showTopBg(Drawable drawable) {
        if (imgPlayHeadBg == null) {
            return;
        }
        // A null drawable hides the view and clears both background forms.
        if (drawable == null) {
            imgPlayHeadBg.setVisibility(GONE);
            imgPlayHeadBg.setBackground(null);
            imgPlayHeadBg.setBackgroundResource(0);
            return;
        }
        int width = getWidth();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth > 0 && drawableHeight > 0 && width > 0) {
            ViewGroup.LayoutParams params = imgPlayHeadBg.getLayoutParams();
            // Height keeps the drawable's aspect ratio at the header width, using integer math.
            // For example, width 1080 and a 750x300 drawable give 1080*300/750 = 432. Before the
            // first layout the width is 0 and the image stays hidden.
            params.height = width * drawableHeight / drawableWidth;
            imgPlayHeadBg.setLayoutParams(params);
            imgPlayHeadBg.setVisibility(VISIBLE);
            imgPlayHeadBg.setBackground(drawable);
        } else {
            imgPlayHeadBg.setVisibility(GONE);
        }
    }

    public void showVipAd() {
        // Guards run in order: already showing, like list showing, permanent image not loaded, and
        // big image required but not loaded.
        if (vipShowing) {
            return;
        }

        if (likeShowing) {
            return;
        }

        if (!vipPermanentPreloadFlag) {
            return;
        }

        if (gifTransition && !vipBigImagePreloadFlag) {
            return;
        }

        imageSmall.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The small circle-cropped image loads on both paths. On the big-image path its alpha is
        // not set to 1 here, and mVipPayListener ignores taps while alpha is not 1, so the small
        // image becomes tappable only after the fade-in below finishes.
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), imageSmall, videoPlayVipAdModel.getPermanentImg().getValue(), new ImageLoaderOption().circleCrop());
        // Small-image-only path: no expansion, just make it fully opaque and report a non-detail
        // show.
        if (!gifTransition) {
            imageSmall.setAlpha(1.0f);
            vipAdLog(false, false);
            return;
        }

        View vipAdLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_video_play_head_vip_ad, this, false);
        // Index 0 puts the big-image layout behind the other content children.
        contentLayout.addView(vipAdLayout, 0);
        motionLayout = vipAdLayout.findViewById(R.id.mtb_video_play_vip_ad_motion);
        imageBig = vipAdLayout.findViewById(R.id.iv_video_play_vip_ad_image_big);
        motionLayout.setAppBarLayout(appBarLayout);
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), imageBig, videoPlayVipAdModel.getBigImg().getValue(), new ImageLoaderOption().fitCenter());
        imageBig.setOnClickListener(mVipPayListener);
        vipShowing = true;
        setLayoutExpanded(true);
        vipAdLog(true, false);
        // After 800ms the motion layout switches to its exit description at progress 1. The
        // collapse-watching listener is attached only then, so offsets produced by the reveal
        // animation cannot end the ad early.
        postDelayed(() -> {
            motionLayout.loadLayoutDescription(R.xml.motion_video_play_vip_ad_out);
            motionLayout.setProgress(1);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    VideoPlayHeadView.this.verticalOffset = verticalOffset;
                    if (mOffsetChangedListener != null) {
                        mOffsetChangedListener.onOffsetChanged(appBarLayout, verticalOffset);
                    }
                    // Progress falls from 1 at full expansion to 0 at full collapse. With a scroll
                    // range of 300, offset -150 gives 1 - 150/300 = 0.5 and offset -300 gives 0;
                    // anything but 0 is ignored.
                    float progress = 1 - 1.f * -verticalOffset / appBarLayout.getTotalScrollRange();
                    if (progress != 0) {
                        return;
                    }
                    // 完全收起后，大图淡出并移除，小图淡入
                    vipShowing = false;
                    vipAdLog(false, false);
                    // The listener removes itself so the fade and removal run only once per
                    // reveal.
                    appBarLayout.removeOnOffsetChangedListener(this);
                    // The big image fades from 0.2 to 0 over 500ms; the animator's final frame
                    // reports the end value 0, which detaches the motion layout and lets
                    // getVipAdLayoutHeight return -1 again.
                    ValueAnimator hideAnimator = ValueAnimator.ofFloat(0.2f, 0.0f);
                    hideAnimator.setDuration(500);
                    hideAnimator.addUpdateListener(animation -> {
                        float value = (float) animation.getAnimatedValue();
                        imageBig.setAlpha(value);
                        if (value == 0) {
                            contentLayout.removeView(motionLayout);
                            motionLayout = null;
                        }
                    });
                    hideAnimator.start();
                    ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    showAnimator.setDuration(500);
                    showAnimator.addUpdateListener(animation -> {
                        float value = (float) animation.getAnimatedValue();
                        imageSmall.setAlpha(value);
                    });
                    showAnimator.start();
                }
            });
        }, 800);
    }

    public void vipAdLog(boolean isDetail, boolean isClick) {
        // Nothing is reported without both a log sink and a model.
        if (activityLog == null) {
            return;
        }
        if (videoPlayVipAdModel == null) {
            return;
        }
        // "2" marks the big-image detail and "1" the small image.
        String typeStatus = isDetail ? "2" : "1";
        if (TextUtils.isEmpty(vipAdId)) {
            // An empty ad id is replaced for good with "-1", so later reports reuse it.
            vipAdId = "-1";
        }
        if (isClick) {
            activityLog.reportBannerClick(vipAdResourceId, vipAdId, routeLogInfo, typeStatus, videoPlayVipAdModel.getRequestLogId(), experimentalGroupUuid, experimentalGroupName);
        } else {
            activityLog.reportBannerShow(vipAdResourceId, vipAdId, routeLogInfo, typeStatus, videoPlayVipAdModel.getRequestLogId(), experimentalGroupUuid, experimentalGroupName);
        }
    }

    /**
     * 控制“猜你喜欢”列表是否参与 ItemAnimator
     */
    public void wantToAttachRvItemAnim(boolean flag) {
        // Requires showLikeAd to have inflated likeLayout first.
        RecyclerView recyclerView = likeLayout.findViewById(R.id.rv_video_play_like_ad_list);
        if (recyclerView == null) {
            return;
        }
        if (flag) {
            recyclerView.setItemAnimator(videoPlayLikeAdDefaultItemAnimator);
        } else {
            recyclerView.setItemAnimator(null);
        }
    }
    //endregion

    //region 内部接口方法

    /**
     * 显示 “猜你喜欢”
     */
    private void showLikeAd() {
        // Refuses when there is no data, when the bar is already expanded, or while the VIP reveal
        // is on screen.
        if (videoPlayLikeAdDataList.isEmpty()) {
            return;
        }
        if (isLayoutExpanded()) {
            return;
        }
        if (vipShowing) {
            return;
        }
        likeShowing = true;
        // The like layout and adapter are built once and reused; later calls only schedule and
        // reveal.
        if (likeLayout == null) {
            likeLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_video_play_head_like_ad, contentLayout, false);
            contentLayout.addView(likeLayout, 0);
            TextView tvLabel = likeLayout.findViewById(R.id.tv_video_play_like_ad_label);
            RecyclerView rvList = likeLayout.findViewById(R.id.rv_video_play_like_ad_list);
            tvLabel.setText(videoPlayLikeAdTitle);
            videoPlayLikeAdDataAdapter = new VideoPlayLikeAdAdapter(getContext(), videoPlayLikeAdDataList, activityLog, vodUuid);
            rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (!(layoutManager instanceof LinearLayoutManager)) return;
                    final LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    if (activityLog != null) {
                        // Every scroll reports the visible item range so the log can record which
                        // items were seen.
                        activityLog.reportBingeWatchShow(videoPlayLikeAdDataList, llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition(), vodUuid);
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            if (autoHideLikeAd) {
                                // Dragging pauses the auto-hide; settling leaves the timer as it
                                // is.
                                removeCallbacks(hideLikeAdRunnable);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (autoHideLikeAd) {
                                postDelayed(hideLikeAdRunnable, 15000);
                            }
                            break;
                    }
                }
            });
            videoPlayLikeAdDataAdapter.setOnItemClickListener(new VideoPlayLikeAdAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(VideoPlayLikeAdModel.BingeWatch data, int position) {
                    // Opens the chosen video as a new play page and then finishes the current
                    // activity.
                    BaseVideoPlayActivity.startIntent(getContext(), data.getUuid(), 0, 0, false, false, data.getRcmdId());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            rvList.setAdapter(videoPlayLikeAdDataAdapter);
            rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
        // The auto-hide is scheduled 15000ms after every reveal; hideLikeAdRunnable clears
        // autoHideLikeAd when it fires.
        postDelayed(hideLikeAdRunnable, 15000);
        autoHideLikeAd = true;
        setLayoutExpanded(true);
    }

    private void setLayoutExpanded(boolean expanded) {
        // Snaps to the opposite end first so the animation always covers the full range.
        // Revealing, for example, jumps to collapsed, then animates to offset 0 over 500ms, then
        // confirms the expanded state without animation at 600ms.
        appBarLayout.setExpanded(!expanded, false);
        postDelayed(() -> {
            ViewParent parent = appBarLayout.getParent();
            if (!(parent instanceof CoordinatorLayout)) {
                return;
            }
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (!(behavior instanceof AppBarLayout.Behavior)) {
                return;
            }
            // Reflection is tried only when the behavior is exactly AppBarLayout.Behavior, since
            // the method is looked up on its direct superclass.
            if (!AppBarLayout.Behavior.class.equals(behavior.getClass())) {
                return;
            }
            try {
                // 通过反射调用带时长的偏移动画
                Class<?> topClass = behavior.getClass().getSuperclass();
                Method animateOffsetWithDuration = topClass.getDeclaredMethod(
                        "animateOffsetWithDuration", CoordinatorLayout.class, AppBarLayout.class,
                        int.class, int.class);
                animateOffsetWithDuration.setAccessible(true);
                animateOffsetWithDuration.invoke(behavior, coordinatorLayout, appBarLayout,
                        expanded ? 0 : -appBarLayout.getTotalScrollRange(), 500);
                postDelayed(() -> {
                    appBarLayout.setExpanded(expanded, false);
                }, 600);
            } catch (Exception e) {
                e.printStackTrace();
                // If the reflective call fails for any reason, the platform's own animated
                // setExpanded is used instead.
                appBarLayout.setExpanded(expanded, true);
            }
        }, 100);

    }

    public boolean isLayoutExpanded() {
        int totalScrollRange = getTotalScrollRange();
        // A header with no scroll range is never reported as expanded, so showLikeAd and the hide
        // checks treat it as collapsed.
        if (totalScrollRange == 0) {
            return false;
        }
        return verticalOffset == 0;
    }
    //endregion
    //endregion

    //region 事件

    //region 监听器
    private final View.OnClickListener mVipPayListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Taps are ignored while the image is semi-transparent, so the small image does
            // nothing during its fade-in.
            if (v.getAlpha() != 1.0f) return;
            if (videoPlayVipAdModel == null) return;
            if (TextUtils.isEmpty(vipAdRouteUrl)) {
                ToastUtils.showShortMessage(getContext(), "无法打开非法 URL");
                return;
            }

            // Route id "1019" goes to the activity's own VIP payment flow; every other route goes
            // through the router.
            if ("1019".equals(routeLogInfo.getRouteId())) {
                if (activity != null) {
                    activity.toOpenAdPayVip();
                }
            } else {
                MddRouter.getInstance().createRequest(vipAdRouteUrl).navigate();
            }
            // Reports the click as a detail click only when the big image was tapped.
            vipAdLog(v == imageBig, true);
        }
    };

    /**
     * Attached to the tab bar. It reapplies tab margins when the bounds change or needLayout is
     * set, then places the badge and tab ad once the tabs have been laid out.
     */
    public class LayoutChangeListener implements OnLayoutChangeListener {
        public String lastImgUrl = null;
        public Context context;
        public int spacing = 0;
        public int imgAdWidth = 0;

        /**
         * Starts true so the first layout always computes. The margin changes below cause another
         * layout pass, and clearing this flag makes that pass return early when the bounds stay
         * the same.
         */
        public boolean needLayout = true;
        public int widthThreshold = 0;

        public LayoutChangeListener(Context context) {
            this.context = context;
            // Spacing, ad width and the three-tab width threshold are fixed pixel values taken
            // from dp at construction.
            spacing = DisplayUtils.dpToPx(context, 3);
            imgAdWidth = DisplayUtils.dpToPx(context, 50);
            widthThreshold = DisplayUtils.dpToPx(context, 180);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (!needLayout &&
                    left == oldLeft &&
                    top == oldTop &&
                    right == oldRight &&
                    bottom == oldBottom) {
                return;
            }
            if (slidingTabLayout.getTabsContainer() == null) {
                return;
            }

            if (slidingTabLayout.getWidth() <= 0) {
                return;
            }
            int tabLayoutWidth = slidingTabLayout.getWidth();
            int tabCount = slidingTabLayout.getTabsContainer().getChildCount();
            Logger2.debug(TAG, "slidingTabLayout.getChildCount() ： " + tabCount);
            switch (tabCount) {
                case 2:
                    layoutTwoTabs();
                    break;
                case 3:
                    // A tab bar wider than 180dp uses fixed 21dp margins; a narrower one spreads
                    // the leftover width.
                    if (tabLayoutWidth > widthThreshold) {
                        layoutThreeTabsWithComment();
                    } else {
                        layoutThreeTabs();
                    }
                    break;
            }

            // Posted so the window positions read by these updates reflect the margins just
            // applied.
            slidingTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    updateCommentNumPosition();
                    updateTabImgAd();
                }
            });

            needLayout = false;
            // Runs on every recompute; in debug builds it reassigns the same listeners each time.
            setupTestLogEntry();
        }

        /**
         * 设置测试入口
         */
        public final void setupTestLogEntry() {
            if (LogManager.isDebug()) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textVodLog
                        .getLayoutParams();
                params.rightMargin = DisplayUtils.dpToPx(context, 20);
                textVodLog.setLayoutParams(params);
                textVodLog.setText("log");
                textVodLog.setVisibility(VISIBLE);
                textVodLog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Both clicks and long clicks are throttled to one per 2000ms, and do
                        // nothing without an activity.
                        if (!ClickThrottle.isClickAllowed(2000)) return;
                        if (activity == null) return;
                        activity.showTestUrlDialog();
                    }
                });

                textVodLog.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!ClickThrottle.isClickAllowed(2000)) return true;
                        if (activity==null) return true;
                        activity.showTestFromLongClick();
                        return true;
                    }
                });
            }
        }

        /**
         * 更新 Web Tab 图片广告
         */
        public final void updateTabImgAd() {
            if (webTabAdModel != null && webTabAdModel.hasImg()) {
                // Positions the ad only over a third tab; any other tab count leaves it where it
                // was.
                if (slidingTabLayout.getTabsContainer().getChildCount() != 3) {
                    return;
                }
                View tabView = slidingTabLayout.getTabsContainer().getChildAt(2);
                int[] loc = new int[2];
                tabView.getLocationInWindow(loc);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgTabAd.getLayoutParams();
                // The ad's left margin is the third tab's x position in the window, and its width
                // is the fixed 50dp.
                params.leftMargin = loc[0];
                params.width = imgAdWidth;
                params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                imgTabAd.setLayoutParams(params);
                if (imgTabAd.getVisibility() != VISIBLE) {
                    imgTabAd.setVisibility(VISIBLE);
                }
                // The image reloads only when the URL changes; visibility and position are
                // refreshed on every pass.
                if (TextUtils.equals(lastImgUrl, webTabAdModel.getImgUrl())) {
                    return;
                }
                lastImgUrl = webTabAdModel.getImgUrl();
                imgTabAd.loadUrl(webTabAdModel.getImgUrl());
                if (imgTabAd.getImageView() != null) {
                    imgTabAd.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                if (slidingTabLayout != null) {
                    slidingTabLayout.setTabAlpha(0, 2);
                }
            }
        }

        /**
         * 更新评论数的位置
         */
        public final void updateCommentNumPosition() {
            if (slidingTabLayout == null || slidingTabLayout.getTabsContainer() == null) {
                return;
            }
            View tabView = slidingTabLayout.getTabsContainer().getChildAt(1);
            if (tabView == null) {
                return;
            }
            View textView = tabView.findViewById(R.id.tv_tab_title);
            if (textView == null) {
                return;
            }
            int[] loc = new int[2];
            textView.getLocationInWindow(loc);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvCommentNum.getLayoutParams();
            // Badge sits just right of the second tab's title. For example, title x 400px, width
            // 120px and 3dp spacing of 9px give a left margin of 529.
            params.leftMargin = loc[0] + textView.getWidth() + spacing;
            tvCommentNum.setLayoutParams(params);
            // Full opacity is set only after positioning.
            tvCommentNum.setAlpha(1.0f);
        }

        /**
         * 两个 Tab 时设置第二个 Tab 的左边距
         *
         * @return
         */
        public final int layoutTwoTabs() {
            // Second tab gets a fixed 21dp left margin; the method always returns 0.
            int itemWidth = DisplayUtils.dpToPx(context, 21);
            if (slidingTabLayout.getTabsContainer().getChildCount() != 2) {
                return 0;
            }
            View tabA = slidingTabLayout.getTabsContainer().getChildAt(1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabA.getLayoutParams();
            layoutParams.leftMargin = itemWidth;
            tabA.setLayoutParams(layoutParams);
            return 0;
        }

        /**
         * 三个 Tab 时按剩余宽度平均分配左边距
         *
         * @return
         */
        public final int layoutThreeTabs() {
            if (slidingTabLayout.getTabsContainer().getChildCount() != 3) {
                return 0;
            }
            View tabA = slidingTabLayout.getTabsContainer().getChildAt(0);
            View tabB = slidingTabLayout.getTabsContainer().getChildAt(1);
            View tabC = slidingTabLayout.getTabsContainer().getChildAt(2);
            int slidingWidth = slidingTabLayout.getWidth();
            int widthA = tabA.getWidth();
            // With an image ad, the third tab is counted at the ad's 50dp width instead of its
            // own.
            int widthC = webTabAdModel != null && webTabAdModel.hasImg() ? imgAdWidth : tabC.getWidth();
            int widthB = tabB.getWidth();
            float commentWidth = 0;

            if (tvCommentNum != null && tvCommentNum.getVisibility() == VISIBLE) {
                commentWidth = (tvCommentNum.getPaint().measureText(numStr) + spacing);
                widthB += commentWidth;
            }
            // Leftover width is split evenly before tabs B and C. For example, bar 1000, A 200, B
            // 180 with a 40px badge (220), C 150 gives 430, so B's margin is 215 and C's is 255,
            // leaving room for the badge. A non-positive leftover leaves the margins unchanged.
            int margin = (slidingWidth - widthA - widthC - widthB);
            if (margin <= 0) {
                return 0;
            }
            margin /= 2;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabB.getLayoutParams();
            layoutParams.leftMargin = margin;
            tabB.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) tabC.getLayoutParams();
            layoutParams.leftMargin = (int) (margin + commentWidth);
            tabC.setLayoutParams(layoutParams);
            return margin;
        }

        /**
         * 三个 Tab 时使用固定左边距，并为评论数留出空间
         *
         * @return
         */
        public final int layoutThreeTabsWithComment() {
            int leftMargin = 0;
            leftMargin = DisplayUtils.dpToPx(context, 21);
            if (slidingTabLayout.getTabsContainer().getChildCount() != 3) {
                return 0;
            }
            slidingTabLayout.getTabsContainer().getChildAt(0);
            View tabB = slidingTabLayout.getTabsContainer().getChildAt(1);
            View tabC = slidingTabLayout.getTabsContainer().getChildAt(2);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabB.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            tabB.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) tabC.getLayoutParams();
            // Tab C's margin is 21dp plus the badge width and spacing when the badge is visible;
            // the method returns that margin.
            layoutParams.leftMargin = (int) (leftMargin + ((tvCommentNum != null && tvCommentNum.getVisibility() == View.VISIBLE) ? (tvCommentNum.getPaint().measureText(numStr) + spacing) : 0));
            tabC.setLayoutParams(layoutParams);
            return layoutParams.leftMargin;
        }

    }

    private TouchViewPager viewPager;

    /**
     * Turns the pager's touch intercept back off; the show and hide runnables post it 500ms after
     * turning it on around a programmatic expand or collapse.
     */
    private final Runnable touchInterceptRunnable = () -> {
        if (viewPager != null) {
            viewPager.setTouchIntercept(false);
        }
    };

    private final Runnable showVipAdRunnable = () -> {
        // If a web-tab ad arrived after the preload, the VIP ad falls back to the small-image path
        // and the model's own flag is reset to match.
        if (webTabAdModel != null && videoPlayVipAdModel != null) {
            gifTransition = false;
            videoPlayVipAdModel.setGifTransition(0);
        }
        if (isVipShowing()) {
            return;
        }
        if (viewPager != null) {
            viewPager.setTouchIntercept(true);
        }
        showVipAd();
        postDelayed(touchInterceptRunnable, 500);
    };

    /**
     * Scheduled 5000ms after a reveal and 2000ms after each pager touch-up; it does nothing unless
     * the big-image reveal is showing.
     */
    private final Runnable hideVipAdRunnable = () -> {
        if (!isVipShowing()) {
            return;
        }
        if (viewPager != null) {
            viewPager.setTouchIntercept(true);
        }
        hideVipAd();
        postDelayed(touchInterceptRunnable, 500);
    };

    /**
     * 自动隐藏 “猜你喜欢” 模块
     */
    private final Runnable hideLikeAdRunnable = () -> {
        autoHideLikeAd = false;
        // If the user has already collapsed the bar, only the flag is cleared and no collapse
        // animation runs.
        if (!isLayoutExpanded()) {
            likeShowing = false;
            return;
        }
        if (viewPager != null) {
            viewPager.setTouchIntercept(true);
        }
        hideLikeAd();
        postDelayed(touchInterceptRunnable, 500);
    };

    private TextView tvCommentNum;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        if (mOffsetChangedListener != null) {
            mOffsetChangedListener.onOffsetChanged(appBarLayout, verticalOffset);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending timers are dropped so none runs against a detached view, and the intercept reset
        // runs now so the pager is not left intercepting.
        removeCallbacks(showVipAdRunnable);
        removeCallbacks(hideVipAdRunnable);
        removeCallbacks(hideLikeAdRunnable);
        removeCallbacks(touchInterceptRunnable);
        touchInterceptRunnable.run();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setViewPager(TouchViewPager viewPager) {
        this.viewPager = viewPager;
        if (this.viewPager == null) {
            return;
        }
        this.viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Moving while the bar is not expanded cancels the pending VIP hide; lifting a
                    // finger schedules it 2000ms later. Returning false lets the pager handle
                    // every event as usual.
                    case MotionEvent.ACTION_MOVE:
                        if (!isLayoutExpanded()) {
                            removeCallbacks(hideVipAdRunnable);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        VideoPlayHeadView.this.postDelayed(hideVipAdRunnable, 2000);
                        break;
                }
                return false;
            }
        });
    }

    public void setCommentNumStickTabIndex(int commentNumStickTabIndex) {
        this.commentNumStickTabIndex = commentNumStickTabIndex;
    }

    public void setWebTabIndex(int webTabIndex) {
        this.webTabIndex = webTabIndex;
    }
    //endregion

    //region getter、 setter
    public List<VideoPlayLikeAdAdapter.Item2> getDataList() {
        // Returns the live list that the like adapter also holds.
        return videoPlayLikeAdDataList;
    }

    public @Nullable
    VideoPlayLikeAdAdapter getVideoPlayLikeAdDataAdapter() {
        return videoPlayLikeAdDataAdapter;
    }

    public int getVipAdLayoutHeight() {
        if (motionLayout == null || imageBig == null) {
            // -1 while no big-image layout is attached, either before a reveal or after the fade
            // removes it.
            return -1;
        }
        return imageBig.getHeight();
    }

    public int getLikeLayoutHeight() {
        // -1 until showLikeAd has inflated the like layout.
        if (likeLayout == null) {
            return -1;
        }
        return likeLayout.getHeight();
    }

    public SlidingTabLayout getSlidingTabLayout() {
        return slidingTabLayout;
    }

    public boolean isVipShowing() {
        return vipShowing;
    }
    //endregion

}
