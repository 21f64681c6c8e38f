package com.my.adpoymer.view.qumeng;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QMExpressAdView extends FrameLayout {

    private ViewListener viewListener;
    public QMExpressAdView(@NonNull Context context) {
        super(context);
    }

    public QMExpressAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QMExpressAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewListener != null) viewListener.onAttachedToWindow();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public interface ViewListener {
        void onAttachedToWindow();
    }
}
