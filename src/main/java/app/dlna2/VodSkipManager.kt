/*
 * Keeps per-video skip flags keyed by uuid and answers the proxy-cache callback's questions about
 * skipping. onProxyStart and onProxyStop create an entry when none exists, store a flag from
 * isSupport, and queue a rewrite of the whole list to a cache file; shouldPreCreateProxy and
 * shouldSkipProxy read those flags back. The other answers come from currentEpisode's startTimes
 * and endTimes. Every query returns false unless currentEpisode is set, has videoType 1 and
 * isTryWatch 0. The list sits in the companion object, so all instances share it and lock on it,
 * and only initCache loads saved flags from the file.
 */
package app.dlna2

import android.text.TextUtils
import app.callback2.ProxyCacheCallback
import app.util5.NumberUtils2
import app.util5.IoExecutor
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import java.io.File
import java.io.IOException
import okio.buffer
import okio.sink
import okio.source

class VodSkipManager : ProxyCacheCallback() {

    /**
     * While this is null, every query method below returns false.
     */
    var currentEpisode: VideoEpisode? = null

    override fun onProxyStart(uuid: String?, isSupport: Boolean) {
        if (uuid == null) return
        var item = findConfig(uuid)
        if (item == null) {
            item = SkipConfigItem(uuid, 0, 0)
            synchronized(skipConfigs) { skipConfigs.add(item) }
        }
        // The start callback writes the end flag, which shouldPreCreateProxy later reads.
        item.setSkipEndFlag(if (isSupport) 1 else 0)
        saveCacheAsync()
    }

    override fun onProxyStop(uuid: String?, isSupport: Boolean) {
        if (uuid == null) return
        var item = findConfig(uuid)
        if (item == null) {
            item = SkipConfigItem(uuid, 0, 0)
            synchronized(skipConfigs) { skipConfigs.add(item) }
        }
        // The stop callback writes the start flag, which shouldSkipProxy later reads.
        item.setSkipStartFlag(if (isSupport) 1 else 0)
        saveCacheAsync()
    }

    override fun onTagChanged(tag: Int, position: Int, total: Int): Boolean {
        if (!isSkipAllowed()) return false
        val endTimes = currentEpisode?.endTimes ?: 0
        if (endTimes > 0) {
            // With total 100 and endTimes 5, the window starts at 100 - 5 + 1 = 96, so positions
            // 96 through 100 return true.
            return total - endTimes + 1 <= position && position <= total
        }
        return false
    }

    override fun onSegmentChange(segment: Int, total: Int): Boolean {
        if (!isSkipAllowed()) return false
        val startTimes = currentEpisode?.startTimes ?: 0
        if (startTimes > 0) {
            // With startTimes 3, segments 0, 1 and 2 return true and segment 3 onward returns
            // false.
            return segment < startTimes
        }
        return false
    }

    override fun shouldPreCreateProxy(uuid: String?): Boolean {
        if (!isSkipAllowed()) return false
        val item = findConfig(uuid)
        return item != null && item.getSkipEndFlag() == 1
    }

    override fun shouldSkipProxy(uuid: String?): Boolean {
        if (!isSkipAllowed()) return false
        val item = findConfig(uuid)
        return item != null && item.getSkipStartFlag() == 1
    }

    override fun shouldUseProxy(uuid: String?): Boolean {
        if (!isSkipAllowed()) return false
        return (currentEpisode?.endTimes ?: 0) > 0
    }

    override fun shouldFallback(uuid: String?): Boolean {
        if (!isSkipAllowed()) return false
        return (currentEpisode?.startTimes ?: 0) > 0
    }

    private fun findConfig(uuid: String?): SkipConfigItem? {
        synchronized(skipConfigs) {
            if (skipConfigs.isEmpty()) return null
            for (item in skipConfigs) {
                // vodUuid is non-null, so a null uuid matches no entry.
                if (TextUtils.equals(item.vodUuid, uuid)) return item
            }
            return null
        }
    }

    private fun isSkipAllowed(): Boolean {
        val ve = currentEpisode
        return ve != null && ve.videoType == 1 && ve.isTryWatch == 0
    }

    // Cache line format: vodUuid-isSkipStart-isSkipEnd
    private fun parseConfigLine(line: String): SkipConfigItem? {
        if (TextUtils.isEmpty(line)) return null
        // A line such as "abc-1-0" gives uuid abc, start 1, end 0; a uuid containing '-' yields
        // more than three parts and the line is dropped.
        val parts = line.split("-")
        if (parts.size == 3) {
            return SkipConfigItem(
                parts[0],
                NumberUtils2.parseIntSafe(parts[1]),
                NumberUtils2.parseIntSafe(parts[2])
            )
        }
        return null
    }

    @Throws(IOException::class)
    private fun loadConfigFile(file: File) {
        val buffer = file.source().buffer()
        val items = ArrayList<SkipConfigItem>()
        try {
            while (true) {
                val line = buffer.readUtf8Line()
                if (line == null) break
                val item = parseConfigLine(line)
                if (item != null) items.add(item)
            }
        } finally {
            buffer.close()
        }
        // Parsed items are added only after the file is closed, in one locked step; entries
        // already added by callbacks stay in front, so findConfig returns those first for a
        // duplicate uuid.
        synchronized(skipConfigs) { skipConfigs.addAll(items) }
    }

    private fun loadCache() {
        // cacheLoaded is set before reading, so a failed read is not retried, while a null app
        // context leaves it false so a later call can try again.
        if (cacheLoaded) return
        if (MddApplication.app == null) return
        cacheLoaded = true
        val file = File(MddApplication.app.cacheDir, CACHE_FILE_NAME)
        if (!file.exists()) return
        try {
            loadConfigFile(file)
        } catch (_: IOException) {}
    }

    @Throws(IOException::class)
    private fun writeConfigFile(file: File) {
        // Copying under the lock lets the file write run without holding it.
        val items = synchronized(skipConfigs) { ArrayList(skipConfigs) }
        if (items.isEmpty()) return
        // sink() opens without append, so each save replaces the whole file with the current list.
        val bufferedSink = file.sink().buffer()
        try {
            for (item in items) {
                val str = String.format(
                    "%s-%s-%s",
                    item.vodUuid,
                    item.getSkipStartFlag(),
                    item.getSkipEndFlag()
                )
                bufferedSink.writeUtf8(str)
                bufferedSink.writeUtf8("\n")
            }
            bufferedSink.flush()
        } finally {
            bufferedSink.close()
        }
    }

    fun initCache() {
        IoExecutor.getInstance().executeSingle { loadCache() }
    }

    private fun saveCacheAsync() {
        IoExecutor.getInstance().executeSingle { writeCache() }
    }

    private fun writeCache() {
        val file = File(MddApplication.app.cacheDir, CACHE_FILE_NAME)
        if (!file.exists()) file.createNewFile()
        writeConfigFile(file)
    }

    private data class SkipConfigItem(
        val vodUuid: String,
        private var isSkipStart: Int,
        private var isSkipEnd: Int,
    ) {
        fun getSkipStartFlag(): Int = isSkipStart

        fun getSkipEndFlag(): Int = isSkipEnd

        fun setSkipStartFlag(flag: Int) {
            isSkipStart = flag
        }

        fun setSkipEndFlag(flag: Int) {
            isSkipEnd = flag
        }
    }

    companion object {
        private val TAG: String = VodSkipManager::class.java.simpleName
        private const val CACHE_FILE_NAME = "vod_skip_cache_data.tem"
        private var cacheLoaded = false
        private val skipConfigs = ArrayList<SkipConfigItem>()
    }
}
