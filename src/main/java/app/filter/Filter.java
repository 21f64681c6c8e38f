/*
 * Predicate interface that decides whether a given RefreshLayout matches.
 */
package app.filter;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface Filter {
    boolean matches(@NonNull RefreshLayout refreshLayout);
}
