/*
 * Queries the device media store for videos, images and audio, and hands each result list to a
 * callback supplied by the caller. Each call to loadVideos, loadPhotoDirectories or loadSongs
 * starts its own background thread, so those callbacks run off the caller's thread. Photo
 * directories can also be loaded through the activity's LoaderManager via initPhotoLoader and
 * PhotoDirectoryLoaderCallbacks. Paged queries append a SQL limit/offset to the sort order, with
 * the offset counted in pages. Rows are copied into model objects before the cursor is closed.
 */
package app.media.query;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.download5.FileSizeFormatter;

import com.veldato.maiduidui.model.Data;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.PhotoDirectory;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.view.photopick.loader.PhotoDirectoryLoader;

import java.util.ArrayList;
import java.util.List;

public class MediaLoader {

    public interface VideoListCallback {
        void onVideosLoaded(List<EntityVideo> videoList);
    }

    public interface PhotoDirectoryCallback {
        void onPhotoDirectoriesLoaded(List<PhotoDirectory> directoryList);
    }

    public interface SongListCallback {
        void onSongsLoaded(List<Song> songList);
    }

    /**
     * Loads one page of videos, newest taken first, with each video's thumbnail path, file path,
     * duration and size. The offset is a page index: limit 20 and offset 2 give "limit 20 offset
     * 40", which is rows 41 to 60. A query that returns no cursor still reaches the callback, with
     * an empty list, and the callback always runs on the worker thread.
     */
    public static void loadVideos(Context context,
                                  VideoListCallback callback,
                                  int limit, int offset) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EntityVideo> videoList = new ArrayList<>();
                Cursor thumbnailCursor = null;
                // Projection for the per-video thumbnail lookup; only DATA is read back from it.
                String[] projection_video = new String[]{MediaStore.Video.Thumbnails.DATA,
                        MediaStore.Video.Thumbnails.VIDEO_ID};
                String[] projection = new String[]{MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE};

                // The paging clause is appended to the sort order because this query call takes no
                // separate paging arguments.
                String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC limit " + limit + " offset " + offset * limit;
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
                if (cursor == null) {
                    if (callback != null) {
                        callback.onVideosLoaded(videoList);
                    }
                    return;
                }

                // 循环遍历游标，将视频信息添加到列表中
                if (cursor.moveToFirst()) {
                    do {
                        EntityVideo video = new EntityVideo();
                        // The media ID links each video to its thumbnail rows through VIDEO_ID.
                        int video_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        // Runs one extra query per video, with the ID concatenated into the
                        // selection rather than passed as an argument.
                        thumbnailCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection_video, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + video_id, null, null);
                        // A video is added only when this thumbnail query returns a cursor; if the
                        // cursor has no rows, the video is still added, just without a thumb path.
                        if (thumbnailCursor != null) {
                            if (thumbnailCursor.moveToFirst()) {
                                //缩略图
                                String thumbPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                                video.setThumbPath(thumbPath);
                            }
                            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            //片长
                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            //尺寸大小
                            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));


                            video.setPath(videoPath);
                            video.setDuration(duration);
                            // Size is stored in whole megabytes (the picker refuses over 250).
                            video.setSize(FileSizeFormatter.toMegabytes(size));
                            videoList.add(video);
                            // Closed inside the null check, once per video, before the next
                            // iteration reuses the variable for another query.
                            thumbnailCursor.close();
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();

                if (callback != null) {
                    callback.onVideosLoaded(videoList);
                }
            }
        }).start();
    }

    /**
     * Loads one page of images, filtered by MIME type through PhotoQuery, and turns the rows into
     * a list of PhotoDirectory via Data.getDataFromCursor. includeGif decides whether GIFs match,
     * and limit and offset page the results the same way as in loadVideos. The callback runs on
     * the worker thread.
     */
    public static void loadPhotoDirectories(Activity activity,
                                            boolean includeGif,
                                            PhotoDirectoryCallback callback,
                                            int limit, int offset) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                PhotoQuery query = new PhotoQuery(limit, offset);
                // Applied after construction, so that when GIFs are excluded both the selection
                // and its arguments shrink to four MIME types.
                query.setIncludeGif(includeGif);
                Cursor resolverCursor = activity.getContentResolver().query(query.getUri(), query.getProjection(), query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
                if (resolverCursor == null) {
                    return;
                }
                List<PhotoDirectory> directoryList = Data.getDataFromCursor(activity, resolverCursor);
                // Closed as soon as the conversion returns, so the list passed on no longer
                // depends on the cursor.
                resolverCursor.close();

                if (callback != null) {
                    callback.onPhotoDirectoriesLoaded(directoryList);
                }
            }
        }).start();
    }

    /**
     * Starts loader ID 0 on the activity's support LoaderManager, passes the bundle as the loader
     * arguments, and routes results to a new PhotoDirectoryLoaderCallbacks.
     */
    public static void initPhotoLoader(AppCompatActivity activity, Bundle bundle, PhotoDirectoryCallback callback) {
        activity.getSupportLoaderManager().initLoader(0, bundle, new PhotoDirectoryLoaderCallbacks(activity, callback));
    }

    /**
     * Adapts LoaderManager callbacks to PhotoDirectoryCallback: the loader it creates is a
     * PhotoDirectoryLoader, and each cursor it finishes with becomes a PhotoDirectory list.
     */
    public static class PhotoDirectoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public Context context;
        public PhotoDirectoryCallback callback;

        public PhotoDirectoryLoaderCallbacks(Context context, PhotoDirectoryCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data == null) {
                return;
            }

            List<PhotoDirectory> directoryList = Data.getDataFromCursor(context, data);
            data.close();

            if (callback != null) {
                callback.onPhotoDirectoriesLoaded(directoryList);
            }
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The args bundle is not read here; the loader is built from the context alone.
            return new PhotoDirectoryLoader(context);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // 无需实现
        }
    }

    /**
     * Loads every audio file with no paging, newest added first, and reports the list from the
     * worker thread. A query that returns no cursor gives an empty list.
     */
    public static void loadSongs(Context context, SongListCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The order of these columns matters because the loop reads them by position: 1 is
                // DISPLAY_NAME and 9 is DATA, and index 0, the ID, is never read.
                String[] projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA};
                String sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);

                List<Song> songList = new ArrayList<>();
                if (cursor == null) {
                    if (callback != null) {
                        callback.onSongsLoaded(songList);
                    }
                    return;
                }
                if (cursor.moveToFirst()) {
                    do {
                        Song song = new Song();

                        song.setFileName(cursor.getString(1));
                        song.setTitle(cursor.getString(2));
                        song.setDuration(cursor.getInt(3));
                        song.setSinger(cursor.getString(4));
                        song.setAlbum(cursor.getString(5));
                        // A null year is replaced by a fixed placeholder string, so the year field
                        // is never left null.
                        if (cursor.getString(6) != null) {
                            song.setYear(cursor.getString(6));
                        } else {
                            song.setYear("未知");
                        }
                        String mimeType = cursor.getString(7) == null ? "" : cursor.getString(7).trim();
                        if ("audio/mpeg".equals(mimeType)) {
                            song.setType("mp3");
                        } else if ("audio/aac".equals(mimeType)) {
                            song.setType("aac");
                        } else if ("audio/*".equals(mimeType)) {
                            song.setType("*");
                        }
                        // getString tests the column for null before it is read as an int, and a
                        // null size becomes 0.
                        if (cursor.getString(8) != null) {
                            song.setSize(cursor.getInt(8));
                        } else {
                            song.setSize(0);
                        }
                        // The path is set only when present, so a null DATA leaves the song's file
                        // URL unset.
                        if (cursor.getString(9) != null) {
                            song.setFileUrl(cursor.getString(9));
                        }
                        songList.add(song);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                if (callback != null) {
                    callback.onSongsLoaded(songList);
                }
            }
        }).start();
    }
}
