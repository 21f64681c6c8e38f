/*
 * Shows one page of episodes as a grid and can reveal an inner ad area at the end of the list.
 * setEpisodeData refills the list that the adapter already holds and picks 2, 4 or 6 columns once
 * per configuration. It then posts updateInnerAd, which enables the ad area, dragging and nested
 * scrolling only when the ad controller reports this host as attached. When the view is laid out
 * with new bounds while visible, onLayout clears the configuration and feeds the same episodes
 * back, so the column count follows the new width. The ad host methods give the controller the ad
 * container, its size and the ad type.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.adapter.BaseVideoEpisodesAdapter;
import com.veldato.maiduidui.adapter.VideoEpisodesAdapter;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost;
import com.veldato.maiduidui.videoplayer.view.VodScrollEndDragLayout;
import com.veldato.maiduidui.videoplayer.view.VodScrollEndMeasureLayout;
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel;

import java.util.ArrayList;
import java.util.List;

import app.common2.DensityUtils;
import app.util5.DisplayUtils;

public class VideoEpisodeListSubView extends VideoEpisodeListBaseSubView implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener , IEpisodeListInnerAdViewHost{

    public VideoEpisodeListSubView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoEpisodeListSubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoEpisodeListSubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    /**
     * 分6列 间隔 7dp，分4列或2列 间隔 10dp
     */
    public SpaceItemDecoration decorationSpan6,decorationSpan4,decorationSpan2 ;
    public RecyclerView episodeRecyclerView;
    public BaseVideoEpisodesAdapter adapter;
    /**
     * The adapter holds this same list instance, so setEpisodeData clears and refills it instead
     * of replacing it.
     */
    public List<VideoEpisode> episodes;
    public VodScrollEndMeasureLayout measureLayout;
    public VodScrollEndDragLayout dragLayout;
    public ViewGroup adLayout;
    /**
     * Called from every constructor after the base constructor, and inflates the page into this
     * view.
     */
    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.video_detail_episode_all_sub_page, this);
        decorationSpan2 = new SpaceItemDecoration(DensityUtils.dp2px(getContext(),10),2);
        decorationSpan4 = new SpaceItemDecoration(DensityUtils.dp2px(getContext(),10),4);
        decorationSpan6 = new SpaceItemDecoration(DensityUtils.dp2px(getContext(),7),6);
        episodeRecyclerView = findViewById(R.id.episode_sub_recyclerview);
        measureLayout = findViewById(R.id.layout_select_episode_end_view);
        adLayout = findViewById(R.id.end_episode_inner_ad_layout);
        dragLayout = findViewById(R.id.vod_pop_list_end_drag_view);
        // Acts only while expanded: the ad is refreshed when the drag layout reports it visible
        // and detached when the drag layout reports it hidden.
        dragLayout.setDragCallBack(isVisible->{
            if(expanded){
                if(innerAdViewProvider != null) {
                    if (isVisible) {
                        innerAdViewProvider.refresh(this);
                    } else {
                        innerAdViewProvider.detach(this);
                    }
                }
            }

        });
        // Dragging stays off until updateInnerAd finds an attached ad.
        dragLayout.setOpenDrag(false);
        episodeRecyclerView.setNestedScrollingEnabled(false);
        // Uses six columns with 7 dp spacing until data arrives and the real count is chosen.
        GridLayoutManager manager = new GridLayoutManager(getContext(),6);
        episodeRecyclerView.setLayoutManager(manager);
        episodeRecyclerView.addItemDecoration(decorationSpan6);
        episodes = new ArrayList<>();
        adapter = new VideoEpisodesAdapter(episodes) ;
        adapter.setOnEpisodeItemClickListener(this);
        episodeRecyclerView.setAdapter(adapter);
    }
    /**
     * Guards the column choice so that it runs once; onLayout resets it when the bounds change.
     */
    public boolean layoutConfigured = false ;
    @Override
    public void setEpisodeData(List<VideoEpisode> episodeList) {
        // A null list is ignored and the current data stays. An empty list clears the grid but
        // leaves the layout unconfigured.
        if(episodeList == null)return;
        episodes.clear();
        episodes.addAll(episodeList);
        if(!layoutConfigured && episodeList.size() > 0 ) {
            boolean isLangStyle = VideoEpisode.isLongStyle(episodeList);
            // All three decorations are removed first, so exactly one spacing decoration remains
            // whichever count is chosen.
            episodeRecyclerView.removeItemDecoration(this.decorationSpan2);
            episodeRecyclerView.removeItemDecoration(this.decorationSpan4);
            episodeRecyclerView.removeItemDecoration(this.decorationSpan6);
            int spanSize = 6 ;

            // 集号不超过四个字符且宽度足够时分6列，否则分4列；长样式分2列
            int viewWidth = DisplayUtils.dpToPx(getContext(), 60) * spanSize;
            int width = getWidth();
            // getWidth() is 0 before the first layout, so the window width is used instead; this
            // cast needs the context to be an Activity.
            if (width <= 0) {
                width = DisplayUtils.getWindowWidth((Activity) getContext());
            }
            // 剧集是否比较短
            boolean isShort = String.valueOf(episodeList.get(0).getWrapperNumTitle(!isLangStyle)).length() <= 4;
            if (width < viewWidth) {
                // 空间不够
                isShort = false;
            }

            // Long style always gets 2 columns. Otherwise the grid gets 6 columns only when the
            // titles are short and the width is enough, and 4 columns in every other case. For
            // example, a width of 1000 px against the 1080 px needed gives 4 columns even for
            // short titles.
            if(isLangStyle){
                spanSize = 2;
            }else if(isShort){
                spanSize = 6 ;
            }else{
                spanSize = 4 ;
            }
            // The adapter gets the base class's vodType and the column count as its render type.
            adapter.setVodType(super.vodType);
            adapter.setRenderType(spanSize);
            // Each case builds a fresh GridLayoutManager, which replaces the default six-column
            // one from initViews.
            switch (spanSize){
                case 2:
                    episodeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),spanSize));
                    episodeRecyclerView.addItemDecoration(this.decorationSpan2);
                    break;
                case 4:
                    episodeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),spanSize));
                    episodeRecyclerView.addItemDecoration(this.decorationSpan4);
                    break;
                case 6:
                    episodeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),spanSize));
                    episodeRecyclerView.addItemDecoration(this.decorationSpan6);
                    break;
            }
            layoutConfigured = true ;
        }
        // The page style is applied again on every call, whenever the shared data model instance
        // exists.
        AppVideoPlayDataModel appVideoPlayDataModel =  AppVideoPlayDataModel.Companion.getInstance(getContext());
        if (appVideoPlayDataModel != null){
            adapter.setVodPageStyleBean(appVideoPlayDataModel.getVodPageStyle());
        }
        adapter.notifyDataSetChanged();

        // Posted so that the ad decision runs after the new data has been laid out.
        post(this::postUpdateInnerAd);
    }
    private void postUpdateInnerAd(){
        updateInnerAd();
    }
    /**
     * An attached host expands: the drag is reset and enabled, the ad area is shown, nested
     * scrolling is turned on, the ad is attached and a log is requested. Otherwise all of these
     * are turned off and expanded is cleared.
     */
    public final void updateInnerAd(){
        if(innerAdViewProvider != null && innerAdViewProvider.isAttached(this)){
            expanded = true ;
            dragLayout.reset();
            dragLayout.setOpenDrag(true);
            adLayout.setVisibility(View.VISIBLE);
            episodeRecyclerView.setNestedScrollingEnabled(true);
            innerAdViewProvider.attach(this);
            dragLayout.wantToShowLog();
        }else{
            dragLayout.setOpenDrag(false);
            adLayout.setVisibility(View.GONE);
            episodeRecyclerView.setNestedScrollingEnabled(false);
            expanded = false ;
        }
    }
    /**
     * A click gets the current time stamped only when a listener is set and the episode is not
     * null; a null episode is still forwarded.
     */
    @Override
    public void onEpisodeItemClick(VideoEpisode episode) {
        if(mItemClickListener != null){
            if(episode != null){
                episode.userClickTime = System.currentTimeMillis() ;
            }
            mItemClickListener.onEpisodeItemClick(episode);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed && episodes != null && episodes.size() > 0){
            if(getVisibility() == View.VISIBLE){
                layoutConfigured = false ;
                // A copy is passed because setEpisodeData clears episodes before it adds the new
                // items; passing episodes itself would leave the grid empty.
                List<VideoEpisode> copy = new ArrayList<>();
                copy.addAll(episodes);
                setEpisodeData(copy);
            }
        }
    }

    @Override
    public void refreshEpisodes() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToPlayingEpisode() {
        // The first playing episode wins.
        int playingIndex = -1 ;
        for(int index = 0 ; index < episodes.size();index++){
            if(episodes.get(index).isPlaying()){
                playingIndex = index ;
                break;
            }
        }
        // -1 means no episode is playing.
        if(playingIndex >= 0 ){
            episodeRecyclerView.scrollToPosition(playingIndex);
        }
    }

    @Override
    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        // Lets several pages share one pool of item views; the step is skipped if the RecyclerView
        // is not set.
        super.setRecycledViewPool(pool);
        if(episodeRecyclerView != null){
            episodeRecyclerView.setRecycledViewPool(pool);
        }
    }

    @Override
    public int getHostWidth() {
        // Measured width, which is 0 before the first measure pass.
        return this.getMeasuredWidth();
    }

    @Override
    public int getHostHeight() {
        // Returns the MATCH_PARENT constant, not a height in pixels.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @NonNull
    @Override
    public ViewGroup getAdLayout() {
        return adLayout;
    }

    @Override
    public void setAdVisible(boolean show) {
        // The measure layout is wrapped again after the ad area changes visibility.
        adLayout.setVisibility(show ?View.VISIBLE:View.GONE);
        measureLayout.wrapContentSize();
    }

    @NonNull
    @Override
    public EpisodeListAdType getAdType() {
        // Always reports the dialog list ad type.
        return EpisodeListAdType.APP_DIALOG_LIST ;
    }
}
