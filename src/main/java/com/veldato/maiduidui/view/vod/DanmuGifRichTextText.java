/*
 * Keeps a read-only text view redrawing about thirty times a second while it keeps being drawn.
 * Each draw queues a main-looper message 33 ms later, and that message's handler calls invalidate,
 * which causes the next draw.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DanmuGifRichTextText extends AppCompatTextView {

    @NotNull
    private final Handler handler;
    private final int REFRESH_GIF;

    public DanmuGifRichTextText(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        REFRESH_GIF = 0x468;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == REFRESH_GIF) {
                    invalidate();
                }
            }
        };
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        super.draw(canvas);
        // Removing the queued message first leaves at most one refresh pending, so draws from
        // other causes don't stack extra invalidations.
        handler.removeMessages(REFRESH_GIF);
        handler.sendEmptyMessageDelayed(REFRESH_GIF, 33);
    }
}
