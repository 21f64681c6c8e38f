/*
 * Fills a vertical list whose first row is a summary header and whose other rows are a video's
 * episodes, one row per entry of the episode list. The header shows the title, name:value summary
 * lines, an introduction and a horizontal cast list. The owner feeds the header through
 * updateSummaryView and updateStarListView, and each of these rebinds the whole list. Episode rows
 * mark the one now playing from the data given to setVodData, and they forward taps to the episode
 * listener. renderStyle applies colours from the page style bean after the content of each row is
 * bound.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.adapter.viewholder.VideoSummaryDetailHeaderViewHolder;
import com.veldato.maiduidui.adapter.viewholder.VideoSummaryDetailItemViewHolder;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VideoSummaryItem;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import app.common.toast.ToastUtils;

public class VideoSummaryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements VideoStarAdapter.OnVideoStarListener {
    /**
     * View type for position 0. It differs from the 0 that the base getItemViewType returns for
     * every other row, which is how onCreateViewHolder tells the two layouts apart.
     */
    private final int HEADER_VIEW = 10;
    private Context context;
    private List<VideoEpisode> videoEpisodes;
    /**
     * Supplies the playing episode number and the tab type used for highlighting. setVodData only
     * stores it, so the highlight changes on the next bind.
     */
    private VodDetailData vodData;
    /**
     * Null until updateSummaryView runs. While it is null, the header's summary text is left as it
     * was.
     */
    private List<VideoSummaryItem> videoSummaryItems;
    private String vodName, introduction;
    /**
     * Starts empty and is refilled in place by updateStarListView, so the header reads this same
     * list instance.
     */
    private List<VideoStarModel> starModelList = new ArrayList<>();
    private BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener;
    private VodPageStyleBean vodPageStyle;

    public VideoSummaryDetailAdapter(Context context, List<VideoEpisode> videoEpisodes) {
        this.context = context;
        this.videoEpisodes = videoEpisodes;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (videoEpisodes != null) {
            return videoEpisodes.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the episode branch sets this. renderStyle reads it to choose the playing label's
        // colour.
        boolean isSelectEpisode = false;
        if (holder instanceof VideoSummaryDetailHeaderViewHolder) {
            VideoSummaryDetailHeaderViewHolder headerViewHolder = (VideoSummaryDetailHeaderViewHolder) holder;
            headerViewHolder.episodeNameView.setText(vodName);

            if (videoSummaryItems != null) {
                // Joins the entries as name:value lines with no trailing newline, so entries A=1
                // and B=2 give "A:1", a newline, then "B:2".
                StringBuilder builder = new StringBuilder();
                int size = videoSummaryItems.size();
                for (int i = 0; i < size; i++) {
                    VideoSummaryItem summaryItem = videoSummaryItems.get(i);
                    builder.append(summaryItem.getName() + ":" + summaryItem.getValue());

                    if (i < videoSummaryItems.size() - 1) {
                        builder.append("\n");
                    }
                }
                headerViewHolder.summaryView.setText(builder.toString());
            }

            // TextUtils.isEmpty treats null and an empty string alike, so a missing introduction
            // hides both its title and its text.
            if (TextUtils.isEmpty(introduction)) {
                headerViewHolder.introTitleView.setVisibility(View.GONE);
                headerViewHolder.introView.setVisibility(View.GONE);
            } else {
                headerViewHolder.introTitleView.setVisibility(View.VISIBLE);
                headerViewHolder.introView.setVisibility(View.VISIBLE);

                headerViewHolder.introView.setText(introduction);
            }

            if (starModelList != null && starModelList.size() > 0) {
                headerViewHolder.starsTitleView.setVisibility(View.VISIBLE);
                headerViewHolder.starRecyclerView.setVisibility(View.VISIBLE);

                // A fresh star adapter is built on every header bind. It carries the current page
                // style and routes star taps back to onVideoStarItemClick.
                VideoStarAdapter starAdapter = new VideoStarAdapter(context, starModelList);
                starAdapter.configVodPageStyle(vodPageStyle);
                starAdapter.setOnVideoStarListener(this);
                headerViewHolder.starRecyclerView.setAdapter(starAdapter);

            } else {
                headerViewHolder.starsTitleView.setVisibility(View.GONE);
                headerViewHolder.starRecyclerView.setVisibility(View.GONE);
            }

        } else if (holder instanceof VideoSummaryDetailItemViewHolder) {
            VideoSummaryDetailItemViewHolder itemViewHolder = (VideoSummaryDetailItemViewHolder) holder;
            // Rows after the header are shifted by one, so row 1 shows episode index 0.
            VideoEpisode videoEpisode = videoEpisodes.get(position - 1);

            // A null entry returns before any binding or styling, leaving the holder's views as
            // they were.
            if (null == videoEpisode) {
                return;
            }

            // An episode counts as playing only when VOD data is set, its playing number equals
            // this episode's number, and the active tab is the episode or third-source tab. On any
            // other tab, no row is highlighted.
            isSelectEpisode = vodData != null && vodData.getPlayingEpisodeNum() == videoEpisode.getNum() &&
                    (vodData.getTabType() == VodDetailData.MultiTabType.EPISODE || vodData.getTabType() == VodDetailData.MultiTabType.THIRD_SOURCE);

            if (isSelectEpisode) {
                itemViewHolder.ivPlay.setVisibility(View.GONE);
                itemViewHolder.playingView.setText(R.string.vod_now_playing);
                itemViewHolder.playingView.setSelected(true);
            } else {
                itemViewHolder.ivPlay.setVisibility(View.VISIBLE);
                itemViewHolder.playingView.setText(R.string.play);
                itemViewHolder.playingView.setSelected(false);
            }

            itemViewHolder.nameView.setText(videoEpisode.getName());


            if (TextUtils.isEmpty(videoEpisode.getIntroduction())) {
                itemViewHolder.introView.setVisibility(View.GONE);
            } else {
                itemViewHolder.introView.setVisibility(View.VISIBLE);
                itemViewHolder.introView.setText(videoEpisode.getIntroduction());
            }

            // The listener field is read at click time, so a listener set after binding still gets
            // taps. The click time is stamped on the episode just before it is handed over, and
            // only when a listener exists.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (onEpisodeItemClickListener != null) {
                        if (videoEpisode != null) {
                            videoEpisode.userClickTime = System.currentTimeMillis();
                        }
                        onEpisodeItemClickListener.onEpisodeItemClick(videoEpisode);
                    }
                    // Analytics click tracking runs whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Styling runs after the content so that the selection computed above decides the playing
        // label's colour.
        renderStyle(holder, isSelectEpisode);
    }

    /**
     * Titles use factor 1.0 and secondary text 0.6, each paired with a default colour resource.
     * The divider uses the background variant with 0.1.
     */
    private void renderStyle(@NonNull RecyclerView.ViewHolder holder, boolean isSelect) {
        if (holder instanceof VideoSummaryDetailHeaderViewHolder) {
            VideoSummaryDetailHeaderViewHolder headerViewHolder = (VideoSummaryDetailHeaderViewHolder) holder;

            VodPageStyleBean.updateConfigTitleColor(vodPageStyle, headerViewHolder.episodeNameView, 1.0f, R.color.def_t1_text_color);
            VodPageStyleBean.updateConfigTitleColor(vodPageStyle, headerViewHolder.summaryView, 0.6f, R.color.def_t3_text_color);
            VodPageStyleBean.updateConfigTitleColor(vodPageStyle, headerViewHolder.starsTitleView, 1.0f, R.color.def_t1_text_color);
            VodPageStyleBean.updateConfigTitleColor(vodPageStyle, headerViewHolder.introTitleView, 1.0f, R.color.def_t1_text_color);
            VodPageStyleBean.updateConfigTitleColor(vodPageStyle, headerViewHolder.introView, 0.6f, R.color.def_t3_text_color);

            VodPageStyleBean.updateConfigBgColor(vodPageStyle, headerViewHolder.summaryDivider, 0.1f, R.color.biz_def_dialog_line);
        } else if (holder instanceof VideoSummaryDetailItemViewHolder) {
            VideoSummaryDetailItemViewHolder itemViewHolder = (VideoSummaryDetailItemViewHolder) holder;

            // The playing label switches between the selected and default episode colours
            // according to isSelect.
            VodPageStyleBean.updateConfigTitleColor(vodPageStyle, itemViewHolder.playingView, 1.0f,
                    isSelect ? R.color.biz_vod_detail_vod_summary_episodes_select_color : R.color.biz_vod_detail_vod_summary_episodes_def_color);

            VodPageStyleBean.updateConfigTitleColor(vodPageStyle, itemViewHolder.nameView, 1.0f, R.color.def_t1_text_color);
            VodPageStyleBean.updateConfigTintColor(vodPageStyle, itemViewHolder.ivPlay, 1.0f);
            VodPageStyleBean.updateConfigTitleColor(vodPageStyle, itemViewHolder.introView, 0.6f, R.color.def_t3_text_color);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // HEADER_VIEW gets the header layout, and every other type gets the episode layout.
        if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_summary_detail_header, parent, false);
            return new VideoSummaryDetailHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_summary_detail_item, parent, false);
        return new VideoSummaryDetailItemViewHolder(view);
    }

    @Override
    public void onVideoStarItemClick(VideoStarModel starModel) {
        // Youth-mode sessions get the visitor message and no navigation.
        if (UserSession.isYouthModeLoggedIn()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }

        // A star with a service uuid opens its people home page. A star without one gets a fixed
        // toast instead.
        if (!TextUtils.isEmpty(starModel.getServiceUuid())) {
            PeopleHomeActivity.startIntent(context, starModel.getServiceUuid());
        } else {
            ToastUtils.showShortMessage(context, "该明星暂没有埋堆圈，敬请期待");
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // A holder is re-skinned when it comes on screen, but only if a skin page is found for its
        // view and that page's skin version is above 0.
        SkinPage skinPage = SkinPage.Companion.fromView(holder.itemView);

        if (skinPage != null && skinPage.currentSkinVersion() > 0) {
            skinPage.refreshSkin(holder.itemView);
        }
    }

    public void updateStarListView(List<VideoStarModel> list) {
        // A null list is ignored and keeps the current stars. An empty list clears them and hides
        // the cast section on the next header bind.
        if (list == null) {
            return;
        }

        starModelList.clear();
        starModelList.addAll(list);
        // A full refresh rebinds the header, which builds a new star adapter over the updated
        // list.
        notifyDataSetChanged();
    }

    public void updateSummaryView(VideoContentModel videoContentModel) {
        // videoContentModel must be non-null. A null summary list from it leaves the header's
        // summary text unchanged when the header is rebound.
        this.videoSummaryItems = videoContentModel.getVodInfoBeanList();
        this.introduction = videoContentModel.getIntroduction();
        this.vodName = videoContentModel.getName();

        notifyDataSetChanged();
    }

    /**
     * Only stored here; it is read when a row is clicked.
     */
    public void setOnEpisodeItemClickListener(BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener;
    }

    public void setVodData(VodDetailData vodData) {
        this.vodData = vodData;
    }

    /**
     * Only stored here; existing rows pick it up when they are next bound.
     */
    public void configVodStyleBean(VodPageStyleBean vodPageStyleBean) {
        this.vodPageStyle = vodPageStyleBean;
    }
}
