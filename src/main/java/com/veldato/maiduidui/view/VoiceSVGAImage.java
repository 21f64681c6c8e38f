/*
 * A voice-play icon that shows an SVGA playing animation only while the shared AudioPlayer is
 * playing this view's url, and a static idle drawable in every other case. While the window is
 * visible, a handler message loop calls refreshState about once a second; when the window becomes
 * GONE the loop stops and the icon goes idle. The touch overrides only log the event action and
 * pass it on.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

import org.jetbrains.annotations.Nullable;

import app.common.AudioPlayer;
import app.common.DebugLog2;
import app.util5.SvgaImageCache;

public class VoiceSVGAImage extends SVGAImageView {
    public final String tag = "VoiceSVGAImage";
    public String url;

    public VoiceSVGAImage(@Nullable Context context) {
        super(context);
    }

    public VoiceSVGAImage(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceSVGAImage(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Playing is shown only when the player state is not 0, both url and the player source are
     * non-empty, they are equal, and isPlaying is true; any other case shows idle.
     */
    public final void refreshState() {
        // 刷新，上次的，状态。
        String authorizeUrl = AudioPlayer.getInstance().getSource();
        if (AudioPlayer.getInstance().getState() == 0) {
            showIdle();
        } else {
            if (TextUtils.isEmpty(url)) {
                showIdle();
            } else if (TextUtils.isEmpty(authorizeUrl)) {
                showIdle();
            } else if (!TextUtils.equals(authorizeUrl, url)) {
                showIdle();
            } else {
                if (AudioPlayer.getInstance().isPlaying()) {
                    showPlaying();
                } else {
                    showIdle();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DebugLog2.printToConsole(tag, "dispatchTouchEvent:" + event.getAction());
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DebugLog2.printToConsole(tag, "onTouchEvent:" + event.getAction());
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible refreshes at once and starts the one-second poll; becoming GONE shows
        // idle and cancels it. INVISIBLE does neither.
        if (visibility == View.VISIBLE) {
            DebugLog2.printToConsole(tag, "onWindowVisibilityChanged: show" + url);
            // 刷新状态
            refreshState();
            // 监听状态
            handler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
        } else if (visibility == View.GONE) {
            DebugLog2.printToConsole(tag, "onWindowVisibilityChanged: hide" + url);
            // 显示idle
            showIdle();
            // 去除监听
            handler.removeMessages(MSG_REFRESH);
        }
    }

    public static final int MSG_REFRESH = 19;

    /**
     * Each MSG_REFRESH first removes any queued copy and re-posts itself one second later, so
     * there is never more than one pending refresh, and then updates the icon.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_REFRESH == msg.what) {
                removeMessages(MSG_REFRESH);
                sendEmptyMessageDelayed(MSG_REFRESH, 1000);
                // 去刷新
                refreshState();
            }
        }
    };

    public void showPlaying() {
        // Loads the animation by asset name through SvgaImageCache each time it is called.
        SvgaImageCache.getInstance().loadSvgaSimple(getContext(), this, "voice_playing.svga");
    }

    public void showIdle() {
        setImageResource(R.drawable.ic_voice_rate);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
