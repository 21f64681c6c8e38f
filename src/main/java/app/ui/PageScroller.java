/*
 * Animates a page change without a real ViewPager by running a ValueAnimator from 0 to a scaled
 * distance and turning each animated value into onPageScrolled and onPageSelected callbacks on a
 * single registered listener. smoothScrollTo uses 1000 units per page, while quickScrollTo uses
 * 30, or 10 for jumps of more than six pages. Both return at once while animating is set, and on
 * the final frame they report the target page and store it as currentPosition. setCurrentItem
 * drives quickScrollTo from the stored position.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

public class PageScroller {
    public int scrollDistance;
    public int currentPosition = 0;
    public int startPosition, targetPosition;
    public boolean animating = false;
    /**
     * Receives the scroll callbacks; when null, frames are still computed but nothing is reported.
     */
    public ViewPager.OnPageChangeListener listener;

    public void smoothScrollTo(int start, int target){
        if (start==target) return;
        if (animating) return;
        startPosition = start;
        targetPosition = target;
        // Each page is 1000 units, so moving from page 2 to page 5 animates 0 to 3000 and from 5
        // to 2 animates 0 to -3000; the sign carries the direction.
        scrollDistance = (target-start)*1000;
        int duration = 300;
        // Duration is 300 for up to three pages, then 100 per page capped at 800: four pages give
        // 400, and eight or more give 800.
        if (Math.abs(target-start)>3){
            duration = Math.abs(target-start)*100;
        }
        if (duration > 800)
            duration = 800;
        ValueAnimator animator = ValueAnimator.ofInt(0, scrollDistance);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                // animating is recomputed on every frame and turns false only once the value
                // reaches the full distance.
                if (Math.abs(value) >= Math.abs(scrollDistance)){
                    animating = false;
                }else {
                    animating = true;
                }
                // The opening frame at 0 reports nothing.
                if (value == 0) return;
                value = Math.abs(value);
                // Splits the value into whole pages travelled and the fraction into the next one:
                // 2350 gives 2 pages and offset 0.35.
                int abs = Math.abs(value/1000);
                float offset = (value%1000)/1000f;
                int distance = Math.abs(scrollDistance)-10;
                // Within the last 10 units the frame snaps to the target page with offset 0.
                if (value>distance){
                    abs = target;
                    offset = 0;
                }else if (scrollDistance<0){
                    abs = startPosition-(abs+1);
                    if (abs<0){
                        abs = 0;
                    }
                    offset = 1-offset;
                }else {
                    abs = startPosition+abs;
                }
                // Offsets stay below 1, so an offset of exactly 1, which the backward branch
                // yields at whole-page values, is reported as 0.
                if (offset == 1){
                    offset = 0;
                }
                if (getListener(PageScroller.this)!=null)
                    getListener(PageScroller.this).onPageScrolled(abs,offset,0);
                // On the final frame the listener gets onPageSelected with the target and
                // currentPosition is updated, so the next setCurrentItem starts from there.
                if (value>=Math.abs(scrollDistance)) {
                    if (getListener(PageScroller.this)!=null)
                        getListener(PageScroller.this).onPageSelected(targetPosition);
                    assignPosition(PageScroller.this, targetPosition);
                }
            }
        });
        animator.start();
    }

    public void quickScrollTo(int start, int target){
        if (start==target) return;
        if (animating) return;
        startPosition = start;
        targetPosition = target;
        // 30 units per page with duration 200; beyond six pages the scale drops to 10 units per
        // page and the duration to 10, making long jumps nearly instant.
        scrollDistance = (target-start)*30;
        int duration = 200;
        boolean shortItem = false;
        if (Math.abs(target-start)>6){
            shortItem = true;
        }
        if (shortItem){
            scrollDistance = (target-start)*10;
            duration = 10;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, scrollDistance);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        final boolean shortStep = shortItem;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                if (Math.abs(value) >= Math.abs(scrollDistance)){
                    animating = false;
                }else {
                    animating = true;
                }
                if (value == 0) return;
                value = Math.abs(value);
                int abs = Math.abs(value/30);
                float offset = (value%30)/30f;
                if (shortStep){
                    abs = Math.abs(value/10);
                    offset = (value%10)/10f;
                }
                // The snap zone is the last 8 units, which at 10 units per page covers most of the
                // final page.
                int distance = Math.abs(scrollDistance)-8;
                if (value>distance){
                    abs = target;
                    offset = 0;
                }else if (scrollDistance<0){
                    abs = startPosition-(abs+1);
                    if (abs<0){
                        abs = 0;
                    }
                    offset = 1-offset;
                }else {
                    abs = startPosition+abs;
                }
                if (offset == 1){
                    offset = 0;
                }
                if (getListener(PageScroller.this)!=null)
                    getListener(PageScroller.this).onPageScrolled(abs,offset,0);
                if (value>=Math.abs(scrollDistance)) {
                    if (getListener(PageScroller.this)!=null)
                        getListener(PageScroller.this).onPageSelected(targetPosition);
                    assignPosition(PageScroller.this, targetPosition);
                }
            }
        });
        animator.start();
    }

    public void setCurrentItem(int position){
        // currentPosition is set to the new position right away, even when quickScrollTo returned
        // early because an animation was running or the position was unchanged.
        quickScrollTo(currentPosition,position);
        currentPosition = position;
    }

    /**
     * Static helpers that the animator callbacks use to read the listener and write
     * currentPosition of the given scroller.
     */
    public static ViewPager.OnPageChangeListener getListener(PageScroller scroller){
        return scroller.listener;
    }

    public static int assignPosition(PageScroller scroller, int position){
        scroller.currentPosition = position;
        return position;
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        this.listener = listener;
    }

    public int getCurrentPosition(){
        return currentPosition;
    }

    public boolean isAnimating(){
        return animating;
    }
}
