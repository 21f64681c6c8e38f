// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. A stuffer that draws danmaku through views.
package master.flame.danmaku.danmaku.model.android;

import android.view.View;

public abstract class ViewCacheStuffer<VH extends ViewCacheStuffer.ViewHolder> extends BaseCacheStuffer {
    public abstract static class ViewHolder {
        protected final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
