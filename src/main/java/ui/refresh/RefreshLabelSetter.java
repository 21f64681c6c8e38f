/*
 * Setters for the labels, loading drawable and text typeface of a pull-to-refresh loading view;
 * LoadingLayoutGroup implements it to apply each value to many layouts.
 */
package ui.refresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface RefreshLabelSetter {

    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setTextTypeface(Typeface tf);

}
