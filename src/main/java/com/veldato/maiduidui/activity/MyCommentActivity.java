/*
 * Lists the user's own comments in two tabs, posted comments and replies, where the first tab also
 * opens a drop-down filter. initView builds the fragments, the pager and the tab strip, whose
 * custom tab views put a rotating arrow on the first tab only. Reselecting that tab toggles the
 * filter through showFilter and hideFilter, which animate the arrow, a backdrop and the panel
 * together. Choosing a filter item renames the first tab, restyles the items and pushes a mapped
 * value into the post fragment. Page changes stop audio playback, log a tab event and update the
 * static currentMyCommentPage.
 */
package com.veldato.maiduidui.activity;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MessagePagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.MyCommentPostFragment;
import com.veldato.maiduidui.fragment.MyCommentReplyFragment;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.DotModel;

import app.guide3.AnimationEndListener;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;

import listener.OnTabSelectListener;

import com.veldato.maiduidui.log.LogManager;

import app.common.AudioPlayer;

public class MyCommentActivity extends BaseActivity {
    private MessagePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private ViewPager viewPager;
    private MyCommentPostFragment postCommentFragment;
    private MyCommentReplyFragment replyCommentFragment;
    private SlidingTabLayout tabs;
    private View flFilter;
    private View vFilterLayout;
    /**
     * Arrow on the first tab's view, captured in createTabView2; it is null until the tab strip
     * builds that view, which is why the animators check it.
     */
    private View vArrow;
    private TextView tvFilterVote;
    private TextView tvFilterOther;
    private TextView tvFilterAllMd;
    /**
     * Tab titles; element 0 is overwritten with the chosen filter item's text.
     */
    private String[] tabArray;
    /**
     * Selected filter item, 0 to 2, matching the tags set in initFilter.
     */
    private int mFilterIndex;
    /**
     * Static, so it holds the last selected page index beyond one instance; initView resets it to
     * 0.
     */
    public static int currentMyCommentPage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        initView();
    }

    /**
     * The early return keeps a second call from replaying the close animation when the filter is
     * already gone.
     */
    private void hideFilter() {
        if (flFilter.getVisibility() == View.GONE) return;
        if (vArrow != null) {
            // Turns the arrow from 180 to 360 degrees, completing the half-turn that showFilter
            // started.
            ValueAnimator va = ValueAnimator.ofInt(180, 360);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (vArrow != null)
                        vArrow.setRotation(value);
                }
            });
            va.setDuration(200);
            va.start();
        }
        // Slides the panel up by its own measured height so it ends just out of view; the backdrop
        // fades only once this slide ends.
        Animation outAnimation = new TranslateAnimation(0, 0, 0, -vFilterLayout.getMeasuredHeight());
        outAnimation.setDuration(200);
        outAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                Animation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(200);
                flFilter.startAnimation(alphaAnimation);
                flFilter.setVisibility(View.GONE);
            }
        });
        vFilterLayout.startAnimation(outAnimation);
        vFilterLayout.setVisibility(View.GONE);
    }

    private void initFilter() {
        // Shared by the backdrop and all three items; any click closes the filter, but only a
        // click on a TextView, as the three items are, changes the selection.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    // Reads the Integer tag set below, so every TextView wired to this listener
                    // needs one.
                    mFilterIndex = (int) v.getTag();
                    tabArray[0] = ((TextView) v).getText().toString();
                    tabs.notifyDataSetChanged();
                    updateFilterStyle();
                    updateMdList();
                }
                hideFilter();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        flFilter = findViewById(R.id.fl_filter);
        flFilter.setOnClickListener(clickListener);
        vFilterLayout = findViewById(R.id.v_filter_layout);
        tvFilterAllMd = findViewById(R.id.tv_filter_all_md);
        // Tags 0, 1 and 2 are the filter indices that updateFilterStyle compares with mFilterIndex
        // and updateMdList maps.
        tvFilterAllMd.setTag(0);
        tvFilterAllMd.setOnClickListener(clickListener);
        tvFilterVote = findViewById(R.id.tv_filter_vote);
        tvFilterVote.setTag(1);
        tvFilterVote.setOnClickListener(clickListener);
        tvFilterOther = findViewById(R.id.tv_filter_other);
        tvFilterOther.setTag(2);
        tvFilterOther.setOnClickListener(clickListener);

        // Styles the items once so the default index 0 shows as selected before any click.
        updateFilterStyle();
    }

    private void updateFilterStyle() {
        int color = getResources().getColor(R.color.def_p1_n5);
        GradientDrawable bg = DrawableUtils.strokedRoundedColored(this, color, color, 0.0F, 8.0F);
        int colorSe = getResources().getColor(R.color.biz_alpha_15_00a9ff);
        GradientDrawable seletedBg = DrawableUtils.strokedRoundedColored(this, colorSe, colorSe, 0.0F, 8.0F);

        TextView[] textViews = new TextView[3];
        textViews[0] = tvFilterAllMd;
        textViews[1] = tvFilterVote;
        textViews[2] = tvFilterOther;

        TextView textView;
        for (int i = 0; i < textViews.length; i++) {
            textView = textViews[i];
            // Tags are Integers and equals boxes mFilterIndex, so with mFilterIndex 1 only
            // tvFilterVote gets the tinted background and the highlight text color.
            GradientDrawable d = textView.getTag().equals(mFilterIndex) ? seletedBg : bg;
            textView.setTextColor(ContextCompat.getColor(this, textView.getTag().equals(mFilterIndex) ? R.color.def_t6_text_color : R.color.def_t3_text_color));
            DrawableUtils.applyBackground(textView, d);
        }
    }

    private void updateMdList() {
        if (postCommentFragment == null) return;
        // Maps the filter index to the value the post fragment filters by: 0 gives -1, 1 gives 1,
        // 2 gives 0, and any other index keeps -1.
        int value = -1;
        switch (mFilterIndex) {
            case 0:
                value = -1;
                break;
            case 1:
                value = 1;
                break;
            case 2:
                value = 0;
                break;
        }
        postCommentFragment.refreshFilterData(value);
    }

    private void initView() {
        tabArray = new String[]{getString(R.string.my_comment_all), getString(R.string.my_comment_reply)};
        initCommonTopBarView();
        showSeparateLineView(false);
        setTopBarTitle(getString(R.string.my_comment_send));

        currentMyCommentPage = 0;

        fragmentList = new ArrayList<>();
        DotModel data = new DotModel();
        data.setCategory(getLogPageName());
        data.setTabId("1");

        postCommentFragment = new MyCommentPostFragment();
        fragmentList.add(postCommentFragment);

        replyCommentFragment = new MyCommentReplyFragment();
        fragmentList.add(replyCommentFragment);

        tabs = (SlidingTabLayout) findViewById(R.id.message_tabs);
        tabs.setOnTabLayoutListener(new SlidingTabLayout.OnTabLayoutListener() {
            @Override
            public void onTabSelected(int position) {

            }

            // Inflates every tab from the same layout but shows the arrow only at position 0 and
            // stores that view in the field; the local variable shadows the field.
            @Override
            public View createTabView2(int position) {
                View view = View.inflate(MyCommentActivity.this, R.layout.layout_my_comment_tab, null);
                View vArrow = view.findViewById(R.id.iv_tab_arrow);
                vArrow.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                if (position == 0) {
                    MyCommentActivity.this.vArrow = vArrow;
                }
                return view;
            }

            @Override
            public void onTabStyleUpdated(View view, int position, int currentTab) {
                ImageView ivTabArrow = view.findViewById(R.id.iv_tab_arrow);
                TextView tvTitle = view.findViewById(R.id.tv_tab_title);
                if (ivTabArrow == null || tvTitle == null) return;
                ivTabArrow.setImageTintList(tvTitle.getTextColors());
                ivTabArrow.setImageTintMode(PorterDuff.Mode.SRC_IN);
            }
        });
        viewPager = (ViewPager) findViewById(R.id.message_viewpager);
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), tabArray, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabs.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(onPageChangeListener);

        // Selecting a different tab closes the filter; reselecting the first tab toggles it, and
        // reselecting any other tab does nothing.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                hideFilter();
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    if (flFilter.isShown()) {
                        hideFilter();
                    } else {
                        showFilter();
                    }
                }
            }
        });
        // Must run before any tab reselect can reach flFilter, which stays null until here.
        initFilter();

        // The tab extra picks the start page: "comment" in any letter case opens the replies tab
        // at index 1; anything else, or a missing extra, keeps index 0.
        String type = getIntent().getStringExtra("tab");
        int index = 0;
        if (!TextUtils.isEmpty(type)) {
            index = type.equalsIgnoreCase("comment") ? 1 : 0;
        }

        if (index < fragmentList.size()) {
            viewPager.setCurrentItem(index);
        }
    }

    private void showFilter() {
        // Mirrors hideFilter: returns if already shown, then turns the arrow from 0 to 180
        // degrees.
        if (flFilter.getVisibility() == View.VISIBLE) return;
        if (vArrow != null) {
            ValueAnimator va = ValueAnimator.ofInt(0, 180);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (vArrow != null) {
                        vArrow.setRotation(value);
                    }
                }
            });
            va.setDuration(200);
            va.start();
        }
        // The backdrop fades in first while the panel stays INVISIBLE, which keeps it laid out and
        // measured; when the fade ends the panel slides down from minus its height to 0 and
        // becomes VISIBLE.
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                vFilterLayout.setVisibility(View.GONE);
                Animation outAnimation = new TranslateAnimation(0, 0, -vFilterLayout.getMeasuredHeight(), 0);
                outAnimation.setDuration(200);
                vFilterLayout.startAnimation(outAnimation);
                vFilterLayout.setVisibility(View.VISIBLE);
            }
        });
        flFilter.startAnimation(animation);
        flFilter.setVisibility(View.VISIBLE);
        vFilterLayout.setVisibility(View.INVISIBLE);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Logged tab ids by page index: page 0 logs 1 and page 1 logs 0.
        private String[] tabIds = {"1", "0"};
        private String currentTabId = tabIds[0];

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stops any playing audio before switching pages.
            AudioPlayer.getInstance().stop();
            // The content carries the id of the tab being left and the event value the id of the
            // tab being entered, so moving from page 0 to page 1 logs 0 with content built from 1;
            // currentTabId is then updated for the next change.
            String content = LogFormatter.joinStrings7Padded("-1", currentTabId, "-1", "-1", "-1", "-1", "-1");
            LogManager.logEvent(context, getLogPageName(), "tab_click", tabIds[position], content);
            currentMyCommentPage = position;
            currentTabId = tabIds[position];
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public String getLogPageName() {
        return "my_speech_page";
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return !isNight();
    }

    /**
     * Closes the filter whenever the theme changes.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        hideFilter();
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }
}
