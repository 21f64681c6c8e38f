/*
 * Builds a CursorLoader over external MediaStore images, newest first, limited to JPEG, PNG and
 * WebP, plus GIF when requested. Each row returns the id, file path, bucket id and name, date
 * added and size.
 */
package com.veldato.maiduidui.view.photopick.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class PhotoDirectoryLoader extends CursorLoader {

    private final static String IMAGE_JPEG = "image/jpeg";
    private final static String IMAGE_PNG = "image/png";
    private final static String IMAGE_WEBP = "image/webp";
    private final static String IMAGE_GIF = "image/gif";
    /**
     * Cursor column indexes follow this order, for example index 1 is the file path.
     */
    public final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE,
    };

    private PhotoDirectoryLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    public PhotoDirectoryLoader(Context context) {
        // The one-argument form leaves GIF out.
        this(context, false);
    }

    public PhotoDirectoryLoader(Context context, boolean showGif) {
        super(context);
        setProjection(IMAGE_PROJECTION);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // DESC puts the most recently added images first.
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // one placeholder per entry in selectionArgs
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? " +
                (showGif ? "or mime_type=?" : "");
        // With showGif true, the selection has four mime type tests joined by or. Without it, it
        // has three.
        setSelection(selection);
        String[] selectionArgs;
        // The order of the arguments matches the placeholders. Three arguments go with three
        // placeholders, four with four, and a mismatch fails the query.
        if (showGif) {
            selectionArgs = new String[]{IMAGE_JPEG, IMAGE_PNG, IMAGE_WEBP, IMAGE_GIF};
        } else {
            selectionArgs = new String[]{IMAGE_JPEG, IMAGE_PNG, IMAGE_WEBP};
        }
        setSelectionArgs(selectionArgs);
    }
}
