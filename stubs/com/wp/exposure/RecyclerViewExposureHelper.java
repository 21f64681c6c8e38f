// Small working replacement for the exposure library's RecyclerViewExposureHelper (com.wp.exposure, no
// registry serves it): watches a RecyclerView and tells the callback when an item comes into view
// (inExposure true) and when it leaves it (false). An item is in view while at least the given
// percentage of its area is on screen (0: any part of it) and not hidden behind one of the covering
// views; its data comes from an item view that is an ExposureDataProvider (null otherwise). While
// the lifecycle owner is not resumed nothing is in view.
package com.wp.exposure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import exposure.ExposureCallback;

public class RecyclerViewExposureHelper<T> {
    private final RecyclerView recyclerView;
    private final int exposureValidAreaPercent;
    private final LifecycleOwner lifecycleOwner;
    private final List<View> coveringViews;
    private final ExposureCallback<? super T> callback;
    /** The items in view, by adapter position, with the data they were reported with. */
    private final Map<Integer, T> inExposure = new HashMap<>();
    private boolean released;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            o();
        }
    };
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::o;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            o();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            endAll();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            r(true);
        }
    };

    public RecyclerViewExposureHelper(@NonNull RecyclerView recyclerView, int exposureValidAreaPercent,
                                      @Nullable LifecycleOwner lifecycleOwner, @Nullable List<View> coveringViews,
                                      @NonNull ExposureCallback<? super T> callback) {
        this.recyclerView = recyclerView;
        this.exposureValidAreaPercent = exposureValidAreaPercent;
        this.lifecycleOwner = lifecycleOwner;
        this.coveringViews = coveringViews;
        this.callback = callback;
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        }
        o();
    }

    /**
     * Checks which items are in view now and reports the ones that came in or went out.
     */
    public void o() {
        if (released) {
            return;
        }
        if (lifecycleOwner != null && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            endAll();
            return;
        }
        Map<Integer, T> now = new HashMap<>();
        if (recyclerView.isShown()) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && isInView(child)) {
                    now.put(position, dataOf(child));
                }
            }
        }
        for (Integer position : new ArrayList<>(inExposure.keySet())) {
            if (!now.containsKey(position)) {
                callback.onExposure(inExposure.remove(position), position, false);
            }
        }
        for (Map.Entry<Integer, T> entry : now.entrySet()) {
            if (!inExposure.containsKey(entry.getKey())) {
                inExposure.put(entry.getKey(), entry.getValue());
                callback.onExposure(entry.getValue(), entry.getKey(), true);
            }
        }
    }

    /**
     * Stops watching the list; with endExposure, the items still in view are reported as out of it.
     */
    public void r(boolean endExposure) {
        if (released) {
            return;
        }
        if (endExposure) {
            endAll();
        }
        released = true;
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    private void endAll() {
        for (Integer position : new ArrayList<>(inExposure.keySet())) {
            callback.onExposure(inExposure.remove(position), position, false);
        }
    }

    @SuppressWarnings("unchecked")
    private T dataOf(View child) {
        return child instanceof ExposureDataProvider ? (T) ((ExposureDataProvider) child).getExposureBindData() : null;
    }

    private boolean isInView(View child) {
        Rect visible = new Rect();
        if (!child.isShown() || !child.getGlobalVisibleRect(visible)) {
            return false;
        }
        if (coveringViews != null) {
            for (View cover : coveringViews) {
                Rect covered = new Rect();
                if (cover != null && cover.isShown() && cover.getGlobalVisibleRect(covered) && covered.contains(visible)) {
                    return false;
                }
            }
        }
        long area = (long) child.getWidth() * child.getHeight();
        if (area <= 0) {
            return false;
        }
        long visibleArea = (long) visible.width() * visible.height();
        if (exposureValidAreaPercent <= 0) {
            return visibleArea > 0;
        }
        return visibleArea * 100 >= area * exposureValidAreaPercent;
    }
}
