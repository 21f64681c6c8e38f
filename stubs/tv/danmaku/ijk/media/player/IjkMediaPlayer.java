// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it decodes and
// draws nothing. It keeps its data source, options, listeners and volume. prepareAsync reads over
// HTTP the HLS playlist the data source names (on a thread of its own) and takes its duration from
// the sum of its #EXTINF (of a master playlist, the variant that the stream-at-start option names,
// else the one that the app's pre-select callback picks, else the first); then, on the main thread,
// it reports prepared (at the seek-at-start option's position when one is set) and the whole media
// buffered (it reads no segments, so nothing is left to load), or an error when the playlist can't
// be read.
// A master playlist's variants are the media's bit-rate info and its tracks (a video track with the
// variant's bandwidth and resolution and an audio track each); selecting a variant's video track
// plays on from that variant. start/pause play and pause: the position moves with the clock
// (SystemClock, times the speed) while playing, and the end of the media completes the play; the
// first start of each open reports its first frame (as the native player does once it renders
// one), though nothing is drawn, and, while the video render pts callback is open (as the app opens
// it on a player loaded for a bitrate switch), that frame's pts (info 99001). No video size.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.bean.SelectCodecParam;
import tv.danmaku.ijk.media.player.listener.FFProxyLogCallback;
import tv.danmaku.ijk.media.player.listener.IJKEventListener;
import tv.danmaku.ijk.media.player.listener.IjkAllNativeLogListener;
import tv.danmaku.ijk.media.player.listener.IjkM3U8RequestListener;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;
    public static final int FFP_PROPV_DECODER_UNKNOWN = 0;
    public static final int FFP_PROPV_DECODER_AVCODEC = 1;
    public static final int FFP_PROPV_DECODER_MEDIACODEC = 2;
    // The native player's message codes (as its event handler gets them).
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int MEDIA_BUFFERING_UPDATE = 3;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_INFO = 200;
    private static final int MEDIA_ERROR = 100;
    /** The error kind of every native player error; the extra says which. */
    private static final int MEDIA_ERROR_IJK_PLAYER = -10000;
    /** The info that carries a rendered frame's pts (ms), sent while the video render pts callback is open. */
    private static final int MEDIA_INFO_VIDEO_RENDER_PTS = 99001;

    public interface HLSPreSelectBitrateCallback {
        int onSelectBitrateIndex(int prevIndex, Bundle bundle);
    }

    public interface HlsInsertAdSegmentListCallback {
        Bundle onHlsInsertAdSegmentListCallback();
    }

    public interface TcpReadPerSecByteLimitCallback {
        long onTcpReadPerSecByteLimitCallback(long prevByteLimit, long duration);
    }

    public interface VideoColorSpaceRecCallback {
        int onVideoColorSpaceRecCallback(int prevColorSpaceValue, int width, int height, int duration);
    }

    private static Boolean ffLogProxyLogEnable;
    private static FFProxyLogCallback ffProxyLogCallback;
    private static int logLevel;
    private static final Map<String, String> DNS_CACHE = new HashMap<>();

    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private Map<String, String> headers;
    private IMediaDataSource mediaDataSource;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Counts the opens; a playlist read for an earlier open (before a stop or reset) is dropped. */
    private volatile int openCount;
    private boolean prepared;
    private boolean playing;
    /** Whether the first frame of this open was reported. */
    private boolean rendering;
    /** The master playlist's variants (bandwidth, resolution), and the one playing; none for a media playlist. */
    private volatile java.util.List<String[]> variants = new java.util.ArrayList<>();
    private volatile int variant;
    private long durationMs;
    /** The position when the play last started or paused, and the clock then. */
    private long positionMs;
    private long clockAtPosition;
    private final Runnable completion = this::complete;
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTimedTextListener onTimedTextListener;
    private IJKEventListener eventListener;
    private HLSPreSelectBitrateCallback hlsPreSelectBitrateCallback;
    private IjkAllNativeLogListener allNativeLogListener;
    private IjkM3U8RequestListener m3u8RequestListener;
    private HlsInsertAdSegmentListCallback hlsInsertAdSegmentListCallback;
    private TcpReadPerSecByteLimitCallback tcpReadPerSecByteLimitCallback;
    private VideoColorSpaceRecCallback videoColorSpaceRecCallback;

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public static Boolean getFFLogProxyLogEnableStatus() {
        return ffLogProxyLogEnable;
    }

    public static boolean setFFLogProxyLogEnable(boolean enable) {
        ffLogProxyLogEnable = enable;
        return true;
    }

    public static void setFfProxyLogCallback(FFProxyLogCallback callback) {
        ffProxyLogCallback = callback;
    }

    /** Keeps a resolved address for a domain; 0 on success. */
    public static int setDomainDnsCache(int type, String domain, String ip, int port, int live) {
        synchronized (DNS_CACHE) {
            DNS_CACHE.put(domain + ":" + port, ip);
        }
        return 0;
    }

    /** Drops a kept address; 0 when it was kept, -1 otherwise. */
    public static int removeDomainDnsCache(String domain, int port) {
        synchronized (DNS_CACHE) {
            return DNS_CACHE.remove(domain + ":" + port) != null ? 0 : -1;
        }
    }

    public static int removeAllDnsCache() {
        synchronized (DNS_CACHE) {
            DNS_CACHE.clear();
        }
        return 0;
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setEventListener(IJKEventListener listener) {
        this.eventListener = listener;
    }

    public void setHlSonSelectBitrateCallback(HLSPreSelectBitrateCallback callback) {
        this.hlsPreSelectBitrateCallback = callback;
    }

    public void setAllNativeLogListener(IjkAllNativeLogListener listener) {
        this.allNativeLogListener = listener;
    }

    public void setIjkM3U8HttpListener(IjkM3U8RequestListener listener) {
        this.m3u8RequestListener = listener;
    }

    public void setHlsInsertAdSegmentListCallback(HlsInsertAdSegmentListCallback callback) {
        this.hlsInsertAdSegmentListCallback = callback;
    }

    public void setTcpReadPerSecByteLimitCallback(TcpReadPerSecByteLimitCallback callback) {
        this.tcpReadPerSecByteLimitCallback = callback;
    }

    public void setVideoColorSpaceRecCallback(VideoColorSpaceRecCallback callback) {
        this.videoColorSpaceRecCallback = callback;
    }

    public void setLimitMaxHLSList(int size) {
        setOption(OPT_CATEGORY_PLAYER, "limit-max-hls-list", size);
    }

    public void setHlsHttpLogDisable(int disable) {
        setOption(OPT_CATEGORY_PLAYER, "hls-http-log-disable", disable);
    }

    public void setBufferControlEnable(int enable) {
        setOption(OPT_CATEGORY_PLAYER, "buffer-control-enable", enable);
    }

    public void setBufferCheckPercent(int percent) {
        setOption(OPT_CATEGORY_PLAYER, "buffer-check-percent", percent);
    }

    public void setReadFrameOutTime(long micros) {
        setOption(OPT_CATEGORY_PLAYER, "read-frame-out-time", micros);
    }

    public void setSeekMaxDeviation(long micros) {
        setOption(OPT_CATEGORY_PLAYER, "seek-max-deviation", micros);
    }

    public void setEnableAccurateSeek(int state) {
        setOption(OPT_CATEGORY_PLAYER, "enable-accurate-seek", state);
    }

    public void setMaxFrameDuration(double seconds) {
        options.put(OPT_CATEGORY_PLAYER + ":max-frame-duration", seconds);
    }

    public void setLimitMinBufferDuration(long duration) {
        setOption(OPT_CATEGORY_PLAYER, "limit-min-buffer-duration", duration);
    }

    public void setSmoothStreamIndex(int index) {
        setOption(OPT_CATEGORY_PLAYER, "smooth-stream-index", index);
    }

    /** No frame is decoded, so there is nothing to refresh. */
    public void forceRefreshNextVideoFrame() {
    }

    public void refreshBufferCount() {
    }

    /** Nothing is decoded: no decoder is in use. */
    public int getVideoDecoder() {
        return FFP_PROPV_DECODER_UNKNOWN;
    }

    public SelectCodecParam getSelectCodecParam() {
        return new SelectCodecParam();
    }

    /** There is no native player. */
    public long getNativeMediaPlayer() {
        return 0;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getTrafficStatisticByteCount() {
        return 0;
    }

    public long getExpendStatisticByteCount() {
        return 0;
    }

    public long getAdTotalDuration() {
        return 0;
    }

    public long getMddFirstAdTsInsertTime(int streamIndex) {
        return -1;
    }

    public int getCurrentPtsAdTag() {
        return -1;
    }

    public float getCurrentMddSourcePts() {
        return 0;
    }

    public long getBufferSwitchShutdownCount() {
        return 0;
    }

    public long getBufferQueueCloseCount() {
        return 0;
    }

    public int getIsReadOutTime() {
        return 0;
    }

    public void setBufferDisable(int level) {
        setOption(OPT_CATEGORY_PLAYER, "buffer-disable", level);
    }

    public void openVideoRenderPtsCallback(int state) {
        setOption(OPT_CATEGORY_PLAYER, "video-render-pts-callback", state);
    }

    public void openAudioRenderPtsCallback(int state) {
        setOption(OPT_CATEGORY_PLAYER, "audio-render-pts-callback", state);
    }

    public void enableVolumeFilter(int enable) {
        setOption(OPT_CATEGORY_PLAYER, "volume-filter", enable);
    }

    public void setMaxBufferTime(int seconds) {
        setOption(OPT_CATEGORY_PLAYER, "max-buffer-time", seconds);
    }

    public void setSpeed(float speed) {
        positionMs = getCurrentPosition();
        clockAtPosition = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    /** The play speed, or {@code defaultSpeed} when none was set. */
    public float getSpeed(float defaultSpeed) {
        return speed > 0 ? speed : defaultSpeed;
    }

    public long getCurrentSeek() {
        return 0;
    }

    public float getCurrentVideoPts() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public long getLastReadPacketTime() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0;
    }

    /** The master playlist's variants as the native player lists them: n_playlists, bandwidth_index_N, variant_index_N. */
    public Bundle getBitrateInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt("n_playlists", variants.size());
        for (int i = 0; i < variants.size(); i++) {
            bundle.putInt("bandwidth_index_" + i, parse(variants.get(i)[0]));
            bundle.putString("variant_index_" + i, variants.get(i)[1]);
        }
        return bundle;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void replaceDisplay(SurfaceHolder holder, boolean releaseOld) {
    }

    /** A variant's video track (2N; its audio is 2N+1) selected plays that variant on. */
    public void selectTrack(int stream) {
        if (stream >= 0 && stream % 2 == 0 && stream / 2 < variants.size()) variant = stream / 2;
    }

    public void deselectTrack(int stream) {
    }

    public int getSelectedTrack(int trackType) {
        if (variants.isEmpty()) return -1;
        if (trackType == ITrackInfo.MEDIA_TRACK_TYPE_VIDEO) return 2 * variant;
        if (trackType == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) return 2 * variant + 1;
        return -1;
    }

    /** Each variant of the master playlist: a video track (its bandwidth and resolution) and an audio track. */
    @Override
    public IjkTrackInfo[] getTrackInfo() {
        IjkTrackInfo[] tracks = new IjkTrackInfo[2 * variants.size()];
        for (int i = 0; i < variants.size(); i++) {
            IjkMediaMeta.IjkStreamMeta video = new IjkMediaMeta.IjkStreamMeta(2 * i);
            video.mBitrate = parse(variants.get(i)[0]);
            String[] size = variants.get(i)[1].split("x");
            if (size.length == 2) {
                video.mWidth = parse(size[0]);
                video.mHeight = parse(size[1]);
            }
            tracks[2 * i] = new IjkTrackInfo(video);
            tracks[2 * i].setTrackType(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO);
            tracks[2 * i + 1] = new IjkTrackInfo(new IjkMediaMeta.IjkStreamMeta(2 * i + 1));
            tracks[2 * i + 1].setTrackType(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        }
        return tracks;
    }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "ijkplayer";
        info.mMeta = new IjkMediaMeta();
        return info;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        this.dataSource = uri == null ? null : uri.toString();
        this.headers = headers;
    }

    @Override
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    @Override
    public void setDataSource(IMediaDataSource source) {
        this.mediaDataSource = source;
        this.dataSource = null;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /**
     * Reads the playlist on a thread of its own (a master playlist's variants are asked of the
     * pre-select callback there, as the native player's read thread does); prepared (or the
     * error) comes on the main thread.
     */
    @Override
    public void prepareAsync() {
        final int open = ++openCount;
        rendering = false;
        variants = new java.util.ArrayList<>();
        variant = 0;
        final String source = dataSource;
        final Map<String, String> sourceHeaders = headers;
        new Thread(() -> {
            long duration;
            try {
                String text = read(source, sourceHeaders);
                java.util.List<String[]> found = variantsOf(text);
                if (!found.isEmpty()) {
                    int picked = 0;
                    if (open != openCount) return;
                    variants = found;
                    Object stream = options.get(OPT_CATEGORY_PLAYER + ":stream-at-start");
                    if (stream instanceof Number) {
                        picked = ((Number) stream).intValue();
                    } else if (hlsPreSelectBitrateCallback != null) {
                        picked = hlsPreSelectBitrateCallback.onSelectBitrateIndex(-1, getBitrateInfo());
                    }
                    variant = picked >= 0 && picked < found.size() ? picked : 0;
                    text = read(URI.create(source).resolve(found.get(variant)[2]).toString(), sourceHeaders);
                }
                duration = playlistDuration(text);
            } catch (IOException | RuntimeException e) {
                duration = -1;
            }
            final long read = duration;
            mainHandler.post(() -> prepared(open, read));
        }, "IjkMediaPlayer-prepare").start();
    }

    private void prepared(int open, long read) {
        if (open != openCount) return;
        if (read <= 0) {
            notifyEvent(MEDIA_ERROR, MEDIA_ERROR_IJK_PLAYER, MEDIA_ERROR_IO);
            if (onErrorListener != null) onErrorListener.onError(this, MEDIA_ERROR_IJK_PLAYER, MEDIA_ERROR_IO);
            return;
        }
        durationMs = read;
        Object start = options.get(OPT_CATEGORY_PLAYER + ":seek-at-start");
        if (start instanceof Number && ((Number) start).longValue() >= 0) positionMs = Math.min(((Number) start).longValue(), read);
        prepared = true;
        notifyEvent(MEDIA_PREPARED, 0, 0);
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        if (open != openCount) return;
        notifyEvent(MEDIA_BUFFERING_UPDATE, (int) durationMs, 100);
        if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(this, 100);
    }

    /** A master playlist's variants: {BANDWIDTH, RESOLUTION, uri} each; none for a media playlist. */
    private static java.util.List<String[]> variantsOf(String text) {
        java.util.List<String[]> found = new java.util.ArrayList<>();
        String[] pending = null;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                pending = new String[]{attribute(line, "BANDWIDTH"), attribute(line, "RESOLUTION"), null};
            } else if (pending != null && !line.isEmpty() && !line.startsWith("#")) {
                pending[2] = line;
                found.add(pending);
                pending = null;
            }
        }
        return found;
    }

    private static String attribute(String line, String name) {
        for (String part : line.substring(line.indexOf(':') + 1).split(",")) {
            if (part.startsWith(name + "=")) return part.substring(name.length() + 1);
        }
        return "";
    }

    /** The sum of the #EXTINF of a media playlist, in ms. */
    private static long playlistDuration(String text) {
        double seconds = 0;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                seconds += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
            }
        }
        return Math.round(seconds * 1000);
    }

    private static String read(String source, Map<String, String> headers) throws IOException {
        if (source == null) throw new IOException("no data source");
        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        try {
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }


    private void notifyEvent(int what, int arg1, int arg2) {
        if (eventListener != null) {
            eventListener.onPlayEvent(this, Message.obtain(null, what, arg1, arg2), what, arg1, arg2);
        }
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (positionMs >= durationMs) positionMs = 0;
        clockAtPosition = SystemClock.uptimeMillis();
        playing = true;
        scheduleCompletion();
        if (!rendering) {
            rendering = true;
            final int open = openCount;
            mainHandler.post(() -> {
                if (open != openCount) return;
                notifyEvent(MEDIA_INFO, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                if (onInfoListener != null) onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                Object ptsCallback = options.get(OPT_CATEGORY_PLAYER + ":video-render-pts-callback");
                if (open != openCount || !(ptsCallback instanceof Number) || ((Number) ptsCallback).intValue() != 1) return;
                int pts = (int) getCurrentPosition();
                notifyEvent(MEDIA_INFO, MEDIA_INFO_VIDEO_RENDER_PTS, pts);
                if (onInfoListener != null) onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDER_PTS, pts);
            });
        }
    }

    /** Stopped, the player needs a new prepare to play again. */
    @Override
    public void stop() {
        openCount++;
        pause();
        prepared = false;
    }

    @Override
    public void pause() {
        if (!playing) return;
        positionMs = getCurrentPosition();
        playing = false;
        mainHandler.removeCallbacks(completion);
    }

    private float rate() {
        return speed > 0 ? speed : 1f;
    }

    /** The end of the media comes when the rest of it has played. */
    private void scheduleCompletion() {
        mainHandler.removeCallbacks(completion);
        if (playing) {
            mainHandler.postDelayed(completion, Math.max(0, (long) ((durationMs - positionMs) / rate())));
        }
    }

    private void complete() {
        if (!playing) return;
        if (looping) {
            positionMs = 0;
            clockAtPosition = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        positionMs = durationMs;
        playing = false;
        notifyEvent(MEDIA_PLAYBACK_COMPLETE, 0, 0);
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) return;
        positionMs = Math.max(0, Math.min(msec, durationMs));
        clockAtPosition = SystemClock.uptimeMillis();
        scheduleCompletion();
        final int open = openCount;
        mainHandler.post(() -> {
            if (open != openCount) return;
            notifyEvent(MEDIA_SEEK_COMPLETE, 0, 0);
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
        });
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return positionMs;
        long played = (long) ((SystemClock.uptimeMillis() - clockAtPosition) * rate());
        return Math.min(durationMs, positionMs + played);
    }

    @Override
    public long getDuration() {
        return prepared ? durationMs : 0;
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public void reset() {
        openCount++;
        variants = new java.util.ArrayList<>();
        mainHandler.removeCallbacks(completion);
        prepared = false;
        playing = false;
        durationMs = 0;
        positionMs = 0;
        dataSource = null;
        headers = null;
        mediaDataSource = null;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        this.onTimedTextListener = listener;
    }
}
