/*
 * Shows a load-more footer whose SVGA loading view is zoomed through a shared Matrix as the user
 * pulls up. onMoving scales that matrix around the view's centre by the pull percent, capped at 1.
 * The centre is captured once on the first global layout. onStateChanged loads the bundled
 * refresh_loading.svga when pulling up starts, resets the scale to 1 when loading begins, and
 * calls loadingView.D(true) when idle.
 */
package com.veldato.maiduidui.view.refresh;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldato.maiduidui.R;

import app.util5.SvgaImageCache;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MddRefreshFooter extends LinearLayout implements RefreshFooter {
    public SVGAImageView loadingView;
    /**
     * One matrix is reused for every frame; the view applies it because initViews sets the MATRIX
     * scale type.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * Centre of the loading view in pixels; it stays 0 until the first layout, so scaling before
     * then pivots on the top-left corner.
     */
    public float pivotY;
    public float pivotX;

    public MddRefreshFooter(Context context) {
        this(context, null);
    }

    public MddRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MddRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        if (loadingView != null) {
            // Percent 0.5 draws the image at half size around the centre; percent 1.4 is capped to
            // full size.
            float animationFactor = percent > 1 ? 1 : percent;
            imageMatrix.setScale(animationFactor, animationFactor, pivotX, pivotY);
            loadingView.setImageMatrix(imageMatrix);
        }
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
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                loadingView.D(true);
                break;
            case PullUpToLoad:
                // The bundled animation is loaded again each time the state becomes PullUpToLoad.
                SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), loadingView, "refresh_loading.svga", true);
                break;
            case Loading:
                if (imageMatrix != null) {
                    // Full size while loading, however far the drag went.
                    imageMatrix.setScale(1f, 1f, pivotX, pivotY);
                    loadingView.setImageMatrix(imageMatrix);
                }
                break;
            default:
                break;
        }
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.srl_maiduidui_footer, this);
        loadingView = findViewById(R.id.loading_refresh_imageview);
        loadingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the pivot is measured once: a
                // 120x80 view gives pivot 60,40, and later size changes keep that centre.
                loadingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pivotX = Math.round(loadingView.getMeasuredWidth() / 2F);
                pivotY = Math.round(loadingView.getMeasuredHeight() / 2F);
            }
        });
        // The MATRIX scale type is needed for setImageMatrix to change how the image is drawn.
        loadingView.setScaleType(ImageView.ScaleType.MATRIX);
        loadingView.setImageMatrix(imageMatrix);
    }
}
