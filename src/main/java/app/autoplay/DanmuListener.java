/*
 * Receives player callbacks for the auto-play screen and turns them into controller work. Danmu
 * sends, likes, reports and like-state checks go to the controller's VideoViewViewModel, and their
 * results come back through DanmuController's observers. Editing uses two uploads, each of which
 * first stores its EditorParam on the controller: onEditorOpen uploads a file for a share post,
 * and onEditorClose uploads a cut for external sharing. VIP prompts use one lazily created
 * VipTipsDialog whose confirm button leads into onProgressSeek. Most other callbacks only write
 * analytics events or forward to the activity, and many actions stop with a toast when the user is
 * not logged in.
 */
package app.autoplay;

import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.LikeDanmuParam;
import com.veldato.maiduidui.http.params.ReportDanmuParam;
import com.veldato.maiduidui.http.params.SendDanmuParam;
import com.veldato.maiduidui.http.params.SendPostDanmuParam;
import com.veldato.maiduidui.http.params.UploadCutVideoGifParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.http.params.UploadVideoFileParam;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;

import java.io.File;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.callback2.VideoPlayerCallbackAdapter;
import app.util5.NumberUtils2;

import danmu.render.DanmuColorManager;
import danmu.render.VipTipsDialog;

public class DanmuListener extends VideoPlayerCallbackAdapter {
    public final DanmuController controller;

    public DanmuListener(DanmuController controller) {
        this.controller = controller;
    }

    /**
     * Sends a typed danmu. With no current item it stops silently, and empty content or a missing
     * login shows a toast. The model becomes the controller's pendingDanmu and is also attached to
     * the request param, so sendDanmuObserver can add it on success or restore the text on
     * failure.
     */
    @Override
    public void onDanmuItemClick(DanmuModel danmuModel) {
        ListRelaVideoModel listRelaVideoModel = DanmuController.getHost(controller).getCurrentItem();

        if (listRelaVideoModel == null) {
            return;
        }

        if (TextUtils.isEmpty(danmuModel.getContent())) {

            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), DanmuController.getViewActivity(controller).getString(R.string.player_send_danmu_empty_tips));
            return;
        }
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), DanmuController.getViewActivity(controller).getString(R.string.player_send_danmu_login_tips));
            return;
        }

        /**
         * 使用模拟口储存数据，等待网络请求成功后添加弹幕
         */
        DanmuController.setPendingDanmu(controller, danmuModel);
        // 视频的弹幕发送处理
        if (DanmuController.getContentType(controller) == 1) {
            // Content type 1 sends with the vod and section uuids through sendDanmuParam. Any
            // other value uses addPostDanmu; both paths report to sendDanmuObserver.
            SendDanmuParam param = new SendDanmuParam();

            param.setVodUuid(listRelaVideoModel.getUuid());

            param.setSactionUuid(listRelaVideoModel.getSactionUuid());

            param.setContent(danmuModel.getContent());
            int playProgress = controller.autoVideoPlayUtil.getProgress();
            param.setTimes(playProgress);

            param.setBarrageUuid(String.valueOf(danmuModel.getBarrageUuid()));

            param.setColor(danmuModel.getColor());

            param.setRoleUuid((danmuModel.getRoleUuid()));


            param.setTempDanmuModel(danmuModel);

            controller.videoViewModel.sendDanmuParam(param);
            // The vod uuid is set on the same model object after the request is issued; the send
            // observer reads it for the log value.
            DanmuController.getPendingDanmu(controller).setVodUuid(listRelaVideoModel.getUuid());


        } else {
            // 图文的弹幕发送处理
            SendPostDanmuParam sendPostDanmuParam = new SendPostDanmuParam();
            sendPostDanmuParam.setUuid(listRelaVideoModel.getUuid());
            sendPostDanmuParam.setContent(danmuModel.getContent());

            sendPostDanmuParam.setColor((danmuModel.getColor()));
            // Content types other than 2 or 3 on this path leave the barrage type unset and put no
            // uuid on the model, so the send log keeps -1 as its value.
            if (DanmuController.getContentType(controller) == 2) {
                sendPostDanmuParam.setBarrageType(0);

                // 发送下行弹幕统计需要的参数
                DanmuController.getPendingDanmu(controller).setPostUuid(listRelaVideoModel.getUuid());
            } else if (DanmuController.getContentType(controller) == 3) {
                sendPostDanmuParam.setBarrageType(1);

                // 发送下行弹幕统计需要的参数
                DanmuController.getPendingDanmu(controller).setPostCommentUuid(listRelaVideoModel.getUuid());
            }
            int playProgress = controller.autoVideoPlayUtil.getProgress();
            sendPostDanmuParam.setTimes(playProgress);

            sendPostDanmuParam.setBarrageUuid(String.valueOf(danmuModel.getBarrageUuid()));


            sendPostDanmuParam.setTempDanmuModel(danmuModel);
            controller.videoViewModel.addPostDanmu(sendPostDanmuParam);

        }
    }

    @Override
    public void onTitleChanged(String lineNum, String title) {

        // Logs a tab click with the line number as the value and the title in the detail.
        String logDetail = LogFormatter.joinStrings7Padded("-1",title,"-1","-1","-1", ActionCodes.CODE_STATUS_20, DanmuController.getHost(controller).getPlayMetaData());

        LogManager.deprecatedNoopA(DanmuController.getActivity(controller),"","tab_click",lineNum,logDetail);
        
    }

    @Override
    public void onDescriptionChanged(String description, String uuid) {
        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }

        // The value joins the current uuid, -1 and the given uuid; without a current item, nothing
        // is logged.
        String logValue = currentItem.getUuid() + ",-1," + uuid;
        String logDetail = LogFormatter.joinStrings7Padded("-1",description,"-1","-1","-1", ActionCodes.CODE_STATUS_20,currentItem.getMetaData());

        LogManager.deprecatedNoopA(DanmuController.getActivity(controller),"","save_local_btn_click", logValue, logDetail);
    }

    /**
     * The param must be stored before shareGif runs, because shareGif returns without sharing when
     * cutEditorParam is null.
     */
    @Override
    public void onUploadFinished(EditorParam param, UploadCutVideoGifResultModel gif) {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }

        DanmuController.setCutEditorParam(controller, param);

        controller.shareGif(gif);
    }

    @Override
    public void onEditorOpen(EditorParam param) {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        // Stored first because DanmuController.onUploadFinished matches the upload result to it
        // later.
        DanmuController.setUploadEditorParam(controller, param);

        int type = param.getType();
        // Type 3 uploads the gif through the image upload, answered by imageUploadListener. Type 2
        // uploads the video, answered by videoUploadObserver. Any other type uploads nothing but
        // leaves the param stored.
        if (type == 3) {
            UploadImageFileParam uploadImageFileParam = new UploadImageFileParam();
            uploadImageFileParam.setType("0");
            uploadImageFileParam.setLinkType("2");
            uploadImageFileParam.setFile(new File(param.getGifPath()));
            uploadImageFileParam.setImgSort(0);

            controller.videoViewModel.uploadImageFile(uploadImageFileParam, controller.imageUploadListener);
        } else if (type == 2) {
            UploadVideoFileParam uploadVideoFileParam = new UploadVideoFileParam();
            uploadVideoFileParam.setType("0");
            uploadVideoFileParam.setLinkType("2");
            uploadVideoFileParam.setFile(new File(param.getVideoPath()));

            controller.videoViewModel.uploadVideo(uploadVideoFileParam);
        }
    }

    @Override
    public void onPlayStart() {
        MddVideoView videoView = controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getViewActivity(controller));

        // Opens the VIP page and then runs the same pay flow as the dialog's confirm button.
        videoView.openVipPage();

        onProgressSeek(16);
    }

    @Override
    public void onEditorClose(EditorParam param) {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }
        // Stored before the request because gifShareObserver reads its type when the cut result
        // arrives.
        DanmuController.setCutEditorParam(controller, param);
        int type = param.getType();


        UploadCutVideoGifParam uploadParam = new UploadCutVideoGifParam();
        uploadParam.setType(type);
        uploadParam.setStartTimes(param.getStartTimes());
        uploadParam.setEndTimes(param.getEndTimes());
        uploadParam.setVodUuid(currentItem.getUuid());
        uploadParam.setSactionUuid(currentItem.getSactionUuid());

        // The file URL is the video path for type 2 and the gif path for type 3; other types send
        // no file URL.
        if (type == 2) {

            uploadParam.setFileURL(param.getVideoPath());


        } else if (type == 3) {
            uploadParam.setFileURL(param.getGifPath());
        }

        controller.videoViewModel.uploadCutVideoGifToShare(uploadParam);
    }

    @Override
    public void onStickerSelected(int contentType) {
        // Writes two events with the same detail, where content type 2 maps to "1" and any other
        // value maps to "2".
        String logValue = LogFormatter.joinStrings7Padded("-1",contentType == 2 ? "1" : "2","-1","-1","-1", ActionCodes.CODE_STATUS_20, DanmuController.getHost(controller).getPlayMetaData());
        LogManager.deprecatedNoopA(DanmuController.getActivity(controller),"", "share_mdd_btn_click","-1",logValue);

        String logDetail = LogFormatter.joinStrings7Padded("-1",contentType == 2 ? "1" : "2","-1","-1","-1", ActionCodes.CODE_STATUS_20, DanmuController.getHost(controller).getPlayMetaData());
        LogManager.deprecatedNoopA(DanmuController.getActivity(controller),"cut_mda_select_page","mda_select_show", "-1",logDetail);

    }

    @Override
    public void onTextInput(String uuid) {

        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }

        // Logs the current uuid, "-1" and the given uuid; without a current item, nothing is
        // logged.
        String logValue = LogFormatter.joinObjects3(currentItem.getUuid(),"-1",uuid);
        String logDetail = LogFormatter.joinStrings7Padded("-1","-1","-1","-1","-1","-1",currentItem.getMetaData());
        LogManager.logEvent(DanmuController.getActivity(controller), "video_seq_play_page", "",logValue,logDetail);

    }

    @Override
    public void onRetry(int errorCode) {
        super.onRetry(errorCode);
        // Beyond the superclass handling, only error code 6 is handled: play type becomes 5, the
        // player replays, and a loaded episode has its play re-reported. The index is reported
        // one-based, so playingIndex 0 reports 1. Metadata falls back to "-1" when the index is
        // outside the video list.
        if (errorCode == 6) {
            controller.autoVideoPlayUtil.setPlayType(5);
            MddVideoView playerView = controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getActivity(controller));
            playerView.replayPlayer();
            VideoEpisode episode = playerView.getVideoEpisode();
            if (episode != null) {
                int index = controller.autoVideoPlayUtil.playingIndex;

                String dynamicModel = NumberUtils2.isValidIndex(index, DanmuController.getHost(controller).getVideoList())?DanmuController.getHost(controller).getVideoList().get(index).getMetaData():"-1";
                controller.autoVideoPlayUtil.setVodVideoForLog(episode.getUuid(), index + 1, dynamicModel);
                controller.autoVideoPlayUtil.reportVodPlay();
            }
        }
    }


    @Override
    public void onVideoPlayerLog(int what, String message) {
        int index = controller.autoVideoPlayUtil.playingIndex;

        // Events whose playing index falls outside the video list are dropped.
        if(!NumberUtils2.isValidIndex(index, DanmuController.getHost(controller).getVideoList())){
            return;
        }

        String videoUUid = DanmuController.getHost(controller).getVideoList().get(index).getUuid();
        // Code 2014 logs a loading event as uuid,0,message. Any other code logs play stats from 0,
        // the uuid, -1 and the message, joined by joinObjects4.
        if (what == 2014) {
            String logValue = videoUUid + ",0" + "," + message;
            String logDetail = LogFormatter.emptyLogRecord();

            LogManager.logEventType7(DanmuController.getActivity(controller), "video_seq_play_page", "video_loading", logValue, logDetail, null);
        } else {
            String logValue = LogFormatter.joinObjects4(0, videoUUid, -1, message);

            String logDetail = LogFormatter.emptyLogRecord();
            LogManager.logEventType7(DanmuController.getActivity(controller), "video_seq_play_page", "video_play_stat", logValue, logDetail, null);
        }
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        // While playing, the rotation listener is paused. When playback stops, rotation is
        // re-enabled unless the player screen is locked.
        if (isPlaying) {
            DanmuController.getActivity(controller).getScreenNewRotateUtil().pauseListener();
        } else {
            if (!controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getActivity(controller)).isScreenLocked()) {
                DanmuController.getActivity(controller).openScreenRotate("lockCallBack");
            }
        }
    }

    @Override
    public boolean canShowNext() {
        // Returns false for an invalid playing index; otherwise it returns true only when the
        // playing item's watermark status is 0.
        if(!NumberUtils2.isValidIndex(controller.autoVideoPlayUtil.playingIndex, DanmuController.getHost(controller).getVideoList())){
            return false;
        }

        return DanmuController.getHost(controller).getVideoList().get(controller.autoVideoPlayUtil.playingIndex).getWatermarkStatus() == 0;

    }

    @Override
    public void onRateChanged(float newRate, boolean source) {
        // Only changes with source false are logged.
        if (source) {
            return;
        }

        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }


        // Content types 1, 2 and 3 map to 16, 17 and 18, and anything else maps to -1, the same
        // table as getVipBarrageType. The five fields uuid, -1, type, rate and 0 are joined by
        // joinObjects5.
        int type = -1;
        if (DanmuController.getContentType(controller) == 1) {
            type = 16;
        } else if (DanmuController.getContentType(controller) == 2) {
            type = 17;
        } else if (DanmuController.getContentType(controller) == 3) {
            type = 18;
        }

        String logValue = LogFormatter.joinObjects5(currentItem.getUuid(), -1, type, newRate, 0);

        LogManager.logEvent(DanmuController.getActivity(controller),"video_seq_play_page", "play_speed_click", logValue,LogFormatter.emptyLogRecord());
    }

    @Override
    public void onErrorRetryClick() {
        super.onErrorRetryClick();
        // After the superclass handling, this passes the playing index to the activity's
        // shareItem.
        DanmuController.getActivity(controller).shareItem(controller.autoVideoPlayUtil.playingIndex);

    }

    @Override
    public void onPauseClick() {
        super.onPauseClick();

        DanmuController.getActivity(controller).toClickFullScreen();
    }

    /**
     * Requests the danmu role list for the current item, answered by roleListObserver;
     * DanmuController.release() also calls it. Each guard returns silently: no login, no host, no
     * view model before bind(), or no current item.
     */
    @Override
    public void onBufferStart() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (DanmuController.getHost(controller) == null) return;
        if (controller.videoViewModel == null) {
            return;
        }
        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }

        GetVodInfoParam getVodInfoParam = new GetVodInfoParam(currentItem.getUuid());
        controller.videoViewModel.getDanmuRoleList(getVodInfoParam);


    }

    @Override
    public void onBack() {
        super.onBack();

        DanmuController.getActivity(controller).toBack();
    }

    @Override
    public void onPreviewToggle(boolean visible) {
        if (visible) {
            DanmuController.getActivity(controller).openScreenRotate("onScreenRotateEnable");
        } else {
            DanmuController.getActivity(controller).getScreenNewRotateUtil().pauseListener();
        }
    }

    @Override
    public void onDanmuTop(DanmuModel model) {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        // onDanmuItemClick repeats its own item, content and login checks. The agree event below
        // is logged even when that send stopped early.
        onDanmuItemClick(model);
        LogManager.logEvent(DanmuController.getViewActivity(controller),"video_seq_play_page", "dm_agree",model.getUuid() + "",LogFormatter.emptyLogRecord());
    }


    /**
     * Created on first use and reused afterwards. CancelClickListener and ConfirmClickListener
     * reach it through getDialog to dismiss it.
     */
    public VipTipsDialog dialog;

    @Override
    public void onDanmuRemove(final DanmuModel model) {
        showVipBuyDialog(model);
    }

    /**
     * Shows the dialog before setting its message and listeners. The message changes only when the
     * barrage uuid matches a known colour; otherwise the reused dialog keeps whatever message it
     * already had. Each call installs new button listeners.
     */
    public final void showVipBuyDialog(final DanmuModel model) {
        if (dialog == null) {
            dialog = new VipTipsDialog(DanmuController.getViewActivity(controller));
        }

        dialog.show();

        DanmuColorModel danmuColorModel = DanmuColorManager.findColorByUuid(model.getBarrageUuid());

        if (danmuColorModel != null) {
            dialog.setMessage("" + danmuColorModel.getName() + "");
        }

        dialog.setConfirmListener(new ConfirmClickListener(this));
        dialog.setCancelListener(new CancelClickListener(this));
        // The show is logged as a tips event every time, and as a buy-button show only when a
        // current item exists. That second log uses the barrage type from getVipBarrageType and
        // action type 16.
        LogManager.logEvent(DanmuController.getViewActivity(controller),"video_seq_play_page", "dm_buy_vip_tips_show",-1+"",LogFormatter.emptyLogRecord());


        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();
        if(currentItem == null){
            return;
        }
        logVipBuyShow(currentItem.getUuid(), getVipBarrageType(), -1, 16, controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getViewActivity(controller)).getTryWatchTime());
    }

    /**
     * logVipBuyClick and logVipBuyShow build the same comma-joined value; for example ("v1", 16,
     * -1, 16, 30) gives v1,16,-1,16,30.
     */
    public void logVipBuyClick(String vodUuid, int barrageType, int sectionIndex, int actionType, long tryWatchTime) {
        String logValue = vodUuid + "," + barrageType + "," + sectionIndex + "," + actionType + "," + tryWatchTime;
        LogManager.logEvent(DanmuController.getViewActivity(controller),"video_seq_play_page", "vip_buy_btn_click",logValue,LogFormatter.emptyLogRecord());
    }

    public void logVipBuyShow(String vodUuid, int barrageType, int sectionIndex, int actionType, long tryWatchTime) {
        String logValue = vodUuid + "," + barrageType + "," + sectionIndex + "," + actionType + "," + tryWatchTime;
        LogManager.logEvent(DanmuController.getViewActivity(controller),"video_seq_play_page", "vip_buy_btn_show",logValue,LogFormatter.emptyLogRecord());
    }


    @Override
    public void onDanmuHide(DanmuModel model) {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        // 赞操作
        LikeDanmuParam likeDanmuParam = new LikeDanmuParam();
        // The barrage type is always 0 here, whatever the content type; the answer goes to
        // likeObserver.
        likeDanmuParam.setBarrageUuid(model.getUuid());
        likeDanmuParam.setBarrageType(0);
        likeDanmuParam.setOperType(0);

        controller.videoViewModel.likeDanmu(likeDanmuParam);
        LogManager.logEvent(DanmuController.getViewActivity(controller),"video_seq_play_page", "dm_like", model.getUuid() + "",LogFormatter.emptyLogRecord());
    }

    @Override
    public void onDanmuLike(DanmuModel model) {

    }

    @Override
    public void onDanmuReport(DanmuModel model) {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        // 不喜欢操作
        LikeDanmuParam likeDanmuParam = new LikeDanmuParam();
        // Same request as onDanmuHide but with operation type 1, and also answered by
        // likeObserver.
        likeDanmuParam.setBarrageUuid(model.getUuid());
        likeDanmuParam.setBarrageType(0);
        likeDanmuParam.setOperType(1);

        controller.videoViewModel.likeDanmu(likeDanmuParam);
        LogManager.logEvent(DanmuController.getViewActivity(controller),"video_seq_play_page", "dm_no_like", model.getUuid() + "",LogFormatter.emptyLogRecord());
    }

    @Override
    public void onDanmuAt(int accusationType, DanmuModel model) {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        // The login check runs before this null check, so a logged-out user gets the toast even
        // with a null model.
        if (model == null) return;
        ReportDanmuParam reportDanmuParam = new ReportDanmuParam();
        reportDanmuParam.setBarrageUuid(model.getUuid());
        // Content types 1, 2 and 3 map to barrage types 0, 1 and 2; other values leave the type
        // unset. The answer goes to reportObserver.
        if (DanmuController.getContentType(controller) == 1) {
            reportDanmuParam.setBarrageType(0);
        } else if (DanmuController.getContentType(controller) == 2) {
            reportDanmuParam.setBarrageType(1);
        } else if (DanmuController.getContentType(controller) == 3) {
            reportDanmuParam.setBarrageType(2);
        }
        reportDanmuParam.setAccusationType(accusationType);
        controller.videoViewModel.reportDanmu(reportDanmuParam);
    }

    @Override
    public void onDanmuCopy(DanmuModel model) {
        // Asks for the model's like state without a login check; likeStateObserver applies the
        // answer to the view.
        LikeDanmuParam likeDanmuParam = new LikeDanmuParam();
        likeDanmuParam.setBarrageUuid(model.getUuid());
        likeDanmuParam.setBarrageType(0);

        controller.videoViewModel.checkDanmuLikeState(likeDanmuParam);

    }

    @Override
    public void onDanmuSend(DanmuModel model) {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getViewActivity(controller).toastShort(DanmuController.getViewActivity(controller), "登录有惊喜哦");
            return;
        }
        // The event is logged before the VIP check. VIP users then get the send dialog for the
        // model, and other logged-in users get the VIP buy dialog.
        LogManager.logEvent(DanmuController.getViewActivity(controller),"video_seq_play_page", "dm_again",model.getUuid() + "",LogFormatter.emptyLogRecord());

        if (UserSession.isVodVip()) {
            controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getViewActivity(controller)).showDanmuSendDialog(model);
        } else {
            showVipBuyDialog(model);
        }
    }

    @Override
    public void onProgressSeek(int actionType) {
        // Marks rotateLockPending so DanmuController.restoreRotation refetches member info later.
        // The pay page opens even with no current item; only the buy-click log needs one.
        DanmuController.setRotateLockPending(controller, true);
        VipPayActivity.start(DanmuController.getViewActivity(controller));

        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }

        logVipBuyClick(currentItem.getUuid(), getVipBarrageType(), -1, actionType, controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getViewActivity(controller)).getTryWatchTime());
    }

    /**
     * Maps content types 1, 2 and 3 to 16, 17 and 18, and any other value to -1.
     */
    public final int getVipBarrageType() {
        int contentType = -1;
        if (DanmuController.getContentType(controller) == 1) {
            contentType = 16;
        } else if (DanmuController.getContentType(controller) == 2) {
            contentType = 17;
        } else if (DanmuController.getContentType(controller) == 3) {
            contentType = 18;
        }
        return contentType;
    }

    @Override
    public void onCollectClick() {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();
        if(currentItem == null){
            return;
        }

        // Starts clip mode and fetches the vod list for its editor, answered by vodListObserver.
        // It then logs the cut click with the current play progress.
        controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getActivity(controller)).startVideoClip();

        GetVodInfoParam getVodInfoParam = new GetVodInfoParam(currentItem.getUuid());
        controller.videoViewModel.getVodServiceList(getVodInfoParam);


        // log
        String logValue = LogManager.buildCutLogValue(currentItem.getUuid(),  -1, 1,controller.autoVideoPlayUtil.getProgress());
        String logDetail = LogFormatter.joinStrings7Padded("-1","-1","-1","-1","-1", ActionCodes.CODE_STATUS_20, DanmuController.getHost(controller).getPlayMetaData());
        LogManager.deprecatedNoopA(DanmuController.getActivity(controller), "cut_select_page","cut_btn_click",logValue,logDetail);
    }

    @Override
    public void onMoreClick() {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }

        // onMoreClick and onPlaybackFinished both open the plain send dialog after the same login
        // and current-item checks.
        controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getActivity(controller)).showDanmuSendDialog();

    }

    @Override
    public void onPlaybackFinished() {
        if (!UserSession.isLoggedIn()) {
            DanmuController.getActivity(controller).toastShort(DanmuController.getActivity(controller), "登录有惊喜哦");
            return;
        }
        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }

        controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getActivity(controller)).showDanmuSendDialog();

    }

    @Override
    public void playNext() {
        DanmuController.getActivity(controller).toPlayNext();

    }

    @Override
    public void onCropRangeChanged(long time, long times3) {
        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }

        String logDetail = LogFormatter.joinStrings7Padded("-1","-1","-1","-1","-1", ActionCodes.CODE_STATUS_20, currentItem.getMetaData());
        // Both times are divided by 1000 with integer division before logging, so 12500 and 30000
        // become 12 and 30.
        String logValue = LogManager.buildCutRangeLogValue(currentItem.getUuid(), -1,1,time/1000,times3/1000);

        LogManager.deprecatedNoopA(DanmuController.getActivity(controller), "cut_select_page","",logValue, logDetail);
    }

    @Override
    public void onSaveClick() {
        ListRelaVideoModel currentItem = DanmuController.getHost(controller).getCurrentItem();

        if(currentItem == null){
            return;
        }

        String logValue = LogFormatter.joinObjects3(currentItem.getUuid(), -1, 1);
        String logDetail = LogFormatter.joinStrings7Padded("-1","-1","-1","-1","-1", ActionCodes.CODE_STATUS_20, currentItem.getMetaData());
        // Logs the select-page show with the current uuid, -1 and 1; without a current item,
        // nothing is logged.
        LogManager.logEvent(DanmuController.getActivity(controller), "cut_select_page", "cut_select_show", logValue, logDetail);
    }

    @Override
    public boolean isLogin() {
        if (!UserSession.isLoggedIn()) {
            return false;
        }
        return true;
    }

    @Override
    public void onBufferProgress(int count, int countMax) {
        // Forwards both counts unchanged to the activity's onGetDanmuList; onSeekComplete below
        // forwards the position the same way.
        DanmuController.getActivity(controller).onGetDanmuList(count, countMax);
    }

    @Override
    public void onSeekComplete(int currentPosition) {
        DanmuController.getActivity(controller).onGetDanmuByTimes(currentPosition);
    }

    /**
     * Static access to the dialog for the button listeners. It is null until showVipBuyDialog
     * first runs.
     */
    public static VipTipsDialog getDialog(DanmuListener listener) {
        return listener.dialog;
    }
}
