package app.network3;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * 请求预处理器。
 *
 * 对 {@link Request} 进行改写，并可为该请求附带 SSL 配置。
 */
public interface RequestTransformer {
    /**
     * Must not return null; the result's SSL fields may be null.
     */
    @NotNull
    RequestTransformResult transform(@NotNull Request request);
}
