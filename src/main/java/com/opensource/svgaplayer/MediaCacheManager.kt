/*
 * Builds MD5 hex cache keys for asset names and URLs, formats byte counts as readable sizes, and
 * keeps string-keyed int, long and boolean values in memory. cacheKey can first strip a URL's
 * query through stripUrlQuery, then hash, and can append recognised file extensions; urlCacheKey
 * is the strip-without-extension case. The companion holds one shared instance, created on first
 * request and replaceable through setInstance.
 */
package com.opensource.svgaplayer

import android.text.TextUtils
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.HashMap

class MediaCacheManager {
    var intCache = HashMap<String, Int>()
    var longCache = HashMap<String, Long>()
    var boolCache = HashMap<String, Boolean>()

    var mode = 0

    private val fileExtensions = arrayListOf<String>(".svga", ".SVGA", ".jpg", ".jpeg", ".png")
    private val decimalFormat = DecimalFormat("#.00")

    //assets hash
    fun assetHash(fileName: String): String {
        // The digest covers this asset URL string, not the file contents.
        val url = "file:///assets/$fileName"
        var hash = ""
        val instance = MessageDigest.getInstance("MD5")
        instance.update(url.toByteArray(Charset.forName("UTF-8")))
        val digest = instance.digest()
        for (b in digest) {
            val format = String.format("%02x", b)
            hash += format
        }
        return hash
    }

    // MD5 of the key, optionally without its query and with the matching file extension appended
    fun cacheKey(key: String?, stripUrlSuffix: Boolean, containFileFormat: Boolean): String {
        var truekey = ""
        // A null key without stripping becomes the text "null" here, and so is still hashed.
        var bkey = if (stripUrlSuffix) stripUrlQuery(key) else key + ""
        // Only reachable when stripping turns the key empty; a null key then comes back as "null"
        // unhashed.
        if (TextUtils.isEmpty(bkey)) {
            return key + ""
        }
        val instance = MessageDigest.getInstance("MD5")
        instance.update(bkey.toByteArray(Charset.forName("UTF-8")))
        val digest = instance.digest()
        for (b in digest) {
            val format = String.format("%02x", b)
            truekey += format
        }
        if (containFileFormat) {
            // Matches are case-sensitive and found anywhere in the key, and every matching
            // extension is appended in list order, so "a.png.svga" gets ".svga.png".
            for (fileExtension in fileExtensions) {
                if (bkey.contains(fileExtension)) {
                    truekey += fileExtension
                }
            }
        }
        return truekey
    }

    fun urlCacheKey(key: String?): String {
        return cacheKey(key, true, false)
    }

    fun clear() {
        intCache.clear()
        longCache.clear()
        boolCache.clear()
    }

    // 单位B
    fun formatFileSize(fileS: Long): String? {
        if (fileS == 0L) {
            return "0B"
        }
        // Each unit is 1024 times the one before. 1536 gives "1.50KB", 512 gives "512.00B", and
        // 1048576 gives "1.00MB".
        return if (fileS < 1024) decimalFormat.format(fileS.toDouble()) + "B" else if (fileS < 1048576) decimalFormat.format(
            fileS.toDouble() / 1024
        ) + "KB" else if (fileS < 1073741824) decimalFormat.format(fileS.toDouble() / 1048576) + "MB" else decimalFormat.format(
            fileS.toDouble() / 1073741824
        ) + "GB"
    }

    fun stripUrlQuery(url: String?): String {
        url?.let {
            // Any string starting with "http" goes through URL parsing, so https addresses do too;
            // anything else is returned as given.
            if (it.startsWith("http")) {
                var parsedUrl: URL? = null
                try {
                    parsedUrl = URL(url)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                if (parsedUrl == null) {
                    return url
                }
                return url.replace("?" + parsedUrl.query, "")
            }
            return it
        } ?: return ""
    }

    fun putIntValue(key: String, value: Int) {
        intCache.put(key, value)
    }

    /**
     * Removal goes by key alone; the value argument plays no part.
     */
    fun removeIntValue(key: String, value: Int) {
        intCache.remove(key)
    }

    fun getIntValue(key: String): Int {
        // A missing key reads as 1, unlike the long and boolean getters, which fall back to 0 and
        // false.
        return intCache.get(key) ?: 1
    }

    fun putLongValue(key: String, value: Long) {
        longCache.put(key, value)
    }

    fun removeLongValue(key: String, value: Long) {
        longCache.remove(key)
    }

    fun getLongValue(key: String): Long {
        return longCache.get(key) ?: 0
    }

    fun putBoolValue(key: String, value: Boolean) {
        boolCache.put(key, value)
    }

    fun getBoolValue(key: String): Boolean {
        return boolCache.get(key) ?: false
    }

    companion object {
        private var instance: MediaCacheManager? = null
        private fun getInstance(): MediaCacheManager? {
            return instance
        }

        fun setInstance(instance: MediaCacheManager?) {
            this.instance = instance
        }

        fun getOrCreateInstance(): MediaCacheManager {
            // Creates an instance only when none is set, including after setInstance(null).
            if (MediaCacheManager.getInstance() == null) {
                MediaCacheManager.setInstance(MediaCacheManager())
            }
            return MediaCacheManager.getInstance()!!
        }

        fun requireInstance() : MediaCacheManager {
            return getOrCreateInstance()
        }
    }
}
