/*
 * Declares what a download task must offer: start, pause, cancel and finish, plus its task model.
 * As a CacheTask it is Runnable, and it also receives DownloadRequestHelper callbacks.
 */
package app.download.dispatch;

import app.download5.DownloadRequestHelper;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

import org.jetbrains.annotations.Nullable;

public abstract class DownloadTaskBase<T> implements CacheTask, DownloadRequestHelper.DownloadCallback {
    public abstract void start();

    public abstract void pause();

    public abstract void cancel();

    public abstract void finish();

    @Nullable
    public abstract DownloadTaskModel getDownloadTask();
}
