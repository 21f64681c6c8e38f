package download2;

/**
 * 缓存下载任务基类：以任务 id 标识，交给 TaskManager 的线程池运行，可被取消。
 */
public abstract class BaseDownTask implements Runnable {
    private final String taskId;

    public BaseDownTask(String taskId) {
        this.taskId = taskId;
    }

    /**
     * TaskManager 以此 id 查找、去重和取消任务。
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * 停止任务；已在运行的任务在下一步检查时结束。
     */
    public abstract void cancel();
}
