/*
 * Shows the member's points balance and the amount about to expire above two tabs of point
 * records, income and expense, each a PointsRecordFragment in a ViewPager. On creation it first
 * renders the cached UserState.getMemberPoints value, then asks PointsMallViewModel to reload it.
 * A successful result updates mMemberPoints and UserState and posts an UpdateMemberPointsEvent.
 * render runs again when that event reaches onUpdateMemberPointsEvent and whenever the selected
 * page changes. The action button below the balance points either to the points mall or to the
 * task center, depending on whether any points are about to expire.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.user.UserState;

import app.navigation.MddRouter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.adapter.MessagePagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.http.model.MemberPoints;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.PointsMallViewModel;

import event.UpdateMemberPointsEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util5.LegacySpUtil;

import app.util5.SvgaImageCache;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.bus.EventDispatcher;

public class PointsRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab titles in the same order as the fragments added in initViews: income first, then
     * expense.
     */
    private String[] tabArray = new String[]{"获取记录", "使用记录"};
    private SlidingTabLayout tabs;
    private ViewPager mViewPager;
    private MessagePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private TextView tvPoints, tvPointsEndTime, tvLogin, tvExchangeRecords, tvPointsRule;
    private ImageView ivAvatar, ivPoints;
    /**
     * Latest points snapshot; while it is null, render shows the empty layout even for a logged-in
     * user.
     */
    private MemberPoints mMemberPoints;
    private PointsMallViewModel mViewModel;

    /**
     * Acts only on SUCCESS with non-null data, so LOADING and ERROR keep what is on screen. It
     * does not call render itself; the view refreshes through the UpdateMemberPointsEvent it
     * posts. The page-show event logs "1" when some points are about to expire and "0" otherwise.
     */
    private Observer<Resource<MemberPoints>> memberPointsResultObserver = new Observer<Resource<MemberPoints>>() {
        @Override
        public void onChanged(@Nullable Resource<MemberPoints> resource) {
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    mMemberPoints = resource.data;
                    UserState.setMemberPoints(resource.data);
                    EventDispatcher.getInstance().post(new UpdateMemberPointsEvent());
                    log("my_points_page_show", mMemberPoints.getReadyExpirePoints() > 0 ? "1" : "0");
                }
            }
        }
    };

    /**
     * Delivered on the main thread because render touches views. It re-reads mMemberPoints, which
     * the observer sets before posting the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMemberPointsEvent(UpdateMemberPointsEvent event) {
        this.render();
    }

    /**
     * Must run before loadData, which dereferences mViewModel.
     */
    private void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(PointsMallViewModel.class);
        mViewModel.getMemberPointsResult().observe(this, memberPointsResultObserver);
    }

    @Override
    public int getDefLocalNightModel() {
        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_record);
        initViews();
    }

    /**
     * Order matters: mViewPager must be assigned before render, which reads its current item.
     * render runs once on the cached points before the view model is created and the reload
     * starts.
     */
    private void initViews() {
        initCommonTopBarView();
        setTopBarTitle("我的堆豆");
        tvPointsRule = findViewById(R.id.topbar_right_textview);
        tvPointsRule.setText("堆豆规则");
        tvPointsRule.setOnClickListener(this);
        tabs = findViewById(R.id.sliding_tab_layout);
        mViewPager = findViewById(R.id.viewpager);
        ivAvatar = findViewById(R.id.avatar_imageview);
        tvPoints = findViewById(R.id.tv_points);
        tvPointsEndTime = findViewById(R.id.tv_points_end_time);
        tvLogin = findViewById(R.id.tv_login);
        tvExchangeRecords = findViewById(R.id.tv_exchange_records);
        ivPoints = findViewById(R.id.iv_points);
        fragmentList = new ArrayList<>();
        fragmentList.add(PointsRecordFragment.create(PointsRecordFragment.TYPE_INCOME));
        fragmentList.add(PointsRecordFragment.create(PointsRecordFragment.TYPE_EXPEND));
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), tabArray, fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                render();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Cached value, so the balance appears before the network reply; it may be null.
        mMemberPoints = UserState.getMemberPoints();
        render();
        initViewModel();
        loadData();
    }

    /**
     * The full layout needs both a points snapshot and a logged-in user. Otherwise the points
     * views are hidden, and the login prompt shows only when the user is logged out. The click
     * listener on tvExchangeRecords is replaced on every call, so its target tracks the latest
     * expiring amount.
     */
    private void render() {
        if (mMemberPoints != null && UserSession.isLoggedIn()) {
            int index = mViewPager.getCurrentItem();
            tvPointsEndTime.setVisibility(View.GONE);
            ivPoints.setVisibility(View.VISIBLE);
            tvPoints.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadDefaultLogo(this, ivAvatar, UserSession.getHeadUrl());
            ivPoints.setVisibility(View.VISIBLE);
            tvPoints.setText(String.valueOf(mMemberPoints.getPoint()));
            if (mMemberPoints.getReadyExpirePoints() > 0) {
                tvPointsEndTime.setVisibility(View.VISIBLE);
                // Day counts include today. Points expiring later today give 1 and the "today"
                // text; points expiring tomorrow give 2 and read as 2 days.
                int days = getDayDistanceFormToday(mMemberPoints.getPointEndTimeLong());
                if (days == 1) {
                    tvPointsEndTime.setText(String.format("%s堆豆今天过期", mMemberPoints.getReadyExpirePoints()));
                } else {
                    tvPointsEndTime.setText(String.format("%s堆豆还有%s天过期", mMemberPoints.getReadyExpirePoints(), days));
                }
                // Clears any click handler on the expiry label.
                tvPointsEndTime.setOnClickListener(null);
                tvExchangeRecords.setText("去兑换");
                tvExchangeRecords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MddRouter.getService().pointsMall();
                        log("go_shopping_page_click", "-1");
                    }
                });
            } else {
                tvExchangeRecords.setText("做任务赚堆豆");
                tvExchangeRecords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MddRouter.getService().taskCenter();
                        log("go_task_page_click", "1");
                    }
                });
            }
        } else {
            // Also reached by a logged-in user with no snapshot yet. In that case tvLogin is
            // hidden and only the default avatar shows.
            ivAvatar.setImageResource(R.drawable.ic_default_logo);
            tvPointsEndTime.setVisibility(View.GONE);
            ivPoints.setVisibility(View.GONE);
            tvPointsEndTime.setVisibility(View.GONE);
            tvPoints.setVisibility(View.GONE);
            tvLogin.setVisibility(UserSession.isLoggedIn() ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Truncates both instants to midnight by formatting them as yyyy-MM-dd and parsing them back
     * in the device's default time zone. It then divides the difference by 86,400,000 ms and adds
     * 1. Example: today at 15:00 and expiry two calendar days later at 09:00 give a 2-day
     * difference, so it returns 3. Past dates give 0 or less, and a parse exception returns 0.
     */
    public int getDayDistanceFormToday(long expireTime) {
        long day = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date today = new Date();
            Date endDay = new Date(expireTime);
            long todayMillis = format.parse(format.format(today)).getTime();
            long endDayMillis = format.parse(format.format(endDay)).getTime();
            day = (endDayMillis - todayMillis) / (1000 * 60 * 60 * 24) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) day;
    }

    /**
     * Only the top-bar "rules" text is handled here; other ids are left to the superclass. If no
     * rule URL is stored, nothing opens and nothing is logged.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.topbar_right_textview) {
            String ruleH5 = LegacySpUtil.getStringOrDefault("MEMBER_POINT_RULE_H5", null);
            if (!TextUtils.isEmpty(ruleH5)) {
                WebActivity.startIntent(this, ruleH5);
                log("points_describe_click", "-1");
            }
        }
    }

    /**
     * Setting a NoneParam is how this screen requests member points; the reply arrives through
     * memberPointsResultObserver.
     */
    private void loadData() {
        mViewModel.setMemberPointsParam(new NoneParam());
    }

    /**
     * Every event is filed under the "my_points_page" page with an empty log record.
     */
    private void log(String key, String data) {
        LogManager.logEvent(getApplicationContext(), "my_points_page", key, data, LogFormatter.emptyLogRecord());
    }

    /**
     * Launches with no extras; the screen loads everything itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PointsRecordActivity.class);
        context.startActivity(intent);
    }

}
