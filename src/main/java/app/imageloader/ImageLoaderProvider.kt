/*
 * Defines what an image loader backend supplies: a cache key, a readiness check, an optional
 * OkHttp interceptor and rewriting of image URLs before loading.
 */
package app.imageloader

import android.content.Context
import okhttp3.Interceptor

interface ImageLoaderProvider {

    val cacheKey: String

    fun isReady(context: Context?): Boolean

    /**
     * 返回自定义的http拦截器
     */
    val interceptor: Interceptor?

    /**
     * 对图片地址进行转换
     */
    fun transformImageUrl(originalImageUrl: String?): String?
}
