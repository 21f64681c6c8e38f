/*
 * Shows a capped row or grid of episode cells. Once there are more episodes than countLimit, one
 * cell becomes a "..." fold, and the cell at countLimit - 1 shows the final episode. getItemCount
 * caps how many cells exist. onBindViewHolder remaps positions through getEpisodeIndex before the
 * base adapter calls convert. convert then picks text size, a local marker, icons and one of three
 * sizing routines, based on the list-wide long-title check and isGridLayout. countLimit,
 * ellipsisIndex and isGridLayout are shared by all of these and read at bind time, so a change
 * shows only when cells are rebound. handlerTitleEllipsisIndex computes a matching ellipsisIndex.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter;

import app.util5.DisplayUtils;

import java.util.List;

public class SearchVideoEpisodesAdapter extends BaseAdapter<VideoEpisode> {

    /**
     * Source of the window width and dp conversions in the width routines and getSpaceSize.
     */
    private Activity activity;

    private OnEpisodeItemClickListener onEpisodeItemClickListener;

    /**
     * Caps the number of cells. The position countLimit - 1 is also the one rebound to the last
     * episode.
     */
    private int countLimit = 6;
    /**
     * A value of -1 means no fold. getItemCount adds the extra fold cell only when this is from 0
     * up to the episode count.
     */
    private int ellipsisIndex = -1;
    // 列表横向内边距
    private int paddingHorizontal = 14;
    // 普通模式条目宽度就是高度
    private int itemSize = 52;
    // 长标题条目宽度
    private int longTitleStyleWidth = 140;
    // 分割距离
    private int itemSpace = 0;
    /**
     * When false, normal-title cells are resized by changeNumStyle; when true they keep the
     * layout's own size.
     */
    private boolean isGridLayout = true;

    public SearchVideoEpisodesAdapter(Activity activity, List<VideoEpisode> list) {
        super(R.layout.video_episodes_adapter_item, list);
        this.activity = activity;
    }

    /**
     * 集数只有1-2集且有长标题时，设置条目的宽高
     */
    private void changeLongTitleFormDoubleStyle(BaseHolder holder, VideoEpisode videoEpisode) {

        View itemView = holder.itemView;
        RelativeLayout layoutNumView = holder.getView(R.id.layout_number_view);
        TextView tvNum = holder.getView(R.id.episode_number_view);

        // Clearing the ratio lets the number view follow the explicit item height and width set
        // below instead of an aspect ratio from the layout.
        Object layoutNumViewLP = layoutNumView.getLayoutParams();
        if (layoutNumViewLP instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutNumViewLP).dimensionRatio = null;
        }

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(layoutNumView.getContext(), itemSize);
        // A fixed 140 dp width whatever the window size; used only in long-title mode with no fold
        // and fewer than three cells.
        layoutParams.width = DisplayUtils.dpToPx(activity, longTitleStyleWidth);
        tvNum.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * 长标题且有折叠条目时，设置条目的宽高，折叠条目占用剩余宽度
     */
    private void changeLongTitleStyle(BaseHolder holder, VideoEpisode videoEpisode) {

        View itemView = holder.itemView;
        int position = holder.getLayoutPosition();
        RelativeLayout layoutNumView = holder.getView(R.id.layout_number_view);
        TextView tvNum = holder.getView(R.id.episode_number_view);
        int size = itemSize;

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(layoutNumView.getContext(), size);
        Object layoutNumViewLP = layoutNumView.getLayoutParams();

        if (layoutNumViewLP instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutNumViewLP).dimensionRatio = null;
        }

        // Window width minus 10 dp for each gap between countLimit cells plus 28 dp at the edges;
        // for example, countLimit 6 subtracts 5 × 10 + 28 = 78 dp.
        int useWidth = DisplayUtils.getWindowWidth(activity) - DisplayUtils.dpToPx(layoutNumView.getContext(), (countLimit - 1) * 10 + 28);

        // The fold cell gets what is left after countLimit - 1 long cells of 140 dp each; with
        // countLimit 3 that is useWidth minus 280 dp.
        if (ellipsisIndex == position) {
            // 折叠条目宽度
            int normalWidth = useWidth - DisplayUtils.dpToPx(activity,(countLimit - 1) * longTitleStyleWidth);
            layoutParams.width = normalWidth;
            tvNum.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Dropping the TextView's minimum width lets the "..." text fit the leftover width of
            // the fold cell.
            tvNum.setMinWidth(0);
        } else {
            // 长标题模式宽度
            layoutParams.width = DisplayUtils.dpToPx(activity,longTitleStyleWidth);
            tvNum.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * 非网格布局下，设置集数条目的宽高，折叠条目占用剩余宽度
     */
    private void changeNumStyle(BaseHolder holder, VideoEpisode videoEpisode) {

        View itemView = holder.itemView;
        int position = holder.getLayoutPosition();
        RelativeLayout layoutNumView = holder.getView(R.id.layout_number_view);
        TextView tvNum = holder.getView(R.id.episode_number_view);

        int size = itemSize;

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(layoutNumView.getContext(), size);
        Object layoutNumViewLP = layoutNumView.getLayoutParams();

        if (layoutNumViewLP instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutNumViewLP).dimensionRatio = null;
        }

        int useWidth = DisplayUtils.getWindowWidth(activity) - DisplayUtils.dpToPx(layoutNumView.getContext(), (countLimit - 1) * 10 + 28);

        // This uses the same leftover-width rule as changeLongTitleStyle, with itemSize in
        // place of longTitleStyleWidth. Other cells are square at itemSize.
        if (ellipsisIndex == position) {
            // 折叠条目宽度
            int normalWidth = useWidth - DisplayUtils.dpToPx(activity, (countLimit - 1) * itemSize);
            layoutParams.width = normalWidth;
            tvNum.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // 普通条目宽度
            int normalWidth = DisplayUtils.dpToPx(activity, itemSize);
            layoutParams.width = normalWidth;
            tvNum.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        itemView.setLayoutParams(layoutParams);
    }

    /**
     * 最后一个可见位置显示最后一集
     */
    private int getEpisodeIndex(int position) {
        // With countLimit 6 and 20 episodes, position 5 maps to index 19, so indexes 5 to 18 are
        // never shown; every other position maps to itself.
        if (position == countLimit - 1) {
            return super.getItemCount() - 1;
        }
        return position;
    }

    /**
     * 计算折叠条目的位置
     *
     * @param isGridLayout 是否网格布局
     * @param itemCount    集数总数
     * @param countLimit   展示个数
     * @return 不需要折叠时返回-1
     */
    public static int handlerTitleEllipsisIndex(boolean isGridLayout, int itemCount, int countLimit) {
        // No fold is needed when every episode fits. For example, 5 episodes with countLimit 4 still fold. The
        // method is static and reads only its arguments, not the fields of the same names.
        if (itemCount <= countLimit) {
            // 不需要折叠
            return -1;
        }

        // A row layout always folds at the third cell, whatever countLimit is.
        if (!isGridLayout) {
            return 2;
        }
        // 计算分割行，即偶数少1，奇数刚好，来获取分割位置
        if (countLimit % 2 == 0) {
            // Even limits fold at the end of the first half; for example, 6 gives 2, the last cell
            // of the first row of three. Odd limits such as 5 also give 2 through integer
            // division.
            return countLimit / 2 - 1;
        } else {
            return countLimit / 2;
        }
    }

    @Override
    public int getItemCount() {
        // 如果大于了指定个数，会有一个ellipsis占位
        int size = super.getItemCount();

        // 总共显示个数
        int visiableCount = Math.min(countLimit, ellipsisIndex >= 0 && ellipsisIndex < size ? size + 1 : size);

        // With 20 episodes, countLimit 6 and a fold at 2, the count is min(6, 21) = 6; with 4
        // episodes and no fold it is min(6, 4) = 4.
        return visiableCount;
    }

    /**
     * 获取间隔
     *
     * @param needHeight   一行的条目个数
     * @param max          最大间隔
     */
    public int getSpaceSize(int needHeight, int max) {
        // A non-positive count returns 0 before the division below.
        if (needHeight <= 0)
            return 0;
        // 去列表框内边距Padding
        int availableWidth = DisplayUtils.getWindowWidth(activity) - DisplayUtils.dpToPx(activity, paddingHorizontal * 2 + itemSize * needHeight);
        // Division binds before the + 1. For example, in a 1080 px window, if 288 dp (2 × 14 + 5 ×
        // 52) converts to 864 px, 216 px remain, giving 216 / 5 + 1 = 44, and a max of 40 then
        // returns 40.
        int space = availableWidth / needHeight + 1;
        // When the cells overflow the window, the result falls back to 10 dp, still capped by max.
        if (space <= 0) {
            space = DisplayUtils.dpToPx(activity, 10);
        }
        if (space <= max) {
            return space;
        }
        return max;
    }

    @Override
    public void convert(BaseHolder holder, VideoEpisode videoEpisode) {
        // A null episode leaves the recycled cell's views unchanged.
        if (videoEpisode == null) return;

        int position = holder.getLayoutPosition();

        // 已下载
        ImageView downloadStatView = holder.getView(R.id.download_status_view);
        // Hidden first so a recycled cell does not keep a previous episode's icon; it is shown
        // again below only for normal titles with download status 2.
        downloadStatView.setVisibility(View.GONE);

        //集数标题
        TextView tvNum = holder.getView(R.id.episode_number_view);

        // Decided from the adapter's inherited data rather than this episode, so every cell uses
        // the same mode.
        boolean hasLongTitle = VideoEpisode.isLongStyle(data);
        boolean hasNumTitle = !TextUtils.isEmpty(videoEpisode.getNumTitle());
        String title = videoEpisode.getWrapperNumTitle(!hasLongTitle);
        int paddingTop = 0;

        // Only plain number titles outside long-title mode get the larger 16 sp text.
        if ((!hasNumTitle && !hasLongTitle)) {
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        RelativeLayout layoutNumView = holder.getView(R.id.layout_number_view);

        if (videoEpisode.isPlaying()) {
            downloadStatView.setImageResource(R.drawable.icon_local_episode_light);
        } else {
            downloadStatView.setImageResource(R.drawable.icon_local_episode_gray);
        }

        ImageView iconImage = holder.getView(R.id.episode_flag_view);
        if (hasLongTitle) {
            // 长标题模式
            layoutNumView.getLayoutParams().height = DisplayUtils.dpToPx(layoutNumView.getContext(), 52);
            tvNum.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            // In long-title mode, download status 2 is marked by a text suffix, because the status
            // icon stays hidden here.
            if (videoEpisode.getDownloadStatus() == 2) {
                tvNum.setText(title + " (本地)");
            } else {
                tvNum.setText(title);
            }

            // Applied below as both left and right padding, not top; normal titles keep 0.
            paddingTop = DisplayUtils.dpToPx(tvNum.getContext(), 6);
            // A fold takes precedence. Without one, one or two cells get fixed 140 dp widths, and
            // three or more keep the layout's own width.
            if (ellipsisIndex != -1) {
                changeLongTitleStyle(holder, videoEpisode);
            } else if (getItemCount() < 3) {
                changeLongTitleFormDoubleStyle(holder, videoEpisode);
            }
        } else {
            // 正常集数标题
            tvNum.setText(title);
            if (videoEpisode.getDownloadStatus() == 2) {
                downloadStatView.setVisibility(View.VISIBLE);
            }

            if (!isGridLayout){
                changeNumStyle(holder, videoEpisode);
            }
        }

        tvNum.setPadding(paddingTop, 0, paddingTop, 0);

        // Checked after the title is set, so the fold text replaces the title of whichever episode
        // was bound at this position.
        if (position == ellipsisIndex) {
            tvNum.setText("...");
            iconImage.setVisibility(View.GONE);
        } else {
            VideoPlayListAdapter.setEpisodeTagIcon(iconImage, videoEpisode);
        }

        // position is captured at bind time, while the second argument reads the holder again at
        // click time. A null episode marks the fold cell. The third argument is the real episode
        // index, for example 19 for the last cell of 20 episodes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (onEpisodeItemClickListener != null) {
                    onEpisodeItemClickListener.onEpisodeItemClick(
                            position == ellipsisIndex ? null : videoEpisode,
                            holder.getLayoutPosition(),
                            getEpisodeIndex(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * convert still compares the holder's layout position with ellipsisIndex, while the episode it
     * receives comes from the remapped index.
     */
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // 最后一个可见位置绑定最后一集的数据
        super.onBindViewHolder(holder, getEpisodeIndex(position));
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    /**
     * Also decides whether convert takes the long-title fold sizing, which checks only for -1, not
     * the range used by getItemCount.
     */
    public void setEllipsisIndex(int ellipsisIndex) {
        this.ellipsisIndex = ellipsisIndex;
    }

    public void setGridLayout(boolean gridLayout) {
        isGridLayout = gridLayout;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setOnEpisodeItemClickListener(OnEpisodeItemClickListener listener) {
        onEpisodeItemClickListener = listener;
    }

    public interface OnEpisodeItemClickListener {
        void onEpisodeItemClick(VideoEpisode data, int currLayoutPosition, int episodeIndex);
    }
}
