/*
 * Shows a text-and-spinner load-more footer. onStateChanged maps each loading state to a string
 * resource in footerText, but does nothing once noMoreData is set. setNoMoreData switches between
 * a "no more" message with the progress bar gone and an empty text with the bar shown. It touches
 * the views only when the flag actually flips. setLoadingDrawable and setTextColor restyle the
 * same inflated views by id.
 */
package com.veldato.maiduidui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldato.maiduidui.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MddRefreshFooter2 extends LinearLayout implements RefreshFooter {

    public TextView footerText;
    /**
     * While true, onStateChanged returns early so the no-more message stays on screen.
     */
    public boolean noMoreData = false;

    public MddRefreshFooter2(Context context) {
        this(context, null);
    }

    public MddRefreshFooter2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MddRefreshFooter2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /** This component opens no panel of its own, so an auto-open request is not handled here. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Repeating the same value changes nothing: true then true updates the views once.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;

            // 加載進度條
            View loadingView = (ProgressBar) findViewById(R.id.footer_loading_refresh_imageview);

            TextView _textView = findViewById(R.id.footer_text_view);
            if (noMoreData) {
                _textView.setText(R.string.pull_to_refresh_no_more1);
                loadingView.setVisibility(GONE);
            } else {
                // The text is cleared here and refilled by the next onStateChanged.
                _textView.setText("");
                loadingView.setVisibility(VISIBLE);
            }
        }
        // Returns true whether or not anything changed.
        return true;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
                break;
            case PullUpToLoad:
                footerText.setText(R.string.pull_to_refresh_from_bottom_pull);
                break;
            case Loading:
            // Loading, LoadReleased and Refreshing all show the same loading string.
            case LoadReleased:
            case Refreshing:
                footerText.setText(R.string.mdd_loadig);
                break;
            case ReleaseToLoad:
                footerText.setText(R.string.pull_to_refresh_from_bottom_release);
                break;

        }
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.srl_maiduidui_footer_2, this);
        footerText = findViewById(R.id.footer_text_view);
    }

    /**
     * 自定義 setLoadingDrawable，修改圖片
     */
    public void setLoadingDrawable(@DrawableRes int id) {
        Context _ctx = this.getContext();
        // Returns without change when there is no context to take the theme from.
        if (_ctx == null) {
            return;
        }
        ProgressBar progressBar = findViewById(R.id.footer_loading_refresh_imageview);
        // The drawable is resolved with the context's theme, so theme attributes inside it
        // resolve.
        progressBar.setIndeterminateDrawable(ResourcesCompat.getDrawable(getResources(), id, _ctx.getTheme()));
    }

    /**
     * 自定義 setTextColor，修改文字顏色
     */
    public void setTextColor(@ColorInt int color) {

        Context _ctx = this.getContext();
        if (_ctx == null) {
            return;
        }

        // Same view as footerText, found again by id.
        TextView _view = findViewById(R.id.footer_text_view);
        _view.setTextColor(color);
    }

}
