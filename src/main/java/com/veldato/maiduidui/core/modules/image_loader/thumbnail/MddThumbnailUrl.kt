/*
 * Turns image URLs into thumbnail URLs by appending imageView2 or imageMogr2 processing parameters
 * and optionally swapping the host. getThumbnailUrl gates on the enabled flag, empty input and
 * excluded file extensions, picks the first strategy whose registered origin occurs in the URL,
 * parses the URL into SourceUrlData and lets that strategy build the result. Domains live inside
 * the strategies of the shared instance and are added only through registerDomain, so a URL is
 * returned unchanged until a matching domain is registered. Every failed step falls back to the
 * original URL rather than null.
 */
package com.veldato.maiduidui.core.modules.image_loader.thumbnail

import android.net.Uri
import android.text.TextUtils

class MddThumbnailUrl {
    /**
     * Order decides ties: a URL matching domains of both strategies is handled by
     * ImageView2Strategy.
     */
    private val strategies = arrayOf<BaseThumbnailStrategy>(ImageView2Strategy(), ImageMogr2Strategy())

    private fun matchStrategy(url: String): ThumbnailStrategy? {
        strategies.forEach {
            if (it.matches(url)) return it
        }
        return null
    }

    data class SourceUrlData(val url: String,
                             /** 去除?param */
                             val urlWithOutQueryParam: String,
                             val domain: String,
                             val param: String?,
                             var format: String = "webp")

    /**
     * isSame entries still count for matching but are skipped when rewriting the host.
     */
    data class MddThumbDomain(val origin: String, val target: String, /** 不用考虑装换 */ val isSame: Boolean)

    interface ThumbnailStrategy {
        fun buildUrl(sourceData: SourceUrlData, width: Int, height: Int): String
        fun matches(url: String): Boolean
        fun addDomain(domain: MddThumbDomain?)
    }

    companion object {
        val instance: MddThumbnailUrl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MddThumbnailUrl() }

        var enabled = false

        const val TYPE_IMAGE_MOGR2 = 0
        const val TYPE_IMAGE_VIEW2 = 1

        /**
         * Null origin or target is ignored, and a type matching no strategy registers nothing.
         */
        fun registerDomain(type: Int, origin: String?, target: String?) {
            if (origin == null || target == null) return
            instance.strategies.forEach {
                if (it.type == type) {
                    it.addDomain(MddThumbDomain(origin, target, TextUtils.equals(origin, target)))
                }
            }
        }

        /**
         * Returns null for a non-http prefix, a missing host or a parse exception, which makes the
         * caller keep the original URL.
         */
        private fun parseSourceUrl(url: String?): SourceUrlData? {
            if (url == null) return null
            if (!url.startsWith("http")) return null
            return try {
                val uri = Uri.parse(url)
                val query = uri.encodedQuery
                val urlWithOutQueryParam = url.replace("?$query", "")
                val domain = uri.host
                if (domain == null) {
                    null
                } else {
                    SourceUrlData(url, urlWithOutQueryParam, domain, query)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun getThumbnailUrl(url: String?, width: Int, height: Int): String? {
            if (!enabled) return url
            if (TextUtils.isEmpty(url)) return url
            if (!shouldThumbnail(url)) return url
            val thumbnailUrl = instance
            val strategy = thumbnailUrl.matchStrategy(url!!) ?: return url
            val sourceData = parseSourceUrl(url) ?: return url
            return strategy.buildUrl(sourceData, width, height)
        }

        /**
         * Checks are case-sensitive substrings anywhere in the URL, so ".Gif" is not excluded, and
         * a ".webp" inside the query also blocks thumbnailing.
         */
        private fun shouldThumbnail(url: String?): Boolean {
            url ?: return false
            if (url.contains(".SVGA")) return false
            if (url.contains(".svga")) return false
            if (url.contains(".webp")) return false
            if (url.contains(".gif")) return false
            if (url.contains(".GIF")) return false
            return true
        }
    }

    abstract class BaseThumbnailStrategy(val type: Int) : ThumbnailStrategy {
        private val domains: ArrayList<MddThumbDomain> = ArrayList()

        /**
         * Matching is a substring test over the whole URL, not only the host.
         */
        override fun matches(url: String): Boolean {
            domains.forEach {
                if (url.contains(it.origin)) return true
            }
            return false
        }

        override fun addDomain(domain: MddThumbDomain?) {
            domain ?: return
            if (TextUtils.isEmpty(domain.origin) || TextUtils.isEmpty(domain.target)) return
            // A second registration with an already known origin is ignored, so the first target
            // wins.
            domains.forEach { if (TextUtils.equals(domain.origin, it.origin)) return }
            domains.add(domain)
        }

        /**
         * Uses the first non-same domain whose origin appears and replaces every occurrence of
         * that origin.
         */
        fun rewriteUrl(url: String): String {
            domains.forEach { (origin, target, isSame) ->
                if (isSame) return@forEach
                if (url.contains(origin)) {
                    val newUrl = url.replace(origin, target)
                    return newUrl
                }
            }
            return url
        }
    }

    class ImageView2Strategy : BaseThumbnailStrategy(TYPE_IMAGE_VIEW2) {
        override fun buildUrl(sourceData: SourceUrlData, width: Int, height: Int): String {
            // A URL already carrying imageView2 parameters is returned as is.
            if (!sourceData.param.isNullOrEmpty() && sourceData.param.startsWith("imageView2/")) return sourceData.url
            val strBuffer = StringBuffer()
            strBuffer.append(rewriteUrl(sourceData.urlWithOutQueryParam))
            strBuffer.append("?imageView2/0")
            // With no positive size, only "?imageView2/0/format/..." is produced.
            when {
                width > 0 && height > 0 -> strBuffer.append("/w/${width}/h/$height")
                width > 0 -> strBuffer.append("/w/$width")
                height > 0 -> strBuffer.append("/h/$height")
            }
            strBuffer.append("/format/${sourceData.format}")
            // The original query is kept after "&", as in
            // "p.jpg?imageView2/0/w/100/format/webp&k=v".
            return if (TextUtils.isEmpty(sourceData.param)) strBuffer.toString()
            else String.format("%s&%s", strBuffer, sourceData.param)
        }
    }

    class ImageMogr2Strategy : BaseThumbnailStrategy(TYPE_IMAGE_MOGR2) {
        override fun buildUrl(sourceData: SourceUrlData, width: Int, height: Int): String {
            if (!sourceData.param.isNullOrEmpty() && sourceData.param.startsWith("imageMogr2")) return sourceData.url
            //0 宽为限定尺寸（只传入w参数即可）
            //1 高为限定尺寸（只传入h参数即可）
            //2 宽高都为限定尺寸
            val thumbnailType = when {
                width > 0 && height > 0 -> 2
                width > 0 -> 0
                height > 0 -> 1
                else -> -1
            }
            val strBuffer = StringBuffer()
            strBuffer.append(rewriteUrl(sourceData.urlWithOutQueryParam))
            strBuffer.append("?")
            strBuffer.append(
                when (thumbnailType) {
                    0 -> String.format("imageMogr2/thumbnail/%sx", width)
                    1 -> String.format("imageMogr2/thumbnail/x%s", height)
                    2 -> String.format("imageMogr2/thumbnail/%sx%s", width, height)
                    else -> "imageMogr2"
                }
            )
            // format defaults to "webp"; an empty format leaves the suffix out.
            if (!TextUtils.isEmpty(sourceData.format)) strBuffer.append("/format/${sourceData.format}")
            return if (TextUtils.isEmpty(sourceData.param)) strBuffer.toString()
            else String.format("%s&%s", strBuffer, sourceData.param)
        }
    }
}
