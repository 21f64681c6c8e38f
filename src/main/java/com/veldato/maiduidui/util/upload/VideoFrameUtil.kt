/*
 * Loads a frame of a video into an ImageView off the main thread and keeps decoded frames in a
 * memory cache keyed by video path. loadVideoFrame shows a placeholder, records the path as the
 * view's latest request and starts an IO coroutine. That coroutine uses a cached bitmap or decodes
 * a new one, then switches to the main thread to show the result. currentView drops the result if
 * the view is gone or has since asked for another path, so a reused view never shows a stale
 * frame.
 */
package com.veldato.maiduidui.util.upload

import android.graphics.Bitmap
import android.widget.ImageView
import com.veldato.maiduidui.R
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wseemann.media.FFmpegMediaMetadataRetriever

object VideoFrameUtil {

    /**
     * Soft references let the garbage collector free bitmaps under memory pressure, so an entry
     * can exist and still yield null; the concurrent map is needed because IO coroutines write it.
     */
    private val cache: MutableMap<String, SoftReference<Bitmap>> = ConcurrentHashMap()

    /**
     * The latest video path requested for each view, read and written on the main thread.
     */
    private val latestRequest: MutableMap<ImageView, String> = WeakHashMap()

    /**
     * Returns null when the view was collected or rebound. For example, if a view asks for a.mp4
     * and then b.mp4, the a.mp4 result finds b.mp4 recorded and is discarded.
     */
    private fun currentView(ref: WeakReference<ImageView>, videoPath: String): ImageView? {
        val v = ref.get() ?: return null
        return if (latestRequest[v] == videoPath) v else null
    }

    /**
     * 加载视频帧
     */
    fun loadVideoFrame(
        videoPath: String,
        view: ImageView?
    ) {
        if (view == null) return
        // The placeholder is set at once so a recycled view does not keep showing its previous
        // frame while decoding runs.
        view.setImageResource(R.drawable.default_photo)
        latestRequest[view] = videoPath
        // A weak reference keeps the coroutine from holding the view alive after it leaves the
        // screen.
        val weakImageView: WeakReference<ImageView> = WeakReference(view)
        GlobalScope.launch(Dispatchers.IO) {
            //从内存缓存中获取图片（避免内存溢出，采用软引用）
            val softRef: SoftReference<Bitmap>? = cache[videoPath]
            //软引用得到的图片
            val bitmap: Bitmap? = softRef?.get()
            // A recycled bitmap cannot be drawn, so it is treated as a cache miss and decoded
            // again.
            if (bitmap != null && !bitmap.isRecycled) {
                withContext(Dispatchers.Main) {
                    currentView(weakImageView, videoPath)?.setImageBitmap(bitmap)
                }
            } else {
                val retriever = FFmpegMediaMetadataRetriever()
                var frameBitmap: Bitmap? = null
                // Any decoding exception is logged and leaves frameBitmap null, which shows the
                // placeholder below.
                try {
                    retriever.setDataSource(videoPath)
                    frameBitmap = retriever.getFrameAtTime()
                    if (frameBitmap != null) {
                        cache[videoPath] = SoftReference<Bitmap>(frameBitmap)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    // The retriever is released on success and on failure.
                    retriever.release()
                }

                if (frameBitmap == null || frameBitmap.isRecycled) {
                    withContext(Dispatchers.Main) {
                        currentView(weakImageView, videoPath)?.setImageResource(R.drawable.default_photo)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        currentView(weakImageView, videoPath)?.setImageBitmap(frameBitmap)
                    }
                }
            }
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Only the bitmap cache is emptied; loads still running can add entries again afterwards.
        cache.clear()
    }
}
