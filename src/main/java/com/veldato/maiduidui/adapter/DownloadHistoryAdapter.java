/*
 * Renders groups of download tasks as rows of item_mine_download, each row backed by a
 * DownloadHistoryItem that wraps one or more DownloadTaskModel. The constructor hands the
 * adapter's own list to setData, and refresh replaces that list's contents in place before
 * notifying. convert picks one task per item to supply the thumbnail and name, then styles the row
 * as either an in-progress download (status icon and text, cover shifted down 2dp) or a finished
 * group (video count). Row taps go to the listener set through setOnItemClickListener, along with
 * the row's current position.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.ResourceHelper;
import app.util5.SvgaImageCache;

public class DownloadHistoryAdapter extends BaseAdapter<DownloadHistoryAdapter.DownloadHistoryItem> {
    /**
     * This is the instance the constructor passes to setData; refresh clears and refills it rather
     * than reassigning it, so the reference given to the base adapter is the one that changes.
     */
    public List<DownloadHistoryAdapter.DownloadHistoryItem> list;
    private DownloadHistoryAdapter.ItemClickListener mOnItemClickListener;
    private Context context;

    public DownloadHistoryAdapter(Context context) {
        super(null);
        this.list = new ArrayList<>();
        setData(list);
        this.context = context;
    }

    /**
     * Synchronized so two concurrent refreshes cannot interleave clear and addAll on the shared
     * list; a null argument leaves the list empty.
     */
    public synchronized void refresh(List<DownloadHistoryAdapter.DownloadHistoryItem> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the base class's data field and returns 0 when that field is null.
        return null == data ? 0 : data.size();
    }

    @Override
    public int getLayoutRes(int i) {
        // Every position uses the same layout.
        return R.layout.item_mine_download;
    }

    @Override
    public void convert(final BaseHolder holder, final DownloadHistoryAdapter.DownloadHistoryItem model) {
        // For downloading items getTask returns a running task if there is one, otherwise the
        // first task; that task's thumbnail and name stand for the whole group.
        DownloadTaskModel task = model.getTask();
        RatioImageView ivCover = (RatioImageView) holder.getView(R.id.iv_video);
        View vCover = holder.getView(R.id.v_cover);
        ImageView ivDownStatus = (ImageView) holder.getView(R.id.iv_down_status);
        TextView tvDownStatusText = (TextView) holder.getView(R.id.tv_down_status_text);
        TextView tvVideoNum = (TextView) holder.getView(R.id.tv_video_num);
        TextView tvVideoName = (TextView) holder.getView(R.id.tv_video_name);
        SvgaImageCache.getInstance().loadImageCircle(context, ivCover, task.getThumbnailUrl());

        // Stays 0 for non-downloading rows, so their cover keeps the full 56dp height with no
        // offset.
        int heightTopMargin = 0;
        if (model.getType() == DownloadHistoryAdapter.DownloadHistoryItem.TYPE_DOWNLOADING) {
            heightTopMargin = DisplayUtils.dpToPx(context, 2f);
            vCover.setBackgroundResource(R.drawable.layer_mine_downloading_item_cover);
            ivDownStatus.setVisibility(View.VISIBLE);
            tvDownStatusText.setVisibility(View.VISIBLE);
            tvVideoNum.setVisibility(View.GONE);
            // The icon reflects only the chosen task: running shows the running icon, and any
            // other status shows the pause icon.
            ivDownStatus.setImageResource(task.getTaskStatus() == TaskStatus.running ?
                    R.drawable.ic_down_running :
                    R.drawable.ic_down_pause);
            String statusText = model.getStatusText();
            tvDownStatusText.setText(statusText);

        } else {
            vCover.setBackgroundResource(R.drawable.layer_mine_download_item_cover);
            ivDownStatus.setVisibility(View.GONE);
            tvDownStatusText.setVisibility(View.GONE);
            tvVideoNum.setVisibility(View.VISIBLE);
            // Shows the number of tasks in the group, so three tasks give 共3个视频.
            tvVideoNum.setText(String.format("共%s个视频", model.getTaskCount()));
        }
        tvVideoName.setText(task.getVodName());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivCover.getLayoutParams();
        layoutParams.topMargin = heightTopMargin;
        // The cover height shrinks by the top margin so margin plus height stays at 56dp; if
        // dpToPx gives 6 for 2dp and 168 for 56dp, a downloading cover is 162px tall below a 6px
        // margin.
        layoutParams.height = DisplayUtils.dpToPx(context, 56f) - heightTopMargin;
        ivCover.setLayoutParams(layoutParams);
        // Passes the same margin to RatioImageView so its own sizing can take the offset into
        // account.
        ivCover.setHeightTopMargin(heightTopMargin);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the reported position reflects
                    // later inserts or removals rather than the position at bind time.
                    mOnItemClickListener.onItemClick(model, holder.getAdapterPosition());
                }
                // Reports the click to the Sensors Data tracking helper after the listener has
                // run.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setOnItemClickListener(DownloadHistoryAdapter.ItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(DownloadHistoryItem item, int position);
    }

    public static class DownloadHistoryItem {
        /**
         * Any type other than TYPE_DOWNLOADING, including DEFAULT_TYPE, takes the completed-group
         * branch in convert.
         */
        public static final int TYPE_DOWNLOADING = 0x01;
        public static final int DEFAULT_TYPE = 0x10;
        public int type = DEFAULT_TYPE;
        public List<DownloadTaskModel> tasks = new ArrayList<>();

        public DownloadHistoryItem(int type, List<DownloadTaskModel> tasks) {
            this.type = type;
            this.tasks = tasks;
        }

        // For downloading items the running task is preferred, otherwise the first task is shown.
        public DownloadTaskModel getTask() {
            if (null != tasks && !tasks.isEmpty()) {
                if (TYPE_DOWNLOADING == type) {
                    for (DownloadTaskModel model : tasks) {
                        if (model.getTaskStatus() == TaskStatus.running) {
                            return model;
                        }
                    }
                }
                return tasks.get(0);
            }
            return null;
        }

        public String getStatusText() {
            // Returns the paused string unless at least one task is running, in which case the
            // downloading string is returned; null tasks or a type of 0 return null.
            if (type != 0 && null != tasks) {
                String result = ResourceHelper.getString2(R.string.downloading_already_pause);
                for (DownloadTaskModel model : tasks) {
                    if (model.getTaskStatus() == TaskStatus.running) {
                        result = ResourceHelper.getString2(R.string.downloading_downloading);
                        break;
                    }
                }
                return result;
            }
            return null;
        }

        public int getTaskCount() {
            // Null-safe count used for the completed-row label.
            return null == tasks ? 0 : tasks.size();
        }

        public int getType() {
            return type;
        }
    }
}
