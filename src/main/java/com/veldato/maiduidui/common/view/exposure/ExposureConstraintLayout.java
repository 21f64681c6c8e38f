package com.veldato.maiduidui.common.view.exposure;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wp.exposure.ExposureDataProvider;

/**
 * Root of a list item whose exposure is tracked: it carries the item's data, which the list's
 * exposure helper reports when the item comes into or leaves view.
 */
public class ExposureConstraintLayout extends ConstraintLayout implements ExposureDataProvider {

    private Object exposureBindData;

    public ExposureConstraintLayout(Context context) {
        super(context);
    }

    public ExposureConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExposureBindData(Object exposureBindData) {
        this.exposureBindData = exposureBindData;
    }

    @Override
    public Object getExposureBindData() {
        return exposureBindData;
    }
}
