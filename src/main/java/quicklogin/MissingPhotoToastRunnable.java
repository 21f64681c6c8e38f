/*
 * Runs on the main thread when a photo's file no longer exists: the missing-photo toast is shown
 * at most once per UploadPhotosTask, and the loading state is hidden on every run.
 */
package quicklogin;

import app.image.placeholder.Toaster;

/**
 * 所选图片不存在时提示一次并隐藏加载状态。
 */
public class MissingPhotoToastRunnable implements Runnable {
    public final PhotoUploadCallback callback;

    public MissingPhotoToastRunnable(PhotoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.task.missingPhotoToastShown) {
            callback.task.missingPhotoToastShown = true;
            Toaster.showShortToast(callback.task.controller.activity, "选择的图片不存在，发布不成功");
        }
        callback.task.controller.views.hideLoading();
    }
}
