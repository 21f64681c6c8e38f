package app.playback;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.AdViewHost;

/**
 * The ad host of a player option panel (bitrate, play rate, language). The ad case grows its ad
 * container under the option list and scrolls the list through this host: getLocation()[0] is the
 * list's scroll offset, getChildDimension(adHeight) how far the list must scroll for an ad of that
 * height, setVisibility(y) scrolls the list to y, and getTop() the distance back on hide.
 * Each panel hands in its list, its container and its row count under the names it uses.
 */
public abstract class BitrateAdHost implements AdViewHost {

    public final Context context;
    /** How far the list was scrolled for the ad being shown. */
    private int scrolledForAd;

    public BitrateAdHost(Context context) {
        this.context = context;
    }

    public View getScrollTarget() {
        return getRecyclerView();
    }

    public View getRecyclerView() {
        return null;
    }

    public View getContainerTarget() {
        return getContainerView();
    }

    public View getContainerView() {
        return getContainerLayout();
    }

    public View getContainerLayout() {
        return null;
    }

    public int countVisibleRates() {
        return getItemCount();
    }

    public int getItemCount() {
        return 0;
    }

    /** Forgets the scroll made for the last ad; called before each new option binding. */
    public void reset() {
        scrolledForAd = 0;
    }

    public void prepare() {
        reset();
    }

    private static int scrollOffset(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).computeVerticalScrollOffset();
        }
        return view.getScrollY();
    }

    private static int contentHeight(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).computeVerticalScrollRange();
        }
        if (view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildCount() > 0) {
            return ((android.view.ViewGroup) view).getChildAt(0).getHeight();
        }
        return view.getHeight();
    }

    @Override
    public void setVisibility(int scrollY) {
        View target = getScrollTarget();
        if (target != null) {
            target.scrollBy(0, scrollY - scrollOffset(target));
        }
    }

    @Override
    public int[] getLocation() {
        View target = getScrollTarget();
        return new int[]{target == null ? 0 : scrollOffset(target), 0};
    }

    @Override
    public View getAdView() {
        return getContainerTarget();
    }

    @Override
    public void removeAdView() {
        reset();
    }

    @Override
    public Size getSize() {
        return new Size(getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        View container = getContainerTarget();
        return container == null ? 0 : container.getWidth();
    }

    @Override
    public int getHeight() {
        View container = getContainerTarget();
        return container == null ? 0 : container.getHeight();
    }

    /** The distance to scroll back when the ad is hidden: the opposite of the scroll made for it. */
    @Override
    public int getTop() {
        return -scrolledForAd;
    }

    @Override
    public int getLeft() {
        View container = getContainerTarget();
        return container == null ? 0 : container.getLeft();
    }

    @Override
    public View getContentView() {
        return getScrollTarget();
    }

    /**
     * How far the list must scroll so that its rows and an ad of adHeight fit in the container:
     * the overflow of rows plus ad over the container, none when there are no rows.
     */
    @Override
    public int getChildDimension(int adHeight) {
        View target = getScrollTarget();
        View container = getContainerTarget();
        if (target == null || container == null || countVisibleRates() <= 0) {
            scrolledForAd = 0;
        } else {
            scrolledForAd = Math.max(0, contentHeight(target) + adHeight - container.getHeight());
        }
        return scrolledForAd;
    }

    @Override
    public int getPaddingTop() {
        View container = getContainerTarget();
        return container == null ? 0 : container.getPaddingTop();
    }

    @Override
    public int getPaddingLeft() {
        View container = getContainerTarget();
        return container == null ? 0 : container.getPaddingLeft();
    }
}
