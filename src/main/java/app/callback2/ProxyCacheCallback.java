package app.callback2;

import org.jetbrains.annotations.Nullable;

/**
 * CDN 代理缓存回调。
 */
public abstract class ProxyCacheCallback {

    /**
     * The annotation allows a null proxyUrl whatever success says; check it before use.
     */
    public abstract void onProxyStart(@Nullable String proxyUrl, boolean success);

    public abstract void onProxyStop(@Nullable String proxyUrl, boolean success);

    /**
     * Unlike the start and stop hooks, these return a boolean to the caller and must answer
     * synchronously.
     */
    public abstract boolean onTagChanged(int taskId, int index, int total);

    public abstract boolean onSegmentChange(int index, int total);

    /**
     * 判断是否预创建代理。
     *
     * @param url 请求的URL
     * @return 是否应该由 proxy 实现
     */
    public abstract boolean shouldPreCreateProxy(@Nullable String url);

    /**
     * 判断当前报文是否绕过代理。
     *
     * @param url 请求的URL
     * @return 当前URL是否跳过代理
     */
    public abstract boolean shouldSkipProxy(@Nullable String url);

    /**
     * 判断当前视频资源是否使用代理播放。
     *
     * @param url 请求的URL
     * @return 是否使用代理加载资源
     */
    public abstract boolean shouldUseProxy(@Nullable String url);

    /**
     * 判断在 CDN 调度失败时是否直接fallback源播放。
     *
     * @param url 请求的URL
     * @return true 表示fallback，false 表示走 CDN 调度资源请求
     */
    public abstract boolean shouldFallback(@Nullable String url);
}
