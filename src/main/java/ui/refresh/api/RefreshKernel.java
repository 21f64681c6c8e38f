package ui.refresh.api;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
    /**
     * getRefreshContent and getRefreshLayout are NonNull.
     */
    @NonNull
    RefreshContent getRefreshContent();
    RefreshKernel setState(@NonNull RefreshState state);
    RefreshKernel resetStatus();
    @NonNull
    RefreshLayout getRefreshLayout();
    RefreshKernel setDragRate(float dragRate);
    RefreshKernel moveSpinner(int spinner, boolean isDragging);
    RefreshKernel setFooterHeight(int footerHeight);
    /**
     * Header, footer and no-more-data calls each require a non-null AdResourceCache.
     */
    RefreshKernel setHeaderHeight(@NonNull AdResourceCache adResourceCache, int headerHeight);
    RefreshKernel setRefreshFooter(@NonNull AdResourceCache adResourceCache, boolean front);
    RefreshKernel setRefreshHeader(@NonNull AdResourceCache adResourceCache);
    RefreshKernel setFooterNoMoreData(@NonNull AdResourceCache adResourceCache, boolean hasMore);
    RefreshKernel setEnableRefresh(boolean enabled);
    /**
     * Unlike the other methods, this one returns the ValueAnimator it uses rather than a
     * RefreshKernel.
     */
    ValueAnimator animateSpinner(int spinner);
}
