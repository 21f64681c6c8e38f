/*
 * Keeps the decoded GIFs and static bitmaps shown for danmu emoticon codes, with one entry per
 * uuid. Each entry holds a list-side drawable and an edit-side drawable, and counts the uses on
 * each side. setAnimList must run first, because every other method looks models up through its
 * code and uuid maps. loadDrawable serves the list side, while buildSpannable and buildDanmuText
 * serve the edited text. Drawables are freed when updateActiveAnims sees a code leave the text,
 * when releaseAnim drops the last list use, and in pruneUnused and clearEntries.
 */
package danmu.render

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import app.common2.DensityUtils
import pl.droidsonroids.gif.GifDrawable
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel
import com.veldato.maiduidui.videoplayer.bean.DanmuPatternCodeResult
import com.veldato.maiduidui.videoplayer.danmu.DanmuAnimListAdapter
import com.veldato.maiduidui.videoplayer.danmu.DanmuAnimResUtil
import util.CollectionUtils

class DanmuAnimManager(val mContext: Context) {

    /**
     * key-value is [DanmuAnimCacheModel.identificationCode]-[DanmuAnimCacheModel]
     */
    private val cacheByCode = mutableMapOf<String, DanmuAnimCacheModel>()

    /**
     * key-value is [DanmuAnimCacheModel.uuid]-[DanmuAnimCacheModel]
     */
    private val cacheByUuid = mutableMapOf<Int, DanmuAnimCacheModel>()

    /**
     * 保存正在使用的动图
     *
     * key-value is [DanmuAnimCacheModel.uuid]-[DanmuAnimEntry]
     */
    private val gifEntries = mutableMapOf<Int, DanmuAnimEntry>()

    /**
     * 保存正在使用的静图
     */
    private val staticEntries = mutableMapOf<Int, DanmuAnimEntry>()

    /**
     * 用于记录当前正在编辑的弹幕中还在使用的动图和静图
     */
    private val activeUuids = mutableListOf<Int>()

    /**
     * When set, pruneUnused notifies every row of it with the REASON_TIMEOUT payload before
     * recycling drawables.
     */
    var adapter: DanmuAnimListAdapter? = null

    /**
     * Replaces both lookups wholesale, and a later model with the same code or uuid overwrites an
     * earlier one. Existing entries are left alone until pruned or cleared.
     */
    fun setAnimList(list: List<DanmuAnimCacheModel>) {
        cacheByCode.clear()
        cacheByUuid.clear()
        list.forEach {
            cacheByCode[it.identificationCode] = it
            cacheByUuid[it.uuid] = it
        }
    }

    /**
     * Call with the full edited text after each change. Example: the previous active uuids are {1,
     * 2} and the text now holds the codes for 2 and 3. activeUuids becomes [2, 3], and only uuid 1
     * is left behind. Entry 1 gets countInEdit 0, and it is recycled and removed if its list count
     * is also zero.
     */
    fun updateActiveAnims(currentText: String) {
        val patternCodeResult = DanmuAnimResUtil.parsePattern(currentText)
        val originalUuids = activeUuids.toSet()
        // Every parsed item is looked up, matched or not. Sources that are not known codes drop
        // out through mapNotNull, and a repeated code adds its uuid once per occurrence.
        val currentInputUuids =
            patternCodeResult.items?.mapNotNull { cacheByCode[it.source]?.uuid }
                ?: emptyList()
        activeUuids.clear()
        activeUuids.addAll(currentInputUuids)
        val currentUuids = currentInputUuids.toSet()
        // A pure superset check: if codes were only added, nothing needs freeing.
        if (currentUuids.containsAll(originalUuids)) {
            return
        }
        val diff = CollectionUtils.difference(originalUuids, currentUuids)
        for (uuid in diff) {
            val danmuAnim = cacheByUuid[uuid] ?: continue
            if (danmuAnim.isGif) {
                // An anim with no live entry, because it was never loaded or was already pruned,
                // needs no cleanup.
                val gifEntry = gifEntries[uuid] ?: continue
                // The edit count drops straight to zero however many occurrences there were, since
                // none remain.
                gifEntry.countInEdit = 0
                if (gifEntry.countInList <= 0) {
                    // REASON_ALL frees both drawables. The entry stays in the map while
                    // the list still counts it.
                    gifEntry.recycle(DanmuAnimEntry.REASON_ALL)
                    gifEntries.remove(uuid)
                }
            } else {
                // Static images follow the same rule as GIFs.
                val entry = staticEntries[uuid] ?: continue
                entry.countInEdit = 0
                if (entry.countInList <= 0) {
                    staticEntries.remove(uuid)
                    entry.recycle(DanmuAnimEntry.REASON_ALL)
                }
            }
        }
    }

    /**
     * Frees both sides of every entry regardless of counts. The code and uuid lookups survive, so
     * loading works again without another setAnimList.
     */
    fun clearEntries() {
        gifEntries.values.forEach {
            it.recycle(DanmuAnimEntry.REASON_ALL)
        }
        staticEntries.values.forEach {
            it.recycle(DanmuAnimEntry.REASON_ALL)
        }
        gifEntries.clear()
        staticEntries.clear()
        activeUuids.clear()
    }

    /**
     * 清理已经没有用到的动图和静图
     */
    fun pruneUnused() {
        // Rows are notified before the drawables they may show are recycled below.
        adapter?.let {
            it.notifyItemRangeChanged(
                0,
                it.itemCount,
                REASON_TIMEOUT
            )
        }
        // An entry unused by the edited text is dropped even if the list still counts it, and
        // REASON_TIMEOUT recycles only its list side. Removing through the iterator avoids a
        // ConcurrentModificationException.
        val gifItr = gifEntries.iterator()
        while (gifItr.hasNext()) {
            val item = gifItr.next()
            val entry = item.value
            if (entry.countInEdit <= 0) {
                entry.recycle(REASON_TIMEOUT)
                gifItr.remove()
            }
        }
        val bitmapItr = staticEntries.iterator()
        while (bitmapItr.hasNext()) {
            val item = bitmapItr.next()
            val entry = item.value
            if (entry.countInEdit <= 0) {
                entry.recycle(REASON_TIMEOUT)
                bitmapItr.remove()
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the manager's list.
     */
    fun getActiveUuids(): List<Int> {
        val result = mutableListOf<Int>()
        result.addAll(activeUuids)
        return result
    }

    /**
     * Loads the list side and adds one list use, and a GIF is started so it animates. Returns null
     * if there is no cache file or the GIF fails to decode. releaseAnim undoes one such use.
     */
    fun loadDrawable(danmuAnim: DanmuAnimCacheModel): Drawable? {
        return if (danmuAnim.isGif) {
            this.loadGif(danmuAnim, true)?.let { gif ->
                (gif as? GifDrawable)?.also { gifDrawable ->
                    gifDrawable.start()
                }
                gif
            }
        } else {
            this.loadBitmap(danmuAnim, true)
        }
    }

    /**
     * The code string itself is the text, and one span covers all of it. The span shows the
     * edit-side image with a 2dp horizontal margin, or draws emojiText when no drawable loaded.
     * Each call adds one edit use, which updateActiveAnims releases once the code leaves the text.
     */
    fun buildSpannable(danmuAnim: DanmuAnimCacheModel): SpannableStringBuilder {
        val text = danmuAnim.identificationCode
        return SpannableStringBuilder(text).apply {
            val drawable = if (danmuAnim.isGif) {
                this@DanmuAnimManager.loadGif(danmuAnim, false)?.also {
                    (it as? GifDrawable)?.start()
                }
            } else {
                this@DanmuAnimManager.loadBitmap(danmuAnim, false)
            }
            setSpan(
                drawable?.run {
                    val marginHorizontal = DensityUtils.dp2px(mContext, 2f)
                    CenteredImageSpan(this, DynamicDrawableSpan.ALIGN_BASELINE, marginHorizontal)
                } ?: run {
                    PlaceholderSpan(danmuAnim.emojiText)
                },
                0,
                danmuAnim.identificationCode.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Rebuilds the spans of a plain text (a saved draft): every known code becomes its image span,
     * everything else stays as text.
     */
    fun buildDanmuText(text: String): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        // If parsing gives no item list, the text comes back unstyled.
        val items = DanmuAnimResUtil.parsePattern(text).items ?: return result.append(text)
        for (item in items) {
            // Only matched, known codes become spans, and everything else is appended as its
            // source text.
            val danmuAnim = if (item.isMatch) cacheByCode[item.source] else null
            if (danmuAnim != null) {
                result.append(buildSpannable(danmuAnim))
            } else {
                result.append(item.source)
            }
        }
        return result
    }

    /**
     * Example: with countInEdit 0 and countInList 1, the entry is recycled and removed. With
     * countInEdit 2 and countInList 1, the list count becomes 0 and the entry stays for the
     * editor.
     */
    fun releaseAnim(danmuAnim: DanmuAnimCacheModel) {
        if (danmuAnim.isGif) {
            val entry = gifEntries[danmuAnim.uuid] ?: return
            if (entry.countInEdit <= 0 && entry.countInList <= 1) {
                entry.recycle(REASON_TIMEOUT)
                gifEntries.remove(danmuAnim.uuid)
            } else {
                entry.decreaseCount(true)
            }
        } else {
            val entry = staticEntries[danmuAnim.uuid] ?: return
            if (entry.countInEdit <= 0 && entry.countInList <= 1) {
                entry.recycle(REASON_TIMEOUT)
                staticEntries.remove(danmuAnim.uuid)
            } else {
                entry.decreaseCount(true)
            }
        }
    }

    /**
     * Returns null without creating an entry when there is no cache file or the drawable has no
     * bitmap. A new entry counts one use on the requesting side only.
     */
    private fun loadBitmap(danmuAnim: DanmuAnimCacheModel, isFromList: Boolean): Drawable? {
        val bitmapFile = danmuAnim.cacheFile ?: return null
        val entry = staticEntries[danmuAnim.uuid]
        if (entry == null) {
            val drawable = BitmapDrawable(mContext.resources, bitmapFile).apply {
                setBounds(
                    0,
                    0,
                    danmuAnim.intrinsicWidth,
                    danmuAnim.intrinsicHeight
                )
            }
            drawable.bitmap ?: return null
            staticEntries[danmuAnim.uuid] = DanmuAnimEntry.createEntry(
                drawable,
                false,
                isFromList,
                danmuAnim.identificationCode
            )
            return drawable
        }
        // The count goes up before the fetch. A missing side is copied from the other side's
        // constant state, which is still null when that side is empty too.
        entry.increaseCount(isFromList)
        return entry.getDrawable(isFromList) ?: entry.copyDrawable(isFromList)
    }

    private fun loadGif(danmuAnim: DanmuAnimCacheModel, isFromList: Boolean): Drawable? {
        val gifFile = danmuAnim.cacheFile ?: return null
        // Fast path: this side already has a GIF, so only its count grows. GIFs are never copied
        // across sides, and each side decodes its own from the file.
        var drawable = gifEntries[danmuAnim.uuid]?.getDrawable(isFromList)
        if (drawable != null) {
            gifEntries[danmuAnim.uuid]?.also {
                it.increaseCount(isFromList)
                return drawable
            }
        }
        return try {
            drawable = GifDrawable(gifFile).apply {
                setBounds(0, 0, danmuAnim.intrinsicWidth, danmuAnim.intrinsicHeight)
                setSpeed(0.5f)
            }
            val existing = gifEntries[danmuAnim.uuid]
            // An entry found here has no drawable on this side, since the fast path would have
            // returned. The new GIF fills that side.
            if (existing != null) {
                if (isFromList) existing.listDrawable = drawable else existing.editDrawable = drawable
                existing.increaseCount(isFromList)
            } else {
                gifEntries[danmuAnim.uuid] = DanmuAnimEntry.createEntry(
                    drawable = drawable,
                    isGif = true,
                    isFromList = isFromList,
                    identify = danmuAnim.identificationCode
                )
            }
            drawable
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Use counts have no lower bound, and the manager decides when to recycle.
     */
    class DanmuAnimEntry(
        var listDrawable: Drawable? = null,
        var editDrawable: Drawable? = null,
        val isGif: Boolean,
        var countInEdit: Int = 0,
        var countInList: Int = 0,
        val identify: String = "",
    ) {

        fun getDrawable(isFromList: Boolean): Drawable? {
            return if (isFromList) {
                listDrawable
            } else {
                editDrawable
            }
        }

        /**
         * Overwrites the requested side with a mutated new instance built from the other side's
         * ConstantState. The result is null if the other side is empty.
         */
        fun copyDrawable(isFromList: Boolean): Drawable? {
            if (isFromList) {
                listDrawable = editDrawable?.constantState?.newDrawable()?.mutate()
                return listDrawable
            }
            editDrawable = listDrawable?.constantState?.newDrawable()?.mutate()
            return editDrawable
        }

        fun increaseCount(isFromList: Boolean) {
            if (isFromList) {
                countInList++
            } else {
                countInEdit++
            }
        }

        fun decreaseCount(isFromList: Boolean) {
            if (isFromList) {
                countInList--
            } else {
                countInEdit--
            }
        }

        @Suppress("unused")
        val totalCount: Int
            get() = countInEdit + countInList

        /**
         * 回收资源
         *
         * @param reason 回收原因
         */
        fun recycle(
            reason: Int,
        ) {
            // Both counts are zeroed whatever the reason, even when only one side is freed.
            // REASON_TIMEOUT frees the list side, REASON_REMOVE the edit side, and REASON_ALL
            // both. Any other value frees nothing. A freed drawable is recycled and its field is
            // cleared.
            countInEdit = 0
            countInList = 0
            when (reason) {
                REASON_TIMEOUT -> {
                    if (isGif) {
                        (listDrawable as? GifDrawable)?.also {
                            it.recycle()
                        }
                    } else {
                        (listDrawable as? BitmapDrawable)?.also {
                            it.bitmap?.also { bitmap ->
                                bitmap.recycle()
                            }
                        }
                    }
                    listDrawable = null
                }
                REASON_REMOVE -> {
                    if (isGif) {
                        (editDrawable as? GifDrawable)?.also {
                            it.recycle()
                        }
                    } else {
                        (editDrawable as? BitmapDrawable)?.also {
                            it.bitmap?.also { bitmap ->
                                bitmap.recycle()
                            }
                        }
                    }
                    editDrawable = null
                }
                REASON_ALL -> {
                    if (isGif) {
                        (listDrawable as? GifDrawable)?.also {
                            it.recycle()
                        }
                        (editDrawable as? GifDrawable)?.also {
                            it.recycle()
                        }
                    } else {
                        (listDrawable as? BitmapDrawable)?.also {
                            it.bitmap?.also { bitmap ->
                                bitmap.recycle()
                            }
                        }
                        (editDrawable as? BitmapDrawable)?.also {
                            it.bitmap?.also { bitmap ->
                                bitmap.recycle()
                            }
                        }
                    }
                    listDrawable = null
                    editDrawable = null
                }
            }
        }

        companion object EntryFactory {

            const val REASON_TIMEOUT = 10086

            const val REASON_REMOVE = 10087

            const val REASON_ALL = 10088

            fun createEntry(
                drawable: Drawable,
                isGif: Boolean,
                isFromList: Boolean,
                identify: String = "",
            ): DanmuAnimEntry {
                // The drawable goes to the side named by isFromList, and that side starts at count
                // 1 while the other starts at 0.
                return if (isFromList) {
                    DanmuAnimEntry(
                        listDrawable = drawable,
                        editDrawable = null,
                        isGif = isGif,
                        countInEdit = if (!isFromList) {
                            1
                        } else {
                            0
                        },
                        countInList = if (isFromList) {
                            1
                        } else {
                            0
                        },
                        identify = identify
                    )
                } else {
                    DanmuAnimEntry(
                        listDrawable = null,
                        editDrawable = drawable,
                        isGif = isGif,
                        countInEdit = if (!isFromList) {
                            1
                        } else {
                            0
                        },
                        countInList = if (isFromList) {
                            1
                        } else {
                            0
                        },
                        identify = identify
                    )
                }
            }

        }

    }

    /**
     * The timeout and remove codes equal the entry's own. REASON_TIMEOUT is also the adapter
     * payload that pruneUnused sends.
     */
    companion object {

        const val TAG_INPUT = "DanmuAnimInput"

        const val REASON_TIMEOUT = DanmuAnimEntry.REASON_TIMEOUT

        const val REASON_REMOVE = DanmuAnimEntry.REASON_REMOVE

        const val INITIAL_COUNT = 0

        const val DEFAULT_FLAGS = 2
    }

}
