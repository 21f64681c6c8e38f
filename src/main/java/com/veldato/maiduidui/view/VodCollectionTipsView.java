/*
 * Full-size overlay that places a popup bubble, a gradient text with a triangle arrow, just below
 * an anchor view and scales it in from zero. hide scales the popup back to zero; only when that
 * animation ends does the overlay become GONE. setClipTopToDownY limits drawing to the band below
 * a given y, and a tap on the popup goes to the listener.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.DrawableUtils;

public class VodCollectionTipsView extends FrameLayout {

    public Context context;

    public TextView tipsText;
    public ViewGroup popupView;
    public ColorTriangleView triangleView;

    public Paint paint;
    public ObjectAnimator scaleXIn,scaleYIn,scaleXOut,scaleYOut;
    /**
     * Both sets share one listener, which tells them apart by identity.
     */
    public AnimatorSet showSet = new AnimatorSet(), hideSet = new AnimatorSet();
    /**
     * clipWidth and clipHeight follow onSizeChanged; clipTop stays 0, meaning no clipping, until
     * setClipTopToDownY is called.
     */
    public int clipTop = 0,clipWidth = 0,clipHeight = 0;
    /**
     * Reused buffer for getLocationInWindow, avoiding an allocation on each show.
     */
    public int[] location = new int[2];
    /**
     * offsetX and offsetY are added to the computed left and top margins of the popup.
     */
    public int offsetX = 0,offsetY = 0;
    public Path clipPath = new Path();
    public Rect clipRect;

    public int arrowOffset = -50;

    public OnTipsClickListener listener;

    public void setListener(OnTipsClickListener listener){
        this.listener = listener;
    }

    public void setOffsetY(int offsetY){
        this.offsetY = offsetY;
    }

    public VodCollectionTipsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VodCollectionTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VodCollectionTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){
        this.context = context;

        inflate(context, R.layout.view_vod_collection_tips,this);
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        // There is no background, so drawing is enabled here or onDraw, which clips, never runs.
        setWillNotDraw(false);

        tipsText = findViewById(R.id.text_tips);

        popupView = findViewById(R.id.popup_view);

        triangleView = findViewById(R.id.color_triangle_view);

        // The bubble uses the same two gradient colors as the triangle so the arrow matches it.
        DrawableUtils.applyBackground(tipsText,
                DrawableUtils.roundedArrayGradient(context,
                        new int[]{
                            Color.parseColor("#FFFF7C51"),
                            Color.parseColor("#FFFF904D"),
                        },
                        30,
                        GradientDrawable.Orientation.LEFT_RIGHT));

        triangleView.setLineSize(DisplayUtils.dpToPx(context,10));
        triangleView.setColors(Color.parseColor("#FFFF7C51"),Color.parseColor("#FFFF904D"));
        triangleView.refresh();

        // Only the popup is scaled, about its own pivot, while the overlay keeps its full size.
        scaleXIn = ObjectAnimator.ofFloat(popupView,"scaleX",0,1);
        scaleYIn = ObjectAnimator.ofFloat(popupView,"scaleY",0,1);
        showSet.play(scaleXIn).with(scaleYIn);
        showSet.setDuration(200);
        showSet.addListener(animatorListener);

        scaleXOut = ObjectAnimator.ofFloat(popupView,"scaleX",1,0);
        scaleYOut = ObjectAnimator.ofFloat(popupView,"scaleY",1,0);
        hideSet.play(scaleXOut).with(scaleYOut);
        hideSet.setDuration(200);
        hideSet.addListener(animatorListener);

        popupView.setOnClickListener(v -> {
            if(listener!=null){
                listener.onTipsClick();
            }
        });
    }

    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the end of the hide animation makes the overlay GONE and resets its scroll; the
            // end of the show animation changes nothing.
            if(animation == hideSet){
                setVisibility(GONE);
                scrollTo(0,0);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * 在锚点控件下方展示提示内容
     * @param anchorView 提示的锚点依靠的控件
     * @param tipsContent 提示的内容
     */
    public void show(View anchorView,String tipsContent){
        if(anchorView == null) return;
        // While hideSet runs the overlay is still VISIBLE, so a show call during the hide
        // animation is ignored.
        if(getVisibility() == VISIBLE) return;
        tipsText.setText(tipsContent);

        // The width comes from the text paint plus horizontal padding, not getWidth, which
        // reflects the last layout pass and not the new text.
        float contentWidth = tipsText.getPaint().measureText(tipsContent) + tipsText.getPaddingLeft() + tipsText.getPaddingRight();
        Logger2.log("获取文本位置:"+tipsText.getWidth()+" "+contentWidth);

        // For contentWidth 200, arrowOffset is -30: the triangle gets moveX 30 and the popup's
        // left margin shifts 30 px left.
        arrowOffset = (int) (-contentWidth * 0.15);
        triangleView.setMoveX(-arrowOffset);

        ViewGroup.LayoutParams layoutParams = triangleView.getLayoutParams();
        layoutParams.width = (int) contentWidth;
        triangleView.setLayoutParams(layoutParams);

        anchorView.getLocationInWindow(location);
        // Centers the content on the anchor: anchor at x 400 with width 100 and content 200 gives
        // 400 - 100 + 50 = 350. Window coordinates go straight into margins, so they line up only
        // when this overlay starts at the window's top-left.
        int x = (int) (location[0] - contentWidth/2f + anchorView.getWidth()/2);
        int y = location[1];

        setVisibility(VISIBLE);

        FrameLayout.LayoutParams lp = (LayoutParams) popupView.getLayoutParams();
        lp.leftMargin = x + offsetX + arrowOffset;
        lp.topMargin = y + anchorView.getHeight() + offsetY;
        popupView.setLayoutParams(lp);

        popupView.setScaleX(1);
        popupView.setScaleY(1);
        showSet.start();

    }

    public void hide(){
        // A repeated hide while still VISIBLE restarts hideSet.
        if(getVisibility() == GONE) return;
        hideSet.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger2.log(clipTop+"");
        // With clipTop 120 and height 800, drawing is kept to the band from y 120 to 800; a value
        // of zero or less draws without clipping.
        if(clipTop > 0){
            // 只保留 clipTop 以下的区域
            clipPath.reset();
            clipPath.moveTo(0,clipTop);
            clipPath.lineTo(clipWidth,clipTop);
            clipPath.lineTo(clipWidth,clipHeight);
            clipPath.lineTo(0,clipHeight);
            clipPath.close();

            canvas.clipPath(clipPath);
            // The paint is transparent, so this rectangle adds nothing visible after the clip.
            canvas.drawRect(clipRect,paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipWidth = w;
        clipHeight = h;
        // clipRect is rebuilt for each new size so the rectangle drawn in onDraw covers the whole
        // view.
        clipRect = new Rect(0,0,w,h);
    }

    public void setClipTopToDownY(int y){
        clipTop = y;
        // postInvalidate lets callers off the UI thread trigger the redraw that applies the new
        // clip.
        postInvalidate();
    }

    public interface OnTipsClickListener{
        public void onTipsClick();
    }
}
