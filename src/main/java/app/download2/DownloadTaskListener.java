/*
 * Base listener for download-task lifecycle events in which every method is an empty no-op, so
 * subclasses override only the events they need.
 */
package app.download2;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

public abstract class DownloadTaskListener {

    public void onTaskCreated(DownloadTaskModel taskModel) {

    }

    public void onTaskWaiting(DownloadTaskModel taskModel) {

    }

    public void onTaskStarted(DownloadTaskModel taskModel) {

    }

    public void onTaskPaused(DownloadTaskModel taskModel) {

    }

    /**
     * The total arrives as an int and the current amount as a long.
     */
    public void onTaskProgress(DownloadTaskModel taskModel, int total, long current) {

    }

    public void onTaskFinished(DownloadTaskModel taskModel) {
    }

    public void onTaskFailed(DownloadTaskModel taskModel) {
    }

    /**
     * This is the only event that carries no task model.
     */
    public void onTaskCleared() {
    }

}
