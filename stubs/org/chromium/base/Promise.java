// Stand-in for Chromium's base Promise (org.chromium.base; no registry serves it): a small
// single-threaded promise. The static a/b/c/d helpers are the steps that the project's callback
// classes (app.async.*) hand their results to.
package org.chromium.base;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Promise<T> {
    /** A step that answers with a further promise. */
    public interface AsyncFunction<A, R> {
        Promise<R> apply(A argument);
    }

    private static final int PENDING = 0;
    private static final int FULFILLED = 1;
    private static final int REJECTED = 2;

    private int state = PENDING;
    private T result;
    private Exception rejectReason;
    private final List<Callback<T>> fulfillCallbacks = new ArrayList<>();
    private final List<Callback<Exception>> rejectCallbacks = new ArrayList<>();

    public void fulfill(T value) {
        if (state != PENDING) {
            throw new IllegalStateException("Promise is already settled");
        }
        state = FULFILLED;
        result = value;
        for (Callback<T> callback : new ArrayList<>(fulfillCallbacks)) {
            callback.onResult(value);
        }
        fulfillCallbacks.clear();
        rejectCallbacks.clear();
    }

    public void reject(Exception reason) {
        if (state != PENDING) {
            throw new IllegalStateException("Promise is already settled");
        }
        state = REJECTED;
        rejectReason = reason;
        for (Callback<Exception> callback : new ArrayList<>(rejectCallbacks)) {
            callback.onResult(reason);
        }
        fulfillCallbacks.clear();
        rejectCallbacks.clear();
    }

    public void then(Callback<T> onFulfilled, Callback<Exception> onRejected) {
        if (state == FULFILLED) {
            onFulfilled.onResult(result);
        } else if (state == REJECTED) {
            onRejected.onResult(rejectReason);
        } else {
            fulfillCallbacks.add(onFulfilled);
            rejectCallbacks.add(onRejected);
        }
    }

    /** Fulfils {@code promise} with {@code function} applied to {@code value}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Promise promise, Function function, Object value) {
        promise.fulfill(function.apply(value));
    }

    /** A rejection that no one handles is an error. */
    public static void b(Exception reason) {
        throw new UnhandledRejectionException("Promise was rejected without a rejection handler.", reason);
    }

    /** Settles {@code promise} as the promise returned by {@code function} settles. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(AsyncFunction function, Promise promise, Object value) {
        Promise<Object> inner = function.apply(value);
        inner.then(promise::fulfill, reason -> promise.reject(reason));
    }

    /** Runs {@code runnable}; the value only signals that the promise settled. */
    public static void d(Runnable runnable, Object value) {
        runnable.run();
    }

    public static class UnhandledRejectionException extends RuntimeException {
        public UnhandledRejectionException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
