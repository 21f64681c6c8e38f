/*
 * Bubble that shows a blind-box description above an anchor view, scaling in and out with two 100
 * ms animator sets. setBoxDesc sets the text and the scale pivot, and showAtView places the bubble
 * from the anchor's position in the window. show and hide toggle visibility with or without
 * animation, and the shared listener makes the view GONE when the hide animation ends.
 * positionBubble reads the measured size, so its offsets are only correct once the view has been
 * measured with the current text.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;

public class BlindBoxDescPopView extends FrameLayout {
    public TextView descView;
    /**
     * Pixel values derived from dp in initViews; they shift the bubble so its arrow lines up with
     * the anchor.
     */
    public int bubblePaddingX;
    public int bubblePaddingY;
    /**
     * Text width in pixels beyond which the description is counted as more than one line.
     */
    public int maxLineWidth;
    public int lineHeight;

    public ObjectAnimator showScaleX;
    public ObjectAnimator showScaleY;
    public ObjectAnimator hideScaleX;
    public ObjectAnimator hideScaleY;

    public String boxDesc;

    public AnimatorSet showAnimator = new AnimatorSet();
    public AnimatorSet hideAnimator = new AnimatorSet();
    /**
     * Only read in onAnimationEnd; when it is set, a finished hide is followed by an animated
     * show.
     */
    public boolean pendingHide = false;
    /**
     * show sets it and hide clears it at once, even while the hide animation is still running.
     */
    public boolean showing = false;

    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the hide set changes visibility; scaling to zero alone would leave the view
            // VISIBLE in the layout.
            if (animation == hideAnimator) {
                setVisibility(View.GONE);
                if (pendingHide) {
                    pendingHide = false;
                    show(true);
                }
            } else if (animation == showAnimator) {
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public BlindBoxDescPopView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BlindBoxDescPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BlindBoxDescPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.pop_window_blind_box_desc, this);
        descView = (TextView) findViewById(R.id.box_desc_view);
        bubblePaddingX = DisplayUtils.dpToPxCompat(getContext(), 16);
        bubblePaddingY = DisplayUtils.dpToPxCompat(getContext(), 18);
        maxLineWidth = DisplayUtils.dpToPxCompat(getContext(), 210);
        // Line height is converted from sp, so it follows the user's font scale as the text does.
        lineHeight = DisplayUtils.spToPx(getContext(), 20);

        showScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0, 1.f);
        showScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0, 1.f);
        // Both axes play together, so the bubble grows from the pivot set in setBoxDesc.
        showAnimator.play(showScaleX).with(showScaleY);
        showAnimator.setDuration(100);
        showAnimator.addListener(animatorListener);

        hideScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.f, 0);
        hideScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.f, 0);
        hideAnimator.play(hideScaleX).with(hideScaleY);
        hideAnimator.setDuration(100);
        hideAnimator.addListener(animatorListener);
    }

    public void hide(boolean animate) {
        // An already GONE view needs nothing, so a repeated hide neither restarts the animation
        // nor fires its end callback again.
        if (getVisibility() == View.GONE) {
            return;
        }
        if (animate) {
            hideAnimator.start();
        } else {
            setVisibility(View.GONE);
        }
        showing = false;
    }

    public void showAtView(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        positionBubble(view, location[0], location[1]);
    }

    public void positionBubble(View view, int posX, int posY) {
        int x;
        int y;
        int[] screenSize = DeviceInfo.getScreenSize(getContext().getResources());
        int spanCount = 4;
        // Landscape uses 7 columns, otherwise 4, as GiftAdapter lays them out. With a view width of
        // 100 in portrait, x < 100 gets the left-arrow bubble and x >= 300 the right-arrow one.
        if (screenSize[0] > screenSize[1]) {
            spanCount = 7;
        }
        if (view.getX() < view.getWidth()) {
            descView.setBackgroundResource(R.drawable.blind_box_desc_bubble_left);
            // With anchor width 100, bubble width 200 and bubblePaddingX 48: the left case gives
            // 50 - 48 = 2, so the bubble starts just inside the anchor; the right case gives 50 -
            // 200 + 48 = -102, so it ends 48 past the anchor's centre; the centred case gives -50.
            x = view.getWidth() / 2 - bubblePaddingX;
        } else if (view.getX() >= view.getWidth() * (spanCount - 1)) {
            descView.setBackgroundResource(R.drawable.blind_box_desc_bubble_right);
            x = view.getWidth() / 2 - getMeasuredWidth() + bubblePaddingX;
        } else {
            descView.setBackgroundResource(R.drawable.blind_box_desc_bubble);
            x = (view.getWidth() - getMeasuredWidth()) / 2;
        }

        // Lifts the bubble by its full height so it sits above the anchor, then lowers it by
        // bubblePaddingY so it overlaps the anchor's top.
        y = -getMeasuredHeight() + bubblePaddingY;
        setX(posX + x);
        setY(posY + y);
    }

    public void show(boolean animate) {
        // An empty description hides the bubble instead of showing it empty; setBoxDesc leaves the
        // old text in place in that case.
        if (TextUtils.isEmpty(boxDesc)) {
            hide(animate);
            return;
        }
        // The cancel must come before VISIBLE is set: cancelling a running hide set fires its end
        // callback, which makes the view GONE.
        hideAnimator.cancel();
        setVisibility(View.VISIBLE);
        // Resets any scale left by a cancelled hide, so a show without animation appears at full
        // size.
        setScaleX(1);
        setScaleY(1);
        if (animate) {
            showAnimator.start();
        }
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setBoxDesc(String boxDesc) {
        this.boxDesc = boxDesc;
        if (TextUtils.isEmpty(boxDesc)) {
            return;
        }

        descView.setText(boxDesc);
        // bubblePaddingX is added so the padding counts toward the line-count decision.
        float textWidth = descView.getPaint().measureText(boxDesc) + bubblePaddingX;
        // With maxLineWidth 630 px, a width of 748 gives 748 / 630 = 1, plus one, so two lines;
        // the pivot then sits 315 across and two line heights down.
        int lineCnt = (int) (textWidth / maxLineWidth) + 1;

        if (lineCnt > 1) {
            setPivotX(maxLineWidth / 2.0f);
        } else {
            setPivotX(textWidth / 2.0f);
        }
        // Puts the pivot at the bottom of the text block, the side facing the anchor.
        setPivotY(lineHeight * lineCnt);
    }
}
