/*
 * Adapter for a feed list whose rows are MultiItem wrappers: each item's type picks the row layout
 * through getItemViewType and getLayoutRes, and convert then binds video, article or publish-time
 * rows by that same type. Video rows show cover, title and source, and a tap resolves the row from
 * the view's tag, notifies the optional callback, logs the click when the view has no source tag,
 * and opens the player. The adapter also owns one lazily created player view shared by all rows.
 * onPause, onResume, release and removeVideoParent act on that one view, and currentPlayPosition
 * records which row is playing.
 */
package com.veldato.maiduidui.adapter;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.http.model.DynamicContentModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.view.article.ArticleView;

import app.common.JumpRouter;
import app.common.Logger;

import java.util.List;

import app.common2.DensityUtils;
import app.common2.ScreenUtil;

import app.navigation.MddRouter;

import app.callback2.VideoPlayerListenerAdapter;
import app.callback2.NoOpPlayerUiListener;

import ad.reward.FeedListenerDispatcher;

import option.PostOption;

import app.banner2.FeedCardBinder;

/**
 * Each element of the inherited data list is a MultiItem whose type is used both as the view type
 * and as the switch in convert.
 */
public class NewHotRankingAdapter extends com.veldato.maiduidui.common.adapter.BaseAdapter<NewHotRankingAdapter.MultiItem<DynamicContentModel>> {
    private PostOption mOption;
    private FeedListenerDispatcher mContentListenerAdapter;
    private String TAG ="HotRankingAdapter";

    private RelativeLayout currentPlayView; // 当前正在播放视频的itemView
    /**
     * -1 means no row is playing; removeVideoParent resets it to -1 and callers can set it through
     * setCurrentPlayPosition.
     */
    private int currentPlayPosition=-1;
    /**
     * These type values must match MultiItem.type; any value getLayoutRes does not map yields
     * layout 0.
     */
    public static final int TYPE_ITEM = 1;
    public static final int ITEM_TOP_TIME = 300;
    public static final int ITEM_EMPTY_SPACE = 400;
    public static final int TYPE_LOADING = 10;
    public static final int TYPE_NO_MORE_DATA=11;
    /**
     * Read once in the constructor and used only to size video rows in onCreateViewHolder.
     */
    private int screenWidth;
    private int screenHeight;
    private Context context;

    /**
     * Single player instance reused across rows; null until getVideoView first runs and again
     * after release.
     */
    private MddVideoView mddVideoView;

    public NewHotRankingAdapter(Context context, List<MultiItem<DynamicContentModel>> datas) {
        super(datas);
        this.context = context;
        // Supplies the article option handed to ArticleView and the option passed to
        // FeedCardBinder on every bind.
        mOption = new PostOption(context);
        screenWidth = ScreenUtil.getWidth(context);
        screenHeight = ScreenUtil.getHeight(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to 0, which getLayoutRes also maps to 0.
        if (position >= 0 && position < data.size()) {
            return data.get(position).type;
        }
        return 0;
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Checks run top to bottom and the first match wins, so the loading and end types are
        // resolved before the article-type test is consulted.
        if (viewType == TYPE_LOADING) {
            return R.layout.item_load_more_data;
        }
        if (viewType == TYPE_NO_MORE_DATA) {
            return R.layout.item_no_more_data;
        }
        if (ItemTypeUtils.isArticleType(viewType)) {
            return R.layout.item_article_common;
        }
        if (viewType == TYPE_ITEM) {
            return R.layout.item_new_recommend_article_one;
        }
        if (viewType == ITEM_TOP_TIME) {
            return R.layout.item_top_publish_time;
        }
        if (viewType == ITEM_EMPTY_SPACE) {
            return R.layout.item_empty_space;
        }
        return 0;
    }

    /**
     * onVideoClick runs from itemClick and onArticleClick from clickArticle, each before logging
     * and navigation.
     */
    public interface HotRankingCallBack{
        public void onVideoClick(VideoContentModel data);
        public void onArticleClick(ArticleModel articleModel);
    }

    private HotRankingCallBack mHotRankingCallBack;

    /**
     * May stay null; both click handlers check before calling it.
     */
    public void setHotRankingCallBack(HotRankingCallBack hotRankingCallBack) {
        this.mHotRankingCallBack = hotRankingCallBack;
    }

    @Override
    public void convert(BaseHolder holder, MultiItem<DynamicContentModel> item) {
        // The type is read from item.type, the same value that chose this row's layout. The
        // literal 1 is TYPE_ITEM. Spacer, loading and end rows bind nothing here.
        if (1 == item.type) {
            showItemData(holder, item);
        } else if (ItemTypeUtils.isArticleType(item.type)) {
            // Gets the current adapter position and whatever listener setContentListenerAdapter
            // stored, which is null if it was never set.
            ArticleView articleView = holder.getView(R.id.article_view);
            articleView.bindWithListener(mOption.getArticleOption(),mContentListenerAdapter, item.data.getArticleInfo(), holder.getAdapterPosition());
        } else if (ITEM_TOP_TIME==item.type) {
            showTopPublishTime(holder, item);
        }
    }

    private void showItemData(BaseHolder holder, MultiItem<DynamicContentModel> item) {
        // Rows without data or video info are cleared and have no click target.
        if (item.data == null || item.data.getVodInfo() == null) {
            clearItemData(holder);
            return;
        }
        if (item.data.getVodInfo() == null) {
            return;
        }
        if (item.data.getVodInfo() == null) {
            return;
        }
        VideoContentModel vodInfo = item.data.getVodInfo();
        if (vodInfo == null){
            return;
        }

        // The card binder runs first, so the play icon, title, source and cover set below are the
        // values left on the row.
        FeedCardBinder.bindFlowHolder(holder, vodInfo,mOption,mContentListenerAdapter);

        ImageView iconPlayView = holder.getView(R.id.icon_to_play);
        iconPlayView.setVisibility(View.VISIBLE);

        ListGifImageView imageView = holder.getView(R.id.img);
        TextView textTitle = holder.getView(R.id.text_title);
        TextView serviceName = holder.getView(R.id.text_source);
        textTitle.setText(vodInfo.getName());
        serviceName.setText(vodInfo.getServiceName());
        imageView.loadImage(vodInfo.getCoverImage());
        //点击跳转详情页
        holder.itemView.setTag(R.id.tag_first, item);
        holder.itemView.setOnClickListener(itemClick);
    }

    /**
     * Needed because holders are recycled: without it a row lacking video info would keep the
     * previous row's title, cover and click target.
     */
    private void clearItemData(BaseHolder holder) {
        TextView textTitle = holder.getView(R.id.text_title);
        TextView serviceName = holder.getView(R.id.text_source);
        ImageView imageView = holder.getView(R.id.img);
        textTitle.setText(null);
        serviceName.setText(null);
        imageView.setImageDrawable(null);
        holder.itemView.setTag(R.id.tag_first, null);
        holder.itemView.setOnClickListener(null);
    }


    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = super.onCreateViewHolder(parent, viewType);
        // The shorter screen side is used so the height is the same in either orientation.
        // Example: 1080x2340 px with dip2px(26) returning 78 gives wRadius 1002 and height
        // 1002*9/16 = 563 after integer division.
        int min = screenHeight > screenWidth ? screenWidth : screenHeight;
        int wRadius =min-DensityUtils.dip2px(context,26);
        // Only video rows get the 16:9 content height; other types keep their layout sizes.
        if (viewType == TYPE_ITEM) {
            View groupContent = holder.getView(R.id.group_content);
            ViewGroup.LayoutParams layoutParams = groupContent.getLayoutParams();
            layoutParams.height=wRadius*9/16;
            groupContent.setLayoutParams(layoutParams);
        }
        return holder;
    }

    /**
     * 跳转到文章详情页
     *
     * @param view
     * @param model
     * @param postion
     */
    private void toDetailActivity(View view, ArticleModel model, int postion) {
        if (view.getTag(R.id.tag_source) == null) { // 日志，来自列表
            // The position is 0-based, so the logged sequence adds one and the first row logs as
            // 1; the source type is read from the same row in data.
            String contentMeta = LogFormatter.joinObjects6(model.getUuid(), "-1", "-1", String.valueOf(data.get(postion).data.getSourceType()), "-1", "-1");
            String posMeta = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(postion + 1), "-1", "-1", ActionCodes.codeFor(model.getShowModeEnum(), model.getRedirectType()), "-1");
            LogManager.addDefaultActionLog(context, "module_detail_page", "article_click", contentMeta, posMeta);
        }
        JumpRouter.openArticleDefault(context, model);
    }


    /**
     * Expects tag_second to hold the Integer position whenever tag_first holds an ArticleModel;
     * with no tag_first only the click is tracked.
     */
    private View.OnClickListener clickArticle = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                // Every exit of this instrumented onClick reports the click, including the early
                // return.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ArticleModel model = (ArticleModel) v.getTag(R.id.tag_first);
            int position = (Integer) v.getTag(R.id.tag_second);
            if (mHotRankingCallBack != null) {
                mHotRankingCallBack.onArticleClick(model);
            }
            toDetailActivity(v, model, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag holds the bound row, set by showItemData. Its position is looked up at click
            // time, so it matches the list as it is now.
            int position = data.indexOf(v.getTag(R.id.tag_first));
            // indexOf gives -1 when the tag is null or its row is no longer in data, so model
            // stays null and the handler only tracks the click.
            VideoContentModel model = position < 0 ? null : data.get(position).data.getVodInfo();
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mHotRankingCallBack !=null){
                mHotRankingCallBack.onVideoClick(model);
            }
            Object tag = v.getTag(R.id.tag_source);
            // Logging runs only when the view carries no source tag; navigation below happens
            // either way.
            if (tag == null) {
                String a = LogFormatter.joinObjects7(model.getUuid(), "-1", "-1", data.get(position).data.getSourceType() + "",
                        "-1", "-1", "-1");
                // 1-based sequence shared by both log entries, e.g. the third row logs seq 3.
                int seq = position + 1;
                String b = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(seq), "-1",
                        "-1", ActionCodes.CODE_STATUS_20, "-1");
                LogManager.addDefaultActionLog(context, "module_detail_page",
                        "vod_click", a, b);

                RouteLogInfo vodInfo = MddRouter.buildLogInfo(model.getMddUrl(), null, null);
                LogManager.addBaseLog("module_detail_page", "click", LogVodShowClickLabelData.createDef(context, model.getUuid(), vodInfo)
                        .setContextSourceId(String.valueOf(data.get(position).data.getSourceType()))
                        , LogFormatter.createLogValue(context).setSeq(seq).setStyle(ActionCodes.CODE_STATUS_20), LogFormatter.createLogDetail(context));
            }
            // Opens the player for the resolved model after the callback and any logging.
            JumpRouter.playVideoDefault(context, model);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 显示发布的时间
     *
     * @param holder
     * @param item
     */
    private void showTopPublishTime(BaseHolder holder, MultiItem<DynamicContentModel> item) {
        // Header rows must carry data; the one-argument MultiItem constructor leaves data null.
        holder.setText(R.id.tv_title_time, item.data.getTitle());
    }


    /**
     * type is one of the adapter's view type values; the one-argument constructor suits rows such
     * as loading, end and spacer that convert does not bind.
     */
    public static final class MultiItem<T> {
        /**
         * 数据类型
         */
        public int type;
        /**
         * 数据实体类
         */
        public T data;

        public MultiItem(int type, T data) {
            this.type = type;
            this.data = data;
        }


        public MultiItem(int type) {
            this.type = type;
        }
    }

    /**
     * Configuration and both listeners are applied only on first creation; the episode is applied
     * on every call with a non-null episode, and a null episode returns the existing view
     * unchanged. The -1 layout values are MATCH_PARENT on both axes.
     */
    public MddVideoView getVideoView(Context context, VideoEpisode episode) {
        if (mddVideoView == null) {
            mddVideoView = new MddVideoView(context);
            mddVideoView.setBackgroundColor(Color.BLACK);
            mddVideoView.setControllerSubtitle(false);
            mddVideoView.setControllerBrightness(true);
            mddVideoView.setShowFullScreenButton(false);
            mddVideoView.setVoiceStatus(false);
            mddVideoView.setGestureEnabled(false);
            mddVideoView.setOnVideoControlListener(onVideoControlListener);
            mddVideoView.setGlobaPlayerCallback(simplePlayerCallback);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            mddVideoView.setLayoutParams(layoutParams);
        }
        if (episode != null) {
            mddVideoView.setCurrentEpisode(episode);
        }
        return mddVideoView;
    }

    /**
     * Does nothing when no player has been created yet.
     */
    public void onPause() {
        if (mddVideoView != null) {
            Logger.e(TAG, "onPause end");
            mddVideoView.pausePlayer();
        }
    }

    public void onResume() {
        if (mddVideoView != null) {
            mddVideoView.resumePlayback();
        }
    }

    /**
     * getVideoView with a null episode just returns the existing view here; clearing the field
     * makes the next getVideoView build a fresh player.
     */
    public void release() {
        if (mddVideoView != null) {
            getVideoView(context, null).release();
            mddVideoView = null;
        }
    }

    /**
     * Stops playback and detaches the shared player from the row view recorded as playing, then
     * marks no row as playing.
     */
    public void removeVideoParent() {
        if (currentPlayView == null) {
            return;
        }
        mddVideoView.stopPlayback();
        currentPlayView.removeView(mddVideoView);
        currentPlayPosition =-1;
    }


    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    /**
     * Only forwards progress updates to the base implementation.
     */
    public VideoPlayerListenerAdapter simplePlayerCallback = new VideoPlayerListenerAdapter() {
        @Override
        public void onProgressUpdate(int width, int height, int degree) {
            super.onProgressUpdate(width, height, degree);
        }
    };

    //控制listener
    public NoOpPlayerUiListener onVideoControlListener = new NoOpPlayerUiListener() {
        @Override
        public void onMuteChanged(boolean isMute) {
            super.onMuteChanged(isMute);
            mddVideoView.setVoiceStatus(isMute);
        }

        @Override
        public void onRetry(int reason) {
            // Only reason 6 triggers a replay; every other retry reason is ignored.
            if (reason == 6) {
                mddVideoView.replayPlayer();
            }
        }
    };

    /**
     * Set before rows bind: the stored listener is read on each bind by ArticleView and
     * FeedCardBinder, and rows bound earlier keep the previous value.
     */
    public void setContentListenerAdapter(FeedListenerDispatcher mContentListenerAdapter) {
        this.mContentListenerAdapter = mContentListenerAdapter;
    }

    public void setCurrentPlayPosition(int pos){
        this.currentPlayPosition=pos;
    }

    public FeedListenerDispatcher getContentListenerAdapter() {
        return mContentListenerAdapter;
    }
}
