/*
 * Saves image and video content into shared device storage and returns a Uri for the stored item,
 * or null when it cannot be stored. The static saveImage and saveVideo entry points fill in
 * defaults, build a relative path under the Pictures or Movies directory, then branch on the SDK
 * level. From Android Q the bytes go through a MediaStore insert marked pending. Below Q they are
 * written as a plain file under the external storage root, which is then matched or registered in
 * the media store. Both paths copy through copyStream, delete what they created when copying
 * fails, and finish by notifying scanners and content observers.
 */
package com.veldato.maiduidui.common.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MddSaveMediaUtil {
    @NotNull
    public static final String DEFAULT_IMAGE_MIME_TYPE = "image/jpeg";
    @NotNull
    public static final String DEFAULT_VIDEO_MIME_TYPE = "video/mp4";
    /**
     * Single shared instance through which the static entry points call every instance helper; the
     * class has no instance fields, so sharing it carries no state between calls.
     */
    @NotNull
    public static final MddSaveMediaUtil INSTANCE = new MddSaveMediaUtil();
    /**
     * Bytes requested per read in copyStream (8192); it bounds memory per read, not the total size
     * copied.
     */
    public static final int BUFFER_SIZE = 8 * 1024;

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveImage(@NotNull Context context, @NotNull InputStream inputStream, @NotNull String displayName) {
        // Mask 56 is 8+16+32, so saveImage$default replaces the mime type, subdirectory and size
        // with "image/jpeg", "Mdd" and -1.
        return saveImage$default(context, inputStream, displayName, null, null, 0L, 56, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveImage(@NotNull Context context, @NotNull InputStream inputStream, @NotNull String displayName, @NotNull String mimeType) {
        // Mask 48 keeps the given mime type and defaults only the subdirectory and size; the next
        // overload's mask 32 defaults the size alone.
        return saveImage$default(context, inputStream, displayName, mimeType, null, 0L, 48, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveImage(@NotNull Context context, @NotNull InputStream inputStream, @NotNull String displayName, @NotNull String mimeType, @Nullable String subDirectory) {
        return saveImage$default(context, inputStream, displayName, mimeType, subDirectory, 0L, 32, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveImage(@NotNull Context context, @NotNull InputStream inputStream, @NotNull String displayName, @NotNull String mimeType, @Nullable String subDirectory, long fileSize) {
        // Both branches get the same relative path, e.g. subDirectory "Mdd" gives "Pictures/Mdd";
        // the SDK check decides whether it becomes the relative_path column or a directory under
        // the external storage root.
        String relativePath = INSTANCE.buildRelativePath(Environment.DIRECTORY_PICTURES, subDirectory);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return INSTANCE.saveToMediaStore(context, inputStream, displayName, mimeType, relativePath, fileSize, MediaType.IMAGE);
        }
        return INSTANCE.saveToExternalStorage(context, inputStream, displayName, mimeType, relativePath, MediaType.IMAGE);
    }

    public static Uri saveImage$default(Context context, InputStream inputStream, String str, String str2, String str3, long j, int i, Object obj) {
        // Each set bit in i swaps one argument for its default: 8 the mime type, 16 the
        // subdirectory, 32 the size. A size of -1 means unknown, so saveToMediaStore leaves _size
        // unset. The final parameter is never read.
        return saveImage(context, inputStream, str, (i & 8) != 0 ? DEFAULT_IMAGE_MIME_TYPE : str2, (i & 16) != 0 ? "Mdd" : str3, (i & 32) != 0 ? -1L : j);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveImage(@NotNull Context context, @NotNull File sourceFile) throws FileNotFoundException {
        return saveImage$default(context, sourceFile, null, null, 12, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveImage(@NotNull Context context, @NotNull File sourceFile, @NotNull String mimeType) throws FileNotFoundException {
        return saveImage$default(context, sourceFile, mimeType, null, 8, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveImage(@NotNull Context context, @NotNull File sourceFile, @NotNull String mimeType, @Nullable String subDirectory) throws FileNotFoundException {
        // A missing or zero-length source returns null without touching storage. The file's own
        // name becomes the display name and its length the size hint. The source stream stays open
        // until the nested save returns, then closes.
        if (sourceFile.exists() && sourceFile.length() > 0) {
            try (InputStream stream = new FileInputStream(sourceFile)) {
                String name = sourceFile.getName();
                return saveImage(context, stream, name, mimeType, subDirectory, sourceFile.length());
            } catch (FileNotFoundException e) {
                throw e;
            } catch (IOException e) {
                // a failing close() is passed on unchecked
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    public static Uri saveImage$default(Context context, File file, String str, String str2, int i, Object obj) throws FileNotFoundException {
        // Bit 4 defaults the mime type and bit 8 the subdirectory, so the mask 12 used by the
        // shortest overload defaults both.
        return saveImage(context, file, (i & 4) != 0 ? DEFAULT_IMAGE_MIME_TYPE : str, (i & 8) != 0 ? "Mdd" : str2);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveVideo(@NotNull Context context, @NotNull InputStream inputStream, @NotNull String displayName) {
        return saveVideo$default(context, inputStream, displayName, null, null, 0L, 56, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveVideo(@NotNull Context context, @NotNull InputStream inputStream, @NotNull String displayName, @NotNull String mimeType) {
        return saveVideo$default(context, inputStream, displayName, mimeType, null, 0L, 48, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveVideo(@NotNull Context context, @NotNull InputStream inputStream, @NotNull String displayName, @NotNull String mimeType, @Nullable String subDirectory) {
        return saveVideo$default(context, inputStream, displayName, mimeType, subDirectory, 0L, 32, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveVideo(@NotNull Context context, @NotNull InputStream inputStream, @NotNull String displayName, @NotNull String mimeType, @Nullable String subDirectory, long fileSize) {
        // Same flow as the image save, but rooted at the Movies directory and tagged VIDEO, so a
        // 56 mask gives "Movies/Mdd" and "video/mp4".
        String relativePath = INSTANCE.buildRelativePath(Environment.DIRECTORY_MOVIES, subDirectory);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return INSTANCE.saveToMediaStore(context, inputStream, displayName, mimeType, relativePath, fileSize, MediaType.VIDEO);
        }
        return INSTANCE.saveToExternalStorage(context, inputStream, displayName, mimeType, relativePath, MediaType.VIDEO);
    }

    public static Uri saveVideo$default(Context context, InputStream inputStream, String str, String str2, String str3, long j, int i, Object obj) {
        // Same bit layout as the image variant: 8 mime type, 16 subdirectory, 32 size.
        return saveVideo(context, inputStream, str, (i & 8) != 0 ? DEFAULT_VIDEO_MIME_TYPE : str2, (i & 16) != 0 ? "Mdd" : str3, (i & 32) != 0 ? -1L : j);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveVideo(@NotNull Context context, @NotNull File sourceFile) throws FileNotFoundException {
        return saveVideo$default(context, sourceFile, null, null, 12, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveVideo(@NotNull Context context, @NotNull File sourceFile, @NotNull String mimeType) throws FileNotFoundException {
        return saveVideo$default(context, sourceFile, mimeType, null, 8, null);
    }

    @JvmStatic
    @JvmOverloads
    @Nullable
    public static Uri saveVideo(@NotNull Context context, @NotNull File sourceFile, @NotNull String mimeType, @Nullable String subDirectory) throws FileNotFoundException {
        // Mirrors the File-based image save: null for a missing or empty file, with the file's
        // name and length passed on.
        if (sourceFile.exists() && sourceFile.length() > 0) {
            try (InputStream stream = new FileInputStream(sourceFile)) {
                String name = sourceFile.getName();
                return saveVideo(context, stream, name, mimeType, subDirectory, sourceFile.length());
            } catch (FileNotFoundException e) {
                throw e;
            } catch (IOException e) {
                // a failing close() is passed on unchecked
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    public static Uri saveVideo$default(Context context, File file, String str, String str2, int i, Object obj) throws FileNotFoundException {
        // Bit 4 defaults the mime type to "video/mp4" and bit 8 the subdirectory to "Mdd".
        return saveVideo(context, file, (i & 4) != 0 ? DEFAULT_VIDEO_MIME_TYPE : str, (i & 8) != 0 ? "Mdd" : str2);
    }

    /**
     * Reads until read returns -1, then flushes and reports true. An exception from either stream
     * ends the copy with false so callers can discard the partial item. Neither stream is closed
     * here: callers close the output themselves, and the input stays open.
     */
    public final boolean copyStream(InputStream input, OutputStream output) {
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                int read = input.read(buffer);
                if (read != -1) {
                    output.write(buffer, 0, read);
                } else {
                    output.flush();
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    public final String buildRelativePath(String baseDirectory, String subDirectory) {
        // A null or empty subDirectory yields the base directory alone, e.g. "Movies", so no
        // trailing slash is produced.
        if (subDirectory != null && subDirectory.length() != 0) {
            return baseDirectory + "/" + subDirectory;
        }
        return baseDirectory;
    }

    public final Uri getContentUri(MediaType mediaType) {
        // From API 29 the collections on the primary external volume are used. Below that it falls
        // back to the legacy constants. The default branch throws for any enum constant not
        // listed.
        if (Build.VERSION.SDK_INT >= 29) {
            switch (mediaType) {
                case VIDEO:
                    Uri contentUri = MediaStore.Video.Media.getContentUri("external_primary");
                    Objects.requireNonNull(contentUri);
                    return contentUri;
                case IMAGE:
                    Uri contentUri2 = MediaStore.Images.Media.getContentUri("external_primary");
                    Objects.requireNonNull(contentUri2);
                    return contentUri2;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return getLegacyContentUri(mediaType);
    }

    public final Uri getLegacyContentUri(MediaType mediaType) {
        // Legacy external collections. The pre-Q path uses them for both lookup and insert,
        // whatever the SDK level.
        switch (mediaType) {
            case VIDEO:
                Uri EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                return EXTERNAL_CONTENT_URI;
            case IMAGE:
                Uri EXTERNAL_CONTENT_URI2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return EXTERNAL_CONTENT_URI2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Uri getOrInsertMediaUri(Context context, File outputFile, String mimeType, MediaType mediaType) {
        // A file that no longer exists gives null, and the caller then falls back to a file Uri.
        if (!outputFile.exists()) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri collection = getLegacyContentUri(mediaType);
        // reuse an existing entry for this file path if the media store already knows it
        try (Cursor cursor = resolver.query(collection, new String[]{"_id"}, "_data=?", new String[]{outputFile.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // _id is the only projected column, so the lookup cannot miss once a row exists;
                // the first matching row wins if the path appears more than once.
                int idColumnIndex = cursor.getColumnIndexOrThrow("_id");
                long existingId = cursor.getLong(idColumnIndex);
                return ContentUris.withAppendedId(collection, existingId);
            }
        }
        // The date columns hold seconds, e.g. 12345678 ms becomes 12345.
        long timestampSeconds = System.currentTimeMillis() / ((long) 1000);
        ContentValues values = new ContentValues();
        values.put("_data", outputFile.getAbsolutePath());
        values.put("_display_name", outputFile.getName());
        values.put("mime_type", mimeType);
        values.put("_size", Long.valueOf(outputFile.length()));
        values.put("date_added", Long.valueOf(timestampSeconds));
        values.put("date_modified", Long.valueOf(timestampSeconds));
        // An insert that throws gives null rather than an error, like a missing file.
        try {
            return resolver.insert(collection, values);
        } catch (Exception e) {
            return null;
        }
    }

    public final void notifyMediaChange(Context context, Uri contentUri, String filePath, String mimeType, MediaType mediaType) {
        // Each step is best effort. The first exception skips all remaining steps silently, and
        // the caller never learns of it.
        try {
            if (filePath != null && filePath.length() != 0) {
                // The path scan runs only when a path is known. After a Q+ save it comes from
                // getFilePathFromUri and can be null.
                MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{mimeType}, null);
            }
            if (contentUri != null) {
                context.getContentResolver().notifyChange(contentUri, null);
            }
            // From Q the whole collection is also signalled, so observers of the collection rather
            // than the single item see the change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri collection = getContentUri(mediaType);
                context.getContentResolver().notifyChange(collection, null);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && contentUri != null) {
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
            }
        } catch (Exception e) {
        }
    }

    public final String getFilePathFromUri(Context context, Uri uri, MediaType mediaType) {
        // Reads the item's _data column. The result is null when the cursor is empty, the column
        // is absent, or the query throws.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final Uri saveToMediaStore(Context context, InputStream inputStream, String displayName, String mimeType, String relativePath, long fileSize, MediaType mediaType) {
        ContentResolver resolver = context.getContentResolver();
        Uri contentUri = getContentUri(mediaType);
        // Seconds for date_added and date_modified, whereas datetaken below takes milliseconds
        // from a separate clock read.
        long timestampSeconds = System.currentTimeMillis() / ((long) 1000);
        ContentValues values = new ContentValues();
        values.put("_display_name", displayName);
        values.put("mime_type", mimeType);
        values.put("relative_path", relativePath);
        values.put("date_added", Long.valueOf(timestampSeconds));
        values.put("date_modified", Long.valueOf(timestampSeconds));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        }
        // Size is recorded only when known; the -1 default from the overloads skips it.
        if (fileSize > 0) {
            values.put("_size", Long.valueOf(fileSize));
        }
        // keep the entry hidden from other apps until the content is written
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put("is_pending", Integer.valueOf(1));
        }
        // A failed insert leaves nothing behind, so null is returned with no cleanup.
        Uri itemUri = resolver.insert(contentUri, values);
        if (itemUri == null) {
            return null;
        }
        boolean copied;
        // The try block closes the output before is_pending is cleared, so the item is published
        // only after all bytes are written. A null stream counts as a failed copy.
        try (OutputStream stream = resolver.openOutputStream(itemUri)) {
            copied = stream != null && INSTANCE.copyStream(inputStream, stream);
        } catch (Exception e) {
            copied = false;
        }
        // Deleting the inserted row on failure keeps an empty pending entry from lingering in the
        // collection.
        if (!copied) {
            resolver.delete(itemUri, null, null);
            return null;
        }
        // Clearing is_pending publishes the item, and date_modified is refreshed to when writing
        // finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            long dateModified = System.currentTimeMillis() / ((long) 1000);
            ContentValues updateValues = new ContentValues();
            updateValues.put("is_pending", Integer.valueOf(0));
            updateValues.put("date_modified", Long.valueOf(dateModified));
            resolver.update(itemUri, updateValues, null, null);
        }
        // The path is looked up only after publishing. If it is null, the file scan is skipped but
        // the Uri notifications still go out.
        String actualPath = getFilePathFromUri(context, itemUri, mediaType);
        notifyMediaChange(context, itemUri, actualPath, mimeType, mediaType);
        return itemUri;
    }

    public final Uri saveToExternalStorage(Context context, InputStream inputStream, String displayName, String mimeType, String relativePath, MediaType mediaType) {
        // Only the exact state "mounted" allows writing; read-only or absent storage returns null.
        if (!Objects.equals(Environment.getExternalStorageState(), "mounted")) {
            return null;
        }
        // Resolves under the storage root, e.g. root/Pictures/Mdd. A failed mkdirs on a missing
        // directory returns null before any file is opened.
        File directory = new File(Environment.getExternalStorageDirectory(), relativePath);
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        File outputFile = new File(directory, displayName);
        boolean copied;
        // FileOutputStream truncates an existing file with the same display name, so an earlier
        // save under that name is overwritten.
        try (OutputStream stream = new FileOutputStream(outputFile)) {
            copied = INSTANCE.copyStream(inputStream, stream);
        } catch (Exception e) {
            copied = false;
        }
        // A failed copy removes the partial file, so no broken file remains to be scanned.
        if (!copied) {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            return null;
        }
        Uri mediaUri = getOrInsertMediaUri(context, outputFile, mimeType, mediaType);
        notifyMediaChange(context, mediaUri != null ? mediaUri : Uri.fromFile(outputFile), outputFile.getAbsolutePath(), mimeType, mediaType);
        return mediaUri != null ? mediaUri : Uri.fromFile(outputFile);
    }

    /**
     * Chooses between the video and image collections in getContentUri and getLegacyContentUri;
     * each switch there lists both constants.
     */
    public enum MediaType {
        VIDEO,
        IMAGE
    }
}
