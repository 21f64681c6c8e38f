/*
 * Flips through its children on a five-second timer, sliding new children in from the bottom and
 * old ones out to the top. The flipping flag records whether a flip was requested, so flipping
 * stops while the view is detached and resumes on reattach.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipTabUserStatusFlipper extends ViewFlipper {

    /**
     * Cleared by endFlip or when there are too few children, so a later onAttachedToWindow does
     * not restart flipping.
     */
    public boolean flipping;

    public VipTabUserStatusFlipper(@NotNull Context context) {
        super(context);
        init(context);
    }

    public VipTabUserStatusFlipper(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){

    }

    /**
     * Returns false and stops when there are zero or one children. When useDefaultAnim is true,
     * flipping starts with the current animations and the slide animations are installed one
     * second later.
     */
    public boolean beginFlip(boolean useDefaultAnim){
        int childCount = getChildCount();
        if(childCount <=1){
            flipping = false;
            stopFlipping();
            return false;
        }

        flipping = true;
        setFlipInterval(5000);
        if(!useDefaultAnim){
            setInAnimation(getContext(), R.anim.slide_in_from_bottom);
            setOutAnimation(getContext(), R.anim.slide_out_to_top);
        }

        startFlipping();
        if(useDefaultAnim){
            VipTabUserStatusFlipper flipper = this;
            postDelayed(() -> applyAnimations(flipper),1000);
        }

        return true;
    }

    public void endFlip(){
        flipping = false;
        stopFlipping();
    }

    public static void applyAnimations(VipTabUserStatusFlipper flipper){
        flipper.setInAnimation(flipper.getContext(), R.anim.slide_in_from_bottom);
        flipper.setOutAnimation(flipper.getContext(), R.anim.slide_out_to_top);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(flipping){
            startFlipping();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFlipping();
    }
}
