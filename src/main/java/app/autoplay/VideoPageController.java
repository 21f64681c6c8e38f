/*
 * Handles the danmu, clip-sharing and post-publishing actions of the auto-play video page. bind
 * connects the controller to its presenter, activity, player and two view models, and registers
 * the observers that turn view-model results into player-view updates, toasts and action logs.
 * DanmuActionHandler receives player callbacks such as send, like, report, clip, retry and share,
 * checks login and the current video, then issues view-model requests. Clip flows keep their
 * EditorParam in mCutParam or mPublishParam until the matching upload result arrives, then share
 * or publish a post and clear it. bind must run before any callback or observer fires, since all
 * of them read host, player, activity and the view models.
 */
package app.autoplay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.ActionCodes;
import app.network.Resource;
import app.config13.AppConfigManager;
import app.callback.UploadListener;
import app.common.ShareManager;
import app.common.ListUtils;
import app.image.placeholder.Toaster;
import app.player.TimeFormatter;
import app.player3.VodPlayerController;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.dialog.ReportBottonDialog;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.LikeDanmuModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.ReportDanmuModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.model.UploadVideoResultModel;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.LikeDanmuParam;
import com.veldato.maiduidui.http.params.ReportDanmuParam;
import com.veldato.maiduidui.http.params.SendDanmuParam;
import com.veldato.maiduidui.http.params.SendPostDanmuParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.http.params.UploadCutVideoGifParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.http.params.UploadVideoFileParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.util.AutoVideoPlayUtil;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import danmu.render.DanmuUnlockUtil;
import danmu.render.VipTipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放页中弹幕、剪辑分享与发帖的业务处理
 */
public class VideoPageController {

    /**
     * Set in bind. It supplies the current video, the video list indexed by player.currentIndex,
     * and the play info string that ends many log lines. Every callback that reads it assumes bind
     * has already run.
     */
    public AutoPlayPresenter2 host;           // 持有宿主 AutoPlayPresenter2
    /**
     * bind assigns the same activity to both activity and playerActivity, so the two fields are
     * interchangeable for toasts, getVideoView, screen rotation and logging.
     */
    public NewAutoPlayActivity activity;       // AutoPlay 页实例
    public NewAutoPlayActivity playerActivity;
    /**
     * Taken from presenter.autoVideoPlayUtil in bind. Its currentIndex indexes
     * host.getVideoList(), and getVideoView returns the view that receives danmu, editor and
     * upload results.
     */
    public AutoVideoPlayUtil player;         // 宿主的播放器
    /**
     * Copied from the activity's videoContentType in bind and assigned nowhere else in this class.
     * Every branch on 1, 2 and 3 below reads it to pick request types, barrage types and log
     * codes; a value outside 1 to 3 falls through to defaults.
     */
    public int contentType;

    /**
     * Supplies the last field of the common log params. It returns null before bind sets host, and
     * that null is then what those log lines receive.
     */
    public String getPlayMode() {
        if (host != null){
            return host.getPlayInfo();
        }

        return null;
    }

    /**
     * The player callback implementation; mPlayerCallback holds the instance that
     * getPlayerCallback hands out. Many handlers first require a logged-in user and a non-null
     * current video, and return quietly or with a short toast when either is missing.
     */
    public class DanmuActionHandler extends VodPlayerController {

        /**
         * Created lazily by showBuyVipDialog and reused afterwards. The two button listeners
         * dismiss it, so they rely on showBuyVipDialog having created it before attaching them.
         */
        public VipTipsDialog buyVipDialog;

        /**
         * 发送弹幕
         */
        @Override
        public void onDanmuSend(DanmuModel model) {
            // The current video is checked before the content, so with no current video even an
            // empty danmu returns without a toast.
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null){
                return;
            }

            if (TextUtils.isEmpty(model.getContent())){
                activity.toastShort(activity, playerActivity.getString(R.string.player_send_danmu_empty_tips));
                return;
            }

            if (!UserSession.isLoggedIn()){
                activity.toastShort(activity, playerActivity.getString(R.string.player_send_danmu_login_tips));
                return;
            }

            // mTempDanmu keeps the pending danmu so that mSendDanmuObserver can write the server
            // uuid into it and log the send. A second send before the first result arrives
            // replaces it.
            mTempDanmu = model;
            // The danmu is drawn locally before any request is made. The error path in
            // mSendDanmuObserver only shows a toast and does not touch the view.
            player.getVideoView(activity).sendDanmu(model);

            //1剧集 2帖子 3帖子评论
            int type = contentType;
            // Episodes go through SendDanmuParam and sendDanmuParam. Any other contentType,
            // including 0, takes the post barrage request.
            if (type == 1) {
                SendDanmuParam param = new SendDanmuParam();
                param.setVodUuid(video.getUuid());
                param.setSactionUuid(video.getSactionUuid());
                param.setContent(model.getContent());
                param.setTimes(player.getPlayTime());
                param.setBarrageUuid(String.valueOf(model.getBarrageUuid()));
                param.setColor(model.getColor());
                param.setRoleUuid(model.getRoleUuid());
                mViewModel.sendDanmuParam(param);

                // The observer reads this vod uuid back as the log domain when contentType is 1.
                mTempDanmu.setVodUuid(video.getUuid());
            } else {
                SendPostDanmuParam param = new SendPostDanmuParam();
                param.setUuid(video.getUuid());
                param.setContent(model.getContent());
                param.setColor(model.getColor());

                // For a contentType other than 2 or 3 the barrage type is left unset and
                // mTempDanmu gets neither a post nor a comment uuid. mSendDanmuObserver then keeps
                // the log domain at "-1".
                if (contentType == 2) {
                    param.setBarrageType(0);
                    mTempDanmu.setPostUuid(video.getUuid());
                } else if (contentType == 3) {
                    param.setBarrageType(1);
                    mTempDanmu.setPostCommentUuid(video.getUuid());
                }
                param.setTimes(player.getPlayTime());
                param.setBarrageUuid(String.valueOf(model.getBarrageUuid()));
                mViewModel.addPostDanmu(param);
            }
        }

        /**
         * 登录后拉取弹幕角色列表
         */
        @Override
        public void reloadPatch() {
            // Reached through reloadDanmuRoles. Each guard returns silently, so calling it while
            // logged out, before bind or with no current video has no effect.
            if (!UserSession.isLoggedIn()) {
                return;
            }
            if (host == null || mViewModel == null) {
                return;
            }
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null) {
                return;
            }

            // The role list comes back through mDanmuRoleObserver, which passes it to the video
            // view.
            mViewModel.getDanmuRoleList(new GetVodInfoParam(video.getUuid()));
        }

        /**
         * 弹幕点赞
         */
        @Override
        public void onDanmuPinned(DanmuModel model) {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }

            // Like and dislike differ only in operType, 0 here and 1 in onDanmuUpdated. Both
            // answers arrive in mLikeDanmuObserver.
            LikeDanmuParam param = new LikeDanmuParam();
            param.setBarrageUuid(model.getUuid());
            // The barrage type is fixed at 0 here whatever the contentType, while the report
            // requests map contentType 1, 2, 3 to 0, 1, 2.
            param.setBarrageType(0);
            param.setOperType(0);
            mViewModel.likeDanmu(param);

            LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "dm_like", String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
        }

        /**
         * 弹幕点踩
         */
        @Override
        public void onDanmuUpdated(DanmuModel model) {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }
            LikeDanmuParam param = new LikeDanmuParam();
            param.setBarrageUuid(model.getUuid());
            param.setBarrageType(0);
            param.setOperType(1);
            mViewModel.likeDanmu(param);

            LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "dm_no_like", String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
        }

        /**
         * 赞同弹幕，即再发送一条相同弹幕
         */
        @Override
        public void onDanmuTapped(DanmuModel model) {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }
            // onDanmuSend repeats the current-video and empty-content checks and sends the
            // request. The agree log below is written even when onDanmuSend returns early.
            onDanmuSend(model);

            LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "dm_agree", String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
        }

        /**
         * 举报弹幕
         */
        @Override
        public void onDanmuInserted(int type, DanmuModel danmuModel) {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }
            if (danmuModel == null) {
                return;
            }
            ReportDanmuParam param = new ReportDanmuParam();
            param.setBarrageUuid(danmuModel.getUuid());
            // contentType 1, 2 and 3 map to barrage type 0, 1 and 2; for any other value the type
            // stays unset. The accusation type comes straight from the caller's type.
            if (contentType == 1) {
                param.setBarrageType(0);
            } else if (contentType == 2) {
                param.setBarrageType(1);
            } else if (contentType == 3) {
                param.setBarrageType(2);
            }
            param.setAccusationType(type);
            mViewModel.reportDanmu(param);
        }

        /**
         * 再发一条同款弹幕，非会员弹出开通会员提示
         */
        @Override
        public void onDanmuAdded(DanmuModel danmuModel) {
            if (!UserSession.isLoggedIn()) {
                playerActivity.toastShort(playerActivity, "登录有惊喜哦");
                return;
            }
            LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "dm_again", String.valueOf(danmuModel.getUuid()), LogFormatter.emptyLogRecord());
            // Non-VIP users get the upgrade dialog in place of the danmu panel. showBuyVipDialog
            // also logs that the dialog was shown.
            if (!UserSession.isVodVip()) {
                showBuyVipDialog(danmuModel);
            } else {
                player.getVideoView(playerActivity).showDanmuPanel(danmuModel);
            }
        }

        @Override
        public void onVipDanmuSelected(DanmuModel danmuModel) {
            // Unlike onDanmuAdded, no login check runs before the dialog opens.
            showBuyVipDialog(danmuModel);
        }

        /**
         * 举报弹幕，videoMainLayout 中有子 View 时交给播放器处理，否则弹出举报框
         */
        @Override
        public void onDanmuDeleted(DanmuModel danmuModel) {
            if (danmuModel == null) {
                return;
            }

            LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "dm_abuse", String.valueOf(danmuModel.getUuid()), LogFormatter.emptyLogRecord());

            NewAutoPlayActivity autoPlayActivity = activity;
            // When videoMainLayout has children the video view is asked to show the danmu, and the
            // bottom report dialog is not opened.
            if ((autoPlayActivity.videoMainLayout != null) && (autoPlayActivity.videoMainLayout.getChildCount() > 0)) {
                player.getVideoView(activity).showDanmuModel(danmuModel);
                return;
            }

            // The dialog and its ReportDanmuHandler are made once. setTagData on every call
            // carries the danmu that onReportSelected reads back when the user picks a reason.
            if (mReportDialog == null) {
                mReportDialog = new ReportBottonDialog();
                mReportDialog.setListener(new ReportDanmuHandler());
            }
            mReportDialog.setTagData(danmuModel);
            mReportDialog.show(activity.getSupportFragmentManager());
        }

        /**
         * 为 true 时关闭屏幕旋转，否则在播放器允许时重新打开
         */
        @Override
        public void setSoundEnabled(boolean isMute) {
            if (isMute) {
                NewAutoPlayActivity autoPlayActivity = (NewAutoPlayActivity) activity;
                autoPlayActivity.getScreenNewRotateUtil().pauseListener();
            } else {
                // Rotation is only reopened while the editor is hidden, so a false value during
                // editing leaves the rotation listener paused.
                if (player.getVideoView(activity).isEditorHidden()) {
                    NewAutoPlayActivity autoPlayActivity = (NewAutoPlayActivity) activity;
                    autoPlayActivity.openScreenRotate("lockCallBack");
                }
            }
        }

        @Override
        public void onIndexChanged(int index) {
            activity.onGetDanmuByTimes(index);
        }

        @Override
        public void onRefresh() {
            activity.toPlayNext();
        }

        @Override
        public void onLoadMore() {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }
            // Same steps as onMoreClick: the view's danmu data is cleared only for a logged-in
            // user with a current video.
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null) {
                return;
            }
            player.getVideoView(activity).clearDanmuData();
        }

        @Override
        public void onItemMoved(int start, int end) {
            activity.onGetDanmuList(start, end);
        }

        /**
         * 当前视频的水印状态是否为 0
         */
        @Override
        public boolean isPlaying2() {
            // The index is checked against the host list before get, so a stale currentIndex
            // yields false instead of an out-of-range exception.
            int index = player.currentIndex;
            boolean isValid = ListUtils.isValidIndex(index, host.getVideoList());
            if (!isValid) {
                return false;
            }

            AutoVideoItem item = host.getVideoList().get(player.currentIndex);
            return item.getWatermarkStatus() == 0;
        }

        @Override
        public void onMoreClick() {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null) {
                return;
            }
            player.getVideoView(activity).clearDanmuData();
        }

        /**
         * 点击剪辑按钮
         */
        @Override
        public void onNextClick() {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }

            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null) {
                return;
            }

            // Editing starts in the view first. The service list fetched next arrives in
            // mVodServiceObserver and fills the editor's list.
            player.getVideoView(activity).startClipAndShare();
            mViewModel.getVodServiceList(new GetVodInfoParam(video.getUuid()));

            // The cut params hold the video uuid, -1, 1 and the current play time. The common
            // params end with host's play info.
            String params = LogManager.formatCutParams(video.getUuid(), -1, 1, player.getPlayTime());
            String commonParams = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", ActionCodes.CODE_VOD, host.getPlayInfo());
            LogManager.logEventDeprecated(activity, "cut_select_page", "cut_btn_click", params, commonParams);
        }

        @Override
        public void onEditCancel() {
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null) {
                return;
            }
            // Logged with the video's own meta data as the last common field, where onNextClick
            // uses host.getPlayInfo().
            String params = LogFormatter.joinObjects3(video.getUuid(), -1, 1);
            String commonParams = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", ActionCodes.CODE_VOD, video.getMetaData());
            LogManager.addDefaultActionLog(activity, "cut_select_page", "cut_select_show", params, commonParams);
        }

        @Override
        public void resetLayout() {
            player.getVideoView(playerActivity).dismissDanmuDialog();
            // Same steps as BuyVipConfirmListener: dismiss the danmu dialog, then open the VIP
            // page and log the click with type 16.
            setCurrentIndex(16);
        }

        /**
         * 上传剪辑的视频片段或动图用于分享
         */
        @Override
        public void onEditSave(EditorParam editParam) {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null) {
                return;
            }
            int type = editParam.getType();
            // mCutParam is stored before the upload so that mCutGifObserver can choose the view
            // method and shareCutVideo can build the share. Type 2 sends the video path, type 3
            // the gif path, and any other type sends no file URL.
            mCutParam = editParam;

            UploadCutVideoGifParam param = new UploadCutVideoGifParam();
            param.setType(type);
            param.setStartTimes(editParam.getStartTimes());
            param.setEndTimes(editParam.getEndTimes());
            param.setVodUuid(video.getUuid());
            param.setSactionUuid(video.getSactionUuid());
            if (type == 2) {
                param.setFileURL(editParam.getVideoPath());
            } else if (type == 3) {
                param.setFileURL(editParam.getGifPath());
            }
            mViewModel.uploadCutVideoGifToShare(param);
        }

        /**
         * 上传剪辑文件，完成后发帖
         */
        @Override
        public void onEditStart(EditorParam editParam) {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }
            // mPublishParam waits here for the upload result. onUploadFinished fills in the
            // resource id and access URL, posts it and clears it. For a type other than 2 or 3 no
            // upload starts, and the param stays stored until replaced.
            mPublishParam = editParam;

            int typeValue = editParam.getType();
            // 2:视频片段 3:动图
            if (typeValue == 2) {
                UploadVideoFileParam param = new UploadVideoFileParam();
                param.setType("0");
                param.setLinkType("2");
                param.setFile(new File(editParam.getVideoPath()));
                // The result arrives in mUploadVideoObserver, which calls onUploadFinished with an
                // empty access URL.
                mViewModel.uploadVideo(param);
            } else if (typeValue == 3) {
                UploadImageFileParam param = new UploadImageFileParam();
                param.setType("0");
                param.setLinkType("2");
                param.setFile(new File(editParam.getGifPath()));
                param.setImgSort(0);
                // Unlike the video upload, the image result arrives through mImageUploadCallback,
                // not through an observer.
                mViewModel.uploadImageFile(param, mImageUploadCallback);
            }
        }

        @Override
        public void onGifUploaded(EditorParam editParam, UploadCutVideoGifResultModel resultModel) {
            if (!UserSession.isLoggedIn()) {
                activity.toastShort(activity, "登录有惊喜哦");
                return;
            }
            // Shares a result the view already holds. mCutParam must be set first because
            // shareCutVideo reads it and returns without sharing when it is null.
            mCutParam = editParam;
            shareCutVideo(resultModel);
        }

        @Override
        public boolean isLogin() {
            if (!UserSession.isLoggedIn()){
                return false;
            }
            return true;
        }

        @Override
        public void onRetry(int retryCount) {
            // The base behaviour runs for every count; only the sixth retry does more.
            super.onRetry(retryCount);
            if (retryCount != 6) {
                return;
            }
            // Sets retry type 5, resets the view, then switches to the view's episode and resumes.
            // The list entry's meta data is the source module, or "-1" when currentIndex is
            // outside the host list.
            player.setRetryType(5);
            MddVideoView videoView = player.getVideoView(activity);
            videoView.replayAndReset();
            VideoEpisode videoEpisode = videoView.getVideoEpisode();
            if (videoEpisode != null) {
                int currentIndex = player.currentIndex;
                String sourceModule = "-1";
                if (ListUtils.isValidIndex(currentIndex, host.getVideoList())) {
                    sourceModule = host.getVideoList().get(currentIndex).getMetaData();
                }
                // The position passed is currentIndex + 1, so index 3 switches with position 4.
                player.switchVideo(videoEpisode.getUuid(), currentIndex + 1, sourceModule);
                player.resumePlay();
            }
        }

        @Override
        public void onBack() {
            super.onBack();
            activity.toBack();
        }

        /**
         * 播放状态日志
         */
        @Override
        public void onMessage(int type, String message) {
            // Nothing is logged when currentIndex is outside the host list.
            int currentIndex = player.currentIndex;
            if (!ListUtils.isValidIndex(currentIndex, host.getVideoList())) {
                return;
            }

            String uuid = host.getVideoList().get(currentIndex).getUuid();
            // Type 2014 logs video_loading with params "uuid,0,message", for example "v1,0,300".
            // Every other type goes to video_play_stat with 0, uuid, -1 and the message.
            if (type == 2014) {//缓冲中
                String rank = uuid + ",0," + message;
                LogManager.addActionLogSync(activity, "video_seq_play_page", "video_loading", rank, LogFormatter.emptyLogRecord(), null);
            } else {
                String params = LogFormatter.joinObjects4(0, uuid, -1, message);
                LogManager.addActionLogSync(activity, "video_seq_play_page", "video_play_stat", params, LogFormatter.emptyLogRecord(), null);
            }
        }

        @Override
        public void onFrameSelected(int type) {
            // Type 2 maps to "1" in the second common field and any other type to "2". The same
            // common params are built for both events.
            String commonParams = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_VOD, host.getPlayInfo());
            LogManager.logEventDeprecated(activity, "cut_page", "share_mdd_btn_click", "-1", commonParams);

            String commonParams2 = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_VOD, host.getPlayInfo());
            LogManager.logEventDeprecated(activity, "cut_mda_select_page", "mda_select_show", "-1", commonParams2);
        }

        @Override
        public void onDanmuShown(DanmuModel danmuModel) {
            // Queries the like state without a login check. The answer goes to mLikeStateObserver,
            // which updates the same view area as a like or dislike.
            LikeDanmuParam param = new LikeDanmuParam();
            param.setBarrageUuid(danmuModel.getUuid());
            param.setBarrageType(0);
            mViewModel.checkDanmuLikeState(param);
        }

        /**
         * 倍速点击日志
         */
        @Override
        public void onBrightnessChanged(float value, boolean fromUser) {
            // Only changes with fromUser false are logged; a true value returns at once.
            if (fromUser){
                return;
            }
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null){
                return;
            }
            // contentType 1, 2, 3 maps to 16, 17, 18 and anything else to -1, the same mapping as
            // getVipType. For example contentType 2 and value 1.5 log the fields uuid, -1, 17, 1.5
            // and 0.
            int typeValue = contentType;
            int typeValue2 = -1;
            if (typeValue == 1) {
                typeValue2 = 16;
            } else if (typeValue == 2) {
                typeValue2 = 17;
            } else if (typeValue != 0 && typeValue == 3) {
                typeValue2 = 18;
            }
            String params = LogFormatter.joinObjects5(video.getUuid(), -1, typeValue2, value, 0);
            LogManager.addDefaultActionLog(activity, "video_seq_play_page", "play_speed_click", params, LogFormatter.emptyLogRecord());

        }


        @Override
        public void onShareSuccess(String channel, String typeValue) {
            // The channel name is the action param; typeValue fills the second common field.
            String commonParams1 = LogFormatter.joinStrings7Padded("-1", typeValue, "-1", "-1", "-1", ActionCodes.CODE_VOD, host.getPlayInfo());
            LogManager.logEventDeprecated(activity, "cut_page", "tab_click", channel, commonParams1);
        }

        @Override
        public void onShareFailed(String type, String name) {
            ListRelaVideoModel item = host.getCurrentVideo();
            if (item == null) {
                return;
            }
            // Params join the uuid, -1 and the name, for example "v1,-1,album".
            String params = item.getUuid() + ",-1," + name;
            String common = LogFormatter.joinStrings7Padded("-1", type, "-1", "-1", "-1", ActionCodes.CODE_VOD, item.getMetaData());
            LogManager.logEventDeprecated(activity, "cut_page", "save_local_btn_click", params, common);
        }

        @Override
        public void onStart2() {
            super.onStart2();
            // The base handler runs first, then the activity switches to full screen.
            activity.toClickFullScreen();
        }

        @Override
        public void onPause2() {
            super.onPause2();
            // The base handler runs first, then the activity shares the item at
            // player.currentIndex.
            activity.shareItem(player.currentIndex);
        }

        @Override
        public void onSaveFlagChanged(boolean enabled) {
            // The reverse of setSoundEnabled, except that rotation is reopened here without
            // checking whether the editor is hidden.
            if (enabled) {
                ((NewAutoPlayActivity) activity).openScreenRotate("onScreenRotateEnable");
            } else {
                ((NewAutoPlayActivity) activity).getScreenNewRotateUtil().pauseListener();
            }
        }

        @Override
        public void onTextChanged(String editToolsContent) {
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video == null) {
                return;
            }
            // The editor content is logged as the third param of cut_fail, after the video uuid
            // and "-1".
            String params = LogFormatter.joinObjects3(video.getUuid(), "-1", editToolsContent);
            String commonParams = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", video.getMetaData());
            LogManager.addDefaultActionLog(activity, "video_seq_play_page", "cut_fail", params, commonParams);
        }

        @Override
        public void onRangeChanged(long startTime, long endTime) {
            ListRelaVideoModel item = host.getCurrentVideo();
            if (item == null) {
                return;
            }
            String common = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", ActionCodes.CODE_VOD, item.getMetaData());
            // Both times are divided by 1000 with integer division, so 65500 and 70000 become 65
            // and 70.
            String params = LogManager.formatCutRangeParams(item.getUuid(), -1, 1, startTime / 1000L, endTime / 1000L);
            LogManager.logEventDeprecated(activity, "cut_select_page", "cut", params, common);
        }

        /**
         * 打开会员购买页
         */
        @Override
        public void setCurrentIndex(int type) {
            // pendingLoginRefresh makes the next onResume fetch member info once. type is passed
            // on as the fourth field of the click log; the callers in this class pass 16.
            pendingLoginRefresh = true;
            VipPayActivity.start(playerActivity);

            ListRelaVideoModel video = host.getCurrentVideo();
            if (video != null) {
                reportVipBuyClick(video.getUuid(), getVipType(), -1, type, player.getVideoView(playerActivity).getTryWatchTime());
            }
        }


        /**
         * Reads buyVipDialog, which showBuyVipDialog creates before it attaches this listener.
         */
        public class BuyVipCancelListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                buyVipDialog.dismiss();

                LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "dm_buy_vip_tips_cancel", "-1", LogFormatter.emptyLogRecord());
            }
        }

        public class BuyVipConfirmListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // Closes the tips dialog and the danmu dialog before the VIP page opens through
                // setCurrentIndex.
                buyVipDialog.dismiss();

                player.getVideoView(playerActivity).dismissDanmuDialog();
                setCurrentIndex(16);
            }

        }

        /**
         * contentType 1, 2, 3 map to 16, 17, 18; 0 and any other value give -1.
         */
        public final int getVipType(){
            int vipType = -1;
            int type = contentType;
            if (type == 1){
                vipType = 16;
            } else if (type == 2){
                vipType = 17;
            } else if (type == 0){
                vipType = -1;
            } else if (type == 3){
                vipType = 18;
            }

            return vipType;
        }

        /**
         * 会员弹幕的开通会员提示
         */
        public final void showBuyVipDialog(DanmuModel danmuModel) {
            // The dialog is shown before its message and listeners are set, and new listener
            // objects replace the old ones on every call. setMessage runs only when the barrage
            // uuid maps to a color.
            if (buyVipDialog == null) {
                buyVipDialog = new VipTipsDialog(playerActivity);
            }
            VipTipsDialog tryUnlockDialog = buyVipDialog;
            tryUnlockDialog.show();
            DanmuColorModel colorModel = DanmuUnlockUtil.getColorByUuid(danmuModel.getBarrageUuid());
            if (colorModel != null) {
                tryUnlockDialog.setMessage("VIP尊享" + colorModel.getName() + "弹幕");
            }
            tryUnlockDialog.setConfirmListener(new BuyVipConfirmListener());
            tryUnlockDialog.setCancelListener(new BuyVipCancelListener());

            LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "dm_buy_vip_tips_show", "-1", LogFormatter.emptyLogRecord());
            ListRelaVideoModel video = host.getCurrentVideo();
            if (video != null) {
                // The show event is logged with type 16 and the view's try-watch time, and only
                // when a current video exists.
                reportVipBuyShow(video.getUuid(), getVipType(), -1, 16, player.getVideoView(playerActivity).getTryWatchTime());
            }
        }

        /**
         * Joins the five values with commas, so ("v1", 17, -1, 16, 30) gives "v1,17,-1,16,30";
         * reportVipBuyShow builds the same string.
         */
        public void reportVipBuyClick(String uuid, int ext5, int ext6, int ext7, long ext8) {
            String params = uuid + "," + ext5 + "," + ext6 + "," + ext7 + "," + ext8;
            LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "vip_buy_btn_click", params, LogFormatter.emptyLogRecord());
        }

        public void reportVipBuyShow(String uuid, int ext5, int ext6, int ext7, long ext8) {
            String params = uuid + "," + ext5 + "," + ext6 + "," + ext7 + "," + ext8;
            LogManager.addDefaultActionLog(playerActivity, "video_seq_play_page", "vip_buy_btn_show", params, LogFormatter.emptyLogRecord());
        }
    }

    /**
     * Shared by onDanmuDeleted and ReportDanmuHandler. The handler reads back the tag data set
     * just before the dialog is shown.
     */
    public ReportBottonDialog mReportDialog;

    public class ReportDanmuHandler implements ReportBottonDialog.ReportSelectListener {

        @Override
        public void onReportSelected(int type) {
            // Returns when nothing was tagged. The cast relies on the tag being a DanmuModel, as
            // onDanmuDeleted sets it.
            if (mReportDialog.getTagData() == null) {
                return;
            }
            DanmuModel danmuModel = (DanmuModel) mReportDialog.getTagData();

            ReportDanmuParam param = new ReportDanmuParam();
            param.setBarrageUuid(danmuModel.getUuid());
            //1剧集 2帖子 3帖子评论
            if (contentType == 1) {
                param.setBarrageType(0);
            } else if (contentType == 2) {
                param.setBarrageType(1);
            } else if (contentType == 3) {
                param.setBarrageType(2);
            }
            param.setAccusationType(type);
            mViewModel.reportDanmu(param);
        }
    }

    /**
     * Set by setCurrentIndex and cleared before the fetch, so several openings of the VIP page
     * before one resume lead to a single fetch.
     */
    public boolean pendingLoginRefresh = false;
    public void onResume() {
        //打开过会员购买页时刷新一次
        if (pendingLoginRefresh){
            pendingLoginRefresh = false;
            AppConfigManager.getInstance().fetchMemberInfo();
        }
    }

    /**
     * Must run before any callback fires. Observers are registered with the activity as lifecycle
     * owner, so LiveData delivers results only while it is active and drops them on destroy.
     * mSendDanmuObserver listens to both the episode and post danmu results, which is why it
     * checks the param type.
     */
    public void bind(AutoPlayPresenter2 presenter, NewAutoPlayActivity autoPlayActivity){
        host = presenter;
        player = presenter.autoVideoPlayUtil;
        activity = autoPlayActivity;
        playerActivity = autoPlayActivity;
        contentType = autoPlayActivity.videoContentType;
        // ViewModelProviders.of scopes both view models to the activity, so other users of the
        // same activity share these instances and their results.
        mPostViewModel = ViewModelProviders.of(autoPlayActivity).get(PostViewModel.class);
        mViewModel = ViewModelProviders.of(autoPlayActivity).get(VideoViewViewModel.class);
        mViewModel.getDanmuRoleListResults().observe(autoPlayActivity, mDanmuRoleObserver);
        mViewModel.checkDanmuLikeStateResults().observe(autoPlayActivity, mLikeStateObserver);
        mViewModel.likeDanmuResults().observe(autoPlayActivity, mLikeDanmuObserver);
        mViewModel.reportDanmuResults().observe(autoPlayActivity, mReportDanmuObserver);
        mViewModel.uploadCutVideoGifToShareResults().observe(autoPlayActivity, mCutGifObserver);
        mViewModel.uploadVideoFileResult().observe(autoPlayActivity, mUploadVideoObserver);
        mViewModel.getVodServiceListResults().observe(autoPlayActivity, mVodServiceObserver);
        mViewModel.getSendDanmuResults().observe(autoPlayActivity, mSendDanmuObserver);
        mViewModel.postAddBarrageResult().observe(autoPlayActivity, mSendDanmuObserver);
        mPostViewModel.getSendPostBackgroundResult().observe(autoPlayActivity, mSendPostObserver);
    }
    /**
     * Created with the controller, before bind. Its methods read the controller's fields at call
     * time, so they see the values bind sets later.
     */
    public VodPlayerController mPlayerCallback = new DanmuActionHandler();

    public VodPlayerController getPlayerCallback() {
        return mPlayerCallback;
    }

    public void reloadDanmuRoles() {
        // A null check on the callback, followed by reloadPatch, which applies its own login, bind
        // and current-video checks.
        VodPlayerController callback = mPlayerCallback;
        if (callback != null) {
            callback.reloadPatch();
        }
    }

    public VideoViewViewModel mViewModel;


    /**
     * 弹幕角色列表结果
     */
    public Observer<Resource<List<DanmuRoleModel>>> mDanmuRoleObserver = new Observer<Resource<List<DanmuRoleModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuRoleModel>> resource) {
            String msg = resource.message;
            // Only a SUCCESS result reaches the view, and the list is passed on as it arrives.
            if (resource.status == Status.SUCCESS) {
                List<DanmuRoleModel> list = resource.data;
                player.getVideoView(activity).setDanmuRoles(list);
            }
        }
    };

    public Observer<Resource<LikeDanmuModel>> mLikeStateObserver = new Observer<Resource<LikeDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> resource) {
            String msg = resource.message;
            if (resource.status == Status.SUCCESS) {
                LikeDanmuModel danmuModel = resource.data;
                if (danmuModel == null) {
                    return;
                }
                // Like-state answers and like or dislike answers update the view through the same
                // setDanmuArea call, with result type, point and both counts.
                player.getVideoView(activity).setDanmuArea(danmuModel.getResultType(),
                        danmuModel.getPoint(), danmuModel.getLikeNum(), danmuModel.getUnLikeNum());
            }
        }
    };

    public Observer<Resource<LikeDanmuModel>> mLikeDanmuObserver = new Observer<Resource<LikeDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> resource) {
            String msg = resource.message;
            if (resource.status == Status.SUCCESS) {
                LikeDanmuModel danmuModel = resource.data;
                if (danmuModel == null) {
                    return;
                }

                player.getVideoView(activity).setDanmuArea(danmuModel.getResultType(),
                        danmuModel.getPoint(), danmuModel.getLikeNum(), danmuModel.getUnLikeNum());
            }
        }
    };

    public Observer<Resource<ReportDanmuModel>> mReportDanmuObserver = new Observer<Resource<ReportDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ReportDanmuModel> resource) {
            String msg = resource.message;
            if (resource.status == Status.SUCCESS) {
                ReportDanmuModel form = resource.data;
            }
        }
    };

    /**
     * A clip waiting for its file upload before a post is sent. onEditStart sets it and
     * onUploadFinished clears it.
     */
    public EditorParam mPublishParam;
    /**
     * A clip waiting to be shared. onEditSave or onGifUploaded set it; shareCutVideo clears it
     * once the share starts, and mCutGifObserver clears it on ERROR or TOKEN_EXPIRED.
     */
    public EditorParam mCutParam;
    public PostViewModel mPostViewModel;
    /**
     * The danmu last sent through onDanmuSend, whose server uuid and log fields are filled in by
     * mSendDanmuObserver.
     */
    public DanmuModel mTempDanmu = null;
    public Observer<Resource<UploadCutVideoGifResultModel>> mCutGifObserver = new Observer<Resource<UploadCutVideoGifResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadCutVideoGifResultModel> resource) {

            Status status = resource.status;
            // On success with a pending clip, a type 3 clip goes to onGifUploadResult and other
            // types to setGifUploadResult, then shareCutVideo runs. Without a pending clip, and on
            // ERROR or TOKEN_EXPIRED, both view methods receive null; any other status does
            // nothing.
            if (status == Status.SUCCESS) {
                UploadCutVideoGifResultModel form = resource.data;
                if (mCutParam != null) {
                    if (mCutParam.getType() == 3) {
                        player.getVideoView(playerActivity).onGifUploadResult(form);
                    } else {
                        player.getVideoView(playerActivity).setGifUploadResult(form);
                    }
                    shareCutVideo(form);
                } else {
                    player.getVideoView(playerActivity).setGifUploadResult(null);
                    player.getVideoView(playerActivity).onGifUploadResult(null);
                }
            } else if (status == Status.ERROR) {
                player.getVideoView(playerActivity).setGifUploadResult(null);
                player.getVideoView(playerActivity).onGifUploadResult(null);
                mCutParam = null;
            } else if (status == Status.TOKEN_EXPIRED) {
                player.getVideoView(playerActivity).setGifUploadResult(null);
                player.getVideoView(playerActivity).onGifUploadResult(null);
                mCutParam = null;
            }
        }
    };


    public void shareCutVideo(@Nullable UploadCutVideoGifResultModel model) {
        // Needs both a result and a pending mCutParam; either one being null returns before
        // anything is logged or shared.
        if (model == null) {
            return;
        }
        EditorParam editorParam = mCutParam;
        if (editorParam == null) {
            return;
        }

        final int type = editorParam.getType();
        // The type and uuid are captured as finals so the share callbacks can still log them after
        // mCutParam is cleared.
        final String sactionUuid = editorParam.getUuid();

        ShareInfo share = new ShareInfo();
        // Type 3 shares as share type 2, with the result URL as both the image and the link; other
        // types share the result's share URL.
        if (type == 3) {
            share.setShareType(2);
            share.setImageUrls(new String[]{model.getUrl()});
            share.setShareURL(model.getUrl());
        } else {
            share.setShareURL(model.getShareUrl());
        }
        share.setTitle(model.getShareTitle());
        share.setSubTitle(model.getShareDesc());
        share.setDescription(model.getShareDescWb());
        share.setIcon(model.getShareImage());

        // Result uuid "r1" and clip uuid "s1" give "r1,s1". The success and failure logs append
        // the channel name and then "0" or "1", and the cancel log appends only the channel name.
        final String param = model.getUuid() + "," + sactionUuid;
        String whereFrom = "-1";
        String whatType = type == 2 ? "1" : "2";
        String mddAbtest = "-1";
        String ex5 = "-1";
        String ex6 = "-1";
        String ex7 = ActionCodes.CODE_VOD;
        String commonParams = LogFormatter.joinObjects7(whereFrom, whatType, mddAbtest, ex5, ex6, ex7, getPlayMode());
        LogManager.logEventDeprecated(playerActivity,"cut_page", "share_btn_click", param, commonParams);

        ShareManager.getInstance().share(activity, share, new ShareManager.ShareCallback() {

            @Override
            public void onSuccess(String channelType) {
                String param = model.getUuid() + "," + sactionUuid + "," + ShareManager.getInstance().getChannelName(channelType) + "," + "0";
                String whereFrom = "-1";
                String whatType = type == 2 ? "1" : "2";
                String mddAbtest = "-1";
                String ex5 = "-1";
                String ex6 = "-1";
                String ex7 = ActionCodes.CODE_VOD;
                String commonParams = LogFormatter.joinObjects7(whereFrom, whatType, mddAbtest, ex5, ex6, ex7, getPlayMode());
                LogManager.logEventDeprecated(playerActivity,"cut_page", "share", param, commonParams);
            }

            @Override
            public void onFailed(String channelType) {
                String param = model.getUuid() + "," + sactionUuid + "," + ShareManager.getInstance().getChannelName(channelType) + "," + "1";
                String whereFrom = "-1";
                String whatType = type == 2 ? "1" : "2";
                String mddAbtest = "-1";
                String ex5 = "-1";
                String ex6 = "-1";
                String ex7 = ActionCodes.CODE_VOD;
                String commonParams = LogFormatter.joinObjects7(whereFrom, whatType, mddAbtest, ex5, ex6, ex7, getPlayMode());
                LogManager.logEventDeprecated(playerActivity,"cut_page", "share", param, commonParams);
            }

            @Override
            public void onCancel(String channelType) {
                String param = model.getUuid() + "," + sactionUuid + "," + ShareManager.getInstance().getChannelName(channelType);
                String whereFrom = "-1";
                String whatType = type == 2 ? "1" : "2";
                String mddAbtest = "-1";
                String ex5 = "-1";
                String ex6 = "-1";
                String ex7 = ActionCodes.CODE_VOD;
                String commonParams = LogFormatter.joinObjects7(whereFrom, whatType, mddAbtest, ex5, ex6, ex7, getPlayMode());
                LogManager.logEventDeprecated(playerActivity,"cut_page", "share_channel_btn_click", param, commonParams);
            }
        });

        // Cleared right after the share starts. The callbacks above use the captured type and
        // uuid, not mCutParam.
        mCutParam = null;
    }

    /**
     * Kept after mPublishParam is cleared so the error branch of mSendPostObserver can still log
     * the clip's uuid and type.
     */
    public String mPublishUuid;
    public int mPublishType;
    public Observer<Resource<UploadVideoResultModel>> mUploadVideoObserver = new Observer<Resource<UploadVideoResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadVideoResultModel> resource) {

            // Only SUCCESS with data goes on to the post; other statuses leave mPublishParam
            // pending.
            if (resource.status == Status.SUCCESS) {
                UploadVideoResultModel resultModel = resource.data;
                if (resultModel == null) {
                    return;
                }

                onUploadFinished(resultModel.getUuid(), "");
            }
        }
    };

    public UploadListener mImageUploadCallback = new UploadListener() {
        @Override
        public void onUploadFail() {
        }

        @Override
        public void onUploadSuccess(UploadImageResultModel resultModel) {
            if (resultModel == null){
                return;
            }

            // The image id becomes the resource id and the access URL is passed on for the post's
            // image field.
            onUploadFinished(resultModel.getImgUuid(), resultModel.getAccessUrl());
        }
    };

    /**
     * Returns when no publish is pending, so a late second upload result is dropped once the first
     * one has cleared mPublishParam.
     */
    public final void onUploadFinished(String resourceId, String accessUrl) {
        if (mPublishParam == null){
            return;
        }

        mPublishParam.setResourceId(resourceId);
        mPublishParam.setAccessUrl(accessUrl);

        mPublishUuid = mPublishParam.getUuid();
        mPublishType = mPublishParam.getType();
        // The post is requested before mPublishParam is cleared; sendSharePost reads only the
        // param it receives.
        sendSharePost(mPublishParam);
        mPublishParam = null;
    }

    /**
     * Returns without posting when there is no current video. Type 2 sets content type 2 with the
     * clip wording and type 3 content type 1 with the gif wording; any other type keeps the empty
     * content and leaves content type unset.
     */
    public final void sendSharePost(EditorParam param) {
        ListRelaVideoModel video = host.getCurrentVideo();
        if (video == null) {
            return;
        }
        String videoName = video.getTitle();

        SendPostParam editParam = new SendPostParam();
        String content = "";

        int type = param.getType();
        if (type == 2) {
            editParam.setContentType(2);
            content = "我分享了一个来自《" + videoName + "》第" + "1" + "集 " + TimeFormatter.formatDuration(param.getStartTimes()) + "的片段，快来看：";
        } else if (type == 3) {
            editParam.setContentType(1);
            content = "我分享了一个来自《" + videoName + "》第" + "1" + "集 " + TimeFormatter.formatDuration(param.getStartTimes()) + "的动图，快来看：";
        }

        // The post points back at the clip's uuid with uuid type "2" and redirects to the current
        // video at the clip's start time. The title is empty and the topic list has no entries.
        editParam.setUuidType("2");
        editParam.setUuid(param.getUuid());
        editParam.setUuidName(param.getUuidName());

        editParam.setTitle("");
        editParam.setContent(content);

        ArrayList<String> names = new ArrayList<>();
        editParam.setTopicName(names);
        editParam.setResourceId(param.getResourceId());
        editParam.setImageArrayStr(param.getAccessUrl());

        editParam.setRedirectVodUuid(video.getUuid());
        editParam.setRedirectSactionUuid(video.getSactionUuid());
        editParam.setRedirectTimes(param.getStartTimes());

        // The result arrives in mSendPostObserver.
        mPostViewModel.sendPostBackground(editParam);

    }

    public Observer<Resource<List<VodMdaModel>>> mVodServiceObserver = new Observer<Resource<List<VodMdaModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VodMdaModel>> resource) {

            if (resource.status == Status.SUCCESS) {
                List<VodMdaModel> list = resource.data;
                // Fills the editor list that onNextClick requested; non-success results leave it
                // unchanged.
                player.getVideoView(playerActivity).setEditorMdaList(list);
            }
        }
    };

    public Observer<Resource<DanmuModel>> mSendDanmuObserver = new Observer<Resource<DanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<DanmuModel> resource) {
            String msg = resource.message;
            if (resource.status == Status.SUCCESS) {
                DanmuModel model2 = resource.data;
                if (model2 != null) {
                    RemoteParam param = resource.param;
                    // Only episode sends carry a SendDanmuParam. Its own temp model, when present,
                    // also receives the server uuid, apart from mTempDanmu.
                    if (param instanceof SendDanmuParam) {
                        DanmuModel tempDanmu = ((SendDanmuParam) param).getTempDanmuModel();
                        if (tempDanmu != null) {
                            tempDanmu.setUuid(model2.getUuid());
                        }
                    }
                }
                // The log fields depend on contentType. 1 gives the vod uuid as domain, ex3 1 and
                // width CODE_VOD. 2 gives the post uuid and ex3 6. 3 gives the comment uuid
                // and ex3 7. Any other value keeps domain "-1" and sets ex3 to -1.
                if (model2 != null && mTempDanmu != null){
                    mTempDanmu.setUuid(model2.getUuid());
                    String domain = "-1";
                    String width = "-";
                    int ex3 = 1;
                    int ex4 = 0;
                    if (contentType == 2){
                        domain = mTempDanmu.getPostUuid();
                        ex3 = 6;
                    } else if (contentType == 3){
                        domain = mTempDanmu.getPostCommentUuid();
                        ex3 = 7;
                    } else if (contentType == 1){
                        width = ActionCodes.CODE_VOD;
                        domain = mTempDanmu.getVodUuid();
                    } else {
                        ex3 = -1;
                    }

                    // ex4 stays 0 when the view is missing; otherwise it is the player progress.
                    MddVideoView videoView = player.getVideoView(playerActivity);
                    if (videoView != null){
                        ex4 = videoView.getPlayerProgress();
                    }
                    // For example contentType 2, post uuid "p1", server uuid "d9" and progress 42
                    // give the fields p1, -1, d9, 6, 42, with width "-".
                    String sequenceParams = LogFormatter.joinObjects5(domain, -1, model2.getUuid(), ex3, ex4);
                    String pageParams = LogFormatter.joinObjectsWithString(-1, -1, -1, -1, -1, width, getPlayMode());
                    LogFormatter.LogJsonBuilder actionParams = LogFormatter.newLogJsonBuilder();
                    actionParams.putValue("dm_content", mTempDanmu.getContent());
                    LogManager.addActionLogWithExtra(playerActivity,"video_seq_play_page", "dm_send", sequenceParams, pageParams, actionParams.toString());
                }
            } else if (resource.status == Status.ERROR) {
                // ERROR and TOKEN_EXPIRED both show the server message as a short toast.
                showToast(activity, msg);
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                showToast(activity, msg);
            }
        }
    };
    public Observer<Resource<PostResultModel>> mSendPostObserver = new Observer<Resource<PostResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostResultModel> resource) {

            String msg = resource.message;
            if (resource.status == Status.SUCCESS) {
                PostResultModel postResultModel = resource.data;
                if (postResultModel == null) {
                    return;
                }

                PostModel post = postResultModel.getPostInfo();
                if (post != null) {
                    int type = post.getContentType();

                    // Post content type 1, which sendSharePost sets for gifs, gives editor code 3
                    // and log type "2". Content type 2, set for video clips, gives code 2 and log
                    // type "1". Any other value gives code 2 and log type "-1".
                    int codeType = type == 1 ? 3 : 2;
                    player.getVideoView(playerActivity).showEditorText(codeType, post.getServiceUuid());
                    // Post uuid "p1", content type 1 and service "s1" give "p1,2,1,15,s1". The
                    // error branch builds the same shape with "-1" as the uuid and 0 in the third
                    // field.
                    String rank = post.getUuid() + "," + (type == 1 ? "2" : type == 2 ? "3" : "-1") + ",1,15," + post.getServiceUuid();
                    String whereFrom = "-1";
                    String whatType = type == 1 ? "2" : type == 2 ? "1" : "-1";
                    String mddAbtest = "-1";
                    String ex5 = "-1";
                    String ex6 = "-1";
                    String ex7 = ActionCodes.CODE_UNKNOWN;
                    String commonParams = LogFormatter.joinObjects7(whereFrom, whatType, mddAbtest, ex5, ex6, ex7, getPlayMode());
                    LogManager.addDefaultActionLog(playerActivity,"cut_page", "publish_topic", rank, commonParams);
                }
                // Shown for every SUCCESS with data, even when the data carries no post info.
                showToast(playerActivity,"分享成功");
            } else if (resource.status == Status.ERROR) {

                // Uses the stored mPublishType, where type 3 maps to "2" and type 2 to "3". This
                // matches the success branch once sendSharePost's type-to-content-type mapping is
                // applied.
                String rank = "-1," + (mPublishType == 3 ? "2" : mPublishType == 2 ? "3" : "-1") + ",0,15," + mPublishUuid;
                String whereFrom = "-1";
                String whatType = mPublishType == 2 ? "1" : mPublishType == 3 ? "2" : "-1";
                String mddAbtest = "-1";
                String ex5 = "-1";
                String ex6 = "-1";
                String ex7 = ActionCodes.CODE_UNKNOWN;
                String commonParams = LogFormatter.joinObjects7(whereFrom, whatType, mddAbtest, ex5, ex6, ex7, getPlayMode());
                LogManager.addDefaultActionLog(playerActivity, "cut_page", "publish_topic", rank, commonParams);
            }
        }
    };

    /**
     * Shows a short toast through Toaster for the given activity.
     */
    public void showToast(Activity activity, String msg) {
        Toaster.showShortToast(activity, msg);
    }
}
