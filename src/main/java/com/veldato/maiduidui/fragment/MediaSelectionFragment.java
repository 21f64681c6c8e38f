/*
 * newInstance stores the album and the live-select flag in the arguments. onViewCreated builds the
 * adapter over the host's selection collection, sets up the grid and loads the rows. refreshData
 * runs each query on a single background thread and posts the cursor to the main thread, where it
 * replaces the adapter's cursor and the old one is closed. onDestroyView closes the current cursor
 * and clears the adapter, which also tells late results to close their own cursor; onDestroy stops
 * the executor.
 */
package com.veldato.maiduidui.fragment;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.view.zhihu.MimeType;
import com.veldato.maiduidui.view.zhihu.internal.entity.Album;
import com.veldato.maiduidui.view.zhihu.internal.entity.Item;
import com.veldato.maiduidui.view.zhihu.ui.AlbumMediaAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.SelectionSpec;
import permission.PermissionRequester;
import selection.SelectedCollection;

/**
 * The media grid of one album on the picker screen. Its rows are read from the media store off the
 * main thread; the "All" album leads with the camera tile when the pick allows capture. The
 * selection itself lives in the screen ({@link SelectedItemProvider}).
 */
public class MediaSelectionFragment extends Fragment implements AlbumMediaAdapter.SelectionListener {
    private static final String EXTRA_ALBUM = "extra_album";
    private static final String EXTRA_LIVE_SELECT = "extra_live_select";
    /**
     * Columns of every row. The capture row in queryMedia lists its values in this order.
     */
    private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT};

    /**
     * One thread, so queries run one at a time in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SelectedItemProvider mSelectionProvider;
    private AlbumMediaAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public static MediaSelectionFragment newInstance(Album album, boolean liveSelect) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        args.putBoolean(EXTRA_LIVE_SELECT, liveSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement SelectedItemProvider; otherwise this cast throws
        // ClassCastException.
        mSelectionProvider = (SelectedItemProvider) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        boolean liveSelect = requireArguments().getBoolean(EXTRA_LIVE_SELECT);
        mAdapter = new AlbumMediaAdapter(requireContext(), mSelectionProvider.provideSelectedItemCollection(), mRecyclerView, liveSelect);
        mAdapter.setListener(this);
        mRecyclerView.setHasFixedSize(true);
        // The span count is clamped to at least 1, so a zero or negative spec value still gives a
        // grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), Math.max(1, SelectionSpec.getInstance().spanCount)));
        mRecyclerView.setAdapter(mAdapter);
        refreshData();
    }

    /** Reads the album's media again (e.g. after a photo was taken). */
    public void refreshData() {
        final Context context = getContext();
        final Album album = getArguments() != null ? getArguments().getParcelable(EXTRA_ALBUM) : null;
        // Returns quietly before the view is built, after it is destroyed (adapter null), or when
        // the fragment is detached.
        if (context == null || album == null || mAdapter == null) {
            return;
        }
        // The background query uses the application context, and the spec values are read here on
        // the main thread before the task is queued.
        final Context appContext = context.getApplicationContext();
        final SelectionSpec spec = SelectionSpec.getInstance();
        final Set<MimeType> mimeTypes = spec.mimeTypeSet;
        // The capture tile is offered only in the "All" album and only when the spec allows
        // capture.
        final boolean withCapture = album.isAll() && spec.capture;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Cursor cursor = queryMedia(appContext, album, mimeTypes, withCapture);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view was destroyed while the query ran, so this cursor would have no
                        // owner and is closed.
                        if (mAdapter == null) {
                            cursor.close();
                            return;
                        }
                        // The cursor in use is swapped first and only then closed.
                        Cursor old = mAdapter.getCursor();
                        mAdapter.swapCursor(cursor);
                        if (old != null) {
                            old.close();
                        }
                    }
                });
            }
        });
    }

    /** A photo was just taken: media clicks right around it are ignored. */
    public void limitClick() {
        if (mAdapter != null) {
            // Only the time of the photo is stored here; the adapter uses it to decide which
            // clicks to skip.
            mAdapter.takePhotoTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSelectionChanged(int position) {
        // Refreshes the count of selected items on the picker screen; under any other host the
        // change is not reported.
        if (getActivity() instanceof SelectMediaDataActivity) {
            ((SelectMediaDataActivity) getActivity()).changeSelectNum();
        }
    }

    @Override
    public void onCaptureClick() {
        if (getActivity() != null) {
            // The permission result goes back to the activity under
            // REQUEST_CODE_PERMISSION_CAMERA.
            PermissionRequester.requestActivityPermissions(getActivity(), SelectMediaDataActivity.REQUEST_CODE_PERMISSION_CAMERA,
                    new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            Cursor old = mAdapter.getCursor();
            // Detaches the cursor before closing it. Clearing mAdapter makes refreshData and late
            // query results skip this view.
            mAdapter.swapCursor(null);
            if (old != null) {
                old.close();
            }
            mAdapter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A query already running still finishes, and its result is closed by the null-adapter
        // check.
        executor.shutdown();
    }

    /**
     * An empty or null mime set keeps both kinds. Otherwise each set member turns on images,
     * videos or both. For example, a set of only image types gives "(media_type=?) AND _size>0"
     * with one argument.
     */
    private static Cursor queryMedia(Context context, Album album, Set<MimeType> mimeTypes, boolean withCapture) {
        boolean images = true;
        boolean videos = true;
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
        // Files of size 0 are left out.
        selection.append(") AND ").append(MediaStore.MediaColumns.SIZE).append(">0");
        // Albums other than "All" also filter on their bucket id.
        if (!album.isAll()) {
            selection.append(" AND ").append(MediaStore.MediaColumns.BUCKET_ID).append("=?");
            args.add(album.getId());
        }
        Cursor media = null;
        try {
            media = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), PROJECTION,
                    selection.toString(), args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        } catch (SecurityException e) {
            // Without read permission the grid stays empty.
        }
        // A failed or denied query gives an empty cursor with the same columns, so the adapter
        // always gets one.
        if (media == null) {
            media = new MatrixCursor(PROJECTION);
        }
        if (!withCapture) {
            return media;
        }
        // The capture tile is a one-row cursor with the ITEM_ID_CAPTURE id. It is merged ahead of
        // the media, so it is the first grid cell.
        MatrixCursor capture = new MatrixCursor(PROJECTION);
        capture.addRow(new Object[]{Item.ITEM_ID_CAPTURE, "", 0, 0, 0, 0});
        return new MergeCursor(new Cursor[]{capture, media});
    }

    /** The screen that holds the selection of the pick. */
    public interface SelectedItemProvider {
        SelectedCollection provideSelectedItemCollection();
    }
}
