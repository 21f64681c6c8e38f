// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. Alpha bounds.
package master.flame.danmaku.danmaku.model;

public class AlphaValue {
    public static final int MAX = 255;
    public static final int TRANSPARENT = 0;
}
