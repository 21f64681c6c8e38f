/*
 * Publishes a local video in three stages. It asks the view model for an upload signature for the
 * file at filePath, uploads the file with VideoUploader using that signature, then posts the
 * returned file id and URL back through the view model. dispatch starts the chain, and each later
 * stage runs from an observer passed as the callback observer of a request, so results arrive in
 * onChanged rather than as return values. Progress, the final uuid and failures go to the optional
 * Callback2. The Builder must supply the activity and view model before dispatch, because the
 * first request runs on the activity's UI thread.
 */
package app.post;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.params.GetVodUploadSignParam;
import com.veldato.maiduidui.http.params.PostVideoInfoParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.GetVodUploadSignModel;
import com.veldato.maiduidui.model.PostVideoInfoModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import java.io.File;

import app.common2.CachePaths;
import app.network.Resource;
import app.common.toast.ToastUtils;
import app.upload.UploadTypes;
import app.upload.VideoUploader;
import app.common2.FileUtil;
import app.util5.Logger2;

public class VideoPostTask extends PostTask {

    /**
     * "0" selects type 0 in both requests; any other value, including null, selects type 1.
     */
    private String videoType;
    private BaseActivity activity3;
    private PostViewModel viewModel3;
    /**
     * Overwritten with filePath each time requestUploadSign runs, so a value given to the Builder
     * never reaches the upload.
     */
    private String videoPath;
    private String filePath;
    private Callback2 callback4;


    /**
     * Final stage: SUCCESS with data reports the server uuid. SUCCESS without data, or ERROR,
     * reports onFailure with a null result. Any other status is ignored.
     */
    public Observer<Resource<PostVideoInfoModel>> postInfoObserver = new Observer<Resource<PostVideoInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostVideoInfoModel> resource) {
            if (resource.status == Status.SUCCESS && resource.data != null) {
                if (callback4 != null) {
                    callback4.onUploaded(resource.data.getUuid());
                }

            } else if (resource.status == Status.ERROR || resource.status == Status.SUCCESS) {
                if (callback4 != null) {
                    callback4.onFailure(null);
                }
            }
        }
    };

    /**
     * Second stage: a signature builds an uploader and starts the upload; ERROR toasts the server
     * message and fails; other statuses are ignored.
     */
    public Observer<Resource<GetVodUploadSignModel>> uploadSignObserver = new Observer<Resource<GetVodUploadSignModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetVodUploadSignModel> resource) {
            if (resource.status == Status.SUCCESS && resource.data != null) {
                // 使用签名上传视频
                final VideoUploader uploader = new VideoUploader(activity3.getApplicationContext(), "YOUR_VOD_APP_ID");
                // The listener drives the third stage: result code 0 posts the video info, and any
                // other code toasts and fails with the uploader's result.
                uploader.setListener(new UploadTypes.UploadListener() {
                    @Override
                    public void onProgress(long current, long total) {
                        // The percentage is computed in long arithmetic before the cast, e.g. 30
                        // of 120 bytes logs 25.
                        Logger2.debug(tag, "onPublishProgress:" + (int) (100 * current / total));
                        if (callback4 != null) {
                            callback4.onProgress(current, total);
                        }
                    }

                    @Override
                    public void onComplete(UploadTypes.UploadResult result) {
                        if (result.code == 0) {
                            PostVideoInfoParam infoParam = new PostVideoInfoParam();
                            infoParam.setFileId(result.fileId);
                            infoParam.setFileUrl(result.fileUrl);
                            // The uuid from the signature response is sent with the upload's file
                            // id and URL, so the info post refers to the signature used for this
                            // upload.
                            infoParam.setSignatureUuid(resource.data.getSignatureUuid());
                            infoParam.setType(TextUtils.equals(videoType, "0") ? 0 : 1);
                            infoParam.setCallbackObserver(postInfoObserver);
                            // The response reaches postInfoObserver, which ends the task.
                            viewModel3.postVideoInfoParam(infoParam);
                            // The crop folder under the app cache directory is cleared on a
                            // separate thread after the info request is issued, so the deletion
                            // does not block the listener's thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String path = CachePaths.getCacheDirPath(activity3) + "/app_mdd_crop/";
                                    FileUtil.deleteRecursive(path, false);
                                }
                            }).start();
                        } else {
                            // The toast reads "publish unsuccessful".
                            ToastUtils.showShortMessage(activity3, "发布不成功");
                            if (callback4 != null) {
                                callback4.onFailure(result);
                            }
                        }
                    }
                });
                // This check runs after the listener is built but before any upload, so an empty
                // signature or path fails without a toast and without uploading.
                if (TextUtils.isEmpty(resource.data.getSignature()) || TextUtils.isEmpty(videoPath)) {
                    if (callback4 != null) {
                        callback4.onFailure(null);
                    }
                    return;
                }
                UploadTypes.UploadParam request = new UploadTypes.UploadParam();
                request.signature = resource.data.getSignature();
                request.videoPath = videoPath;
                // The returned code is only logged; the outcome is reported later through
                // onComplete.
                int result = uploader.upload(request);
                Logger2.debug(tag, "publishCode:" + result);
            } else if (resource.status == Status.ERROR) {
                ToastUtils.showShortMessage(activity3, resource.message);
                if (callback4 != null) {
                    callback4.onFailure(null);
                }
            }
        }
    };

    @Override
    public void prepare() {

    }

    @Override
    public void dispatch() {
        requestUploadSign();
    }


    /**
     * Runs on the activity's UI thread. A missing file fails at once with a null result. Otherwise
     * the file's name and byte length go into the signature request, and its response reaches
     * uploadSignObserver.
     */
    public final void requestUploadSign() {
        activity3.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoPath = filePath;
                File file = new File(filePath);
                if (file.exists()) {
                    GetVodUploadSignParam param = new GetVodUploadSignParam();
                    param.setFileName(file.getName());
                    param.setFileSize(file.length());
                    param.setType(TextUtils.equals(videoType, "0") ? 0 : 1);
                    param.setCallbackObserver(uploadSignObserver);
                    viewModel3.getVodUploadSignParam(param);
                } else if (callback4 != null) {
                    callback4.onFailure(null);
                }
            }
        });
    }

    public static final class Builder {
        private String videoType;
        private BaseActivity activity;
        private PostViewModel viewModel;
        private String videoPath;
        private String filePath;
        private Callback2 callback;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoType(String videoType) {
            this.videoType = videoType;
            return this;
        }

        public Builder setActivity(BaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setViewModel(PostViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public VideoPostTask build() {
            VideoPostTask videoPostTask = new VideoPostTask();
            videoPostTask.videoType = videoType;
            videoPostTask.activity3 = activity;
            // Goes through the overridden setViewModel, which stores the model in viewModel3 for
            // both requests.
            videoPostTask.setViewModel(viewModel);
            videoPostTask.filePath = filePath;
            videoPostTask.videoPath = videoPath;
            videoPostTask.callback4 = callback;
            return videoPostTask;
        }
    }

    /**
     * onFailure gets the uploader's result only when the upload returns a non-zero code; every
     * other failure passes null.
     */
    public interface Callback2 {
        void onUploaded(String uuid);

        void onProgress(long current, long total);

        void onFailure(UploadTypes.UploadResult result);
    }

    @Override
    public void setViewModel(PostViewModel viewModel) {
        this.viewModel3 = viewModel;
    }
}
