/*
 * Keeps in-memory maps of int, long and boolean values, builds MD5 cache keys from URLs or asset
 * names, and formats byte counts for display. Callers share one instance through the companion
 * object. Cache keys flow from getCacheKey or assetCacheKey into buildCacheKey, which may first
 * strip the query, then hashes the text and can append known extensions.
 */
package com.opensource.svgaplayer

import android.text.TextUtils
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.DecimalFormat

class SvgaCacheManager {

    var cacheVersion = 0

    var intValues = HashMap<String, Int>()
    var longValues = HashMap<String, Long>()
    var booleanValues = HashMap<String, Boolean>()

    /**
     * Matched as plain substrings in buildCacheKey, so an extension anywhere in the text counts;
     * the match is case-sensitive, hence both .svga spellings.
     */
    private val supportedExtensions: ArrayList<String> = arrayListOf(".svga", ".SVGA", ".jpg", ".jpeg", ".png")

    fun putIntValue(key: String, value: Int) {
        intValues[key] = value
    }

    fun putLongValue(key: String, value: Long) {
        longValues[key] = value
    }

    fun putBooleanValue(key: String, value: Boolean) {
        booleanValues[key] = value
    }

    /**
     * A missing key reads as false here and as 0L in getLongValue.
     */
    fun getBooleanValue(key: String): Boolean {
        return booleanValues[key] ?: false
    }

    fun getLongValue(key: String): Long {
        return longValues[key] ?: 0L
    }

    fun getIntValue(key: String): Int {
        // default value 1
        return intValues[key] ?: 1
    }

    fun removeIntValue(key: String, value: Int) {
        intValues.remove(key)
    }

    fun removeLongValue(key: String, value: Long) {
        longValues.remove(key)
    }

    fun clearAll() {
        intValues.clear()
        longValues.clear()
        booleanValues.clear()
    }

    fun buildCacheKey(str: String?, withOutParam: Boolean, withFileFormat: Boolean): String {
        var cacheKey = ""

        val replaceUrl = if (withOutParam) stripUrlQuery(str) else str + ""
        if (TextUtils.isEmpty(replaceUrl)) {
            return str + ""
        }

        val md5 = MessageDigest.getInstance("MD5")
        md5.update(replaceUrl.toByteArray(Charset.forName("UTF-8")))
        val mds = md5.digest()
        // 输出为MD5字符串
        for (b in mds) {
            // %02x keeps leading zeros so each byte adds exactly two characters.
            cacheKey += String.format("%02x", b)
        }

        if (withFileFormat) {
            for (extension in supportedExtensions) {
                if (replaceUrl.contains(extension)) {
                    cacheKey += extension
                }
            }
        }
        return cacheKey
    }

    fun getCacheKey(url: String?): String {
        return buildCacheKey(url, true, false)
    }

    fun assetCacheKey(name: String): String {
        return buildCacheKey("file:///assets/" + name, false, false)
    }

    private val sizeFormat = DecimalFormat("#.00")
    /**
     * Uses 1024 steps and always two decimals: 1536 gives 1.50KB, 500 gives 500.00B.
     */
    fun formatFileSize(fileS: Long): String? {
        if (fileS == 0.toLong()) {
            return "0B"
        }
        return when {
            fileS < 1024 -> {
                sizeFormat.format(fileS.toDouble()) + "B"
            }
            fileS < 1048576 -> {
                sizeFormat.format(fileS / 1024.toDouble()) + "KB"
            }
            fileS < 1073741824 -> {
                sizeFormat.format(fileS / 1048576.toDouble()) + "MB"
            }
            else -> {
                sizeFormat.format(fileS / 1073741824.toDouble()) + "GB"
            }
        }
    }

    fun stripUrlQuery(url: String?): String {
        var url: String = url ?: return ""
        if (!url.startsWith("http")) {
            return url
        }
        var u: URL? = null
        try {
            u = URL(url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        if (u == null) {
            return url
        }
        url = url.replace("?" + u.query, "")
        return url
    }

    companion object {

        private var instance: SvgaCacheManager? = null

        /**
         * 获取单例对象
         */
        val requireInstance: SvgaCacheManager
            get() = getOrCreateInstance()!!

        /**
         * Creates the manager on first call and reuses it, so requireInstance gets a non-null
         * value; after setInstance(null) the next call makes a fresh, empty one.
         */
        fun getOrCreateInstance(): SvgaCacheManager? {
            if (instance == null) instance = SvgaCacheManager()
            return instance
        }

        fun setInstance(instance: SvgaCacheManager?) {
            SvgaCacheManager.instance = instance
        }
    }
}
