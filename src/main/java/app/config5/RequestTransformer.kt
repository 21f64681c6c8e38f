package app.config5

import okhttp3.Request

/**
 * 网络请求转换器
 */
fun interface RequestTransformer {
    /**
     * 转换 Request 的核心方法
     *
     * @param originalRequest 原始 Request
     * @return [RequestTransformerResult] 转换后的结果
     */
    fun transform(originalRequest: Request): RequestTransformerResult
}
