/*
 * Process-wide lazily created instance that routes release runnables to a pluggable executor. When
 * no executor is set, it runs them on the calling thread. The two-argument form hands work to the
 * executor only when the caller passes isInMainThread true. isExecuteInOtherThread is only stored
 * and returned here and does not affect either routing method.
 */
package tv.danmaku.ijk.media.player.util;

public class IjkPlayerThreadUtil {
    private static IjkPlayerThreadUtil instance;

    private IjkPlayerThreadExecutor executor;
    private boolean isExecuteInOtherThread = true;

    public static IjkPlayerThreadUtil getInstance() {
        if (instance == null) {
            instance = new IjkPlayerThreadUtil();
        }
        return instance;
    }

    public void executeRelease(Runnable runnable) {
        // Without an executor the runnable runs synchronously, finishing before this method
        // returns.
        if (executor != null) {
            executor.executeRelease(runnable);
        } else {
            // 没获取到线程池 就只能直接销毁
            runnable.run();
        }
    }

    public void executeRelease(Runnable runnable, boolean isInMainThread) {
        if (isInMainThread) {
            // 如果在主线程 则在其他线程释放资源
            if (executor != null) {
                executor.executeRelease(runnable);
            } else {
                // 没获取到线程池 就只能直接销毁
                runnable.run();
            }
        } else {
            // Off the main thread the runnable always runs inline, even when an executor is set.
            runnable.run();
        }
    }

    public IjkPlayerThreadExecutor getExecutor() {
        return executor;
    }

    /**
     * 将销毁播放器的操作放入其他线程
     *
     * @return true执行于其他线程 false执行于主线程
     */
    public boolean isExecuteInOtherThread() {
        return isExecuteInOtherThread;
    }

    public void setExecuteInOtherThread(boolean executeInOtherThread) {
        isExecuteInOtherThread = executeInOtherThread;
    }

    public void setExecutor(IjkPlayerThreadExecutor executor) {
        this.executor = executor;
    }

    /**
     * 线程池接口
     */
    public interface IjkPlayerThreadExecutor {
        void executeRelease(Runnable runnable);
    }
}
