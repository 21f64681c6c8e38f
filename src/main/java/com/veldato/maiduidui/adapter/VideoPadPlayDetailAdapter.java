/*
 * Adapter for the tablet video-play detail panel: it picks a layout per row from each item's type
 * and fills title blocks, a horizontal episode strip, themed video lists, the summary header and
 * post rows. The summary row stores the content model in a field that the episode row and the
 * language button read later. So episode info, the free-description label and language clicks only
 * work once a summary row has been bound. A single episodes adapter and its backing list are
 * shared by every episode row. Clicks go out through OnVideoPlayDetailListener, the outer episode
 * listener, the activity log or a new playback screen.
 */
package com.veldato.maiduidui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.post.PostView;
import com.veldato.maiduidui.view.vod.VodDetailTitleView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.JumpRouter;
import app.util5.ViewStyleUtils;
import app.callback.SearchKeywordFilter;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.StringUtils2;

import ad.reward.FeedListenerDispatcher;

import org.jetbrains.annotations.NotNull;

import option.PostOption;

/**
 * 横向平板播放界面的详情内容
 */
public class VideoPadPlayDetailAdapter extends BaseAdapter<VideoPlayDetailInfo> implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

    /**
     * Hosting activity; it supplies resources and the current vod uuid, and it is finished when a
     * themed video is chosen.
     */
    private VideoPadPlayActivity context;
    private int viewPortWidth;
    /**
     * Feed listener passed to every PostView bind through getContentListenerAdapter; it is null
     * until the setter is called.
     */
    private FeedListenerDispatcher mListener;
    /**
     * Copied into mOption on each post bind, so setting it later only affects post rows bound
     * after that.
     */
    private SearchKeywordFilter handlerSpanClickListener;
    /**
     * One PostOption shared by all post rows, switched to pad style in the constructor.
     */
    public PostOption mOption;

    /**
     * Receives summary, all-episodes and language clicks; each caller checks it for null, so it
     * may stay unset.
     */
    private OnVideoPlayDetailListener listener;

    /**
     * Assigned only when a summary row (type 1) binds; until then handleEpisodes and the language
     * click see null and skip the parts that depend on it.
     */
    private VideoContentModel videoContentModel;

    private BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener;
    /**
     * Backing list of videoEpisodesAdapter; handleEpisodes clears and refills it in place so the
     * adapter keeps the same list instance.
     */
    private List<VideoEpisode> videoEpisodeList;
    private VideoDetailEpisodesAdapter videoEpisodesAdapter;
    /**
     * May be null, in which case theme click and theme show reporting are skipped.
     */
    private VideoPlayActivityLog activityLog;

    /**
     * Unwraps the play-data wrapper and delegates to the list constructor.
     */
    public VideoPadPlayDetailAdapter(VideoPadPlayActivity context, VideoPlayDataWrapper dataWrapper, VideoPlayActivityLog videoPlayActivityLog) {
        this(context, dataWrapper.getVideoPlayDataList(), videoPlayActivityLog);
    }

    public VideoPadPlayDetailAdapter(VideoPadPlayActivity context, List<VideoPlayDetailInfo> list, VideoPlayActivityLog videoPlayActivityLog) {
        super(list);
        this.context = context;
        this.activityLog = videoPlayActivityLog;
        this.useRecycled = false;
        videoEpisodeList = new ArrayList<>();
        // Built once around the still-empty shared list; later bindings change only the list's
        // contents, never the adapter.
        videoEpisodesAdapter = new VideoDetailEpisodesAdapter(context, videoEpisodeList, -1);
        videoEpisodesAdapter.setPadStyle(true);

        // Takes the first element of the screen size array for the activity's resources.
        viewPortWidth = DeviceInfo.getScreenSize(this.context.getResources())[0];
        mOption = new PostOption(this.context);
        mOption.getFlowDisplayPolicy().setPadStyle(true);
    }

    /**
     * Runs when a holder is created, not on every bind, so per-holder wiring lives here. Type 3
     * gets a horizontal RecyclerView on the shared episodes adapter, and type 1 switches its title
     * view to pad style.
     */
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup group, int viewType) {
        super.createBaseHolder(holder, group, viewType);
        if (viewType == 3) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = holder.getView(R.id.episodes_recyclerview);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(videoEpisodesAdapter);
            // Keeps the horizontal strip out of the parent's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            // Episode clicks pass through onEpisodeItemClick, which stamps the click time before
            // forwarding.
            videoEpisodesAdapter.setOnEpisodeItemClickListener(this);

        } else if (viewType == 1) {

            VodDetailTitleView vodDetailTitleView = holder.getView(R.id.text_vod_detail_title_view);
            vodDetailTitleView.setPadStyle(true);
        }
    }

    /**
     * Any type not listed and not a post type gets none_layout, including the 0 that
     * getItemViewType returns for invalid positions.
     */
    @Override
    public int getLayoutRes(int viewType) {

        // 通用标题
        if (viewType == 1000) {
            return R.layout.layout_video_detail_common_title;
        }
        // 选集
        if (viewType == 3) {
            return R.layout.layout_video_pad_detail_episodes;
        }
        // 专题
        if (viewType == 10) {
            return R.layout.layout_video_pad_detail_episode_subject;
        }

        // 剧情简介
        if (viewType == 1) {
            return R.layout.layout_video_pad_detail_summary;
        }

        if (ItemTypeUtils.isPostType(viewType)) {
            return R.layout.item_post_common;
        }
        return R.layout.none_layout;
    }

    /**
     * Returns 0 for null data, a negative or out-of-range position, or a null entry; e.g. position
     * 5 in a 5-item list gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (data == null || position >= data.size() || position < 0 || data.get(position) == null) {
            return 0;
        }
        return data.get(position).getItemType();
    }

    /**
     * Dispatches on the item's own type. A null item returns without touching the holder, and
     * types matching no branch bind nothing.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, final VideoPlayDetailInfo videoPlayDetailInfo) {

        if (videoPlayDetailInfo == null) {
            return;
        }
        int itemType = videoPlayDetailInfo.getItemType();
        if (itemType == 1000) {
            // 通用文本标题块
            holder.itemView.setBackgroundResource(R.color.translucent);
            TextView tvTitle = holder.getView(R.id.common_title_textview);
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setText(videoPlayDetailInfo.getTitle());
        } else if (itemType == 3) {
            // 剧集列表
            handleEpisodes(holder, videoPlayDetailInfo);
        } else if (itemType == 10) {
            // 专题信息
            handleEpisodeSubject(holder, videoPlayDetailInfo);
        } else if (itemType == 1) {
            handleVodSummary(holder, videoPlayDetailInfo);
        } else if (ItemTypeUtils.isPostType(itemType)) {
            handleWonderfulReply(holder, videoPlayDetailInfo);
        }
    }

    // 处理剧集专题
    private void handleEpisodeSubject(BaseHolder holder, VideoPlayDetailInfo videoPlayDetailInfo) {
        VideoEpisodeSubjectModel videoEpisodeSubjectModel = videoPlayDetailInfo.getVideoEpisodeSubjectModel();

        VideoEpisodeSubjectModel.VodThemeVoBean vodThemeVo = videoEpisodeSubjectModel.getVodThemeVo();
        if (vodThemeVo == null) {
            return;
        }

        List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> vodList = vodThemeVo.getVodList();
        if (vodList == null) {
            return;
        }

        TextView themeNameTextView = holder.itemView.findViewById(R.id.tv_video_episode_item_title);
        themeNameTextView.setText(vodThemeVo.getName());
        themeNameTextView.setTextColor(Color.WHITE);
        themeNameTextView.setTextSize(20);

        RecyclerView recyclerView = holder.getView(R.id.rv_video_episode_item_list);
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter = new VideoPlayEpisodeSubjectAdapter(context, recyclerView, vodList);
        videoPlayEpisodeSubjectAdapter.setDeliveryStyle(vodThemeVo.getDeliveryStyle());
        videoPlayEpisodeSubjectAdapter.setPadStyle(true);
        videoPlayEpisodeSubjectAdapter.setOnItemClickListener(onVideoEpisodeSubjectClick);
        // The scroll listener is one shared instance, so removing it before adding keeps a rebound
        // holder from collecting duplicate listeners.
        recyclerView.removeOnScrollListener(onVideoEpisodeSubjectScroll);
        recyclerView.addOnScrollListener(onVideoEpisodeSubjectScroll);
        // The shared click and scroll listeners get only the RecyclerView, so the row's item is
        // stored in its tag for them to read.
        recyclerView.setTag(R.id.tag_first, videoPlayDetailInfo);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(videoPlayEpisodeSubjectAdapter);
    }

    /**
     * Shared by every theme row. It re-reads the row's item from the RecyclerView tag and walks
     * the model chain, returning quietly at any null. It then opens the chosen video with its
     * rcmdId and finishes the current activity. Reporting happens after finish(), which only
     * requests closing, so getVodUuid still reads this activity. The position is sent 1-based,
     * e.g. index 0 is reported as "1".
     */
    private VideoPlayEpisodeSubjectAdapter.EpisodeSubjectClickListener onVideoEpisodeSubjectClick = new VideoPlayEpisodeSubjectAdapter.EpisodeSubjectClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, int index, VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vodListBean) {

            VideoPlayDetailInfo videoPlayDetailInfo = (VideoPlayDetailInfo) recyclerView.getTag(R.id.tag_first);
            if (videoPlayDetailInfo == null) {
                return;
            }

            VideoEpisodeSubjectModel videoEpisodeSubjectModel = videoPlayDetailInfo.getVideoEpisodeSubjectModel();
            if (videoEpisodeSubjectModel == null) {
                return;
            }

            VideoEpisodeSubjectModel.VodThemeVoBean vodThemeVo = videoEpisodeSubjectModel.getVodThemeVo();
            if (vodThemeVo == null) {
                return;
            }

            if (vodThemeVo.getVodList() == null) {
                return;
            }

            BaseVideoPlayActivity.startIntent(context, vodListBean.getVodUuid(), 0, 0, false,
                    false, vodListBean.getRcmdId());
            context.finish();

            if (activityLog == null) {
                return;
            }
            activityLog.reportThemeClick(vodListBean, getVodUuid(), vodThemeVo.getUuid(), videoEpisodeSubjectModel.getAdId(),
                    videoEpisodeSubjectModel.getResourceId(), String.valueOf(videoPlayDetailInfo.getItemPosition()), String.valueOf(index + 1),
                    videoEpisodeSubjectModel.getExperimentalGroupUuid(), videoEpisodeSubjectModel.getExperimentalGroupName());
        }
    };

    /**
     * Reports the visible range of a theme list on every scroll callback, so the same range can be
     * reported more than once. Rows without a LinearLayoutManager, without a log, or without a
     * model chain report nothing.
     */
    private RecyclerView.OnScrollListener onVideoEpisodeSubjectScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;

            if (activityLog == null) {
                return;
            }

            VideoPlayDetailInfo videoPlayDetailInfo = (VideoPlayDetailInfo) recyclerView.getTag(R.id.tag_first);
            if (videoPlayDetailInfo == null) {
                return;
            }

            VideoEpisodeSubjectModel videoEpisodeSubjectModel = videoPlayDetailInfo.getVideoEpisodeSubjectModel();
            if (videoEpisodeSubjectModel == null) {
                return;
            }

            VideoEpisodeSubjectModel.VodThemeVoBean vodThemeVo = videoEpisodeSubjectModel.getVodThemeVo();
            if (vodThemeVo == null) {
                return;
            }

            List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> vodList = vodThemeVo.getVodList();
            if (vodList == null) {
                return;
            }
            activityLog.reportThemeShow(vodList, layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(), getVodUuid(), vodThemeVo.getUuid(),
                    videoEpisodeSubjectModel.getResourceId());
        }
    };

    // 处理选集
    private void handleEpisodes(BaseHolder holder, VideoPlayDetailInfo videoPlayDetailInfo) {
        TextView allEpisodesView = holder.getView(R.id.to_all_episodes_view);
        allEpisodesView.setText(R.string.all);
        if (videoContentModel != null) {
            if (videoContentModel.getHideSactionFlag() == 0) {
                ViewStyleUtils.setVisible(holder.itemView, false);
                return;
            }

            if (!TextUtils.isEmpty(videoContentModel.getFreeDesc())) {
                // A non-empty free description replaces the "all" label and is shortened by
                // StringUtils2 with a width argument of 14.
                allEpisodesView.setText(StringUtils2.ellipsizeByWidth(videoContentModel.getFreeDesc(),
                        14, false));
            }

            final TextView tvEpisodeInfo = holder.getView(R.id.tvEpisodeInfo);
            // Shows the update count and total count from the content model, e.g. 12 and 40 fill
            // the two slots of episode_status_update_total.
            tvEpisodeInfo.setText(tvEpisodeInfo.getContext().getString(R.string.episode_status_update_total, String.valueOf(videoContentModel.getUpdateNum()),
                    String.valueOf(videoContentModel.getTotalNum())));
        }

        List<VideoEpisode> list = videoPlayDetailInfo.getVideoEpisodes();
        // A null or empty episode list hides the row; a non-empty one makes it visible again,
        // which a recycled holder may need.
        if (list != null && list.size() > 0) {
            ViewStyleUtils.setVisible(holder.itemView, true);

            RecyclerView recyclerView = holder.getView(R.id.episodes_recyclerview);

            // Refills the shared list in place, then redraws the whole strip because the new
            // contents can differ anywhere.
            videoEpisodeList.clear();
            videoEpisodeList.addAll(list);

            if (videoContentModel != null) {
                videoEpisodesAdapter.setVodType(videoContentModel.getVodType());
            }
            videoEpisodesAdapter.notifyDataSetChanged();

            // Scrolls to the first non-null episode marked as playing; e.g. if index 12 of 30 is
            // playing the strip scrolls to 12, and with none playing it stays where it is.
            if (videoEpisodeList != null) {
                for (int i = 0; i < videoEpisodeList.size(); ++i) {
                    if (videoEpisodeList.get(i) == null)
                        continue;
                    if (videoEpisodeList.get(i).isPlaying()) {
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
            }

            // A new click listener replaces the old one on each bind; the auto-track call runs
            // after forwarding whether or not a listener is set.
            allEpisodesView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAllEpisodesClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            ViewStyleUtils.setVisible(holder.itemView, false);
        }
    }

    // 点击语言切换
    private View.OnClickListener onVodLanguageBtnClick = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener != null) {
                if (videoContentModel != null) {
                    listener.onVodLanguageClick(v, videoContentModel.getVodMultiLangEntries());
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Public and shared by the two summary views bound in handleVodSummary.
     */
    public View.OnClickListener summaryClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener != null) {
                listener.onSummaryClick();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    // 对剧情简介UI进行填充
    @SuppressLint("SetTextI18n")
    private void handleVodSummary(BaseHolder helper, VideoPlayDetailInfo info) {
        videoContentModel = info.getVideoContentModel(); // 取出数据
        if (videoContentModel == null) {
            return;
        }

        VodDetailTitleView vodDetailTitleView = helper.getView(R.id.text_vod_detail_title_view);
        View vodLanguageLayout = vodDetailTitleView.getVodLanguageLayout();
        vodLanguageLayout.setOnClickListener(onVodLanguageBtnClick);
        // In visitor mode the multi-language flag is forced to false and, below, the language text
        // is never set.
        if (!UserSession.isVisitorMode()) {
            vodDetailTitleView.setTitle(null, true, videoContentModel.getName(), videoContentModel.isEnableMultiLangByVodUuid(getVodUuid()));
        } else {
            vodDetailTitleView.setTitle(null, true, videoContentModel.getName(), false);
        }

        VodLanguageModel vodLanguageModel = videoContentModel.getVodLanguageByVodUuid(getVodUuid());
        if (vodLanguageModel != null && !UserSession.isVisitorMode()) {
            vodDetailTitleView.setVodLanguageText(vodLanguageModel.getLanguageText());
        }

        helper.getView(R.id.to_summary_detail_view).setOnClickListener(summaryClickListener);
        helper.getView(R.id.to_summary_detail_view_arrow).setOnClickListener(summaryClickListener);
        TextView subInfoView = helper.getView(R.id.sub_info_view);
        // Appends the localized play label directly to the play-count string, with no separator
        // added here.
        subInfoView.setText(videoContentModel.getPlayNumStr() + context.getString(R.string.play));
    }

    // 精彩回复
    private void handleWonderfulReply(BaseHolder helper, VideoPlayDetailInfo info) {
        // Binds the post with the shared option, after refreshing that option's span listener so
        // the current handler is used.
        PostView postView = (PostView) helper.getView(R.id.post_view);
        postView.setPadStyle(true);
        postView.setHideLine(true);
        mOption.setSpanClickListener(handlerSpanClickListener);
        // getAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is not bound to a
        // position at this moment.
        postView.bindItem(helper, info.getPostModel(), helper.getAdapterPosition(), getContentListenerAdapter(), mOption);

        // The last post row gets no bottom divider. Every other row gets a 0.4dp light line.
        if (info.isItemLastPosition()) {
            int bgColor = context.getResources().getColor(R.color.topic_bg);
            postView.updateItemCount(false, DisplayUtils.dpToPx(this.context, 5), bgColor);
        } else {
            postView.updateItemCount(true, DisplayUtils.dpToPx(this.context, 0.4f), Color.parseColor("#F5F6F7"));
        }

        // Only the row with item position 1 gets a 6dp top padding. Every other row is reset to
        // zero because holders are reused and would otherwise keep the 6dp.
        if (info.getItemPosition() == 1) {
            helper.itemView.setPadding(DisplayUtils.dpToPxCompat(context, 0),
                    DisplayUtils.dpToPxCompat(context, 6), DisplayUtils.dpToPxCompat(context, 0), DisplayUtils.dpToPxCompat(context, 0));
        } else {
            helper.itemView.setPadding(DisplayUtils.dpToPxCompat(context, 0),
                    DisplayUtils.dpToPxCompat(context, 0), DisplayUtils.dpToPxCompat(context, 0), DisplayUtils.dpToPxCompat(context, 0));
        }
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Getter and setter for the feed listener used by post rows; it is read at bind time, so set
     * it before rows bind.
     */
    public FeedListenerDispatcher getContentListenerAdapter() {
        return mListener;
    }

    public void setContentListenerAdapter(FeedListenerDispatcher mListener) {
        this.mListener = mListener;
    }

    public void setHandlerSpanClickListener(SearchKeywordFilter handlerSpanClickListener) {
        this.handlerSpanClickListener = handlerSpanClickListener;
    }

    public void setOnEpisodeItemClickListener(BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener;
    }

    /**
     * Called by the shared episodes adapter. If no outer listener is set, nothing happens and the
     * episode is not even time-stamped. Otherwise a non-null episode gets the current time in
     * milliseconds and is forwarded, and a null episode is forwarded unchanged.
     */
    @Override
    public void onEpisodeItemClick(VideoEpisode videoEpisode) {
        if (onEpisodeItemClickListener != null) {
            if (videoEpisode != null) {
                videoEpisode.userClickTime = System.currentTimeMillis();
            }
            onEpisodeItemClickListener.onEpisodeItemClick(videoEpisode);
        }
    }

    /**
     * Returns an empty string when there is no activity, so callers never receive null from here.
     */
    public String getVodUuid() {
        return context == null ? "" : context.getVodUuid();
    }

    public void setOnVideoPlayDetailListener(OnVideoPlayDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the clicks this adapter does not handle itself; the language callback receives
     * the view that was clicked.
     */
    public interface OnVideoPlayDetailListener {
        void onSummaryClick();

        void onAllEpisodesClick();

        void onVodLanguageClick(@NonNull View view, List<VodLanguageModel> vodLanguageList);
    }

    /**
     * Each time an episode row reattaches, the shared episodes adapter is redrawn so the strip
     * reflects any list changes made while it was off screen.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == 3 && videoEpisodesAdapter != null) {
            videoEpisodesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs a vod_click event on drama_detail_page, then opens the related video. The first string
     * joins the related uuid, its data source and the current uuid between fixed "-1" fields. The
     * second carries the index exactly as given, plus the status code and metadata. Unlike a theme
     * click, the current activity is not finished here.
     */
    public void onVideoRelevantItemClick(int index, VideoRelevantModel videoRelevantModel) {
        if (videoRelevantModel == null) {
            return;
        }

        String epData = LogFormatter.joinObjects7(videoRelevantModel.getRelaVodUuid(), "-1", "-1", videoRelevantModel.getRcmdDataSource(),
                getVodUuid(), "-1", "-1");
        String locData = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index), "-1", "-1", ActionCodes.CODE_STATUS_20,
                videoRelevantModel.getMetaData());
        LogManager.logEvent(context, "drama_detail_page", "vod_click", epData, locData);

        // Builds a minimal content model holding only the type and uuid, which is all that is
        // passed to JumpRouter.
        VideoContentModel videoContentModel = new VideoContentModel();
        videoContentModel.setVodType(videoRelevantModel.getVodType());
        videoContentModel.setUuid(videoRelevantModel.getRelaVodUuid());
        JumpRouter.playVideoDefault(context, videoContentModel);
    }

}
