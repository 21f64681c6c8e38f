/*
 * Keeps the player's render view matched to the colour space of the playing video, and restarts
 * playback when HDR content does not fit the display or render state. The player calls
 * colorSpaceCallback with primaries, space and transfer values. The callback tests them through
 * CodecSupport and posts a switch between render view types 3 and 0 onto the view; when the
 * display lacks HDR10 support it schedules resetRunnable instead. Separately, postCheck and
 * onSizeChanged debounce checkRunnable on a main-looper Handler, and checkColorSpace compares the
 * stream metadata with the current render and may call replayPlayer. cancelChecks drops both
 * pending runnables.
 */
package app.playback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.veldato.maiduidui.player.MddVideoColorSpaceRecCallback;
import com.veldato.maiduidui.player.bean.MddRenderType;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;

import kotlin.jvm.internal.Intrinsics;

import app.util5.CodecSupport;

import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.MediaInfo;

public final class ColorSpaceHelper {
    public final String tag;
    public final MddVideoView videoView;
    /**
     * Only checkColorSpace reads this flag; the colour-space callback ignores it.
     */
    public boolean enabled;
    /**
     * Starts true and is replaced by isHdr10Supported only for an Activity context; it is read
     * once here, while checkColorSpace queries the display again on every run.
     */
    public boolean activityHdr;
    /**
     * Bound to the main looper, so both runnables run on the UI thread whichever thread posted
     * them.
     */
    public final Handler handler;
    public final Runnable checkRunnable;
    public final Runnable resetRunnable;
    public final MddVideoColorSpaceRecCallback colorSpaceCallback;

    public ColorSpaceHelper(final MddVideoView mddVideoView) {
        Intrinsics.checkNotNullParameter(mddVideoView, "mddVideoView");
        this.videoView = mddVideoView;
        this.tag = ColorSpaceHelper.class.getSimpleName();
        this.enabled = true;
        this.activityHdr = true;
        this.handler = new Handler(Looper.getMainLooper());
        // A non-Activity context keeps the default true, so the callback then treats the display
        // as HDR-capable.
        if (mddVideoView.getContext() instanceof Activity) {
            this.activityHdr = CodecSupport.support.isHdr10Supported((Activity) mddVideoView.getContext());
        }
        this.checkRunnable = () -> runCheck(this);
        this.resetRunnable = () -> runReset(this);
        this.colorSpaceCallback = new MddVideoColorSpaceRecCallback() {
            @Override
            public boolean isHDR(final int colorPrimaries, final int colorSpace, final int colorTransfer) {
                // Passes the arguments on in the order space, primaries, transfer, the same test
                // checkColorSpace applies to the stream metadata.
                return CodecSupport.support.isFrameRateSupported(colorSpace, colorPrimaries, colorTransfer);
            }

            @Override
            public int onPreSwitchBitrateRenderCreate(final int n) {
                // Always 0; nothing is done before a bitrate-switch render is created.
                return 0;
            }

            @Override
            public int onVideoColorSpaceRecCallback(final int type, final int mode, final int colorPrimaries, final int colorSpace, final int colorTransfer) {
                final ColorSpaceHelper helper = ColorSpaceHelper.this;
                // Returns 1 when type is 1 or a render switch has been posted, otherwise 0.
                final boolean hdr = this.isHDR(colorPrimaries, colorSpace, colorTransfer);
                // HDR content on a display without HDR support: restart playback shortly after
                if (!ColorSpaceHelper.access$isActivityHdr(helper) && hdr) {
                    // Removing before posting debounces the restart: a burst of callbacks leaves a
                    // single replay, 1000 ms after the last one.
                    ColorSpaceHelper.access$getHandler(helper).removeCallbacks(ColorSpaceHelper.access$getResetRunnable(helper));
                    ColorSpaceHelper.access$getHandler(helper).postDelayed(ColorSpaceHelper.access$getResetRunnable(helper), 1000L);
                }
                // Without HDR display support no render switch is ever made, whatever the content.
                if (!ColorSpaceHelper.access$isActivityHdr(helper)) {
                    return 0;
                }
                if (type == 1) {
                    return 1;
                }
                // With no player attached there is nothing to switch.
                final MddVideoPlayer mediaPlayer = helper.getVideoView().getMediaPlayer();
                if (mediaPlayer == null) {
                    return 0;
                }
                final int renderViewType = mediaPlayer.getCurrentRenderViewType();
                // In mode 2 the view is only ever moved to type 3 for HDR content and is never
                // switched back to 0.
                if (mode == 2) {
                    if (hdr && renderViewType != 3) {
                        // The switch is posted to the view, and the player is fetched again inside
                        // because it may have changed or gone by the time the message runs.
                        helper.getVideoView().post(() -> {
                            final MddVideoPlayer player = helper.getVideoView().getMediaPlayer();
                            if (player != null) {
                                player.switchRenderView(3);
                            }
                        });
                        return 1;
                    }
                    return 0;
                } else if (this.isHDR(colorPrimaries, colorSpace, colorTransfer)) {
                    if (renderViewType != 3) {
                        helper.getVideoView().post(() -> {
                            final MddVideoPlayer player = helper.getVideoView().getMediaPlayer();
                            if (player != null) {
                                player.switchRenderView(3);
                            }
                        });
                        return 1;
                    }
                } else if (renderViewType != 0) {
                    helper.getVideoView().post(() -> {
                        final MddVideoPlayer player = helper.getVideoView().getMediaPlayer();
                        if (player != null) {
                            player.switchRenderView(0);
                        }
                    });
                    return 1;
                }
                return 0;
            }
        };
    }

    public final void postCheck(final long n) {
        // Cancelling first keeps at most one check pending, and the latest delay wins:
        // postCheck(500) followed 100 ms later by postCheck(200) runs one check, 200 ms after the
        // second call.
        this.handler.removeCallbacks(this.checkRunnable);
        this.handler.postDelayed(this.checkRunnable, n);
    }

    public final void checkColorSpace() {
        final MediaInfo mediaInfo = this.videoView.getMediaInfo();
        final IjkMediaMeta mediaMeta = (mediaInfo != null) ? mediaInfo.mMeta : null;
        // Without parsed stream metadata there is nothing to compare, so no replay happens.
        if (mediaMeta == null) {
            return;
        }
        final int colorSpace = mediaMeta.colorSpace;
        final int colorPrimaries = mediaMeta.colorPrimaries;
        final int colorTransfer = mediaMeta.colorTransfer;
        final CodecSupport.Support support = CodecSupport.support;
        // Display support is queried again here, falling back to the cached flag for a
        // non-Activity context.
        final boolean hdr10Supported = (this.videoView.getContext() instanceof Activity) ? support.isHdr10Supported((Activity) this.videoView.getContext()) : this.activityHdr;
        final boolean frameRateSupported = support.isFrameRateSupported(colorSpace, colorPrimaries, colorTransfer);
        final boolean hdrEnabled = this.enabled;
        final MddVideoPlayer player = this.videoView.getMediaPlayer();
        // A missing player counts as not being in the HDR render.
        final boolean hdrActive = player != null && player.getCurrentRenderViewType() == MddRenderType.SURFACE_HDR_RENDER;
        // Replays when the stream passes the test and either the display lacks HDR10, or the
        // helper is enabled but the render is not SURFACE_HDR_RENDER. For example, an HDR10
        // display, a passing stream, enabled, and a render already at SURFACE_HDR_RENDER make both
        // branches false, and playback continues.
        if ((!hdr10Supported && frameRateSupported) || (frameRateSupported && hdrEnabled && !hdrActive)) {
            this.videoView.replayPlayer();
        }
    }

    /**
     * Width and height are ignored; a run of size changes yields one check, 500 ms after the last
     * change.
     */
    public final void onSizeChanged(final int n, final int n2) {
        this.scheduleCheck();
    }

    public final void cancelChecks() {
        // Removes both the pending check and the pending replay; postCheck or the callback may
        // post either one again later.
        this.handler.removeCallbacks(this.checkRunnable);
        this.handler.removeCallbacks(this.resetRunnable);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final MddVideoView getVideoView() {
        return this.videoView;
    }

    public final MddVideoColorSpaceRecCallback getColorSpaceCallback() {
        return this.colorSpaceCallback;
    }

    /**
     * Static bodies for checkRunnable and resetRunnable; the inner callback reads the handler,
     * resetRunnable and activityHdr through the access$ accessors below.
     */
    public static final void runCheck(final ColorSpaceHelper helper) {
        Intrinsics.checkNotNullParameter(helper, "this$0");
        helper.checkColorSpace();
    }

    public final void scheduleCheck() {
        this.postCheck(500L);
    }

    public static final void runReset(final ColorSpaceHelper helper) {
        Intrinsics.checkNotNullParameter(helper, "this$0");
        helper.videoView.replayPlayer();
    }

    public static final Handler access$getHandler(final ColorSpaceHelper colorSpaceHelper) {
        return colorSpaceHelper.handler;
    }

    public static final Runnable access$getResetRunnable(final ColorSpaceHelper colorSpaceHelper) {
        return colorSpaceHelper.resetRunnable;
    }

    public static final boolean access$isActivityHdr(final ColorSpaceHelper colorSpaceHelper) {
        return colorSpaceHelper.activityHdr;
    }

    public static final String access$getTag(final ColorSpaceHelper colorSpaceHelper) {
        return colorSpaceHelper.tag;
    }
}
