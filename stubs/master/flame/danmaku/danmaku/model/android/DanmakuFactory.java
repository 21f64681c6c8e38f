// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. Makes danmaku: createDanmaku(type), and
// createDanmaku(type, kind) where kind 1 (animated) and 2 (rich) make the rich kind.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.R2LDanmaku;

public class DanmakuFactory {
    public static final long DEFAULT_DURATION = 3800;

    long durationMillis = DEFAULT_DURATION;

    /** Null for a type that is not right to left. */
    public BaseDanmaku createDanmaku(int type) {
        return createDanmaku(type, 0);
    }

    public BaseDanmaku createDanmaku(int type, int kind) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL) {
            return null;
        }
        return R2LDanmaku.create(new Duration(durationMillis), kind == 1 || kind == 2);
    }
}
