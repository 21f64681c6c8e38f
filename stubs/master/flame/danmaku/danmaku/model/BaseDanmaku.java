// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. One danmaku: its text, look, time and place.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_SPECIAL = 7;

    public Object tag;
    public Object obj;
    public String[] lines;
    public float rotationZ;
    public float rotationY;
    public Object cache;
    public int userId;
    public String userHash;
    public boolean isGuest;
    public DanmakuTimer mTimer;
    public int alpha = AlphaValue.MAX;
    public int drawLineNum;
    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public float textSize = -1;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float paintWidth = -1;
    public float paintHeight = -1;
    public Duration duration;
    public int index;
    private long time;
    private long createTime;
    protected float x;
    protected float y = -1;

    /** Whether {@code danmaku} is a rich one (of the library's rich kind). */
    public static boolean isRichDanma(BaseDanmaku danmaku) {
        return danmaku != null && DanmakuKinds.RICH != null && DanmakuKinds.RICH.isInstance(danmaku);
    }

    public abstract int getType();

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDuration() {
        return duration == null ? 0 : duration.value;
    }

    public float getLeft() {
        return x;
    }

    public float getTop() {
        return y;
    }

    public float getRight() {
        return x + paintWidth;
    }

    public float getBottom() {
        return y + paintHeight;
    }

    /** Whether it is off screen: with nothing drawn, a danmaku is never shown. */
    public boolean isOutside() {
        return true;
    }

    public boolean isMeasured() {
        return paintWidth > -1 && paintHeight > -1;
    }
}
