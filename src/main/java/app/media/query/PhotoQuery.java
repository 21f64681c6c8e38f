/*
 * Holds the parts of an image content-resolver query: URI, projection, selection, selection
 * arguments and sort order. The paging constructor fills them in for external images that are
 * JPEG, PNG, WebP, BMP or, by default, GIF, sorted newest taken first with a limit/offset clause.
 * setIncludeGif rewrites the selection and its arguments together, so the number of ? placeholders
 * matches the argument array. The second constructor stores whatever it is given and leaves
 * includeGif false.
 */
package app.media.query;

import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhotoQuery {
    public static final String MIME_JPEG = "image/jpeg";
    public static final String MIME_PNG = "image/png";
    public static final String MIME_GIF = "image/gif";
    public static final String MIME_WEBP = "image/webp";
    public static final String MIME_BMP = "image/bmp";


    /**
     * Columns read back for each image, including the bucket ID and the bucket display name.
     */
    public final String[] defaultProjection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE
    };

    @NonNull
    public Uri uri;
    @Nullable
    public String[] projection;
    @Nullable
    public String selection;
    @Nullable
    public String[] selectionArgs;
    @Nullable
    public String sortOrder;
    public boolean includeGif;

    /**
     * Example: limit 30 and offset 1 give the sort order "DATE_TAKEN DESC limit 30 offset 30".
     * Because includeGif starts as true, the selection has five placeholders matching five MIME
     * arguments.
     */
    public PhotoQuery(int limit, int offset) {
        setIncludeGif(true);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setProjection(defaultProjection);
        // Rebuilds the selection setIncludeGif has just set; includeGif is true at this point, so
        // it has the same five placeholders.
        setSelection(MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? " + (includeGif ? "or " + MediaStore.Images.Media.MIME_TYPE + "=?" : ""));

        // Re-applying the current flag leaves the selection and its arguments as they are.
        setIncludeGif(isIncludeGif());
        setSelectionArgs(selectionArgs);
        setSortOrder(MediaStore.Images.Media.DATE_TAKEN + " DESC limit " + limit + " offset " + offset * limit);
    }

    /**
     * Keeps the selection and its arguments in step. True gives five placeholders and five MIME
     * types; false drops both the trailing GIF clause and the GIF argument, leaving four. GIF is
     * last in the array, so removing it lines up with removing the last placeholder.
     */
    public void setIncludeGif(boolean includeGif) {
        this.includeGif = includeGif;
        this.selectionArgs = includeGif ? new String[]{MIME_JPEG, MIME_PNG, MIME_WEBP, MIME_BMP, MIME_GIF} : new String[]{MIME_JPEG, MIME_PNG, MIME_WEBP, MIME_BMP};
        setSelection(MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? " + (includeGif ? "or " + MediaStore.Images.Media.MIME_TYPE + "=?" : ""));
    }

    /**
     * Stores each query part as given, without matching the selection to its arguments; includeGif
     * stays false and defaultProjection is not applied.
     */
    public PhotoQuery(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    public boolean isIncludeGif() {
        return includeGif;
    }

    @Nullable
    public String[] getProjection() {
        return projection;
    }

    @Nullable
    public String getSelection() {
        return selection;
    }

    @Nullable
    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    @Nullable
    public String getSortOrder() {
        return sortOrder;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    public void setProjection(@Nullable String[] projection) {
        this.projection = projection;
    }

    public void setSelection(@Nullable String selection) {
        this.selection = selection;
    }

    public void setSelectionArgs(@Nullable String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    public void setSortOrder(@Nullable String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUri(@NonNull Uri uri) {
        this.uri = uri;
    }
}
