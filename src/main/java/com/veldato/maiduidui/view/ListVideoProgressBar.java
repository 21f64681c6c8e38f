/*
 * Draws a horizontal progress bar for list items: first a rounded background in one colour, then
 * the filled part in a left-to-right gradient. onMeasure stores the view bounds in viewRect.
 * onDraw uses viewRect first as the background shape and then as a clip for the progress path.
 * Both drawing steps rewrite the shared cornerRadii array through setCornerRadii before they build
 * their paths, so each one sets the radii again instead of relying on the other's values.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.util5.DisplayUtils;

/**
 * 列表进度条
 */
public class ListVideoProgressBar extends ProgressBar {

    // 圆角半径
    public int cornerRadius=4;
    // 背景色
    public int backgroundColor= Color.parseColor("#D8D8D8");
    // 进度数组，多种颜色组成渐变色
    public int[] progressColors={Color.parseColor("#EBECEE"),Color.parseColor("#EBECEE")};

    /**
     * Shared by both drawing steps; drawProgress attaches a gradient shader and removes it
     * afterwards, so the next drawBackground paints plain backgroundColor.
     */
    public Paint paint;
    // 每个角的圆角半径
    public float[] cornerRadii=new float[8];
    public RectF viewRect=new RectF();
    /**
     * Reused on every draw for the filled part; only its right edge changes with progress.
     */
    public RectF progressRect=new RectF();
    // 限制进度条最小宽度
    public int sizeLimit;

    public ListVideoProgressBar(Context context) {
        this(context,null);
    }

    public ListVideoProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListVideoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The given defStyleAttr is not passed on; the platform horizontal progress style is
        // applied instead.
        super(context, attrs, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        cornerRadius= DisplayUtils.dpToPx(context,0.0F);
        // The filled part is kept at least this wide, and short of full width by this much until
        // progress reaches max; see drawProgress.
        sizeLimit= DisplayUtils.dpToPx(context,16.0F);
        paint=new Paint();
        paint.setAntiAlias(true);
    }


    /**
     * 绘制背景色
     * @param canvas
     */
    public final void drawBackground(Canvas canvas){
        setCornerRadii(cornerRadius,cornerRadius,cornerRadius,cornerRadius);
        paint.setColor(backgroundColor);
        Path path=new Path();
        // cornerRadii holds x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, the order Path.addRoundRect expects.
        path.addRoundRect(viewRect,cornerRadii, Path.Direction.CW);
        canvas.drawPath(path,paint);
    }

    /**
     * 绘制进度值
     * @param canvas
     */
    public final void drawProgress(Canvas canvas){
        int width = 0;
        // Zero progress leaves width at 0, so nothing visible is drawn. Any other value is scaled
        // to the measured width, e.g. progress 50 of max 100 on a 300px view gives 150px.
        if(getProgress()!=0){
            width=(int)(getProgress()*1f/getMax()*getMeasuredWidth());
            // With sizeLimit 48px on a 300px view, progress 1 gives 3px and is raised to 48px so a
            // tiny value stays visible. Progress 99 gives 297px, which is above 252px, so it is
            // cut to 252px; only exactly max fills the whole bar.
            if(width<sizeLimit){
                width=sizeLimit;
            }else if (getProgress()!=getMax()&&width>(getMeasuredWidth()-sizeLimit)){
                // 避免进度值接近100%宽度又缩了
                width=getMeasuredWidth()-sizeLimit;
            }
        }

        setCornerRadii(cornerRadius,cornerRadius,cornerRadius,cornerRadius);
        // 裁剪画面一层圆角
        Path clipPath=new Path();
        clipPath.addRoundRect(viewRect,cornerRadii, Path.Direction.CW);
        // Clipping to the rounded view outline gives the square right end of the progress path the
        // view's round corners, but only once it reaches full width.
        canvas.clipPath(clipPath);

        // 左边两个是圆角，右边是矩形再加上被裁剪的圆角Path，实现左边圆角，右边长方形的效果
        setCornerRadii(cornerRadius,0,0,cornerRadius);

        progressRect.set(0,0,width,getMeasuredHeight());
        Path progressPath=new Path();
        progressPath.addRoundRect(progressRect,cornerRadii, Path.Direction.CW);

        // The gradient runs from 0 to the current fill width, so every colour shows however short
        // the bar is.
        LinearGradient linearGradient=new LinearGradient(0,0,progressRect.right,0,
                progressColors,null, Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        canvas.drawPath(progressPath, paint);
        paint.setShader(null);
    }


    /**
     * 设置每个角的圆角半径
     * @param topLeftCorner 左上角（单位px）
     * @param topRightCorner 右上角
     * @param bottomRightCorner 右下
     * @param bottomLeftCorner 左下
     */
    public void setCornerRadii(float topLeftCorner,float topRightCorner, float bottomRightCorner,float bottomLeftCorner){
        // Each corner gets equal x and y radii, so all corners are circular arcs.
        cornerRadii[0]=topLeftCorner;cornerRadii[1]=topLeftCorner;
        cornerRadii[2]=topRightCorner;cornerRadii[3]=topRightCorner;
        cornerRadii[4]=bottomRightCorner;cornerRadii[5]=bottomRightCorner;
        cornerRadii[6]=bottomLeftCorner;cornerRadii[7]=bottomLeftCorner;
        invalidate();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both drawing steps read these measured bounds.
        viewRect.set(0,0,getMeasuredWidth(),getMeasuredHeight());
    }

    /**
     * 设置背景色，同时刷新
     * @param backgroundColor
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overrides the View method without calling super, so this colour is used only by
        // drawBackground; a redraw is requested only when the colour changes.
        boolean invalidate=this.backgroundColor!=backgroundColor;
        this.backgroundColor = backgroundColor;
        if(invalidate){
            invalidate();
        }
    }

    /**
     * 设置渐变色，同时刷新界面
     * @param progressColors 颜色集合，只有一个颜色时变纯色。传空数组时不设置
     */
    public void setProgressColor(int... progressColors) {
        if(progressColors==null||progressColors.length==0){
            return;
        }
        // LinearGradient needs at least two colours, so a single colour is doubled to give a solid
        // fill; a longer array is stored as given.
        if(progressColors.length<2){
            this.progressColors=new int[]{progressColors[0],progressColors[0]};
        }else {
            this.progressColors = progressColors;
        }
        invalidate();
    }

    public void setSizeLimit(int sizeLimit) {
        // No redraw is requested here; the new limit applies on the next draw.
        this.sizeLimit = sizeLimit;
    }
}
