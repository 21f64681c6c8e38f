package app.image;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what a downloaded image file is: its pixel size (from the header, without decoding the
 * pixels) and whether it is a GIF, from the file's leading bytes.
 */
public final class ImageInspector {

    /** A still image (JPEG, PNG, WebP ...), or a file whose kind is not known: type 0 of the view factories. */
    public static final int TYPE_STILL = 0;
    /** An animated GIF, shown through a GIF view by the image views. */
    public static final int TYPE_GIF = 1;

    private ImageInspector() {
    }

    /**
     * Returns {width, height}; {0, 0} when the file is no image that BitmapFactory reads.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static int getImageType(File file) {
        byte[] head = new byte[4];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(head);
        } catch (IOException e) {
            return TYPE_STILL;
        }
        if (read == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return TYPE_GIF;
        }
        return TYPE_STILL;
    }
}
