/*
 * Runs submitted tasks on one shared executor held by a lazily created, process-wide singleton.
 * The executor is chosen on the first execute call: a supplier set beforehand wins, otherwise a
 * single-thread executor is created. A supplier set after that first task therefore has no effect.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public Executor mExecutor = null;
    public static ExecutorHolder sInstance = null;
    public ExecutorSupplier mSupplier = null;

    /**
     * Creates the singleton lazily, using a double-checked lock on the class object.
     */
    public static ExecutorHolder getInstance() {
        if (sInstance == null) {
            synchronized (ExecutorHolder.class) {
                if (sInstance == null) {
                    sInstance = new ExecutorHolder();
                }
            }
        }
        return sInstance;
    }

    public interface ExecutorSupplier {
        Executor getExecutor();
    }

    public void execute(Runnable runnable) {

        // Once mExecutor is set, this method never replaces it, so any later supplier is ignored.
        if (null == mExecutor) {
            synchronized (ExecutorHolder.class) {
                if (null == mExecutor) {
                    if (null != mSupplier) {
                        mExecutor = mSupplier.getExecutor();
                    }
                }
                // Also covers a supplier that returns null, which falls back to the single-thread
                // executor.
                if (null == mExecutor) {
                    mExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        mExecutor.execute(runnable);
    }

    public void setSupplier(ExecutorSupplier supplier) {
        this.mSupplier = supplier;
    }
}
