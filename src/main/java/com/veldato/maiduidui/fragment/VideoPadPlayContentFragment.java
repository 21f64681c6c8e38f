/*
 * Shows a two-page pager with sliding tabs for a video's detail page and its comment page, plus a
 * comment-count badge and a log/test label placed over the tabs. onAttach stores the host
 * activity, onCreateView inflates the layout, and onViewCreated then runs initView, which builds
 * both child fragments, binds the pager and tabs and installs the listeners. Selecting the comment
 * page loads its data and reports the click through the host activity's log using the shared view
 * model's current video. A layout listener positions the badge beside the second tab title, and
 * changeCommentNum updates that badge from outside.
 */
package com.veldato.maiduidui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.callback.OnPageChangeDefListener;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.view.TouchViewPager;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.download5.FileSizeFormatter;

import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;

import app.util6.BackStackManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoPadPlayContentFragment extends BaseFragment {
    @NotNull
    public static final FragmentFactory Companion = new FragmentFactory(null);

    private TextView tvCommentNum;
    private VideoDetailPageViewModel pageViewModel;
    private TouchViewPager vPager;
    private SlidingTabLayout vTabLayout;
    private VideoPadPlayActivity hostActivity;
    private VideoPadPlayPostFragment commentFragment;
    private VideoPadPlayDetailFragment detailFragment;
    private TextView tvVodLog;

    public static final class FragmentFactory {
        public FragmentFactory() {
        }

        public /* synthetic */ FragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final VideoPadPlayContentFragment createFragment() {
            return new VideoPadPlayContentFragment();
        }

    }

    /**
     * Needs hostActivity from onAttach and a view inflated from the fragment's layout; it fills
     * every view and child-fragment field that the listeners and getters later read.
     */
    private final void initView(View view) {
        if (hostActivity != null) {
            // Scoped to the activity, so this fragment sees the same view model instance as
            // anything else using that activity's store; if hostActivity is null it stays null and
            // comment-tab reporting is skipped.
            pageViewModel = ViewModelProviders.of(hostActivity).get(VideoDetailPageViewModel.class);
        }
        // List order fixes the page indices: 0 is the detail page and 1 the comment page, matching
        // the title list order and the i == 1 check below.
        List<Fragment> list = new ArrayList<>(2);

        VideoPadPlayDetailFragment detailFragment2 = VideoPadPlayDetailFragment.Companion.newInstance();
        list.add(detailFragment2);
        detailFragment = detailFragment2;

        VideoPadPlayPostFragment commentFragment2 = VideoPadPlayPostFragment.newInstance();
        // Fails with an exception here if newInstance returned null, rather than adding a null
        // page.
        Intrinsics.checkNotNull(commentFragment2);
        list.add(commentFragment2);
        commentFragment = commentFragment2;

        vPager = view.findViewById(R.id.vPager);
        vTabLayout = view.findViewById(R.id.vTabLayout);
        tvCommentNum = view.findViewById(R.id.tvCommentNum);
        tvVodLog = view.findViewById(R.id.tvVodLog);

        ViewPager viewPager = vPager;
        if (viewPager != null) {
            // Uses the child fragment manager so both pages belong to this fragment rather than to
            // the activity.
            viewPager.setAdapter(new CommontFragmentPagerAdapter(getChildFragmentManager(), list, CollectionsKt.listOf(new String[]{getString(R.string.video), getString(R.string.vod_discuss)})));
            SlidingTabLayout slidingTabLayout = vTabLayout;
            if (slidingTabLayout != null) {
                slidingTabLayout.setViewPager(viewPager);
            }
            viewPager.addOnPageChangeListener(new OnPageChangeDefListener() {
                @Override
                public void onPageSelected(int i) {
                    // Runs on every selection of the comment page, not only the first, so
                    // toInitData is called each time the user returns to it.
                    if (i == 1) {
                        VideoPadPlayPostFragment commentFragment = getCommentFragment();
                        if (commentFragment != null) {
                            commentFragment.toInitData();
                        }
                        VideoDetailPageViewModel pageViewModel = VideoPadPlayContentFragment.this.pageViewModel;
                        if (pageViewModel != null) {
                            // 点击评论tab
                            VodDetailData vodData = pageViewModel.vodData;
                            if (vodData != null) {
                                BaseVideoPlayActivity hostActivity = VideoPadPlayContentFragment.this.hostActivity;
                                if (hostActivity != null) {
                                    VideoPlayActivityLog activityLog = hostActivity.activityLog;
                                    if (activityLog != null) {
                                        // Reported only when the view model, its video data, the
                                        // host activity and its log are all present.
                                        activityLog.reportCommentTabClick(vodData.getVodUuid(), vodData.getCurrentEpisodeNum());
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        View view2 = tvVodLog;
        if (view2 != null) {
            view2.setOnClickListener(v -> {
                // When the throttle refuses, the click is only tracked and nothing else happens;
                // every exit path calls trackViewOnClick so analytics record each click.
                if (!ClickThrottle.isClickAllowed(2000)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Activity topActivity = BackStackManager.getInstance().getTopActivity();
                // The guard checks this fragment's own activity type, but the dialog is shown on
                // whatever activity is on top of the back stack.
                if (topActivity != null && this.getActivity() instanceof BaseVideoPlayActivity) {
                    ((BaseVideoPlayActivity) topActivity).showTestUrlDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Long press restarts playback for testing
            view2.setOnLongClickListener(v -> {
                if (!ClickThrottle.isClickAllowed(2000)) {
                    // Returns true on every path, so the long press is always consumed and no
                    // normal click follows it.
                    return true;
                }
                Activity topActivity2 = BackStackManager.getInstance().getTopActivity();
                if (topActivity2 != null && this.getActivity() instanceof BaseVideoPlayActivity) {
                    ((BaseVideoPlayActivity) topActivity2).testRestart();
                }
                return true;
            });
        }

        // Places the comment count next to the second tab's title and, if enabled, the log view after it
        SlidingTabLayout slidingTabLayout2 = vTabLayout;
        if (slidingTabLayout2 != null) {
            slidingTabLayout2.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, final int i, final int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    SlidingTabLayout vTabLayout2 = VideoPadPlayContentFragment.this.vTabLayout;
                    ViewGroup tabsContainer = vTabLayout2 == null ? null : vTabLayout2.getTabsContainer();
                    // Proceeds only when exactly two tabs exist; a null container compares as
                    // unequal to true and exits too.
                    if (!Intrinsics.areEqual(tabsContainer == null ? null : Boolean.valueOf(tabsContainer.getChildCount() == 2), true)) return;

                    View childAt = tabsContainer == null ? null : tabsContainer.getChildAt(1);
                    if (childAt == null) return;

                    TextView textView = (TextView) childAt.findViewById(R.id.tv_tab_title);
                    if (textView == null) return;

                    final int[] iArr = new int[2];
                    // Window x of the second tab title; the badge margin is derived from it.
                    textView.getLocationInWindow(iArr);
                    final int width = textView.getWidth();

                    TextView tvCommentNum = VideoPadPlayContentFragment.this.tvCommentNum;
                    android.view.ViewGroup.LayoutParams layoutParams2 = tvCommentNum == null ? null : tvCommentNum.getLayoutParams();
                    final FrameLayout.LayoutParams gravity = layoutParams2 instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams2 : null;
                    if (gravity == null) return;

                    // Example: title at x 300, width 60, and 3dp converting to 6 px gives a start
                    // margin of 366 px.
                    gravity.setMarginStart(iArr[0] + width + DisplayUtils.dpToPx(context, 3.0F));
                    // Unless DeviceInfo.initialized is set, only the badge is placed and the log
                    // label keeps its layout-defined visibility.
                    if (!DeviceInfo.initialized) return;

                    View view2 = VideoPadPlayContentFragment.this.tvVodLog;
                    android.view.ViewGroup.LayoutParams layoutParams = view2 == null ? null : view2.getLayoutParams();
                    final FrameLayout.LayoutParams gravity2 = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
                    if (gravity2 == null) return;

                    // Continuing the example, if 40dp converts to 80 px the log label starts at
                    // 446 px, 40dp after the badge's start.
                    gravity2.setMarginStart(gravity.getMarginStart() + DisplayUtils.dpToPx(context, 40.0F));
                    TextView tvVodLog = VideoPadPlayContentFragment.this.tvVodLog;
                    if (tvVodLog == null) return;

                    tvVodLog.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Hides the badge for zero or negative counts; the text is still set while hidden, so a later
     * positive count shows the fresh value.
     */
    public final void changeCommentNum(int i) {
        View textView = tvCommentNum;
        if (textView != null) {
            textView.setVisibility(i <= 0 ? View.GONE : View.VISIBLE);
        }
        TextView textView2 = tvCommentNum;
        if (textView2 != null) {
            textView2.setText(FileSizeFormatter.formatTime(i));
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        hostActivity = (VideoPadPlayActivity) context;
    }
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after onCreateView, so the inflated layout and the hostActivity set in onAttach are
        // both available.
        initView(view);
    }
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_video_pad_play_content, viewGroup, false);
    }
    @Nullable
    public final VideoPadPlayPostFragment getCommentFragment() {
        return commentFragment;
    }

    @Nullable
    public final VideoPadPlayDetailFragment getDetailFragment() {
        // Null until initView has run in onViewCreated.
        return detailFragment;
    }

}
