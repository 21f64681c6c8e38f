// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. A set of danmaku.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    int size();

    BaseDanmaku first();

    BaseDanmaku last();

    boolean addItem(BaseDanmaku item);

    boolean isEmpty();

    /** The danmaku of the set, ordered by time. */
    Collection<BaseDanmaku> getCollection();
}
