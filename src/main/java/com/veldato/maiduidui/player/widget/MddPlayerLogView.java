/*
 * Draws a periodically refreshed text overlay of live playback statistics read from an
 * IjkMediaPlayer. setLogMp supplies the player and render type code and schedules a main-thread
 * Handler message; each message invalidates the view and re-schedules itself 500 ms later until
 * the player is null, and window visibility starts or stops that loop. onDraw builds one string
 * per row and places row n at startY + lineH * n, so with defaults row 0 sits at y 100 and row 8
 * at 500.
 */
package com.veldato.maiduidui.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.bean.SelectCodecParam;

public class MddPlayerLogView extends View {

    public Paint paint = null;
    public int startX = 10;
    public int startY = 100;
    /**
     * These static style values are read only when the Paint is first created, so changing them
     * later does not restyle a view that has already drawn.
     */
    public static int logColor = 0x7FFF0000;
    public static int lineH = 50;
    public static int logTextSize = 30;
    /**
     * When true, onDraw adds a tenth row with ad timestamp data.
     */
    public static boolean showAdTs = false;

    private static final int MSG_UPDATE_HUD = 1;
    private IjkMediaPlayer mp = null;

    /**
     * Code from MddCloudVideoView.getRenderViewType, printed in brackets on the vdec row.
     */
    private int renderType = -1;

    public MddPlayerLogView(Context context) {
        super(context);
    }

    public MddPlayerLogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MddPlayerLogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns an empty string without a player, which draws a blank row; otherwise, e.g., 1500 ms
     * and 250000 bytes give "1.50 sec, 0.25 MB".
     */
    private String getVcacheLogStr(){
        StringBuffer buffer = new StringBuffer();
        if(mp == null){
            return buffer.toString();
        }
        long duration = mp.getVideoCachedDuration();
        long bytes = mp.getVideoCachedBytes();
        buffer.append("v_cache\t\t").append(String.format(Locale.US, "%s, %s",
                        formatedDurationMilli(duration),
                        formatedSize(bytes)));
        return buffer.toString();
    }

    private String getAcacheLogStr(){
        StringBuffer buffer = new StringBuffer();
        if(mp == null){
            return buffer.toString();
        }
        long duration = mp.getAudioCachedDuration();
        long bytes = mp.getAudioCachedBytes();
        buffer.append("a_cache\t\t").append(String.format(Locale.US, "%s, %s",
                formatedDurationMilli(duration),
                formatedSize(bytes)));
        return buffer.toString();
    }

    private String getVdecLogStr(){
        StringBuffer buffer = new StringBuffer();
        if(mp == null){
            return buffer.toString();
        }
        int type = mp.getVideoDecoder();
        switch (type) {
            case IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC: {
                buffer.append("vdec\t\t");
                buffer.append("avcodec");
                break;
            }
            case IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC: {
                buffer.append("vdec\t\t");
                buffer.append("MediaCodec");
                break;
            }
            default: {
                buffer.append("vdec\t\t");
                buffer.append("");
                break;
            }
        }
        // Appends the render type code, e.g. MediaCodec on a TextureRenderView ends in "MediaCodec
        // [0]".
        buffer.append(String.format(" [%s]", renderType));

        return buffer.toString();
    }


    private String getFpsLogStr(){
        StringBuffer buffer = new StringBuffer();
        if(mp == null){
            return buffer.toString();
        }
        float vfpsOut = mp.getVideoOutputFramesPerSecond();
        float vfpsDecode = mp.getVideoDecodeFramesPerSecond();
        // Decode rate comes first and output rate second, each with two decimals.
        buffer.append("fps\t\t").append(String.format(Locale.US, "%.2f / %.2f", vfpsDecode, vfpsOut));
        return buffer.toString();
    }

    private String getTcpSpeedLogStr(){
        StringBuffer buffer = new StringBuffer();
        if(mp == null){
            return buffer.toString();
        }

        long tcpSpeed = mp.getTcpSpeed();
        // An elapsed time of 1000 ms makes formatedSpeed show the raw value as bytes per second.
        buffer.append("tcp_speed\t\t").append(String.format(Locale.US, "%s", formatedSpeed(tcpSpeed, 1000)));
        return buffer.toString();
    }

    private String getReadPacketTimeStr(){
        StringBuffer buffer = new StringBuffer();
        if(mp == null){
            return buffer.toString();
        }

        long lastReadPacketTime = mp.getLastReadPacketTime();

        // Both times are cut to their last four decimal digits, e.g. 1234567 shows as 4567.
        buffer.append("frame_time\t\t").append(String.format(Locale.US, "%s - %s", lastReadPacketTime % 10000,
                System.currentTimeMillis() % 10000));
        return buffer.toString();
    }

    private String getVideoSize(){
        if(mp == null){
            return "";
        }
        // Blank until the playback position is above 0.
        if(mp.getCurrentPosition() <= 0){
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

        buffer.append("size\t\t").append(String.format(Locale.US, "w=%s,h=%s", videoWidth, videoHeight));
        return buffer.toString();
    }

    private String getCodecParam() {
        if (mp == null) {
            return "";
        }
        SelectCodecParam param = mp.getSelectCodecParam();
        if (param == null) {
            return "";
        }
        return String.format("%s profile=%s level=%s", param.getMimeType(), param.getProfile(), param.getLevel());

    }

    private String getTsAdInfoStr(){
        if(mp == null){
            return "";
        }
        if(mp.getCurrentPosition() <= 0){
            return "";
        }
        StringBuffer buffer = new StringBuffer();

        float mddPts = mp.getCurrentMddSourcePts();
        int adPts = mp.getCurrentPtsAdTag();

        float videoPts = mp.getCurrentVideoPts();
        long position = mp.getCurrentPosition();

        // Position is integer-divided by 1000, e.g. 12345 shows as p=12.
        buffer.append("ad_ts\t\t").append(String.format(Locale.US, "p=%s vPts=%.2f mPts=%.2f tag=%s",
                position / 1000,
                videoPts,
                mddPts,
                adPts));
        return buffer.toString();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        // With logging off only a placeholder line is drawn.
        if(!MddCloudVideoView.isLog){
            canvas.drawText("mdd log close\n", startX, startY, paint);
            return;
        }
        if(mp != null){
            canvas.drawText("mdd " + mp.getNativeMediaPlayer(), startX, startY + lineH * 0, paint);

            // vdec
            canvas.drawText(getVdecLogStr(), startX, startY + lineH * 1, paint);

            // fps
            canvas.drawText(getFpsLogStr(), startX, startY + lineH * 2, paint);

            // v_cache
            canvas.drawText(getVcacheLogStr(), startX, startY + lineH * 3, paint);

            // a_cache
            canvas.drawText(getAcacheLogStr(), startX, startY + lineH * 4, paint);

            // TCPSpd
            canvas.drawText(getTcpSpeedLogStr(), startX, startY + lineH * 5, paint);

            // LastReadPacketTime
            canvas.drawText(getReadPacketTimeStr(), startX, startY + lineH * 6, paint);

            // Resolution
            canvas.drawText(getVideoSize(), startX, startY + lineH * 7, paint);

            // CodecParam
            canvas.drawText(getCodecParam(), startX, startY + lineH * 8, paint);

            if (showAdTs) {
                // TsAdInfo
                canvas.drawText(getTsAdInfoStr(), startX, startY + lineH * 9, paint);
            }

        }else{
            canvas.drawText("mdd log\n", startX, startY, paint);
        }
    }

    /**
     * Created on first draw and reused afterwards.
     */
    private void initPaint(){
        if(paint == null){
            paint = new Paint();
            paint.setColor(logColor);
            paint.setTextSize(logTextSize);
        }
    }

    /**
     * Below 1000 prints whole milliseconds, e.g. 800 gives "800 msec"; from 1000 up prints seconds
     * with two decimals, e.g. 1500 gives "1.50 sec".
     */
    private static String formatedDurationMilli(long duration) {
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float)duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    /**
     * Converts to a per-second rate in decimal units: 2500000 bytes over 1000 ms gives "2.50
     * MB/s", 1500 gives "1.5 KB/s", 999 gives "999 B/s". Zero or negative bytes or elapsed time
     * give "0 B/s".
     */
    private static String formatedSpeed(long bytes, long elapsed_milli) {
        if (elapsed_milli <= 0) {
            return "0 B/s";
        }

        if (bytes <= 0) {
            return "0 B/s";
        }

        float bytes_per_sec = ((float)bytes) * 1000.f /  elapsed_milli;
        if (bytes_per_sec >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB/s", bytes_per_sec / 1000 / 1000);
        } else if (bytes_per_sec >= 1000) {
            return String.format(Locale.US, "%.1f KB/s", bytes_per_sec / 1000);
        } else {
            return String.format(Locale.US, "%d B/s", (long)bytes_per_sec);
        }
    }

    /**
     * Switches to MB from 100000 bytes, e.g. 250000 gives "0.25 MB", and to KB from 100, e.g. 500
     * gives "0.5 KB"; below 100 prints whole bytes.
     */
    private static String formatedSize(long bytes) {
        if (bytes >= 100 * 1000) {
            return String.format(Locale.US, "%.2f MB", ((float)bytes) / 1000 / 1000);
        } else if (bytes >= 100) {
            return String.format(Locale.US, "%.1f KB", ((float)bytes) / 1000);
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }

    /**
     * Each call queues an update 500 ms later; with a null player that tick ends the loop without
     * redrawing.
     */
    public void setLogMp(IjkMediaPlayer mp, int renderType){
        this.mp = mp;
        this.renderType = renderType;
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
    }

    /**
     * Bound to the main looper so invalidate runs on the UI thread. Pending updates are removed
     * before re-sending, so messages queued by repeated setLogMp or visibility calls collapse into
     * one 500 ms cycle.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_HUD:
                    if (mp == null) {
                        return;
                    }
                    invalidate();
                    mHandler.removeMessages(MSG_UPDATE_HUD);
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
                    break;
            }
        }
    };

    /**
     * Restarts the refresh loop when the window becomes visible and drops pending updates
     * otherwise, so nothing redraws while hidden.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == VISIBLE){
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
        }else{
            mHandler.removeMessages(MSG_UPDATE_HUD);
        }
    }

    /**
     * Only changes the bracketed code shown on the next redraw.
     */
    public void refreshRenderType(int renderType){
        this.renderType = renderType;
    }
}
