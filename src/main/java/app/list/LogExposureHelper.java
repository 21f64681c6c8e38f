/*
 * Reports which items of a RecyclerView list have been shown by passing each visible item to an
 * ExposureTracker, which decides whether to record it. bindScrollLog wires three triggers: scroll
 * state changes, full adapter data changes and a BaseFragment show callback. Each of them goes
 * through logScrolledItems to logOnLayout to logVisibleItems. logOnLayout defers the first check
 * by 800 ms when data exists but nothing is laid out yet, and marks the RecyclerView with a view
 * tag so that deferral happens once. The deprecated bindAdapterLog path instead reacts to per-row
 * show callbacks from a BaseAdapter through logItemAt.
 */
package app.list;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;

import java.util.List;

import adapterlog.ItemShowListener;
import ad.ui.ExposureTracker;
import ad.reward.ShowCallback;

/**
 * Holds no fields; the only marker it keeps is the first-check tag that logOnLayout sets on the
 * RecyclerView.
 */
public class LogExposureHelper {

    /**
     * 统一的曝光埋点管理入口 - 用于Activity中的RecyclerView
     * 同时支持初始布局曝光和滚动曝光
     * 
     * @param activity  当前Activity实例
     * @param mRv       要管理的RecyclerView
     * @param adapter   RecyclerView的适配器
     * @param dataList  数据列表
     * @param tracker   曝光跟踪器
     */
    public static <T> void bindScrollLogToActivity(Activity activity, RecyclerView mRv, RecyclerView.Adapter adapter,
                                               List<T> dataList, final ExposureTracker<T> tracker) {
        bindScrollLog(activity, mRv, adapter, dataList, tracker);
    }

    /**
     * 统一的曝光埋点管理入口 - 用于Fragment中的RecyclerView
     * 同时支持初始布局曝光和滚动曝光
     * 
     * @param fragment  当前Fragment实例
     * @param mRv       要管理的RecyclerView
     * @param adapter   RecyclerView的适配器
     * @param dataList  数据列表
     * @param tracker   曝光跟踪器
     */
    public static <T> void bindScrollLogToFragment(Fragment fragment, RecyclerView mRv, RecyclerView.Adapter adapter,
                                                   List<T> dataList, final ExposureTracker<T> tracker) {
        bindScrollLog(fragment, mRv, adapter, dataList, tracker);
    }

    /**
     * Listeners are registered without keeping references to them, so they stay attached as long
     * as the RecyclerView and adapter do. Each call adds another scroll listener and data
     * observer. target is used only for the visibility checks in logVisibleItems and for the
     * BaseFragment hook.
     */
    public static <T> void bindScrollLog(Object target, RecyclerView mRv, RecyclerView.Adapter adapter,
                                         List<T> dataList, final ExposureTracker<T> tracker) {

        // 滚动曝光监听器
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            // Runs on every scroll state change (dragging, settling, idle), so one fling can check
            // the same visible items several times; repeats are filtered only by
            // tracker.shouldTrack.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                logScrolledItems(target, recyclerView, dataList, tracker);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Exposure is not checked per scrolled pixel, only on the state changes above.
                super.onScrolled(recyclerView, dx, dy);
            }
        };

        // Only onChanged is overridden, so only full data-set change notifications trigger a
        // check; range notifications such as item insertions reach the empty default methods.
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mRv == null) {
                    return;
                }
                // The 50 ms delay gives the RecyclerView time to lay out the new data, so the
                // visible positions read later reflect the updated list.
                mRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logScrolledItems(target, mRv, dataList, tracker);
                    }
                }, 50);

            }
        };

        mRv.addOnScrollListener(scrollListener);
        adapter.registerAdapterDataObserver(adapterDataObserver);

        // 统一的Fragment初始布局完成回调
        if (target instanceof BaseFragment) {
            // A BaseFragment gets an extra check whenever it reports being shown; an Activity has
            // no such hook, so its first check waits for a scroll state change or a data change.
            BaseFragment baseFragment = (BaseFragment) target;
            baseFragment.setOnLogFragmentListener(new ShowCallback() {
                @Override
                public void onShow() {
                    logScrolledItems(target, mRv, dataList, tracker);
                }
            });
        }
    }

    /**
     * 统计RecyclerView当前可见的项目 - 通用方法
     * 
     * @param target    当前目标实例（Activity或Fragment）
     * @param lm        RecyclerView的布局管理器
     * @param dataList  数据列表
     * @param tracker   曝光跟踪器
     */
    public static <T> void logVisibleItems(Object target, LinearLayoutManager lm, List<T> dataList, ExposureTracker<T> tracker) {
        // 对于Fragment，检查userVisibleHint
        if (target instanceof Fragment && !((Fragment) target).getUserVisibleHint()) {
            return;
        }

        // 对于Activity，检查是否正在finish
        if (target instanceof Activity && ((Activity) target).isFinishing()) {
            return;
        }

        // The Fragment and Activity checks above run first, so a hidden fragment or finishing
        // activity logs nothing even with valid data.
        if (lm == null || dataList == null) {
            return;
        }

        // Both positions are -1 when no child is laid out, which counts as nothing visible; partly
        // visible rows count as visible.
        int fpos = lm.findFirstVisibleItemPosition();
        int lpos = lm.findLastVisibleItemPosition();
        if (fpos < 0 || lpos < 0) {
            return;
        }
        int total = dataList.size();
        if (total == 0) {
            return;
        }

        // Walks fpos to lpos inclusive. For example, fpos=3 and lpos=6 with 5 items checks indexes
        // 3 and 4 and returns at 5, because visible adapter positions can run past the end of
        // dataList.
        for (int i = 0; i <= lpos - fpos; i++) {
            int idx = fpos + i;
            if (idx >= total) {
                return;
            }
            T item = dataList.get(idx);
            // A null tracker makes the loop do nothing. shouldTrack is asked on every pass for
            // every visible item, so avoiding duplicate records across repeated checks is up to
            // it.
            if (tracker != null && tracker.shouldTrack(item, dataList, idx)) {
                tracker.trackExposure(item, dataList, idx);
            }
        }
    }

    /**
     * 使用适配器回调来记录曝光日志（统一版本）
     * 
     * @param target   当前目标实例（Activity或Fragment）
     * @param adapter  适配器对象，支持设置日志显示监听器
     * @param tracker  曝光跟踪器
     */
    @Deprecated
    public static <T> void bindAdapterLog(Object target, BaseAdapter adapter, final ExposureTracker<T> tracker) {
        if (adapter == null || target == null) {
            return;
        }

        // The listener checks target's state when a row is shown, not when it is bound, so a
        // fragment hidden later or an activity finishing later stops logging.
        adapter.setLogShowListener(new ItemShowListener() {
            @Override
            public void onShow(List data, int position) {
                // 对于Fragment，检查userVisibleHint
                if (target instanceof Fragment && !((Fragment) target).getUserVisibleHint()) {
                    return;
                }

                // 对于Activity，检查是否正在finish
                if (target instanceof Activity && ((Activity) target).isFinishing()) {
                    return;
                }

                if (target == null) {
                    return;
                }

                // data is the list passed in by the adapter callback, not one captured here;
                // logItemAt bounds-checks position against it.
                logItemAt(data, position, tracker);
            }
        });
    }

    /**
     * 使用适配器回调来记录Activity中的曝光日志
     * 
     * @param activity  当前Activity实例
     * @param adapter   适配器对象
     * @param tracker   曝光跟踪器
     */
    @Deprecated
    public static <T> void bindAdapterLogToActivity(Activity activity, BaseAdapter adapter, ExposureTracker<T> tracker) {
        bindAdapterLog(activity, adapter, tracker);
    }

    /**
     * 使用适配器回调来记录Fragment中的曝光日志
     * 
     * @param fragment  当前Fragment实例
     * @param adapter   适配器对象
     * @param tracker   曝光跟踪器
     */
    @Deprecated
    public static <T> void bindAdapterLogToFragment(Fragment fragment, BaseAdapter adapter, ExposureTracker<T> tracker) {
        bindAdapterLog(fragment, adapter, tracker);
    }

    /**
     * 记录指定位置的项目曝光
     * 
     * @param dataList  数据列表
     * @param position  位置索引
     * @param tracker   曝光跟踪器
     */
    public static <T> void logItemAt(List<T> dataList, int position, ExposureTracker<T> tracker) {
        // Negative or out-of-range positions are ignored rather than thrown; for example, position
        // 5 in a 5-item list does nothing.
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }

        if (tracker != null && tracker.shouldTrack(dataList.get(position), dataList, position)) {
            tracker.trackExposure(dataList.get(position), dataList, position);
        }
    }

    /**
     * 记录RecyclerView当前可见的所有项目曝光 - 用于Fragment
     * 
     * @param fragment  当前Fragment实例
     * @param lm        RecyclerView的布局管理器
     * @param dataList  数据列表  
     * @param tracker   曝光跟踪器
     */
    public static <T> void logVisibleItemsForFragment(Fragment fragment, LinearLayoutManager lm, List<T> dataList, ExposureTracker<T> tracker) {
        logVisibleItems(fragment, lm, dataList, tracker);
    }

    /**
     * 记录RecyclerView当前可见的所有项目曝光 - 用于Activity
     * 
     * @param activity  当前Activity实例
     * @param lm        RecyclerView的布局管理器
     * @param dataList  数据列表  
     * @param tracker   曝光跟踪器
     */
    public static <T> void logVisibleItemsForActivity(Activity activity, LinearLayoutManager lm, List<T> dataList, ExposureTracker<T> tracker) {
        logVisibleItems(activity, lm, dataList, tracker);
    }

    /**
     * 统一的RecyclerView初始布局曝光检查入口
     * 支持Fragment和Activity，首次检查且尚无可见项时延迟再统计
     * 
     * @param target    当前目标实例（Activity或Fragment）
     * @param mRv       要检查的RecyclerView
     * @param dataList  数据列表  
     * @param tracker   曝光跟踪器
     */
    public static <T> void logOnLayout(Object target, RecyclerView mRv, List<T> dataList, ExposureTracker<T> tracker) {
        if (mRv == null) {
            return;
        }
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, provide first
        // and last visible positions; any other layout manager turns exposure logging off for this
        // view.
        LinearLayoutManager lm = mRv.getLayoutManager() instanceof LinearLayoutManager ? (LinearLayoutManager) mRv.getLayoutManager() : null;
        if (lm == null) {
            return;
        }
        // Checks immediately if the view was already deferred once, if something is visible, or if
        // there is no data. Only the first call that finds data but no laid-out child takes the
        // delayed path below. Example: 10 items with findFirstVisibleItemPosition returning -1 on
        // the first call sets the tag and checks 800 ms later; a second such call checks at once
        // and finds nothing.
        if (mRv.getTag(R.id.fisrt_check_list_log) != null || lm.findFirstVisibleItemPosition() != -1 || dataList == null || dataList.isEmpty()) {
            logVisibleItems(target, lm, dataList, tracker);
            return;
        }
        // 标记RV第一次检查
        mRv.setTag(R.id.fisrt_check_list_log, true);

        mRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRv == null || mRv.getContext() == null) {
                    return;
                }
                // The layout manager is read again when the runnable runs, so the check uses
                // whatever the view holds 800 ms later.
                logVisibleItemsNow(target, (LinearLayoutManager) mRv.getLayoutManager(), dataList, tracker);
            }
        }, 800);
    }

    /**
     * Raw-typed entry that lets callers holding an untyped list and tracker reach the generic
     * logVisibleItems directly, with no delay or first-check logic.
     */
    public static void logVisibleItemsNow(Object target, LinearLayoutManager lm, List dataList, ExposureTracker tracker) {
        logVisibleItems(target, lm, dataList, tracker);
    }


    /**
     * 统一的RecyclerView滚动曝光处理
     * 支持Fragment和Activity
     * 
     * @param target    当前目标实例（Activity或Fragment）
     * @param mRv       要处理的RecyclerView
     * @param dataList  数据列表  
     * @param tracker   曝光跟踪器
     */
    public static void logScrolledItems(Object target, RecyclerView mRv, List dataList, ExposureTracker tracker) {
        // Scroll, data-change and show triggers all share this one path through logOnLayout.
        logOnLayout(target, mRv, dataList, tracker);
    }
}
