/*
 * Assorted view helpers: unit conversion, main-thread posting, manual measuring and sizing of list
 * views, toasts, and a set of time-based throttles. Each throttle keeps its own static timestamp
 * of the last accepted call and a fixed window. All throttles are static synchronized, so they
 * share one class lock. runOnMainThread and showToastOnMainThread share the lazily created
 * mainHandler.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class ViewUtil {

    /**
     * Equals Integer.MIN_VALUE.
     */
    public static final int INVALID_VALUE = 0x80000000;

    /**
     * Millisecond timestamps of the last accepted call for each throttle. Because they start at 0,
     * the first call to each throttle is always accepted.
     */
    public static long lastPlayTime = 0;
    public static long lastSearchTime = 0;
    public static long lastClickTime = 0;
    public static long lastSwitchTime = 0;
    public static long lastRefreshTime = 0;
    public static long lastScrollTime = 0;

    /**
     * Stays null until showToastOnMainThread or runOnMainThread sets it.
     */
    public static Handler mainHandler;


    /**
     * Converts a size in the given TypedValue unit to pixels; unknown units give 0. Points use
     * 1/72 inch and millimetres use 1/25.4 inch, both based on xdpi. Example: 10 dp at density
     * 2.75 gives 27.5 px.
     */
    public static float toPixels(int unit, float size, DisplayMetrics metrics) {
        float scale = 0;
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                scale =  size;
                break;
            case TypedValue.COMPLEX_UNIT_DIP:
                scale =  size * metrics.density;
                break;
            case TypedValue.COMPLEX_UNIT_SP:
                scale =  size * metrics.scaledDensity;
                break;
            case TypedValue.COMPLEX_UNIT_PT:
                scale =  size * metrics.xdpi * (1.0f/72);
                break;
            case TypedValue.COMPLEX_UNIT_IN:
                scale =  size * metrics.xdpi;
                break;
            case TypedValue.COMPLEX_UNIT_MM:
                scale =  size * metrics.xdpi * (1.0f/25.4f);
                break;
            default:
                break;
        }
        return scale;
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs synchronously, before this returns; from other threads
        // it is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(runnable);
        }
    }

    /**
     * Applies measureListHeight as an exact height and clears all margins. The view's layout
     * params must be MarginLayoutParams for the cast.
     */
    public static void setAbsListHeight(final AbsListView listView, int columnCount, int margin) {
        int height = measureListHeight(listView, columnCount, margin);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 设置view是否可用，不可用时半透明显示
     */
    public static void setViewEnabledWithAlpha(View mView, boolean enable) {
        mView.setEnabled(enable);
        if(enable) {
            mView.setAlpha(1f);
        } else {
            mView.setAlpha(0.5f);
        }
    }
    /**
     * 移动控件位置
     */
    public static void positionView(View v, int x, int y){
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        // The right and bottom margins are set to x plus width and y plus height. The result is
        // wrapped in RelativeLayout params, which fit a RelativeLayout parent.
        margin.setMargins(x, y, x + margin.width, y + margin.height);
        v.setLayoutParams(new RelativeLayout.LayoutParams(margin));
    }

    /**
     * 快速设断，放抖处理。<br>
     * 间隔600
     * @return boolean
     */
    public static synchronized boolean isPlayThrottled() {
        long currentTime = System.currentTimeMillis();
        // Returns false and records the time once at least 600 ms have passed since the last
        // accepted call. Throttled calls return true without moving the timestamp, so the window
        // counts from the last accepted call. Example: accepted at 1000, a call at 1500 is
        // throttled and a call at 1600 is accepted.
        if (currentTime - lastPlayTime >= 600) {
            lastPlayTime = currentTime;
            return false;
        }
        return true;
    }

    /**
     * 快速设断，放抖处理。<br>
     * 间隔800
     * @return boolean
     */
    public static synchronized boolean isSearchThrottled() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSearchTime >= 800) {
            lastSearchTime = currentTime;
            return false;
        }
        return true;
    }

    /**
     * 快速设断，放抖处理。<br>
     * 间隔200
     * @return boolean
     */
    public static synchronized boolean isClickThrottled() {
        long currentTime = System.currentTimeMillis();
        // Follows the same pattern as isPlayThrottled but with its own timestamp, so a throttled
        // click does not affect switch, refresh or scroll timing.
        if (currentTime - lastClickTime >= 200) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * 快速设断，放抖处理。<br>
     * 间隔200
     * @return boolean
     */
    public static synchronized boolean isSwitchThrottled() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSwitchTime >= 200) {
            lastSwitchTime = currentTime;
            return false;
        } else {
            return true;
        }
    }
    /**
     * 快速设断，放抖处理。<br>
     * 间隔600
     * @return boolean
     */
    public static synchronized boolean isRefreshThrottled() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRefreshTime >= 600) {
            lastRefreshTime = currentTime;
            return false;
        } else {
            return true;
        }
    }
    /**
     * 快速设断，放抖处理。<br>
     * 间隔500
     * @return boolean
     */
    public static synchronized boolean isScrollThrottled() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastScrollTime >= 500) {
            lastScrollTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sums the heights of items measured without constraints. For a ListView, every item is built
     * through getView, and divider height times count minus 1 is added; an empty adapter returns
     * margin. AbsListView types other than ListView and GridView return 0. A null adapter returns
     * 0.
     */
    public static int measureListHeight(AbsListView listView, int columnCount, int margin) {
        int totalHeight = 0;
        int makeMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int makeMeasureSpec2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        listView.measure(makeMeasureSpec, makeMeasureSpec2);
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int itemCount = listAdapter.getCount();
        int extraSpace = 0;
        if (listView instanceof ListView) {
            for(int i = 0; i < itemCount; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(makeMeasureSpec, makeMeasureSpec2);
                totalHeight += listItem.getMeasuredHeight();
            }
            // An empty list yields the passed-in margin unchanged
            if (itemCount == 0)
                return margin;
            extraSpace = ((ListView)listView).getDividerHeight();
            extraSpace = extraSpace * (itemCount -1);
        } else if (listView instanceof GridView) {
            // Rows are the item count divided by columnCount, rounded up, and each row is as tall
            // as the first item. One margin is added per gap between rows. Example: 7 items in 3
            // columns with an item height of 100 and a margin of 10 give 3 rows: 300 + 20 = 320.
            // columnCount must be non-zero here.
            int rawRowCount = itemCount / columnCount;
            int rawRowEnd = itemCount % columnCount;
            int realRowCount = rawRowCount + (rawRowEnd > 0? 1 : 0);
            if (listAdapter.getCount() != 0) {
                View listItem = listAdapter.getView(0, null, listView);
                listItem.measure(makeMeasureSpec, makeMeasureSpec2);
                totalHeight = realRowCount * listItem.getMeasuredHeight();
            } else {
                return margin;
            }
            extraSpace = realRowCount - 1;
            extraSpace = extraSpace * margin;
        }
        return totalHeight + extraSpace;
    }

    /**
     * measureView get view height
     *
     * @return height
     */
    public static int getMeasuredViewHeight(View view) {

        measureByLayoutParams(view);

        return view.getMeasuredHeight();
    }

    /**
     * measureView get view width
     */
    public static int getMeasuredViewWidth(View view) {

        measureByLayoutParams(view);

        return view.getMeasuredWidth();
    }

    public static void measureByLayoutParams(View view) {

        // Get layout
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view without layout params is measured as match-parent width and wrap-content height.
        if (lp == null)
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        // Get measure spec
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // With a parent size of 0, getChildMeasureSpec gives an exact width only for a fixed
        // lp.width, and otherwise an unspecified spec of size 0. Height is exact only for a
        // positive lp.height and unconstrained otherwise.
        int heightSpec;
        if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        view.measure(widthSpec, heightSpec);
    }

    /**
     * removeFromParent a view from parent if exists
     */
    public static void removeFromParent(View view) {

        ViewParent parent = view.getParent();
        // A detached view, or one whose parent is not a ViewGroup, is left in place.
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.removeView(view);
        }
    }

    /**
     * setViewSize then {@link View#requestLayout()}
     */
    public static void setViewSize(View view, int width, int height) {

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            //对于某些View，没有LayoutParams参数，可能会造成View的布局异常。此处直接返回。
            return ;
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);

        view.requestLayout();
    }

    /**
     * Unlike setAbsListHeight, this measures items with 0, 0 specs (unspecified), adds dividers
     * for count minus 1 gaps, and keeps the existing margins. An empty adapter sets the height to
     * 0.
     */
    public static void fitListViewToContent(ListView listView){
        if(listView==null)return;
        ListAdapter listAdapter=listView.getAdapter();
        if(listAdapter==null)return;
        int height=0;
        for(int i=0;i<listAdapter.getCount();i++){
            View view=listAdapter.getView(i,null,listView);
            view.measure(0,0);
            height+=view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params=listView.getLayoutParams();
        params.height=height+(listView.getDividerHeight()*Math.max(listAdapter.getCount()-1,0));
        listView.setLayoutParams(params);
    }

    public static void showToast(Context mContext, CharSequence msg) {
        Toast toast = Toast.makeText(mContext, null, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();

    }

    /**
     * Shows msg as a long toast, whereas showToast uses the short duration. The runnable holds
     * mContext until it runs.
     */
    public static void showToastOnMainThread(Context mContext, String msg) {
        // Every call replaces the shared handler.
        mainHandler = new Handler(Looper.getMainLooper());
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

}
