/*
 * Passes each RefreshLabelSetter call on to every registered LoadingLayout, so one call updates
 * all the loading views together.
 */
package ui.refresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.veldato.maiduidui.view.pulltorefresh.internal.LoadingLayout;

import java.util.HashSet;

public class LoadingLayoutGroup implements RefreshLabelSetter {
    /**
     * Being a HashSet, it keeps a single copy when the same layout is added twice, and the update
     * order is not fixed; with no layouts, every setter does nothing.
     */
    public final HashSet<LoadingLayout> layouts = new HashSet<LoadingLayout>();

    public LoadingLayoutGroup() {
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout lay : layouts) {
            lay.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout lay : layouts) {
            lay.setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout lay : layouts) {
            lay.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout lay : layouts) {
            lay.setRefreshingLabel(label);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout lay : layouts) {
            lay.setReleaseLabel(label);
        }
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        for (LoadingLayout lay : layouts) {
            lay.setTextTypeface(tf);
        }
    }

    public void addLayout(LoadingLayout lay) {
        // A null layout is dropped, so addLayout puts no null entry into the set the setters loop
        // over.
        if (lay != null) {
            layouts.add(lay);
        }
    }
}
