/*
 * Operations the content and refresh components can call on their layout through the kernel handed
 * to initKernel: changing state, moving the spinner, setting heights and registering header and
 * footer components. Setters return the kernel so calls can be chained. animateSpinner instead
 * returns the ValueAnimator it creates.
 */
package ui.refresh.api;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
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
     * Header, footer and no-more-data calls each require a non-null RefreshComponent.
     */
    RefreshKernel setHeaderHeight(@NonNull RefreshComponent refreshComponent, int headerHeight);
    RefreshKernel setRefreshFooter(@NonNull RefreshComponent refreshComponent, boolean front);
    RefreshKernel setRefreshHeader(@NonNull RefreshComponent refreshComponent);
    RefreshKernel setFooterNoMoreData(@NonNull RefreshComponent refreshComponent, boolean hasMore);
    RefreshKernel setEnableRefresh(boolean enabled);
    ValueAnimator animateSpinner(int spinner);
}
