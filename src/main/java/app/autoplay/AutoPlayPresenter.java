/*
 * Drives an auto-play video page. Click and load hooks send requests to ArticleInfoViewModel and
 * VideoPlayViewModel, and the observers registered in bindView apply each result to the activity
 * and to the shared AutoPlayPresenter2 state. That state's videoList is the list on screen:
 * showArticle fills it from one article and its similar videos, and relaVideoObserver adds later
 * pages, keeping currentItem in the last slot. A like click records its target position in
 * state.firstVisible and a collect click in state.lastVisible, so the matching observer knows
 * which item to update and log. bindView must run before most other hooks, since they read the
 * fields it sets.
 */
package app.autoplay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.ShareManager;
import app.common.toast.ToastUtils;
import app.event.DownloadStateEvent;
import app.event.ToggleModeEvent;
import app.network.Resource;
import playback.NetworkUtils;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.adapter.AutoPlayAdapter;
import com.veldato.maiduidui.http.model.ArticleShareModel;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.LikeArticleModel;
import com.veldato.maiduidui.http.model.UpdateFavourModel;
import com.veldato.maiduidui.http.params.ArticleVideoAddClickParam;
import com.veldato.maiduidui.http.params.GetArticleInfoParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.ListRelaVideoParam;
import com.veldato.maiduidui.http.params.UpdateFavorParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.ArticleTag;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutoPlayPresenter
        extends AutoPlayBasePresenter {
    public NewAutoPlayActivity activity;
    public PostViewModel postViewModel;
    public VideoPlayViewModel videoPlayViewModel;
    public AutoPlayPresenter2 state;
    public ArticleInfoViewModel articleInfoViewModel;
    /**
     * Holds the last non-null article passed to showArticle.
     */
    public ArticleModel article;
    /**
     * Set by shareArticle and read later by the share callback, which can fire after other loads
     * have replaced article.
     */
    public ArticleModel sharedArticle;
    // set while an article is loaded for sharing rather than for display
    public boolean clickTriggered = false;
    /**
     * On SUCCESS, clickTriggered picks the path: sharing when set, display otherwise. The flag
     * is cleared once any non-LOADING result has been handled, so the next load is displayed.
     */
    public Observer<Resource<ArticleModel>> articleObserver = new Observer<Resource<ArticleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ArticleModel> resources) {
            // Any final status closes the loading dialog, passing 500. LOADING leaves the dialog
            // open.
            if (resources.status != Status.LOADING) {
                AutoPlayPresenter.this.activity.hideLoadingDialog(500);
            }
            if (resources.status == Status.SUCCESS) {
                if (AutoPlayPresenter.this.clickTriggered) {
                    AutoPlayPresenter.this.shareArticle(resources.data);
                } else {
                    AutoPlayPresenter.this.showArticle(resources.data);
                    // Only the display path hides the network error view. A share load leaves the
                    // page as it was.
                    AutoPlayPresenter.this.activity.hideNetErrorView();
                }
            } else if (resources.status == Status.ERROR) {
                // An error shows a toast and the error view whether the load was for sharing or
                // for display.
                ToastUtils.showShortMessage(AutoPlayPresenter.this.activity, resources.message);
                AutoPlayPresenter.this.activity.showNetErrorView(resources.message);
            }
            if (resources.status != Status.LOADING) {
                AutoPlayPresenter.this.clickTriggered = false;
            }
        }
    };
    /**
     * Only SUCCESS produces a console log line; other statuses are ignored.
     */
    public Observer<Resource<ArticleShareModel>> shareObserver = new Observer<Resource<ArticleShareModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ArticleShareModel> resources) {
            if (resources.status == Status.SUCCESS) {
                DebugLog2.printToConsole("share", "分享回调");
            }
        }
    };
    /**
     * Handles likeArticle results for the item at state.firstVisible, which onLikeClick sets just
     * before it sends the request.
     */
    public Observer<Resource<LikeArticleModel>> likeObserver = new Observer<Resource<LikeArticleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeArticleModel> resources) {
            if (resources.status != Status.LOADING) {
                // cancelLike runs for every final status, before the SUCCESS and ERROR branches,
                // so it is reached even when a later check returns early.
                AutoPlayPresenter.this.state.cancelLike(AutoPlayPresenter.this.state.firstVisible);
            }
            if (resources.status == Status.SUCCESS) {
                if (resources.data != null) {
                    // -1 means there is no target row. Returning here skips the event post, the
                    // list update and the log.
                    if (AutoPlayPresenter.this.state.firstVisible == -1) {
                        return;
                    }
                    // Posts the server's uuid, like state and count, with this activity's hashCode
                    // as a string in the last argument.
                    DownloadStateEvent.post(resources.data.getUuid(),
                            resources.data.isLikeStatus(),
                            resources.data.getLikeQty(),
                            String.valueOf(AutoPlayPresenter.this.activity.hashCode()));
                    ListRelaVideoModel item = AutoPlayPresenter.this.state.videoList.get(AutoPlayPresenter.this.state.firstVisible);
                    if (item == null) {
                        return;
                    }
                    // Stores the like state as 1 or 0 on the item; for example, isLikeStatus()
                    // true gives 1. The count is then taken from the server response.
                    item.setPostLikeStatus(resources.data.isLikeStatus()
                            ? 1 : 0);
                    item.setLikeQty(resources.data.getLikeQty());
                    AutoPlayPresenter.logLike(AutoPlayPresenter.this,
                            AutoPlayPresenter.this.state.firstVisible, resources.data.isLikeStatus(), 1);
                    // The row is refreshed with the "like" payload only while isLoadingMore is
                    // set. updateLikeNum runs in both cases.
                    if (AutoPlayPresenter.this.state.isLoadingMore) {
                        AutoPlayPresenter.this.activity.notifyItemChanged(AutoPlayPresenter.this.state.firstVisible, "like");
                    }
                    AutoPlayPresenter.this.activity.updateLikeNum();
                }
            } else if (resources.status == Status.ERROR) {
                // On ERROR, the event is logged as a like (true) with result code 0. The
                // activity's resetErrorLike is then called for the same position.
                AutoPlayPresenter.logLike(AutoPlayPresenter.this,
                        AutoPlayPresenter.this.state.firstVisible, true, 0);
                AutoPlayPresenter.this.activity.resetErrorLike(AutoPlayPresenter.this.state.firstVisible);
            }
        }
    };
    /**
     * Applies updateFavor results to the item at state.lastVisible, which onCollectClick sets. The
     * index is checked before each list access, so a stale position does nothing.
     */
    public Observer<Resource<UpdateFavourModel>> favourObserver = new Observer<Resource<UpdateFavourModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UpdateFavourModel> resources) {
            if (resources.status == Status.SUCCESS) {
                if (resources.data == null) {
                    return;
                }
                if (!NumberUtils2.isValidIndex(AutoPlayPresenter.this.state.lastVisible, AutoPlayPresenter.this.state.videoList))
                    return;
                ListRelaVideoModel v = AutoPlayPresenter.this.state.videoList.get(AutoPlayPresenter.this.state.lastVisible);
                // The status returned by the server decides the toast, the stored 1 or 0 and the
                // logged collected value, whatever the item's previous status was.
                if (resources.data.isCollectionStatus()) {
                    ToastUtils.showShortMessage(AutoPlayPresenter.this.activity, AutoPlayPresenter.this.activity.getString(R.string.collect_success));
                    v.setCollectionStatus(1);
                    AutoPlayPresenter.logCollect(AutoPlayPresenter.this, AutoPlayPresenter.this.state.lastVisible, 1, 1);
                } else {
                    ToastUtils.showShortMessage(AutoPlayPresenter.this.activity, AutoPlayPresenter.this.activity.getString(R.string.cancel_collect));
                    v.setCollectionStatus(0);
                    AutoPlayPresenter.logCollect(AutoPlayPresenter.this, AutoPlayPresenter.this.state.lastVisible, 0, 1);
                }
                DebugLog2.printToConsole(AutoPlayPresenter.this.state.TAG, "collection :" + v.getCollectionStatus() + "  " + v);
                // ToggleModeEvent.postHide is posted only after a successful update.
                ToggleModeEvent.postHide();
            } else if (resources.status == Status.ERROR) {
                AutoPlayPresenter.this.activity.toastShort(AutoPlayPresenter.this.activity, resources.message);
                if (!NumberUtils2.isValidIndex(AutoPlayPresenter.this.state.lastVisible, AutoPlayPresenter.this.state.videoList))
                    return;
                ListRelaVideoModel v = AutoPlayPresenter.this.state.videoList.get(AutoPlayPresenter.this.state.lastVisible);
                // On ERROR the item is not changed. collected is logged as the opposite of its
                // current status with result 0, so status 1 logs 0 and status 0 logs 1.
                AutoPlayPresenter.logCollect(AutoPlayPresenter.this, AutoPlayPresenter.this.state.lastVisible, v.getCollectionStatus() == 1
                        ? 0 : 1, 0);
            }
        }
    };
    public Observer<Resource<ArticleVideoAddClickParam>> videoAddObserver = new Observer<Resource<ArticleVideoAddClickParam>>() {
        @Override
        public void onChanged(@Nullable Resource<ArticleVideoAddClickParam> resources) {
            // Only SUCCESS is logged; other statuses do nothing.
            if (resources.status == Status.SUCCESS)
                DebugLog2.logTrace(AutoPlayPresenter.this.state.TAG, "点击完成");
        }
    };
    /**
     * Handles related-video pages requested by loadRelatedVideos, and updates the paging flags,
     * the list and the error view.
     */
    public Observer<Resource<List<AutoVideoItem>>> relaVideoObserver = new Observer<Resource<List<AutoVideoItem>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<AutoVideoItem>> resources) {
            // LOADING starts the auto-load helper's loading state. Every other status finishes it,
            // including ERROR and TOKEN_EXPIRED.
            if (resources.status == Status.LOADING) {
                AutoPlayPresenter.this.activity.getAutoLoadUtil().startLoading();
            } else {
                AutoPlayPresenter.this.activity.getAutoLoadUtil().finishLoading();
            }
            AutoPlayAdapter adapter = AutoPlayPresenter.this.activity.getAdapter();
            if (adapter != null) {
                // The adapter's load flag follows isWaitLoad on every update, whatever the status.
                adapter.setLoad(AutoPlayPresenter.this.activity.isWaitLoad());
            }
            String message = resources.message;
            if (resources.status == Status.SUCCESS) {
                AutoPlayPresenter.this.activity.hideNetErrorView();
                // Success turns off setCheckNetwork; ERROR turns it back on below.
                AutoPlayPresenter.this.activity.getAutoLoadUtil().setCheckNetwork(false);
                List<AutoVideoItem> items = resources.data;
                if (items != null) {
                    // A result shorter than getCurrentPage() ends paging. For example, with
                    // getCurrentPage() at 10, a 7-item result sets canLoadMore to false.
                    if (items.size() < AutoPlayPresenter.this.state.getCurrentPage()) {
                        AutoPlayPresenter.this.activity.getAutoLoadUtil().setCanLoadMore(false);
                        DebugLog2.printToConsole(AutoPlayPresenter.this.state.TAG, "可以分页:" + AutoPlayPresenter.this.activity.getAutoLoadUtil().canLoadMore());
                    } else {
                        AutoPlayPresenter.this.activity.getAutoLoadUtil().setCanLoadMore(true);
                        DebugLog2.printToConsole(AutoPlayPresenter.this.state.TAG, "可以分页:" + AutoPlayPresenter.this.activity.getAutoLoadUtil().canLoadMore());
                    }
                    // An empty page leaves the list untouched. Otherwise currentItem is removed,
                    // the page is appended and currentItem is added back, so it stays last.
                    if (items.size() > 0) {
                        AutoPlayPresenter.this.state.videoList.remove(AutoPlayPresenter.this.state.currentItem);
                        AutoVideoItem removeItem = null;
                        // Finds a page item whose uuid equals videoContentUuid so that the source
                        // video is not listed twice. At most one such item is removed.
                        for (AutoVideoItem videoItem : items) {
                            if (TextUtils.equals(videoItem.getUuid(), AutoPlayPresenter.this.activity.videoContentUuid)) {
                                removeItem = videoItem;
                            }
                        }
                        if (removeItem != null)
                            items.remove(removeItem);
                        AutoPlayPresenter.this.state.videoList.addAll(items);
                        AutoPlayPresenter.this.state.videoList.add(AutoPlayPresenter.this.state.currentItem);
                        AutoPlayPresenter.this.activity.notifyDataSetChanged();
                        // The insert range starts at the page's first index. For example, with 20
                        // items after currentItem is re-added and a 5-item page, the start is 20 -
                        // 5 - 1 = 14, because currentItem takes the last slot.
                        AutoPlayPresenter.this.activity.getAdapter().notifyItemRangeInserted(AutoPlayPresenter.this.state.videoList.size() - items.size() - 1, items.size());
                    }
                }
            } else if (resources.status == Status.ERROR) {
                AutoPlayPresenter.this.activity.getAutoLoadUtil().setCheckNetwork(true);
                ToastUtils.showShortMessage(AutoPlayPresenter.this.activity, message);
                AutoPlayPresenter.this.activity.showNetErrorView(message);
            } else if (resources.status == Status.TOKEN_EXPIRED) {
                // An expired token stops paging without a toast or the error view.
                AutoPlayPresenter.this.activity.getAutoLoadUtil().setCanLoadMore(false);
            }
        }
    };

    /**
     * Builds the collect log. content is "uuid,resultCode", and location has six comma-separated
     * fields with the one-based position third; for example, position 2 gives "1,-1,3,-1,-1,-1".
     * collected 1 logs article_collect and any other value logs c_article_collect. An invalid
     * index or a null item logs nothing.
     */
    public final void logCollectEvent(int position, int collected, int resultCode) {
        if (!NumberUtils2.isValidIndex(position, this.state.videoList))
            return;
        ListRelaVideoModel videoModel = this.state.videoList.get(position);
        if (videoModel == null) {
            return;
        }
        String content = String.format("%s,%s", new Object[]{videoModel.getUuid(), Integer.valueOf(resultCode)});
        String location = String.format("%s,%s,%s,%s,%s,%s", new Object[]{Integer.valueOf(1), Integer.valueOf(-1), Integer.valueOf(position + 1), Integer.valueOf(-1), Integer.valueOf(-1), Integer.valueOf(-1)});
        if (collected == 1) {
            LogManager.deprecatedNoopA(this.activity, "video_seq_play_page", "article_collect", content, location);
            return;
        }
        LogManager.deprecatedNoopA(this.activity, "video_seq_play_page", "c_article_collect", content, location);
    }

    /**
     * isLoadingMore picks the page, the event and the location. While it is set, the events are
     * article_like or c_article_like on cmt_list_half_page with joinSixDefault(-1,-1,-1,1,-1,-1).
     * Otherwise the events are article_like_click or article_c_like_click on video_seq_play_page,
     * with the one-based position third; for example, position 4 passes 5.
     */
    private void logLikeEvent(int position, boolean liked, int resultCode) {
        if (!NumberUtils2.isValidIndex(position, this.state.videoList))
            return;
        ListRelaVideoModel videoModel = this.state.videoList.get(position);
        if (videoModel == null) {
            return;
        }
        String page = "video_seq_play_page";
        String event;
        if (this.state.isLoadingMore) {
            if (liked)
                event = "article_like";
            else
                event = "c_article_like";
        } else if (liked) {
            event = "article_like_click";
        } else {
            event = "article_c_like_click";
        }
        String content = String.format("%s,%s", new Object[]{videoModel.getUuid(), Integer.valueOf(resultCode)});
        String location;
        if (this.state.isLoadingMore) {
            location = LogManager.joinSixDefault(-1, -1, -1, 1, -1, -1);
        } else {
            location = LogManager.joinSixDefault(6, -1, position + 1, -1, -1, -1);
        }
        if (this.state.isLoadingMore) {
            LogManager.deprecatedNoopA(this.activity, "cmt_list_half_page", event, content, location);
            return;
        }
        LogManager.deprecatedNoopA(this.activity, page, event, content, location);
    }

    /**
     * Loads an article for display. When there is no network it shows the toast and the error view
     * and sends no request. clickTriggered is left unchanged, so the result takes
     * articleObserver's display path unless a share load is pending.
     */
    public final void loadArticleInfo(String uuid) {
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            ToastUtils.showShortMessage(this.activity, "网络开小差啦～，请检查你的网络设置");
            this.activity.showNetErrorView("网络开小差啦～，请检查你的网络设置");
            return;
        }
        GetArticleInfoParam param = new GetArticleInfoParam();
        param.setUuid(uuid);
        param.setIsSimilarVideo(1);
        param.setSimilarArticle(10);
        param.setIsReadArticle(1);
        this.articleInfoViewModel.getArticleInfo(param);
    }

    /**
     * Loads an article for sharing. It shows the loading dialog and sets clickTriggered before the
     * request, so articleObserver sends the SUCCESS result to shareArticle rather than
     * showArticle. There is no network check on this path.
     */
    public final void loadArticleWithLoading(String uuid) {
        this.activity.showLoadingDialog();
        this.clickTriggered = true;
        GetArticleInfoParam param = new GetArticleInfoParam();
        param.setUuid(uuid);
        param.setSimilarArticle(0);
        param.setIsClick(0);
        param.setIsReadArticle(0);
        this.articleInfoViewModel.getArticleInfo(param);
    }

    /**
     * Finds the article's index in videoList by comparing uuids in a linear scan, giving -1 if it
     * is absent, so the logged one-based position is then 0. Only results whose
     * getSharePlatformType() is 0 are logged. content is "uuid,platformPrefix,resultCode".
     */
    public final void logShareEvent(ArticleModel articleModel, ShareResult shareResult, int resultCode) {
        int position = 0;
        while (true) {
            if (position >= this.state.videoList.size()) {
                position = -1;
                break;
            }
            if (TextUtils.equals(articleModel.getUuid(), this.state.videoList.get(position).getUuid())) {
                break;
            }
            position++;
        }
        if (shareResult.getSharePlatformType() != 0) {
            return;
        }
        String content = String.format("%s,%s,%s", new Object[]{articleModel.getUuid(), ShareManager.getPlatformPrefix(shareResult.getmSHARE_media()), Integer.valueOf(resultCode)});
        String location = LogManager.joinSixDefault(6, -1, position + 1, -1, -1, -1);
        LogManager.deprecatedNoopA(this.activity, "video_seq_play_page", "article_share", content, location);
    }

    /**
     * A null article shows an error toast; articleObserver then clears clickTriggered. sharedArticle is kept for
     * the callback, which can fire later. Result code 0 is logged as 1, code 1 is logged as 0, and
     * other codes are ignored.
     */
    public final void shareArticle(final ArticleModel articleModel) {
        if (articleModel == null) {
            ToastUtils.showResString(this.activity, R.string.share_error_tips);
            return;
        }
        // The flag is cleared here as well as in articleObserver, so a direct call also leaves the
        // next load on the display path.
        this.clickTriggered = false;
        this.sharedArticle = articleModel;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setIcon(articleModel.getShareIcon());
        shareInfo.setSubTitle(articleModel.getShareTitle());
        shareInfo.setDescription(articleModel.getShareDescript());
        shareInfo.setTitle(articleModel.getShareTitle());
        shareInfo.setName(articleModel.getShareTitle());
        shareInfo.setShareURL(articleModel.getShareUrl());
        shareInfo.setVideoShareTitle(articleModel.getTitle());
        ShareManager.getInstance().shareArticle(this.activity, this.articleInfoViewModel, articleModel, shareInfo, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult result) {
                int resultCode = result.getResultCode();
                if (resultCode == 0) {
                    ToastUtils.showShortMessage(AutoPlayPresenter.this.activity, "分享成功");
                    // When isTopShow is true, the result goes to state.trackShare with startIndex
                    // instead of logShareEvent. Otherwise sharedArticle is used, and a null value
                    // logs nothing.
                    if (AutoPlayPresenter.this.activity.isTopShow()) {
                        AutoPlayPresenter.this.state.trackShare(AutoPlayPresenter.this.state.startIndex, result, 1);
                        return;
                    }
                    if (AutoPlayPresenter.this.sharedArticle == null) {
                        return;
                    }
                    AutoPlayPresenter.reportShare(AutoPlayPresenter.this, AutoPlayPresenter.this.sharedArticle, result, 1);
                    return;
                }
                if (resultCode == 1) {
                    if (AutoPlayPresenter.this.activity.isTopShow()) {
                        AutoPlayPresenter.this.state.trackShare(AutoPlayPresenter.this.state.startIndex, result, 0);
                        return;
                    }
                    if (AutoPlayPresenter.this.sharedArticle == null) {
                        return;
                    }
                    AutoPlayPresenter.reportShare(AutoPlayPresenter.this, AutoPlayPresenter.this.sharedArticle, result, 0);
                }
            }
        });
    }

    @Override
    public void onAddVideoClick(String uuid) {
        // A null or empty uuid sends no request.
        if (TextUtils.isEmpty(uuid))
            return;
        this.articleInfoViewModel.articleVideoAddClick(new ArticleVideoAddClickParam(uuid));
    }

    @Override
    public void onCollectClick(int position) {
        // A user who is not logged in is sent to the login screen and no request is made.
        if (!UserSession.isLoggedIn()) {
            this.activity.toLoginActivity();
            return;
        }
        if (!NumberUtils2.isValidIndex(position, this.state.videoList))
            return;
        // Saved before the request so that favourObserver updates and logs this same row.
        this.state.lastVisible = position;
        ListRelaVideoModel videoModel = this.state.videoList.get(position);
        UpdateFavorParam param = new UpdateFavorParam();
        param.setUuid(videoModel.getUuid());
        param.setCollectionTypeEnum("0");
        this.articleInfoViewModel.updateFavor(param);
    }

    @Override
    public void onLikeClick(int position, AutoVideoItem item) {
        // Records the row for likeObserver before the request is sent. item must be non-null,
        // because its uuid is read directly.
        this.state.firstVisible = position;
        this.articleInfoViewModel.likeArticle(new LikeArticleParam(item.getUuid()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each of onStart, onResume and onPause calls reportSeqPlayArticle. onStop calls it only
        // when state and videoPlayUtil are non-null.
        this.state.videoPlayUtil.reportSeqPlayArticle();
    }

    @Override
    public void bindView(NewAutoPlayActivity playActivity, AutoPlayPresenter2 playState) {
        this.state = playState;
        this.activity = playActivity;
        this.articleInfoViewModel = ViewModelProviders.of(playActivity).get(ArticleInfoViewModel.class);
        this.articleInfoViewModel.getArticleInfoResults().observe(playActivity, this.articleObserver);
        this.articleInfoViewModel.articleShareResults().observe(playActivity, this.shareObserver);
        this.articleInfoViewModel.likeArticleResult().observe(playActivity, this.likeObserver);
        this.articleInfoViewModel.updateFavorResults().observe(playActivity, this.favourObserver);
        this.articleInfoViewModel.getVideoAddresults().observe(playActivity, this.videoAddObserver);
        this.videoPlayViewModel = ViewModelProviders.of(playActivity).get(VideoPlayViewModel.class);
        this.videoPlayViewModel.getListRelaVideoResults().observe(playActivity, this.relaVideoObserver);
        this.postViewModel = ViewModelProviders.of(playActivity).get(PostViewModel.class);
        playState.videoPlayUtil.getOrCreateVideoView(playActivity).getPlayConfig().setDanmuEnable(false);
        playState.videoPlayUtil.autoPlayMode = false;
        playState.videoPlayUtil.getOrCreateVideoView(playActivity).setDanmuSwitchVisible(false);
        playState.videoPlayUtil.getOrCreateVideoView(playActivity).setDanmuInputVisible(false);
    }

    @Override
    public void onCommentClick(int position, String uuid, AutoVideoItem item) {
        // Only uuid is passed on. The comment fragment logs under the video_seq_play_page page.
        this.activity.commentFragment.setLogPage("video_seq_play_page");
        this.activity.commentFragment.loadArticleComment(uuid);
    }

    @Override
    public void onStop() {
        super.onStop();
        if ((this.state != null) && (this.state.videoPlayUtil != null))
            this.state.videoPlayUtil.reportSeqPlayArticle();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.state.videoPlayUtil.reportSeqPlayArticle();
        // Sets up the video at playingIndex again with its one-based position; for example, index
        // 0 passes 1. An out-of-range index or a null item skips this step.
        int i = this.state.videoPlayUtil.playingIndex;
        if (!NumberUtils2.isValidIndex(i, this.state.videoList))
            return;
        ListRelaVideoModel v = this.state.videoList.get(i);
        if (v == null) {
            return;
        }
        this.state.videoPlayUtil.setVodVideo(
                v.getUuid(), i + 1, v.getMetaData());
    }

    @Override
    public void onStart() {
        super.onStart();
        this.state.videoPlayUtil.reportSeqPlayArticle();
    }

    @Override
    public void onLoadArticle(String uuid) {
        loadArticleInfo(uuid);
    }

    @Override
    public void onLoadRelated(int page) {
        loadRelatedVideos(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // Loads the tapped item's article through the share path. position must be a valid index
        // into videoList.
        loadArticleWithLoading(this.state.videoList.get(position).getUuid());
    }

    public void loadRelatedVideos(int page) {
        // Builds the request from videoContentUuid, state.getLoadedCount() and
        // state.getCurrentPage(). The results arrive in relaVideoObserver.
        this.videoPlayViewModel.getListRelaVideoParam(new ListRelaVideoParam(this.activity.videoContentUuid, this.state.getLoadedCount(), this.state.getCurrentPage()));
    }

    /**
     * Static forwarders to instance members. The share callback calls reportShare, favourObserver
     * calls logCollect, and likeObserver calls logLike.
     */
    public static void reportShare(AutoPlayPresenter presenter, ArticleModel article, ShareResult shareResult, int i) {
        presenter.logShareEvent(article, shareResult, i);
    }

    public static void bindArticle(AutoPlayPresenter presenter, ArticleModel article) {
        presenter.showArticle(article);
    }

    public static void handleShareArticle(AutoPlayPresenter presenter, ArticleModel article) {
        presenter.shareArticle(article);
    }

    public static NewAutoPlayActivity getActivity(AutoPlayPresenter presenter) {
        return presenter.activity;
    }

    public static AutoPlayPresenter2 getState(AutoPlayPresenter presenter) {
        return presenter.state;
    }

    public static boolean isClickTriggered(AutoPlayPresenter presenter) {
        return presenter.clickTriggered;
    }

    public static ArticleModel getShareArticle(AutoPlayPresenter presenter) {
        return presenter.sharedArticle;
    }

    public static void logCollect(AutoPlayPresenter presenter, int position, int collected, int resultCode) {
        presenter.logCollectEvent(position, collected, resultCode);
    }

    public static void logLike(AutoPlayPresenter presenter, int position, boolean liked, int resultCode) {
        presenter.logLikeEvent(position, liked, resultCode);
    }

    /**
     * Appends the article, then one item for each similar article, then currentItem, and starts
     * the first video. The list is not cleared first. A null article does nothing. Only the first
     * thumb is kept; for example, thumbs [a, b] give [a].
     */
    public final void showArticle(ArticleModel articleModel) {
        if (articleModel == null) {
            return;
        }
        this.article = articleModel;
        AutoVideoItem item = new AutoVideoItem();
        item.setUuid(article.getUuid());
        item.setLikeQty(article.getLikeQty());
        item.setCommentQty(article.getCommentQty());
        List<String> thumb = new ArrayList<String>();
        if (article.getThumb() != null && 0 < article.getThumb().length) {
            thumb.add(article.getThumb()[0]);
        }
        item.setThumb(thumb);
        item.setTitle(article.getTitle());
        item.setVideoUrl(article.getVideoUrl());
        item.setPostLikeStatus(article.isLike() ? 1 : 0);
        item.setLikeQty(article.getLikeQty());
        item.setServiceUuid(article.getServiceUuid());
        item.setServiceName(article.getServiceName());
        item.setSourceName(article.getServiceName());
        item.setSourceUuid(article.getServiceUuid());
        item.setDataType(2);
        item.setTag(article.getTag());
        item.setCollectionStatus(article.isCollection() ? 1 : 0);
        item.setWidth(article.getWidth());
        item.setHeight(article.getHeight());
        item.setDuration(article.getDuration());
        item.setSize(article.getSize());
        item.setOwnerMemberInfo(article.getOwnerMemberInfo());
        item.setWatermarkStatus(article.getWatermarkStatus());
        // The main article goes in before its similar items. It is the only item here that gets
        // postLikeStatus and ownerMemberInfo from the article itself.
        state.videoList.add(item);
        // The loop body runs exactly once. getSimilarList() must return a non-null list.
        for (int i = 0; i < 1; ++i) {
            List<ArticleTag> similar = article.getSimilarList();
            Iterator<ArticleTag> iterator = similar.iterator();
            while (iterator.hasNext()) {
                ArticleTag v = iterator.next();
                AutoVideoItem vInfo = new AutoVideoItem();
                vInfo.setUuid(v.getUuid());
                vInfo.setLikeQty(v.getLikeQty());
                vInfo.setCommentQty(v.getCommentQty());
                vInfo.setOwnerMemberInfo(v.getOwnerMemberInfo());
                List<String> vThumb = new ArrayList<String>();
                if (v.getThumb() != null && 0 < v.getThumb().length) {
                    vThumb.add(v.getThumb()[0]);
                }
                vInfo.setThumb(vThumb);
                vInfo.setTitle(v.getTitle());
                vInfo.setVideoUrl(v.getVideoUrl());
                vInfo.setServiceUuid(v.getServiceUuid());
                vInfo.setServiceName(v.getServiceName());
                vInfo.setCollectionStatus(v.isCollection() ? 1 : 0);
                vInfo.setTag(v.getTag());
                vInfo.setLikeQty(v.getLikeQty());
                vInfo.setDataType(2);
                vInfo.setSourceName(v.getServiceName());
                vInfo.setSourceUuid(v.getServiceUuid());
                vInfo.setWidth(v.getWidth());
                vInfo.setHeight(v.getHeight());
                vInfo.setDuration(v.getDuration());
                vInfo.setSize(v.getSize());
                vInfo.setWatermarkStatus(v.getWatermarkStatus());
                this.state.videoList.add(vInfo);
            }
        }
        AutoPlayPresenter2 anotherState = this.state;
        // Putting currentItem last matches relaVideoObserver, which keeps it in the final slot
        // when it adds later pages.
        anotherState.videoList.add(anotherState.currentItem);
        this.activity.notifyDataSetChanged();
        // Playback starts only after the adapter has been told the list changed.
        this.activity.startFirstVideo();
    }
}
