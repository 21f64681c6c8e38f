/*
 * Draws a two-sided PK score bar. The split point is a ConstraintLayout Guideline placed at a
 * fraction of the width, with score labels, rising "+n" labels for gains and an SVGA animation at
 * the center. setScores computes the target fraction from the two totals and animates the
 * guideline there. The shared updateListener writes each frame into percent, so the next animation
 * starts where the last one stopped. Scores that arrive before the view has a width are held in
 * pendingLeft and pendingRight and replayed after the first layout pass.
 */
package com.veldato.maiduidui.view.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

/**
 * pk进度控件
 */
public class LivePKProgressView extends FrameLayout {

    public final String TAG = LivePKProgressView.class.getSimpleName();

    public SVGAImageView svgaView;
    public Guideline guideline; //进度线

    public TextView leftValueView; //左侧分数View
    public TextView leftValueAddView;  //左侧增加分数View
    public TextView rightValueView; //右侧分数View
    public TextView rightValueAddView;  //右侧增加分数View

    public long leftScore = 0;  //左侧分数
    public long rightScore = 0; //右侧分数
    public float percent = 0.5f;  //默认位置在50%
    public Animation leftAddAnimation; //左侧增加分数动画
    public Animation rightAddAnimation; //右侧增加分数动画

    public int viewWidth; //控件宽度
    public int minOffset; //最左侧移动距离
    public int maxOffset; //最右侧移动距离

    public LivePKProgressView(Context context) {
        super(context);
        initView();
    }

    public LivePKProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivePKProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Stops both animators, zeroes the scores and snaps the guideline to the middle without
     * animating. It also shows the center SVGA again after a hideAnim call.
     */
    public void resetProgress(){
        cancelAnimators();
        leftScore = 0;
        rightScore = 0;
        percent = 0.5f;

        svgaView.setVisibility(View.VISIBLE);
        leftValueView.setText("我方 " + leftScore);
        rightValueView.setText(rightScore + " 敌方");
        guideline.setGuidelinePercent(percent);
    }

    public void hideAnim(){
        svgaView.setVisibility(View.GONE);
    }

    /**
     * Called from each constructor before any measurement, so viewWidth is still 0 here. Both edge
     * margins are 9 dp converted to pixels.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_pk_progress_view, this);
        svgaView = findViewById(R.id.center_anim_imageview);
        guideline = findViewById(R.id.v_guideline);
        guideline.setGuidelinePercent(percent);
        leftValueView = findViewById(R.id.left_value_view);
        leftValueAddView = findViewById(R.id.left_value_add_view);
        rightValueView = findViewById(R.id.right_value_view);
        rightValueAddView = findViewById(R.id.right_value_add_view);

        SvgaImageCache.getInstance().loadSvgaSimple(getContext(), svgaView, "live_pk_anti_progress.svga");
        leftAddAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pk_value_add_left);
        rightAddAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pk_value_add_right);

        minOffset = DisplayUtils.dpToPxCompat(getContext(), 9.0F);
        maxOffset = DisplayUtils.dpToPxCompat(getContext(), 9.0F);
        // Runs once, because the listener removes itself on the first global layout. It records
        // the measured width and, 300 ms later, replays a score pair that setScores stored while
        // the width was 0. Only a pair with a side above zero is replayed, so a pending 0 and 0,
        // or the -1 markers, are skipped.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewWidth = getMeasuredWidth();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(pendingLeft > 0 || pendingRight > 0){
                            setScores(pendingLeft, pendingRight);
                        }

                    }
                },300);

            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Updating viewWidth on every measure lets setScores proceed at once after the first
        // measure and keeps the pixel clamp in step with size changes.
        viewWidth = getMeasuredWidth();

    }

    /**
     * Shared by scoreAnimator and loopAnimator. It stores the animated fraction in percent before
     * moving the guideline, which lets a later setScores start from the position currently drawn.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            percent = (float)animation.getAnimatedValue();
            Logger2.i(TAG, "value = " + percent);
            guideline.setGuidelinePercent((Float) animation.getAnimatedValue());
        }
    };

    /**
     * -1 means nothing is pending; setScores resets both to -1 once the width is known.
     */
    public long pendingLeft = -1;
    public long pendingRight = -1;

    private ValueAnimator scoreAnimator;
    private ValueAnimator loopAnimator;

    private void cancelAnimators(){
        if(scoreAnimator != null){
            scoreAnimator.cancel();
            scoreAnimator = null;
        }
        if(loopAnimator != null){
            loopAnimator.cancel();
            loopAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Restarts a loop that was cancelled on detach; a cancelled ValueAnimator reports not
        // started, so this condition holds after a detach.
        if(loopAnimator != null && !loopAnimator.isStarted()){
            loopAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // end jumps the score animation to its final fraction, so percent holds the target value.
        // The loop animator is only cancelled and kept, so onAttachedToWindow can start it again.
        if(scoreAnimator != null){
            scoreAnimator.end();
            scoreAnimator = null;
        }
        if(loopAnimator != null){
            loopAnimator.cancel();
        }
    }
    //设定最终分数值，加动画显示过程，以及变化的分数
    public  void setScores(long _leftScore, long _rightScore){
        // Before the first measure there is no width for the pixel clamp, so the latest pair is
        // stored and the method returns. Each such call overwrites the previous pending pair.
        if(viewWidth <=0 ){
            pendingLeft = _leftScore;
            pendingRight = _rightScore;
            return;
        }
        pendingLeft = -1;
        pendingRight = -1;

        // Equal totals skip all work, including restarting the animation.
        if(leftScore == _leftScore && rightScore == _rightScore){
            // 进度、分数没有变化不处理
            return;
        }


        //设置当前score的显示值
        leftValueView.setText("我方 " + _leftScore);

        // Only gains get a "+n" label; a drop just updates the total. A new score of 120 after 100
        // shows +20.
        if(_leftScore > leftScore){
            //展示当前分数变化过程
            leftValueAddView.setVisibility(VISIBLE);
            leftValueAddView.setText("+" + (_leftScore - leftScore));
            leftValueAddView.startAnimation(leftAddAnimation);
        }

        //设置当前score的显示值
        rightValueView.setText(_rightScore + " 敌方");
        if(_rightScore > rightScore){
            //展示当前分数变化过程
            rightValueAddView.setVisibility(VISIBLE);
            rightValueAddView.setText("+" + (_rightScore - rightScore));
            rightValueAddView.startAnimation(rightAddAnimation);
        }

        float nextPercent = 0.5f;
        if(_leftScore == 0 && _rightScore == 0){
            nextPercent = 0.5f;
        }else{
            // Take viewWidth 300 with both offsets at 27 px. Scores 30 and 10 give 300 times 30/40
            // = 225 px, which lies within 27 to 273, so the fraction is 0.75. Scores 0 and 50 give
            // 0 px, which is clamped to 27, so the fraction is 0.09. The clamp keeps a sliver of
            // each side visible.
            float parentLen = (float) (_leftScore + _rightScore);
            nextPercent = (viewWidth *  (_leftScore/ parentLen));
            //如果到了最左边最左
            if(nextPercent <= minOffset){
                nextPercent = minOffset;
            }
            //如果显示到了最右边
            if(nextPercent >= viewWidth -maxOffset){
                nextPercent =viewWidth -maxOffset ;
            }
            //转换为百分比
            nextPercent = nextPercent/viewWidth;
        }




        // The new totals are stored before animating, so the next call computes its "+n"
        // differences from them.
        leftScore = _leftScore;
        rightScore = _rightScore;

        // Cancelling both animators stops the loop from competing with this animation for the
        // guideline. The new animation starts from percent, the last fraction drawn.
        cancelAnimators();
        ValueAnimator animator = ValueAnimator.ofFloat(percent, nextPercent);
        animator.addUpdateListener(updateListener);
        animator.setDuration(1000);
        scoreAnimator = animator;
        animator.start();

    }





    //持续循环动画过程
    public void startLoopAnim(){
        // Only the previous loop is cancelled, so a running score animation keeps going and both
        // update the guideline through updateListener. The loop moves the split from 0.1 to 0.8 to
        // 0.3 over 5 s, then reverses, and repeats until cancelled.
        if(loopAnimator != null){
            loopAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.1f, 0.8f,0.3f);
        animator.addUpdateListener(updateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(5000);
        loopAnimator = animator;
        animator.start();
    }


}
