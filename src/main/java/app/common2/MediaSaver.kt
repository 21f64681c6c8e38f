/*
 * Saves a Bitmap into the device's shared images and returns its content Uri, or null when nothing
 * was stored. On Android 10 (Q) and later it inserts a pending MediaStore row under Pictures,
 * writes JPEG data at quality 70 through the resolver, then clears the pending flag. Earlier
 * versions pass the bitmap to MediaStore.Images.Media.insertImage and parse the returned string
 * into a Uri.
 */
package app.common2

import android.annotation.TargetApi
import android.content.ContentResolver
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
 * helper 保存图片
 */
class MediaSaver {

    companion object {

        /**
         * 保存bitmap到手机
         */
        @Throws(FileNotFoundException::class)
        fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
            // The branch depends only on the running SDK level, not on any permission check.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(context, bitmap)
            } else {
                saveToFile(context, bitmap)
            }
        }

        /**
         * 尝试保存到mediastore
         */
        @TargetApi(Build.VERSION_CODES.Q)
        @Throws(FileNotFoundException::class)
        private fun saveToMediaStore(context: Context, bitmap: Bitmap): Uri? {
            val timeStamp: String = System.currentTimeMillis().toString()
            // Names take the form img_acme_<millis>.jpg, so two saves in the same millisecond get
            // the same display name.
            val fileName = "img_acme_$timeStamp.jpg"

            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // IS_PENDING = 1 keeps the new item hidden from other apps until the bytes are written
            // and the flag is reset.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

            // 1.将要放入的内容值:RELATIVE_PATH:存于系统的位置
            val resolver: ContentResolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // 2.创建或得到指定的目录文件
            val outputStream: OutputStream? = uri?.let { resolver.openOutputStream(uri) }
            // If insert or openOutputStream gives null, no bytes are written, but a non-null uri
            // is still marked complete and returned.
            if (outputStream != null) {
                // 3.写入数据
                outputStream.use { os ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os)
                }
            }
            // 4.设置完成标记
            contentValues.clear()
            // The values are cleared first so that the update changes only IS_PENDING.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            if (uri != null) {
                context.contentResolver.update(uri, contentValues, null, null)
            }
            return uri
        }

        // 通过MediaStore.Images.Media.insertImage保存图片
        private fun saveToFile(context: Context, bitmap: Bitmap): Uri? {
            val imageFilePath = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "AcmeScreenshot", "Description")
            // isEmpty treats both a null and an empty return from insertImage as failure.
            return if (TextUtils.isEmpty(imageFilePath)) {
                null
            } else {
                // insertImage returns a content URI string
                Uri.parse(imageFilePath!!)
            }
        }

    }
}
