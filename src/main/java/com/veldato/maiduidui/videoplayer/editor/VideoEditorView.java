/*
 * setSnapshot and setVideoPath both pass through show, whose visibility guard makes the second
 * call a no-op, so the tab reset and listener calls happen once per opening. startOffset and the
 * range fields are shared by the preview's seek and loop logic, the range callbacks and
 * saveResult, which turns clip time into file time by adding startOffset. Thumbnails, the cut and
 * the GIF are built on their own threads and come back through the main-thread handler.
 * previewPrepared holds back every seek and start until the prepared callback, and hide or release
 * cancels the pending work.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.callback2.EditorListener;
import app.util5.GifSaver;
import clip.ClipTimeRange;
import editing.EditorUtil;

/**
 * The clip editor over the player. It opens with a snapshot of the paused frame while the video
 * view caches the episode (setSnapshot), then loads the cached file (setVideoPath): a strip of
 * thumbnails with a range box (RangeSliderController) over the clip window of ClipTimeRange, and
 * a preview that loops over the chosen part. The tabs choose a video or a GIF. Save cuts the
 * chosen part into its own MP4 file and previews it in the result view, whose confirm
 * (confirmResult) hands it on; a GIF of the chosen part is handed on at once. Handing on means the
 * listener uploads and shares it (onEditorClose), and posts it to the chosen group when one is
 * selected (onEditorOpen). All times are ms; the range is relative to the clip window, which
 * starts at startOffset in the cached file.
 */
public class VideoEditorView extends FrameLayout implements View.OnClickListener,
        EditorTabView.TabClickListener, RangeSliderController.RangeListener, MdaListAdapter.MdaClickListener {

    /**
     * Period of progressTick, and the slack it allows before rangeStart before looping back.
     */
    private static final long TICK_MS = 100L;
    /**
     * Spacing of GIF frames: a 3000 ms part gives 15 frames.
     */
    private static final long GIF_FRAME_STEP_MS = 200L;

    public ImageView snapshotView;
    public VideoView previewVideoView;
    public VideoProgressView progressView;
    public EditorTabView editorTabView;
    public RecyclerView mdaListView;
    public TextView tipsView;
    public View closeButton;
    public View saveButton;
    public VideoEditorResultView resultView;

    public EditorListener editorListener;
    public final RangeSliderController rangeController = new RangeSliderController();
    public RangeSliderViewContainer rangeSliderView;
    /**
     * Shared by the thumbnail strip and GIF frame extraction; hide and release cancel whatever it
     * is running.
     */
    public final ThumbnailExtractor thumbnailExtractor = new ThumbnailExtractor();
    public MdaListAdapter mdaListAdapter;
    public final List<VodMdaModel> mdaList = new ArrayList<>();
    /**
     * Main-looper handler: background results are posted through it, and progressTick runs on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public String videoPath;
    /**
     * Position in ms of the clip window inside the cached file; added to clip times before any
     * seek or cut.
     */
    public long startOffset;
    /**
     * Chosen part in ms relative to the clip window; set from ClipTimeRange on load and later by
     * the range box.
     */
    public long rangeStart;
    public long rangeEnd;
    /**
     * Kind of result saveResult builds; the tabs switch it, and show resets it to video.
     */
    public int shareType = EditorParam.SHARE_VIDEO;
    /**
     * Result of the last save; upload results and the confirm act only on it.
     */
    public EditorParam editorParam;
    /**
     * True from the preview's prepared callback until the next load or hide; seeks, starts and the
     * tick do nothing while it is false.
     */
    public boolean previewPrepared;

    public VideoEditorView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoEditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_editor_view, this);
        // Hidden until a clip is opened, so that show() reports the opening.
        setVisibility(GONE);
        snapshotView = findViewById(R.id.editor_snapshot_view);
        previewVideoView = findViewById(R.id.editor_preview_video_view);
        progressView = findViewById(R.id.editor_progress_view);
        editorTabView = findViewById(R.id.editor_type_tab_view);
        editorTabView.setOnTabClickListener(this);
        mdaListView = findViewById(R.id.editor_mda_list_view);
        mdaListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mdaListAdapter = new MdaListAdapter(getContext(), mdaList);
        mdaListAdapter.setOnMdaListListener(this);
        mdaListView.setAdapter(mdaListAdapter);
        tipsView = findViewById(R.id.editor_tips_view);
        closeButton = findViewById(R.id.editor_close_view);
        closeButton.setOnClickListener(this);
        saveButton = findViewById(R.id.editor_save_view);
        saveButton.setOnClickListener(this);
        resultView = findViewById(R.id.editor_result_view);
        resultView.setVideoEditorView(this);
        // Once the file is ready the snapshot gives way to the live preview, which starts at the
        // range start; removing the tick before posting it keeps a single tick chain even if a
        // file is prepared again.
        previewVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                previewPrepared = true;
                snapshotView.setVisibility(GONE);
                seekPreview(rangeStart);
                previewVideoView.start();
                handler.removeCallbacks(progressTick);
                handler.post(progressTick);
            }
        });
    }

    public void setOnVideoEditorViewListener(EditorListener listener) {
        this.editorListener = listener;
    }

    /** Opens the editor over the paused frame; the clip follows with setVideoPath. */
    public void setSnapshot(Bitmap bitmap) {
        snapshotView.setImageBitmap(bitmap);
        snapshotView.setVisibility(VISIBLE);
        show();
    }

    public void show() {
        // The call from setVideoPath after setSnapshot returns here, so the tab, share type and
        // listener are reset only on the move from hidden to visible.
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        editorTabView.selectLeftTab();
        shareType = EditorParam.SHARE_VIDEO;
        mdaListAdapter.setCurrentShareType(shareType);
        if (editorListener != null) {
            editorListener.onPreviewToggle(false);
            editorListener.onSaveClick();
        }
    }

    /** Loads the cached file; the clip window starts at startOffset in it. */
    public void setVideoPath(String path, long startOffset) {
        // An empty path is ignored, leaving any snapshot shown.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        show();
        this.videoPath = path;
        this.startOffset = startOffset;
        // The clip window length goes to EditorUtil.duration, which extractThumbnails divides into
        // thumbnail positions.
        EditorUtil.duration = ClipTimeRange.maxDuration;
        rangeStart = ClipTimeRange.startTime;
        rangeEnd = ClipTimeRange.endTime;
        // Deferred until after layout, so the strip has a width to size the thumbnails and the
        // range box from.
        progressView.post(new Runnable() {
            @Override
            public void run() {
                setUpTimeline();
            }
        });
        // Cleared before loading so seeks and ticks wait for the new file's prepared callback.
        previewPrepared = false;
        previewVideoView.setVideoPath(path);
    }

    private void setUpTimeline() {
        // Falls back to the editor's own width if the strip has not been measured yet.
        int width = progressView.getWidth() > 0 ? progressView.getWidth() : getWidth();
        progressView.setViewWidth(width);
        progressView.setViewHeight(progressView.getHeight());
        progressView.createAdapter();
        rangeController.setViewWidth(width);
        rangeController.setListener(this);
        rangeController.bindProgressView(progressView);
        // On a reopen the previous box is removed, so only one is bound to the controller.
        if (rangeSliderView != null) {
            rangeController.removeRangeSliderView(rangeSliderView);
        }
        rangeSliderView = new RangeSliderViewContainer(getContext());
        rangeSliderView.setTimeScale(rangeController);
        rangeSliderView.setDurationChangeListener(new RangeSliderViewContainer.DurationChangeListener() {
            @Override
            public void onRangeDragStart(long begin, long end) {
                // Dragging pauses the preview; onRangeSet starts it again when a new range
                // arrives.
                onPause();
            }

            @Override
            public void onRangeChanged(long begin, long end) {
                onRangeSet(begin, end);
            }
        });
        rangeController.addRangeSliderView(rangeSliderView);
        rangeController.reset();
        extractThumbnails(width);
    }

    private void extractThumbnails(int width) {
        float single = progressView.getSingleThumbnailWidth();
        // One thumbnail per slot, rounded up so the strip is covered; the slot width is taken as
        // at least 1 px and the count as at least 1. A 1080 px strip with 120 px thumbnails gives
        // 9.
        int count = Math.max(1, (int) Math.ceil(width / Math.max(1f, single)));
        final List<Long> positions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Evenly spaced file times across the clip window, multiplied before dividing: a 30000
            // ms window with 9 thumbnails gives startOffset, then +3333, +6666 and so on.
            positions.add(startOffset + EditorUtil.duration * i / count);
        }
        // Captured so frames that arrive after another file has been loaded can be told apart.
        final String path = videoPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                thumbnailExtractor.extractFrames(path, positions, new ThumbnailExtractor.FrameListener() {
                    @Override
                    public void onThumbnail(int index, long timeMs, final Bitmap bitmap) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Bitmaps are added on the main thread, and dropped if the editor
                                // has since loaded another path.
                                if (bitmap != null && TextUtils.equals(path, videoPath)) {
                                    progressView.addThumbnail(bitmap);
                                }
                            }
                        });
                    }

                    @Override
                    public void onExtractionDone() {
                    }

                    @Override
                    public void onExtractionFailed() {
                        // The failure only reaches the listener as text.
                        if (editorListener != null) {
                            editorListener.onTextInput("extractFrames fail : " + path);
                        }
                    }
                });
            }
        }, "editor-thumbnails").start();
    }

    /** Moves the range cursor with the preview and loops the preview over the chosen part. */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // The chain stops itself once the preview is reset or the editor is hidden; the
            // prepared callback starts it again.
            if (!previewPrepared || getVisibility() != VISIBLE) {
                return;
            }
            // Player time converted to clip time.
            long position = previewVideoView.getCurrentPosition() - startOffset;
            // Looping: reaching rangeEnd, or falling more than one tick before rangeStart, jumps
            // back to rangeStart. With a 2000 to 5000 range, 5000 and 1850 both seek to 2000,
            // while 1950 is left alone.
            if (position >= rangeEnd || position < rangeStart - TICK_MS) {
                seekPreview(rangeStart);
                position = rangeStart;
            }
            rangeController.setCurrentPosition(position);
            handler.postDelayed(this, TICK_MS);
        }
    };

    private void seekPreview(long clipTime) {
        if (previewPrepared) {
            // Clip time plus startOffset gives the file time the player seeks to.
            previewVideoView.seekTo((int) (startOffset + clipTime));
        }
    }

    public void setMdaList(List<VodMdaModel> list) {
        mdaList.clear();
        if (list != null) {
            mdaList.addAll(list);
        }
        mdaListAdapter.notifyDataSetChanged();
        // The group list hides when it is empty; a null list counts as empty.
        mdaListView.setVisibility(mdaList.isEmpty() ? GONE : VISIBLE);
    }

    public void showText(int type, String text) {
        tipsView.setText(text);
        // Empty text hides the tips.
        tipsView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The uploaded cut video: handed on to be shared. */
    public void setCutResult(UploadCutVideoGifResultModel result) {
        deliverResult(EditorParam.SHARE_VIDEO, result);
    }

    /** The uploaded GIF: handed on to be shared. */
    public void setGifResult(UploadCutVideoGifResultModel result) {
        deliverResult(EditorParam.SHARE_GIF, result);
    }

    private void deliverResult(int type, UploadCutVideoGifResultModel result) {
        // A result is dropped when nothing was saved, when the saved kind differs from the
        // result's kind, or when it is null.
        if (editorParam == null || editorParam.getType() != type || result == null) {
            return;
        }
        if (editorListener != null) {
            editorListener.onUploadFinished(editorParam, result);
        }
    }

    /** Builds the result of the chosen part and shows it in the result view. */
    public void saveResult() {
        final EditorParam param = new EditorParam();
        param.setType(shareType);
        param.setVideoPath(videoPath);
        // Clip times become file times here: with startOffset 60000 and a range of 2000 to 5000,
        // the part is 62000 to 65000.
        param.setStartTimes((int) (startOffset + rangeStart));
        param.setEndTimes((int) (startOffset + rangeEnd));
        // Only the first selected group is taken; onMdaItemClick keeps at most one selected.
        for (VodMdaModel model : mdaList) {
            if (model != null && model.isSelected()) {
                param.setUuid(model.getUuid());
                param.setUuidName(model.getName());
                break;
            }
        }
        // Replacing editorParam means deliverResult drops any late result of an earlier save of
        // the other kind.
        editorParam = param;
        previewVideoView.pause();
        if (shareType == EditorParam.SHARE_VIDEO) {
            final String source = videoPath;
            // A new file in the app cache for each save, named with the current time in ms.
            final File target = new File(getContext().getCacheDir(), "clip_cut_" + System.currentTimeMillis() + ".mp4");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean done = cutClip(source, target, param.getStartTimes(), param.getEndTimes());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!done) {
                                // A partly written file is removed on failure.
                                target.delete();
                                if (editorListener != null) {
                                    editorListener.onTextInput("cutClip fail : " + source);
                                }
                                return;
                            }
                            // From here on the param points at the cut file rather than the cached
                            // one.
                            param.setVideoPath(target.getAbsolutePath());
                            showResult(target.getAbsolutePath());
                        }
                    });
                }
            }, "editor-cut").start();
            return;
        }
        final List<Long> positions = new ArrayList<>();
        // Frame times run from the start inclusive to the end exclusive: 12000 to 13000 gives
        // 12000, 12200, 12400, 12600 and 12800.
        for (long t = param.getStartTimes(); t < param.getEndTimes(); t += GIF_FRAME_STEP_MS) {
            positions.add(t);
        }
        final String path = videoPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> frames = new ArrayList<>();
                thumbnailExtractor.extractFrames(path, positions, new ThumbnailExtractor.FrameListener() {
                    @Override
                    public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
                        // Frames whose bitmap is null are skipped.
                        if (bitmap != null) {
                            frames.add(bitmap);
                        }
                    }

                    @Override
                    public void onExtractionDone() {
                    }

                    @Override
                    public void onExtractionFailed() {
                    }
                });
                // No GIF is written when no frame was extracted, and that is reported as a
                // failure.
                final String gifPath = frames.isEmpty() ? null : GifSaver.saveGif(getContext(), frames);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(gifPath)) {
                            if (editorListener != null) {
                                editorListener.onTextInput("saveGif fail : " + path);
                            }
                            return;
                        }
                        // The result view previews videos only: a GIF goes on at once.
                        param.setGifPath(gifPath);
                        confirmResult();
                    }
                });
            }
        }, "editor-gif").start();
    }

    /** Copies the samples of startMs..endMs of every track of source into an MP4 file. */
    static boolean cutClip(String source, File target, long startMs, long endMs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(target.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Tracks that are neither video nor audio are marked -1 and not selected, so their
                // samples are never read.
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    outTracks[i] = -1;
                    continue;
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    // The read buffer takes the largest declared input size of the kept tracks,
                    // and is at least 1 MiB.
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                outTracks[i] = muxer.addTrack(format);
                extractor.selectTrack(i);
            }
            // The muxer starts only after every kept track has been added.
            muxer.start();
            long startUs = startMs * 1000L;
            long endUs = endMs * 1000L;
            // Seeking to the sync sample at or before the start makes the cut begin on a key
            // frame, so the copy can begin a little before startMs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            boolean wrote = false;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                // The first sample past endMs ends the copy.
                if (timeUs > endUs) {
                    break;
                }
                int track = outTracks[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    // Timestamps are rebased to the first kept sample so the output starts at 0: a
                    // first sample at 62000000 us becomes 0, and one at 62040000 us becomes 40000.
                    if (firstUs < 0) {
                        firstUs = timeUs;
                    }
                    info.set(0, size, timeUs - firstUs,
                            (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(track, buffer, info);
                    wrote = true;
                }
                extractor.advance();
            }
            muxer.stop();
            // True only if at least one sample was written; any exception gives false.
            return wrote;
        } catch (Exception e) {
            return false;
        } finally {
            // Both are released on every path; an error from the muxer's release is swallowed so
            // the result still stands.
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void showResult(String path) {
        resultView.setVisibility(VISIBLE);
        resultView.adjustVideoWidth(resultView.getHeight());
        resultView.playVideo(path);
    }

    /** The result view's confirm: the result goes to be uploaded and shared, and posted. */
    public void confirmResult() {
        EditorParam param = editorParam;
        // Nothing happens before a save or without a listener.
        if (param == null || editorListener == null) {
            return;
        }
        editorListener.onEditorClose(param);
        // onEditorClose always comes first; onEditorOpen follows unless the group uuid is "-1".
        if (!"-1".equals(param.getUuid())) {
            editorListener.onEditorOpen(param);
        }
    }

    public void hide() {
        // Stops the tick, the extraction and playback, and clears previewPrepared so that a late
        // tick or seek does nothing.
        handler.removeCallbacks(progressTick);
        thumbnailExtractor.cancelExtraction();
        previewVideoView.stopPlayback();
        previewPrepared = false;
        resultView.setVisibility(GONE);
        tipsView.setVisibility(GONE);
        // The adapter exists only once setUpTimeline has run.
        if (progressView.thumbnailAdapter != null) {
            progressView.clearThumbnails();
        }
        setVisibility(GONE);
        if (editorListener != null) {
            // Reverses the onPreviewToggle(false) sent by show.
            editorListener.onPreviewToggle(true);
        }
    }

    public void onPause() {
        if (previewVideoView.isPlaying()) {
            previewVideoView.pause();
        }
    }

    /** The preview paused by onPause plays on once it is prepared. */
    public void onResume() {
        if (previewPrepared && !previewVideoView.isPlaying()) {
            previewVideoView.start();
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void release() {
        // Drops every pending post, including thumbnails and results not yet delivered; with the
        // listener cleared, later results reach no one.
        handler.removeCallbacksAndMessages(null);
        thumbnailExtractor.cancelExtraction();
        previewVideoView.stopPlayback();
        editorListener = null;
    }

    @Override
    public void onLeftTabClick() {
        // The tab only decides what the next saveResult builds; the group list is told the kind as
        // well.
        shareType = EditorParam.SHARE_VIDEO;
        mdaListAdapter.setCurrentShareType(shareType);
    }

    @Override
    public void onRightTabClick() {
        shareType = EditorParam.SHARE_GIF;
        mdaListAdapter.setCurrentShareType(shareType);
    }

    /** The box was dragged: the second value is its length, not its end. */
    @Override
    public void onRangeChanged(long leftProgress, long duration) {
        // A box starting at 2000 with length 3000 becomes the range 2000 to 5000.
        onRangeSet(leftProgress, leftProgress + duration);
    }

    @Override
    public void onSeeking(long progress) {
        // progress is clip time; seekPreview adds startOffset.
        seekPreview(progress);
    }

    private void onRangeSet(long begin, long end) {
        rangeStart = begin;
        rangeEnd = end;
        // The preview restarts from the new start, resuming if a drag paused it.
        seekPreview(begin);
        if (previewPrepared && !previewVideoView.isPlaying()) {
            previewVideoView.start();
        }
        if (editorListener != null) {
            // The listener gets clip-relative times.
            editorListener.onCropRangeChanged(begin, end);
        }
    }

    @Override
    public void onMdaItemClick(int position, VodMdaModel model) {
        if (model == null) {
            return;
        }
        // Single choice: every group is cleared, then the clicked one takes the opposite of its
        // old state, so clicking the selected group deselects it.
        boolean select = !model.isSelected();
        for (VodMdaModel item : mdaList) {
            if (item != null) {
                item.setSelected(false);
            }
        }
        model.setSelected(select);
        mdaListAdapter.notifyDataSetChanged();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.editor_close_view) {
            hide();
        } else if (id == R.id.editor_save_view) {
            saveResult();
        }
        // The click is reported to tracking after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
