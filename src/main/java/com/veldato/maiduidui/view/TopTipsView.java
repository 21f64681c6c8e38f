/*
 * A FrameLayout that shows a gradient text bubble with a triangle, placed against an anchor view
 * and scaled in and out. showTips strips newlines and breaks long text once, then on a posted run
 * reads the anchor's window position and the text size, sets the popup's margins and height, and
 * starts the scale-in animation. hide plays the scale-out; when that ends the view becomes GONE
 * and its scroll resets to 0. onDraw can limit drawing to the band below clipTopToDownY. Clicks on
 * the popup go to a TipsClickListener and are reported to the Sensors analytics helper.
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
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.Logger2;

/**
 * dialog样式消息弹窗
 */
public class TopTipsView extends FrameLayout {


    /**
     * Scales popupView from 0 to 1 on both axes together over 200 ms; hideAnimator does the
     * reverse.
     */
    public AnimatorSet showAnimator = new AnimatorSet();
    public ObjectAnimator scaleXIn;
    public ObjectAnimator scaleYIn;

    public AnimatorSet hideAnimator = new AnimatorSet();
    public ObjectAnimator scaleXOut;
    public ObjectAnimator scaleYOut;

    public TextView tipsText;
    public DownColorTriangleView triangleView2;
    public ViewGroup popupView;
    public Context hostContext;
    /**
     * At 0 or below, onDraw does no clipping; setClipTopToDownY sets it and redraws.
     */
    public int clipTopToDownY = 0;
    public Paint paint;
    public Rect clipRect;

    public int viewWidth = 0;
    public int viewHeight = 0;

    public int[] location = new int[2];
    /**
     * Added to the popup's left margin in showTips; it is also the shift given to the triangle
     * when the margin is pinned at 0.
     */
    public int horizontalOffset = 0;
    public int offsetY = 0;
    public Path path = new Path();
    /**
     * Reset to 0 at the start of every positioning run in showTips before being added to the
     * margin.
     */
    public int popupLeftMargin = -50;


    public interface TipsClickListener {
        void onTipsClick();
    }

    public TipsClickListener clickListener;

    public TopTipsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        hostContext = context;
        // Inflates into this view, so the layout must hold text_tips, popup_view and
        // color_triangle_view for the lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_top_tips, this);

        paint = new Paint();
        // Fully transparent colour; onDraw fills clipRect with this paint.
        paint.setColor(0x00000000);

        tipsText = findViewById(R.id.text_tips);
        popupView = findViewById(R.id.popup_view);
        triangleView2 = findViewById(R.id.color_triangle_view);


        int[] colors = new int[]{Color.parseColor("#FFFF7C51"), Color.parseColor("#FFFF904D")};

        Drawable drawable = DrawableUtils.roundedArrayGradient(context, colors, 30, GradientDrawable.Orientation.LEFT_RIGHT);
        DrawableUtils.applyBackground(tipsText, drawable);

        // Triangle line size is 10 dp converted to pixels for this context.
        triangleView2.setLineSize(DisplayUtils.dpToPx(context, 10.0F));
        triangleView2.setGradientColors(Color.parseColor("#FFFF7C51"), Color.parseColor("#FFFF904D"));
        triangleView2.refresh();


        scaleXIn = ObjectAnimator.ofFloat(popupView, "scaleX", 0, 1);
        scaleYIn = ObjectAnimator.ofFloat(popupView, "scaleY", 0, 1);

        showAnimator.play(scaleXIn).with(scaleYIn);
        showAnimator.setDuration(200);
        // Both animator sets share one listener, which tells them apart by identity when an
        // animation ends.
        showAnimator.addListener(animatorListener);

        scaleXOut = ObjectAnimator.ofFloat(popupView, "scaleX", 1, 0);
        scaleYOut = ObjectAnimator.ofFloat(popupView, "scaleY", 1, 0);
        hideAnimator.play(scaleXOut).with(scaleYOut);
        hideAnimator.setDuration(200);
        hideAnimator.addListener(animatorListener);

        popupView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTipsClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the end of the hide animation hides the view; the end of the show animation
            // changes nothing.
            if (animation == hideAnimator) {
                TopTipsView.this.setVisibility(GONE);
                scrollTo(0, 0);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public TopTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void showTips(final View anchorView, String tips) {

        // A null anchor or empty text returns without changing anything, so a previous tip stays
        // as it was.
        if (anchorView == null) {
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            return;
        } else {
            // Newlines are removed, then at most one break goes in after the twentieth character:
            // 45 characters become 20, a newline, then 25.
            tips = tips.replace("\n", "");
            if (tips.length() > 20) {
                tips = tips.substring(0, 20) + "\n" + tips.substring(20);
            }
        }

        tipsText.setText(tips);
        // Posted to the UI thread's queue so it runs after the layout requested by setText, when
        // the new text's width and height can be read.
        popupView.post(new Runnable() {
            @Override
            public void run() {

                anchorView.getLocationInWindow(location);
                float textLength = tipsText.getWidth();
                Logger2.t("获取文本位置:" + tipsText.getWidth() + " " + textLength);

                //初始化左边距
                popupLeftMargin = 0;


                //frameLayout参数
                /*
                    触发位置x坐标 +  触发View长度(一半)
                    - 文字宽度的一半(左箭头的位置)
                 */
                int popupOffset = (int) (location[0] - (textLength / 2.0f) + (anchorView.getWidth() / 2));

                //弹窗的大小 高度wrap content
                int popupHeight = tipsText.getHeight() + DisplayUtils.dpToPx(hostContext, 10.0F);//实体高度

                //初步确定顶部位置
                int locationTopY = location[1] - anchorView.getHeight();//提示框的位置
                // topMargin below works out to anchor y - popupHeight + offsetY: anchor y 500,
                // anchor height 40 and popup height 60 give 460, then 400, then 400 + 40 = 440.
                int contentY = locationTopY - popupHeight;//提示框-View 的y 坐标


                //左右边距重新整理
                // Cancelling a running hide runs its end listener, so it is done before the view is made visible.
                hideAnimator.cancel();
                TopTipsView.this.setVisibility(VISIBLE);
                ViewGroup.LayoutParams triangleLayoutParams = triangleView2.getLayoutParams();
                FrameLayout.LayoutParams popupLayoutParams = (FrameLayout.LayoutParams) popupView.getLayoutParams();

                popupLayoutParams.leftMargin = horizontalOffset + popupOffset + popupLeftMargin;

                // A bubble that would start left of 0 is pinned at 0, and the unclamped negative
                // offset goes to the triangle's setMoveX; otherwise the triangle gets 0.
                if (popupLayoutParams.leftMargin < 0) {
                    popupLayoutParams.leftMargin = 0;

                    triangleView2.setMoveX(horizontalOffset + popupOffset);
                } else {
                    triangleView2.setMoveX(0);
                }

                // The triangle view is given the text's width, so it spans the bubble.
                triangleLayoutParams.width = (int) textLength;
                triangleView2.setLayoutParams(triangleLayoutParams);

                popupLayoutParams.topMargin = contentY + anchorView.getHeight() + offsetY;
                popupLayoutParams.height = popupHeight;

                TopTipsView.this.popupView.setLayoutParams(popupLayoutParams);
                popupView.setScaleX(1);
                popupView.setScaleY(1);
                showAnimator.start();
            }
        });
    }

    public void hide() {
        // Does nothing once hidden; otherwise the scale-out runs and its end listener sets GONE.
        if (this.getVisibility() == GONE) {
            return;
        }
        hideAnimator.start();
    }

    public void setListener(TipsClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger2.t("" + clipTopToDownY);
        // Clips to the full-width band from clipTopToDownY down to the bottom: 120 on a view 400
        // high keeps rows 120 to 400, and clipRect is then filled with the transparent paint.
        if (clipTopToDownY > 0) {//只保留clipTopToDownY以下的区域
            path.reset();
            path.moveTo(0, clipTopToDownY);
            path.lineTo(viewWidth, clipTopToDownY);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0, viewHeight);
            path.close();

            canvas.clipPath(path);
            canvas.drawRect(clipRect, paint);
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        //清除矩形,用于清除截图矩形
        this.clipRect = new Rect(0, 0, w, h);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setClipTopToDownY(int clipTopToDownY) {
        this.clipTopToDownY = clipTopToDownY;
        // postInvalidate lets this setter be called off the UI thread.
        postInvalidate();
    }
}
