/*
 * Builds the picker's album list by scanning every matching image or video row of the external
 * files table once, newest first. It groups those rows by bucket into an in-memory MatrixCursor
 * that starts with an "All" row covering every matching file. loadAlbums runs that scan on one
 * background thread and posts the result to the main thread, where it is cached in mAlbums and
 * handed to the callbacks. Later calls reuse the cache until restartLoader drops it. onCreate must
 * run before loadAlbums, because without a context nothing loads. The selected album position is
 * kept separately and can be restored from saved state.
 */
package com.veldato.maiduidui.view.zhihu.internal.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.veldato.maiduidui.view.zhihu.MimeType;
import com.veldato.maiduidui.view.zhihu.internal.entity.Album;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import config.SelectionSpec;

/**
 * Loads the albums (media folders) of the device for the picker, off the main thread, as a cursor
 * with one row per album (the columns {@link Album} reads), led by the "All" album. It also keeps
 * which album row is selected.
 */
public class AlbumCollection {
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * Core size 0, a maximum of 1 and an unbounded queue give at most one worker thread, so queued
     * scans run one after another. The thread ends when the queue is idle.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Context> mContext;
    private AlbumCallbacks mCallbacks;
    private Cursor mAlbums;
    private boolean mLoading;
    private int mCurrentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        // The application context is held rather than the activity. If the weak reference clears,
        // loadAlbums does nothing.
        mContext = new WeakReference<>(activity.getApplicationContext());
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // getInt gives 0 when the key is absent, and position 0 is the "All" row.
        mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    /** Hands the albums to the callbacks: the loaded ones, or loads them first. */
    public void loadAlbums() {
        if (mAlbums != null) {
            if (mCallbacks != null) {
                mCallbacks.onAlbumLoad(mAlbums);
            }
            return;
        }
        // mLoading stops a second scan while one is still running. No scan starts before onCreate
        // has set the context.
        if (mLoading || mContext == null) {
            return;
        }
        final Context context = mContext.get();
        if (context == null) {
            return;
        }
        mLoading = true;
        // The MIME set is read on the calling thread when the request is made, so later spec
        // changes do not affect a scan that is already queued.
        final Set<MimeType> mimeTypes = SelectionSpec.getInstance().mimeTypeSet;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Cursor albums = queryAlbums(context, mimeTypes);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the main looper. It clears mLoading and caches the cursor,
                        // and it reads mCallbacks at delivery time, so callbacks set after the
                        // request still receive the result.
                        mLoading = false;
                        mAlbums = albums;
                        if (mCallbacks != null) {
                            mCallbacks.onAlbumLoad(albums);
                        }
                    }
                });
            }
        });
    }

    /** Drops the loaded albums, so that the next loadAlbums reads the device again. */
    public void restartLoader() {
        // When nothing is cached, this does nothing and onAlbumReset is not called.
        if (mAlbums != null) {
            mAlbums = null;
            if (mCallbacks != null) {
                mCallbacks.onAlbumReset();
            }
        }
    }

    private static Cursor queryAlbums(Context context, Set<MimeType> mimeTypes) {
        boolean images = true;
        boolean videos = true;
        // A null or empty set means both kinds. Otherwise a kind is included if any listed type
        // has its prefix: {JPEG, GIF} gives images only, with one MEDIA_TYPE argument. Every
        // MimeType has an image or video prefix, so at least one flag stays true and the
        // parenthesised clause is never empty.
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            images = false;
            videos = false;
            for (MimeType mimeType : mimeTypes) {
                images |= MimeType.isImage(mimeType.toString());
                videos |= MimeType.isVideo(mimeType.toString());
            }
        }
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder("(");
        if (images) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (videos) {
            if (images) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        // Files of size 0 are left out of every album and out of the total.
        selection.append(") AND ").append(MediaStore.MediaColumns.SIZE).append(">0");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};

        // bucket id -> {display name, cover uri, count}
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        Uri allCover = null;
        long total = 0;
        Cursor media = null;
        try {
            // Rows are sorted by DATE_MODIFIED, newest first. So the first row becomes the All
            // cover, and the first row of each bucket becomes that bucket's cover.
            media = context.getContentResolver().query(QUERY_URI, projection, selection.toString(),
                    args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            while (media != null && media.moveToNext()) {
                long id = media.getLong(0);
                String bucketId = media.getString(1);
                String mimeType = media.getString(3);
                // The URI is rebuilt against the images or video table by MIME prefix, the same
                // way Item does it, so cover URIs match item URIs.
                Uri base = MimeType.isVideo(mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Uri uri = ContentUris.withAppendedId(base, id);
                if (allCover == null) {
                    allCover = uri;
                }
                total++;
                // The LinkedHashMap keeps buckets in the order of their newest file, so albums
                // appear by recency. For example, rows from buckets A, B, A give A with count 2
                // and then B with count 1.
                Object[] bucket = buckets.get(bucketId);
                if (bucket == null) {
                    buckets.put(bucketId, new Object[]{media.getString(2), uri, 1L});
                } else {
                    // Counts are boxed Longs, so Album.valueOf can read them with getLong.
                    bucket[2] = (Long) bucket[2] + 1;
                }
            }
        } catch (SecurityException e) {
            // Without read permission the albums stay empty.
        } finally {
            if (media != null) {
                media.close();
            }
        }

        // The _ID column holds the bucket id string. MatrixCursor's getLong parses it, so the
        // cursor adapter's stable ids work; the All row gives -1.
        MatrixCursor albums = new MatrixCursor(new String[]{MediaStore.Files.FileColumns._ID,
                Album.COLUMN_ID, Album.COLUMN_NAME, Album.COLUMN_URI, Album.COLUMN_COUNT});
        // The All row always comes first, even when there are no files. Then its cover is null,
        // which Album.valueOf turns into an empty Uri, and its count is 0.
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL,
                allCover == null ? null : allCover.toString(), total});
        for (Map.Entry<String, Object[]> entry : buckets.entrySet()) {
            Object[] bucket = entry.getValue();
            // bucket[1] is always set, because every bucket is created with a URI that was just
            // built.
            albums.addRow(new Object[]{entry.getKey(), entry.getKey(), bucket[0], bucket[1].toString(), bucket[2]});
        }
        return albums;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
