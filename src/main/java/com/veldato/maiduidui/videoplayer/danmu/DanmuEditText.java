/*
 * An edit text for danmu input that can hold image spans, including animated GIFs, and keeps them
 * moving by redrawing itself. A text watcher sets hasDanmuAnimSpan whenever the text has a
 * PaddedImageSpan backed by a GifDrawable. While that flag is set, draw posts a delayed refresh
 * message to a main-thread handler, whose invalidate call leads to the next draw. Input
 * connections are wrapped in SpanAwareInputConnection so that deletions remove whole spans. onDraw
 * records the last layout, which getTextWidth uses to report the widest line.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifDrawable;

import danmu.render.PaddedImageSpan;

import kotlin.text.StringsKt;

import app.util5.Logger2;

public final class DanmuEditText extends AppCompatEditText {
    private static final long FRAME_RATE = 24L;
    /**
     * Message code for the redraw tick that draw posts and the handler consumes.
     */
    private static final int REFRESH = 10086;
    @NotNull
    private static final String TAG = "DanmuEditText";
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    private final TextWatcher animSwitchWatcher;
    @NotNull
    private final Handler handler;
    private boolean hasDanmuAnimSpan;
    @Nullable
    private Layout lastLayout;

    @JvmOverloads
    public DanmuEditText(@NotNull Context context) {
        // Passes null attributes to the two-argument constructor, which sets up the handler and
        // the text watcher.
        this(context, null);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        super.draw(canvas);
        // Keep redrawing while an animated span is shown
        if (this.hasDanmuAnimSpan) {
            // Removing the pending tick first keeps at most one queued, so repeated draws do not
            // stack refreshes; a 41 ms delay gives about 24 redraws a second. Once the flag turns
            // false, draw posts no new tick and the loop ends after the pending one.
            this.handler.removeMessages(REFRESH);
            this.handler.sendEmptyMessageDelayed(REFRESH, 41);
        }
    }

    @JvmOverloads
    public DanmuEditText(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Looper mainLooper = Looper.getMainLooper();
        // Bound to the main looper so that invalidate runs on the UI thread.
        this.handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == DanmuEditText.REFRESH) {
                    DanmuEditText.this.invalidate();
                }
            }
        };
        this.animSwitchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                // Blank text, including whitespace only, clears the flag without scanning spans.
                if (editable == null || StringsKt.isBlank(editable)) {
                    Logger2.log(TAG, "hasDanmuAnimSpan: false");
                    DanmuEditText.this.hasDanmuAnimSpan = false;
                    return;
                }
                // Scans every PaddedImageSpan across the whole text and stops at the first GIF,
                // whether it is set directly or wrapped in an InsetDrawable.
                PaddedImageSpan[] spans = editable.getSpans(0, editable.length(), PaddedImageSpan.class);
                boolean hasGif = false;
                for (PaddedImageSpan span : spans) {
                    if (span.getDrawable() instanceof GifDrawable) {
                        hasGif = true;
                        break;
                    }
                    // A GIF may also be wrapped in an InsetDrawable
                    Drawable drawable = span.getDrawable();
                    Drawable inner = drawable instanceof InsetDrawable ? ((InsetDrawable) drawable).getDrawable() : null;
                    if (inner instanceof GifDrawable) {
                        hasGif = true;
                        break;
                    }
                }
                if (hasGif) {
                    Logger2.log(TAG, "hasDanmuAnimSpan: true");
                    DanmuEditText.this.hasDanmuAnimSpan = true;
                    return;
                }
                Logger2.log(TAG, "hasDanmuAnimSpan: false");
                DanmuEditText.this.hasDanmuAnimSpan = false;
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
            }
        };
        // The watcher runs after each edit, so the flag follows the current content.
        addTextChangedListener(this.animSwitchWatcher);
    }

    @Override
    @Nullable
    public InputConnection onCreateInputConnection(@NotNull EditorInfo outAttrs) {
        // Wrapping the base connection lets SpanAwareInputConnection delete image and placeholder
        // spans as a unit when the keyboard deletes text.
        return new SpanAwareInputConnection(super.onCreateInputConnection(outAttrs), this);
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        if (getLayout() != null) {
            this.lastLayout = getLayout();
        }
    }

    /**
     * Returns the pixel width of the widest line when the text is not blank and a layout was
     * recorded: lines of 120.6 and 80.0 give 120, because the float is truncated. Without a
     * recorded layout it measures the whole text as one run with the paint. For blank text it
     * measures the hint instead, and returns 0 when the hint is null or blank.
     */
    public final int getTextWidth() {
        Editable text = getText();
        if (text != null && !StringsKt.isBlank(text)) {
            Layout l = this.lastLayout;
            if (l != null && l.getLineCount() > 0) {
                float maxWidth = 0.0f;
                int lineCount = l.getLineCount();
                for (int i = 0; i < lineCount; i++) {
                    float lineWidth = l.getLineWidth(i);
                    if (lineWidth > maxWidth) {
                        maxWidth = lineWidth;
                    }
                }
                return (int) maxWidth;
            }
            return (int) getPaint().measureText(String.valueOf(getText()));
        }
        CharSequence hint = getHint();
        if (hint == null || StringsKt.isBlank(hint)) {
            return 0;
        }
        return (int) getPaint().measureText(getHint().toString());
    }
}
