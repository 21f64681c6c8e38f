/*
 * Runs on the main thread when an upload throws an error: the network-timeout toast is shown at
 * most once per UploadPhotosTask, guarded by timeoutToastShown, and loading is hidden every time.
 */
package quicklogin;

import app.image.placeholder.Toaster;

/**
 * 上传出现异常时提示一次并隐藏加载状态。
 */
public class NetworkTimeoutToastRunnable implements Runnable {
    public final PhotoUploadCallback callback;

    public NetworkTimeoutToastRunnable(PhotoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.task.timeoutToastShown) {
            callback.task.timeoutToastShown = true;
            Toaster.showShortToast(callback.task.controller.activity, "由于网络超时，发布不成功");
        }
        callback.task.controller.views.hideLoading();
    }
}
