// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. The danmaku view: it reports itself prepared,
// runs a play clock, measures added danmaku through the app's stuffer and keeps them; a danmaku is
// on screen from its time for its duration on that clock (nothing is drawn).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    /** Asked for free lines on the screen. */
    public interface NotifySpaceLineInfoListener {
        int getDanmuRow();

        void notifySpaceLine(int line);
    }

    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private NotifySpaceLineInfoListener spaceLineListener;
    private DanmakuContext danmakuContext;
    private boolean prepared;
    private boolean paused = true;
    private long startedAt;
    private long playedMillis;
    private final Danmakus danmakus = new Danmakus();

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    public void setNotifySpaceLineInfoListener(NotifySpaceLineInfoListener listener) {
        this.spaceLineListener = listener;
    }

    /** Reports prepared on the main thread; the parser's danmaku are not shown. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.danmakuContext = context;
        post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        playedMillis = 0;
        resume();
    }

    public void resume() {
        if (prepared && paused) {
            paused = false;
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (!paused) {
            playedMillis = getCurrentTime();
            paused = true;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void release() {
        stop();
        callback = null;
    }

    /** The play clock, in milliseconds since start. */
    public long getCurrentTime() {
        return paused ? playedMillis : playedMillis + SystemClock.elapsedRealtime() - startedAt;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku != null) {
            if (danmakuContext != null) {
                danmakuContext.getDisplayer().measure(danmaku, false);
            }
            danmakus.addItem(danmaku);
        }
    }

    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
        if (remeasure && danmaku != null && danmakuContext != null) {
            danmakuContext.getDisplayer().measure(danmaku, false);
        }
    }

    /** The danmaku whose time has come and whose duration has not run out on the play clock. */
    public IDanmakus getCurrentVisibleDanmakus() {
        long now = getCurrentTime();
        Danmakus visible = new Danmakus();
        for (BaseDanmaku danmaku : danmakus.getCollection()) {
            if (danmaku.getTime() <= now && now < danmaku.getTime() + danmaku.getDuration()) {
                visible.addItem(danmaku);
            }
        }
        return visible;
    }

    public void clearDanmakusOnScreen() {
        for (BaseDanmaku danmaku : getCurrentVisibleDanmakus().getCollection()) {
            danmakus.removeItem(danmaku);
        }
    }

    /** Drops the drawing cache: nothing is drawn, so there is none. */
    public void clear() {
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
    }

    /** Whether added danmaku wait for their time. */
    public boolean hasNextDanmuData() {
        long now = getCurrentTime();
        for (BaseDanmaku danmaku : danmakus.getCollection()) {
            if (danmaku.getTime() > now) {
                return true;
            }
        }
        return false;
    }

    @Override
    public float getTouchViewX() {
        return 0;
    }

    @Override
    public float getTouchViewY() {
        return 0;
    }
}
