/*
 * Pulls frames from a video file with FFmpegMediaMetadataRetriever in two jobs that block their
 * calling thread. generateSprite samples a frame every 200 ms, blurs and scales each one, saves
 * them together through GifSaver.saveGif and passes back the saved path. extractFrames fetches a
 * frame at each requested millisecond position, retries empty results, and streams 100x100
 * thumbnails to a FrameListener. Each job has its own volatile flag that its loops poll, so
 * cancelSprite or cancelExtraction called from another thread stops the work at the next check.
 * Each retriever is released in a finally block, whichever way the job exits.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.util5.GifSaver;
import common.ImageUtils;
import app.util5.Logger2;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ThumbnailExtractor {

    public volatile boolean spriteRunning;
    public volatile boolean framesRunning;

    public ThumbnailExtractor() {
        spriteRunning = false;
        framesRunning = false;
    }

    public interface SpriteListener {
        void onSpriteReady(String spritePath);
    }

    /**
     * 每隔0.2秒截取一帧，模糊缩放后合成文件，并回调其路径
     */
    public void generateSprite(Context context, String videoPath, SpriteListener listener) {
        if(TextUtils.isEmpty(videoPath)){
            return;
        }
        spriteRunning = true;
        FFmpegMediaMetadataRetriever mFFmpegMediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
        try {
        try{
            mFFmpegMediaMetadataRetriever.setDataSource(videoPath);
        }catch (Exception e){
            Logger2.i("MddVideoEditor", "VideoPath NULL "+videoPath);
            return;
        }

        // The duration metadata is parsed as whole milliseconds. A missing, unparsable or
        // non-positive value ends the job without calling the listener.
        String time = mFFmpegMediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
        int maxTimeMs = 0;
        try {
            maxTimeMs = Integer.parseInt(time);
            if (maxTimeMs<=0) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        // Frames are sampled at 100, 300, 500 ms and so on, up to the duration. A 1000 ms video
        // gives five frames, at 100 through 900.
        for (int i = 100; i <=maxTimeMs; i += 200 /*A generation interval of 0.2s*/) {
            if (!spriteRunning) {
                return;
            }
            // getFrameAtTime takes microseconds, hence the factor of 1000. A frame that
            // processFrame turns into null is skipped rather than ending the run.
            Bitmap bitmap = mFFmpegMediaMetadataRetriever.getFrameAtTime(i*1000L,FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            bitmap = processFrame(bitmap);
            if (bitmap == null) {
                continue;
            }
            bitmaps.add(bitmap);
        }
        String generated = GifSaver.saveGif(context,bitmaps);
        if (TextUtils.isEmpty(generated)) {
            return;
        }
        // A cancel that arrives while the frames are being saved suppresses the callback.
        if (!spriteRunning) {
            return;
        }

        if (listener != null) {
            listener.onSpriteReady(generated);
        }

        spriteRunning = false;
        } finally {
            mFFmpegMediaMetadataRetriever.release();
        }
    }

    public void cancelSprite() {
        spriteRunning = false;
    }

    public interface FrameListener {

        void onThumbnail(int index, long timeMs, Bitmap bitmap);

        void onExtractionDone();

        void onExtractionFailed();
    }

    public void extractFrames(String videoPath, List<Long> positions, FrameListener listener) {

        // An empty path, or a null or empty position list, is reported at once through
        // onExtractionFailed.
        if (TextUtils.isEmpty(videoPath) || positions == null || positions.size() <= 0) {
            if (listener != null) {
                listener.onExtractionFailed();
            }
            return;
        }

        framesRunning = true;
        FFmpegMediaMetadataRetriever mFFmpegMediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
        try {
        try{
            mFFmpegMediaMetadataRetriever.setDataSource(videoPath);
        }catch (Exception e){
            Logger2.i("MddVideoEditor", "VideoPath NULL "+videoPath);
            if (listener != null) {
                listener.onExtractionFailed();
            }
            return;
        }
        Bitmap bitmap = null;
        int failed = 0;
        int times = 0;
        for (int i = 0; i < positions.size(); i++) {
            if (!framesRunning) {
                return;
            }
            // Positions are in milliseconds and are multiplied by 1000 into microseconds as a
            // long.
            bitmap = mFFmpegMediaMetadataRetriever.getFrameAtTime(positions.get(i)*1000,mFFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            Logger2.i("MddVideoEditor", ""+bitmap);
            times = 0;
            // 取帧失败时最多重试3次，每次间隔1秒
            while (bitmap==null){
                if (!framesRunning) {
                    return;
                }
                // times counts the retries. After the third null retry the loop breaks, so one
                // position costs at most four reads and about three seconds of sleep.
                times++;
                if(times>3){
                    break;
                }
                Logger2.i("MddVideoEditor", "tryTime "+times);
                try {
                    Thread.sleep(1000);
                }catch (Exception e){}
                bitmap = mFFmpegMediaMetadataRetriever.getFrameAtTime(positions.get(i)*1000,mFFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            }
            if (bitmap == null) {
                failed++;
            } else {
                // OPTIONS_RECYCLE_INPUT recycles the full-size frame once it has been cropped to
                // 100x100, so only the thumbnail is kept.
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
            // failed counts across the whole list. The first missing frame is still passed to
            // onThumbnail as a null bitmap. The second ends the job with onExtractionFailed and
            // sends no further thumbnails.
            if (failed > 1) {
                if (listener != null) {
                    listener.onExtractionFailed();
                }
                return;
            }
            if (listener != null) {
                listener.onThumbnail(i, positions.get(i), bitmap);
            }
        }

        // A cancel during the last position skips onExtractionDone.
        if (!framesRunning) {
            return;
        }

        if (listener != null) {
            listener.onExtractionDone();
        }
        framesRunning = false;
        } finally {
            mFFmpegMediaMetadataRetriever.release();
        }
    }

    public void cancelExtraction() {
        framesRunning = false;
    }

    /*
     * 处理帧图均已模糊化
     */
    public final Bitmap processFrame(Bitmap bitmap) {
        try {
            // The frame is blurred with 20 and then scaled with 480. An exception from either step
            // turns into null, which generateSprite treats as a skipped frame.
            bitmap = ImageUtils.blur(bitmap, 20);
            bitmap = ImageUtils.scale(bitmap, 480);
            return bitmap;
        } catch (Exception e) {
        }

        return null;
    }

}
