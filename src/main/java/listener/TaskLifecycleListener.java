/*
 * Callbacks a download task makes around its run, passing itself.
 */
package listener;

import download2.BaseDownTask;

/**
 * 下载任务开始运行和运行结束（成功、失败或取消）时的通知。
 */
public interface TaskLifecycleListener {
    void onTaskStart(BaseDownTask task);

    void onTaskEnd(BaseDownTask task);
}
