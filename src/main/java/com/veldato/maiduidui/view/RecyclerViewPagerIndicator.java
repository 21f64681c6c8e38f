/*
 * Draws a page indicator for a horizontally scrolling RecyclerView in one of three styles: a
 * sliding line, a row of dots with a gradient bar for the first visible item, or a drawable that
 * slides across the width. setupRcyclerView must be called before the view is drawn, because
 * onDraw and updateOffset read the adapter and layout manager through recyclerView. Scroll
 * callbacks run updateOffset, which recomputes firstVisiblePosition and indicatorOffset and then
 * invalidates. onDraw combines those values with the sizes that onMeasure stores. When scrolling
 * settles on a new first visible item, that item becomes currentPosition and is reported to the
 * listener.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;
import drawable.DrawableWrapper;

public class RecyclerViewPagerIndicator extends View {
    
    /**
     * 线段
     */
    public static final int STYLE_LINE = 0;
    /**
     * 点
     */
    public static final int STYLE_DOTS = 1;
    /**
     * 图片
     */
    public static final int STYLE_IMAGE = 2;
    
    /**
     * Created only by setStyle(STYLE_IMAGE). While it is null, the image style draws nothing.
     */
    public DrawableWrapper imageIndicator;
    /**
     * 样式
     */
    public int style = 0;
    /**
     * Shared by all styles. In the dots style, onDraw changes the shader and color of this paint
     * for each item, so those settings carry over into later frames.
     */
    public Paint paint = new Paint();
    /**
     * Pixel x of the indicator's left edge. It is set by updateOffset and read by the line and
     * image styles.
     */
    public float indicatorOffset;
    /**
     * -1 means no settled page has been reported yet; getCurrentPosition maps that to 0.
     */
    public int currentPosition = -1;
    /**
     * 滚动总长度
     */
    public int measuredWidth;
    public int measuredHeight;
    
    public RecyclerView recyclerView;
    /**
     * 第一个可见Item
     */
    public int firstVisiblePosition = 0;
    /**
     * 指示线长度
     */
    public int lineLength = 14;
    /**
     * 点直径
     */
    public int dotSize = 4;
    /**
     * 点间距
     */
    public int dotSpacing = 6;
    
    /**
     * 渐变色
     */
    public Shader gradientShader;
    
    /**
     * 当前位置发生更改
     */
    public interface OnPageChangeListener {
        /**
         * Called only when scrolling becomes idle and the first visible item differs from the last
         * one reported.
         */
        void onPageSelected(int position);
    }
    
    public OnPageChangeListener pageChangeListener;
    
    public void setupRcyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Both callbacks recompute the offset. Only the change to the idle state may select a new
        // page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerViewPagerIndicator.updateFromScroll(RecyclerViewPagerIndicator.this,
                        newState == RecyclerView.SCROLL_STATE_IDLE);
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerViewPagerIndicator.updateFromScroll(RecyclerViewPagerIndicator.this, false);
            }
        });
    }
    
    public static void updateFromScroll(RecyclerViewPagerIndicator indicator, boolean isScrollIdel) {
        indicator.updateOffset(isScrollIdel);
    }
    
    /**
     * Only LinearLayoutManager is handled; any other layout manager leaves every field unchanged.
     * With a measured width of 300 and 3 items, each indicator is 100 wide. If item 1 is first
     * visible, 1080 wide and scrolled to left -540, the offset is 100 + |-540 / 1080 * 100| = 150.
     */
    public final void updateOffset(boolean isScrollIdel) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (isScrollIdel) {
                // 更改selected position
                if (currentPosition != firstVisiblePosition) {
                    currentPosition = firstVisiblePosition;
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(firstVisiblePosition);
                    }
                }
            }
            // If the item view is not laid out, the method returns before the offset is updated
            // and before invalidate. The page selection above has still happened.
            View view = layoutManager.findViewByPosition(firstVisiblePosition);
            if (view == null) {
                return;
            }
            int itemWidth = view.getWidth();
            int indicatorWidth = getIndicatorWidth();
            indicatorOffset = firstVisiblePosition * indicatorWidth +
                    Math.abs(view.getLeft() * 1.0f / itemWidth * indicatorWidth);
            
            invalidate();
        }
        
    }
    
    public RecyclerViewPagerIndicator(Context context) {
        this(context, null);
    }
    
    public RecyclerViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RecyclerViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }
    
    /**
     * Converts the default sizes from dp to pixels. The 2dp stroke serves the line style;
     * setStyle(STYLE_DOTS) later widens the stroke to dotSize.
     */
    public final void initDefaults() {
        lineLength = DisplayUtils.dpToPx(getContext(), 14.0f);
        dotSize = DisplayUtils.dpToPx(getContext(), 4.0f);
        dotSpacing = DisplayUtils.dpToPx(getContext(), 6.0f);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 2.0f));
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one item nothing is drawn.
        if (getCount() <= 1) {
            return;
        }
        int indicatorWidth = getIndicatorWidth();
        if (style == STYLE_LINE) {
            canvas.drawLine(
                    indicatorOffset, measuredHeight / 2f,
                    indicatorOffset + indicatorWidth, measuredHeight / 2f,
                    paint
            );
        } else if (style == STYLE_DOTS) {
            int count = getCount();
            int mWidth = getWidth();
            // 所有点与当前指示线所占的总宽度，用于居中
            int contentWidth = (dotSpacing + dotSize) * (count - 1) + lineLength - dotSize / 2;
            int startX = (mWidth - contentWidth) / 2;
            float mCenterOffset = measuredHeight / 2f;
            for (int i = 0; i < count; i++) {
                boolean isCurrentItem = firstVisiblePosition == i;
                canvas.save();
                // Each item draws at local x 0 after this translate; startX then advances by the
                // width of the item and the gap.
                canvas.translate(startX, 0);
                if (isCurrentItem) {
                    paint.setShader(gradientShader);
                    // Alpha is forced to full here because earlier dots may have left the faded
                    // color's alpha on the shared paint, and paint alpha also scales the shader.
                    paint.setAlpha(255);
                    int endWidth = lineLength - (dotSize / 2);
                    canvas.drawLine(0, mCenterOffset, endWidth, mCenterOffset, paint);
                    startX += endWidth;
                } else {
                    paint.setShader(null);
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color_alpha_20));
                    canvas.drawCircle(dotSize / 2, mCenterOffset, dotSize / 2, paint);
                    startX += dotSize;
                }
                canvas.restore();
                // A gap is added only between items, never after the last one.
                if (i < count - 1) {
                    startX += dotSpacing;
                }
            }
        } else if (style == STYLE_IMAGE) {
            if (imageIndicator != null) {
                // Bounds are set again on each frame from the current offset, spanning the full
                // height.
                imageIndicator.setBounds((int) indicatorOffset, 0, (int) (indicatorOffset + indicatorWidth), measuredHeight);
            }
            if (imageIndicator != null) {
                imageIndicator.draw(canvas);
            }
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }
    
    private int getCount() {
        if (recyclerView.getAdapter() == null) return 0;
        return recyclerView.getAdapter().getItemCount();
    }
    
    /**
     * Truncates toward zero; for example, a width of 300 shared by 3 items gives 100.
     */
    private int getIndicatorWidth() {
        return (int) (measuredWidth * 1f / getCount());
    }
    
    /**
     * The dots style builds a mirrored gradient from the tint color to the theme color over
     * lineLength pixels, and sets the stroke to the dot diameter. Choosing another style later
     * does not restore the old stroke. If loading the image drawable fails, imageIndicator keeps
     * its previous value.
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == STYLE_DOTS) {
            int startColor = ContextCompat.getColor(getContext(), R.color.theme_color_tint);
            int endColor = ContextCompat.getColor(getContext(), R.color.theme_color);
            gradientShader = new LinearGradient(
                    0, 0,
                    lineLength, 0,
                    startColor, endColor,
                    Shader.TileMode.MIRROR
            );
            paint.setStrokeWidth(dotSize);
        }
        if (style == STYLE_IMAGE) {
            try {
                Drawable imageIndicatorDrawable = ContextCompat
                        .getDrawable(getContext(), com.veldato.maiduidui.common.R.drawable.jump_indicator_gradient);
                imageIndicator = new DrawableWrapper(imageIndicatorDrawable);
            } catch (Exception exception) {
                // ignored
            }
        }
    }
    
    public int getCurrentPosition() {
        return currentPosition < 0 ? 0 : currentPosition;
    }
    
    /**
     * Returns the same paint onDraw uses, so changes to it show on the next draw.
     */
    public Paint getPaint() {
        return paint;
    }
    
    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
