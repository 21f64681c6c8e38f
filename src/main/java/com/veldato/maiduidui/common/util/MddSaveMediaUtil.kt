/*
 * Saves images and videos into the device's shared Pictures or Movies folders and returns a Uri
 * for the saved item, or null on failure. The file entry points check the source and open a
 * stream, then hand it to the stream entry points, which build a relative folder path and choose a
 * write path by Android version. On Android 10 and later, a pending MediaStore row is created,
 * filled and then published. On older versions, a file is written under external storage and a
 * MediaStore row is found or registered for it. Both paths finish by notifying the media scanner
 * and content observers.
 */
package com.veldato.maiduidui.common.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object MddSaveMediaUtil {
    enum class MediaType {
        VIDEO,
        IMAGE
    }

    const val VIDEO_MIME_TYPE = "video/mp4"
    const val IMAGE_MIME_TYPE = "image/jpeg"

    /**
     * Chunk size in bytes that copyStream reads and writes per loop: 8 * 1024 = 8192.
     */
    const val BUFFER_SIZE = 8 * 1024

    @JvmStatic
    @JvmOverloads
    fun saveImageFile(
        context: Context,
        sourceFile: File,
        mimeType: String = IMAGE_MIME_TYPE,
        subDir: String? = "Mdd"
    ): Uri? {
        // A missing or zero-length source gives null before any stream is opened or any MediaStore
        // row is created.
        if (!sourceFile.exists() || sourceFile.length() <= 0) return null
        // use closes the file stream after saveImageStream returns. The stream-based save does not
        // close the stream it is given.
        FileInputStream(sourceFile).use { inputStream ->
            return saveImageStream(
                context,
                inputStream,
                sourceFile.name,
                mimeType,
                subDir,
                sourceFile.length()
            )
        }
    }

    @JvmStatic
    @JvmOverloads
    fun saveImageStream(
        context: Context,
        inputStream: InputStream,
        displayName: String,
        mimeType: String = IMAGE_MIME_TYPE,
        subDir: String? = "Mdd",
        fileSize: Long = -1L
    ): Uri? {
        // With the default subDir this gives "Pictures/Mdd". A null or empty subDir gives just
        // "Pictures".
        val relativePath = buildRelativePath(Environment.DIRECTORY_PICTURES, subDir)
        // Android 10+ writes through MediaStore; older versions write to external storage directly
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertScopedMedia(
                context,
                inputStream,
                displayName,
                mimeType,
                relativePath,
                fileSize,
                MediaType.IMAGE
            )
        } else {
            insertLegacyMedia(
                context,
                inputStream,
                displayName,
                mimeType,
                relativePath,
                MediaType.IMAGE
            )
        }
    }

    @JvmStatic
    @JvmOverloads
    fun saveVideoFile(
        context: Context,
        sourceFile: File,
        mimeType: String = VIDEO_MIME_TYPE,
        subDir: String? = "Mdd"
    ): Uri? {
        if (!sourceFile.exists() || sourceFile.length() <= 0) return null
        // Same flow as saveImageFile. The file's length is passed through so the MediaStore row
        // can record SIZE.
        FileInputStream(sourceFile).use { inputStream ->
            return saveVideoStream(
                context,
                inputStream,
                sourceFile.name,
                mimeType,
                subDir,
                sourceFile.length()
            )
        }
    }

    @JvmStatic
    @JvmOverloads
    fun saveVideoStream(
        context: Context,
        inputStream: InputStream,
        displayName: String,
        mimeType: String = VIDEO_MIME_TYPE,
        subDir: String? = "Mdd",
        fileSize: Long = -1L
    ): Uri? {
        // Videos go under Movies, for example "Movies/Mdd" with the default subDir.
        val relativePath = buildRelativePath(Environment.DIRECTORY_MOVIES, subDir)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertScopedMedia(
                context,
                inputStream,
                displayName,
                mimeType,
                relativePath,
                fileSize,
                MediaType.VIDEO
            )
        } else {
            insertLegacyMedia(
                context,
                inputStream,
                displayName,
                mimeType,
                relativePath,
                MediaType.VIDEO
            )
        }
    }

    /**
     * Copies until read returns -1, writing only the bytes actually read in each pass. Any
     * exception is turned into false, and neither stream is closed here, so the caller owns both.
     */
    fun copyStream(inputStream: InputStream, outputStream: OutputStream): Boolean {
        return try {
            val bytes = ByteArray(BUFFER_SIZE)
            var read: Int
            while (inputStream.read(bytes).also { read = it } != -1) {
                outputStream.write(bytes, 0, read)
            }
            outputStream.flush()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * On Android 10 and later, the collection is bound to the primary external volume. Earlier
     * versions use the generic external collection.
     */
    fun getContentUri(mediaType: MediaType): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (mediaType) {
                MediaType.VIDEO -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                MediaType.IMAGE -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }
        } else {
            getExternalContentUri(mediaType)
        }
    }

    fun getExternalContentUri(mediaType: MediaType): Uri {
        return when (mediaType) {
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }

    // Returns the existing MediaStore entry for the file, or registers a new one
    fun queryOrInsertLegacyUri(
        context: Context,
        targetFile: File,
        mimeType: String,
        mediaType: MediaType
    ): Uri? {
        if (!targetFile.exists()) return null
        val resolver = context.contentResolver
        val externalContentUri = getExternalContentUri(mediaType)
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        // Looks up an existing row by its absolute file path in the DATA column. Only the first
        // match is used.
        val selection = "${MediaStore.MediaColumns.DATA}=?"
        val selectionArgs = arrayOf(targetFile.absolutePath)
        // The return inside use still closes the cursor before the Uri is handed back.
        resolver.query(externalContentUri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val id = cursor.getLong(columnIndex)
                return ContentUris.withAppendedId(externalContentUri, id)
            }
        }
        // DATE_ADDED and DATE_MODIFIED are in seconds. DATE_TAKEN in insertScopedMedia is in
        // milliseconds.
        val nowSeconds = System.currentTimeMillis() / 1000
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, targetFile.absolutePath)
            put(MediaStore.MediaColumns.DISPLAY_NAME, targetFile.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.SIZE, targetFile.length())
            put(MediaStore.MediaColumns.DATE_ADDED, nowSeconds)
            put(MediaStore.MediaColumns.DATE_MODIFIED, nowSeconds)
        }
        // An insert that throws gives null, so insertLegacyMedia falls back to a file Uri.
        return try {
            resolver.insert(externalContentUri, values)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each step is independent, and any exception is swallowed so a failed notification never
     * turns a finished save into a failure.
     */
    fun notifyMediaChange(
        context: Context,
        uri: Uri?,
        filePath: String?,
        mimeType: String,
        mediaType: MediaType
    ) {
        try {
            // The scanner is asked to index the path only when a path is known. The null callback
            // means no result is awaited.
            if (!filePath.isNullOrEmpty()) {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(filePath),
                    arrayOf(mimeType),
                    null
                )
            }
            if (uri != null) {
                context.contentResolver.notifyChange(uri, null)
            }
            // On Android 10 and later, observers of the whole image or video collection are also
            // told that it changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.contentResolver.notifyChange(getContentUri(mediaType), null)
            }
            // Before Android 10, the scan-file broadcast is also sent for the Uri, which may be a
            // file Uri.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && uri != null) {
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns null when the query yields no row, has no DATA column, or throws.
     */
    fun getFilePath(context: Context, uri: Uri, mediaType: MediaType): String? {
        return try {
            val projection = arrayOf(MediaStore.MediaColumns.DATA)
            context.contentResolver.query(uri, projection, null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        // getColumnIndex returns -1 rather than throwing when the column is
                        // absent.
                        if (index >= 0) cursor.getString(index) else null
                    } else {
                        null
                    }
                }
        } catch (e: Exception) {
            null
        }
    }

    fun insertScopedMedia(
        context: Context,
        inputStream: InputStream,
        displayName: String,
        mimeType: String,
        relativePath: String,
        fileSize: Long,
        mediaType: MediaType
    ): Uri? {
        val resolver = context.contentResolver
        // Gives the image or video collection that the new row is inserted into.
        val collection = getContentUri(mediaType)
        val nowSeconds = System.currentTimeMillis() / 1000
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            put(MediaStore.MediaColumns.DATE_ADDED, nowSeconds)
            put(MediaStore.MediaColumns.DATE_MODIFIED, nowSeconds)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // DATE_TAKEN is in milliseconds, unlike the seconds used for the other date
                // columns.
                put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            }
            // Stream callers default fileSize to -1, so SIZE is set only when the real length is
            // known.
            if (fileSize > 0) {
                put(MediaStore.MediaColumns.SIZE, fileSize)
            }
            // Keep the entry hidden from other apps until the content is written
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        // If the row cannot be created, nothing is written and null is returned.
        val insertedUri = resolver.insert(collection, values) ?: return null
        // The result is false when the output stream is null, when the copy fails, or when opening
        // the stream throws.
        val written = try {
            resolver.openOutputStream(insertedUri)?.use { outputStream ->
                copyStream(inputStream, outputStream)
            } ?: false
        } catch (e: Exception) {
            false
        }
        if (!written) {
            // Removes the pending row so that a failed copy leaves no empty entry behind.
            resolver.delete(insertedUri, null, null)
            return null
        }
        // Clearing IS_PENDING makes the finished item visible. DATE_MODIFIED is refreshed to the
        // time the write completed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val updateValues = ContentValues().apply {
                put(MediaStore.MediaColumns.IS_PENDING, 0)
                put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            }
            resolver.update(insertedUri, updateValues, null, null)
        }
        // The path is read after the row is published and is used only for the media scanner call.
        val filePath = getFilePath(context, insertedUri, mediaType)
        notifyMediaChange(context, insertedUri, filePath, mimeType, mediaType)
        return insertedUri
    }

    fun insertLegacyMedia(
        context: Context,
        inputStream: InputStream,
        displayName: String,
        mimeType: String,
        relativePath: String,
        mediaType: MediaType
    ): Uri? {
        // Without mounted external storage, nothing is written.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return null
        val externalRoot = Environment.getExternalStorageDirectory()
        val targetDir = File(externalRoot, relativePath)
        // Returns null only when the folder is missing and cannot be created.
        if (!targetDir.exists() && !targetDir.mkdirs()) return null

        // outputStream truncates an existing file with the same name, so an earlier file at that
        // path is overwritten.
        val targetFile = File(targetDir, displayName)
        val written = try {
            targetFile.outputStream().use { outputStream ->
                copyStream(inputStream, outputStream)
            }
        } catch (e: Exception) {
            false
        }
        if (!written) {
            // Removes a partly written file so that a failed save leaves nothing in the shared
            // folder.
            if (targetFile.exists()) {
                targetFile.delete()
            }
            return null
        }
        val uri = queryOrInsertLegacyUri(context, targetFile, mimeType, mediaType)
        notifyMediaChange(
            context,
            uri ?: Uri.fromFile(targetFile),
            targetFile.absolutePath,
            mimeType,
            mediaType
        )
        return uri ?: Uri.fromFile(targetFile)
    }

    /**
     * For example, ("Movies", "Mdd") gives "Movies/Mdd", and ("Movies", null) gives "Movies".
     */
    fun buildRelativePath(baseDir: String, subDir: String?): String {
        return if (subDir.isNullOrEmpty()) {
            baseDir
        } else {
            "$baseDir/$subDir"
        }
    }
}
