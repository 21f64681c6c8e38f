/*
 * Shows an icon that pulses by fading its alpha from 1 to 0 and back without end. setVisibility
 * records in the visible flag whether the view was shown, and starts or stops the animation to
 * match. onWindowVisibilityChanged stops the animation when the window is hidden and restarts it
 * on return only if the flag is still set. The animator field holds at most one animator.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

/**
 * 列表点播图标动画
 */
public class ListVodIconAnimView extends FrameLayout {

    public Context context;
    public ImageView iconView;
    public ValueAnimator animator;
    public final String tag=ListVodIconAnimView.class.getSimpleName();
    public boolean visible=false;

    /**
     * One listener is shared by every animator this view creates; it copies the animated float
     * straight into the icon's alpha.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener=new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float alpha=(float)valueAnimator.getAnimatedValue();
            iconView.setAlpha(alpha);
        }
    };

    public ListVodIconAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ListVodIconAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListVodIconAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context){
        this.context=context;
        // Inflates into this frame itself, so the layout must contain the image with id
        // img_vod_anim or iconView stays null.
        LayoutInflater.from(context).inflate(R.layout.view_list_vod_icon_anim,this);
        iconView=findViewById(R.id.img_vod_anim);
    }

    /**
     * 开始动画
     */
    public final void startAnimation(){
        // Does nothing unless setVisibility last made the view visible, so a window becoming
        // visible cannot restart an icon that is hidden.
        if(!visible){
            return;
        }
        // 如果在做动画就不做了
        if(animator!=null&&animator.isRunning()){
            return;
        }
        // Reached only for an animator that exists but is not running; it is cancelled and dropped
        // so the replacement starts from alpha 1.
        if(animator!=null){
            animator.cancel();
            animator=null;
        }
        // Each 500ms pass fades from 1 to 0, and REVERSE brings it back to 1, giving a one-second
        // pulse that repeats until stopAnimation.
        animator=ValueAnimator.ofFloat(1, 0);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    /**
     * 停止动画
     */
    public final void stopAnimation(){
        // Cancelling and clearing the field lets a later startAnimation build a fresh animator;
        // the call is harmless when nothing runs.
        if(animator!=null){
            animator.cancel();
            animator=null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility==VISIBLE){
            if(visible){
                startAnimation();
            }
        }else {
            stopAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The flag is updated before startAnimation because startAnimation checks it.
        if(visibility==VISIBLE){
            visible=true;
            startAnimation();
        }else {
            visible=false;
            stopAnimation();
        }
    }
}
