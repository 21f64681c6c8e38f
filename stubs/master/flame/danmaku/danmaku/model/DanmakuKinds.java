// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. The library's rich danmaku class, which this
// app holds itself (R2LRichDanmaku), looked up by name so the stand-in does not depend on it.
package master.flame.danmaku.danmaku.model;

final class DanmakuKinds {
    static final Class<?> RICH = find("master.flame.danmaku.danmaku.model.R2LRichDanmaku");

    private DanmakuKinds() {
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** A new right-to-left danmaku: a rich one when asked and available. */
    static BaseDanmaku newRightToLeft(Duration duration, boolean rich) {
        if (rich && RICH != null) {
            try {
                return (BaseDanmaku) RICH.getConstructor(Duration.class).newInstance(duration);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return new R2LDanmaku(duration);
    }
}
