/*
 * Runs on the main thread when an upload result's status is not SUCCESS. It shows the timeout
 * toast once per UploadPhotosTask using networkToastShown, a flag separate from
 * NetworkTimeoutToastRunnable's, then hides loading.
 */
package quicklogin;

import app.image.placeholder.Toaster;

/**
 * 上传返回失败状态时提示一次并隐藏加载状态。
 */
public class TimeoutToastRunnable implements Runnable {
    public final PhotoUploadCallback callback;

    public TimeoutToastRunnable(PhotoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.task.networkToastShown) {
            callback.task.networkToastShown = true;
            Toaster.showShortToast(callback.task.controller.activity, "由于网络超时，发布不成功");
        }
        callback.task.controller.views.hideLoading();
    }
}
