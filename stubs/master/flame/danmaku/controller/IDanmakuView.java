// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. A view that shows danmaku.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {
    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }

    float getTouchViewX();

    float getTouchViewY();
}
