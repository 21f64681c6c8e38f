/*
 * Holds one HLS insert-ad source that Gson fills from the "openingAdSourceMaterial" JSON array,
 * and turns usable sources into player ad beans. getArrFromJson parses the list. wrapper filters
 * it through isReady, caps it at maxDownloadCount, gives each kept source the next tag from
 * startTag, and builds its segments with getWrapperTsList. isReady also gates duration and
 * getWrapperTsList: every segment needs a positive extinf and a URL starting with "http". The tag
 * field is @Transient, so Gson skips it and it is set only by wrapper.
 */
package com.veldato.maiduidui.http.model

import app.util5.JsonUtils2
import com.google.gson.JsonObject
import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean

/**
 * hls插入广告的数据源
 */
class MddHlsInsertAdSourceModel {
    private var vodSourceMaterialUuid: Int? = 0 // 广告源素材uuid
    private var tsList: List<MddTsData?>? = null

    @Transient
    var tag // 内部标记
            = 0
    private var volumeControl // 音量比率
            : Float? = null

    data class MddTsData //提供无参构造函数提供gson
    constructor(
        val ts: String? = null, // 广告源ts下载地址
        val extinf: Int? = 0
    )

    companion object {
        private const val OPENING_AD_SOURCE_MATERIAL = "openingAdSourceMaterial"

        /**
         * 获取开屏广告源列表
         */
        fun getArrFromJson(jo: JsonObject?): List<MddHlsInsertAdSourceModel>? {
            if (jo == null) return null
            // Any parse exception is swallowed and gives null, the same as a missing or null key.
            try {
                if (!jo.has(OPENING_AD_SOURCE_MATERIAL)) return null
                val je = jo.getAsJsonArray(OPENING_AD_SOURCE_MATERIAL) ?: return null
                return JsonUtils2.fromJsonList<MddHlsInsertAdSourceModel>(
                    MddHlsInsertAdSourceModel::class.java,
                    je.toString()
                )
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * 封装为播放器需要的广告模型(只封装可用的广告源数据)
         * @param allAdSourceData 全部广告源数据列表
         * @param startTimeMs 开始播放时间点
         * @param maxDownloadCount 最大下载数量
         * @param startTag 标记号的开始
         * @param normalSoundConfig 使用广告自定义的音量时，使用这个作为音量
         */
        fun wrapper(
            allAdSourceData: List<MddHlsInsertAdSourceModel>?,
            startTimeMs: Long,
            maxDownloadCount: Int,
            startTag: Int,
            normalSoundConfig: String?
        ): List<MddHlsInsertTsAdBean>? {
            if (allAdSourceData == null) return null
            // Empty input gives null, while a non-empty list with no ready source gives an empty
            // list.
            if (allAdSourceData.isEmpty()) return null
            val result = ArrayList<MddHlsInsertTsAdBean>()
            var count = 0
            var tag = startTag
            for (one in allAdSourceData) {
                // count grows only for ready sources, so skipped ones use no quota. With max 2 and
                // sources [not ready, ready, ready, ready], the 2nd and 3rd become beans tagged
                // startTag and startTag+1.
                if (count >= maxDownloadCount) break
                if (!one.isReady) continue
                count++
                val output = MddHlsInsertTsAdBean()
                if (one.volumeControl == null) { // 广告没有自定义的音量设置
                    output.isUseTsSoundConfig = false
                } else { // 有自定义的音量数据,使用广告的自定义音量
                    output.isUseTsSoundConfig = true
                    // normalSoundConfig reaches the bean only when the source defines its own
                    // volume.
                    output.setNormalSoundConfig(normalSoundConfig)
                }
                output.startTimeMs = startTimeMs
                // Every segment of one source carries the same tag and sound-config string.
                output.tsList = one.getWrapperTsList(tag, "" + one.volumeControl)
                result.add(output)
                // The tag is written back to the source, so the source and its segments share the
                // same number.
                one.tag = tag
                tag++
            }
            return result
        }
    }

    /**
     * 获取总时间(ms)（如果广告源不可用则不返回时间）
     */
    val duration: Long
        get() {
            if (!isReady) return 0L
            var result = 0L
            if (tsList != null) {
                for (l in tsList!!) {
                    if (l != null) {
                        // Sums extinf over all segments, so 3000 and 2000 give 5000; isReady has
                        // already rejected null entries and null extinf.
                        result += l.extinf?.toLong() ?: 0
                    }
                }
            }
            return result
        }

    /**
     * 获取转换为广告专用的ts列表
     */
    fun getWrapperTsList(tag: Int, soundConfig: String?): List<MddHlsInsertTsAdBean.AdTsBean>? {
        if (!isReady) return null
        val result = ArrayList<MddHlsInsertTsAdBean.AdTsBean>()
        if (tsList != null) {
            for (tsData in tsList!!) {
                // A null segment drops the whole list, but isReady has already ruled this out.
                if (tsData == null) return null
                val tb = MddHlsInsertTsAdBean.AdTsBean()
                tb.tag = tag
                tb.setUrl(tsData.ts)
                // extinf is copied as-is into durationMs with no unit conversion.
                tb.durationMs = tsData.extinf?.toLong() ?: 0L
                tb.tsSoundConfig = soundConfig
                result.add(tb)
            }
        }
        return result
    }

    /**
     * 该数据源是否能够正常使用
     */
    val isReady: Boolean
        get() {
            if (tsList == null || tsList!!.isEmpty()) return false
            if (tsList != null) {
                for (ts in tsList!!) {
                    if (ts == null) return false
                    // Zero or negative extinf fails the source, so every counted segment adds
                    // positive time.
                    if (ts.extinf == null || ts.extinf <= 0) return false
                    if (ts.ts == null || ts.ts.isEmpty()) return false
                    if (!ts.ts.startsWith("http")) return false
                }
            }
            return true
        }

    /**
     * 获取所有的ts列表
     */
    val allTsList: List<MddTsData?>?
        get() = tsList
}
