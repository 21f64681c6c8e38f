/*
 * Downloads the resource files of three playback style models on a thread pool and publishes each
 * outcome through its own LiveData. Each load method checks that the model is non-null and ready,
 * then queues a worker that calls downloadResource and posts a DownloadResult holding the model, a
 * map from URL to file (null on failure) and a completion flag. Callers observe the getters'
 * LiveData, since the load methods return before any download ends. Files are cached on disk, so
 * repeat loads of the same URL skip the network.
 */
package app.common

import ad.shortvideo.pendant.DownloadResult
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.util5.SvgaImageCache
import app.util5.DigestUtils
import app.common2.ThreadPoolManager
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.http.model.VodClickEffectStyleModel
import com.veldato.maiduidui.http.model.VodPageStyleModel
import com.veldato.maiduidui.http.model.VodProcessBarStyleModel
import java.io.File
import java.util.LinkedHashMap

open class VodStyleStore {
    private val processBarStyleData = MutableLiveData<DownloadResult<VodProcessBarStyleModel>>()
    private val pageStyleData = MutableLiveData<DownloadResult<VodPageStyleModel>>()
    private val clickEffectStyleData =
        MutableLiveData<DownloadResult<VodClickEffectStyleModel>>()

    /**
     * Counts network download attempts, successful or not; cache hits do not increment it. Writes
     * are locked and the field is volatile so readers on other threads see the latest value.
     */
    @Volatile
    var styleCount: Int = 0
        private set

    /**
     * Returns true once the download has been queued, not when it completes. The result arrives
     * later through getPageStyleResult.
     */
    fun loadPageStyle(pageStyleModel: VodPageStyleModel?): Boolean {
        return if (pageStyleModel != null && pageStyleModel.isReady) {
            val store = this
            ThreadPoolManager.getInstance()
                .execute { postPageStyle(pageStyleModel, store) }
            true
        } else {
            false
        }
    }

    fun loadClickEffectStyle(model: VodClickEffectStyleModel?) {
        if (model != null && model.isReady()) {
            val store = this
            ThreadPoolManager.getInstance().execute { postClickEffect(model, store) }
        }
    }

    fun loadProcessBarStyle(model: VodProcessBarStyleModel?) {
        if (model != null && model.isReady()) {
            val store = this
            ThreadPoolManager.getInstance()
                .execute { postProcessBarStyle(model, store) }
        }
    }

    /**
     * Runs on the worker thread and blocks until the download ends; an empty URL returns null at
     * once.
     */
    fun downloadResource(url: String, cacheDir: String): File? {
        if (TextUtils.isEmpty(url)) {
            return null
        }

        val dir = SvgaImageCache.getInstance().getCacheSubDir(
            MddApplication.getApp(), cacheDir
        )
        // The file name is the MD5 of the URL, so the same URL always maps to the same cache file
        // within a subdirectory.
        val name = DigestUtils.md5(url)
        val file = File(dir, name)
        // An existing but empty file counts as missing and is downloaded again.
        if (file.exists() && file.length() != 0L) {
            return file
        }

        val result = LiveEffectCache.getInstance().downloadFile(url, file.toString())
        synchronized(this) { styleCount++ }
        if (result) {
            return file
        }
        return null
    }

    private fun postClickEffect(
        model: VodClickEffectStyleModel,
        store: VodStyleStore
    ) {
        // Without a resource URL nothing is posted, so observers get no result for this model.
        val resUrl = model.getResUrl() ?: return

        val file = store.downloadResource(resUrl, "svga")
        val wrap = mapOf(resUrl to file)
        store.clickEffectStyleData.postValue(DownloadResult(model, wrap, file != null))
    }

    private fun postProcessBarStyle(
        model: VodProcessBarStyleModel,
        store: VodStyleStore
    ) {
        val resUrl = model.resUrl ?: return

        val file = store.downloadResource(resUrl, "mdd_pic")
        val wrap = mapOf(resUrl to file)
        store.processBarStyleData.postValue(
            DownloadResult(model,
                wrap, file != null
            )
        )
    }


    /**
     * The page style succeeds only if every URL in allUrls is downloaded.
     */
    private fun postPageStyle(
        model: VodPageStyleModel,
        store: VodStyleStore
    ) {
        // A null background image ends the work without posting any result.
        if (model.backgroundImage == null) {
            return
        }

        val urls = model.allUrls

        // LinkedHashMap keeps the URLs in allUrls order for consumers of the map.
        val map: MutableMap<String?, File?> = LinkedHashMap<String?, File?>()
        var fileCount = 0
        for (url in urls) {
            val file = store.downloadResource(url, "svga")
            if (file != null) {
                fileCount++
            }
            map.put(url, file)
        }

        //资源都完成才算完成
        val complete = fileCount == urls.size
        // With an empty URL list, fileCount and size are both 0, so the result is posted as
        // complete.
        store.pageStyleData.postValue(
            DownloadResult(model,
                map, complete
            )
        )
    }

    fun getProcessBarStyleResult(): MutableLiveData<DownloadResult<VodProcessBarStyleModel>> {
        return processBarStyleData
    }

    fun getPageStyleResult(): MutableLiveData<DownloadResult<VodPageStyleModel>> {
        return pageStyleData
    }

    fun getClickEffectStyleResult(): MutableLiveData<DownloadResult<VodClickEffectStyleModel>> {
        return clickEffectStyleData
    }
}
