/*
 * Base listener for download task events whose methods all do nothing, so a subclass overrides
 * only the events it needs, such as progress with a percent and total length, or a change to the
 * whole task list.
 */
package app.download3;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

public abstract class DownloadListenerAdapter{
    public void onTaskAdded(DownloadTaskModel taskModel) {
    }

    public void onTaskStarted(DownloadTaskModel taskModel) {
    }

    public void onTaskPaused(DownloadTaskModel taskModel) {
    }

    public void onTaskResumed(DownloadTaskModel taskModel) {
    }

    public void onTaskProgress(DownloadTaskModel taskModel, int percent, long totalLength) {
    }

    public void onTaskFinished(DownloadTaskModel taskModel) {

    }

    public void onTaskFailed(DownloadTaskModel taskModel) {
    }

    public void onAllTasksChanged() {
    }
}
