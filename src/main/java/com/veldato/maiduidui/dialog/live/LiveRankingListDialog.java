/*
 * Shows the ranking lists of a live room as tabbed pages in a dialog, with a summary strip for the
 * current room's anchor under them. bindView sizes the panel for the orientation, starts a loading
 * animation, attaches anchorTopListObserver to the view model's result and then sets the query
 * parameter built from the session's live identifier. On success, initData builds one
 * LiveRankingFragment per LiveRankInfo and wires the pager and tabs, and updateBottomInfo fills
 * the strip for the selected page. On error or an expired token the dialog shows the message and
 * closes. A view tag on the strip records whether it has content, which displayBottomInfo, the
 * BottomInfoView callback, checks before sliding it in or out.
 */
package com.veldato.maiduidui.dialog.live;

import ad.reward.BottomInfoView;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.common2.DensityUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseFragmentPagerAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.LiveRankingFragment;
import com.veldato.maiduidui.http.model.LiveRankInfo;
import com.veldato.maiduidui.http.model.live.LiveMemberInfoBean;
import com.veldato.maiduidui.http.params.GetAnchorTopListParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import app.event.CloseLiveEvent;

import app.common.LiveSessionManager;
import app.util5.ViewStyleUtils;
import app.common.toast.ToastUtils;

import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;
import app.util5.ScreenUtil;
import app.util5.SvgaImageCache;
import app.util5.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

public class LiveRankingListDialog extends BaseBottomDialog implements BottomInfoView {

    /**
     * mFragments and mRankInfoList are parallel lists: initData fills both in one loop, so index i
     * of each refers to the same ranking list. The adapter takes its page count from the first
     * list and its titles from the second.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<LiveRankInfo> mRankInfoList = new ArrayList<>();
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewHolder mFindViewUtils;
    private LiveRoomViewModel mLiveRoomViewModel;
    private View vBottomItem, layoutStarCurrentRoom, layoutPKCurrentRoom;
    /**
     * Last strip state applied by displayBottomInfo. It starts true, so a first call that also
     * resolves to true does nothing, while a first call resolving to false starts the hide
     * animation.
     */
    private boolean isBottomInfoDisplay = true;
    /**
     * Pending delayed show or hide task, kept so a newer displayBottomInfo call can cancel it
     * before it runs.
     */
    public Runnable mDisplayBottomInfoRunnable;
    private View layoutEmpty;

    private QMUIRelativeLayout layoutContent;
    private SVGAImageView svgaImageView;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_ranking_list;
    }

    @Override
    public void bindView(View v) {
        mFindViewUtils = new ViewHolder(v);
        svgaImageView = v.findViewById(R.id.loading_imageview);
        // The loading animation stays up until the observer gets SUCCESS, ERROR or TOKEN_EXPIRED;
        // any other status leaves it running.
        svgaImageView.setVisibility(View.VISIBLE);
        SvgaImageCache.getInstance().loadSvgaSimple(getContext(), svgaImageView, "app_loading.svga");
        layoutContent = v.findViewById(R.id.layout_content);
        layoutEmpty = v.findViewById(R.id.layout_empty);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
        // Portrait uses full width and 60% of the display height, so a 2000 px display gives a
        // 1200 px panel. Landscape uses 375 dp wide and full height, matching the side style
        // chosen in setStyle.
        if (DensityUtils.isPortrait(getActivity())) {
            layoutContent.setHideRadiusSide(3);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (ScreenUtil.getDisplayHeight(getContext()) * 0.6f);
            layoutContent.setBackgroundResource(R.drawable.ic_live_ranking_list_page_bg);
        } else {
            layoutContent.setHideRadiusSide(2);
            layoutParams.width = DisplayUtils.dpToPx(getContext(), 375);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutContent.setBackgroundResource(R.drawable.ic_live_ranking_list_page_bg_hori);
        }
        mSlidingTabLayout = (SlidingTabLayout) v.findViewById(R.id.tab_layout);
        mSlidingTabLayout.setTabPadding(0f);
        mSlidingTabLayout.setTryTabPaddingEqual(true);
        mViewPager = (ViewPager) v.findViewById(R.id.view_pager);
        // A tap on the outer container closes the dialog; the tracking call runs after dismiss.
        v.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vBottomItem = v.findViewById(R.id.v_bottom_item);
        // The strip stays hidden until updateBottomInfo finds data for the selected list.
        vBottomItem.setVisibility(View.GONE);
        layoutPKCurrentRoom = v.findViewById(R.id.layout_pk_current_room);
        layoutStarCurrentRoom = v.findViewById(R.id.layout_star_current_room);
        // ViewModelProviders.of(this) scopes the view model to this dialog, and observe(this, ...)
        // ties updates to its lifecycle, so delivery stops once it is destroyed.
        mLiveRoomViewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        mLiveRoomViewModel.getAnchorTopListResult().observe(this, anchorTopListObserver);
        // The query is keyed by the current live identifier held in LiveSessionManager.
        mLiveRoomViewModel.setAnchorTopListParam(new GetAnchorTopListParam(LiveSessionManager.getInstance().getLiveUuid3()));
        // Paired with the unregister in onDestroyView.
        EventBusHelper.register(this);
    }

    private Observer<Resource<List<LiveRankInfo>>> anchorTopListObserver = new Observer<Resource<List<LiveRankInfo>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<LiveRankInfo>> resource) {
            // Statuses other than the three handled cases match no branch and change nothing.
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    initData(resource.data);
                    break;
                case ERROR:
                case TOKEN_EXPIRED:
                    hideLoading();
                    // On failure the server message is shown and the dialog closes rather than
                    // leaving an empty pager open.
                    ToastUtils.showShortMessage(getContext(), resource.message);
                    dismiss();
                    break;
            }
        }
    };

    private void hideLoading() {
        svgaImageView.C();
        svgaImageView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the pages from scratch. Clearing both lists first means a repeated result replaces
     * the tabs instead of appending to them. A null list and an empty list both show the empty
     * layout; null adds no pages.
     */
    private void initData(List<LiveRankInfo> infoList) {
        mFragments.clear();
        mRankInfoList.clear();
        layoutEmpty.setVisibility(infoList == null || infoList.isEmpty() ? View.VISIBLE : View.GONE);
        if (infoList != null) {
            mRankInfoList.addAll(infoList);
            for (LiveRankInfo rankInfo : infoList) {
                LiveRankingFragment liveRankingFragment = new LiveRankingFragment();
                liveRankingFragment.setLiveRankInfo(rankInfo);
                liveRankingFragment.setiLiveRankingListDialog(this);
                mFragments.add(liveRankingFragment);
            }
        }
        mSlidingTabLayout.setOnTabLayoutListener(new SlidingTabLayout.OnTabLayoutListener() {

            @Override
            public View createTabView2(int index) {
                return (ViewGroup) View.inflate(getContext(), R.layout.layout_tab, null);
            }

            @Override
            public void onTabStyleUpdated(View root, int index, int selectIndex) {
                TextView textView = root.findViewById(R.id.tv_tab_title);
                // The selected tab's title gets height -2, the value of WRAP_CONTENT, and the
                // others a fixed 23 dp. With bottom gravity, every title keeps its text on the
                // bottom edge.
                ViewStyleUtils.setViewHeight(textView, index == selectIndex ? -2 : DisplayUtils.dpToPx(getContext(), 23));
                textView.setGravity(Gravity.BOTTOM);
            }

            @Override
            public void onTabSelected(int index) {

            }
        });
        // The adapter reads the two field lists directly rather than copies, so its count and
        // titles follow whatever initData last put in them. Each page title is that ranking's
        // name.
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mRankInfoList.get(position).getName();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Each page change refreshes the strip for the ranking list at the new index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateBottomInfo(mRankInfoList.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is added after the adapter is set, so the page shown first is handled here
        // instead. The index check skips this step when there are no lists.
        int currentIndex = mViewPager.getCurrentItem();
        if (NumberUtils2.isValidIndex(currentIndex, mRankInfoList)) {
            updateBottomInfo(mRankInfoList.get(currentIndex));
        }
    }

    /**
     * Fills the strip only when the ranking has rank data and the session holds the anchor's base
     * info; otherwise the strip is hidden. The switch handles the "star" and "pk" types, and each
     * hides the other type's layout.
     */
    public void updateBottomInfo(LiveRankInfo rankInfo) {
        if (rankInfo != null && rankInfo.getRank() != null
                && LiveSessionManager.getInstance().getLiveResult() != null
                && LiveSessionManager.getInstance().getLiveResult().getAnchorInfo() != null
                && LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo() != null) {
            vBottomItem.setVisibility(View.VISIBLE);
            LiveMemberInfoBean memberInfoBean = LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo();
            switch (rankInfo.getType()) {
                case "star":
                    layoutPKCurrentRoom.setVisibility(View.GONE);
                    // A missing star ranking hides the strip and stores false in its tag, so
                    // displayBottomInfo will not slide it back in.
                    if (rankInfo.getRank().getStarRanking() == null) {
                        setBottomItemCanShow(false);
                    } else {
                        layoutStarCurrentRoom.setVisibility(View.VISIBLE);
                        setBottomItemCanShow(true);
                        CircleImageView ivCurrentAnchorAvatar = (CircleImageView) mFindViewUtils.findView(R.id.iv_star_current_anchor_avatar);
                        TextView tvCurrentAnchorName = (TextView) mFindViewUtils.findView(R.id.tv_star_current_anchor_name);
                        TextView tvCurrentAnchorStarValue = (TextView) mFindViewUtils.findView(R.id.tv_star_current_anchor_star_value);
                        TextView tvCurrentAnchorRank = (TextView) mFindViewUtils.findView(R.id.tv_star_current_anchor_rank);
                        TextView tvCurrentAnchorGapStarValue = (TextView) mFindViewUtils.findView(R.id.tv_star_current_anchor_star_value_gap);
                        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), ivCurrentAnchorAvatar, memberInfoBean.getHeadimgurl());
                        tvCurrentAnchorName.setText(memberInfoBean.getNickName());
                        // The star value is shortened through formatCountK before formatting. The
                        // rank number is cast to int for display.
                        long starValue = rankInfo.getRank().getStarRanking().getStarValue();
                        int rankNum = (int) rankInfo.getRank().getStarRanking().getRankNum();
                        tvCurrentAnchorStarValue.setText(String.format("%s星光", NumberUtils2.formatCountK(starValue)));
                        // The rank number appears only when getIsInRank() is 1; any other value
                        // shows the not-ranked text.
                        tvCurrentAnchorRank.setText(String.format("榜单排名：%s", rankInfo.getRank().getStarRanking().getIsInRank() == 1 ? rankNum : "未上榜"));
                        tvCurrentAnchorGapStarValue.setText(rankInfo.getRank().getStarRanking().getDescribe());
                    }
                    break;
                case "pk":
                    // This event is logged on every call for a pk list, including each time that
                    // tab is selected again.
                    LogManager.logEvent(getContext(), "live_page", "pk_list_show", "-1", LogFormatter.emptyLogRecord());
                    layoutStarCurrentRoom.setVisibility(View.GONE);
                    if (rankInfo.getRank().getPkRanking() == null) {
                        setBottomItemCanShow(false);
                    } else {
                        layoutPKCurrentRoom.setVisibility(View.VISIBLE);
                        setBottomItemCanShow(true);
                        CircleImageView ivCurrentAnchorAvatar = (CircleImageView) mFindViewUtils.findView(R.id.iv_pk_current_anchor_avatar);
                        TextView tvCurrentAnchorName = (TextView) mFindViewUtils.findView(R.id.tv_pk_current_anchor_name);
                        TextView tvCurrentAnchorWinNum = (TextView) mFindViewUtils.findView(R.id.tv_pk_current_anchor_win_num);
                        TextView tvCurrentAnchorUnInRank = (TextView) mFindViewUtils.findView(R.id.tv_pk_current_anchor_un_in_rank);
                        ImageView ivCurrentAnchorRank = (ImageView) mFindViewUtils.findView(R.id.iv_pk_current_anchor_rank);
                        // Not ranked: the text view is shown at 12 sp in a muted color and the
                        // icon is hidden. Its text is not set here, so it keeps its current
                        // content.
                        if (rankInfo.getRank().getPkRanking().getIsInRank() == 0) {
                            tvCurrentAnchorUnInRank.setVisibility(View.VISIBLE);
                            ivCurrentAnchorRank.setVisibility(View.GONE);
                            tvCurrentAnchorUnInRank.setTextColor(Color.parseColor("#ffafb7c5"));
                            tvCurrentAnchorUnInRank.setTextSize(12);
                        } else {
                            int rank = (int) rankInfo.getRank().getPkRanking().getRankNum();
                            // A rank maps to an icon by index = rank - 1, so rank 3 gives index 2
                            // and ic_rank_3. Ranks below 1 or above 10 fall through to the text
                            // branch.
                            int index = rank - 1;
                            // Top ten ranks are shown as icons, the rest as text
                            if (index >= 0 && index <= 9) {
                                ivCurrentAnchorRank.setVisibility(View.VISIBLE);
                                tvCurrentAnchorUnInRank.setVisibility(View.GONE);
                                int res[] = {R.drawable.ic_rank_1, R.drawable.ic_rank_2, R.drawable.ic_rank_3, R.drawable.ic_rank_4, R.drawable.ic_rank_5,
                                        R.drawable.ic_rank_6, R.drawable.ic_rank_7, R.drawable.ic_rank_8, R.drawable.ic_rank_9, R.drawable.ic_rank_10};
                                ivCurrentAnchorRank.setImageResource(res[index]);
                            } else {
                                // Outside the icon range the raw rank number is printed at 23 sp
                                // in an accent color; for example, rank 15 shows as 15.
                                tvCurrentAnchorUnInRank.setVisibility(View.VISIBLE);
                                ivCurrentAnchorRank.setVisibility(View.GONE);
                                tvCurrentAnchorUnInRank.setTextColor(Color.parseColor("#F5A623"));
                                tvCurrentAnchorUnInRank.setTextSize(23);
                                tvCurrentAnchorUnInRank.setText(String.valueOf(rankInfo.getRank().getPkRanking().getRankNum()));
                            }
                        }
                        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), ivCurrentAnchorAvatar, memberInfoBean.getHeadimgurl());
                        tvCurrentAnchorName.setText(memberInfoBean.getNickName());
                        // The win count is formatted with the suffix text and appears in both the
                        // ranked and unranked cases.
                        tvCurrentAnchorWinNum.setText(String.format("%s胜场", rankInfo.getRank().getPkRanking().getPkWinNum()));
                    }
                    break;
            }
        } else {
            vBottomItem.setVisibility(View.GONE);
        }
    }

    /**
     * The R.id.tag_data tag is the flag that displayBottomInfo and its delayed task check. Since
     * only this method sets it, the strip never slides in before a star or pk ranking has been
     * found.
     */
    private void setBottomItemCanShow(boolean canShow) {
        vBottomItem.setVisibility(canShow ? View.VISIBLE : View.GONE);
        vBottomItem.setTag(R.id.tag_data, canShow);
    }

    @Override
    public void setStyle(int style, int theme) {
        // Ignores the style and theme passed in. Landscape uses the right-side dialog style and
        // portrait the bottom style, both without a title.
        if (!DensityUtils.isPortrait(getActivity())) {
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
        } else {
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
        }
    }

    @Override
    public void displayBottomInfo(boolean display) {
        // The requested state counts only if the tag is present and true. For example, display
        // true with the tag false or unset gives displayBtm false.
        boolean displayBtm = display && this.vBottomItem.getTag(R.id.tag_data) != null && (boolean) this.vBottomItem.getTag(R.id.tag_data);
        // Only a change from the last applied state animates. Two calls resolving to the same
        // value in a row return here on the second call.
        boolean willStartEnterAni = isBottomInfoDisplay != displayBtm;
        isBottomInfoDisplay = displayBtm;
        if (!willStartEnterAni) {
            return;
        }

        // Removes any task not yet run, so rapid toggles apply only the latest request.
        if (mDisplayBottomInfoRunnable != null) {
            vBottomItem.removeCallbacks(mDisplayBottomInfoRunnable);
        }

        // Slide the bottom item in or out after a short delay
        mDisplayBottomInfoRunnable = new Runnable() {
            @Override
            public void run() {
                if (vBottomItem == null) {
                    return;
                }

                // Rechecks the tag when the task runs, so a strip hidden by updateBottomInfo
                // during the 100 ms delay will not slide in.
                boolean visible = displayBtm && vBottomItem.getTag(R.id.tag_data) != null && (boolean) vBottomItem.getTag(R.id.tag_data);

                if (visible) {
                    vBottomItem.setVisibility(View.GONE);
                    // Shows by sliding up from one measured height below into place over 200 ms.
                    // The hide branch is the reverse, moving from its place down by its height.
                    Animation showAnimation = new TranslateAnimation(0, 0, vBottomItem.getMeasuredHeight(), 0);
                    showAnimation.setDuration(200);
                    vBottomItem.startAnimation(showAnimation);
                    vBottomItem.setVisibility(View.VISIBLE);
                } else {
                    vBottomItem.setVisibility(View.VISIBLE);
                    Animation hideAnimation = new TranslateAnimation(0, 0, 0, vBottomItem.getMeasuredHeight());
                    hideAnimation.setDuration(200);
                    vBottomItem.startAnimation(hideAnimation);
                    vBottomItem.setVisibility(View.GONE);
                }
            }
        };

        // The task runs 100 ms after the request and is posted on the strip itself, so
        // removeCallbacks on the same view can cancel it.
        vBottomItem.postDelayed(mDisplayBottomInfoRunnable, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops close-live events from reaching a dialog whose view is gone.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveEvent(CloseLiveEvent event) {
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean isPortrait = DensityUtils.isPortrait(getActivity());
        // In landscape, the window fills the screen in immersive full-screen mode with the status
        // and navigation bars hidden. The null checks skip this when no dialog window exists yet.
        if (!isPortrait && getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.getDecorView().setSystemUiVisibility(uiOptions);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getDialog() != null) {
            // Touches outside the panel close the dialog in either orientation.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
