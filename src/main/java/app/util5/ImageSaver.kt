/*
 * Saves a Bitmap as a JPEG into the shared image collection and returns its content Uri, or null
 * when the insert fails. saveBitmap picks the path by API level. On Q and above, saveToMediaStore
 * inserts a pending row under Pictures, writes the compressed bytes, then clears the pending flag.
 * Below Q, saveToLegacyStorage hands the bitmap to MediaStore.Images.Media.insertImage. All
 * members live in the companion, so no instance is needed.
 */
package app.util5

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import java.io.FileNotFoundException
import java.io.OutputStream

/**
 * 图片保存工具类
 */
class ImageSaver {


    companion object {
        /**
         * @explain 保存图片
         * @param [bitmap]
         * @param [context]
         * @return [Uri]
         * @throw [FileNotFoundException]
         */
        @Throws(FileNotFoundException::class)
        fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
            return when {
                // RELATIVE_PATH and IS_PENDING exist only from Q on, so older versions must take
                // the legacy path.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    saveToMediaStore(context, bitmap)
                }

                else -> {
                    saveToLegacyStorage(context, bitmap)
                }
            }
        }

        /**
         * @explain 保存到 MediaStore
         * @param [bitmap]
         * @param [context]
         * @return [Uri]
         * @throw [FileNotFoundException]
         */
        @Throws(FileNotFoundException::class)
        fun saveToMediaStore(context: Context, bitmap: Bitmap): Uri? {

            // The name is unique only per millisecond; two saves in the same millisecond request
            // the same display name.
            val filename = "img_mdd_${System.currentTimeMillis()}.jpg"
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
                // A pending row stays hidden from other apps while its bytes are written; the
                // update after the write sets the flag back to 0.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            val contentResolver = context.contentResolver
            val uri =
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )

            val fos: OutputStream? = if (uri != null) {
                contentResolver.openOutputStream(uri)
            } else {
                null
            }

            fos?.use {
                // 通过压缩质量参数（这里设置为70，可以根据需求调整）来优化文件大小。较低的质量设置将导致更小的文件大小，但图片质量也会相应降低。
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it)
            }

            // Clearing the map first makes the update change only IS_PENDING, instead of sending
            // the name, type and path again.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            if (uri != null) {
                contentResolver.update(uri, values, null, null)
            }
            return uri
        }

        /**
         * @explain 保存到旧版存储
         * @param [bitmap]
         * @param [context]
         * @return [Uri]
         */
        fun saveToLegacyStorage(context: Context, bitmap: Bitmap): Uri? {
            val url = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "MddScreenshot", "Description")
            // insertImage returns its result as a String; TextUtils.isEmpty treats null and ""
            // alike, so both give a null Uri.
            return if (TextUtils.isEmpty(url)) {
                null
            } else Uri.parse(url)
        }


    }
}
