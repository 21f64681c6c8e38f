/*
 * Converts HEIF or HEIC images to full-quality JPEG files in a dedicated cache subdirectory, and
 * decides when that conversion applies. createTempJpegPath builds a unique target path and makes
 * sure its directory exists, so it should be called before conversion writes there. deleteTempFile
 * removes a file only when its path starts with that same directory, so the two directory strings
 * must stay identical.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import app.common2.CachePaths
import com.veldato.maiduidui.model.AppInfoModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object HeifUtil {
    const val TAG = "HeifUtil"

    /**
     * Returns false for an empty path, a missing or non-file source, or an image that decodes to
     * null; it returns true only after the JPEG has been written.
     */
    private fun convertHeifToJpeg(heifPath: String, jpegPath: String): Boolean {
        if (heifPath.isEmpty()) {
            return false
        }
        val heifFile = File(heifPath)
        if (!heifFile.exists() || !heifFile.isFile) {
            return false
        }
        if (jpegPath.isEmpty()) {
            return false
        }

        try {
            // HEIF decoding relies on the platform decoder, which isHeifSupported ties to API 28
            // (P) and above.
            val bitmap: Bitmap? = BitmapFactory.decodeFile(heifPath)
            // null when the file cannot be decoded
            if (bitmap != null) {
                val jpegFile = File(jpegPath)
                if (!jpegFile.exists()) {
                    jpegFile.createNewFile()
                }
                val jpegStream = FileOutputStream(jpegFile)
                // Quality 100 is the maximum JPEG quality; FileOutputStream truncates any existing
                // file at this path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream)
                jpegStream.flush()
                jpegStream.close()
                return true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A name like "a.heic" becomes "temp_a_heic_<millis>.jpeg", so repeated calls give distinct
     * paths; only the directory is created, not the file.
     */
    fun createTempJpegPath(context: Context, heifFileName: String): String {
        val jpegFileName = "temp_" + heifFileName.replace(".", "_") + "_" + System.currentTimeMillis() + ".jpeg"
        val tempDir = CachePaths.getCacheDirPath(context) + "/app_mdd_heif_to_jpeg/"
        val jpegFilePath = tempDir + jpegFileName

        val tempDirFile = File(tempDir)
        if (!tempDirFile.exists()) {
            tempDirFile.mkdirs()
        }

        return jpegFilePath
    }

    /**
     * Returns false on a null path or context, on a missing or non-regular file, or on a path
     * outside the temp directory; otherwise it attempts the delete and returns true.
     */
    fun deleteTempFile(context: Context?, tempFilePath: String?): Boolean {
        if (tempFilePath == null) {
            return false
        }
        if (context == null) {
            return false
        }
        val tempFile = File(tempFilePath)
        if (tempFile.isFile && tempFile.exists()) {
            val tempDir = CachePaths.getCacheDirPath(context) + "/app_mdd_heif_to_jpeg/"
            if (tempFilePath.startsWith(tempDir)) {
                tempFile.delete()
                return true
            }
        }
        return false
    }

    fun isHeifSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    /**
     * Both platform support and the app flag must be true.
     */
    fun isHeifConversionEnabled(): Boolean {
        return isHeifSupported() && AppInfoModel.enableHeifToJpegWhenUploadImage()
    }

    /**
     * Only the suffix is checked, case-insensitively, so "photo.HEIC" matches and the file content
     * is never inspected.
     */
    fun isHeifFile(filePath: String?): Boolean {
        return if (filePath == null) false else filePath.endsWith(".heif", true) || filePath.endsWith(".heic", true)
    }

    /**
     * A null path becomes an empty string, which the private converter rejects with false.
     */
    fun convertHeifToJpegNullable(heifPath: String?, jpegPath: String?): Boolean {
        return convertHeifToJpeg(heifPath ?: "", jpegPath ?: "")
    }
}
