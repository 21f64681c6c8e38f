/*
 * A load-more footer for the refresh layout that shows a text label and a progress spinner from an
 * inflated layout. The layout calls onStateChanged, which sets pull, release or loading text.
 * setNoMoreData swaps in a no-more-data message and hides the spinner. While that flag is set,
 * state changes leave the text alone. Most remaining callbacks are empty, so dragging, release and
 * finish have no visual effect beyond the label.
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

/**
 * Attached as a footer: the refresh layout drives it only through the RefreshFooter callbacks
 * below, and getView hands the layout this same instance.
 */
public class MddRefreshHeader2 extends LinearLayout implements RefreshFooter {

    /**
     * Assigned in initView during construction; every later text change, whether from state
     * changes, setNoMoreData or setTextColor, goes through this one view.
     */
    public TextView textView;
    /**
     * Gate shared by onStateChanged and setNoMoreData: while true, state-driven text is suppressed
     * so the no-more-data message stays on screen.
     */
    public boolean noMoreData=false;

    public MddRefreshHeader2(Context context) {
        this(context, null);
    }

    public MddRefreshHeader2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated once per instance
     * whichever constructor is used.
     */
    public MddRefreshHeader2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly under this
        // LinearLayout, which is why findViewById on this finds them.
        View.inflate(context, R.layout.srl_maiduidui_header_2, this);
        textView = findViewById(R.id.header_text_view);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Returning early keeps the message set by setNoMoreData from being overwritten by pull or
        // release text.
        if(noMoreData){
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                textView.setText(R.string.pull_to_refresh_from_bottom_pull);
                break;
            // Loading, LoadReleased and Refreshing share one loading text; any other state falls
            // to default and keeps whatever text was shown last.
            case Loading:
            case LoadReleased:
            case Refreshing:
                textView.setText(R.string.mdd_loadig);
                break;
            case ReleaseToLoad:
                textView.setText(R.string.pull_to_refresh_from_bottom_release);
                break;
            default:
                break;
        }
    }

    /**
     * 设置loading 时图片
     *
     * @param drawableId 图片资源id
     */
    public void setLoadingDrawable(@DrawableRes int drawableId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The spinner is looked up on every call rather than kept in a field.
        ProgressBar loadingImageView = findViewById(R.id.header_loading_refresh_imageview);
        // The drawable is resolved against the current context theme, so themed attributes inside
        // it take effect.
        loadingImageView.setIndeterminateDrawable(ResourcesCompat.getDrawable(getResources(), drawableId, context.getTheme()));
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeating the same value does not reset the label or the
        // spinner's visibility.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            ProgressBar loadingImageView = findViewById(R.id.header_loading_refresh_imageview);
            if (noMoreData) {
                textView.setText(R.string.pull_to_refresh_no_more1);
                loadingImageView.setVisibility(GONE);
            }else{
                // Clearing the flag leaves the label empty until the next state change writes
                // pull, release or loading text.
                textView.setText("");
                loadingImageView.setVisibility(VISIBLE);
            }
        }
        // Returns true on every call, whether or not the flag changed.
        return true;
    }


    /**
     * 设置字体颜色
     */
    public void setTextColor(@ColorInt int textColor){
        if(getContext()==null){
            return;
        }
        textView.setTextColor(textColor);
    }

    /**
     * 刷新组件样式
     */
    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * 返回 View
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * 是否支持水平滚动
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /** This component opens no panel of its own, so an auto-open request is not handled here. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    /**
     * 刷新结束
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 0 asks the layout for no extra display time after loading finishes.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

}
