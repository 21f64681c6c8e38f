/*
 * Connects the auto-play screen's danmu, clip-sharing and VIP flows to the view models. bind()
 * stores the presenter and activity and registers one observer per LiveData result; each observer
 * pushes its result into the video view obtained from autoVideoPlayUtil. DanmuListener, created
 * here around this controller, starts the requests and parks state in pendingDanmu,
 * uploadEditorParam and cutEditorParam, which the observers read when the answers arrive. Finished
 * uploads become a share post in onUploadFinished, and cut results reach the external share sheet
 * through shareGif. bind() must run before any request is answered, because the observers and the
 * listener dereference autoVideoPlayUtil and the view models it fills.
 */
package app.autoplay;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.callback.UploadListener;
import app.callback2.VideoPlayerCallbackAdapter;
import app.common.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldato.maiduidui.model.ShareResult;
import app.common.toast.ToastUtils;
import app.config13.AppConfigManager;
import app.network.Resource;
import app.playback.TimeFormatter;

import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.http.model.LikeDanmuModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.ReportDanmuModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.model.UploadVideoResultModel;
import com.veldato.maiduidui.http.params.SendDanmuParam;
import com.veldato.maiduidui.http.params.SendPostDanmuParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.util.AutoVideoPlayUtil;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import java.util.ArrayList;
import java.util.List;

public class DanmuController {

    /**
     * Presenter that supplies the current item, the video list and play metadata. bind() sets it,
     * and the code reads it through getHost().
     */
    public AutoPlayPresenter2 host;
    /**
     * bind() sets both activity and viewActivity to the same activity. Some paths use one and some
     * the other for toasts, logs and the video view, so reassigning only one would split them.
     */
    public NewAutoPlayActivity activity;

    /**
     * Copied from host.videoPlayUtil in bind(). Every observer gets the video view through its
     * getOrCreateVideoView.
     */
    public AutoVideoPlayUtil autoVideoPlayUtil;
    public VideoViewViewModel videoViewModel;
    public PostViewModel postViewModel;

    /**
     * DanmuListener.onDanmuItemClick sets this before the send request. sendDanmuObserver uses it
     * when the request param no longer holds a temporary model, and reads its content to restore
     * the draft on failure.
     */
    public DanmuModel pendingDanmu = null;// 当前点击发送的弹幕
    /**
     * Held from DanmuListener.onEditorOpen until onUploadFinished consumes and clears it, so a
     * second upload result without a new open is ignored.
     */
    public EditorParam uploadEditorParam = null;    // 分享二创视频上传文件参数
    /**
     * DanmuListener sets this before a cut upload or a direct share. gifShareObserver reads its
     * type to choose the gif or cut result, and shareGif clears it after starting a share.
     */
    public EditorParam cutEditorParam = null;// 截取参数
    /**
     * editorUuid and editorType are copied in onUploadFinished. sendPostObserver can then still
     * log them on ERROR after uploadEditorParam has been cleared.
     */
    public String editorUuid;
    public int editorType;
    /**
     * Copied from activity.videoContentType in bind(). The values 1, 2 and 3 choose the send path,
     * the log ids and the barrage types in both classes; any other value falls into the else or -1
     * branches.
     */
    public int contentType;
    public NewAutoPlayActivity viewActivity;
    /**
     * restoreRotation() clears this flag and refetches member info once for each time it is set.
     */
    public boolean rotateLockPending = false; // 打开会员支付页时置为 true

    /**
     * Only SUCCESS has an effect. The role list is handed to the video view unchanged, and the
     * other statuses are ignored.
     */
    public Observer<Resource<List<DanmuRoleModel>>> roleListObserver = new Observer<Resource<List<DanmuRoleModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuRoleModel>> result) {
            String dsc = result.message;
            switch (result.status) {
                case SUCCESS:
                    List<DanmuRoleModel> danmuRoleModels = result.data;

                    autoVideoPlayUtil.getOrCreateVideoView(getActivity()).setDanmuRoles(danmuRoleModels);

                    break;
                case TOKEN_EXPIRED:

                    break;
                case ERROR:

                    break;
                default:
                    break;
            }

        }
    };
    // 远端弹幕喜欢检查的结果
    public Observer<Resource<LikeDanmuModel>> likeStateObserver = new Observer<Resource<LikeDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> result) {
            String dsc = result.message;
            switch (result.status) {
                case SUCCESS:
                    LikeDanmuModel likeDanmuModel = result.data;
                    if(likeDanmuModel == null){
                        return;
                    }

                    autoVideoPlayUtil.getOrCreateVideoView(getActivity()).updateLikeState(likeDanmuModel.getResultType(),likeDanmuModel.getPoint(), likeDanmuModel.getLikeNum(), likeDanmuModel.getUnLikeNum());

                    break;
                case TOKEN_EXPIRED:

                    break;
                case ERROR:

                    break;
                default:
                    break;
            }

        }
    };
    // 远端弹幕喜欢或者取消喜欢的结果
    public Observer<Resource<LikeDanmuModel>> likeObserver = new Observer<Resource<LikeDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> result) {
            String dsc = result.message;
            switch (result.status) {
                case SUCCESS:
                    LikeDanmuModel likeDanmuModel = result.data;
                    if(likeDanmuModel == null){
                        return;
                    }

                    autoVideoPlayUtil.getOrCreateVideoView(getActivity()).updateLikeState(likeDanmuModel.getResultType(), likeDanmuModel.getPoint(),likeDanmuModel.getLikeNum(), likeDanmuModel.getUnLikeNum());

                    break;
                case TOKEN_EXPIRED:

                    break;
                case ERROR:

                    break;
                default:
                    break;
            }

        }
    };
    // 远端弹幕举报的结果
    public Observer<Resource<ReportDanmuModel>> reportObserver = new Observer<Resource<ReportDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ReportDanmuModel> result) {
            String dsc = result.message;
            switch (result.status) {
                case SUCCESS:
                    ReportDanmuModel data = result.data;
                    if (data == null) {
                        return;
                    }

                    break;
                case TOKEN_EXPIRED:
                    break;
                case ERROR:
                    break;
                default:
                    break;
            }
        }
    };
    // 截取结果
    public Observer<Resource<UploadCutVideoGifResultModel>> gifShareObserver = new Observer<Resource<UploadCutVideoGifResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadCutVideoGifResultModel> result) {
            switch (result.status) {
                case SUCCESS:
                    UploadCutVideoGifResultModel resultModel = result.data;

                    if (getCutEditorParam() != null) {
                        if (getCutEditorParam().getType() == 3) {
                            autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorGifResult(resultModel);
                        }else {
                            autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorCutResult(resultModel);
                        }


                        // If resultModel is null, shareGif returns early and cutEditorParam stays
                        // set. Otherwise shareGif clears it after starting the share.
                        shareGif(resultModel);
                    }else {
                        autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorCutResult(null);
                        autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorGifResult(null);
                    }

                    break;
                case TOKEN_EXPIRED:
                    autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorCutResult(null);
                    autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorGifResult(null);
                    setCutEditorParam(null);

                    break;
                case ERROR:
                    autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorCutResult(null);
                    autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorGifResult(null);
                    setCutEditorParam(null);
                    break;
                default:
                    break;
            }
        }
    };

    // 分享视频上传文件结果
    public Observer<Resource<UploadVideoResultModel>> videoUploadObserver = new Observer<Resource<UploadVideoResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadVideoResultModel> result) {
            switch (result.status) {
                case SUCCESS:
                    UploadVideoResultModel data = result.data;
                    if (data == null) {
                        return;
                    }

                    onUploadFinished(data.getUuid(), "");
                    break;
                case TOKEN_EXPIRED:

                    break;
                case ERROR:

                    break;
                default:
                    break;
            }
        }
    };

    // 分享gif上传接口
    public UploadListener imageUploadListener = new UploadListener() {
        @Override
        public void onUploadFail() {
        }

        @Override
        public void onUploadSuccess(UploadImageResultModel data) {
            if (data == null) {
                return;
            }
            onUploadFinished(data.getImgUuid(), data.getAccessUrl());
        }
    };

    // 远端全篇获取的vod结果
    public Observer<Resource<List<VodMdaModel>>> vodListObserver = new Observer<Resource<List<VodMdaModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VodMdaModel>> result) {
            switch (result.status) {
                case SUCCESS:
                    List<VodMdaModel> vodModels = result.data;
                    autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).setEditorMdaList(vodModels);
                    break;
                case TOKEN_EXPIRED:

                    break;
                case ERROR:
                    break;
                default:
                    break;
            }
        }
    };
    // 远端发送下行弹幕的结果
    public Observer<Resource<DanmuModel>> sendDanmuObserver = new Observer<Resource<DanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<DanmuModel> result) {
            String dsc = result.message;
            switch (result.status) {
                case SUCCESS:
                    DanmuModel tempDanmuModel = null; // 与后台交互的模型
                    // Both param types carry the temporary model that DanmuListener attached
                    // before sending, and the param class shows which stream answered.
                    if(result.param instanceof SendDanmuParam){
                        tempDanmuModel = ((SendDanmuParam)result.param).getTempDanmuModel();
                    }else if(result.param instanceof SendPostDanmuParam){
                        tempDanmuModel = ((SendPostDanmuParam)result.param).getTempDanmuModel();
                    }


                    DanmuModel data = result.data;
                    MddVideoView videoView = autoVideoPlayUtil.getOrCreateVideoView(getViewActivity());

                    // Copying the server uuid onto the local model makes the danmu added to the
                    // view carry the server-side id.
                    if(data != null && tempDanmuModel != null){
                        tempDanmuModel.setUuid(data.getUuid());
                    }
                    if (videoView != null) {
                        if (tempDanmuModel != null) {
                            videoView.addDanmu(tempDanmuModel);
                        }
                        // 发送成功清空输入内容
                        videoView.clearDanmuInput();
                    }

                    // The temporary model is detached after use, so a second delivery of the same
                    // Resource does not add the danmu again.
                    if (result.param instanceof SendDanmuParam) {
                        ((SendDanmuParam) result.param).setTempDanmuModel(null);
                    }else if(result.param instanceof SendPostDanmuParam){
                        ((SendPostDanmuParam) result.param).setTempDanmuModel(null);
                    }

                    // Logging prefers the server model and falls back to the temporary one; if the
                    // temporary one is already detached, pendingDanmu is used for content and
                    // uuid. For example, contentType 2 logs the post uuid with action type 6, 3
                    // logs the post comment uuid with 7, and 1 logs the vod uuid with 1 plus a
                    // status code in the detail.
                    DanmuModel logModel = data != null?data:tempDanmuModel;
                    if(tempDanmuModel == null){
                        tempDanmuModel = getPendingDanmu();
                    }
                    if(logModel !=null && tempDanmuModel != null){
                        tempDanmuModel.setUuid(logModel.getUuid());

                        String logDetail = "-";
                        String logValue = "-1";
                        int actionType = -1;

                        if (getContentType() == 2) {
                            logValue = tempDanmuModel.getPostUuid();
                            actionType = 6;
                        } else if (getContentType() == 3) {
                            logValue = tempDanmuModel.getPostCommentUuid();
                            actionType = 7;
                        } else if (getContentType() == 1) {
                            logValue = tempDanmuModel.getVodUuid();
                            actionType = 1;
                            logDetail = ActionCodes.CODE_STATUS_20;
                        }

                        // Play position is 0 when no video view is available.
                        int times = videoView != null? videoView.getPlayerProgress():0;
                        logValue = LogFormatter.joinObjects5(logValue,-1,logModel.getUuid(),actionType,times);

                        logDetail = LogFormatter.joinObjectsWithString(-1,-1,-1,-1,-1,logDetail, getMetaData());


                        LogFormatter.LogJsonBuilder builder = LogFormatter.newLogJsonBuilder();
                        builder.putText("dm_content", tempDanmuModel.getContent());

                        LogManager.logEventWithExtra(getViewActivity(),"video_seq_play_page", "dm_send",logValue,
                                logDetail,builder.toString());
                    }

                    break;
                // Both failure statuses restore the typed text as a draft. The pendingDanmu
                // content is taken first, and the request param's content replaces it when the
                // param is one of the two send types; the server message is then toasted.
                case TOKEN_EXPIRED:
                case ERROR:
                    MddVideoView videoView2 = autoVideoPlayUtil.getOrCreateVideoView(getViewActivity());
                    if (videoView2 != null) {
                        DanmuModel model = getPendingDanmu();
                        String text = null;
                        if(model != null){
                            text = getPendingDanmu().getContent();
                        }
                        if(result.param instanceof SendDanmuParam) {
                            text = ((SendDanmuParam)result.param).getContent();
                        }else if(result.param instanceof SendPostDanmuParam){
                            text = ((SendPostDanmuParam)result.param).getContent();
                        }
                        videoView2.setDanmuSendInputDraft(text);
                    }

                    showToast(getActivity(), dsc);
                    break;
                default:
                    break;
            }
        }
    };
    // 后台发布分享帖子的结果
    public Observer<Resource<PostResultModel>> sendPostObserver = new Observer<Resource<PostResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostResultModel> result) {
            String dsc = result.message;
            switch (result.status) {
                case SUCCESS:
                    PostResultModel data = result.data;
                    if (data == null) {
                        return;
                    }
                    PostModel modelInfo = data.getPostInfo();

                    if (modelInfo != null) {
                        int videoType = modelInfo.getContentType() == 1 ? 3 : 2;

                        autoVideoPlayUtil.getOrCreateVideoView(getViewActivity()).showEditorText(videoType, modelInfo.getServiceUuid());


                        String logValue = modelInfo.getUuid() + "," + (modelInfo.getContentType() == 1 ? "2" : (modelInfo.getContentType() == 2 ? "3" : "-1")) + ",1,15," + modelInfo.getServiceUuid();
                        String logDetail = LogFormatter.joinStrings7Padded("-1",modelInfo.getContentType() == 1 ? "2" : (modelInfo.getContentType() == 2 ? "1" : "-1"),"-1","-1","-1", ActionCodes.CODE_STATUS_50, getMetaData());

                        LogManager.logEvent(getViewActivity(),"", "publish_topic",logValue,logDetail);
                    }

                    showToast(getViewActivity(), "");
                    break;
                case TOKEN_EXPIRED:
                    break;
                case ERROR:

                    String logValue = "-1," + ((getEditorType() == 3) ? "2" : ((getEditorType() == 2) ? "3" : "-1")) + ",0,15," + getEditorUuid();
                    String logDetail = LogFormatter.joinStrings7Padded("-1",getEditorType() == 2 ? "2" : ((getEditorType() == 3) ? "1" : "-1"),"-1","-1","-1", ActionCodes.CODE_STATUS_50, getMetaData());

                    LogManager.logEvent(getViewActivity(),"", "publish_topic",logValue,logDetail);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created during field initialisation, before bind(). Its handlers rely on bind() having
     * filled host, autoVideoPlayUtil and videoViewModel.
     */
    public VideoPlayerCallbackAdapter danmuListener = new DanmuListener(this);

    /**
     * Fields are assigned before observers are registered, because LiveData can deliver an
     * existing value to a new observer once the lifecycle is active. All observers are tied to the
     * activity's lifecycle.
     */
    public void bind(AutoPlayPresenter2 host, NewAutoPlayActivity activity) {

        this.host = host;
        autoVideoPlayUtil = host.videoPlayUtil;
        this.activity = activity;
        this.viewActivity = activity;
        contentType = activity.videoContentType;

        postViewModel = ViewModelProviders.of(activity).get(PostViewModel.class);
        videoViewModel = ViewModelProviders.of(activity).get(VideoViewViewModel.class);
        videoViewModel.getDanmuRoleListResults().observe(activity, roleListObserver);
        videoViewModel.checkDanmuLikeStateResults().observe(activity, likeStateObserver);
        videoViewModel.likeDanmuResults().observe(activity, likeObserver);
        videoViewModel.reportDanmuResults().observe(activity, reportObserver);
        videoViewModel.uploadCutVideoGifToShareResults().observe(activity, gifShareObserver);
        videoViewModel.uploadVideoFileResult().observe(activity, videoUploadObserver);
        videoViewModel.getVodServiceListResults().observe(activity, vodListObserver);
        videoViewModel.getSendDanmuResults().observe(activity, sendDanmuObserver);
        // The same observer handles video and post danmu sends; it tells them apart by the param
        // class.
        videoViewModel.postAddBarrageResult().observe(activity, sendDanmuObserver);
        postViewModel.getSendPostBackgroundResult().observe(activity, sendPostObserver);
    }

    /**
     * Source tag used as the last field of log details. It is null before bind().
     */
    public String getMetaData() {

        if (autoVideoPlayUtil !=null){
            return autoVideoPlayUtil.getSourceTag();
        }

        return null;
    }

    public VideoPlayerCallbackAdapter getDanmuListener() {
        return danmuListener;
    }

    public NewAutoPlayActivity getActivity() {
        return activity;
    }

    public void restoreRotation() {
        // 打开过会员支付页时刷新会员信息
        if (rotateLockPending) {
            rotateLockPending = false;
            AppConfigManager.getInstance().fetchMemberInfo();
        }
    }

    /**
     * onBufferStart does nothing when the user is logged out, before bind(), or when there is no
     * current item.
     */
    public void release() {
        // 重新请求弹幕角色列表
        if (danmuListener != null)
            danmuListener.onBufferStart();
    }

    private NewAutoPlayActivity getViewActivity() {
        return viewActivity;
    }

    public void showToast(Activity context, String text) {
        ToastUtils.showShortMessage(context, text);
    }

    private String getEditorUuid() {
        return editorUuid;
    }

    private int getEditorType() {
        return editorType;
    }

    private AutoPlayPresenter2 getHost() {
        return host;
    }

    /**
     * Needs both the upload result and cutEditorParam. Type 3 shares as an image, with share type
     * 2 and the gif URL used as both image and link; other types share the result's share URL.
     * Title, subtitle, description and icon come from the result in both cases.
     */
    public void shareGif(UploadCutVideoGifResultModel gif) {
        if (gif == null || cutEditorParam == null) return;

        // Type and uuid are copied into locals, so the share callbacks log with them even after
        // cutEditorParam is cleared at the end.
        int type = cutEditorParam.getType();
        String uuid = cutEditorParam.getUuid();

        // 分享到外部
        ShareInfo shareInfo = new ShareInfo();

        if (type == 3) {
            shareInfo.setShareType(2);
            shareInfo.setImageUrls(new String[]{gif.getUrl()});
            shareInfo.setShareURL(gif.getUrl());
        } else {
            shareInfo.setShareURL(gif.getShareUrl());
        }

        shareInfo.setTitle(gif.getShareTitle());
        shareInfo.setSubTitle(gif.getShareDesc());
        shareInfo.setDescription(gif.getShareDescWb());
        shareInfo.setIcon(gif.getShareImage());

        String shareLogValue = gif.getUuid() + "," + uuid;
        // In the detail, type 2 maps to "1" and any other type maps to "2"; the callbacks below
        // use the same mapping.
        String shareLogDetail = LogFormatter.joinStrings7Padded("-1",type == 2 ? "1" : "2","-1","-1","-1", ActionCodes.CODE_STATUS_20, getMetaData());
        LogManager.deprecatedNoopA(getViewActivity(),"","share_btn_click",shareLogValue,shareLogDetail);

        ShareManager.getInstance().shareWithCallback(activity, shareInfo, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(ShareResult result) {
                // A cancel is logged as a failure, as the other share callers do.
                if (result.getResultCode() == ShareResult.CODE_SUCCESS) {
                    onShareResult(result.getmSHARE_media());
                } else {
                    onShareError(result.getmSHARE_media());
                }
            }

            // Called from onShareResult(ShareResult) above. It logs
            // gifUuid,editorUuid,platformPrefix followed by ,1; onShareError writes the same value
            // with ,0.
            public void onShareResult(SHARE_MEDIA platform) {
                String logValue = gif.getUuid() + "," + uuid + "," + ShareManager.getPlatformPrefix(platform) + ",1";
                String logDetail = LogFormatter.joinStrings7Padded("-1",type == 2 ? "1" : "2","-1","-1","-1", ActionCodes.CODE_STATUS_20, getMetaData());

                LogManager.deprecatedNoopA(getViewActivity(),"","share",logValue,logDetail);
            }

            public void onShareError(SHARE_MEDIA platform) {
                String logValue = gif.getUuid() + "," + uuid + "," + ShareManager.getPlatformPrefix(platform) + ",0";
                String logDetail = LogFormatter.joinStrings7Padded("-1",type == 2 ? "1" : "2","-1","-1","-1", ActionCodes.CODE_STATUS_20, getMetaData());

                LogManager.deprecatedNoopA(getViewActivity(),"","share",logValue,logDetail);
            }

            @Override
            public void onPlatformClick(SHARE_MEDIA platform) {
                String logValue = gif.getUuid() + "," + uuid + "," + ShareManager.getPlatformPrefix(platform);
                String logDetail = LogFormatter.joinStrings7Padded("-1",type == 2 ? "1" : "2","-1","-1","-1", ActionCodes.CODE_STATUS_20, getMetaData());

                LogManager.deprecatedNoopA(getViewActivity(),"","share_channel_btn_click",logValue,logDetail);
            }
        });

        // Cleared after the share starts, so a later gifShareObserver SUCCESS without a new param
        // only clears the view results.
        cutEditorParam = null;
    }

    /**
     * Returns without effect when no upload param is stored. Otherwise it stamps the resource id
     * and access URL on the param, records its uuid and type for the error log, and sends the
     * share post. It then clears the param, so each stored param yields at most one post.
     */
    public final void onUploadFinished(String resourceId, String accessUrl) {
        if (uploadEditorParam == null) return;
        uploadEditorParam.setResourceId(resourceId);
        uploadEditorParam.setAccessUrl(accessUrl);
        editorUuid = uploadEditorParam.getUuid();
        editorType = uploadEditorParam.getType();
        sendSharePost(uploadEditorParam);
        uploadEditorParam = null;
    }

    /**
     * Builds a background post from the presenter's current item; with no current item, nothing is
     * sent. Editor type 2 gives content type 2 and the clip text, type 3 gives content type 1 and
     * the gif text, and any other type leaves content empty and the content type unset. The answer
     * arrives in sendPostObserver.
     */
    public final void sendSharePost(EditorParam editorParam) {
        ListRelaVideoModel currentItem = getHost().getCurrentItem();

        if(currentItem == null){
            return;
        }

        SendPostParam param = new SendPostParam();
        String content = "";
        if (editorParam.getType() == 2) {
            param.setContentType(2);
            content = "我分享了一个来自《" + currentItem.getTitle() + "" + TimeFormatter.formatClock(editorParam.getStartTimes()) + "的片段，快来看：";
        } else if (editorParam.getType() == 3) {
            param.setContentType(1);
            content = "我分享了一个来自《" + currentItem.getTitle() + "" + TimeFormatter.formatClock(editorParam.getStartTimes()) + "的动图，快来看：";
        }
        param.setUuidType("2");
        param.setUuid(editorParam.getUuid());
        param.setUuidName(editorParam.getUuidName());
        param.setTitle("");
        param.setContent(content);
        param.setTopicName(new ArrayList<>());
        param.setResourceId(editorParam.getResourceId());
        param.setImageArrayStr(editorParam.getAccessUrl());
        param.setRedirectVodUuid(currentItem.getUuid());
        param.setRedirectSactionUuid(currentItem.getSactionUuid());
        // The start time is formatted into the text by TimeFormatter.formatClock and is also sent
        // raw as the redirect time.
        param.setRedirectTimes(editorParam.getStartTimes());

        postViewModel.sendPostBackground(param);
    }

    private DanmuModel getPendingDanmu() {
        return pendingDanmu;
    }


    private void setPendingDanmu(DanmuModel pendingDanmu) {
        this.pendingDanmu = pendingDanmu;
    }

    private EditorParam getCutEditorParam() {
        return cutEditorParam;
    }

    private void setCutEditorParam(EditorParam cutEditorParam) {
        this.cutEditorParam = cutEditorParam;
    }

    private int getContentType() {
        return contentType;
    }

    /**
     * Static pass-throughs over the controller's fields, used by DanmuListener and the two dialog
     * button listeners.
     */
    public static NewAutoPlayActivity getActivity(DanmuController controller) {
        return controller.activity;
    }

    public static NewAutoPlayActivity getViewActivity(DanmuController controller) {
        return controller.viewActivity;
    }

    public static AutoPlayPresenter2 getHost(DanmuController controller) {
        return controller.host;
    }

    public static String getEditorUuid(DanmuController controller) {
        return controller.editorUuid;
    }

    public static int getEditorType(DanmuController controller) {
        return controller.editorType;
    }

    public static DanmuModel getPendingDanmu(DanmuController controller) {
        return controller.pendingDanmu;
    }

    public static EditorParam getCutEditorParam(DanmuController controller) {
        return controller.cutEditorParam;
    }

    public static int getContentType(DanmuController controller) {
        return controller.contentType;
    }

    public static void setRotateLockPending(DanmuController controller, boolean pending) {
        controller.rotateLockPending = pending;
    }

    public static void setUploadEditorParam(DanmuController controller, EditorParam param) {
        controller.uploadEditorParam = param;
    }

    public static void setPendingDanmu(DanmuController controller, DanmuModel model) {
        controller.pendingDanmu = model;
    }

    public static void setCutEditorParam(DanmuController controller, EditorParam param) {
        controller.cutEditorParam = param;
    }

    /**
     * Static form of onUploadFinished, with the same rule that it does nothing without a stored
     * upload param.
     */
    public static void onUploadFinished(DanmuController controller, String resourceId, String accessUrl) {
        controller.onUploadFinished(resourceId, accessUrl);
    }

}
