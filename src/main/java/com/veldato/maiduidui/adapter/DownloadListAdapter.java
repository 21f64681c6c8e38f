/*
 * Binds one RecyclerView list that mixes in-progress downloads, finished episodes and finished
 * series groups, plus a running-tasks header and a finished-section header, choosing a layout per
 * item from its integer item type (257 to 261). BaseAdapter asks getItemViewType and getLayoutRes
 * for the layout and then calls convert, which fills the row and attaches its click and long-click
 * handlers. The adapter also runs a multi-select mode switched by setCheckboxStateShow. In that
 * mode row taps toggle the row's checkbox, and the selectedItemIds and selectedItems lists track
 * the choice. Every change to the id list is reported to an OnSelectCountChangeListener.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import playback.NetworkUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.DownloadRunningListActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.DownloadVodModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import adapterlog.ItemShowListener;

import app.download5.FileSizeFormatter;
import app.util5.ClickThrottle;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter<DownloadTaskModel> implements ItemShowListener {

    /**
     * Receives row taps and long presses. While it is null, normal-mode taps do nothing, including
     * the header's navigation, and long presses return false.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The same list object handed to BaseAdapter, kept here so view-type lookups, the empty check
     * and position searches read the adapter's live data.
     */
    private List<DownloadTaskModel> datas;

    /**
     * Holds vod ids for type-260 rows and episode ids for every other type, so its size is the
     * selected-row count passed to the listener.
     */
    public List<String> selectedItemIds = new ArrayList<String>();
    /**
     * Only non-260 rows are added here. A selected series group shows up only as its vod id in
     * selectedItemIds.
     */
    public List<DownloadTaskModel> selectedItems = new ArrayList();


    /**
     * Replaces any earlier listener. It is called after every change to selectedItemIds made
     * through add, remove or clear.
     */
    public void setOnSelectCountChangeListener(OnSelectCountChangeListener onSelectCountChangeListener) {
        this.onSelectCountChangeListener = onSelectCountChangeListener;
    }

    private OnSelectCountChangeListener onSelectCountChangeListener;


    /**
     * Receives the current size of selectedItemIds, not a delta.
     */
    public interface OnSelectCountChangeListener{
        void onSelectCountChanged(int i);
    }

    private Context context;
    /**
     * True while rows show selection checkboxes. It changes how convert, the long-click handler
     * and onItemClick behave.
     */
    private boolean mShouldDisplayCb;

    /**
     * The raw List is kept both in BaseAdapter and in datas. The adapter registers itself as the
     * show-log listener, whose onShow callback does nothing here.
     */
    public DownloadListAdapter(List datas, Context context) {
        super(datas);
        this.context = context;
        this.datas = datas;
        this.setLogShowListener(this);
    }

    /**
     * The item's own type drives the layout. An empty list yields -1, which getLayoutRes maps to
     * R.layout.none_layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas != null && !datas.isEmpty()) {
            return datas.get(position).getItemType();
        }
        return -1;
    }

    /**
     * The types map as: 257 running header, 258 downloading row, 259 finished episode, 260
     * finished series group, 261 finished header. Any other value, including -1, gets none_layout.
     */
    @Override
    public int getLayoutRes(int viewType) {

        if (viewType == 257) {
            return R.layout.layout_downloading_hearder;
        } else if (viewType == 258) {
            return R.layout.layout_downloading_list_item;
        } else if (viewType == 259) {
            return R.layout.layout_download_finished_list_item;
        }else if (viewType == 260) {
            return R.layout.layout_download_finished_vod_list_item;
        } else if (viewType == 261) {
            return R.layout.layout_download_fnished_hearder;
        }
        return R.layout.none_layout;
    }

    /**
     * Builds the progress caption. Without a context it returns an empty string, and a null item
     * gives the preparing text. A type-1 file shows the preparing text until at least 3 ts
     * segments are downloaded, then the estimated-size format. Any other file shows preparing
     * until its completed size is positive, then "completed/total", for example "12.3M/45.6M" with
     * whatever FileSizeFormatter produces.
     */
    private String getDownProcessText(DownloadTaskModel item) {
        if (context == null) return "";
        if (item == null) {
            return context.getResources().getString(R.string.downloading_preparing);
        }
        if (item.getFileType() == 1) {
            if (item.getTsDownloadedCount() < 3) {
                return context.getResources().getString(R.string.downloading_preparing);
            }
            return context.getString(R.string.downloading_estimated_size_format, FileSizeFormatter.formatLongBytes(item.getCompleteSize()), FileSizeFormatter.formatLongBytes(item.getFileSize()));
        } else {
            if (item.getCompleteSize() <= 0) {
                return context.getResources().getString(R.string.downloading_preparing);
            }
        }
        return String.format("%1$s/%2$s", FileSizeFormatter.formatLongBytes(item.getCompleteSize()), FileSizeFormatter.formatLongBytes(item.getFileSize()));
    }

    public DownloadTaskModel getHeader(int position) {
        if (datas != null && datas.size() > 0) {
            datas.get(0).getItemType();
        }
        return null;
    }


    // nothing is bound while there is no data
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (datas.isEmpty()){
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Attaches fresh click and long-click handlers on every bind, so a recycled view always acts
     * on the item just bound. It then fills the views according to the item type.
     */
    @Override
    public void convert(final BaseHolder holder, DownloadTaskModel item) {

            DownloadTaskModel itemTask = item;
            BaseHolder itemHolder = holder;
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Long presses are ignored in checkbox mode and on the finished header.
                    // Otherwise the item is marked selected and added to the selection lists
                    // before the listener is asked, so the listener already sees it counted.
                    if (mShouldDisplayCb) return false;
                    if (itemTask.getItemType() == 261)
                        return false;
                    if (onItemClickListener != null) {
                        itemTask.setSelected(true);
                        addSelectItem(itemTask);
                        return onItemClickListener.onItemLongClick(v, itemTask);
                    } else {
                        return false;
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickThrottle.isActionAllowed refuses the key built from this item's
                    // hash code with 600, the tap is dropped before any handling.
                    if (!ClickThrottle.isActionAllowed(String.valueOf(itemTask.hashCode()), 600)) return;

                    onItemClick(itemHolder, v, itemTask);
                }
            });

            switch (item.getItemType()) {
                // Running-tasks header: overall progress, running-task count and the name and
                // episode number of the current item, or a hidden line when there is no vod name.
                case 257:
                    setCheckStatus(holder, item, mShouldDisplayCb);
                    ProgressBar progressBar2 = (ProgressBar) holder.getView(R.id.pb_down_progress);
                    progressBar2.setProgress(item.getProgress());
                    holder.setText(R.id.tv_down_header_red_dot, item.getRunningTaskCount() + "");
                    if (TextUtils.isEmpty(item.getVodName())) {
                        holder.getView(R.id.tv_down_header_running_item).setVisibility(View.INVISIBLE);
                    } else {
                        holder.setText(R.id.tv_down_header_running_item, String.format(context.getString(R.string.downloading_vod_name_current_downloading), item.getVodName(), item.getEpisodeNum()));
                    }

                    ImageView ivStatus2 = (ImageView) holder.getView(R.id.iv_down_status);
                    ImageView ivImg2 = (ImageView) holder.getView(R.id.iv_down_img);
                    TextView tvStatus2 = (TextView) holder.getView(R.id.tv_down_status_text);
                    TextView tvSpeedStatus2 = (TextView) holder.getView(R.id.tv_down_speed_and_status);
                    // Status, speed, progress style and thumbnail come from the task model carried
                    // in the header's speed object. When that model is null these views are left
                    // as they were.
                    if(item.speed.getTaskModel() != null){
                        tvSpeedStatus2.setText(item.speed.getTaskModel().speed.getSpeed());
                        // A paused display is chosen in two cases: when the running task's episode
                        // id equals the text "257", or when its status is paused. Anything else
                        // shows the running icon, the running bar and a visible speed.
                        if (String.valueOf(257).equals(item.speed.getTaskModel().getEpisodeId())) {
                            ivStatus2.setImageResource(R.drawable.ic_down_pause);
                            tvStatus2.setText(R.string.downloading_already_pause);
                            progressBar2.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_progressbar_when_paused, context.getTheme()));
                            tvSpeedStatus2.setVisibility(View.GONE);
                        } else if (item.speed.getTaskModel().getTaskStatus() == TaskStatus.paused) {
                            ivStatus2.setImageResource(R.drawable.ic_down_pause);
                            tvStatus2.setText(R.string.downloading_already_pause);
                            tvSpeedStatus2.setVisibility(View.GONE);
                            progressBar2.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_progressbar_when_paused, context.getTheme()));
                        } else {
                            ivStatus2.setImageResource(R.drawable.ic_down_running);
                            tvStatus2.setText(R.string.downloading_downloading);
                            tvSpeedStatus2.setVisibility(View.VISIBLE);
                            progressBar2.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_progressbar, context.getTheme()));
                        }
                        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, ivImg2, item.speed.getTaskModel().getThumbnailUrl(), PlaceholderDrawable2.createDefault(context));
                    }
                    FrameLayout flMask2 = (FrameLayout) holder.getView(R.id.fl_down_mask);
                    flMask2.setBackground(DrawableUtils.strokedRoundedSolid(context, context.getResources().getColor(R.color.down_item_mask), 0, 6));
                    break;
                // Downloading row: its display depends on the task status, and failed tasks also
                // depend on the error code.
                case 258:
                    holder.setText(R.id.tv_down_name, item.getEpisodeName());
                    ProgressBar pbProgress = (ProgressBar) holder.getView(R.id.pb_down_progress);
                    // Progress shown per item never goes down. For example, with 60 cached under
                    // this hash and a new value of 55, get returns 60, the check fails and the bar
                    // stays at 60. A new value of 70 is stored and shown. With no entry yet, get
                    // falls back to the current value, so it is stored as is.
                    int itemHash = item.hashCode();
                    int itemProgressValue = item.getProgress();
                    int cacheMaxValue = maxProgressCache.get(itemHash, itemProgressValue);
                    if (itemProgressValue >= cacheMaxValue) {
                        maxProgressCache.put(itemHash, itemProgressValue);
                        cacheMaxValue = maxProgressCache.get(itemHash);
                    }
                    pbProgress.setProgress(cacheMaxValue);
                    setCheckStatus(holder, item, mShouldDisplayCb);

                    ImageView ivStatus = (ImageView) holder.getView(R.id.iv_down_status);
                    ImageView ivFree = (ImageView) holder.getView(R.id.iv_down_free);
                    ImageView ivImg = (ImageView) holder.getView(R.id.iv_down_img);
                    TextView tvStatus = (TextView) holder.getView(R.id.tv_down_status_text);
                    TextView tvSpeedStatus = (TextView) holder.getView(R.id.tv_down_speed_and_status);
                    TextView tvDownloadProcess = (TextView) holder.getView(R.id.tv_down_pregress);
                    // Resets the color, clears the tag icon and shows the progress caption before
                    // the status branches. The failed and pending branches turn the text red and
                    // hide the caption, so without this reset a recycled row would keep them.
                    tvSpeedStatus.setTextColor(Color.parseColor("#9B9B9B"));
                    ivFree.setImageResource(0);
                    tvDownloadProcess.setVisibility(View.VISIBLE);
                    // Draws the episode tag from the VIP-section, free-limit and video-type flags
                    // onto the cleared icon.
                    VideoPlayListAdapter.setEpisodeTagIcon(ivFree, item.getIsVipSaction(), item.getIsFreeLimit(), item.getVideoType());

                    if (item.getTaskStatus() == TaskStatus.paused) {
                        ivStatus.setImageResource(R.drawable.ic_down_pause);
                        tvStatus.setText(R.string.downloading_already_pause);
                        tvSpeedStatus.setText(R.string.downloading_already_pause);
                        pbProgress.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_progressbar_when_paused, context.getTheme()));
                        String prssText = getDownProcessText(item);
                        tvDownloadProcess.setText(prssText);
                        // A paused task with error 411 replaces the pause text with the
                        // VIP-upgrade message.
                        if (item.getErrorCode() == 411) {
                            tvSpeedStatus.setText("你还不是VIP，请升级后下载");
                        }
                    } else if (item.getTaskStatus() == TaskStatus.running) {
                        ivStatus.setImageResource(R.drawable.ic_down_running);
                        tvStatus.setText(R.string.downloading_downloading);
                        // Until the task has a download URL, the starting text is shown instead of
                        // a speed.
                        if (TextUtils.isEmpty(item.getDownloadUrl())) {
                            tvSpeedStatus.setText(R.string.downloading_starting);
                        } else {
                            tvSpeedStatus.setText(item.speed.getSpeed());
                        }
                        pbProgress.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_progressbar, context.getTheme()));
                        tvDownloadProcess.setText(getDownProcessText(item));
                    } else if (item.getTaskStatus() == TaskStatus.waitting) {
                        ivStatus.setImageResource(R.drawable.ic_down_waitting);
                        tvStatus.setText("等待中");
                        tvSpeedStatus.setText("等待中");
                        pbProgress.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_progressbar_when_paused, context.getTheme()));
                        tvDownloadProcess.setText(getDownProcessText(item));
                    } else if (item.getTaskStatus() == TaskStatus.failed) {
                        tvDownloadProcess.setVisibility(View.GONE);
                        ivStatus.setImageResource(R.drawable.ic_down_reload);
                        tvStatus.setText(R.string.mdd_refresh_retry);
                        tvSpeedStatus.setTextColor(Color.parseColor("#FF112F"));
                        pbProgress.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_progressbar_when_paused, context.getTheme()));
                        switch (item.getErrorCode()) {
                            case 602:
                                tvSpeedStatus.setText("网络连接出错，请检查后尝试");
                                break;
                            case 415:
                                ivStatus.setImageResource(R.drawable.ic_down_pause);
                                tvStatus.setText(R.string.downloading_already_pause);
                                tvSpeedStatus.setText("你还不是星辉会员，请升级后下载");
                                break;
                            case 411:
                                ivStatus.setImageResource(R.drawable.ic_down_pause);
                                tvStatus.setText(R.string.downloading_already_pause);
                                tvSpeedStatus.setText("你还不是VIP，请升级后下载");
                                break;
                            case 400:
                            case 401:
                                tvSpeedStatus.setText("抱歉！下载失败，无法继续下载");
                                break;
                            case -1:
                                tvSpeedStatus.setText("网络连接出错，请检查后尝试");
                                break;
                            default:
                                tvSpeedStatus.setText(item.getErrorMsg());
                                break;
                        }
                        // An empty message, for example from a default-case task with no error
                        // message, falls back to a generic try-later text.
                        if (TextUtils.isEmpty(tvSpeedStatus.getText())) {
                            tvSpeedStatus.setText("下载失败，稍后重试");
                        }
                        // No network overrides every error message chosen above.
                        if (NetworkUtils.isNetworkAvailable(context) == false) {
                            tvSpeedStatus.setText("无网络");
                        }
                    } else if (item.getTaskStatus() == TaskStatus.pendding) {
                        tvDownloadProcess.setVisibility(View.GONE);
                        ivStatus.setImageResource(R.drawable.ic_down_pause);
                        tvStatus.setText(R.string.downloading_already_pause);
                        tvSpeedStatus.setTextColor(Color.parseColor("#FF112F"));
                        tvSpeedStatus.setText("运营商网络下自动暂停");
                        if (NetworkUtils.isNetworkAvailable(context) == false) {
                            tvSpeedStatus.setText("无网络");
                        }
                        pbProgress.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_progressbar_when_paused, context.getTheme()));
                    }
                    SvgaImageCache.getInstance().loadImageWithPlaceholder(context, ivImg, item.getThumbnailUrl(), PlaceholderDrawable2.createDefault(context));
                    FrameLayout flMask = (FrameLayout) holder.getView(R.id.fl_down_mask);
                    flMask.setBackground(DrawableUtils.strokedRoundedSolid(context, context.getResources().getColor(R.color.down_item_mask), 0, 6));
                    break;
                case 261:
                    LinearLayout llCacheHeader = (LinearLayout) holder.getView(R.id.ll_finished_header);
                    TextView tvDownLoadMore = (TextView) holder.getView(R.id.tv_down_load_more);
                    ImageView ivLoadMore = (ImageView) holder.getView(R.id.iv_load_more);
                    FrameLayout flDownAddBg = (FrameLayout) holder.getView(R.id.fl_down_add_bg);
                    break;
                // Finished episode: name, file size and watch progress, where the watch progress
                // reads not-watched when either the progress or the duration is 0, which also
                // avoids dividing by zero.
                case 259:
                    setCheckStatus(holder, item, mShouldDisplayCb);
                    holder.setText(R.id.tv_down_name, item.getEpisodeName());
                    holder.setText(R.id.tv_down_finished_size, FileSizeFormatter.formatLongBytes(item.getFileSize()));
                    if (item.getPlayProgress() == 0 || item.getDuration() == 0) {
                        holder.setText(R.id.tv_play_progress, "未观看");
                    }else if(item.getPlayProgress() == item.getDuration()){
                        holder.setText(R.id.tv_play_progress, "已看完");
                    } else {
                        // A rounded-up percentage is capped at 99 so an unfinished video never
                        // reads 100. For example, progress 119 of 120 gives 99.17, which rounds up
                        // to 100 and is shown as 99. Progress 30 of 120 gives 25.
                        int rate = (int) Math.ceil((item.getPlayProgress() * 100f / item.getDuration()));
                        holder.setText(R.id.tv_play_progress, String.format("观看至%s%%", rate >= 100f ? 99 : rate));
                    }

                    ImageView ivFinishedImg = (ImageView) holder.getView(R.id.iv_down_img);
                    SvgaImageCache.getInstance().loadImageWithPlaceholder(context, ivFinishedImg, item.getThumbnailUrl(), PlaceholderDrawable2.createDefault(context));
                    ImageView ivDownFree = (ImageView) holder.getView(R.id.iv_down_free);
                    ivDownFree.setImageResource(0);
                    VideoPlayListAdapter.setEpisodeTagIcon(ivDownFree, item.getIsVipSaction(), item.getIsFreeLimit(), item.getVideoType());
                    // Whether the task may be played decides whether the limit tip below is shown.
                    boolean hasPermission = DownLoadCheckOperate.checkTaskPlayable(item);
                    //年会员表徽 显示 年会员 ;;其他情况；；；；；提示播放权限不足
                    if (item.hasYearVipIcon() || item.getUseBitrateType() == 3) {
                        holder.setText(R.id.tv_vip_tips, context.getString(R.string.downloading_vod_finish_cache_year_vip_limit_tips));
                    } else {
                        holder.setText(R.id.tv_vip_tips, context.getString(R.string.downloading_vod_finish_cache_vip_limit_tips));
                    }
                    // The tip text differs for the year-VIP badge or bitrate type 3, but it only
                    // appears when checkTaskPlayable returned false.
                    holder.setVisable(R.id.tv_vip_tips, hasPermission ? View.GONE : View.VISIBLE);
                    break;
                // Finished series group: every field comes from its DownloadVodModel, whose
                // getSize supplies the video count in the "共N个视频" caption.
                case 260:
                    setCheckStatus(holder, item, mShouldDisplayCb);
                    DownloadVodModel vodModel = item.getVodModel();
                    holder.setText(R.id.tv_down_name, vodModel.getVodName());
                    holder.setText(R.id.tv_down_finished_vod_size, FileSizeFormatter.formatLongBytes(vodModel.getFileToaslSize()));
                    String text = String.format("共%s个视频", String.valueOf(vodModel.getSize()));
                    holder.setText(R.id.tv_running_count, text);
                    ImageView ivFinishedVodImg = (ImageView) holder.getView(R.id.iv_down_img);
                    SvgaImageCache.getInstance().loadImageWithPlaceholder(context, ivFinishedVodImg, item.getThumbnailUrl(), PlaceholderDrawable2.createDefault(context));
                    break;
            }
        }

    /**
     * Highest progress shown so far, keyed by DownloadTaskModel.hashCode(). Entries are only
     * raised or added, never removed.
     */
    private final SparseIntArray maxProgressCache = new SparseIntArray();


    /**
     * In checkbox mode it restores the check state from selectedItemIds by episode or vod id, so
     * recycled rows keep their selection, and it wires the checkbox to add or remove the item.
     * Outside that mode it unchecks, hides and deselects the item and takes it out of the
     * selection lists.
     */
    private void setCheckStatus(final BaseHolder holder, final DownloadTaskModel item, boolean cbState) {
        if (cbState) {
            final CheckBox checkBox = (CheckBox) holder.getView(R.id.down_choice);
            // Only ever sets selected. An item already marked selected stays checked even when its
            // id is absent.
            if (selectedItemIds.contains(item.getEpisodeId())) {
                item.setSelected(true);
            }
            if (selectedItemIds.contains(item.getVodId())) {
                item.setSelected(true);
            }
            if (item.isSelected()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setVisibility(View.VISIBLE);
            // The click runs after the checkbox has toggled, so isChecked already holds the new
            // state.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (checkBox.isChecked()) {
                        //选中
                        item.setSelected(true);
                        addSelectItem(item);
                    } else {
                        //取消
                        item.setSelected(false);
                        removeSelectItem(item);
                    }
                }
            });
        } else {
            // Runs on every bind outside checkbox mode. After setCheckboxStateShow(false) rebinds,
            // each bound row is removed from the selection.
            final CheckBox checkBox = (CheckBox) holder.getView(R.id.down_choice);
            checkBox.setChecked(false);
            item.setSelected(false);
            checkBox.setVisibility(View.GONE);
            removeSelectItem(item);
        }
    }

    /**
     * Row taps in checkbox mode go through the checkbox's own click listener, so selection and the
     * count callback follow the same path as tapping the box. It does nothing when the layout has
     * no checkbox.
     */
    private void updateChoiceState(BaseHolder baseHolder) {
        CheckBox cb = ((CheckBox) baseHolder.getView(R.id.down_choice));
        if (cb == null) return;
        cb.performClick();
    }

    /**
     * Empties both lists and reports a count of 0.
     */
    public void clearSelectedItem() {
        selectedItemIds.clear();
        selectedItems.clear();
        if (onSelectCountChangeListener != null) {
            onSelectCountChangeListener.onSelectCountChanged(selectedItemIds.size());
        }
    }

    /**
     * Series groups are stored by vod id only, and the count is reported even when the id was
     * already present. Other types add both the episode id and the item, and report only when the
     * episode id is new.
     */
    public void addSelectItem(DownloadTaskModel item) {
        if (item.getItemType() == 260) {
            if (!selectedItemIds.contains(item.getVodId())) {
                selectedItemIds.add(item.getVodId());
            }
            if (onSelectCountChangeListener != null) {
                onSelectCountChangeListener.onSelectCountChanged(selectedItemIds.size());
            }
        } else {
            if (!selectedItemIds.contains(item.getEpisodeId())) {
                selectedItemIds.add(item.getEpisodeId());
                selectedItems.add(item);
                if (onSelectCountChangeListener != null) {
                    onSelectCountChangeListener.onSelectCountChanged(selectedItemIds.size());
                }
            }
        }
    }

    /**
     * Reports the count only when an id was actually removed. Series groups remove only their vod
     * id.
     */
    public void removeSelectItem(DownloadTaskModel item) {

        if (item.getItemType() == 260) {
            if (selectedItemIds.contains(item.getVodId())) {
                selectedItemIds.remove(item.getVodId());
                if (onSelectCountChangeListener != null) {
                    onSelectCountChangeListener.onSelectCountChanged(selectedItemIds.size());
                }
            }
        } else {
            if (selectedItemIds.contains(item.getEpisodeId())) {
                selectedItemIds.remove(item.getEpisodeId());
                selectedItems.remove(item);
                if (onSelectCountChangeListener != null) {
                    onSelectCountChangeListener.onSelectCountChanged(selectedItemIds.size());
                }
            }
        }
    }

    /**
     * Returns the live list, so changes made through it change what the adapter binds.
     */
    public List<DownloadTaskModel> getDatas(){
        return datas;
    }

    /**
     * Returns the live id list, not a copy.
     */
    public List<String> getSelectedItem(){
        return selectedItemIds;
    }

    public List<DownloadTaskModel> getSelectedItems(){
        return selectedItems;
    }


    /**
     * In checkbox mode every row type toggles its checkbox and nothing else happens. In normal
     * mode a missing listener stops all handling. The running header opens
     * DownloadRunningListActivity itself, and every other type is passed to the matching listener
     * method.
     */
    public void onItemClick(BaseHolder holder, View v, DownloadTaskModel item) {
        if (mShouldDisplayCb) {
            updateChoiceState(holder);
            return;
        } else {
            if (onItemClickListener == null) return;
        }
        if (item.getItemType() == 257) {
            Intent intent = new Intent(v.getContext(), DownloadRunningListActivity.class);
            v.getContext().startActivity(intent);
        } else if (item.getItemType() == 258) {
            onItemClickListener.onDownloadingItemClick(v, item);
        } else if (item.getItemType() == 259) {
            onItemClickListener.onFinishedItemClick(v, item);
        } else if (item.getItemType() == 260) {
            onItemClickListener.onFinishedVodClick(v, item);
        } else if (item.getItemType() == 261) {
            onItemClickListener.onLoadMoreClick(v, item);
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so setCheckStatus shows or hides the
     * checkboxes and adjusts the selection.
     */
    public void setCheckboxStateShow(boolean state) {
        mShouldDisplayCb = state;
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list and returns the index of the last item whose episode id matches, or 0
     * when none matches or the list is empty. A null episodeId throws on equals.
     */
    public int getItemPositionByEpisodeId(String episodeId){
        int position = 0;
        if(datas != null && datas.size() > 0){
            for (int i=0;i<datas.size();i++){
                if(episodeId.equals(datas.get(i).getEpisodeId())){
                    position = i;
                }
            }
        }
        return position;
    }

    @Override
    public void onShow(List data, int beginIndex) {
    }

    /**
     * All five callbacks default to doing nothing, so a subclass overrides only the ones it needs.
     * onItemLongClick returns false unless overridden.
     */
    public abstract static class OnItemClickListener {
        public void onDownloadingItemClick(View view, DownloadTaskModel downloadTaskModel) {
        }

        public void onLoadMoreClick(View view, DownloadTaskModel downloadTaskModel) {
        }

        public void onFinishedItemClick(View view, DownloadTaskModel downloadTaskModel) {
        }

        /**
         * Its return value becomes the long-click result, so returning true consumes the press.
         */
        public boolean onItemLongClick(View view, DownloadTaskModel downloadTaskModel) {
            return false;
        }

        public void onFinishedVodClick(View view, DownloadTaskModel downloadTaskModel) {
        }
    }

    /**
     * Passing null stops normal-mode tap handling and makes long presses return false.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
