/*
 * Tracks one bitrate switch at a time and checks the device's decoding and HDR display abilities.
 * startSwitch records the wanted index and start time. When timeOutMs is positive, it also posts a
 * runnable that reports a timeout for that index; pause cancels the runnable and resume reposts it
 * with the full timeout. handleMddSwitchStream maps player events 13000 to 13011 onto the
 * callback's begin, prepared, success and error methods, passing the wanted index. clear resets
 * the state, drops the callback and cancels the timer, after which no callback fires. The static
 * helpers query MediaCodecList and the display's HDR capabilities.
 */
package com.veldato.maiduidui.player;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MddSwitchStreamUtil {
    private final String TAG = MddSwitchStreamUtil.class.getSimpleName();
    /**
     * -1 means no switch is requested; the timeout runnable reports nothing while it is -1.
     */
    public int wantSwitchBitrateIndex = -1;
    public boolean isChangeBitrateLoading = false;
    private MddSwitchStreamCb cb;
    private long startTime = -1;
    private long timeOutMs = 0;
    /**
     * Bound to the looper of the constructing thread, so the object must be built on a thread that
     * has a looper, and the timeout runs there.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    private final Runnable timeOutRunnable = () -> {
        if (cb != null) {
            if (wantSwitchBitrateIndex != -1) cb.switchTimeOut(wantSwitchBitrateIndex);
        }
    };

    public MddSwitchStreamUtil(MddSwitchStreamCb cb, long timeOutMs) {
        this.cb = cb;
        this.timeOutMs = timeOutMs;
    }

    /**
     * 查询是否有解码器支持该尺寸和帧率
     */
    public static boolean isSizeAndRateSupported(String mimeType, int getWidth, int getHeight, int maxSupportedFrameRate) {
        int numCodecs = MediaCodecList.getCodecCount();
        boolean supported = false;
        // Stops at the first decoder that passes; encoders and decoders without the MIME type are
        // skipped.
        for (int i = 0; i < numCodecs && !supported; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            if (types != null) {
                boolean support = false;
                for (String type : types) {
                    // The MIME match ignores case, so video/HEVC matches video/hevc.
                    if (type.equalsIgnoreCase(mimeType)) {
                        support = true;
                        break;
                    }
                }
                if (support) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities();
                    boolean issupport = videoCapabilities.isSizeSupported(getWidth, getHeight);
                    // The same decoder must support both the size alone and the size at the given
                    // frame rate.
                    boolean issupportSR = videoCapabilities.areSizeAndRateSupported(getWidth, getHeight, maxSupportedFrameRate);
                    if (issupport && issupportSR) {
                        supported = true;
                    }
                }
            }
        }
        return supported;
    }

    /**
     * @return true 支持 false 不支持
     */
    public static boolean isSupportedHDR(Activity activity, int hdrType) {
        if (activity == null) return false;
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (display == null) return false;
        // HDR capabilities exist only from Android N; on older versions the result is always
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Display.HdrCapabilities capabilities = display.getHdrCapabilities();
            if (capabilities == null) return false;

            int[] types = capabilities.getSupportedHdrTypes();
            // A null or empty type list means no HDR support.
            if (types == null || types.length == 0) {
                return false;
            } else {
                for (int type : types) {
                    if (type == hdrType) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return true 支持 false 不支持
     */
    public static boolean isSupportedHDR10(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isSupportedHDR(activity, Display.HdrCapabilities.HDR_TYPE_HDR10);
        } else {
            return false;
        }
    }

    public static boolean is4KSupported(String mimeType) {
        // 4K is tested as 3840x2160 at 30 fps.
        return isSizeAndRateSupported(mimeType, 3840, 2160, 30);
    }

    public static boolean is2KSupported(String mimeType) {
        // 2K is tested as 2048x1080 at 30 fps.
        return isSizeAndRateSupported(mimeType, 2048, 1080, 30);
    }

    public static boolean isMddSwitchStreamEvent(int what) {
        // The range is inclusive: 13000 and 13011 both count, while 12999 and 13012 do not.
        if (what >= 13000 &&
                what <= 13011
        ) {
            return true;
        }
        return false;
    }

    private void switchStreamPrepared() {
        if (cb != null) cb.switchPrepared(wantSwitchBitrateIndex);
    }

    private void switchStreamSuccess() {
        if (cb != null) cb.switchSuccess(wantSwitchBitrateIndex);
    }

    private void switchStreamError() {
        if (cb != null) cb.switchError(wantSwitchBitrateIndex);
    }

    /**
     * Before startSwitch or after clear, startTime is -1, so the result is the current time plus
     * one rather than an elapsed time.
     */
    public long getWaitTimeNow() {
        return System.currentTimeMillis() - startTime;
    }

    public boolean isChangeBitrateLoading() {
        return isChangeBitrateLoading;
    }

    public void clear() {
        isChangeBitrateLoading = false;
        wantSwitchBitrateIndex = -1;
        startTime = -1;
        cb = null;
        handler.removeCallbacks(timeOutRunnable);
    }

    public void handleMddSwitchStream(IMediaPlayer iMediaPlayer, int what, Bundle bundle) {
        // Codes 13003, 13004 and 13011 all report an error; other codes in the range are ignored.
        switch (what) {
            case 13000:
                if (cb != null) cb.switchBegin(wantSwitchBitrateIndex);
                break;
            case 13003:
            case 13004:
                switchStreamError();
                break;
            case 13008:
                switchStreamPrepared();
                break;
            case 13010:
                switchStreamSuccess();
                break;
            case 13011:
                switchStreamError();
                break;
        }
    }

    public void pause() {
        // Acts only when a switch has started and a timeout is set; the elapsed time is not kept,
        // so resume restarts the full timeout.
        if (startTime > 0 && timeOutMs > 0) {
            handler.removeCallbacks(timeOutRunnable);
        }
    }

    public void resume() {
        if (startTime > 0 && timeOutMs > 0) {
            handler.removeCallbacks(timeOutRunnable);
            handler.postDelayed(timeOutRunnable, timeOutMs);
        }
    }

    /**
     * A new call replaces any earlier wanted index and restarts the timer, so only the latest
     * switch can time out.
     */
    public void startSwitch(int index) {
        isChangeBitrateLoading = true;
        wantSwitchBitrateIndex = index;
        startTime = System.currentTimeMillis();
        if (timeOutMs > 0) {
            handler.removeCallbacks(timeOutRunnable);
            handler.postDelayed(timeOutRunnable, timeOutMs);
        }
    }

    /**
     * Every method receives the wanted index recorded by startSwitch, or -1 if none was recorded.
     */
    public interface MddSwitchStreamCb {
        void switchTimeOut(int currentBitrateIndex);

        void switchSuccess(int currentBitrateIndex);

        void switchError(int currentBitrateIndex);

        void switchPrepared(int currentBitrateIndex);

        void switchBegin(int currentBitrateIndex);
    }
}
