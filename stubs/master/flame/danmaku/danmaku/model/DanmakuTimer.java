// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. The play clock of the danmaku.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
