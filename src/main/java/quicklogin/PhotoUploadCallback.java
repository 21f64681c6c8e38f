/*
 * Receives the outcome of one photo's upload and folds it into the controller's shared
 * PostEditModel. A successful result stores the returned URL on the photo, then records an
 * UploadImageModel and a size entry. It sends the post once enough uploads are recorded. Failures
 * re-enable sending and hand a toast runnable to the controller's main thread.
 */
package quicklogin;

import android.text.TextUtils;

import app.common2.DebugLog;
import api.Resource;
import app.post2.ImageUploadTask;

import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.UploadImageModel;

import java.io.File;

import app.image.placeholder.Toaster;

/**
 * 处理单张图片上传的结果，包括成功、失败和图片不存在三种情形。
 */
public class PhotoUploadCallback implements ImageUploadTask.CompressCallback {

    /**
     * The UploadPhotosTask that created this callback; its toast flags are shared by all callbacks
     * of one upload round.
     */
    public final UploadPhotosTask task;
    public final Photo photo;

    public PhotoUploadCallback(UploadPhotosTask task, Photo photo) {
        this.task = task;
        this.photo = photo;
    }

    @Override
    public void onSuccess(Resource<UploadImageResultModel> apiResult, File newFile) {
        DebugLog.printDebug("SendPostController", "请求回调回来了：");
        if (apiResult.status == Status.SUCCESS) {
            UploadImageResultModel uploadImageResultModel = apiResult.data;
            // A SUCCESS status without data counts as a failure: the server message is shown,
            // sending is re-enabled and no image is recorded.
            if (uploadImageResultModel == null) {
                Toaster.showShortToast(task.controller.activity, apiResult.message);
                task.controller.callback.setSendEnabled(true);
                task.controller.views.hideLoading();
                return;
            }
            String url = uploadImageResultModel.getAccessUrl();
            int imgSort = uploadImageResultModel.getImgSort();
            // With the URL set, a later attempt's UploadPhotosTask treats this photo as already
            // uploaded and does not upload it again.
            photo.setUrl(url);
            UploadImageModel uploadImageModel = new UploadImageModel();
            uploadImageModel.setImgSort(imgSort);
            uploadImageModel.setImgUrl(url);
            uploadImageModel.setSmallUrl(photo.getSmallUrl());
            task.controller.sendData.addUploadImage(uploadImageModel);
            // The size entry is keyed by the uploaded file's path and holds getImageSize()'s
            // "width*height" text.
            if (newFile != null && newFile.exists()) {
                task.controller.sendData.putUploadedId(newFile.getPath(), task.controller.getImageSize(newFile.getPath()));
            }

            DebugLog.printDebug("SendPostController", "mUploadImageModels.size():" + task.controller.sendData.getUploadCount() + "  mUploadImageSize:" + task.controller.sendData.getPageIndex());
            // 记录与原图路径不同的新文件
            if (newFile != null && !TextUtils.equals(photo.getPath(), newFile.toString())) {
                task.controller.sendData.addCropFile(newFile);
            }
            // The count includes models that UploadPhotosTask added for already uploaded photos.
            // Callbacks arriving before the count reaches getCheckedIndex() only record their
            // image, and the one that reaches it sends the post.
            if (task.controller.sendData.getUploadCount() >= task.controller.sendData.getCheckedIndex()) {
                task.controller.sendData.deleteCropFiles();
                task.controller.sendPostRequest(task.controller.getTitleText(), task.controller.getContentText());
            }
        } else {
            DebugLog.printDebug("SendPostController", "请求失败回调回来了：");
            task.controller.callback.setSendEnabled(true);
            // The toast runnable goes through runOnMainThread(), so this works on whichever thread
            // the upload reports.
            task.controller.runOnMainThread(new TimeoutToastRunnable(this));
        }
    }

    @Override
    public void onError(Throwable throwable, File newFile) {
        DebugLog.printDebug("SendPostController", "请求失败回调回来了：");
        task.controller.callback.setSendEnabled(true);
        task.controller.runOnMainThread(new NetworkTimeoutToastRunnable(this));
    }

    @Override
    public void onNoFile(Photo photo, int index) {
        task.controller.runOnMainThread(new MissingPhotoToastRunnable(this));
    }
}
