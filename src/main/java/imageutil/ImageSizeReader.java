package imageutil;

import com.veldato.maiduidui.model.Photo;

import app.image.ImageInspector;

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
        int[] size = ImageInspector.getImageSize(path);
        if (size[0] == 0 || size[1] == 0) {
            return true;
        }
        photo.setWidth(size[0]);
        photo.setHeight(size[1]);
        return false;
    }
}
