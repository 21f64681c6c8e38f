/*
 * Runs once the photo check chain passes and splits the selected photos into those that already
 * have a URL and those still to upload. Already uploaded photos are recorded in the shared
 * PostEditModel right away. Each pending photo gets its own ImageUploadTask with a
 * PhotoUploadCallback, which records the result and eventually sends the post. If nothing is
 * pending, the post is sent directly.
 */
package quicklogin;

import android.text.TextUtils;

import concurrency.TaskExecutor;
import app.post2.ImageUploadTask;

import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.UploadImageModel;

import check.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现了上传图片任务。
 */
public class UploadPhotosTask extends PermissionCallback {

    public final SendPostController controller;
    /**
     * Once-per-round toast flags, read and set by the toast runnables of every PhotoUploadCallback
     * this task creates; uploadPhotos() makes a new task each time, so the flags start false on
     * every attempt.
     */
    public boolean networkToastShown = false;
    public boolean timeoutToastShown = false;
    public boolean missingPhotoToastShown = false;

    public UploadPhotosTask(SendPostController controller) {
        this.controller = controller;
    }

    @Override
    public void onGranted() {
        List<Photo> pendingPhotos = new ArrayList<>();
        int uploadedCount = 0;
        int refreshedCallManageCount = controller.sendData.getSelectedPhotos().size();

        // 遍历选定的所有照片，已上传的直接记录到上传结果中，
        // 未上传的收集起来等待上传。
        for (int i = 0; i < refreshedCallManageCount; i++) {
            Photo photo = controller.sendData.getSelectedPhotos().get(i);
            // The photo's position in the selected list becomes its image sort order, both here
            // and through setImgSort for pending uploads.
            photo.setIndex(i);
            // 如果photo不是添加照片标记
            if (!TextUtils.equals(photo.getPath(), "add_photo")
                    && (!(TextUtils.isEmpty(photo.getPath()) && TextUtils.isEmpty(photo.getUrl())))) {
                // Counts every real photo, uploaded or not; the add_photo placeholder and entries
                // with neither a path nor a URL are skipped.
                uploadedCount++;
                // 如果photo已经上传了，创建UploadImageModel并记录；
                if (!TextUtils.isEmpty(photo.getUrl())) {
                    UploadImageModel uploadImageModel = new UploadImageModel();
                    uploadImageModel.setImgSort(i);
                    uploadImageModel.setImgUrl(photo.getUrl());
                    uploadImageModel.setSmallUrl(photo.getSmallUrl());
                    controller.sendData.addUploadImage(uploadImageModel);
                    // A size entry is stored only when both dimensions are known; 1080 by 720
                    // gives "1080*720".
                    if (photo.getWidth() != 0 && photo.getHeight() != 0) {
                        String size = photo.getWidth() + "*" + photo.getHeight();
                        controller.sendData.putUploadedId(photo.getUrl(), size);
                    }
                } else {
                    // 将未上传的photo添加到待上传列表中；
                    pendingPhotos.add(photo);
                }
            }
        }
        // 有效的photo数量
        controller.sendData.setPhotoCount(uploadedCount);
        // 记录未上传的照片数量
        int uploaderPhotoCount = pendingPhotos.size();
        controller.sendData.setPageIndex(uploaderPhotoCount);
        // 如果没有未上传的照片，直接发送请求
        if (uploaderPhotoCount == 0) {
            controller.sendPostRequest(controller.getTitleText(), controller.getContentText());
            return;
        }
        // 如果有未上传的照片，逐个提交上传任务
        for (int i = 0; i < pendingPhotos.size(); i++) {
            Photo photo = pendingPhotos.get(i);
            ImageUploadTask task = ImageUploadTask.ImageUploadBuilder.newBuilder()
                    .setPhoto(photo)
                    .setImgSort(photo.getIndex())
                    .setLocalPath(photo.getPath())
                    .setUserId(controller.sendData.getCommitType())
                    .setContext(controller.activity)
                    .setApi(controller.sendData.getTextHelper())
                    .setUploader(controller.sendData.getImageHelper())
                    .setCallback(new PhotoUploadCallback(this, photo))
                    .build();
            // Each task is handed to the executor without waiting, so the loop returns before any
            // upload finishes.
            TaskExecutor.getInstance().execute(task);
        }
    }

    @Override
    public void onDenied(String message) {
        // Reached when the photo check fails: sending is re-enabled and loading hidden so the user
        // can retry.
        controller.callback.setSendEnabled(true);
        controller.views.hideLoading();
    }
}
