/*
 * Feeds the bottom detail list of the pad video play page. Loaded content, episodes, related
 * dramas, relevant videos and hot posts are written into the shared VideoPlayDataWrapper, and
 * redraws go through a main-looper handler that keeps them about 500 ms apart. onCreate() must
 * come before setupListeners() and requestWonderfulReply(), because it creates the post and member
 * view models they use. The like state lives in vodLiked and likeSum and is copied into the
 * content model on every change. After onDestroy() drops the handler, scheduleRefresh() does
 * nothing.
 */
package quicklogin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.adapter.VideoPadPlayDetailAdapter;
import com.veldato.maiduidui.fragment.VideoPadPlayDetailFragment;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.ContentFirstReplyModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.GetWonderfulReplyParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import app.network.Resource;
import app.common2.EventBusUtil;
import app.common.ListUtils;
import app.image.placeholder.Toaster;
import app.callback.PostActionAdapter;
import ad.ui.ModuleEventDispatcher;
import com.veldato.maiduidui.entry.VodDetailData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 用于负责详情页（底部）的相关数据的请求和信息的交互。
 * 数据来源VideoPlayDataWrapper和VideoPlayViewModel
 */
public class VideoPadPlayPresenter implements BasePresenter {
    /**
     * Message code used only for the throttled list refresh. Queued copies are removed before each
     * send and again on delivery.
     */
    public final int MSG_REFRESH = 292;

    //上下文变量
    public VideoPadPlayActivity activity;
    public VideoPadPlayDetailFragment fragment;
    //视频的业务状态信息
    public VodDetailData vodData;
    // 日志
    public AbstractLogReporter pageLog;
    public VideoPlayActivityLog activityLog;
    //viewmodel
    public VideoPlayViewModel playViewModel;
    public PostViewModel postViewModel;
    public MemberPageViewModel memberViewModel;
    public VideoDetailPageViewModel detailViewModel;
    // 请求数据 & 刷新
    public VideoPlayDataWrapper dataWrapper;
    /**
     * Time of the last delivered refresh; -1 makes the first scheduleRefresh() post at once.
     */
    public long lastRefreshTime = -1l;
    //Handler
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // Drops any other queued refresh, records the time that scheduleRefresh() compares
            // against, and redraws the fragment on the main thread.
            if (msg.what == MSG_REFRESH) {
                removeMessages(MSG_REFRESH);
                lastRefreshTime = System.currentTimeMillis();
                if (fragment != null) fragment.notifyDataSetChanged();
            }
        }
    };
    // 其他
    public String vodUuid;
    // Content
    public VideoContentModel contentModel;
    public ModuleEventDispatcher contentListener;
    public int likeSum;
    /**
     * Like state kept by the presenter. syncContentModel() copies it into the content model, and
     * onVodLoaded() overwrites it from a newly loaded model.
     */
    public boolean vodLiked = false;
    // hot discussion
    public PostListBase postList;
    /**
     * Null until replies arrive, and set to null again on a failed reply request. The post list
     * turns null into an empty list when it reads it.
     */
    public List<PostModel> hotPosts = null;

    /**
     * Reads state only from the activity and the fragment. The play, post and member view models
     * are created later, in onCreate().
     */
    public VideoPadPlayPresenter(VideoPadPlayActivity activity,
                                 VideoPadPlayDetailFragment fragment,
                                 VideoPlayDataWrapper dataWrapper) {
        this.activity = activity;
        this.fragment = fragment;
        this.dataWrapper = dataWrapper;
        activityLog = fragment.getActivityLog();
        vodUuid = activity.getVodUuid();
        detailViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        // Takes vodData from the activity-scoped detail view model; syncContentModel() reads it
        // later.
        vodData = detailViewModel.vodData;
    }

    /**
     * Must run after onCreate(), since bindViewModels() receives memberViewModel and postViewModel
     * as they are at this moment.
     */
    public void setupListeners() {
        //日志
        pageLog = new AbstractLogReporter() {
            @Override
            public String getPageId() {
                return "drama_detail_page";
            }

            @Override
            public Context getContext() {
                return activity;
            }
        };
        //ContentItemDispatcher
        contentListener = new ModuleEventDispatcher(pageLog) {
            @Override
            public boolean canSend(int position, PostModel postModel, String spanId) {
                activityLog.reportTopicClick(postModel);
                activity.handlerSpanClickListener.onSpanClick(postModel.getUuid());
                return true;
            }
        };
        contentListener.setPostListener(new PostActionAdapter() {
        });

        //postList
        postList = new PostListBase(activity, fragment, pageLog) {
            @Override
            public List getPostList() {
                // Creates and keeps an empty list when no hot posts are set, so the post list
                // never receives null.
                if (hotPosts == null) {
                    hotPosts = new ArrayList<>();
                }
                return hotPosts;
            }

            @Override
            public Object getPostItem(int position) {
                // Returns null for an index outside the current hot posts instead of throwing.
                if (ListUtils.isValidIndex(position, hotPosts)) {
                    return hotPosts.get(position);
                }
                return null;
            }

            @Override
            public void onPostChanged(int position) {
                if (fragment != null) fragment.notifyDataSetChanged();
            }
        };
        // Started with no saved state, then wired to the view models and the dispatcher built
        // above.
        postList.onCreate(null);
        postList.bindViewModels(memberViewModel, postViewModel, null, null);
        postList.bindDispatcher(contentListener);

        //Adapter
        fragment.getVideoPadPlayDetailAdapter().setContentListenerAdapter(contentListener);
    }

    /**
     * 加载剧目详情完成
     */
    public void onVodLoaded(VideoContentModel model) {
        // Takes vodUuid from the loaded model, so later reply requests target this video.
        vodUuid = model.getVodUuid();
        contentModel = model;
        // Like changes count from the loaded like state.
        vodLiked = model.isVodLiked();
        likeSum = model.getVodLikedSum();
        //清空数据。重新显示
        dataWrapper.clearAllData();
        dataWrapper.updateVideoContentModel(model);
        scheduleRefresh();
        //请求剧目二次数据
        requestWonderfulReply(false);
    }

    /**
     * Skipped entirely in restricted mode, which leaves the hot posts as they were. Otherwise asks
     * for the replies of vodUuid with the arguments 0 and 100; the answer comes through
     * wonderfulReplyObserver.
     */
    public void requestWonderfulReply(boolean isLoadMore) {
        GetVodInfoParam param = new GetVodInfoParam(vodUuid);
        if (!UserSession.isRestrictedMode()) {
            postViewModel.getWonderfulReply(new GetWonderfulReplyParam(vodUuid, 0, 100));
        }
    }

    public Observer relationVodObserver = new Observer<Resource<List<VideoRelevantModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VideoRelevantModel>> resource) {
            // Only a successful, non-empty list updates the wrapper. Empty or failed results keep
            // the previous relevant items.
            if (resource.status == Status.SUCCESS) {
                List<VideoRelevantModel> models = resource.data;
                if (models != null && models.size() > 0) {
                    dataWrapper.updateRelevantInfoModels(models);
                    scheduleRefresh();
                }
            }
        }
    };

    public final VideoPadPlayDetailAdapter.OnDetailClickListener adapterListener
            = new VideoPadPlayDetailAdapter.OnDetailClickListener() {
        @Override
        public void onSummaryClick() {
            activity.onToSummaryDetailClick();
        }

        @Override
        public void onAllEpisodesClick() {
            activity.onToAllEpisodesClick();
        }

        @Override
        public void onLanguageClick(@NonNull View v, List<VodLanguageModel> languageModelList) {
            activity.onVodLanguageBtnClick(languageModelList);
        }
    };

    public Observer wonderfulReplyObserver = new Observer<Resource<ContentFirstReplyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ContentFirstReplyModel> resource) {
            if (resource.status == Status.SUCCESS) {
                // A SUCCESS without data keeps the current hot posts.
                if (resource.data == null) {
                    return;
                }
                ContentFirstReplyModel mData = resource.data;
                List<PostModel> hotlist = mData.getPostInfoList();
                updateHotPosts(hotlist);
            } else if (resource.status == Status.ERROR) {
                updateHotPosts(null);
                Toaster.show(activity, resource.message);
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                updateHotPosts(null);
                Toaster.show(activity, resource.message);
            }
        }
    };

    /**
     * Accepts null and redraws the fragment at once instead of going through scheduleRefresh().
     * The post list sees the new reference on its next getPostList() call.
     */
    public final void updateHotPosts(List<PostModel> posts) {
        hotPosts = posts;
        dataWrapper.updateHotPostModels(posts);
        fragment.notifyDataSetChanged();
    }

    /**
     * Collapses bursts of updates: any pending refresh is removed, then a new one runs at once or
     * 500 ms later. Example: after a refresh at t=1000, a call at t=1300 (gap 300) posts for
     * t=1800. A call at t=1600 cancels that and posts for t=2100. A call at t=2000, with no
     * refresh since t=1000, runs at once.
     */
    public final void scheduleRefresh() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_REFRESH);
        // Math.abs also counts a clock that moved backwards by up to 500 ms as a recent refresh.
        if (Math.abs(System.currentTimeMillis() - lastRefreshTime) <= 500) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH, 500);
        } else {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //注册VIEWMODEL
        playViewModel = ViewModelProviders.of(fragment).get(VideoPlayViewModel.class);
        playViewModel.getRelationVodResults().observe(fragment, relationVodObserver);
        postViewModel = ViewModelProviders.of(fragment).get(PostViewModel.class);
        postViewModel.getWonderfulReplyResult().observe(fragment, wonderfulReplyObserver);
        memberViewModel = ViewModelProviders.of(fragment).get(MemberPageViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Removing every message and nulling the handler makes later scheduleRefresh() calls
        // return at once, so no redraw is posted after destruction.
        if (handler != null) {
            handler.removeMessages(MSG_REFRESH);
            //清除所有
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBusUtil.unregister(this);
    }

    //Model-Content
    public final void syncContentModel(VideoContentModel model) {
        // Does nothing until onVodLoaded() has set contentModel.
        if (model == null) {
            return;
        }
        // Writes vodData.isAutoPlay and the presenter's like state into the model before it is
        // stored again and a redraw is scheduled.
        model.setCollectionVod(vodData.isAutoPlay);
        model.setVodLiked(this.vodLiked);
        model.setVodLikedSum(this.likeSum);
        dataWrapper.updateVideoContentModel(model);
        scheduleRefresh();
    }

    public void onLikeStateChanged(boolean isLiked) {
        // The sum moves only when the state flips. Example: not liked with 10 likes; true gives
        // 11, a repeated true keeps 11, and false returns it to 10.
        if (this.vodLiked != isLiked) {
            this.likeSum += isLiked ? 1 : -1;
            this.vodLiked = isLiked;
        }
        syncContentModel(contentModel);
    }

    public void onEpisodesLoaded(List<VideoEpisode> episodes) {
        // Each loaded section is stored in the wrapper, and its redraw goes through the same
        // throttle.
        dataWrapper.updateVideoEpisodeModels(episodes);
        scheduleRefresh();
    }

    public void onSubjectLoaded(List<AdvertModel.AdvertsItemModel> relatedDramas,
                                String channelUuid, String name) {
        dataWrapper.updateVideoEpisodeSubjectModel(relatedDramas, channelUuid, name);
        scheduleRefresh();
    }
}
