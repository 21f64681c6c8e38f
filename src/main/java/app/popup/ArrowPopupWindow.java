/*
 * Popup that wraps its content in a FitPopupWindowLayout with an arrow aimed at an anchor view.
 * attach must run before show: calculateOffsets works out the screen offsets and arrow sides,
 * clampX works out the arrow x, and then the wrapped content is installed. show places the popup
 * at those offsets and dims the activity window. onDismiss, registered in setup, restores full
 * opacity. startEnterAnimation scales and fades the wrapped content in.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.uninterestedpopwindow.FitPopupWindowLayout;

import dimen.DimenUtils;
import app.util5.DisplayUtils;

/**
 * 带箭头的 PopupWindow
 */
public class ArrowPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {


    public static final int EDGE_MARGIN = 10;

    /**
     * Screen x and y computed by attach and read by show.
     */
    public int[] offsets;

    public View anchorView;


    public Activity activity;

    /**
     * Constructor width or 0; calculateOffsets replaces any non-positive value, WRAP_CONTENT
     * included, with the measured content width.
     */
    public int popupWidth;

    public FitPopupWindowLayout contentLayout;

    // 箭头水平和垂直方向
    public int arrowHorizontal;

    public int arrowVertical;
    /**
     * Anchor screen x, later rewritten in place by clampX.
     */
    public int anchorX;


    public ArrowPopupWindow(Activity activity) {
        setup(activity, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public ArrowPopupWindow(Activity activity, int width, int height) {
        this.popupWidth = width;
        setup(activity, width, height);
    }

    public final void setup(Activity activity, int width, int height) {
        this.activity = activity;
        setWidth(width);
        setHeight(height);
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(this);
        setAnimationStyle(R.style.popp_anim);
    }

    /**
     * 计算弹窗显示位置
     */
    public int[] calculateOffsets(View anchor, View contentView) {
        int[] pos = new int[2];
        int[] outPos = new int[2];
        anchor.getLocationOnScreen(outPos);
        int anchorHeight = anchor.getHeight();
        int anchorWidth = anchor.getWidth();
        anchorX = outPos[0];

        int screenHeight = DimenUtils.getScreenHeight(anchor.getContext());
        int screenWidth = DimenUtils.getScreenWidth(anchor.getContext());

        boolean canShowBelow;
        // Measure spec 0 is UNSPECIFIED, so the content reports its unconstrained size.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        popupWidth = popupWidth > 0 ? popupWidth : contentView.getMeasuredWidth();


        // 锚点下方空间不足屏幕一半时，弹窗显示在锚点上方
        int bottom = screenHeight - outPos[1] - anchorHeight;
        // Example: a screen 2000 high, anchor top 1500 and anchor height 50 give bottom 450, which
        // is below 1000, so y becomes 1500 minus the content height plus 20.
        canShowBelow = bottom < screenHeight / 2;
        // 左右箭头
        boolean arrowLeft = outPos[0] < popupWidth / 2;

        // The arrow codes go to FitPopupWindowLayout unchanged; the horizontal one depends on
        // whether the anchor lies left of half the popup width.
        setArrowHorizontal(arrowLeft ? 3 : 2);
        setArrowVertical(canShowBelow ? 1 : 4);

        // Division comes first: width 900 gives 600, so anchor x 500 yields 500 - 600 + 10dp in
        // pixels; anchors at x 800 or more get a fixed 18dp.
        if (outPos[0] < 800) {
            pos[0] = outPos[0] - popupWidth / 3 * 2 + DisplayUtils.dpToPxCompat(activity, 80 / 8f);
        } else {
            pos[0] = DisplayUtils.dpToPxCompat(activity, 36 / 2f);
        }
        pos[1] = canShowBelow ? outPos[1] - height + 20
                : outPos[1] + anchorHeight + 10;
        return pos;
    }

    /**
     * 计算箭头水平位置
     */
    public int clampX() {
        // Example: popupWidth 900, anchorX 700 and anchor width 40 give 900 - 700 - 40 - 50 = 110;
        // anchors at or left of half the width keep their screen x.
        if (anchorX > popupWidth / 2) {
            anchorX = popupWidth - anchorX - anchorView.getWidth() - 50;
        }
        return anchorX;
    }

    /**
     * 设置内容 View
     *
     * @param contentView   内容视图
     * @param anchorView 锚点 View（用于计算显示位置）
     */
    public void attach(View contentView, View anchorView) {
        this.anchorView = anchorView;
        offsets = calculateOffsets(anchorView, contentView);
        contentLayout = new FitPopupWindowLayout(activity);
        // Subtracting 50 from the popup height leaves room for the 50 bottom margin, e.g. 600
        // becomes 550; non-positive heights such as WRAP_CONTENT pass through unchanged.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getHeight() > 0 ? getHeight() - 50 : getHeight());
        layoutParams.bottomMargin = 50;
        contentView.setLayoutParams(layoutParams);
        contentLayout.setArrow(getArrowHorizontal(), getArrowVertical(), clampX());
        contentLayout.addView(contentView);
        setContentView(contentLayout);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void show() {
        // With Gravity.END the x offset is counted in from the end edge.
        showAtLocation(anchorView, Gravity.END | Gravity.TOP, offsets[0], offsets[1]);
        update();
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = .7f;
        window.setAttributes(lp);
    }


    /**
     * 入场动画：缩放 + 透明度
     */
    public final void startEnterAnimation(boolean isAlphaMask) {
        // Both parts last 150 ms, keep their final state and scale around the centre;
        // contentLayout exists only after attach.
        AnimationSet animSet = new AnimationSet(true);
        // Scale: 0 -> 1
        ScaleAnimation scaleAnim = new ScaleAnimation(
                0f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnim.setDuration(150);
        scaleAnim.setInterpolator(new FastOutSlowInInterpolator());
        scaleAnim.setFillAfter(true);

        // Alpha: 0 -> 1
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setDuration(150);
        alphaAnim.setFillAfter(true);

        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        contentLayout.startAnimation(animSet);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public final int getArrowHorizontal() {
        return arrowHorizontal;
    }

    public final void setArrowHorizontal(int arrowHorizontal) {
        this.arrowHorizontal = arrowHorizontal;
    }

    public final int getArrowVertical() {
        return arrowVertical;
    }

    public final void setArrowVertical(int arrowVertical) {
        this.arrowVertical = arrowVertical;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
