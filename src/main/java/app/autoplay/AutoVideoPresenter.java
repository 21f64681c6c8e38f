/*
 * Presenter for the auto-play video feed that talks to the view models and keeps the activity's
 * shared playback state in step with their results. bindView stores the activity and the state
 * object, gets three view models scoped to the activity and registers one observer per result
 * stream, so it must run before any other method. User actions (like, share, report, the more
 * menu) and player callbacks (video change, progress) send requests. The observers write the
 * results back into state.videoList, the adapter and the video view. Several flows rely on indexes
 * stored in state before a request, such as firstVisible for likes and endIndex for shares, which
 * the matching callback reads back later.
 */
package app.autoplay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.log.LogManager;
import app.common.ClipboardUtils;
import app.common.DebugLog2;
import app.common.ShareManager;
import app.common.toast.ToastUtils;
import app.event.PlaybackEvent;
import app.network.Resource;
import playback.NetworkUtils;
import app.util5.ClickThrottle;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.dialog.MorePostDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.DanmuContainerModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.PostAccusationParam;
import com.veldato.maiduidui.http.params.PostBarrageCacheParam;
import com.veldato.maiduidui.http.params.PostCommentBarrageParam;
import com.veldato.maiduidui.http.params.PostVideoParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.viewmodel.PostDetailViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoVideoPresenter extends AutoPlayBasePresenter {

    /**
     * Read only by the offline path of onLoadArticle, which puts it at the head of the list before
     * any network result arrives.
     */
    public AutoVideoItem pendingVideo;

    /**
     * Set in bindView. The static getActivity and getState accessors read this field and state
     * from inside the anonymous observers.
     */
    public NewAutoPlayActivity activity;
    public AutoPlayPresenter2 state;

    public PostViewModel postViewModel;
    public PostDetailViewModel postDetailViewModel;
    public VideoViewViewModel videoViewViewModel;

    /**
     * Created lazily by isPlayBlocked. openVideoDetail and showReportDialog return at once while
     * it is still null, and they take the target index from its getIndex.
     */
    public MorePostDialog morePostDialog;

    public Observer shareTopicObserver = new Observer<Resource<ShareTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ShareTopicModel> res) {
            if (res.status == Status.SUCCESS) {

            }
        }
    };
    /**
     * Fed by every videoPostList request from onLoadArticle and onLoadRelated. Any status other
     * than LOADING ends the loading indicator, so both SUCCESS and ERROR stop it.
     */
    public Observer videoListObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> res) {
            if (res.status == Status.LOADING) {
                getActivity(AutoVideoPresenter.this).getAutoLoadUtil().startLoading();
            } else {
                getActivity(AutoVideoPresenter.this).getAutoLoadUtil().finishLoading();
                getActivity(AutoVideoPresenter.this).hideLoadingDialog(500);
            }

            if (res.status == Status.SUCCESS) {
                getActivity(AutoVideoPresenter.this).getAutoLoadUtil().setCheckNetwork(false);
                // Returning here leaves videoList as it was, and canLoadMore keeps its last value
                // because appendVideos is never reached.
                if (res.data == null || res.data.size() == 0) {
                    return;
                }
                // A list of more than one item comes from the offline path or an earlier page.
                // When the response starts with the same video, that head is rebuilt from the
                // fresh data. With one item or none, the first response item becomes the head and
                // its uuid is recorded, so the loop below skips it.
                if (getState(AutoVideoPresenter.this).videoList.size() > 1) {
                    if (TextUtils.equals(getState(AutoVideoPresenter.this).videoList.get(0).getUuid(), res.data.get(0).getUuid())) {
                        getState(AutoVideoPresenter.this).videoList.clear();
                        getState(AutoVideoPresenter.this).videoList.add(AutoVideoItem.parse(res.data.get(0)));
                    }
                } else {
                    AutoVideoItem target = AutoVideoItem.parse(res.data.get(0));
                    getState(AutoVideoPresenter.this).videoList.add(target);
                    logTags.add(target.getUuid());
                }

                // Keeps only uuids not yet in logTags. For example, an empty list and a response
                // of a, b, c add a as the head, leave tempList as b, c, and videoList ends as a,
                // b, c followed by currentItem.
                List<AutoVideoItem> tempList = new ArrayList<>();
                for (PostModel data : res.data) {
                    if (!logTags.contains(data.getUuid())) {
                        tempList.add(AutoVideoItem.parse(data));
                        logTags.add(data.getUuid());
                    }
                }

                // Passes the full response size, not tempList's size, so that dropped duplicates
                // still count toward a full page.
                if (!appendVideos(tempList, res.data.size())) {
                    return;
                }

                // A playingIndex of -1 means nothing is playing yet, so the first page starts
                // playback. Later pages only extend the list.
                if (getState(AutoVideoPresenter.this).videoPlayUtil.playingIndex == -1) {
                    getActivity(AutoVideoPresenter.this).startFirstVideo();
                }

            } else if (res.status == Status.ERROR) {
                getActivity(AutoVideoPresenter.this).getAutoLoadUtil().setCheckNetwork(true);
            }


        }
    };
    /**
     * Works on state.firstVisible as it stands when the response arrives. onLikeClick sets that
     * value before it sends the request.
     */
    public Observer likeObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> res) {

            if (res.status != Status.LOADING) {
                getState(AutoVideoPresenter.this).cancelLike(getState(AutoVideoPresenter.this).firstVisible);
            }

            if (res.status == Status.SUCCESS && res.data != null) { //点赞成功
                // Posts the new like status and count with this activity's hashCode as a source
                // tag, so that other listeners can match the post uuid.
                PlaybackEvent.post(res.data.getPostUuid(), String.valueOf(getActivity(AutoVideoPresenter.this).hashCode()), res.data.getLikeStatus(), res.data.getLikeNum());

                ListRelaVideoModel audioModel = getState(AutoVideoPresenter.this).videoList.get(getState(AutoVideoPresenter.this).firstVisible);
                audioModel.setLikeQty(res.data.getLikeNum());
                audioModel.setPostLikeStatus(res.data.getLikeStatus());
                //listadapter刷新
                if (getState(AutoVideoPresenter.this).isLoadingMore) {
                    // The "like" payload lets the adapter rebind only the like part of that row.
                    // This happens only while isLoadingMore is set.
                    getActivity(AutoVideoPresenter.this).getAdapter().notifyItemChanged(getState(AutoVideoPresenter.this).firstVisible, "like");
                }
                getActivity(AutoVideoPresenter.this).updateLikeNum();
                trackLikeEvent(getState(AutoVideoPresenter.this).firstVisible, res.data.getLikeStatus() == 1, 1);
            } else if (res.status == Status.ERROR) {
                // On failure the event is logged as a like with result 0, and the activity
                // restores the row's like display.
                trackLikeEvent(getState(AutoVideoPresenter.this).firstVisible, true, 0);
                getActivity(AutoVideoPresenter.this).resetErrorLike(getState(AutoVideoPresenter.this).firstVisible);
            }
        }
    };

    public Observer reportObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> res) {

            if (res.status == Status.SUCCESS) {
                ToastUtils.showResString(getActivity(AutoVideoPresenter.this), R.string.vod_report_success_tips);
            } else if (res.status == Status.ERROR) {
                ToastUtils.showShortMessage(getActivity(AutoVideoPresenter.this), res.message);
            }
        }
    };

    /**
     * Answers the request that onVideoChanged sends. The loading flag that request set is cleared
     * on both SUCCESS and ERROR, and it is cleared before any early return.
     */
    public Observer barrageCacheObserver = new Observer<Resource<List<DanmuContainerModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuContainerModel>> res) {
            String tipMsg = res.message;

            if (res.status == Status.SUCCESS) {
                getState(AutoVideoPresenter.this).videoPlayUtil.getOrCreateVideoView(getActivity(AutoVideoPresenter.this)).setLoadingDanmu(false);
                List<DanmuContainerModel> danmuList = res.data;

                if (danmuList == null) {
                    return;
                }

                ListRelaVideoModel indexData = getActivity(AutoVideoPresenter.this).getIndexData();
                if (indexData == null) {
                    return;
                }

                // Keys are the container's getTimes value as a string. For times 0 and 30 the keys
                // are "0" and "30", and a repeated time replaces the earlier list.
                Map map = new HashMap<String, List<DanmuModel>>();
                for (int i = 0; i < danmuList.size(); i++) {
                    DanmuContainerModel relativeVideoModel = danmuList.get(i);
                    if (relativeVideoModel != null) {
                        if (NumberUtils2.isValidIndex(0, relativeVideoModel.getBarrageList())) {
                            // If the first barrage of any container belongs to a post other than
                            // the current one, the response is stale. The whole map is dropped and
                            // the video view keeps its previous data.
                            if (!TextUtils.equals(relativeVideoModel.getBarrageList().get(0).getPostUuid(), indexData.getUuid())) {
                                DebugLog2.printToConsole(getState(AutoVideoPresenter.this).TAG, "弹幕不同步:" + indexData.getTitle());
                                return;
                            }
                        }

                        map.put(String.valueOf(relativeVideoModel.getTimes()), relativeVideoModel.getBarrageList());
                    }
                }
                getState(AutoVideoPresenter.this).videoPlayUtil.getOrCreateVideoView(getActivity(AutoVideoPresenter.this)).setDanmuListMap(map);
            } else if (res.status == Status.ERROR) {
                getState(AutoVideoPresenter.this).videoPlayUtil.getOrCreateVideoView(getActivity(AutoVideoPresenter.this)).setLoadingDanmu(false);
            }
        }
    };
    /**
     * Answers onProgress requests. It hands the list straight to the video view with no check that
     * it belongs to the current post, and it ignores errors.
     */
    public Observer barrageDbObserver = new Observer<Resource<List<DanmuModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuModel>> res) {
            String tipMsg = res.message;
            if (res.status == Status.SUCCESS) {
                getState(AutoVideoPresenter.this).videoPlayUtil.getOrCreateVideoView(getActivity(AutoVideoPresenter.this)).setDanmuList(res.data);
            }
        }
    };

    //举报视频
    private void reportVideo(int position, ReportReasonType type) {
        // Indexes come from the menu dialog and may be stale after the list changes, so the
        // position is checked again before use. The result arrives in reportObserver.
        if (!NumberUtils2.isValidIndex(position, state.videoList)) {
            return;
        }
        ListRelaVideoModel item = state.videoList.get(position);
        if (item == null) {
            return;
        }

        PostAccusationParam accusationParam = new PostAccusationParam();
        accusationParam.setAccusationType(type.getType());
        accusationParam.setPostUuid(item.getUuid());
        postViewModel.postAccusation(accusationParam);
    }

    /**
     * result is 1 for a confirmed change and 0 for a failure. position is 0-based and is logged as
     * position + 1.
     */
    public final void trackLikeEvent(int position, boolean isLiked2, int result) {
        DebugLog2.printToConsole(state.TAG, position + "  " + isLiked2);
        if (!NumberUtils2.isValidIndex(position, state.videoList)) {
            return;
        }
        ListRelaVideoModel model = state.videoList.get(position);
        if (model == null) {
            return;
        }

        // The action is topic_like when isLiked2 is true, otherwise c_topic_like.
        String isLiked = (state.isLoadingMore ? isLiked2 : isLiked2) ? "topic_like" : "c_topic_like";

        String value = LogFormatter.joinObjects2(
                model.getUuid(),
                result
        );

        // Extra fields depend on the screen mode. With isLoadingMore set the first field is -1 and
        // the fourth is 1. Otherwise they are 6 and -1. The mode also picks the page name below.
        String extra = state.isLoadingMore ? LogFormatter.joinObjectsWithDefaults(-1, -1,
                position + 1,
                1,
                -1, -1) : LogFormatter.joinObjectsWithDefaults(6, -1,
                position + 1,
                -1,
                -1, -1);

        if (state.isLoadingMore) {
            LogManager.logEvent(activity, "cmt_list_half_page",
                    isLiked, value, extra);
        } else {
            LogManager.logEvent(activity, "video_seq_play_page",
                    isLiked, value, extra);
        }
    }

    /**
     * Only share results whose platform type is 0 are logged. Any other type returns at once.
     */
    public final void trackShareEvent(int position, ShareResult shareResult, int result) {
        if (shareResult.getSharePlatformType() != 0) {
            return;
        }

        if (!NumberUtils2.isValidIndex(position, state.videoList)) {
            return;
        }
        ListRelaVideoModel model = state.videoList.get(position);
        if (model == null) {
            return;
        }
        // value holds the post uuid, a prefix for the share media, the result flag and a fixed -1.
        String value = LogFormatter.joinObjects4(
                model.getUuid(),
                ShareManager.getPlatformPrefix(shareResult.getmSHARE_media()),
                result,
                -1
        );

        String extra = LogFormatter.joinObjectsWithDefaults(6, -1,
                position + 1,
                -1,
                -1, -1);

        LogManager.logEvent(activity, "video_seq_play_page",
                "topic_share", value, extra);
    }


    /**
     * Moves currentItem to the end of the list: it is removed first, the new videos are appended,
     * then it is added back. It returns false when the activity treats the list as vertical video.
     * That path only sets hasLoaded to true and returns before the list is rebuilt or the adapter
     * is notified.
     */
    public final boolean appendVideos(List<AutoVideoItem> videos, int rawSize) {

        state.videoList.remove(state.currentItem);

        boolean isVerticalVideoPlay = activity.isVerticalVideo(state.videoList);
        if (isVerticalVideoPlay) {
            state.hasLoaded = isVerticalVideoPlay;
            return false;
        }

        // rawSize is the raw response size before duplicates are dropped, so repeated uuids still
        // count toward a full page. For example, if 10 were requested and 7 came back,
        // setCanLoadMore gets false; 10 back with 3 duplicates still gives it true.
        if (rawSize < state.getCurrentPage()) {
            activity.getAutoLoadUtil().setCanLoadMore(false);
        } else {
            activity.getAutoLoadUtil().setCanLoadMore(true);
        }
        state.videoList.addAll(videos);
        state.videoList.add(state.currentItem);

        activity.notifyDataSetChanged();

        return true;
    }


    /**
     * Loads the first page, starting at row 0, for uuid.
     */
    @Override
    public void onLoadArticle(String uuid) {

        // Offline with a pending video, the list is shown at once as pendingVideo then
        // currentItem, and playback starts. The same request is still sent, and videoListObserver
        // handles it later; because the list now holds two items, a matching head is rebuilt.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (pendingVideo != null) {
                state.videoList.add(pendingVideo);
                state.videoList.add(state.currentItem);
                postViewModel.videoPostList(new PostVideoParam(uuid, 0, state.getCurrentPage()));
                activity.getAutoLoadUtil().recordPage(0);
                activity.getAdapter().notifyDataSetChanged();
                activity.startFirstVideo();
                return;
            }
        }
        postViewModel.videoPostList(new PostVideoParam(uuid, 0, state.getCurrentPage()));
        activity.getAutoLoadUtil().recordPage(0);
    }

    @Override
    public void onLoadRelated(int startRow) {
        // Pages on from the number of videos already loaded, using the activity's videoContentUuid
        // and the current page size.
        postViewModel.videoPostList(new PostVideoParam(activity.videoContentUuid, state.getLoadedCount(), state.getCurrentPage()));
    }

    /**
     * Menu index 0 action. It passes the selected item's uuid and title to
     * ClipboardUtils.copyTextWithLabel, and does nothing when the title is empty.
     */
    public final void openVideoDetail() {
        if (morePostDialog == null) {
            return;
        }

        int pos = morePostDialog.getIndex();

        if (!NumberUtils2.isValidIndex(pos, state.videoList)) {
            return;
        }

        ListRelaVideoModel item = state.videoList.get(pos);
        if (item == null) {
            return;
        }

        if (TextUtils.isEmpty(item.getTitle())) return;

        ClipboardUtils.copyTextWithLabel(activity, item.getUuid(), item.getTitle());
    }

    /*举报*/
    public final void showReportDialog() {

        // The login check comes before the dialog check, so a guest is sent to login even when no
        // menu has been shown yet.
        if (!UserSession.isLoggedIn()) {
            activity.toLoginActivity();
            return;
        }

        if (morePostDialog == null) {
            return;
        }

        int pos = morePostDialog.getIndex();

        if (!NumberUtils2.isValidIndex(pos, state.videoList)) {
            return;
        }

        ListRelaVideoModel item = state.videoList.get(pos);
        if (item == null) {
            return;
        }

        CommonReportDialog dialog = CommonReportDialog.create(ReportReasonType.getCommunityList());
        // The lambda captures pos, so the report goes to whatever item is at that index once a
        // reason is picked. reportVideo checks the index again at that point.
        dialog.setReportCallback(type -> reportVideo(pos, type));
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Stores endIndex before sharing because the async share callback reads the target row from
     * state, not from pos.
     */
    @Override
    public void onItemClick(int pos) {

        ListRelaVideoModel autoVideoItem = state.videoList.get(pos);
        state.endIndex = pos;

        ShareInfo shareInfo = new ShareInfo();

        shareInfo.setInnerShareContentType(10);
        shareInfo.setInnerShareContentUuid(autoVideoItem.getUuid());

        shareInfo.setIcon(autoVideoItem.getShareImage());
        shareInfo.setSubTitle(autoVideoItem.getShareSubTitle());
        shareInfo.setDescription(autoVideoItem.getShareTitle());
        shareInfo.setTitle(autoVideoItem.getShareTitle());
        shareInfo.setName(autoVideoItem.getShareTitle());
        shareInfo.setShareURL(autoVideoItem.getShareUrl());
        shareInfo.setVideoShareTitle(autoVideoItem.getTitle());

        ShareManager.getInstance().shareWithCallback(activity, shareInfo, new ShareManager.ShareCallback() {
            @Override
            //分享结果的回调，0:分享成功
            public void onShareResult(@NonNull ShareResult shareResult) {
                if (shareResult.getResultCode() == 0) {
                    ToastUtils.showShortMessage(getActivity(AutoVideoPresenter.this), "分享成功");
                    // Reads endIndex when the callback runs, so a later onItemClick before this
                    // callback arrives changes the target. A success also sends shareTopic, whose
                    // result goes to shareTopicObserver.
                    ListRelaVideoModel model = getState(AutoVideoPresenter.this).videoList.get(getState(AutoVideoPresenter.this).endIndex);
                    if (model == null) {
                        return;
                    }
                    postViewModel.shareTopic(new ShareTopicParam(model.getUuid()));

                    //埋点
                    if (getActivity(AutoVideoPresenter.this).isTopShow()) {
                        //半屏
                        getState(AutoVideoPresenter.this).trackShare(getState(AutoVideoPresenter.this).startIndex, shareResult, 1);
                    } else {
                        //全屏
                        trackShareEvent(getState(AutoVideoPresenter.this).endIndex, shareResult, 1);
                    }

                } else if (shareResult.getResultCode() == 1) {
                    if (getActivity(AutoVideoPresenter.this).isTopShow()) {
                        //半屏
                        getState(AutoVideoPresenter.this).trackShare(getState(AutoVideoPresenter.this).startIndex, shareResult, 0);
                    } else {
                        //全屏
                        trackShareEvent(getState(AutoVideoPresenter.this).endIndex, shareResult, 0);
                    }
                }
            }
        });
    }

    /**
     * Every path returns true. Calls that come too fast and invalid rows just return. A valid row
     * opens the more menu for that index.
     */
    @Override
    public boolean isPlayBlocked(int pos) {
        if (!ClickThrottle.isFastClickAllowed()) {
            return true;
        }

        if (morePostDialog == null) {
            morePostDialog = new MorePostDialog();
            morePostDialog.clearTypeData();
            morePostDialog.addType(0);
            morePostDialog.addType(2);
            morePostDialog.addType(3);
            // Listener index 0 copies the title and index 2 opens reporting. Other indexes are
            // only logged.
            morePostDialog.setMorePostListener(new MorePostDialog.MorePostItemListener() {
                @Override
                public void onItemClick(int index) {
                    DebugLog2.printToConsole(getState(AutoVideoPresenter.this).TAG, "" + index);
                    if (index == 0) {
                        openVideoDetail();
                    } else if (index == 2) {
                        showReportDialog();
                    }
                }
            });
        }

        if (!NumberUtils2.isValidIndex(pos, state.videoList)) {
            return true;
        }

        ListRelaVideoModel item = state.videoList.get(pos);
        if (item == null) {
            return true;
        }

        // Types are rebuilt on each show. Type 0 is added only for a titled item, matching
        // openVideoDetail's empty-title check, and type 2 is always added.
        morePostDialog.clearTypeData();

        if (!TextUtils.isEmpty(item.getTitle())) {
            morePostDialog.addType(0);
        }

        morePostDialog.setIndex(pos);
        morePostDialog.addType(2);
        morePostDialog.show(activity.getSupportFragmentManager());
        return true;
    }

    @Override
    public void onLikeClick(int pos, AutoVideoItem item) {

        // Saved so that likeObserver can find the row when the response arrives.
        state.firstVisible = pos;

        ListRelaVideoModel model = state.videoList.get(pos);

        LikeParam likeParam = new LikeParam();
        likeParam.setPostUuid(model.getUuid());
        // Toggles the status: a current status of 1 sends 0 (unlike), and any other value sends 1.
        likeParam.setIsLike(model.getPostLikeStatus() == 1 ? 0 : 1);
        postViewModel.likePostAction(likeParam);
    }

    @Override
    public void onCommentClick(int type, String uuid, AutoVideoItem item) {
        // The log page must be set before loading so the comment fragment logs under the
        // sequential play page.
        activity.commentFragment.setLogPage("video_seq_play_page");
        activity.commentFragment.loadPostComment(uuid);
    }

    @Override
    public void onVideoChanged(int time) {

        int videoIndex = state.videoPlayUtil.playingIndex;
        if (!NumberUtils2.isValidIndex(videoIndex, state.videoList)) {
            return;
        }
        ListRelaVideoModel indexModel = state.videoList.get(videoIndex);
        if (indexModel == null) {
            return;
        }

        state.videoPlayUtil.getOrCreateVideoView(activity).setLoadingDanmu(true);

        PostBarrageCacheParam barrageCacheParam = new PostBarrageCacheParam();
        barrageCacheParam.setTimes(time);
        barrageCacheParam.setUuid(indexModel.getUuid());
        barrageCacheParam.setBarrageType(0);
        videoViewViewModel.postBarrageCache(barrageCacheParam);
    }

    @Override
    public void onProgress(int position, int duration) {
        int videoIndex = state.videoPlayUtil.playingIndex;
        if (!NumberUtils2.isValidIndex(videoIndex, state.videoList)) {
            return;
        }

        ListRelaVideoModel indexModel = state.videoList.get(videoIndex);
        if (indexModel == null) return;

        // Uses position as the start row and duration as the row count of the barrage query. The
        // result goes to barrageDbObserver.
        PostCommentBarrageParam commentBarrageParam = new PostCommentBarrageParam();
        commentBarrageParam.setUuid(indexModel.getUuid());
        commentBarrageParam.setBarrageType(0);
        commentBarrageParam.setStartRow(position);
        commentBarrageParam.setRows(duration);
        videoViewViewModel.postBarrageDB(commentBarrageParam);
    }

    @Override
    public void bindView(NewAutoPlayActivity activity, AutoPlayPresenter2 state) {
        this.state = state;
        this.activity = activity;

        postDetailViewModel = ViewModelProviders.of(activity).get(PostDetailViewModel.class);
        postViewModel = ViewModelProviders.of(activity).get(PostViewModel.class);
        videoViewViewModel = ViewModelProviders.of(activity).get(VideoViewViewModel.class);
        postViewModel.shareTopicResult().observe(activity, shareTopicObserver);
        postViewModel.videoPostListResult().observe(activity, videoListObserver);
        postViewModel.likePostActionResult().observe(activity, likeObserver);
        postViewModel.postAccusationResult().observe(activity, reportObserver);
        videoViewViewModel.postBarrageCacheResult().observe(activity, barrageCacheObserver);
        videoViewViewModel.postBarrageDBResult().observe(activity, barrageDbObserver);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Playback is reported at start, resume, pause and stop, so each visible period is
        // reported.
        state.videoPlayUtil.reportTopicVideoPlay();
    }


    @Override
    public void onResume() {
        super.onResume();

        state.videoPlayUtil.reportTopicVideoPlay();

        // 重新setVideoItem
        int index = state.videoPlayUtil.playingIndex;
        if (!NumberUtils2.isValidIndex(index, state.videoList)) {
            return;
        }
        AutoVideoItem newObj = state.videoList.get(index);
        if (newObj == null) {
            return;
        }

        // Passes the video again after resume with its 1-based position, index + 1. An invalid
        // playingIndex or a null item skips this step.
        state.videoPlayUtil.setVideoItem(newObj, newObj.getUuid(), index + 1, newObj.getMetaData());

    }

    @Override
    public void onStart() {
        super.onStart();

        state.videoPlayUtil.reportTopicVideoPlay();
    }

    /**
     * Adds one shared video through appendVideos. Its rawSize is the page size, so setCanLoadMore
     * gets true. Its uuid is recorded only after a successful append, so later list responses skip
     * it.
     */
    @Override
    public void onShare(AutoVideoItem autoVideoItem) {

        List<AutoVideoItem> tempList = new ArrayList<>();

        tempList.add(autoVideoItem);

        if (!appendVideos(tempList, state.getCurrentPage())) {
            return;
        }

        logTags.add(autoVideoItem.getUuid());


        if (state.videoPlayUtil.playingIndex == -1) {
            activity.startFirstVideo();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Unlike onPause and onStart, this guards against state or videoPlayUtil being unset, so
        // the report is skipped instead of failing.
        if (state != null && state.videoPlayUtil != null) {
            state.videoPlayUtil.reportTopicVideoPlay();
        }
    }

    /**
     * Static accessors that the anonymous observers use to read the current activity and state
     * from the outer presenter.
     */
    public static NewAutoPlayActivity getActivity(AutoVideoPresenter presenter) {
        return presenter.activity;
    }

    public static AutoPlayPresenter2 getState(AutoVideoPresenter presenter) {
        return presenter.state;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
