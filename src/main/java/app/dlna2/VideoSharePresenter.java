/*
 * Runs two flows for clips cut in the activity's video player: sharing, which uploads a cut video
 * or GIF and opens a share panel, and publishing, which uploads the source file and then sends a
 * post. The constructor takes three activity-scoped ViewModels and observes four of their results
 * with the activity as lifecycle owner. The starting methods store the editor request in
 * shareParam or uploadParam. The async results read that request back and clear it. Type 2 means a
 * video cut and type 3 a GIF, and every branch switches on these two values.
 */
package app.dlna2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.account.LifecycleListener;
import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.callback.UploadListener;
import app.common.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldato.maiduidui.model.ShareResult;
import app.network.Resource;
import app.playback.TimeFormatter;

import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.entry.VodDetailData;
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

/**
 * 分享/发帖/上传操作
 */
public class VideoSharePresenter implements LifecycleListener {
    public MddVideoView videoView;
    public VodDetailData vodData;
    public BaseVideoPlayActivity activity;

    /**
     * Hands the service list to the player's editor on success and ignores every other status.
     */
    public Observer vodServiceObserver = new Observer<Resource<List<VodMdaModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VodMdaModel>> resource) {
            if (resource.status == Status.SUCCESS) {
                List<VodMdaModel> mdaList = resource.data;
                videoView.setEditorMdaList(mdaList);
            }
        }
    };
    /**
     * On success the result is shared only if a share request is still pending; otherwise both
     * editor results are cleared. On ERROR or TOKEN_EXPIRED the pending request is dropped, so a
     * later upload result will not be shared.
     */
    public Observer cutGifUploadObserver = new Observer<Resource<UploadCutVideoGifResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadCutVideoGifResultModel> resource) {
            if (resource.status == Status.SUCCESS) {
                UploadCutVideoGifResultModel resultModel = resource.data;
                if (shareParam != null) {
                    if (shareParam.getType() == 3) {
                        videoView.setEditorGifResult(resultModel);
                    } else {
                        videoView.setEditorCutResult(resultModel);
                    }
                    //分享
                    shareVideoCut(resultModel);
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
    public PostViewModel postViewModel;
    public VideoViewViewModel videoViewModel;
    public VideoDetailPageViewModel detailViewModel;
    /**
     * 分享参数
     */
    public EditorParam shareParam;

    public EditorParam uploadParam;
    /**
     * postUuid and publishType describe the latest publish attempt and are only read by
     * trackPublishTopic to build failure logs.
     */
    public String postUuid;
    public int publishType;
    /**
     * A video upload gives no access URL, so the upload uuid is passed with an empty URL. Null
     * data is ignored, while an ERROR is logged as a failed publish.
     */
    public Observer videoUploadObserver = new Observer<Resource<UploadVideoResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadVideoResultModel> resource) {
            if (resource.status == Status.SUCCESS) {
                UploadVideoResultModel model = resource.data;
                if (model == null) return;
                handleUploadResult(model.getUuid(), "");
            } else if (resource.status == Status.ERROR) {
                trackPublishTopic();
            }
        }
    };
    /**
     * An image (GIF) upload reports its result through this callback rather than LiveData, and
     * passes both its image uuid and its access URL.
     */
    public UploadListener imageUploadCallback = new UploadListener() {

        @Override
        public void onUploadSuccess(UploadImageResultModel imageResultModel) {
            if (imageResultModel == null) return;
            String uuid = imageResultModel.getImgUuid();
            String accessUrl = imageResultModel.getAccessUrl();
            handleUploadResult(uuid, accessUrl);
        }

        @Override
        public void onUploadFail() {
            trackPublishTopic();
        }
    };
    public Observer sendPostObserver = new Observer<Resource<PostResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostResultModel> resource) {
            String message = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                PostResultModel postResultModel = resource.data;
                if (postResultModel == null) return;
                PostModel postModel = postResultModel.getPostInfo();
                if (postModel != null) {
                    int contentType = postModel.getContentType();
                    // Content type 1 is what sendPost sets for a GIF, so it maps to editor text
                    // type 3; any other value maps to the video type 2.
                    int type = (contentType == 1 ? 3 : 2);
                    videoView.showEditorText(type, postModel.getServiceUuid());

                    // Builds the success log. For content type 2, post uuid "p" and service uuid
                    // "s" it gives "p,3,1,15,s"; the "1" marks success, where trackPublishTopic
                    // writes "0".
                    String logInfo = postModel.getUuid() + "," + (contentType == 1 ? "2" : (contentType == 2 ? "3" : "-1")) + ",1,15," + postModel.getServiceUuid();
                    String extra = LogFormatter.joinStrings7Padded("-1", contentType == 1 ? "2" : (contentType == 2 ? "1" : "-1"), "-1", "-1", "-1", ActionCodes.CODE_STATUS_50, "-1");
                    LogManager.logEvent(activity, "cut_page", "publish_topic", logInfo, extra);
                }
                // The toast is shown on every SUCCESS with non-null data, even when the post info
                // is missing.
                activity.toastShort(activity, "分享成功");
            } else if (status == Status.ERROR) {
                trackPublishTopic();
            } else if (status == Status.TOKEN_EXPIRED) {

            }
        }
    };

    /**
     * vodData holds the reference the detail ViewModel has at construction time. If that field is
     * replaced later, this presenter keeps the old object.
     */
    public VideoSharePresenter(BaseVideoPlayActivity activity) {
        this.videoView = activity.getVideoView();
        this.activity = activity;

        detailViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        vodData = detailViewModel.vodData;

        postViewModel = ViewModelProviders.of(activity).get(PostViewModel.class);
        videoViewModel = ViewModelProviders.of(activity).get(VideoViewViewModel.class);

        // Because the activity is the lifecycle owner, these observers are detached automatically
        // when it is destroyed; the empty onDestroy does not need to remove them.
        postViewModel.getSendPostBackgroundResult().observe(activity, sendPostObserver);
        videoViewModel.uploadCutVideoGifToShareResults().observe(activity, cutGifUploadObserver);
        videoViewModel.uploadVideoFileResult().observe(activity, videoUploadObserver);
        videoViewModel.getVodServiceListResults().observe(activity, vodServiceObserver);
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 启动分享流程
     * 如未登录，则提示登录
     * 已登录状态下，直接分享已上传的结果
     */
    public void startShare(EditorParam param, UploadCutVideoGifResultModel model) {
        // Shares a model that was already uploaded, without uploading again. The param is stored
        // because shareVideoCut reads the type and uuid from shareParam.
        if (activity == null) return;
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        shareParam = param;

        shareVideoCut(model);
    }

    /**
     * 上传剪辑的视频或动图，成功后分享
     */
    public void uploadCutVideoGif(EditorParam param) {
        if (activity == null) return;
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        // shareParam is set before the upload starts so that cutGifUploadObserver can find it and
        // share once the result arrives.
        shareParam = param;

        String vodUuid = vodData.getVodUuid();
        String sactionUuid = vodData.getCurrentEpisodeUuid();
        int type = param.getType();
        UploadCutVideoGifParam uploadCutVideoGifParam = new UploadCutVideoGifParam();
        uploadCutVideoGifParam.setType(type);
        uploadCutVideoGifParam.setStartTimes(param.getStartTimes());
        uploadCutVideoGifParam.setEndTimes(param.getEndTimes());
        uploadCutVideoGifParam.setVodUuid(vodUuid);
        uploadCutVideoGifParam.setSactionUuid(sactionUuid);
        // Only types 2 and 3 set a file URL; any other type sends the request without one.
        if (type == 2) {
            uploadCutVideoGifParam.setFileURL(param.getVideoPath());
        } else if (type == 3) {
            uploadCutVideoGifParam.setFileURL(param.getGifPath());
        }
        videoViewModel.uploadCutVideoGifToShare(uploadCutVideoGifParam);
    }

    /**
     * 上传剪辑的源文件，上传成功后发帖
     */
    public void uploadSourceFile(EditorParam editParam) {
        if (activity == null) return;
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        // The request and its logging fields are recorded before uploading, so a failure log
        // raised during the upload already has the right uuid and type.
        uploadParam = editParam;
        postUuid = editParam.getUuid();
        publishType = editParam.getType();
        int type = editParam.getType();
        // Video files go through videoUploadObserver and GIFs through imageUploadCallback; both
        // end in handleUploadResult. Any other type uploads nothing but still leaves uploadParam
        // set.
        if (type == 2) {
            UploadVideoFileParam param = new UploadVideoFileParam();
            param.setType("0");
            param.setLinkType("2");
            param.setFile(new File(editParam.getVideoPath()));
            videoViewModel.uploadVideo(param);
        } else if (type == 3) {
            UploadImageFileParam param = new UploadImageFileParam();
            param.setType("0");
            param.setLinkType("2");
            param.setFile(new File(editParam.getGifPath()));
            param.setImgSort(0);
            videoViewModel.uploadImageFile(param, imageUploadCallback);
        }
    }

    /**
     * 发帖
     */
    public final void sendPost(EditorParam editParam) {
        // Returns silently without posting or logging when the video content is missing, so the
        // user gets no feedback.
        if (vodData.getVideoContent() == null) {
            return;
        }
        String vodName = vodData.getVideoContent().getName();
        int nub = vodData.getPlayingEpisodeNum();
        String vodUuid = vodData.getVodUuid();
        String sactionUuid = vodData.getCurrentEpisodeUuid();
        List<String> topicList = new ArrayList<>();
        SendPostParam postParam = new SendPostParam();
        String content = "";
        String title = "";
        int type = editParam.getType();
        // For a type other than 2 or 3, the content stays empty and the content type is never set.
        // The title and topic list are always empty.
        if (type == 2) {
            postParam.setContentType(2);
            //剪辑视频发帖文案：我分享了一个来自《vod名称》第x集 y的片段，快来看：
            content = "我分享了一个来自《" +
                    vodName + "》第" + nub +
                    "集 " + TimeFormatter.formatClock(editParam.getStartTimes()) + "的片段，快来看：";

        } else if (type == 3) {
            postParam.setContentType(1);
            //动图发帖文案：我分享了一个来自《vod名称》第x集 y的动图，快来看：
            content = "我分享了一个来自《" +
                    vodName + "》第" + nub +
                    "集 " + TimeFormatter.formatClock(editParam.getStartTimes()) + "的动图，快来看：";
        }
        postParam.setUuidType("2");
        postParam.setUuid(editParam.getUuid());
        postParam.setUuidName(editParam.getUuidName());
        postParam.setTitle(title);
        postParam.setContent(content);
        postParam.setTopicName(topicList);
        postParam.setResourceId(editParam.getResourceId());
        postParam.setImageArrayStr(editParam.getAccessUrl());
        postParam.setRedirectVodUuid(vodUuid);
        postParam.setRedirectSactionUuid(sactionUuid);
        postParam.setRedirectTimes(editParam.getStartTimes());

        // The result comes back through sendPostObserver.
        postViewModel.sendPostBackground(postParam);
    }

    /**
     * 发帖需要有资源id
     */
    public final void handleUploadResult(String uuid, String url) {
        // editParam and uploadParam point to the same object here, so both setters change the
        // pending request.
        EditorParam editParam = uploadParam;
        if (editParam == null) return;
        editParam.setResourceId(uuid);
        uploadParam.setAccessUrl(url);

        // These are saved before posting because trackPublishTopic reads them if the post later
        // fails. Until the first upload starts they keep their defaults: publishType 0
        // logs "-1", and a null postUuid is concatenated as "null".
        postUuid = uploadParam.getUuid();
        publishType = uploadParam.getType();
        sendPost(uploadParam);
        // Clearing the request means a second upload result for the same request stops at the null
        // check above and cannot post twice.
        uploadParam = null;
    }

    /**
     * 分享剪辑结果
     */
    public final void shareVideoCut(UploadCutVideoGifResultModel model) {
        if (model == null) return;
        if (shareParam == null) return;
        int type = shareParam.getType();
        String uuid = shareParam.getUuid();
        ShareInfo shareInfo = new ShareInfo();
        // A GIF is shared as share type 2, with its file URL used both as the single image and as
        // the share link. Every other type uses the model's share URL.
        if (type == 3) {
            shareInfo.setShareType(2);
            String[] imageUrls = new String[1];
            imageUrls[0] = model.getUrl();
            shareInfo.setImageUrls(imageUrls);
            shareInfo.setShareURL(model.getUrl());
        } else {
            shareInfo.setShareURL(model.getShareUrl());
        }
        shareInfo.setTitle(model.getShareTitle());
        shareInfo.setSubTitle(model.getShareDesc());
        shareInfo.setDescription(model.getShareDescWb());
        shareInfo.setIcon(model.getShareImage());
        shareInfo.setMiniShareInfo(model.getMiniShareInfo());
        String info = model.getUuid() + "," + uuid;
        // The second field is "1" only for type 2; every other type, including 3, logs "2".
        String extra = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
        LogManager.logEvent(activity, "cut_page", "share_btn_click", info, extra);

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

            public void onShareError(SHARE_MEDIA platform) {
                // The trailing ",0" marks failure and onShareResult writes ",1", giving for
                // example "m,e,prefix,1".
                String info = model.getUuid() + "," + uuid + "," + ShareManager.getPlatformPrefix(platform) + ",0";
                String extra = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                LogManager.logEvent(activity, "cut_page", "share", info, extra);
            }

            public void onShareResult(SHARE_MEDIA platform) {
                String info = model.getUuid() + "," + uuid + "," + ShareManager.getPlatformPrefix(platform) + ",1";
                String extra = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                LogManager.logEvent(activity, "cut_page", "share", info, extra);
            }

            @Override
            public void onPlatformClick(SHARE_MEDIA platform) {
                // Logs which platform was tapped, with no result flag at the end.
                String info = model.getUuid() + "," + uuid + "," + ShareManager.getPlatformPrefix(platform);
                String extra = LogFormatter.joinStrings7Padded("-1", type == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                LogManager.logEvent(activity, "cut_page", "share_channel_btn_click", info, extra);
            }
        });
        // The field is cleared as soon as the share panel is opened. The callbacks above use the
        // captured locals type, uuid and model, so they still log correctly afterwards.
        shareParam = null;
    }

    public final void trackPublishTopic() {
        // Maps the type the same way as the success log: publishType 2 with postUuid "u" gives
        // "-1,3,0,15,u". The post uuid is unknown on failure, so it is written as "-1".
        String logInfo = "-1," + (publishType == 3 ? "2" : (publishType == 2 ? "3" : "-1")) + ",0,15," + postUuid;
        String extra = LogFormatter.joinStrings7Padded("-1", publishType == 2 ? "1" : (publishType == 3 ? "2" : "-1"), "-1", "-1", "-1", ActionCodes.CODE_STATUS_50, "-1");
        LogManager.logEvent(activity, "cut_page", "publish_topic", logInfo, extra);
    }
}
