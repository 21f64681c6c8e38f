package ui.refresh.api;

import androidx.annotation.RestrictTo;

public interface NoMoreDataFooter extends AdResourceCache {

    /**
     * The annotation limits callers to the library, its group and subclasses.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean hasNoMoreData);
}
