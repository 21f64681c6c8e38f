// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. The danmaku settings.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    /** The app's free-line tracker (DanmaRunRect); kept for the view. */
    public Object danmaRunRightRect;
    public boolean isFastWaitFromLive;
    public float scaleTextSize = 1.0f;
    public int transparency = 255;
    public float scrollSpeedFactor = 1.0f;
    public int margin;
    public boolean duplicateMergingEnabled;
    public boolean checkNoDataAfterDraw;
    public long redrawOutTime;
    public int danmaAnimRefreshTime;
    private final AndroidDisplayer displayer = new AndroidDisplayer();
    private final Map<Integer, Boolean> overlappingEnabled = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public AndroidDisplayer getDisplayer() {
        return displayer;
    }

    /**
     * Unlike DanmakuFlameMaster, which reads these values by style (a shadow radius, or projection
     * offsets and alpha), this stub always takes values[0] as the stroke width, or 0 when no value
     * is given, and ignores any further values.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        displayer.config.style = style;
        displayer.config.strokeWidth = values.length > 0 ? values[0] : 0;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        this.duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        stuffer.setProxy(proxy);
        displayer.stuffer = stuffer;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> enabledByType) {
        overlappingEnabled.clear();
        if (enabledByType != null) {
            overlappingEnabled.putAll(enabledByType);
        }
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public DanmakuContext setRedrawOutTime(long millis) {
        this.redrawOutTime = millis;
        return this;
    }

    /** How often animated danmaku are redrawn, in milliseconds. */
    public DanmakuContext setDanmaAnimRefreshTime(int millis) {
        this.danmaAnimRefreshTime = millis;
        return this;
    }

    /** Empties the free-line tracker, so the rows count as free again. */
    public void resetRunRightCache() {
        if (danmaRunRightRect instanceof DanmaRunRect) {
            ((DanmaRunRect) danmaRunRightRect).resetAll();
        }
    }

    public DanmakuContext setCheckNoDataAfterDraw(boolean check) {
        this.checkNoDataAfterDraw = check;
        return this;
    }

    /** {@code transparency} from 0 (clear) to 1 (opaque). */
    public DanmakuContext setDanmakuTransparency(float transparency) {
        this.transparency = (int) (Math.max(0f, Math.min(1f, transparency)) * 255);
        displayer.config.transparency = this.transparency;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        mDanmakuFactory.durationMillis = (long) (DanmakuFactory.DEFAULT_DURATION * factor);
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }
}
