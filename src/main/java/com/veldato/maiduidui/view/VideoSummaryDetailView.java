/*
 * A sliding panel that lists a video's episodes, along with star and summary sections drawn by its
 * adapter. Episode pages come from an activity-scoped VideoPlayViewModel. requestEpisodePage sends
 * a request, and episodePageObserver merges each result into the episodes list the adapter reads.
 * show() stores the video id, loads the first page if nothing is loaded yet, slides the panel in
 * and applies the configured page style. Pulling up loads the next page, and a tapped episode is
 * time-stamped and passed to an outside listener.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.adapter.VideoSummaryDetailAdapter;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.params.GetVodEpisodePageListParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import java.util.ArrayList;
import java.util.List;

import app.network.Resource;

public class VideoSummaryDetailView extends FrameLayout implements View.OnClickListener,
        Animation.AnimationListener, BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener,
        PullToRefreshBase.OnRefreshListener {

    public VideoPlayViewModel viewModel;
    public RecyclerView recyclerView;
    public VideoSummaryDetailAdapter summaryAdapter;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;

    public BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener episodeClickListener;
    public String vodUuid;
    public VodDetailData vodDetail;
    /**
     * This list is owned here and handed to the adapter, so it is only changed in place and then
     * notifyDataSetChanged is called.
     */
    public List<VideoEpisode> episodes = new ArrayList<>();
    public PullToRefreshRecyclerView refreshRecyclerView;
    public View dividerTop;
    public TextView videoNameView;
    public View tabTitleIndexView;
    public ImageView closeView;
    /**
     * Row offset for the next page request. After each successful load it equals the number of
     * episodes held.
     */
    public int startRow = 0;
    public int pageSize = 20;

    public VideoSummaryDetailView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoSummaryDetailView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoSummaryDetailView(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // The two-argument inflate attaches the layout to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.video_detail_summary_all, this);
        slideInAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_from_bottom_short_time);
        slideInAnimation.setAnimationListener(this);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_out_to_bottom_short_time);
        slideOutAnimation.setAnimationListener(this);
        videoNameView = (TextView) findViewById(R.id.video_name_view);
        tabTitleIndexView = findViewById(R.id.view_tab_title_index);
        dividerTop = findViewById(R.id.divider_top);
        closeView = (ImageView) findViewById(R.id.summary_all_close_view);
        closeView.setOnClickListener(this);
        refreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.summary_all_recyclerview);
        // Only pull-up is enabled, so refreshing always means loading the next page.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        summaryAdapter = new VideoSummaryDetailAdapter(getContext(), episodes);
        summaryAdapter.setOnEpisodeItemClickListener(this);
        recyclerView.setAdapter(summaryAdapter);
        // The context must be a FragmentActivity, or this cast throws. The ViewModel and the
        // observer are scoped to that activity's lifecycle.
        viewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(VideoPlayViewModel.class);
        viewModel.getVodEpisodePageResults().observe((FragmentActivity) getContext(), episodePageObserver);

    }

    /**
     * Visibility is not changed here; the panel only becomes GONE when the slide-out ends in
     * onAnimationEnd.
     */
    public void hide() {
        if (getVisibility() == VISIBLE) {
            startAnimation(slideOutAnimation);
        }
    }

    /**
     * loadMore=false restarts from row 0. With loadMore=true, after two full pages startRow is 40,
     * so rows 40 to 59 are requested. The result arrives later in episodePageObserver.
     */
    public final void requestEpisodePage(boolean loadMore) {
        if (!loadMore) {
            startRow = 0;
        }
        GetVodEpisodePageListParam param = new GetVodEpisodePageListParam();
        param.setVodUuid(vodUuid);
        param.setHasIntroduction(1);
        param.setStartRow(startRow);
        param.setRows(pageSize);
        param.setTransformHKText(AppInfoModel.isHKArea(getContext()));
        viewModel.getVodEpisodePageList(param);
    }

    public void refreshAdapter() {
        if (summaryAdapter != null) {
            summaryAdapter.notifyDataSetChanged();
        }
    }

    public void show(String vodUuid) {
        this.vodUuid = vodUuid;
        // Episodes are only requested when an id is given and no episodes are loaded yet; a panel
        // that already has episodes just reopens.
        boolean requestData = (!TextUtils.isEmpty(vodUuid) && episodes.size() <= 0);
        if (requestData) {
            requestEpisodePage(false);
        }
        if (getVisibility() != VISIBLE || getAnimation() == slideOutAnimation) {
            // Made visible before the slide-in starts so the animation has something to draw.
            // A running slide-out is replaced by the slide-in so it cannot end by hiding the panel.
            this.setVisibility(VISIBLE);
            startAnimation(slideInAnimation);
        }
        applyPageStyle();
    }

    /**
     * Any status other than ERROR and SUCCESS is ignored. listResource is read without a null
     * check.
     */
    public Observer<Resource<List<VideoEpisode>>> episodePageObserver = new Observer<Resource<List<VideoEpisode>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VideoEpisode>> listResource) {
            if (listResource.status == Status.ERROR) {
                // 处理错误情况
                refreshRecyclerView.onRefreshComplete();
                // If the first page failed, pull-up stays enabled so the user can retry.
                if(startRow == 0) {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }

            } else if (listResource.status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                List<VideoEpisode> data = listResource.data;
                if (data == null) {
                    return;
                }
                // A full page means more rows may exist. With pageSize 20, a result of 20 rows
                // keeps pull-up on, while 7 rows turns it off.
                if (data.size() >= pageSize) {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                // startRow is below pageSize only after a reset or a short first page, so the list
                // is cleared before adding. Trace: startRow 0 clears and adds 20, setting startRow
                // to 20; the next page finds 20, appends, and sets startRow to 40.
                if(startRow < pageSize){
                    episodes.clear();
                }
                episodes.addAll(data);
                startRow = episodes.size();
                summaryAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * If no style model exists, nothing is styled and the adapter keeps its previous style bean.
     */
    public final void applyPageStyle() {
        AppVideoPlayDataModel playDataModel = AppVideoPlayDataModel.Companion.getInstance(getContext());
        if(playDataModel == null) {
            return;
        }
        VodPageStyleBean vodPageStyleBean = playDataModel.getVodPageStyle();

        // 面板背景
        VodPageStyleBean.updateConfigBaseBgColor(vodPageStyleBean,this,R.color.def_page_bg);
        // 顶部标题文字颜色
        VodPageStyleBean.updateConfigTitleColor(vodPageStyleBean,videoNameView,1.0f,R.color.def_t1_text_color);
        // 顶部标签颜色
        VodPageStyleBean.updateConfigTintBgColor(vodPageStyleBean,tabTitleIndexView,1.0f);
        // 关闭按钮着色
        VodPageStyleBean.updateConfigTintColor(vodPageStyleBean,closeView,1.0f);
        // 分割线颜色，透明度 0.2
        VodPageStyleBean.updateConfigBgColor(vodPageStyleBean,dividerTop,0.2f,R.color.biz_def_dialog_line);
        // 将该页面的配置数据传给 Adapter
        summaryAdapter.configVodStyleBean(vodPageStyleBean);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Sets the final visibility when a slide finishes. The slide-out only hides the panel here, at
     * its end.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == slideOutAnimation) {
            this.setVisibility(GONE);
        } else if (animation == slideInAnimation) {
            this.setVisibility(VISIBLE);
        }
        // Without this, getAnimation() would still return the finished slide-out, and show() would
        // treat it as running.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close button hides the panel; every click is still passed to the tracking
        // helper.
        if (v.getId() == R.id.summary_all_close_view) {
            hide();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With no listener set, the click is dropped and the episode is not stamped. A null episode is
     * forwarded without a timestamp.
     */
    @Override
    public void onEpisodeItemClick(VideoEpisode episode) {
        if (episodeClickListener != null) {
            if (episode != null) {
                episode.userClickTime = System.currentTimeMillis();
            }
            episodeClickListener.onEpisodeItemClick(episode);
        }
    }

    public void setVodData(VodDetailData vodDetail) {
        this.vodDetail = vodDetail;
        if (summaryAdapter != null) {
            summaryAdapter.setVodData(vodDetail);
        }
    }

    public void setOnEpisodeItemClickListener(BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener l) {
        episodeClickListener = l;
    }

    /**
     * Returns true for the whole slide-out too, because GONE is only set when that animation ends.
     */
    public boolean isPanelVisible() {
        return getVisibility() == VISIBLE;
    }


    public void updateStarList(List<VideoStarModel> starList){
        summaryAdapter.updateStarListView(starList);
    }


    public void updateSummary(VideoContentModel videoContentModel){
        summaryAdapter.updateSummaryView(videoContentModel);
    }



    /**
     * Empty because the mode never allows pulling from the start.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Pulling up continues from startRow, the number of episodes already loaded.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        requestEpisodePage(true);
    }
}
