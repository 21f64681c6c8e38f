package imageutil;

import android.graphics.BitmapFactory;

import com.veldato.maiduidui.model.Photo;

/**
 * Reads the pixel size of a picture file without decoding its pixels.
 */
public final class ImageSizeReader {
    private ImageSizeReader() {
    }

    /**
     * Reads the size of the picture at path into the photo's width and height. True when the file
     * gives no size (missing, unreadable or not a picture), so the row is of no use.
     */
    public static boolean isUnusable(Photo photo, String path) {
        if (path == null || path.isEmpty()) {
            return true;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return true;
        }
        photo.setWidth(options.outWidth);
        photo.setHeight(options.outHeight);
        return false;
    }
}
