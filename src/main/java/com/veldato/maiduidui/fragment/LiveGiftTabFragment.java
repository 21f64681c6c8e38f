/*
 * Shows one tab of live-stream gifts as a horizontally paged RecyclerView in which each adapter
 * item is a page whose GridLayout holds gift cells. The snap helper tracks the page on screen and
 * shows gift flags only on that page, with flags hidden on the page being left. While the fragment
 * is visible, two one-second ValueAnimators run in turn through a shared listener. They fade
 * collapsed gift titles out, switch which title text they use, and fade them back in. Clicks and
 * bind events go to an OnLiveGiftTabListener tagged with this tab's uuid. Orientation changes
 * switch the adapter between portrait and landscape and resize the empty state.
 */
package com.veldato.maiduidui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DeviceProfile;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.GiftAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.LiveGiftTabModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BlindBoxGiftFlagView;
import com.veldato.maiduidui.view.RecyclerViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftTabFragment extends BaseFragment {
    /**
     * Source of the tab name and uuid; stays null until setGiftTabModel receives a non-null model.
     */
    private LiveGiftTabModel giftTabModel;//礼物分类
    /**
     * Cleared and refilled by setGiftTabModel but never reassigned; click positions index into it.
     */
    private List<LiveGiftModel> mGiftDatas = new ArrayList<>();
    private GiftAdapter mGiftAdapter;//礼物适配器
    private RecyclerView mRecyclerView;
    private View emptyLayout;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private TextView tvEmptyLandscape;

    private RecyclerViewPagerIndicator indicator;
    private LinearLayoutManager linearLayoutManager;
    private String tabUuid = "";
    /**
     * setSelectedGiftUuid returns early on an equal value, so passing -1 before any other value
     * changes nothing.
     */
    private long selectedGiftUuid = -1L;
    /**
     * Read by the adapter override in initView; changed only in updateByConfiguration, and only
     * once the adapter exists.
     */
    private boolean isPortrait = true;
    /**
     * Adapter position of the page whose gift flags are shown; both snap callbacks update it.
     */
    private int currentPage = 0; // 记录当前页码

    /**
     * Both overrides compare the reported page with currentPage before switching flags, so
     * whichever callback sees the new page first does the switch and the other finds them equal
     * and does nothing.
     */
    public PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
        @Nullable
        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            View snapView = super.findSnapView(layoutManager);
            if (snapView == null) return null;
            // Expects each page view to carry an Integer under tag_index that matches its adapter
            // position.
            int index = (int) snapView.getTag(R.id.tag_index);
            //如果索引不变则表示在同一页，不需要处理
            if (currentPage != index) {
                handleItemAdapterView(currentPage, false);
                handleItemAdapterView(index, true);
                currentPage = index;
            }
            return snapView;
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // Used on a fling. A returned position outside 0..itemCount-1 is filtered out by the
            // bounds check in handleItemAdapterView.
            int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            //当前页码与目标页码不一致，更新页面状态
            if (currentPage != position) {
                handleItemAdapterView(currentPage, false);
                handleItemAdapterView(position, true);
                currentPage = position;
            }
            return position;
        }
    };

    /**
     * Shows a cell's flag only when the page is selected and the cell has a hidden expire tip.
     * Example: a cell whose expire_tip_view is VISIBLE, or a cell with no expire_tip_view at all,
     * gets hideFlag() even on the selected page.
     */
    private void handleItemAdapterView(int page, boolean isSelected) {
        if (linearLayoutManager == null) return;
        int itemCount = linearLayoutManager.getItemCount();
        if (page < 0 || page >= itemCount) return;
        // findViewByPosition returns null for pages that are not laid out, which the next line
        // skips. The cast requires the page root to be a GridLayout.
        ViewGroup childView = (GridLayout) linearLayoutManager.findViewByPosition(page);
        if (childView == null) return;
        for (int i = 0; i < childView.getChildCount(); i++) {
            View view = childView.getChildAt(i);
            if (view == null) continue;
            //礼物tag
            BlindBoxGiftFlagView giftFlagView = view.findViewById(R.id.long_click_tip_view);
            if (giftFlagView == null) continue;
            //优先级高的标签
            View giftStatusView = view.findViewById(R.id.expire_tip_view);
            // A null status view makes this false, so cells without an expire tip never show the
            // flag.
            boolean noPriorityGiftStatusView = giftStatusView != null && giftStatusView.getVisibility() != View.VISIBLE;
            if (isSelected && noPriorityGiftStatusView) {
                giftFlagView.updateVisibility();
            } else {
                giftFlagView.hideFlag();
            }
        }
    }

    public String getGiftTabName() {
        String name = "";
        if (giftTabModel == null) return name;
        name = giftTabModel.getName();
        return name;
    }

    public String getGiftTabUuid() {
        return tabUuid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_gift_tab, null);
        initView(view);
        return view;
    }

    /**
     * cancel() also reports onAnimationEnd to the still-attached listener. Cancelling animator1
     * therefore flips the title flag and starts animator2. Because animator1 is nulled before
     * animator2 is cancelled, animator2's end callback finds nothing to restart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator1 != null) {
            animator1.cancel();
            animator1 = null;
        }
        if (animator2 != null) {
            animator2.cancel();
            animator2 = null;
        }
    }

    private void initView(View view) {
        emptyLayout = view.findViewById(R.id.empty_layout);
        ivEmpty = view.findViewById(R.id.iv_empty);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmptyLandscape = view.findViewById(R.id.tv_empty_landscape);
        mRecyclerView = view.findViewById(R.id.rcyv);
        // The override lets the adapter read the fragment's current orientation state on every
        // bind.
        mGiftAdapter = new GiftAdapter(mGiftDatas) {
            @Override
            public boolean isPortrait() {
                return isPortrait;
            }
        };
        // Only onChanged is handled. Every notification this fragment sends is
        // notifyDataSetChanged, which arrives here.
        mGiftAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                emptyLayout.setVisibility(mGiftAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        mRecyclerView.setAdapter(mGiftAdapter);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        indicator = view.findViewById(R.id.indicator);
        indicator.setStyle(2);//设置指示器样式
        indicator.setupRcyclerView(mRecyclerView);
        mGiftAdapter.setOnGiftListListener(new GiftAdapter.GiftListListener() {
            @Override
            public void onGiftClick(View view, int itemViewType, int position) {
                if (onLiveGiftTabListener == null) return;
                // An out-of-range position still reaches the listener, but with a null model.
                if (position >= 0 && position < mGiftDatas.size())
                    onLiveGiftTabListener.onGiftItemClick(tabUuid, view, position, mGiftDatas.get(position));
                else onLiveGiftTabListener.onGiftItemClick(tabUuid, view, position, null);
            }

            @Override
            public void onGiftLocationReady(View view, int position, int maxCount) {
                if (onLiveGiftTabListener != null) {
                    onLiveGiftTabListener.onGiftViewBound(view, position, maxCount);
                }
            }

            @Override
            public void onGiftLongClick(View view, int position, LiveGiftModel liveGiftModel) {
                if (onLiveGiftTabListener != null) {
                    onLiveGiftTabListener.onGiftItemLongClick(tabUuid, view, position, liveGiftModel);
                }
            }
        });
        // Sets the initial empty state, because data may already have been set through
        // setGiftTabModel before the view existed.
        emptyLayout.setVisibility(mGiftAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // isPortrait starts as true, so a first result of landscape triggers a full rebind.
        updateByConfiguration();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateByConfiguration();
    }

    @Override
    public void setFragmentVisible(boolean visible) {
        super.setFragmentVisible(visible);
        // Passes the base class's visibility state after super has updated it, showing or hiding
        // flags on the current page.
        handleItemAdapterView(currentPage, this.isFragmentVisible());
        if (visible) {
            // Restarting from animator1 keeps every visible cell fading in step.
            sycnItemsAnimation();
            startOrStopItemAnim(true);
        } else {
            stopItemsAnimation();
            startOrStopItemAnim(false);
        }
    }

    /**
     * 启动或关闭子项动画
     */
    private void startOrStopItemAnim(boolean enabled) {
        // Only holders that are currently bound are found; findViewHolderForAdapterPosition
        // returns null for the rest, and those are skipped.
        if (mGiftAdapter == null || mRecyclerView == null) return;
        if (mGiftDatas == null || mGiftDatas.isEmpty()) return;
        int itemCount = mGiftDatas.size();
        for (int i = 0; i < itemCount; i++) {
            BaseHolder vh = (BaseHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
            if (vh != null) mGiftAdapter.startOrStopItemAnim(vh, enabled);
        }
    }

    /**
     * 关闭子项动画
     */
    private void stopItemsAnimation() {
        if (animator1 != null) {
            // The listener must be removed before cancel. Otherwise cancel's onAnimationEnd would
            // start the partner animator and keep the cycle running.
            animator1.removeListener(animatorListener);
            animator1.cancel();
            animator1 = null;
        }
        if (animator2 != null) {
            animator2.removeListener(animatorListener);
            animator2.cancel();
            animator2 = null;
        }
    }

    /**
     * 同步子项动画
     */
    private void sycnItemsAnimation() {
        if (mRecyclerView == null) return;
        // Stops any running pair so that two cycles never drive the same views.
        stopItemsAnimation();
        // Fades out over 1000 ms. It is the only animator started here.
        animator1 = ValueAnimator.ofFloat(1f, 0f);
        animator1.setDuration(1000L);
        animator1.addListener(animatorListener);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                updateItemsAnimation(scale);
            }
        });
        animator1.start();
        // Created but not started here; animator1's end callback starts it.
        animator2 = ValueAnimator.ofFloat(0f, 1f);
        animator2.setDuration(1000L);
        animator2.addListener(animatorListener);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                updateItemsAnimation(scale);
            }
        });
    }

    /**
     * 更新子项动画
     */
    private void updateItemsAnimation(float scale) {
        if (mRecyclerView == null) return;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View view = mRecyclerView.getChildAt(i);
            if (view == null) continue;
            BaseHolder holder = (BaseHolder) mRecyclerView.getChildViewHolder(view);
            if (holder == null) continue;
            ViewGroup gridLayout = (GridLayout) holder.getView(R.id.grid_layout);
            if (gridLayout == null) continue;
            for (int j = 0; j < gridLayout.getChildCount(); j++) {
                View view1 = gridLayout.getChildAt(j);
                if (view1 == null) continue;
                GiftAdapter.GiftViewHolder vh = (GiftAdapter.GiftViewHolder) view1.getTag();
                if (vh == null) continue;
                //使用原文
                vh.setUseOriginalTitle(isTitleGiftName);
                if (vh.isTitleCollapsed()) {
                    vh.refreshTitle();
                    vh.nameView.setAlpha(scale);//透明度渐变
                }
            }

        }
    }

    private ValueAnimator animator1;
    private ValueAnimator animator2;
    private boolean isTitleGiftName = false;

    /**
     * Chains the two animators into an endless loop: when animator1 ends, the title source flips
     * and animator2 starts; when animator2 ends, animator1 starts again.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == animator2) {
                if (animator1 != null) animator1.start();
            } else if (animation == animator1) {
                // 切换标题显示
                if (isTitleGiftName) {
                    isTitleGiftName = false;
                } else {
                    isTitleGiftName = true;
                }
                if (animator2 != null) animator2.start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /***更新布局**/
    public void updateByConfiguration() {
        int orientation = getResources().getConfiguration().orientation;
        // Anything other than ORIENTATION_LANDSCAPE, including undefined, counts as portrait.
        boolean isPt = orientation == Configuration.ORIENTATION_PORTRAIT || orientation != Configuration.ORIENTATION_LANDSCAPE;
        //特定设备强制按横屏处理
        if (DeviceProfile.getInstance().isNarrowScreen(context)) isPt = false;
        // Rebinds only on a real change. Before initView the adapter is null, so isPortrait keeps
        // its old value.
        if (isPortrait != isPt && this.mGiftAdapter != null) {
            isPortrait = isPt;
            this.mGiftAdapter.notifyDataSetChanged();
            indicator.postInvalidate();
        }
        if (mRecyclerView != null) {
            // mGiftAdapter is set together with mRecyclerView in initView, so it is non-null here.
            int maxCount = this.mGiftAdapter.getColumnCount();
            int[] wh = GiftAdapter.getItemWH(getContext(), maxCount);
            // Reserves two rows in portrait and one in landscape. Example: wh[1] = 100 gives 200
            // or 100.
            mRecyclerView.setMinimumHeight(isPortrait ? wh[1] * 2 : wh[1]);
        }
        // A non-null tvEmpty means initView has run. The message is rebuilt on each call, so it
        // follows the current login state.
        if (tvEmpty != null) {
            tvEmpty.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            tvEmptyLandscape.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            tvEmpty.setText(UserSession.isLoggedIn() ? "背包空空的，暂无礼物" : "登录后可查看背包礼物");
            tvEmptyLandscape.setText(tvEmpty.getText());
            ViewGroup.LayoutParams params = ivEmpty.getLayoutParams();
            // The empty icon is square: 160 dp in portrait, 80 dp in landscape.
            params.width = DisplayUtils.dpToPx(getContext(), isPortrait ? 160f : 80f);
            params.height = params.width;
            ivEmpty.setLayoutParams(params);
        }
    }

    /**
     * A null model is ignored and the previous data kept. Before the view exists, the data waits
     * in mGiftDatas until the adapter is created.
     */
    public void setGiftTabModel(LiveGiftTabModel giftTabModel) {
        if (giftTabModel == null) return;
        this.giftTabModel = giftTabModel;
        this.tabUuid = giftTabModel.getUuid();
        List<LiveGiftModel> newData = giftTabModel.getGiftList();
        this.mGiftDatas.clear();
        if (newData != null) {
            this.mGiftDatas.addAll(newData);
        }
        if (mGiftAdapter != null) {
            // Re-applies the stored selection to the new data before the rebind.
            mGiftAdapter.setSelectedGiftUuid(selectedGiftUuid);
            mGiftAdapter.notifyDataSetChanged();
        }
        if (isFragmentVisible()) {
            // Re-applies flags on the current page after the rebind.
            handleItemAdapterView(currentPage, true);
        }
    }

    public void setSelectedGiftUuid(long selectedGiftUuid) {
        // Skipping an equal value avoids a needless full rebind.
        if (this.selectedGiftUuid == selectedGiftUuid)
            return;
        this.selectedGiftUuid = selectedGiftUuid;
        if (mGiftAdapter != null) {
            mGiftAdapter.setSelectedGiftUuid(selectedGiftUuid);
            mGiftAdapter.notifyDataSetChanged();
        }
    }

    private OnLiveGiftTabListener onLiveGiftTabListener;

    public void setOnLiveGiftTabListener(OnLiveGiftTabListener onLiveGiftTabListener) {
        this.onLiveGiftTabListener = onLiveGiftTabListener;
    }

    /**
     * Click callbacks carry the tab uuid so a host with several tabs can tell them apart.
     */
    public interface OnLiveGiftTabListener {
        void onGiftItemClick(String tabUuid, View view, int position, LiveGiftModel liveGiftModel);

        void onGiftViewBound(View view, int position, int maxCount);

        void onGiftItemLongClick(String tabUuid, View view, int position, LiveGiftModel liveGiftModel);//礼物长按
    }

}
