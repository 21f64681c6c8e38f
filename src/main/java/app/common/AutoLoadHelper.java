/*
 * Decides when a list shown by a LinearLayoutManager has scrolled near its end and asks a
 * PageListener for the next page. The caller wires it up by setting the listener and calling
 * checkLoadMore from scroll events. pageLoading changes only through setLoading, startLoading and
 * finishLoading, so the caller must toggle it around each fetch to block repeat requests.
 * setCanLoadMore(false) stops paging entirely.
 */
package app.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import playback.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoLoadHelper<T> {
    public final String TAG;
    public LinearLayoutManager layoutManager;
    public List<T> items;
    public Context context;
    /**
     * Holds every page index already requested, plus start positions passed to recordPage, so
     * checkLoadMore can tell whether pageIndex was used.
     */
    public List<Integer> pageStarts = new ArrayList<Integer>();
    public PageListener listener;
    public boolean canLoadMore = true;
    public boolean pageLoading = false;
    /**
     * Fraction of a page that must be visible before the next one is requested; 0.8 means loading
     * starts about 20% of a page before the end.
     */
    public float preloadRatio = 0.8f;
    public int pageSize = 20;
    public int pageIndex = 0;
    public boolean refreshing;
    public boolean checkNetwork;
    public long lastLoadTime;
    public int itemCountHint;

    public AutoLoadHelper(LinearLayoutManager layoutManager, List<T> items, Context context) {
        TAG = "AutoLoadUtil";
        new ArrayList<>();
        checkNetwork = false;
        lastLoadTime = 0;
        itemCountHint = 0;
        this.layoutManager = layoutManager;
        this.items = items;
        this.context = context;
    }

    /**
     * A start of 0 marks a fresh list, so pageIndex goes back to 0 before the start is recorded.
     */
    public void recordPage(int startPosition) {
        if (startPosition == 0) {
            this.pageIndex = 0;
        }
        this.pageStarts.add(startPosition);
    }

    public void checkLoadMore() {
        if (!refreshing) {
            // When not refreshing and the list holds less than half a page, the listener may veto;
            // with no listener, loading continues.
            if (items.size() < pageSize / 2) {
                if (listener != null) {
                    if (!listener.canLoadPage(items.size())) {
                        DebugLog2.printToConsole("AutoLoadUtil", "数据量过少就不进行自动加载:" + items.size());
                        return;
                    }
                }
            }
        }

        if (layoutManager == null) {
            return;
        }
        if (checkNetwork) {
            DebugLog2.printToConsole("AutoLoadUtil", "检测是否有网络");
            if (!NetworkUtils.isNetworkAvailable(context)) {
                DebugLog2.printToConsole("AutoLoadUtil", "无网络，停止刷新");
                return;
            }
        }

        if (pageLoading) {
            DebugLog2.printToConsole("AutoLoadUtil", "分页中，等待分页执行");
            return;
        }
        if (!canLoadMore) {
            DebugLog2.printToConsole("AutoLoadUtil", "分页 canLoad:" + canLoadMore);
            return;
        }
        // Example: 50 items, pageSize 20, ratio 0.8 give 50 - 20*0.2 = 46, so loading starts once
        // index 46 is visible. With an empty list the threshold is negative, so any visible item
        // triggers.
        int threshold_pos = (int) (items.size() - pageSize * (1 - preloadRatio));
        int linearFirst = layoutManager.findFirstVisibleItemPosition();
        int linearBottom = layoutManager.findLastVisibleItemPosition();
        DebugLog2.printMessage("AutoLoadUtil", "分页 计算开始---:" + linearFirst + "  " + linearBottom + "  " + items.size() + "   " + threshold_pos);
        // Both positions are -1 when nothing is laid out, and then no page is requested.
        if (linearFirst >= 0 && linearBottom >= 0) {
            DebugLog2.printToConsole("AutoLoadUtil", "判断是否达到分页位置:" + threshold_pos + "  " + linearBottom + "  " + items.size());
            if (linearBottom >= threshold_pos) {
                // After recordPage(0), pageStarts holds 0, so this call moves to page 1. Each
                // later call that passes the earlier checks moves to the next index.
                if (pageStarts.contains(pageIndex)) {
                    pageIndex++;
                }
                pageStarts.add(pageIndex);
                lastLoadTime = System.currentTimeMillis();
                DebugLog2.printToConsole("AutoLoadUtil", "分页开始 start[]:" + pageStarts);
                if (listener != null) {
                    listener.onPageRequested(pageIndex, pageSize);
                }
            } else {
                DebugLog2.printToConsole("AutoLoadUtil", "未达到分页位置 :" + threshold_pos + "  " + linearBottom);
            }
        } else {
            DebugLog2.printMessage("AutoLoadUtil", "分页  无效 linearLayoutManager 位置");
        }
    }

    /**
     * Clears only the record of requested pages; pageIndex keeps its value.
     */
    public void resetPages() {
        this.pageStarts.clear();
    }

    public void finishLoading() {
        setLoading(false);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean canLoadMore() {
        return canLoadMore;
    }

    public boolean isLoading() {
        return pageLoading;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean bo) {
        this.canLoadMore = bo;
    }

    public void setCheckNetwork(boolean bo) {
        this.checkNetwork = bo;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setItemCountHint(int itemCountHint) {
        this.itemCountHint = itemCountHint;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setLoading(boolean loading) {
        this.pageLoading = loading;
    }

    public void startLoading() {
        setLoading(true);
    }

    public interface PageListener {
        void onPageRequested(int pageIndex, int pageSize);

        boolean canLoadPage(int itemCount);
    }
}
