/*
 * Connects the clip editor of a video play screen to the server in two flows. Sharing:
 * uploadCutVideoGif stores shareParam and asks VideoViewViewModel to upload the cut;
 * cutVideoObserver hands the result to the video view and to shareToThirdParty, which opens the
 * share sheet and logs each step. Publishing: uploadMedia stores uploadParam and uploads the clip
 * or GIF; the video observer or image listener passes the new resource ID to onUploaded, which
 * sends a post whose result postObserver logs. Each failure in the publish flow ends in
 * publishTopic.
 */
package app.mine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.ActionCodes;
import app.network.Resource;
import app.callback.UploadListener;
import app.common.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldato.maiduidui.model.ShareResult;
import app.player.TimeFormatter;

import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.model.UploadVideoResultModel;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.http.params.UploadCutVideoGifParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.http.params.UploadVideoFileParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quicklogin.LifecycleListener;

import com.veldato.maiduidui.entry.VodDetailData;

public class VideoSharePresenter implements LifecycleListener {
    public BaseVideoPlayActivity activity;
    /**
     * Pending third-party share, set by shareCutVideo and uploadCutVideoGif and cleared by
     * shareToThirdParty or a failed cut upload. Its type picks GIF (3) or cut video handling.
     */
    public EditorParam shareParam;
    /**
     * Pending publish request, set by uploadMedia and cleared by onUploaded once the post is sent.
     */
    public EditorParam uploadParam;
    public MddVideoView videoView;
    public VideoViewViewModel videoViewModel;
    public PostViewModel postViewModel;
    public VideoDetailPageViewModel detailViewModel;
    public VodDetailData vodData;
    /**
     * Kept apart from uploadParam so publishTopic can still name the clip after onUploaded clears
     * it; null and 0 until the first uploadMedia.
     */
    public String editorUuid;
    public int editorType;

    public Observer<Resource<List<VodMdaModel>>> vodListObserver = new Observer<Resource<List<VodMdaModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VodMdaModel>> resource) {
            // Only SUCCESS updates the video view; other statuses are ignored.
            if (resource.status == Status.SUCCESS) {
                List<VodMdaModel> list = resource.data;
                videoView.setEditorMdaList(list);
            }
        }
    };

    // Cut video observer
    public Observer<Resource<UploadCutVideoGifResultModel>> cutVideoObserver = new Observer<Resource<UploadCutVideoGifResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadCutVideoGifResultModel> resource) {
            // With a share pending, the result fills the GIF slot for type 3 or the cut slot
            // otherwise, then goes to the share sheet; with none pending, both slots are cleared.
            if (resource.status == Status.SUCCESS) {
                UploadCutVideoGifResultModel model = resource.data;
                if (shareParam != null) {
                    if (shareParam.getType() == 3) {
                        videoView.setEditorGifResult(model);
                    } else {
                        videoView.setEditorCutResult(model);
                    }
                    shareToThirdParty(model);
                } else {
                    videoView.setEditorCutResult(null);
                    videoView.setEditorGifResult(null);
                }
            } else if (resource.status == Status.ERROR) {
                videoView.setEditorCutResult(null);
                videoView.setEditorGifResult(null);
                shareParam = null;
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                videoView.setEditorCutResult(null);
                videoView.setEditorGifResult(null);
                shareParam = null;
            }
        }
    };

    // Upload video observer
    public Observer<Resource<UploadVideoResultModel>> uploadVideoObserver = new Observer<Resource<UploadVideoResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadVideoResultModel> resource) {
            // Video uploads carry no access URL, so an empty string is stored on the post.
            if (resource.status == Status.SUCCESS) {
                UploadVideoResultModel result = resource.data;
                if (result == null) return;
                onUploaded(result.getUuid(), "");
            } else if (resource.status == Status.ERROR) {
                // A failed upload goes to the failure log; uploadParam stays set.
                publishTopic();
            }
        }
    };

    // Image upload listener
    public UploadListener uploadImageListener = new UploadListener() {
        @Override
        public void onUploadSuccess(UploadImageResultModel model) {
            if (model == null) return;
            // Image uploads pass the image UUID and its access URL, which sendPost puts in the
            // post's image array.
            VideoSharePresenter.this.onUploaded(model.getImgUuid(), model.getAccessUrl());
        }

        @Override
        public void onUploadFail() {
            publishTopic();
        }
    };

    // Post observer
    public Observer<Resource<PostResultModel>> postObserver = new Observer<Resource<PostResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostResultModel> resource) {
            String msg = resource.message;
            if (resource.status == Status.SUCCESS) {
                PostResultModel result = resource.data;
                if (result == null) return;
                PostModel info = result.getPostInfo();
                if (info != null) {
                    // Example: contentType 2 (video) shows editor text type 2 and logs
                    // "<uuid>,3,1,15,<serviceUuid>" with subtype "1"; contentType 1 (image) gives
                    // type 3, "2" and subtype "2". Any other content type shows type 2 and logs
                    // "-1" for both.
                    int contentType = info.getContentType();
                    int type = contentType == 1 ? 3 : 2;
                    videoView.showEditorText(type, info.getServiceUuid());
                    // This local editorType shadows the field and comes from the server's
                    // contentType, not from uploadMedia.
                    String editorType = contentType == 1 ? "2" : contentType == 2 ? "3" : "-1";
                    String subtype = contentType == 1 ? "2" : contentType == 2 ? "1" : "-1";
                    String value = String.format("%s,%s,1,15,%s", info.getUuid(), editorType, info.getServiceUuid());
                    String logExtra = LogFormatter.joinStrings7Padded("-1", subtype, "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                    LogManager.addDefaultActionLog(activity, "cut_page",
                            "publish_topic", value, logExtra);
                }
                // The toast shows on any SUCCESS with data, even when the post info is missing.
                activity.toastShort(activity, "分享成功");
            } else if (resource.status == Status.ERROR) {
                publishTopic();
            }
        }
    };

    /**
     * View models come from the activity's scope, so other users of the same activity share them;
     * each observer is bound to the activity lifecycle and removed when it is destroyed. vodData
     * is read once here.
     */
    public VideoSharePresenter(BaseVideoPlayActivity activity) {
        videoView = activity.getVideoView();
        this.activity = activity;
        detailViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        vodData = detailViewModel.vodData;
        postViewModel = ViewModelProviders.of(activity).get(PostViewModel.class);
        videoViewModel = ViewModelProviders.of(activity).get(VideoViewViewModel.class);
        postViewModel.getSendPostBackgroundResult()
                .observe(activity, postObserver);
        videoViewModel.uploadCutVideoGifToShareResults()
                .observe(activity, cutVideoObserver);
        videoViewModel.uploadVideoFileResult()
                .observe(activity, uploadVideoObserver);
        videoViewModel.getVodServiceListResults()
                .observe(activity,vodListObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Shares an existing cut result without uploading again; a logged-out user only gets a toast
     * and nothing is stored.
     */
    public void shareCutVideo(EditorParam param, UploadCutVideoGifResultModel model) {
        if (activity == null) return;
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        this.shareParam = param;
        shareToThirdParty(model);
    }

    public void uploadCutVideoGif(EditorParam param) {
        if (activity == null) return;
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        this.shareParam = param;
        // Get MDA information
        String mdaId = vodData.vodUuid;
        String sactionId = vodData.getCurrentEpisodeUuid();
        // Create parameters
        int type = param.getType();
        UploadCutVideoGifParam uploadParam = new UploadCutVideoGifParam();
        uploadParam.setType(type);
        uploadParam.setStartTimes(param.getStartTimes());
        uploadParam.setEndTimes(param.getEndTimes());
        uploadParam.setVodUuid(mdaId);
        uploadParam.setSactionUuid(sactionId);
        // Type 2 sends the cut video path and type 3 the GIF path; any other type is sent without
        // a file URL.
        if (type == 2) {
            uploadParam.setFileURL(param.getVideoPath());
        } else if (type == 3) {
            uploadParam.setFileURL(param.getGifPath());
        }
        videoViewModel.uploadCutVideoGifToShare(uploadParam);
    }

    /**
     * Starts the publish flow. editorUuid and editorType are set before the upload so publishTopic
     * can log a failure; a type other than 2 or 3 stores the request but uploads nothing.
     */
    public void uploadMedia(EditorParam param) {
        if (activity == null) return;
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        this.uploadParam = param;
        editorUuid = param.getUuid();
        editorType = param.getType();
        int type = param.getType();
        if (type == 2) {
            UploadVideoFileParam vparam = new UploadVideoFileParam();
            vparam.setType("0");
            vparam.setLinkType("2");
            File file = new File(param.getVideoPath());
            vparam.setFile(file);

            videoViewModel.uploadVideo(vparam);
        } else if (type == 3) {
            UploadImageFileParam iparam = new UploadImageFileParam();
            iparam.setType("0");
            iparam.setLinkType("2");
            File file = new File(param.getGifPath());
            iparam.setFile(file);
            // The single GIF is sent as image 0.
            iparam.setImgSort(0);
            videoViewModel.uploadImageFile(iparam, uploadImageListener);
        }
    }

    /**
     * Returns without posting while the video content is not loaded; the episode number falls back
     * to 0 without a current episode. Types 2 and 3 build the same sentence from the title,
     * episode number and formatted start time, calling it a clip or an animated image; other types
     * post empty content with no content type set.
     */
    public final void sendPost(EditorParam param) {
        // Get MDA information
        if (vodData.videoContent == null) return;
        String mdaName = vodData.videoContent.getName();
        int episodeNo = vodData.currentEpisode != null ? vodData.currentEpisode.getNum() : 0;
        String mdaId = vodData.vodUuid;
        String sactionId = vodData.getCurrentEpisodeUuid();
        // Create post parameters
        String content = "";
        SendPostParam postInfo = new SendPostParam();
        int type = param.getType();
        if (type == 2) {
            postInfo.setContentType(2); // Video
            content = "我分享了一个来自《" + mdaName + "》第" + episodeNo + "集 " +
                    TimeFormatter.formatDuration(param.getStartTimes()) + "的片段，快来看：";
        } else if (type == 3) {
            postInfo.setContentType(1); // Image
            content = "我分享了一个来自《" + mdaName + "》第" + episodeNo + "集 " +
                    TimeFormatter.formatDuration(param.getStartTimes()) + "的动图，快来看：";
        }
        // Set common parameters
        postInfo.setUuidType("2");
        postInfo.setUuid(param.getUuid());
        postInfo.setUuidName(param.getUuidName());
        postInfo.setTitle("");
        postInfo.setContent(content);
        // No topics are attached.
        postInfo.setTopicName(new ArrayList<>());
        postInfo.setResourceId(param.getResourceId());
        postInfo.setImageArrayStr(param.getAccessUrl());
        postInfo.setRedirectVodUuid(mdaId);
        postInfo.setRedirectSactionUuid(sactionId);
        postInfo.setRedirectTimes(param.getStartTimes());
        postViewModel.sendPostBackground(postInfo);
    }

    /**
     * Called from either upload callback; returns if no publish is pending. Otherwise it fills in
     * the uploaded resource, refreshes the log fields and sends the post, then clears uploadParam
     * so a second result for the same request finds nothing pending.
     */
    public final void onUploaded(String resourceId, String accessUrl) {
        EditorParam param = uploadParam;
        if (param == null) return;
        param.setResourceId(resourceId);
        param.setAccessUrl(accessUrl);
        editorUuid = param.getUuid();
        editorType = param.getType();
        sendPost(param);
        uploadParam = null;
    }

    /**
     * Returns when either the cut result or a pending share is missing. Type 3 shares as share
     * type 2 with the GIF URL as both image and link; other types share the cut's share URL. Type
     * and page ID are copied to locals because the share callbacks may run after shareParam is
     * cleared.
     */
    public final void shareToThirdParty(UploadCutVideoGifResultModel model) {
        if (model == null || shareParam == null) return;

        int type = shareParam.getType();
        String pageId = shareParam.getUuid();

        ShareInfo shareInfo = new ShareInfo();
        if (type == 3) {
            shareInfo.setShareType(2);
            shareInfo.setImageUrls(new String[]{model.getUrl()});
            shareInfo.setShareURL(model.getUrl());
        } else {
            shareInfo.setShareURL(model.getShareUrl());
        }
        shareInfo.setTitle(model.getShareTitle());
        shareInfo.setSubTitle(model.getShareDesc());
        shareInfo.setDescription(model.getShareDescWb());
        shareInfo.setIcon(model.getShareImage());
        shareInfo.setMiniShareInfo(model.getMiniShareInfo());

        // Add logging
        String logValue = model.getUuid() + "," + pageId;
        // Subtype is "1" for video (type 2) and "2" otherwise, the same mapping as in
        // publishTopic.
        String logExtra = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
        LogManager.addDefaultActionLog(activity,
                "cut_page",
                "share_btn_click", logValue, logExtra);

        // Show share UI
        ShareManager.getInstance().share(activity, shareInfo, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(ShareResult result) {
                // A cancel is logged as a failure, as the other share callers do.
                if (result.getResultCode() == ShareResult.CODE_SUCCESS) {
                    onShareSuccess(result.getmSHARE_media());
                } else {
                    onShareFailure(result.getmSHARE_media());
                }
            }

            public void onShareSuccess(SHARE_MEDIA platform) {
                String logValue = model.getUuid() + "," + pageId + "," +
                        ShareManager.getPlatformPrefix(platform) + ",0";
                String logExtra = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                LogManager.addDefaultActionLog(activity, "cut_page", "share",
                        logValue, logExtra);
            }

            public void onShareFailure(SHARE_MEDIA platform) {
                String logData = model.getUuid() + "," + pageId + "," +
                        ShareManager.getPlatformPrefix(platform) + ",1";
                String logExtra = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                LogManager.addDefaultActionLog(activity, "cut_page", "share",
                        logData, logExtra);
            }

            @Override
            public void onPlatformClick(SHARE_MEDIA platform) {
                String logValue = model.getUuid() + "," + pageId + "," +
                        ShareManager.getPlatformPrefix(platform);
                String logExtra = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                LogManager.addDefaultActionLog(activity, "cut_page", "share_channel_btn_click",
                        logValue, logExtra);
            }
        });

        // Cleared as soon as the share sheet is requested, not when it reports back, so a repeat
        // share needs a new shareParam.
        shareParam = null;
    }

    // Logs a failed upload or post of the edited clip
    public final void publishTopic() {
        // Example: editorType 2 gives "-1,3,0,15,<uuid>" with subtype "1", and 3 gives
        // "-1,2,0,15,<uuid>" with subtype "2". Before any upload starts, the value is
        // "-1,-1,0,15,null".
        String value = String.format("-1,%s,0,15,%s", editorType == 3 ? "2" : editorType == 2 ? "3" : "-1", editorUuid);
        String subtype = editorType == 2 ? "1" : editorType == 3 ? "2" : "-1";
        String logExtra = LogFormatter.joinStrings7Padded("-1", subtype, "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
        LogManager.addDefaultActionLog(activity, "cut_page",
                "publish_topic", value, logExtra);
    }
}
