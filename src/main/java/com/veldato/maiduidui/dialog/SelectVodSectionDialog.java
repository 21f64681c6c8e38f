/*
 * Shows a bottom sheet listing a series' episodes in a RecyclerView inside a pull-to-refresh
 * layout, highlights the episode at showingIndex, and on a tap reports the position and bean
 * through SectionClickListener and then dismisses. configData stores the title, index, flags and
 * list, then calls bindData; bindView builds the views and calls bindData again, so data can be
 * configured before or after the views exist. Pull-down and load-more gestures go out through
 * LoadingListener, and the caller answers with notifyInsertDataInFront, notifyInsertDataInBack,
 * notifyLoadFail or configData. Each of these ends in bindRefreshMode, which stops the spinners
 * and applies the current flags. Every path that changes showingIndex also copies it into the
 * Adapter before any redraw.
 */
package com.veldato.maiduidui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean;
import com.veldato.maiduidui.view.refresh.MddRefreshFooter2;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader2;

import java.util.ArrayList;
import java.util.List;

import app.util5.ScreenUtil;
import app.util5.DrawableUtils;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

/**
 * bindData, cleanData and configData redraw the whole list with notifyDataSetChanged, so the lint
 * warning about that call is suppressed for the whole class.
 */
@SuppressLint("NotifyDataSetChanged")
public final class SelectVodSectionDialog extends BaseBottomDialog {

    private TextView tvTitle;
    private RecyclerView rvSection;
    private SmartRefreshLayout vRefreshLayout;
    private Adapter adapter;

    /**
     * Created empty in the constructor and afterwards only cleared or added to, never reassigned,
     * so the same list instance is used for the dialog's whole life.
     */
    @NotNull
    private List<ShortVideoCollectMusterWrapBean.CollectMusterBean> sectionList;
    @Nullable
    private String title = "";
    /**
     * Zero-based position of the playing episode, where -1 means none. The title shows it plus
     * one, e.g. index 4 is shown as 第5集.
     */
    private int showingIndex = -1;

    /**
     * Read only by bindRefreshMode: this one switches pull-down refresh on or off, and
     * enableLoadMore picks between a plain load-more finish and the no-more-data footer state.
     */
    private boolean enablePushToRefresh;
    private boolean enableLoadMore;

    @Nullable
    private SectionClickListener sectionClickListener;

    @Nullable
    private LoadingListener loadingListener;

    public interface SectionClickListener {
        void onSectionClick(int position, @NotNull ShortVideoCollectMusterWrapBean.CollectMusterBean bean);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Pushes the stored state into whichever views exist, in this order: title, list data,
     * highlight index, scroll to the playing item, then refresh mode. Every view is null-checked,
     * so a call before bindView only leaves the stored values for bindView to apply later.
     */
    private void bindData() {
        if (tvTitle != null) {
            tvTitle.setText(title + " · " + "第" + (showingIndex + 1) + "集");
        }


        if (adapter != null) {
            adapter.setData(sectionList);
            adapter.notifyDataSetChanged();
        }

        // A negative index means nothing is playing, so both the highlight and the scroll are
        // skipped.
        Integer index = showingIndex < 0 ? null : Integer.valueOf(showingIndex);
        if (index != null) {
            final int validIndex = index;
            if (adapter != null) {
                adapter.setShowingIndex(showingIndex);
            }

            // The highlight index is set even when it is out of range, but the scroll only runs
            // when it is in range, e.g. index 5 with 3 items highlights nothing and does not
            // scroll.
            if (validIndex < sectionList.size()) {
                // 有效数据
                if (rvSection != null) {
                    // Deferred through the view's message queue so the scroll runs after the list
                    // change above has been handed to the RecyclerView. Offset 0 puts the playing
                    // item at the top.
                    rvSection.post(() -> {
                        RecyclerView.LayoutManager layoutManager = null;
                        if (rvSection != null) {
                            layoutManager = rvSection.getLayoutManager();
                        }
                        LinearLayoutManager linearLayoutManager = null;
                        if (layoutManager instanceof LinearLayoutManager) {
                            linearLayoutManager = (LinearLayoutManager) layoutManager;
                        }
                        if (linearLayoutManager != null) {
                            linearLayoutManager.scrollToPositionWithOffset(validIndex, 0);
                        }
                    });
                }
            }
        }

        // 数据变更，模式变更
        bindRefreshMode();
    }

    /**
     * Called after every data change and on failure, so a running refresh or load-more animation
     * always stops, even when no items arrived.
     */
    private void bindRefreshMode() {
        if (vRefreshLayout != null) {
            vRefreshLayout.finishRefresh();
        }

        if (!enableLoadMore) {
            if (vRefreshLayout != null) {
                vRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (vRefreshLayout != null) {
                vRefreshLayout.finishLoadMore();
            }
        }

        if (vRefreshLayout != null) {
            vRefreshLayout.setEnableRefresh(enablePushToRefresh);
        }
    }

    /**
     * Receives the inflated layout and wires refresh callbacks, caps the list height, builds the
     * adapter and styles the header and footer. It ends with bindData so that anything configured
     * earlier is shown.
     */
    @Override
    public void bindView(@Nullable View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.BottomDialog_ShortAnimationStyle);
            }
        }


        this.tvTitle = view != null ? view.findViewById(R.id.tvTitle) : null;
        this.vRefreshLayout = view != null ? view.findViewById(R.id.vRefreshLayout) : null;
        if (vRefreshLayout != null) {
            // Both gestures start enabled. bindRefreshMode later narrows refresh to
            // enablePushToRefresh, while load-more stays enabled and is limited only through the
            // no-more-data footer state.
            vRefreshLayout.setEnableRefresh(true);
        }
        if (vRefreshLayout != null) {
            vRefreshLayout.setEnableLoadMore(true);
        }
        if (vRefreshLayout != null) {
            // The listener is read through the getter when each gesture fires, so one set after
            // bindView still receives the events.
            vRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                    LoadingListener listener = getLoadingListener();
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }

                @Override
                public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                    LoadingListener listener = getLoadingListener();
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                }
            });
        }

        // 最大高度
        ConstraintLayout.LayoutParams params = null;
        if (vRefreshLayout != null) {
            ViewGroup.LayoutParams layoutParams = vRefreshLayout.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                params = (ConstraintLayout.LayoutParams) layoutParams;
            }
        }
        if (params != null) {
            // The cap is the screen height minus 325dp. For example, a 2400px screen at 3x density
            // (975px) gives 1425px.
            int maxHeight = ScreenUtil.getScreenHeight(getContext()) - DisplayUtils.dpToPxCompat(getContext(), 325.0F);
            params.matchConstraintMaxHeight = maxHeight;
        }

        rvSection = view != null ? view.findViewById(R.id.rvSection) : null;
        if (rvSection != null) {
            rvSection.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Built with the current list and index. bindData then passes the list again through
        // setData.
        adapter = new Adapter(sectionList, showingIndex);
        // Reads the position from tag_data_1 and the bean from tag_data_2, both written by the
        // Adapter. Only when both are present does it notify SectionClickListener and dismiss. A
        // missing listener still dismisses.
        adapter.setItemClickListener(v -> {
            Integer index = null;
            Object obj = v.getTag(R.id.tag_data_1);
            if (obj instanceof Integer) {
                index = (Integer) obj;
            }
            if (index != null) {
                final int validIndex = index;
                ShortVideoCollectMusterWrapBean.CollectMusterBean section = null;
                Object tag = v.getTag(R.id.tag_data_2);
                if (tag instanceof ShortVideoCollectMusterWrapBean.CollectMusterBean) {
                    section = (ShortVideoCollectMusterWrapBean.CollectMusterBean) tag;
                }
                if (section != null) {
                    if (sectionClickListener != null) {
                        sectionClickListener.onSectionClick(validIndex, section);
                    }
                    dismiss();
                }


            }
            // Records the click with the analytics helper whether or not a section was found.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (rvSection != null) {
            rvSection.setAdapter(adapter);
        }

        if (view != null) {
            // The header and footer get the same loading drawable and grey text. Either one is
            // skipped if the layout lacks it.
            MddRefreshHeader2 vHeader = view.findViewById(R.id.vHeader);
            if (vHeader != null) {
                vHeader.setLoadingDrawable(R.drawable.smart_refresh_loading_blue);
                vHeader.setTextColor(Color.parseColor("#606266"));
            }
        }
        if (view != null) {
            MddRefreshFooter2 vFooter = view.findViewById(R.id.vFooter);
            if (vFooter != null) {
                vFooter.setLoadingDrawable(R.drawable.smart_refresh_loading_blue);
                vFooter.setTextColor(Color.parseColor("#606266"));
            }
        }

        bindData();
    }

    /**
     * Dim level returned to the base dialog for the background behind the sheet.
     */
    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_vod_section;
    }

    @Nullable
    public final LoadingListener getLoadingListener() {
        return loadingListener;
    }

    @Nullable
    public final SectionClickListener getSectionClickListener() {
        return sectionClickListener;
    }

    /**
     * Stops the spinners and then empties the list. Title, index and flags are kept, so a later
     * configData or insert fills the same list again.
     */
    public final void cleanData() {
        bindRefreshMode();

        this.sectionList.clear();
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces everything: the list is cleared and the adapter notified before the new items are
     * added, then bindData resets the adapter data, highlight, scroll and refresh mode. Returns
     * this so calls can be chained.
     */
    @NotNull
    public final SelectVodSectionDialog configData(@NotNull String title, @NotNull List<? extends ShortVideoCollectMusterWrapBean.CollectMusterBean> data, int showingIndex, boolean enablePushToRefresh, boolean enableLoadMore) {
        this.title = title;
        this.showingIndex = showingIndex;

        this.enablePushToRefresh = enablePushToRefresh;
        this.enableLoadMore = enableLoadMore;

        this.sectionList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.sectionList.addAll(data);

        bindData();
        return this;
    }

    /**
     * Changes only the flags and the refresh state and leaves the list and index alone. It suits a
     * caller that finished loading without adding items.
     */
    @NotNull
    public final SelectVodSectionDialog configData(boolean enablePushToRefresh, boolean enableLoadMore) {
        this.enablePushToRefresh = enablePushToRefresh;
        this.enableLoadMore = enableLoadMore;
        bindRefreshMode();

        return this;
    }


    /**
     * Binds one episode per row in layout_select_vod_section_item: name, duration, rounded cover
     * and a highlight for showingIndex.
     */
    public static final class Adapter extends BaseAdapter<ShortVideoCollectMusterWrapBean.CollectMusterBean> {

        /**
         * Copy of the dialog's index, written by the dialog through setShowingIndex before it asks
         * for redraws.
         */
        private int showingIndex;
        private View.OnClickListener itemClickListener;

        public Adapter(@NotNull List<? extends ShortVideoCollectMusterWrapBean.CollectMusterBean> data, int showingIndex) {
            super(R.layout.layout_select_vod_section_item, (List<ShortVideoCollectMusterWrapBean.CollectMusterBean>) data);
            this.showingIndex = showingIndex;
        }

        @Nullable
        public final View.OnClickListener getItemClickListener() {
            return this.itemClickListener;
        }

        public final int getShowingIndex() {
            return this.showingIndex;
        }

        public final void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public final void setShowingIndex(int showingIndex) {
            this.showingIndex = showingIndex;
        }

        @Override
        @NotNull
        public BaseHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
            BaseHolder holder = super.onCreateViewHolder(parent, i);
            // Each click writes the holder's current position again, because items inserted in
            // front shift rows without rebinding them and would leave the bind-time tag stale.
            holder.itemView.setOnClickListener(v -> {
                v.setTag(R.id.tag_data_1, holder.getAdapterPosition());
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return holder;
        }

        /**
         * A null item returns before any tag is set, so such a row can never trigger
         * SectionClickListener.
         */
        @Override
        public void convert(@NotNull BaseHolder helper, @Nullable ShortVideoCollectMusterWrapBean.CollectMusterBean item) {
            if (item == null) {
                return;
            }
            // The position is captured at bind time, refreshed on each click, and read back by the dialog's click handler,
            // together with the bean in tag_data_2. Both must be set for a click to reach
            // SectionClickListener.
            helper.itemView.setTag(R.id.tag_data_1, helper.getAdapterPosition());
            helper.itemView.setTag(R.id.tag_data_2, item);

            int resId = R.id.tvName;
            helper.setText(resId, item.getName());


            // The length comes from the play window when end is after start, otherwise from
            // getDuration. Either value is multiplied by 1000 before formatting, e.g. start 30 and
            // end 95 give 65, so 65000 is passed to formatMinuteSecond.
            long playDuration = item.getPlayEndTime() - item.getPlayStartTime();
            if (playDuration <= 0) {
                helper.setText(R.id.tvDuration, DateUtils2.formatWith(item.getDuration() * 1000, DateUtils2.MINUTE_SECOND_FORMAT));
            } else {
                helper.setText(R.id.tvDuration, DateUtils2.formatMinuteSecond(playDuration * 1000));
            }


            // 加载封面图片
            ImageView ivCover = (ImageView) helper.getView(R.id.ivCover);
            // Uses a dark loading placeholder while the cover loads, with corners rounded by 6dp.
            ImageLoaderOption loaderOption = new ImageLoaderOption()
                    .withPlaceholderRes(R.drawable.ic_loading_dark)
                    .asBitmap()
                    .animate()
                    .downloadOnly()
                    .roundedCorners(DisplayUtils.dpToPxCompat(helper.itemView.getContext(), 6.0F), 0);

            // A non-empty episode cover wins. A null or empty one falls back to getCoverImage,
            // which is passed on as is.
            String displayCoverUrl = null;
            String episodeCoverImage = item.getEpisodeCoverImage();
            boolean flag = false;
            if (episodeCoverImage != null) {
                if (!episodeCoverImage.isEmpty()) {
                    flag = true;
                }
            }
            if (flag) {
                displayCoverUrl = episodeCoverImage;
            }
            if (displayCoverUrl == null) {
                displayCoverUrl = item.getCoverImage();
            }
            ImageLoaderHelper.getInstance().loadImageWithOption(helper.itemView.getContext(),
                    ivCover,
                    displayCoverUrl,
                    loaderOption);

            // 高亮当前播放项
            if (helper.getAdapterPosition() == this.showingIndex) {
                // The playing row gets a left-to-right gradient and a marquee name.
                // setSelected(true) is what lets the marquee scroll.
                Drawable background = DrawableUtils.orientedGradient(Color.parseColor("#1A7DCEFF"), Color.parseColor("#0000A9FF"), GradientDrawable.Orientation.LEFT_RIGHT);
                helper.itemView.setBackground(background);

                TextView tvName = (TextView) helper.getView(R.id.tvName);
                if (tvName != null) {
                    tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvName.setSelected(true);
                }
            } else {
                // Both branches set the background and the ellipsis because holders are recycled.
                // Without this branch, a reused row would keep the highlight.
                helper.itemView.setBackground(null);

                TextView tvName = (TextView) helper.getView(R.id.tvName);
                if (tvName != null) {
                    tvName.setEllipsize(TextUtils.TruncateAt.END);
                    tvName.setSelected(false);
                }
            }
        }
    }

    /**
     * 通知选择的集数发生变化
     */
    public final void notifyChangeShowingSection(int newIndex) {
        // Rebinds only the old and the new row, e.g. moving from 2 to 3 redraws positions 2 and 3.
        // A -1 on either side skips that notify.
        int oldIndex = showingIndex;
        showingIndex = newIndex;

        if (tvTitle != null) {
            tvTitle.setText(title + " · " + "第" + (showingIndex + 1) + "集");
        }

        if (adapter != null) {
            adapter.setShowingIndex(newIndex);
        }

        // 局部刷新
        if (oldIndex != -1) {
            if (adapter != null) {
                adapter.notifyItemChanged(oldIndex);
            }
        }

        if (showingIndex != -1) {
            if (adapter != null) {
                adapter.notifyItemChanged(showingIndex);
            }
        }
    }

    /**
     * 在尾部插入数据
     */
    public final void notifyInsertDataInBack(@NotNull List<? extends ShortVideoCollectMusterWrapBean.CollectMusterBean> data, boolean enableLoadMore) {
        // An empty batch returns before bindRefreshMode, so the flag stays as it was and the
        // load-more animation keeps running until notifyLoadFail or configData is called.
        if (data.isEmpty()) {
            return;
        }

        this.enableLoadMore = enableLoadMore;
        // The old size is the first inserted position, e.g. 10 existing plus 5 new items inserts
        // positions 10 to 14.
        int size = this.sectionList.size();
        this.sectionList.addAll(data);

        if (adapter != null) {
            adapter.notifyItemRangeInserted(size, data.size());
        }

        // 数据变更，模式变更
        bindRefreshMode();
    }

    /**
     * 在头部插入数据
     */
    public final void notifyInsertDataInFront(@NotNull List<? extends ShortVideoCollectMusterWrapBean.CollectMusterBean> data, boolean enablePushToRefresh) {
        // As with the back insert, an empty batch returns early and leaves the refresh animation
        // running.
        if (data.isEmpty()) {
            return;
        }

        this.enablePushToRefresh = enablePushToRefresh;
        this.sectionList.addAll(0, data);

        // Prepending shifts the playing item down, e.g. index 2 with 5 prepended becomes 7, so the
        // highlight stays on the same episode.
        if (showingIndex >= 0) {
            showingIndex += data.size();
            if (adapter != null) {
                adapter.setShowingIndex(showingIndex);
            }
        }

        if (adapter != null) {
            adapter.notifyItemRangeInserted(0, data.size());
        }

        // 数据变更，模式变更
        bindRefreshMode();
    }

    /**
     * Leaves the list untouched and only stops the spinners and reapplies the flags.
     */
    public final void notifyLoadFail() {
        bindRefreshMode();
    }

    public final void setLoadingListener(@Nullable LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public final void setSectionClickListener(@Nullable SectionClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }

    /**
     * Starts with an empty list and no playing episode.
     */
    public SelectVodSectionDialog() {
        this.sectionList = new ArrayList<ShortVideoCollectMusterWrapBean.CollectMusterBean>();
        this.showingIndex = -1;
    }

}
