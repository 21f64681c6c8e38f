/*
 * Takes one value of type T and returns nothing, so the caller gets no result back from the
 * handler.
 */
package app.common.callback;

/**
 * 单个带值的回调接口
 */
public interface ValueConsumer<T> {
    void accept(T value);
}
