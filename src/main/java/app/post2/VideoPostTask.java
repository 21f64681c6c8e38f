/*
 * Uploads a local video in three network steps and reports progress and outcome through
 * VideoPostCallback. startUpload, reached through submit or run, asks the view model for an upload
 * signature for the file at sourcePath. signObserver then starts a VideoUploader with that
 * signature, and when the upload completes with code 0 it posts the returned file id and URL with
 * the signature uuid, whose answer uuidObserver turns into onUuid. Failures along the way end in
 * onUploadFailure. The task keeps its own activity and view model fields, separate from those in
 * PostSubmitTask.
 */
package app.post2;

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

import app.network.Resource;

import app.common2.CachePaths;

import app.common2.DebugLog;
import app.common2.FileUtil;

import app.image.placeholder.Toaster;

import app.upload.UploadTypes;
import app.upload.VideoUploader;

import java.io.File;

public class VideoPostTask extends PostSubmitTask {
    public String videoType;
    /**
     * Used for the UI thread, the uploader's context, toasts and the cache path; the builder never
     * sets the inherited activity field.
     */
    public BaseActivity videoActivity;
    public PostViewModel viewModel;
    /**
     * uploadPath is overwritten with sourcePath at the start of every upload, so the value given
     * to the builder is not the one uploaded.
     */
    public String uploadPath, sourcePath;
    public VideoPostCallback uploadCallback;

    /**
     * onUploadFailure receives null when the file check, the signature request or the info request
     * fails, and receives the uploader's result when the upload itself returns a nonzero code.
     */
    public interface VideoPostCallback {
        void onUuid(String uuid);

        void onUploadFailure(UploadTypes.UploadResult uploadResult);

        void onUploadProgress(long uploadedBytes, long totalBytes);
    }

    public static final class VideoPostBuilder {
        public String videoType;
        public BaseActivity activity;
        public PostViewModel viewModel;
        public String uploadPath;
        public String sourcePath;
        public VideoPostCallback uploadCallback;

        public static VideoPostBuilder create() {
            return new VideoPostBuilder();
        }

        public VideoPostBuilder withVideoType(String videoType) {
            this.videoType = videoType;
            return this;
        }

        public VideoPostBuilder withActivity(BaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public VideoPostBuilder withViewModel(PostViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public VideoPostBuilder withUploadPath(String uploadPath) {
            this.uploadPath = uploadPath;
            return this;
        }

        public VideoPostBuilder withSourcePath(String sourcePath) {
            this.sourcePath = sourcePath;
            return this;
        }

        public VideoPostBuilder withUploadCallback(VideoPostCallback uploadCallback) {
            this.uploadCallback = uploadCallback;
            return this;
        }

        public VideoPostTask build() {
            VideoPostTask videoPostTask = new VideoPostTask();
            videoPostTask.videoType = this.videoType;
            videoPostTask.videoActivity = this.activity;
            // setPostViewModel is overridden below to fill this class's viewModel field, which the
            // upload steps use; the inherited postViewModel stays null.
            videoPostTask.setPostViewModel(this.viewModel);
            videoPostTask.sourcePath = this.sourcePath;
            videoPostTask.uploadPath = this.uploadPath;
            videoPostTask.uploadCallback = this.uploadCallback;
            return videoPostTask;
        }
    }

    @Override
    public void submit() {
        startUpload();
    }

    @Override
    public void setPostViewModel(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Needs videoActivity and viewModel set and a non-null sourcePath, since new File throws
     * NullPointerException on null. The signature request carries the file name and byte length.
     * Type is 0 only when videoType equals "0", so null or "1" both give 1.
     */
    public final void startUpload() {
        videoActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadPath = sourcePath;
                File file = new File(sourcePath);
                // A missing source file ends the task with onUploadFailure(null) and no signature
                // request.
                if (file.exists()) {
                    GetVodUploadSignParam param = new GetVodUploadSignParam();
                    param.setFileName(file.getName());
                    param.setFileSize(file.length());
                    param.setType(TextUtils.equals(videoType, "0") ? 0 : 1);
                    param.setCallbackObserver(signObserver);
                    viewModel.getVodUploadSignParam(param);
                } else if (uploadCallback != null) {
                    uploadCallback.onUploadFailure(null);
                }
            }
        });

    }

    /**
     * Only a SUCCESS with data forwards the uuid. ERROR, or SUCCESS without data, reports
     * onUploadFailure(null). Other statuses are ignored here.
     */
    public Observer uuidObserver = new Observer<Resource<PostVideoInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostVideoInfoModel> result) {
            if (result.status == Status.SUCCESS) {
                if (result.data != null) {

                    if (uploadCallback != null) {
                        uploadCallback.onUuid(result.data.getUuid());
                    }
                } else if (uploadCallback != null) {
                    uploadCallback.onUploadFailure(null);
                }
            } else if (result.status == Status.ERROR) {
                if (uploadCallback != null) {
                    uploadCallback.onUploadFailure(null);
                }
            }
        }
    };
    /**
     * A SUCCESS with null data fires no callback at all, and statuses other than SUCCESS and ERROR
     * are ignored too.
     */
    public Observer signObserver = new Observer<Resource<GetVodUploadSignModel>>() {
        @Override
        public void onChanged(@Nullable final Resource<GetVodUploadSignModel> result) {
            if (result.status == Status.SUCCESS) {
                if (result.data != null) {
                    // A new uploader is built for each signature response. The listener is
                    // attached before the signature and path checks, so a rejected request simply
                    // drops it.
                    VideoUploader publisher = new VideoUploader(videoActivity.getApplicationContext(), "YOUR_VOD_APP_ID");
                    publisher.setListener(new UploadTypes.UploadListener() {
                        @Override
                        public void onComplete(UploadTypes.UploadResult uploadResult) {
                            // Code 0 counts as success. The info request reuses the signature uuid
                            // from the same signature response, captured as result.
                            if (uploadResult.code == 0) {
                                PostVideoInfoParam param = new PostVideoInfoParam();
                                param.setFileId(uploadResult.fileId);
                                param.setFileUrl(uploadResult.fileUrl);
                                param.setSignatureUuid(result.data.getSignatureUuid());
                                param.setType(TextUtils.equals(videoType, "0") ? 0 : 1);
                                param.setCallbackObserver(uuidObserver);
                                viewModel.postVideoInfoParam(param);
                                // Cache cleanup runs on a new thread so it does not block the
                                // listener. It starts right after the info request is issued and
                                // does not wait for its answer.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        /**
                                         * 上传成功即清除裁剪后的缓存视频文件
                                         */
                                        FileUtil.purgeDirectory(CachePaths.getCacheDirPath(videoActivity) + "/app_mdd_crop/",
                                                false);
                                    }
                                }).start();

                            } else {
                                Toaster.showShortToast(videoActivity, "发布不成功");
                                if (uploadCallback != null) {
                                    uploadCallback.onUploadFailure(uploadResult);
                                }
                            }
                        }

                        @Override
                        public void onProgress(long uploadedBytes, long totalBytes) {
                            // The percentage is computed in long arithmetic before the int cast;
                            // for example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                            DebugLog.printLine(tag, "onPublishProgress:" + (int) (uploadedBytes * 100 / totalBytes));
                            if (uploadCallback != null) {
                                uploadCallback.onUploadProgress(uploadedBytes, totalBytes);
                            }
                        }

                    });
                    // An empty signature or path stops here with onUploadFailure(null) before any
                    // upload begins.
                    if (TextUtils.isEmpty(result.data.getSignature()) || TextUtils.isEmpty(uploadPath)) {

                        if (uploadCallback != null) {
                            uploadCallback.onUploadFailure(null);
                        }
                        return;
                    }
                    UploadTypes.UploadParam uploadSignRequest = new UploadTypes.UploadParam();
                    uploadSignRequest.signature = result.data.getSignature();
                    uploadSignRequest.videoPath = uploadPath;
                    // The return code is only logged; this method does not act on it.
                    int publishCode = publisher.upload(uploadSignRequest);
                    DebugLog.printLine(tag, "publishCode:" + publishCode);
                }
            } else if (result.status == Status.ERROR) {
                // The response's error text is shown as a toast before the failure callback.
                Toaster.showShortToast(videoActivity, result.message);
                if (uploadCallback != null) {
                    uploadCallback.onUploadFailure(null);
                }
            }
        }
    };

    /**
     * Nothing to detach here, because each observer was handed to a single param rather than
     * registered on shared LiveData.
     */
    @Override
    public void release() {

    }
}
