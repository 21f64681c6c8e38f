/*
 * Encodes a list of bitmaps into an animated GIF in memory, then writes the bytes to a timestamped
 * file under the temp directory that CachePaths returns. saveGif calls createGifFilePath only
 * after encoding finishes.
 */
package app.util5;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

public class GifSaver {
    // 合成gif，并保存为一个文件
    public static String saveGif(Context context, List<Bitmap> imgList) {
        // Returns an empty string here and on a write failure, so callers must test for "" rather
        // than null.
        if (imgList == null || imgList.size() <= 0) {
            return "";
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        AnimatedGifEncoder ge = new AnimatedGifEncoder();
        int delay = 200;
        // Each frame shows for 200 ms, and a repeat count of 0 makes the GIF loop indefinitely.
        ge.setDelay(delay);
        int repeat = 0;
        ge.setRepeat(repeat);
        ge.start(bos);

        for (int i = 0; i < imgList.size(); i++) {
            Bitmap bitmap = imgList.get(i);
            // Null entries are skipped rather than added as frames.
            if (bitmap != null) {
                ge.addFrame(bitmap);
            }
        }

        ge.finish();

        String tempFileName = createGifFilePath(context);

        // Any exception from opening or writing the file maps to "", and try-with-resources closes
        // the stream on both paths.
        try {
            try (FileOutputStream fos = new FileOutputStream(new File(tempFileName))) {
                fos.write(bos.toByteArray());
            }
            return tempFileName;
        } catch (Exception ex) {
            return "";
        }
    }

    public static String createGifFilePath(Context context) {
        // 要存储了temp文件夹中
        String tempDir = CachePaths.getTempDir(context);
        File file = new File(tempDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Dividing by 1000 and then appending "000" drops the milliseconds, so the name has
        // one-second resolution. Two saves in the same second get the same path, and the later
        // write replaces the earlier file.
        long timestamp = System.currentTimeMillis() / 1000;
        String ts = String.valueOf(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStr = sdf.format(new Date(Long.valueOf(ts + "000")));
        // SimpleDateFormat formats in the default time zone.
        String fileName = String.format("GIF_Android_%s.gif", timeStr);

        return file + "/" + fileName;
    }
}
