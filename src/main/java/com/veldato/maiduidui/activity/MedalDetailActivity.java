/*
 * Shows a member's medal series as a swipeable pager of medal covers, with the name, how it was
 * obtained, the privileges, the wear status and an action button for whichever page is selected.
 * onCreate reads the member and medal ids from the intent, registers observers on the view model
 * and requests the detail. The detail observer hands the result to showData, which filters and
 * sorts the sub-medals into datas, builds CoverPagerAdapter once and picks the starting page. Each
 * page selection runs changePageData, which redraws the lower panel and sets the action tag that
 * onClick later reads. A successful wear request comes back through medalWearObserver, which
 * updates wear status across datas, redraws the current page and shows a dialog that dismisses
 * itself; screenStyle, set from the screen's aspect ratio, decides how tall the privilege list may
 * be.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.controller.MedalDetailController;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.MedalWearSuccessDialog;
import com.veldato.maiduidui.http.model.MedalDetailDataModel;
import com.veldato.maiduidui.http.model.MedalDetailModel;
import com.veldato.maiduidui.http.params.GetMedalDetailParam;
import com.veldato.maiduidui.http.params.MedalWearParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.AlphaAndScalePageTransformer;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.MddShimmerTextView;
import com.veldato.maiduidui.view.SweepLightImageView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.common.ShareManager;
import app.event.MediaEvent;
import app.network.Resource;
import plugins.PluginRegistry;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.common.ListUtils;

/**
 * 勋章详情页面
 */

public class MedalDetailActivity extends BaseActivity {

    private TextView textLastTime;

    private LinearLayout layoutPrivilegeContent;

    private NestedScrollView scrollPrivilegeContent;

    private ViewPager viewPager;

    private View viewPagerContainer;

    private TextView textMedalName;

    private TextView textMedalInfo;

    private ErrorDataView netErrorView;

    private TextView textMedalStatus;

    private MddShimmerTextView textMedalAction;

    private View layoutMedalAction;

    /**
     * Built once by showData on the first non-empty result and null until then, which
     * showSweepLightAnim checks before touching cached covers.
     */
    private CoverPagerAdapter adapter;

    /**
     * Created in onCreate and added as a lifecycle observer; onClick asks it to download the share
     * cover.
     */
    private MedalDetailController controller;

    //首屏的数据
    private String memberUuid;

    private String medalUuid; //首屏的勋章主Id

    private String medalSubUuid; //内部带有子Id的跳转

    /**
     * Sub-medals shown in the pager, filtered and sorted in showData; the adapter's page count and
     * every index taken from the ViewPager refer to this list.
     */
    private List<MedalDetailModel> datas = new ArrayList<>();

    private MemberPageViewModel viewModel;

    /**
     * Last detail result, or null after a failed load; the share branch in onClick needs it for
     * the share URL.
     */
    private MedalDetailDataModel detailDataModel = null;

    private int screenStyle = 0; //1是超长屏，0默认比例屏幕， -1等于是标准屏

    /**
     * Opens the page keyed by a main medal id; medalSubUuid stays null, so the first page is
     * chosen by obtained state rather than by id.
     */
    public static void start(Context context, String memberUuid, String medalUuid) {
        Intent intent = new Intent(context, MedalDetailActivity.class);
        intent.putExtra("memberUuid", memberUuid); //没有传就是自己的uuid
        intent.putExtra("medalUuid", medalUuid); //勋章的uuid
        context.startActivity(intent);
    }

    //带有子Id进入，跳转到看Id的数据
    public static void startSubMedal(Context context, String memberUuid, String medalSubUuid) {
        // Only medalSubUuid is set here, so showData starts on the page whose uuid matches it and
        // getMedalLogUuid falls back to it.
        Intent intent = new Intent(context, MedalDetailActivity.class);
        intent.putExtra("memberUuid", memberUuid); //没有传就是自己的uuid
        intent.putExtra("medalSubUuid", medalSubUuid); //勋章的uuid
        context.startActivity(intent);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public int getDefLocalNightModel() {
        // Pins this page to the non-night mode whatever the app-wide setting is.
        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    @Override
    public void finish() {
        super.finish();
        //动画必须暂停
        if (textMedalAction != null) {
            textMedalAction.stop();
        }
        // Passing null matches no page key in showSweepLightAnim, so every cached cover stops its
        // sweep.
        showSweepLightAnim(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginRegistry.Companion.loadUmengSdk();
        // Any of the three extras may be absent; GetMedalDetailParam receives the missing ones as
        // null.
        memberUuid = getIntent().getStringExtra("memberUuid");
        medalUuid = getIntent().getStringExtra("medalUuid");
        medalSubUuid = getIntent().getStringExtra("medalSubUuid");
        // An empty member id means the viewer's own medals, which turns on the self-only behaviour
        // decided by the repeated memberUuid-versus-session comparisons.
        if (TextUtils.isEmpty(memberUuid)) {
            memberUuid = UserSession.getUuid();
        }
        setContentView(R.layout.activity_medal_detail);

        textLastTime = findViewById(R.id.text_last_time);
        layoutPrivilegeContent = findViewById(R.id.layout_privilege_content);
        scrollPrivilegeContent = findViewById(R.id.scroll_privilege_content);
        // A 40dp vertical fading edge marks that the privilege list can scroll; changePageData
        // turns it off when the list is shown at full height.
        scrollPrivilegeContent.setVerticalFadingEdgeEnabled(true);
        scrollPrivilegeContent.setFadingEdgeLength(DisplayUtils.dpToPx(this, 40));

        textMedalName = findViewById(R.id.text_medal_name);
        textMedalInfo = findViewById(R.id.text_medal_info);
        netErrorView = findViewById(R.id.netErrorView);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPagerContainer = findViewById(R.id.viewpager_container);

        textMedalStatus = (TextView) findViewById(R.id.text_medal_status);
        // The activity itself is the click listener; onClick routes each of these three views.
        textMedalStatus.setOnClickListener(this);
        textMedalAction = findViewById(R.id.text_medal_action);
        textMedalAction.setOnClickListener(this);
        layoutMedalAction = findViewById(R.id.layout_medal_action);
        layoutMedalAction.setOnClickListener(this);

        // Observers are attached before the first getMedalDetail call so both the loading and the
        // final states reach them.
        viewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        viewModel.getMedalDetailResult().observe(this, getDetailObserver);
        viewModel.medalWearResult().observe(this, medalWearObserver);
        controller = new MedalDetailController(this);
        getLifecycle().addObserver(controller);

        // Touches on the background are replayed to the pager so swipes anywhere on the screen
        // change pages.
        findViewById(R.id.view_bg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        DrawableUtils.applyBackground(findViewById(R.id.layout_medal_action), DrawableUtils.roundedGradientDp(context, Color.parseColor("#FFD902"), Color.parseColor("#FFC000"), 30, GradientDrawable.Orientation.RIGHT_LEFT));
        DrawableUtils.applyBackground(textMedalStatus, DrawableUtils.roundedGradientDp(context, Color.parseColor("#FFFFD902"), Color.parseColor("#FFFFC000"), 30, GradientDrawable.Orientation.LEFT_RIGHT));
        DrawableUtils.applyBackground(findViewById(R.id.view_point_1), DrawableUtils.solidOvalContext(context, Color.parseColor("#33000000")));
        DrawableUtils.applyBackground(findViewById(R.id.view_point_2), DrawableUtils.solidOvalContext(context, Color.parseColor("#33000000")));
        DrawableUtils.applyBackground(findViewById(R.id.view_left_line), DrawableUtils.roundedGradientDp(context, Color.parseColor("#00000000"), Color.parseColor("#33000000"), 0, GradientDrawable.Orientation.LEFT_RIGHT));
        DrawableUtils.applyBackground(findViewById(R.id.view_right_line), DrawableUtils.roundedGradientDp(context, Color.parseColor("#00000000"), Color.parseColor("#33000000"), 0, GradientDrawable.Orientation.RIGHT_LEFT));

        // Retry repeats the original request with the same three ids; the callback's type argument
        // is not used.
        netErrorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int type) {
                viewModel.getMedalDetail(new GetMedalDetailParam(memberUuid, medalUuid, medalSubUuid));
            }
        });
        viewModel.getMedalDetail(new GetMedalDetailParam(memberUuid, medalUuid, medalSubUuid));
        // Sets screenStyle, which changePageData reads when sizing a list of more than three
        // privileges.
        changeStyleByScreenSize();
    }

    /**
     * Handles the wear request: LOADING does nothing, SUCCESS updates local wear state, and any
     * other status shows the server message as a toast.
     */
    private Observer<Resource<NoneModel>> medalWearObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> resource) {
            if (resource.status == Status.LOADING) {
            } else if (resource.status == Status.SUCCESS) {
                medalWearResult(resource);
            } else {
                toastShort(context, resource.message);
            }
        }
    };

    /**
     * Loading shows a dialog; any final status hides it, and a non-success result is passed on as
     * null so showData shows the error view.
     */
    private Observer<Resource<MedalDetailDataModel>> getDetailObserver = new Observer<Resource<MedalDetailDataModel>>() {
        @Override
        public void onChanged(@Nullable Resource<MedalDetailDataModel> resource) {
            if (resource.status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
                if (resource.status == Status.SUCCESS) {
                    showData(resource.data);
                } else {
                    showData(null);
                }
            }
        }
    };

    //根据不同的屏幕宽高比适配
    private void changeStyleByScreenSize() {
        // The height-to-width ratio picks one of three layouts. For example 2340x1080 gives about
        // 2.17, above 1.9, so style 1; 1920x1080 gives about 1.78, between 1.76 and 1.9, so style
        // 0; 1600x1080 gives about 1.48, so style -1.
        int width = DisplayUtils.getWindowWidth(this);
        int height = DisplayUtils.getWindowHeight(this);
        DebugLog2.printToConsole("", "屏幕分辨率:" + width + " " + height);
        float scale = height * 1.0f / width;
        if (scale > 1.9f) {
            screenStyle = 1;
            // The casts rely on each view's parent in activity_medal_detail being a FrameLayout or
            // LinearLayout as written; a different parent type would throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutMedalAction.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 35);
            layoutMedalAction.setLayoutParams(layoutParams);
            //改动控件的顶部Margin
            View viewLayoutOtherContent = findViewById(R.id.layout_other_content);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) viewLayoutOtherContent.getLayoutParams();
            layoutParams2.topMargin = DisplayUtils.dpToPx(context, 228);
            viewLayoutOtherContent.setLayoutParams(layoutParams2);
            //改变分割线Margin
            View viewCenterLine = findViewById(R.id.layout_center_line);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewCenterLine.getLayoutParams();
            layoutParams3.topMargin = DisplayUtils.dpToPx(context, 30);
            layoutParams3.bottomMargin = DisplayUtils.dpToPx(context, 28);
            viewCenterLine.setLayoutParams(layoutParams3);
            //修改状态的日期距离
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) textMedalStatus.getLayoutParams();
            layoutParams4.topMargin = DisplayUtils.dpToPx(context, 20);
            textMedalStatus.setLayoutParams(layoutParams4);
        } else if (scale > 1.76) {
            screenStyle = 0;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutMedalAction.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 35);
            layoutMedalAction.setLayoutParams(layoutParams);
        } else {
            screenStyle = -1;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutMedalAction.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 20);
            layoutMedalAction.setLayoutParams(layoutParams);
        }
    }

    /**
     * Prefers the main medal id, falls back to the sub-medal id, and returns "-1" when neither was
     * passed, so callers never get null or empty text.
     */
    public String getMedalLogUuid() {
        String uuid = !TextUtils.isEmpty(medalUuid) ? medalUuid : medalSubUuid;
        if (TextUtils.isEmpty(uuid)) {
            uuid = "-1";
        }
        return uuid;
    }

    //显示首页的数据结果
    private void showData(MedalDetailDataModel medalDetailModel) {
        // Stored before the checks so a failed load also clears it, which makes the share branch
        // in onClick skip.
        this.detailDataModel = medalDetailModel;
        if (medalDetailModel == null) {
            netErrorView.setVisibility(View.VISIBLE);
            return;
        }
        List<MedalDetailModel> medalSubList = medalDetailModel.getMedalSubList();
        // A result with no sub-medals is treated like a failed load.
        if (medalSubList == null || medalSubList.isEmpty()) {
            netErrorView.setVisibility(View.VISIBLE);
            return;
        } else {
            netErrorView.setVisibility(View.GONE);
        }
        //没有绑定适配器
        if (adapter == null) {
            viewPager.setPageTransformer(true, new AlphaAndScalePageTransformer());
            // Your own page lists every sub-medal, including ones not yet obtained; another
            // member's page lists only obtained ones.
            boolean isSelf = TextUtils.equals(memberUuid, UserSession.getUuid());
            //判断获取了数据才添加进去
            for (MedalDetailModel getModel : medalSubList) {
                if (isSelf) {
                    datas.add(getModel);
                } else {
                    if (getModel.isGet()) {
                        datas.add(getModel);
                    }
                }
            }
            // Order comes from MedalDetailModel's own compareTo, so page indices are positions in
            // this sorted list, not in medalSubList.
            Collections.sort(datas);
            adapter = new CoverPagerAdapter();
            viewPager.setAdapter(adapter);
            // Three pages on each side stay attached, and their views also stay in the adapter's
            // cache.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(DisplayUtils.dpToPx(this, 40));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    changePageData(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Detects taps on the pager to step one page left or right; it returns false so the
            // pager's own swipe handling still receives every event.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                private float downX;
                private float downY;
                private boolean isClick = false;
                private float lastX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            isClick = true;
                            downX = event.getX();
                            downY = event.getY();
                            lastX = event.getX();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getX();
                            float moveY = event.getY();
                            lastX = event.getX();
                            // A move of more than 10 pixels from the down point on either axis
                            // turns the gesture into a drag, so it is no longer treated as a tap.
                            if (Math.abs(moveX - downX) > 10 || Math.abs(moveY - downY) > 10) {
                                isClick = false;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // The side is decided from lastX, the x of the down or of the last
                            // move event, not from the up event.
                            if (isClick) {
                                int width = viewPager.getWidth();
                                int middleSizeLen = DisplayUtils.dpToPx(context, 50);
                                // Taps within 50dp either side of the window centre hit the
                                // current cover and are ignored; for example on a 1080px-wide
                                // window at 3x density the dead zone is x from 390 to 690.
                                int centerStart = DisplayUtils.getWindowWidth(context) / 2 - middleSizeLen;
                                int centerEnd = DisplayUtils.getWindowWidth(context) / 2 + middleSizeLen;
                                DebugLog2.printToConsole("点击", String.format("点击: %s - %s - %s - %s", lastX, width, centerStart, centerEnd));
                                if (lastX > centerStart && lastX < centerEnd) {
                                    DebugLog2.printToConsole("", "点击中间不处理");
                                } else if (lastX > width / 2) {
                                    clickViewToChangePageIndex(1);
                                } else {
                                    clickViewToChangePageIndex(-1);
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
            // Touches on the container are forwarded so the area around the pager also swipes and
            // taps pages.
            viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return viewPager.dispatchTouchEvent(event);
                }
            });
            //查找首屏停留在的位置
            if (isSelf) {
                //自己：没有传ID时停在最后一个已获得的勋章，否则停在对应ID的位置
                int openChangeItem = 0;
                // With no sub id the loop keeps overwriting, so it ends on the last obtained medal
                // in sorted order, and with none obtained it stays 0. Example: obtained flags
                // [yes, yes, no] give index 1.
                if (TextUtils.isEmpty(medalSubUuid)) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isGet()) {
                            openChangeItem = i;
                        }
                    }
                } else {
                    // The id is compared as text against String.valueOf of each uuid; if several
                    // match the last wins, and no match leaves 0.
                    for (int i = 0; i < datas.size(); i++) {
                        if (TextUtils.equals(String.valueOf(datas.get(i).getUuid()), medalSubUuid)) {
                            openChangeItem = i;
                        }
                    }
                }
                viewPager.setCurrentItem(openChangeItem);
                // Setting the page already shown does not fire onPageSelected, so page 0 must be
                // drawn by hand.
                if (openChangeItem == 0) {
                    changePageData(openChangeItem);
                }
            } else {
                //如果是别人，显示到最后一个
                int openChangeItem = medalSubList.size() - 1;
                if (TextUtils.isEmpty(medalSubUuid)) {
                    viewPager.setCurrentItem(openChangeItem);
                    //主动刷新
                    if (datas.size() == 1) {
                        changePageData(datas.size() - 1);
                    }
                } else {
                    openChangeItem = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        if (TextUtils.equals(String.valueOf(datas.get(i).getUuid()), medalSubUuid)) {
                            openChangeItem = i;
                        }
                    }
                    viewPager.setCurrentItem(openChangeItem);
                    if (openChangeItem == 0) {
                        changePageData(openChangeItem);
                    }
                }
            }
        }
    }

    //改变页面的详情数据信息
    private void changePageData(int position) {
        // Redraws everything below the pager for datas[position]; it runs on page selection, at
        // first display and after a successful wear.
        MedalDetailModel model = datas.get(position);
        //在滑动的时候主动记录是否获得显示
        if (TextUtils.equals(memberUuid, UserSession.getUuid())) {
            // Each displayed page logs a show event; for your own medals the extra data joins the
            // uuid with 1 or 0 for obtained.
            LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "mymedal_item_detail_page_show", LogFormatter.joinObjects2(model.getUuid(), model.isGet() ? 1 : 0), LogFormatter.emptyLogRecord());
        } else {
            LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "medal_item_detail_page_show", String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
        }
        layoutMedalAction.setVisibility(View.VISIBLE);
        // The tag tells onClick what the action button does: 0 shares an obtained medal, 1 follows
        // the guide of a medal not yet obtained, 2 opens the viewer's own medal list when looking
        // at someone else.
        if (TextUtils.equals(memberUuid, UserSession.getUuid())) {
            if (model.isGet()) {
                textMedalAction.setTag(R.id.tag_data, 0);
                textMedalAction.setText("炫耀一下");
            } else {
                textMedalAction.setTag(R.id.tag_data, 1);
                if (TextUtils.isEmpty(model.getGuideTitle())) {
                    // Without a guide title the button is hidden, though its tag is still set to
                    // 1.
                    layoutMedalAction.setVisibility(View.GONE);
                } else {
                    textMedalAction.setText(model.getGuideTitle());
                }
            }
        } else {
            textMedalAction.setTag(R.id.tag_data, 2);
            textMedalAction.setText(R.string.member_go_to_see_my_medal);
        }
        // Privilege rows are rebuilt from scratch on every page change.
        layoutPrivilegeContent.removeAllViews();
        int[] layoutLocationInWindow = new int[2];
        // The measured position is only written to the debug log.
        layoutPrivilegeContent.getLocationInWindow(layoutLocationInWindow);
        DebugLog2.printToConsole("", String.format("测量特权 %s - %s", layoutLocationInWindow[0], layoutLocationInWindow[1]));
        // A missing obtained record counts as not expired.
        int isExpire = model.getMedalObtained() != null ? model.getMedalObtained().getIsExpire() : 0;
        boolean isSelf = TextUtils.equals(memberUuid, UserSession.getUuid());
        List<MedalDetailModel.PrivilegeListBean> privilegeList = model.getPrivilegeList();
        if (privilegeList == null) {
            privilegeList = new ArrayList<>();
        }
        ViewGroup.LayoutParams layoutParams;
        // Clears any forwarder left by the previous page before deciding whether this page needs
        // one.
        scrollPrivilegeContent.setOnTouchListener(null);
        if (privilegeList.size() > 0) {
            // Up to three privileges are shown at full height, and touches are handed to the
            // pager's onTouchEvent so horizontal swipes over the list still change pages.
            if (privilegeList.size() <= 3) {
                layoutParams = scrollPrivilegeContent.getLayoutParams();
                //手动设置支持左右滑动
                scrollPrivilegeContent.setVerticalFadingEdgeEnabled(false);
                scrollPrivilegeContent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return viewPager.onTouchEvent(event);
                    }
                });
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                scrollPrivilegeContent.setLayoutParams(layoutParams);
            } else {
                // More than three privileges: tall screens also show them at full height with
                // forwarded touches, while styles 0 and -1 cap the list at 112dp or 82dp and let
                // it scroll with a fading edge.
                if (screenStyle == 1) {
                    //可以左右滑动
                    layoutParams = scrollPrivilegeContent.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    scrollPrivilegeContent.setLayoutParams(layoutParams);
                    //手动设置支持左右滑动
                    scrollPrivilegeContent.setVerticalFadingEdgeEnabled(false);
                    scrollPrivilegeContent.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return viewPager.onTouchEvent(event);
                        }
                    });
                } else if (screenStyle == 0) {
                    // This cast assumes the scroll view sits in a LinearLayout.
                    layoutParams = (LinearLayout.LayoutParams) scrollPrivilegeContent.getLayoutParams();
                    layoutParams.height = DisplayUtils.dpToPxCompat(context, 112);
                    scrollPrivilegeContent.setLayoutParams(layoutParams);
                    scrollPrivilegeContent.setVerticalFadingEdgeEnabled(true);
                } else {
                    layoutParams = (LinearLayout.LayoutParams) scrollPrivilegeContent.getLayoutParams();
                    layoutParams.height = DisplayUtils.dpToPxCompat(context, 82);
                    scrollPrivilegeContent.setLayoutParams(layoutParams);
                    scrollPrivilegeContent.setVerticalFadingEdgeEnabled(true);
                }
            }
            for (MedalDetailModel.PrivilegeListBean privilegeListBean : privilegeList) {
                // Inflated without a parent, so the row's root layout attributes are dropped and
                // addView applies the LinearLayout's default params.
                View view = LayoutInflater.from(context).inflate(R.layout.item_medal_privilege, null);
                TextView textInfo = view.findViewById(R.id.text_info);
                ImageView imgStatus = view.findViewById(R.id.img_status);
                textInfo.setText(privilegeListBean.getPrivilegeTypeName());
                //如果不是自己的就不判断更新失效了
                if (isSelf) {
                    //如果当前勋章实效了，只有专属的特权禁用
                    if (model.isGet()) {
                        // Privilege type 0 is the only type greyed out when an obtained medal has
                        // expired; the others stay active.
                        if (privilegeListBean.getPrivilegeType() == 0 && isExpire == 1) {
                            imgStatus.setImageResource(R.drawable.ic_medal_privilege_gray);
                            textInfo.setTextColor(Color.parseColor("#FFC5CAD2"));
                        } else {
                            imgStatus.setImageResource(R.drawable.ic_medal_privilege_true);
                            textInfo.setTextColor(Color.parseColor("#FF4A4A4A"));
                        }
                    } else {
                        // Unobtained medals show every privilege with the not-available icon.
                        imgStatus.setImageResource(R.drawable.ic_medal_privilege_false);
                        textInfo.setTextColor(Color.parseColor("#FF4A4A4A"));
                    }
                } else {
                    // Another member's page shows every privilege as active, whatever its obtained
                    // or expired state.
                    imgStatus.setImageResource(R.drawable.ic_medal_privilege_true);
                    textInfo.setTextColor(Color.parseColor("#FF4A4A4A"));
                }
                layoutPrivilegeContent.addView(view);
            }
        }
        textMedalName.setText(model.getName());

        StringBuilder stringBuilder = new StringBuilder();
        // Obtained medals show the obtain time and then the condition; unobtained ones show the
        // condition followed by "(a / b)", where a and b are the current and target values passed
        // through LiveUtils.formatCountCompact, or the condition alone when there is no progress.
        if (model.isGet()) {
            stringBuilder.append(model.getMedalObtained().getCreateTimeStr()).append(" ").append(model.getObtainedConditon());
        } else {
            MedalDetailModel.MemberLadderProgressBean memberLadderProgress = model.getMemberLadderProgress();
            if (memberLadderProgress != null) {
                stringBuilder.append(model.getObtainedConditon()).append(" ").append(String.format("(%s / %s)", LiveUtils.formatCountCompact(memberLadderProgress.getCurrentValue()), LiveUtils.formatCountCompact(memberLadderProgress.getTargetValue())));
            } else {
                stringBuilder.append(model.getObtainedConditon());
            }
        }

        if (model.isGet()) {
            textMedalName.setTextColor(Color.parseColor("#FF4A4A4A"));
            textMedalInfo.setTextColor(Color.parseColor("#FF4A4A4A"));
        } else {
            textMedalName.setTextColor(Color.parseColor("#FF888C92"));
            textMedalInfo.setTextColor(Color.parseColor("#FF888C92"));
        }
        textMedalInfo.setText(stringBuilder.toString());

        // Wear status and validity appear only on your own page, so another member's record is
        // dropped here.
        MedalDetailModel.MedalObtainedBean medalObtained = model.getMedalObtained();
        if (!TextUtils.equals(memberUuid, UserSession.getUuid())) {
            medalObtained = null;
        }
        if (medalObtained != null) {
            textMedalStatus.setVisibility(View.VISIBLE);
            textLastTime.setVisibility(View.VISIBLE);
            // An expired medal cannot be worn: the label switches to the expired text in the muted
            // style and the end date is hidden.
            if (medalObtained.getIsExpire() == 1) {
                textMedalStatus.setText("已过佩戴时效");
                isUserMedalStyle(false);
                textLastTime.setVisibility(View.GONE);
            } else {
                // The text set for wear status 0 is exactly what onClick compares against to send
                // a wear request, so the two strings must change together.
                if (model.getWearStatus() == 0) {
                    textMedalStatus.setText("立即佩戴");
                } else {
                    textMedalStatus.setText("佩戴中");
                }
                isUserMedalStyle(true);
                // Effective time type 0 hides the end date; any other type shows the end string
                // after the prefix.
                if (medalObtained.getEffectiveTimeType() == 0) {
                    textLastTime.setVisibility(View.GONE);
                } else {
                    textLastTime.setText("有效期至" + medalObtained.getEffectiveEndStr());
                    textLastTime.setVisibility(View.VISIBLE);
                }
            }
        } else {
            textMedalStatus.setVisibility(View.GONE);
            textLastTime.setVisibility(View.GONE);
        }
        //滑动动画与背景光
        String uuid = String.valueOf(position);
        //自己可以滑动引导哪个获得没有，只显示第一次，之后的都没有动画跟节点了
        if (isSelf && model.getMedalObtained() != null) {
            if (model.getMedalObtained().getMedalGuided() == 1) {
                textMedalAction.start();
                // The flag is cleared on every item in datas, so once one page has played the
                // guide animation no other page plays it for this list.
                model.getMedalObtained().setMedalGuided(0);
                //确保第一次之后，全局只会带有一次动画效果
                for (MedalDetailModel medalDetailModel : datas) {
                    if (medalDetailModel.getMedalObtained() != null) {
                        medalDetailModel.getMedalObtained().setMedalGuided(0);
                    }
                }
            } else {
                textMedalAction.stop();
                // null matches no key, so every cover's sweep stops.
                uuid = null;
            }
        } else {
            textMedalAction.stop();
            uuid = null;
        }
        showSweepLightAnim(uuid);
    }

    //设置显示佩戴和获得的样式
    private void isUserMedalStyle(boolean isWear) {
        if (isWear) {
            textMedalStatus.setTextColor(Color.parseColor("#FFF5A623"));
            DrawableUtils.applyBackground(textMedalStatus, DrawableUtils.roundedGradientDp(context, Color.parseColor("#FFFFF3CC"), Color.parseColor("#FFFFF8CD"), 30, GradientDrawable.Orientation.LEFT_RIGHT));
        } else {
            textMedalStatus.setTextColor(Color.parseColor("#33000000"));
            DrawableUtils.applyBackground(textMedalStatus, DrawableUtils.roundedSolid(context, Color.parseColor("#0D000000"), 30));
        }
    }

    //滑动Viewpager，左右切换
    private void clickViewToChangePageIndex(int clickIndex) {
        // Example: on page 0 with a step of -1, nextIndex is -1 and nothing happens; on the last
        // page a step of +1 is likewise ignored.
        int currentItem = viewPager.getCurrentItem();
        int size = datas.size();
        int nextIndex = currentItem + clickIndex;
        //有效索引
        if (nextIndex >= 0 && nextIndex < size) {
            viewPager.setCurrentItem(nextIndex);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //分享操作必须保证数据已经返回
        if (textMedalAction == v || layoutMedalAction == v) {
            // The tag is first set by changePageData, so clicks before any page has been drawn are
            // ignored.
            if (textMedalAction.getTag(R.id.tag_data) == null) {
                return;
            }
            int tag = (int) textMedalAction.getTag(R.id.tag_data);
            if (tag == 0) {
                // Sharing stops when ShareManager.checkClipboardAllowed returns false.
                if (!ShareManager.checkClipboardAllowed(context, true)) {
                    return;
                }
                int currentItem = viewPager.getCurrentItem();
                // Needs both a valid page and a stored detail result, because the controller is
                // given the cover model together with the share URL.
                if (ListUtils.isValidIndex(currentItem, datas) && detailDataModel != null) {
                    LogManager.logEvent(context, getLogPageName(), "medal_item_share_click", String.valueOf(datas.get(currentItem).getUuid()), LogFormatter.emptyLogRecord());
                    controller.toDownMedalCoverFile(datas.get(currentItem), detailDataModel.getShareUrl());
                }
            } else if (tag == 1) {
                //找任务：
                handlerTaskRedirect();
            } else if (tag == 2) {
                //去看我的勋章
                LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "go_mymedal_page_click", "-1", LogFormatter.emptyLogRecord());
                MineMedalListActivity.start(context);
            }
        } else if (textMedalStatus == v) {
            // Only the wear-now label sends a request; the wearing and expired labels do nothing
            // when tapped.
            int currentItem = viewPager.getCurrentItem();
            MedalDetailModel model = datas.get(currentItem);
            String trim = textMedalStatus.getText().toString();
            if (TextUtils.equals(trim, "立即佩戴")) {
                viewModel.medalWear(new MedalWearParam(String.valueOf(model.getUuid())));
            }
        }
    }

    //找任务去跳转
    private void handlerTaskRedirect() {
        // The redirect value is passed as both the data id and the Android URL, and
        // JumpRouter.openPush receives the redirect type alongside them.
        int currentItem = viewPager.getCurrentItem();
        if (ListUtils.isValidIndex(currentItem, datas)) {
            MedalDetailModel data = datas.get(currentItem);
            LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "how_get_medal_click", String.valueOf(data.getUuid()), LogFormatter.emptyLogRecord());
            PushModel pushModel = new PushModel();
            pushModel.setRedirectType(data.getRedirectType());
            pushModel.setDataUuid(data.getRedirectValue());
            pushModel.setAndroidUrl(data.getRedirectValue());
            JumpRouter.openPush(context, pushModel);
        }
    }

    @Override
    public String getLogPageName() {
        // The same own-versus-other test used throughout; it decides the page name reported with
        // each logged event.
        if (TextUtils.equals(memberUuid, UserSession.getUuid())) {
            return "mymedal_item_detail_page";
        } else {
            return "medal_item_detail_page";
        }
    }

    private void medalWearResult(Resource<NoneModel> resource) {
        // The worn id is read back from the request parameter carried on the resource, so the cast
        // requires the result to come from medalWear.
        String medalWearUuid = ((MedalWearParam) resource.param).getMedalSubUuid();
        LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "medal_wear_click", medalWearUuid, LogFormatter.emptyLogRecord());
        //如果是设置成功，刷新本地数据
        MedalDetailModel wearItem = null;
        // Matching items become worn and every other item unworn; for each match a MediaEvent is
        // posted with its id, parent id, icon, name and type.
        for (MedalDetailModel medalDetailModel : datas) {
            if (TextUtils.equals(medalWearUuid, String.valueOf(medalDetailModel.getUuid()))) {
                medalDetailModel.setWearStatus(1);
                MediaEvent.post(medalDetailModel.getUuid(), medalDetailModel.getParentMedalUuid(), medalDetailModel.getObtainedIcon(), medalDetailModel.getName(), medalDetailModel.getMedalType());
                wearItem = medalDetailModel;
            } else {
                medalDetailModel.setWearStatus(0); //其他的全部取消佩戴状态
            }
        }
        // Redraws the current page so its status label reflects the new wear state.
        changePageData(viewPager.getCurrentItem());

        showMedalWearDialog(wearItem);
    }

    //佩戴成功弹框展示
    private void showMedalWearDialog(MedalDetailModel wearItem) {
        // The dialog gets the medal type and wear icon through its arguments; the icon URL is
        // empty when the pager index is not valid for datas.
        MedalWearSuccessDialog dialog = new MedalWearSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", wearItem.getMedalType());
        int currentItem = viewPager.getCurrentItem();
        if (ListUtils.isValidIndex(currentItem, datas)) {
            bundle.putString("url", wearItem.getWearIcon());
        } else {
            bundle.putString("url", "");
        }
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager());

        // Dismisses the dialog after 3000ms, but only while the activity is not finishing and the
        // dialog is still attached.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (dialog != null) {
                        if (dialog.isAdded()) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }, 3000);
    }

    //执行显示发光动画 显示哪个就停止其他的可以显示的动画即可
    private void showSweepLightAnim(String uuid) {
        // Does nothing before the adapter exists or before any cover has been inflated.
        if (adapter == null) {
            return;
        }
        if (adapter.views == null || adapter.views.isEmpty()) {
            return;
        }
        SweepLightImageView imageView;
        // Walks every cached cover, including ones no longer attached to the pager, and starts the
        // sweep only on the one whose key equals uuid.
        for (String key : adapter.views.keySet()) {
            imageView = adapter.views.get(key).findViewById(R.id.img_medal);
            if (TextUtils.equals(uuid, key)) {
                imageView.setAnimTime(1700); // 设置动画时长
                imageView.startSweepAnimation();
            } else {
                imageView.stopSweepAnimation();
            }
        }
    }

    /**
     * Serves one cover view per position and keeps each in a cache keyed by the position as text;
     * views are never evicted, so a page that comes back reuses its view instead of inflating it
     * again.
     */
    public class CoverPagerAdapter extends PagerAdapter {
        private Map<String, View> views = new HashMap<>();

        @Override
        public int getCount() {
            // Reads datas directly, so that list must not change unless the adapter is notified.
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The view is detached and its sweep stopped, but it stays in the cache for reuse.
            View view = views.get(String.valueOf(position));
            if (view != null) {
                SweepLightImageView imageView = view.findViewById(R.id.img_medal);
                if (imageView != null) {
                    imageView.stopSweepAnimation();
                }
            }
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String key = String.valueOf(position);
            if (views.get(key) == null) {
                // Inflated with no parent; the ViewPager assigns its own layout params when the
                // view is added.
                View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_medal_detail_cover_item, null);
                views.put(key, inflate);
            }
            container.addView(views.get(key));
            MedalDetailModel posterCoverModel = datas.get(position);
            View keyView = views.get(key);
            SweepLightImageView imageView = keyView.findViewById(R.id.img_medal);

            //根据是否获得加载不同的图标
            if (posterCoverModel.isGet()) {
                ImageLoaderHelper.getInstance().loadUrlCallback(context, posterCoverModel.getObtainedIcon(), ImageLoaderOption.create().withPlaceholderRes(R.drawable.bg_none).fitCenter(), drawable -> showImageFadeIn(imageView, drawable));
            } else {
                ImageLoaderHelper.getInstance().loadUrlCallback(context, posterCoverModel.getNotObtainedIcon(), ImageLoaderOption.create(), drawable -> showUnobtainedImageFadeIn(imageView, drawable));
            }
            return keyView;
        }

        /**
         * Fades the new drawable in over 300ms, clearing any running animation first so a repeated
         * load restarts the fade.
         */
        private void showImageFadeIn(SweepLightImageView imageView, Drawable drawable) {
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            imageView.clearAnimation();
            imageView.startAnimation(alphaAnimation);
            imageView.setImageDrawable(drawable);
        }

        //未拥有勋章的动画
        private void showUnobtainedImageFadeIn(SweepLightImageView imageView, Drawable drawable) {
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            imageView.clearAnimation();
            imageView.startAnimation(alphaAnimation);
            imageView.setImageDrawable(drawable);
        }
    }
}
