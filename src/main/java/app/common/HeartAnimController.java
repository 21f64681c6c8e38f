/*
 * Spreads a burst of heart animations over time. addHearts adds a message's heart count to
 * pendingHearts and posts MSG_EMIT. The handler then uses up the count tick by tick and re-posts
 * itself every EMIT_DELAY_MS until nothing is left. release stops the loop and frees the layout.
 */
package app.common;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.im.entity.ChatMsgEntity;
import com.veldato.maiduidui.view.like.TCHeartLayout;

import java.util.Random;

public class HeartAnimController {

    public static final int MSG_EMIT = 356;

    public static final int MAX_EMIT_PER_TICK = 10;

    public static final int EMIT_DELAY_MS = 200;

    public @Nullable TCHeartLayout heartLayout;

    public Random random = new Random();

    public int pendingHearts;

    /**
     * Built with no Looper argument, so it runs on the thread that creates the controller, and
     * that thread must have a Looper.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_EMIT) {
                if (heartLayout == null) return;
                // Clearing queued MSG_EMIT first leaves only one pending tick, even when addHearts
                // has posted several.
                handler.removeMessages(MSG_EMIT);
                if (pendingHearts <= 0) return;
                // One heart per tick normally; with more than MAX_EMIT_PER_TICK pending, nextInt
                // picks 0 to 9, so 25 pending can drop to 19 after a tick of 6.
                int emit = 1;
                if (pendingHearts > MAX_EMIT_PER_TICK) {
                    emit = random.nextInt(MAX_EMIT_PER_TICK);
                }
                pendingHearts -= emit;
                for (int i = 0; i < emit; i++) {
                    heartLayout.addHeart();
                }
                handler.sendEmptyMessageDelayed(MSG_EMIT, EMIT_DELAY_MS);
            }
        }
    };

    public HeartAnimController(@Nullable TCHeartLayout heartLayout) {
        this.heartLayout = heartLayout;
    }

    public void addHearts(ChatMsgEntity heartMsgEntity) {
        if (heartLayout == null) return;
        pendingHearts += heartMsgEntity.getHeartNum();
        handler.sendEmptyMessageDelayed(MSG_EMIT, EMIT_DELAY_MS);
    }

    public void release() {
        if (heartLayout != null) heartLayout.release();
        heartLayout = null;
        handler.removeMessages(MSG_EMIT);
        handler.removeCallbacksAndMessages(null);
    }

    public void setHeartLayout(@Nullable TCHeartLayout heartLayout) {
        this.heartLayout = heartLayout;
    }
}
