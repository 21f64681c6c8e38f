// Stand-in for Chromium's base Callback (org.chromium.base; no registry serves it): a result
// receiver that can also be bound to a result and run later.
package org.chromium.base;

public interface Callback<T> {
    void onResult(T result);

    /** A Runnable that hands the given result to onResult when it runs. */
    default Runnable bind(T result) {
        return () -> onResult(result);
    }
}
