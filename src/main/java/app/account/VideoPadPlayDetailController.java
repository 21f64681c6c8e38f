/*
 * Drives the detail list beside a video on the pad player. It gathers content, episodes, episode
 * subjects, related videos and hot replies into the shared VideoPlayDataWrapper and asks the
 * fragment to redraw. Call order matters: onCreate gets the fragment-scoped view models and
 * registers observers, setupAdapters then builds the post adapter from those view models, and
 * onContentChanged starts loading for a new video. Most updates go through scheduleRefresh, which
 * coalesces redraws to roughly one per 500 ms, while hot-reply updates redraw at once. onDestroy
 * drops pending refreshes and nulls the handler, so later scheduling does nothing.
 */
package app.account;

import quicklogin.PostListBase;

import ad.reward.FeedListenerDispatcher;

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

import app.callback.EmptyPostActionCallback;
import app.common.toast.ToastUtils;
import app.network.Resource;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.adapter.VideoPadPlayDetailAdapter;
import com.veldato.maiduidui.entry.VodDetailData;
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
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoPadPlayDetailController implements LifecycleListener {

    /**
     * One log context is shared by the span handler and the list adapter, under the category
     * "drama_detail_page".
     */
    private BaseLogReporter pageLogContext;
    private FeedListenerDispatcher postSpanHandler;
    private PostListBase listAdapter;
    private VideoPlayDataWrapper dataWrapper;
    /**
     * Taken from the activity at construction and replaced on every onContentChanged; it is the
     * key for the hot-reply query.
     */
    private String vodUuid;

    private VideoPadPlayActivity activity;
    private VideoPadPlayDetailFragment fragment;

    private VideoPlayActivityLog activityLog;
    private VideoDetailPageViewModel detailViewModel;
    /**
     * Captured once from the activity-scoped detail view model and read later by applyVodState.
     */
    private VodDetailData vodData;
    private MemberPageViewModel memberPageViewModel;
    private VideoPlayViewModel videoPlayViewModel;
    private PostViewModel postViewModel;
    private VideoContentModel videoContentModel;

    /**
     * The only message code the refresh handler reacts to.
     */
    private final int refreshWhat = 0x124;
    // Throttles list refreshes: each message refreshes the fragment and records the time
    private Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                // Drops any other queued refresh, so a burst that queued several messages still
                // yields a single redraw.
                removeMessages(refreshWhat);
                // scheduleRefresh compares against this timestamp to choose between an immediate
                // and a delayed refresh.
                lastRefreshTime = System.currentTimeMillis();
                if (fragment != null) {
                    fragment.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * -1 means never refreshed; the difference from the current time is then huge, so the first
     * refresh is sent at once.
     */
    private long lastRefreshTime = -1;

    /**
     * Null until the adapter first asks for the list or a reply result arrives. setHotPosts can
     * set it back to null, and getPostList then replaces it with an empty list.
     */
    private List<PostModel> hotPosts = null;
    /**
     * Copied from the latest content model in onContentChanged and written back by applyVodState.
     */
    private boolean vodLiked = false;
    private int vodLikedSum;

    /**
     * The detail view model is activity-scoped, unlike the fragment-scoped ones from onCreate, so
     * vodData is shared with the activity.
     */
    public VideoPadPlayDetailController(VideoPadPlayActivity activity,
                                        VideoPadPlayDetailFragment fragment,
                                        VideoPlayDataWrapper dataWrapper) {
        this.activity = activity;
        this.fragment = fragment;
        this.dataWrapper = dataWrapper;
        this.activityLog = fragment.getActivityLog();
        this.vodUuid = activity.getVodUuid();

        detailViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        vodData = detailViewModel.vodData;
    }

    /**
     * Must run after onCreate, because memberPageViewModel and postViewModel are passed to
     * bindViewModels and are null before then. The adapter's list is backed by hotPosts, and a
     * change to any single item redraws the whole fragment.
     */
    public void setupAdapters() {
        this.pageLogContext = new BaseLogReporter() {
            @Override
            public String getLogCategory() {
                return "drama_detail_page";
            }

            @Override
            public Context getContext() {
                return VideoPadPlayDetailController.this.activity;
            }
        };
        this.postSpanHandler = new FeedListenerDispatcher(this.pageLogContext) {
            @Override
            public boolean onPostContentClick(int viewType, PostModel postModel, String span) {
                // Records the topic click, then forwards the post's uuid to the activity's span
                // listener and reports true.
                activityLog.reportTopicClick(postModel);
                activity.handlerSpanClickListener.onSpanClick(postModel.getUuid());
                return true;
            }
        };
        this.postSpanHandler.setPostListener(new EmptyPostActionCallback() {
        });

        this.listAdapter = new PostListBase(this.activity, this.fragment, this.pageLogContext) {
            @Override
            public List<PostModel> getPostList() {
                if (hotPosts == null) {
                    hotPosts = new ArrayList<>();
                }
                return hotPosts;
            }

            @Override
            public PostModel getPostItem(int pos) {
                // A position that NumberUtils2.isValidIndex rejects yields null instead of
                // throwing.
                if (NumberUtils2.isValidIndex(pos, hotPosts)) {
                    return hotPosts.get(pos);
                }
                return null;
            }

            @Override
            public void notifyItemChanged(int pos) {
                if (fragment != null) {
                    fragment.notifyDataSetChanged();
                }
            }
        };
        this.listAdapter.onCreate(null);
        this.listAdapter.bindViewModels(this.memberPageViewModel, this.postViewModel, null, null);

        this.listAdapter.attachListener(this.postSpanHandler);

        fragment.getVideoPadPlayDetailAdapter().setContentListenerAdapter(postSpanHandler);
    }

    /**
     * The wrapper is cleared before the new content is added, so episodes, related videos and
     * replies from the previous video are not shown with the new one. The redraw is throttled, and
     * the hot replies are then requested for the new vodUuid.
     */
    public void onContentChanged(VideoContentModel videoContentModel) {
        this.vodUuid = videoContentModel.getVodUuid();
        this.videoContentModel = videoContentModel;
        this.vodLiked = videoContentModel.isVodLiked();
        this.vodLikedSum = videoContentModel.getVodLikedSum();

        this.dataWrapper.clearAllData();
        this.dataWrapper.updateVideoContentModel(videoContentModel);
        scheduleRefresh();

        loadWonderfulReplies(false);
    }

    /**
     * Youth or visitor sessions send no request, so hotPosts keeps whatever it already holds.
     * Otherwise it asks for up to 100 replies starting at row 0.
     */
    public void loadWonderfulReplies(boolean force) {
        GetVodInfoParam vi = new GetVodInfoParam(vodUuid);
        boolean isYoung = UserSession.isYouthOrVisitorMode();
        if (!isYoung) {
            this.postViewModel.getWonderfulReply(new GetWonderfulReplyParam(this.vodUuid, 0, 100));
        }
    }

    /**
     * ERROR and TOKEN_EXPIRED both clear the hot posts and show the message as a toast. LOADING is
     * ignored, and a success with null data keeps the previous posts.
     */
    Observer<Resource<ContentFirstReplyModel>> wonderfulReplyObserver = new Observer<Resource<ContentFirstReplyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ContentFirstReplyModel> rs) {
            if (rs.status == Status.SUCCESS) {
                ContentFirstReplyModel model = rs.data;
                if (model == null)
                    return;
                setHotPosts(model.getPostInfoList());
            } else if (rs.status == Status.ERROR) {
                setHotPosts(null);
                ToastUtils.showShortMessage(VideoPadPlayDetailController.this.activity, rs.message);
            } else if (rs.status == Status.TOKEN_EXPIRED) {
                setHotPosts(null);
                ToastUtils.showShortMessage(VideoPadPlayDetailController.this.activity, rs.message);
            }
        }
    };

    /**
     * Redraws at once instead of going through scheduleRefresh; the fragment is assumed non-null
     * here.
     */
    private void setHotPosts(List<PostModel> posts) {
        this.hotPosts = posts;
        dataWrapper.updateHotPostModels(this.hotPosts);
        fragment.notifyDataSetChanged();
    }

    /**
     * Only a successful, non-empty list replaces the related videos; failures and empty lists
     * leave the previous ones in place.
     */
    Observer<Resource<List<VideoRelevantModel>>> relationVodObserver = new Observer<Resource<List<VideoRelevantModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VideoRelevantModel>> rs) {

            if (rs.status == Status.SUCCESS) {
                List<VideoRelevantModel> models = rs.data;
                if (models == null || models.size() <= 0)
                    return;
                dataWrapper.updateRelevantInfoModels(models);
                scheduleRefresh();
            }

        }
    };

    /**
     * Example: with the last refresh at t=1000 ms, a call at t=1300 ms gives a difference of 300,
     * which is not over 500, so the redraw is delayed 500 ms to t=1800. A call at t=1600 ms gives
     * 600, so it is sent at once. Math.abs also treats a clock that moved backwards as a gap.
     */
    private void scheduleRefresh() {
        if (this.refreshHandler == null) {
            return;
        }
        // Cancels any pending refresh first, so at most one refresh message is queued at a time.
        this.refreshHandler.removeMessages(refreshWhat);
        if (Math.abs(System.currentTimeMillis() - lastRefreshTime) > 500) {
            this.refreshHandler.sendEmptyMessage(refreshWhat);
        } else {
            this.refreshHandler.sendEmptyMessageDelayed(refreshWhat, 500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view models are scoped to the fragment and observed with it as owner, so their
        // results stop with the fragment's lifecycle.
        this.videoPlayViewModel = ViewModelProviders.of(fragment).get(VideoPlayViewModel.class);
        this.videoPlayViewModel.getRelationVodResults().observe(VideoPadPlayDetailController.this.fragment, this.relationVodObserver);

        this.postViewModel = ViewModelProviders.of(fragment).get(PostViewModel.class);
        this.postViewModel.getWonderfulReplyResult().observe(this.fragment, this.wonderfulReplyObserver);

        this.memberPageViewModel = ViewModelProviders.of(this.fragment).get(MemberPageViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Once the handler is null, scheduleRefresh returns early, so late observer callbacks
        // cannot post to a dead handler.
        if (this.refreshHandler != null) {
            this.refreshHandler.removeMessages(this.refreshWhat);
            this.refreshHandler.removeCallbacksAndMessages(null);
            this.refreshHandler = null;
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Writes the stored like state and collection flag back onto the current content model and
     * pushes it to the wrapper; it does nothing before the first onContentChanged.
     */
    public void onVodStateChanged(boolean vodCollectionChanged) {
        VideoContentModel newModel = this.videoContentModel;
        VideoPadPlayDetailController.this.applyVodState(newModel);
    }

    private void applyVodState(VideoContentModel newModel) {
        if (newModel == null)
            return;
        // The stored model is changed in place, so any other holder of the same instance sees
        // these values too.
        newModel.setCollectionVod(vodData.needRefresh);
        newModel.setVodLiked(vodLiked);
        newModel.setVodLikedSum(vodLikedSum);
        dataWrapper.updateVideoContentModel(newModel);
        scheduleRefresh();
    }

    /**
     * Replaces the episode entries in the wrapper; the redraw is throttled like other updates.
     */
    public void onEpisodesLoaded(List<VideoEpisode> videoEpisodes) {
        dataWrapper.updateVideoEpisodeModels(videoEpisodes);
        scheduleRefresh();
    }

    /**
     * The language id and name are stored with the subject adverts so the list can show the
     * current selection.
     */
    public void onEpisodeSubjectLoaded(List<AdvertModel.AdvertsItemModel> advertModels, String currentLanId, String currentLanName) {
        this.dataWrapper.updateVideoEpisodeSubjectModel(advertModels, currentLanId, currentLanName);
        scheduleRefresh();
    }

    /**
     * Forwards detail-list clicks to the activity; the clicked view is not passed on for language
     * clicks.
     */
    public final VideoPadPlayDetailAdapter.OnVideoPlayDetailListener summaryListener = new VideoPadPlayDetailAdapter.OnVideoPlayDetailListener() {
        @Override
        public void onSummaryClick() {
            activity.onToSummaryDetailClick();
        }

        @Override
        public void onAllEpisodesClick() {
            activity.onToAllEpisodesClick();
        }

        @Override
        public void onVodLanguageClick(@NonNull View v, List<VodLanguageModel> languageModels) {
            activity.onVodLanguageBtnClick(languageModels);
        }
    };
}
