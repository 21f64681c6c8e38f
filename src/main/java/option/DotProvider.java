package option;

import android.content.Context;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.model.DotModel;

/**
 * Per-list answers that post rows ask for while binding: the tracking model of a row, whether a
 * row shows its post source, and the list's switches for the more button, links, likes and the
 * VIP badges of the list owner. Adapters override the two hooks.
 */
public class DotProvider {
    public Context context;
    public String ownerVipUuid;
    public boolean showMore = true;
    public boolean linkClickable = true;
    public boolean likeEnabled = true;
    public boolean vipMdd = false;
    public boolean vipTopic = true;

    public DotProvider(Context context) {
        this.context = context;
    }

    /**
     * Tracking model for the row at index; null means the row is not tracked.
     */
    public DotModel getDotModel(int index) {
        return null;
    }

    public boolean showItemPostSource(PostModel postModel, int index) {
        return true;
    }

    public String getOwnerVipUuid() {
        return ownerVipUuid;
    }

    public DotProvider setOwnerVipUuid(String ownerVipUuid) {
        this.ownerVipUuid = ownerVipUuid;
        return this;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public DotProvider setShowMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }

    public boolean isLinkClickable() {
        return linkClickable;
    }

    public boolean isLikeEnabled() {
        return likeEnabled;
    }

    public boolean isVipMdd() {
        return vipMdd;
    }

    public boolean isVipTopic() {
        return vipTopic;
    }

    public DotProvider setVipTopic(boolean vipTopic) {
        this.vipTopic = vipTopic;
        return this;
    }
}
