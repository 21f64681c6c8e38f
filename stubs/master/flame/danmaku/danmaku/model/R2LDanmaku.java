// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. A danmaku scrolling right to left.
package master.flame.danmaku.danmaku.model;

public class R2LDanmaku extends BaseDanmaku {
    protected int mDistance;
    protected float[] RECT;
    protected float mStepX;
    protected long mLastTime;

    public R2LDanmaku(Duration duration) {
        this.duration = duration;
    }

    @Override
    public int getType() {
        return TYPE_SCROLL_RL;
    }

    /** A new right-to-left danmaku, rich when asked. */
    public static BaseDanmaku create(Duration duration, boolean rich) {
        return DanmakuKinds.newRightToLeft(duration, rich);
    }
}
