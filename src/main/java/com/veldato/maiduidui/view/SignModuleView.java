/*
 * Wraps a FrameLayout whose children come from a layout resource. The caller must set the context
 * field through setContext before calling inflateLayout, because inflation uses that field and not
 * the view's own context.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

public class SignModuleView extends FrameLayout {
    /**
     * Only inflateLayout reads this field, and no constructor sets it.
     */
    public Context context;

    public SignModuleView(@NonNull Context context) {
        super(context);
    }

    public SignModuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignModuleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setContext(Context context){
        this.context = context;
    }

    public final void inflateLayout() {
        // Passing this as the root attaches the inflated views as children of this frame.
        LayoutInflater.from(context).inflate(R.layout.view_sign_module, this);
    }
}
