/*
 * Queues incoming heart counts and plays them out as heart animations in timed batches. addHearts
 * adds to the pending heartCount and schedules a WHAT_SHOW_HEART message. The handler then drains
 * the count a batch at a time and reschedules itself until nothing is left. Both paths share
 * heartCount and the handler. release drops the queued messages and releases the layout.
 */
package app.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.util5.ClickThrottle;

import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.view.like.TCHeartLayout;

import java.util.List;
import java.util.Random;

public class HeartController {

    public static final int WHAT_SHOW_HEART = 0x164;

    public static final int MAX_BATCH_SIZE = 10;

    public static final int THROTTLE_MILLIS = 500;

    public TCHeartLayout heartLayout;

    public View container;

    public int heartCount;

    public Random random = new Random();

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the controller.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != WHAT_SHOW_HEART) {
                return;
            }

            if (heartLayout == null) {
                return;
            }

            // Clearing pending messages first keeps at most one tick queued, even when addHearts
            // and this method both schedule one.
            handler.removeMessages(WHAT_SHOW_HEART);
            if (heartCount <= 0) {
                return;
            }

            if (!ClickThrottle.isActionAllowed("addFavor", THROTTLE_MILLIS)) {
                handler.sendEmptyMessageDelayed(WHAT_SHOW_HEART, THROTTLE_MILLIS);
                return;
            }

            // With 10 or fewer pending, hearts play one per tick. Above that, a random 0 to 9
            // play, so 25 pending could drop to 19 after a batch of 6.
            int batchCount = 1;
            if (heartCount > MAX_BATCH_SIZE) {
                batchCount = random.nextInt(MAX_BATCH_SIZE);
            }
            heartCount -= batchCount;
            for (int i = 0; i < batchCount; i++) {
                heartLayout.addHeart();
            }
            // While the layout or container is hidden, hearts are still consumed, but the next
            // tick waits 5000 ms instead of 500.
            if (!checkVisible()) {
                handler.sendEmptyMessageDelayed(WHAT_SHOW_HEART, 5000);
                return;
            }
            handler.sendEmptyMessageDelayed(WHAT_SHOW_HEART, THROTTLE_MILLIS);
        }
    };

    public HeartController(View container, TCHeartLayout heartLayout) {
        this.heartLayout = heartLayout;
        this.container = container;
    }

    public final boolean checkVisible() {
        return heartLayout != null && container != null
                && heartLayout.getVisibility() == View.VISIBLE
                && container.getVisibility() == View.VISIBLE;
    }

    public void addHearts(List<HeartMsgCt> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (HeartMsgCt item : items) {
            heartCount += item.getHeartNum();
            // Caps the backlog at 1000: with 990 pending, an item carrying 20 clamps the count to
            // 1000 and the remaining items are skipped.
            if (heartCount >= 1000) {
                heartCount = 1000;
                break;
            }
        }

        if (ClickThrottle.isActionAllowed("onReceiveHeart", THROTTLE_MILLIS)) {
            handler.sendEmptyMessageDelayed(WHAT_SHOW_HEART, THROTTLE_MILLIS);
        }

    }

    public void release() {
        if (null != this.heartLayout) {
            this.heartLayout.release();
        }
        if (this.handler != null) {
            this.handler.removeMessages(WHAT_SHOW_HEART);
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public void reset() {
        this.heartCount = 0;
    }

    public void setHeartLayout(TCHeartLayout layout) {
        this.heartLayout = layout;
    }

}
