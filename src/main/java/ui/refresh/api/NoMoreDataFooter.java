/*
 * A refresh component that can be told whether more data remains; RestrictTo limits setNoMoreData
 * to library code and subclasses.
 */
package ui.refresh.api;

import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public interface NoMoreDataFooter extends RefreshComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean hasNoMoreData);
}
