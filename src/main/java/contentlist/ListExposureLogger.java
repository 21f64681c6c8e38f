/*
 * Reports exposure of list items in a RecyclerView that uses a LinearLayoutManager, through an
 * ExposureReporter that decides item by item whether to report. bindListLog sets up three
 * triggers, and each one ends in logWhenLaidOut: scroll state changes, full adapter data changes
 * (ListChangeObserver posts a DelayedLogRunnable after 50 ms), and a BaseFragment show callback.
 * logWhenLaidOut checks the visible range at once through logVisibleItems, except when the list
 * has items but nothing is laid out on the first check; then it tags the view and retries once
 * after 800 ms. The deprecated bind*LogAdapter methods instead report single positions as the
 * adapter signals them.
 */
package contentlist;

import ad.reward.ExposureReporter;
import ad.reward.ShowCallback;

import adapterlog.ItemShowListener;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;

import java.util.List;

/**
 * All methods are static, and the only per-list state is the first-check tag stored on the
 * RecyclerView itself.
 */
public class ListExposureLogger {
    /*
     * 绑定列表曝光上报：滑动状态变化、数据变化及Fragment显示时上报可见项
     * */
    public static <T> void bindListLog(Object host, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                       List<T> items, ExposureReporter<T> reporter) {

        // 创建并注册数据变化监听器
        ListChangeObserver observer = new ListChangeObserver(recyclerView, host, items, reporter);

        // 滑动日志上报:滑动状态变化时候
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll state change (idle, dragging, settling), so the same
                // visible items can be offered again and again; any de-duplication is left to
                // shouldReport.
                logWhenLaidOut(host, recyclerView, items, reporter);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });

        // 数据变化时延迟上报
        adapter.registerAdapterDataObserver(observer);

        // 处理Fragment特有的逻辑
        if (host instanceof BaseFragment) {
            ((BaseFragment) host).setOnLogFragmentListener(new ShowCallback() {
                @Override
                public void onShow() {
                    // Checks again when the fragment signals it is shown, because logVisibleItems
                    // skips all reporting while the fragment's user-visible hint is false.
                    logWhenLaidOut(host, recyclerView, items, reporter);
                }
            });
        }
    }

    /**
     * 统一的列表曝光上报实现：只上报“当前屏幕可见”范围内的 item。
     * 适用于 Activity/Fragment 两种宿主。
     */
    public static <T> void logVisibleItems(Object host, LinearLayoutManager layoutManager, List<T> items, ExposureReporter<T> reporter) {
        // 1. 检查Fragment是否可见
        if (host instanceof Fragment && !((Fragment) host).getUserVisibleHint()) {
            // A Fragment host whose user-visible hint is false reports nothing.
            return;
        }

        // 2. 检查Activity是否正在结束
        if (host instanceof Activity && ((Activity) host).isFinishing()) {
            // Nothing is reported for an Activity host that is finishing; hosts that are neither
            // Fragment nor Activity pass both checks.
            return;
        }

        if (layoutManager == null || items == null) {
            return;
        }
        // Visible adapter positions are used directly as indexes into items, so items must be in
        // the adapter's order; NO_POSITION (-1), as on an empty or unlaid-out list, ends the
        // method at the next check.
        int from = layoutManager.findFirstVisibleItemPosition();
        int to = layoutManager.findLastVisibleItemPosition();
        if (from < 0 || to < 0) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        // Walks first to last visible inclusive: from=3, to=6 gives indexes 3, 4, 5, 6, but if
        // items holds only 5 entries the loop breaks after index 4.
        for (int i = 0; i <= to - from; i++) {
            int index = from + i;
            if (index >= items.size()) {
                break;
            }
            T item = items.get(index);
            // A null reporter is tolerated, and each item is reported only when shouldReport
            // accepts it with its list and index.
            if (reporter != null && reporter.shouldReport(item, items, index)) {
                reporter.reportExposure(item, items, index);
            }
        }
    }

    /**
     * 上报指定位置的 item 曝光
     */
    public static <T> void logItemAt(List<T> items, int position, ExposureReporter<T> reporter) {
        // Negative or out-of-range positions, including any position on an empty list, are ignored
        // without error.
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        if (reporter != null && reporter.shouldReport(items.get(position), items, position)) {
            reporter.reportExposure(items.get(position), items, position);
        }
    }

    /**
     * 首次检查时若列表尚未完成布局，延迟后再曝光“可见区域”的 item
     */
    public static <T> void logWhenLaidOut(Object host, RecyclerView recyclerView, List<T> items, ExposureReporter<T> reporter) {
        // Only a LinearLayoutManager gives the first and last visible positions, so a null or
        // different layout manager gets no reporting.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The delayed path needs all three: no first-check tag, nothing laid out yet, and a
        // non-empty list. The tag is never cleared, so the 800 ms retry happens at most once per
        // RecyclerView, and every later call goes straight to logVisibleItems.
        if (recyclerView.getTag(R.id.fisrt_check_list_log) == null && ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == RecyclerView.NO_POSITION &&
                items != null && !items.isEmpty()) {
            recyclerView.setTag(R.id.fisrt_check_list_log, Boolean.TRUE);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null || recyclerView.getContext() == null) {
                        return;
                    }
                    // The layout manager is read again when the task runs rather than captured
                    // earlier, so it reflects any layout done during the 800 ms.
                    logVisibleItemsNow(host, (LinearLayoutManager) recyclerView.getLayoutManager(), items, reporter);
                }
            },800);
        } else {
            // If nothing is visible yet here, logVisibleItems returns early on the negative
            // positions.
            logVisibleItems(host, (LinearLayoutManager) recyclerView.getLayoutManager(), items, reporter);
        }
    }

    /**
     * 实际执行：仅在“当前可见范围”内，从可见的第一个到最后一个逐个检查并上报
     */
    public static void logVisibleItemsNow(Object host, LinearLayoutManager layoutManager, List list, ExposureReporter reporter) {
        // Raw-typed pass-through to logVisibleItems that adds no checks of its own.
        logVisibleItems(host, layoutManager, list, reporter);
    }

    /**
     * 用于列表曝光上报
     * */
    public static void logRecyclerItems(Object host, RecyclerView recyclerView, List dataList, ExposureReporter reporter) {
        // Entry point for DelayedLogRunnable; the raw parameter types accept the observer's
        // untyped list and reporter.
        logWhenLaidOut(host, recyclerView, dataList, reporter);
    }




    @Deprecated
    public static <T> void bindActivityLogAdapter(Activity activity, BaseAdapter adapter, ExposureReporter<T> reporter) {
        // Same as bindLogAdapter; the Activity parameter type only narrows what callers can pass.
        bindLogAdapter(activity, adapter, reporter);
    }

    @Deprecated
    public static <T> void bindFragmentLogAdapter(Fragment fragment, BaseAdapter adapter, ExposureReporter<T> reporter) {
        // Same as bindLogAdapter, with the host typed as a Fragment.
        bindLogAdapter(fragment, adapter, reporter);
    }

    @Deprecated
    public static <T> void bindLogAdapter(Object host, BaseAdapter adapter, ExposureReporter<T> reporter) {
        // A null adapter or null host leaves the adapter without a show listener.
        if (adapter == null || host == null) {
            return;
        }
        // Reports each position when the adapter signals it is shown, instead of scanning the
        // visible range; logItemAt does the range and reporter checks.
        adapter.setLogShowListener(new ItemShowListener() {
            @Override
            public void onShow(List dataList, int position) {
                // 检查Fragment是否可见
                if (host instanceof Fragment && !((Fragment) host).getUserVisibleHint()) {
                    return;
                }
                // 检查Activity是否正在结束
                if (host instanceof Activity && ((Activity) host).isFinishing()) {
                    return;
                }
                if (host != null) {
                    logItemAt(dataList, position, reporter);
                }
            }
        });
    }

    public static <T> void bindActivityList(Activity activity, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                            List<T> items, ExposureReporter<T> reporter) {
        // Thin typed entry to bindListLog; call it once per list, because each call adds another
        // scroll listener and another adapter observer.
        bindListLog(activity, recyclerView, adapter, items, reporter);
    }

    public static <T> void bindFragmentList(Fragment fragment, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                            List<T> items, ExposureReporter<T> reporter) {
        // Same as bindActivityList for a Fragment host, and it adds listeners the same way on each
        // call.
        bindListLog(fragment, recyclerView, adapter, items, reporter);
    }

    // 按可见范围上报Activity列表曝光
    public static <T> void logActivityItems(Activity activity, LinearLayoutManager layoutManager, List<T> items, ExposureReporter<T> reporter) {
        // Typed entry to logVisibleItems, which does the Activity finishing check.
        logVisibleItems(activity, layoutManager, items, reporter);
    }

    // 按可见范围上报Fragment列表曝光
    public static <T> void logFragmentItems(Fragment fragment, LinearLayoutManager layoutManager, List<T> items, ExposureReporter<T> reporter) {
        // Typed entry to logVisibleItems, which does the Fragment visibility check.
        logVisibleItems(fragment, layoutManager, items, reporter);
    }

}
