/*
 * Animates the PK ranking rows on both sides of the live view whenever a new pair of ranking lists
 * arrives. setRankings compares each of the first four slots of every new list with the list it
 * replaces and picks one of three paths: a count refresh, a swap of two slots, or an entry from
 * the far side with a slide. A slot counts as the same only when the memberUuid matches. The
 * "Right" methods drive leftNearUsers and leftFarUsers with rightMargin, and the "Left" methods
 * drive rightNearUsers and rightFarUsers with leftMargin. The animation end handlers read the
 * leftRankings and rightRankings fields, which setRankings replaces only after starting every
 * animation, so the handlers always bind the new entries.
 */
package com.veldato.maiduidui.view.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.im.model.linkmic.PKRanking;

import app.guide3.AnimationEndListener;

import java.util.ArrayList;
import java.util.List;

import app.util5.Logger2;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

public class PKUserGroupAnimView extends PKUserGroupView {
    /**
     * Log tag used by the resize and restore log lines below.
     */
    private final String tag = PKUserGroupAnimView.class.getSimpleName();
    public PKUserGroupAnimView(@NonNull Context context) {
        super(context);
    }

    public PKUserGroupAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PKUserGroupAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Copied from LivePKUserView.animDuration when the view is built, so changing it later affects
     * only this instance. The margin, swap and enter animations use it as is, and the slide alpha
     * fades run 1.2 times longer.
     */
    public int animDuration = LivePKUserView.animDuration;
    /**
     * Same effect as swapLeftItems: two animateSwapLeft calls, one per direction, on the
     * rightNearUsers at the two positions.
     */
    public void reorderLeft(int firstPosition, int secondPosition){
        LivePKUserView left1 = rightNearUsers.get(firstPosition);
        LivePKUserView left2 = rightNearUsers.get(secondPosition);

        animateSwapLeft(left1,firstPosition,secondPosition);
        animateSwapLeft(left2,secondPosition,firstPosition);
    }
    /**
     * Feeds an empty left list, so every updateRightSlot call returns at once, and a five-entry
     * right list. Only the first four entries are looked at, so the fifth entry (uuid "4", value
     * 0) is never shown. On the first call each right slot has no old entry, so all four slide in.
     */
    @Override
    public void showTestData() {
        List<PKRanking> firstGift = new ArrayList<>();
        firstGift.add(PKRanking.createTestBean("1","http://203.0.113.60:8080/test.png",111));
        firstGift.add(PKRanking.createTestBean("2","http://203.0.113.60:8080/giftTest/ad_1.png",222));
        firstGift.add(PKRanking.createTestBean("3","http://203.0.113.60:8080/giftTest/icon_1.png",999));
        firstGift.add(PKRanking.createTestBean("4","http://203.0.113.60:8080/giftTest/icon_1.png",11));
        firstGift.add(PKRanking.createTestBean("4","",0));

        setRankings(new ArrayList<>(),firstGift);
    }

    /**
     * Each slot index 0 to 3 is checked for both sides before the fields are replaced, because the
     * update methods need the previous lists for comparison.
     */
    @Override
    public void setRankings(List<PKRanking> leftRankings, List<PKRanking> rightRankings) {
        for(int i = 0; i<4;i++){
            updateRightSlot(i, leftRankings,this.leftRankings);
            updateLeftSlot(i,rightRankings,this.rightRankings);
        }
        // These assignments must stay after the loop. The animations started above read these
        // fields only when they finish, so they pick up the new lists.
        this.leftRankings = leftRankings;
        this.rightRankings = rightRankings;
    }

    /**
     * Moves fakeLeft2, which is leftNearUsers[from] when called from swapRightItems, from slot
     * from toward slot to by animating its rightMargin from rightMargins[from] to
     * rightMargins[to]. At the end the view snaps back to its own slot and shows
     * leftRankings[from], so the move only looks like a slot change.
     */
    public void animateSwapRight(LivePKUserView fakeLeft2,int from,int to){

        float imgMargin1;
        float imgMargin2;

        LivePKUserView left1 = leftNearUsers.get(from);
        LivePKUserView left2 = leftNearUsers.get(to);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) left1.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) left2.getLayoutParams();

        int marginAnim1 = rightMargins.get(from);
        int marginAnim2 = rightMargins.get(to);
        imgMargin1 = left1.imgMargin;
        imgMargin2 = left2.imgMargin;
        fakeLeft2.setLevelVisible(false);
        // The view heading to a lower index gets translationZ 2 and the other gets 1, so in a swap
        // the one moving toward slot 0 draws on top.
        if(from>to){
            fakeLeft2.setTranslationZValue(2);
        }else {
            fakeLeft2.setTranslationZValue(1);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(marginAnim1,marginAnim2);
        Logger2.u("","位置恢复 start:"+layoutParams1.rightMargin+" "+layoutParams2.rightMargin);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {

                int val = (int) animation.getAnimatedValue();
                float percent = animation.getAnimatedFraction();
                Logger2.u("","动画执行百分比:"+val+" "+percent+"  ");
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fakeLeft2.getLayoutParams();
                layoutParams.rightMargin = val;
                // Only slot 0 has a different size. Width is linearly interpolated between
                // largeUserWidth and userWidth in dp, and the head margin between the two
                // imgMargins. For example, with largeUserWidth 60 and userWidth 50, sizeDiff is
                // 10, so leaving slot 0 at 50% gives 55 dp before conversion to pixels.
                if(from==0||to==0){

                    int sizeDiff = largeUserWidth-userWidth;
                    float marginDiff = Math.abs(imgMargin1-imgMargin2);
                    int imgSize = userWidth;
                    float imgMarginTmp = 0;
                    if(from==0){
                        int left = (int) (largeUserWidth-sizeDiff*percent);
                        layoutParams.width = DisplayUtils.dpToPx(context,left);
                        // Height follows the width through the shared aspect ratio, so the card
                        // keeps its proportions while it shrinks or grows.
                        layoutParams.height = (int) (layoutParams.width*LivePKUserView.aspectRatio);
                        imgSize = left;
                        imgMarginTmp=Math.max(imgMargin1,imgMargin2)-marginDiff*percent;
                    }else if(to==0){
                        imgSize = (int) (userWidth+sizeDiff*percent);
                        layoutParams.width = DisplayUtils.dpToPx(context,imgSize);
                        layoutParams.height = (int) (layoutParams.width*LivePKUserView.aspectRatio);
                        imgMarginTmp=Math.min(imgMargin1,imgMargin2)+marginDiff*percent;

                    }
                    fakeLeft2.setLayoutParams(layoutParams);
                    fakeLeft2.resizeHead(layoutParams.width,imgMarginTmp);
                    Logger2.u(tag,"头像动画修改"+imgSize+" "+imgMarginTmp+"  "+percent);
                }else {

                    fakeLeft2.setLayoutParams(layoutParams);
                }
                // Only the view moving to a higher index fades. Alpha climbs from 0.6 to 1.0 over
                // the first half, drops back to 0.6 just after the half, and climbs to 1.0 again
                // by the end.
                if(to>from){
                    if(percent>0.5){
                        fakeLeft2.setAlpha(0.6f+(percent-0.5f)/0.5f*0.4f);
                    }else {
                        fakeLeft2.setAlpha(0.6f+percent/0.5f*0.4f);
                    }
                }

            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // layoutParams and params are the same object, so the width and height set below
                // are applied by the later setLayoutParams(layoutParams).
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fakeLeft2.getLayoutParams();
                // The margin returns to the start slot's value, undoing the visual move. The view
                // then keeps its original position and only its content changes.
                layoutParams.rightMargin = marginAnim1;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fakeLeft2.getLayoutParams();
                // Size is restored from the view's own isTopSide flag, not from the slot it was
                // animated toward.
                if(fakeLeft2.isTopSide()){
                    params.width =  DisplayUtils.dpToPx(context,largeUserWidth);
                }else {
                    params.width =  DisplayUtils.dpToPx(context,userWidth);
                }
                params.height = (int) (params.width*LivePKUserView.aspectRatio);
                Logger2.u(tag,"动画结束恢复:"+params.width+" "+fakeLeft2.imgMargin+"  "+fakeLeft2.isTopSide());
                fakeLeft2.resizeHead(params.width,fakeLeft2.imgMargin);
                fakeLeft2.setLayoutParams(layoutParams);
                fakeLeft2.setLevelVisible(true);
                fakeLeft2.setAlpha(1);
                fakeLeft2.setTranslationZValue(0);
                // leftRankings is the new list by now, so the view at from takes the entry that
                // now belongs to its slot. If the new list is shorter than from, the view keeps
                // its old content.
                if(NumberUtils2.isValidIndex(from,leftRankings )){
                    fakeLeft2.setRanking(leftRankings.get(from));
                }
            }
        });
        valueAnimator.setDuration(animDuration);
        valueAnimator.start();
    }

    /**
     * Shifts a leftNearUsers view left with a view Animation and runs a separate alpha
     * ValueAnimator on it. The gap here is measured between its rightMargin and the far-slot
     * offset.
     */
    public void slideLeftAnimation(LivePKUserView view, int finalPostion) {
        // The offset is half of the window width not taken by svgaVs's layout width. It is the
        // same margin layoutLeftFar gives the far views.
        int actualWidth =  ((LinearLayout.LayoutParams)svgaVs.getLayoutParams()).width;
        int offset = (DisplayUtils.getWindowWidth((Activity) context)-actualWidth)/2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // 创建平移动画
            AnimationSet animationSet=new AnimationSet(true);
            int leftMove = Math.abs(layoutParams.rightMargin- offset);
            TranslateAnimation animation = new TranslateAnimation(0, -leftMove, 0, 0);

            animationSet.addAnimation(animation);
        // The fade runs 1.2 times longer than the shift and is not tied to it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f,0.3f);

        valueAnimator.setDuration((long) ( animDuration*1.2f));

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                // Alpha follows the value until the value falls to 0.4, which is six sevenths of
                // the way from 1 to 0.3. After that alpha is forced back to 1, so the view ends
                // fully opaque.
                if(val<=0.4f){
                    view.setAlpha(1f);
                }else {
                    view.setAlpha(val);
                }
            }
        });
        valueAnimator.start();
            // 设置动画持续时长
            animationSet.setDuration(animDuration);

        // Only a view sliding in slot 0 gets applyTargetSize, and it happens before the shift
        // starts.
        if(finalPostion==0){
            view.applyTargetSize();
        }
            view.startAnimation(animationSet);


    }

    /**
     * Mirror of animateSwapRight for rightNearUsers, animating leftMargin between
     * leftMargins[from] and leftMargins[to]. The same Z order, slot 0 resize, alpha ramps and
     * snap-back rules apply, and the view finally shows rightRankings[from].
     */
    public void animateSwapLeft(LivePKUserView fakeRight2,int from,int to){

        float imgMargin1;
        float imgMargin2;

        LivePKUserView right1 = rightNearUsers.get(from);
        LivePKUserView right2 = rightNearUsers.get(to);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) right1.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) right2.getLayoutParams();

        int marginAnim1 = leftMargins.get(from);
        int marginAnim2 = leftMargins.get(to);
        imgMargin1 = right1.imgMargin;
        imgMargin2 = right2.imgMargin;
        fakeRight2.setLevelVisible(false);
        if(from>to){
            fakeRight2.setTranslationZValue(2);
        }else {
            fakeRight2.setTranslationZValue(1);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(marginAnim1,marginAnim2);
        Logger2.u("","位置恢复 start:"+layoutParams1.leftMargin+" "+layoutParams2.leftMargin);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {

                int val = (int) animation.getAnimatedValue();
                float percent = animation.getAnimatedFraction();
                Logger2.u("","动画执行百分比:"+val+" "+percent+"  ");
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fakeRight2.getLayoutParams();
                layoutParams.leftMargin = val;
                if(from==0||to==0){

                    int sizeDiff = largeUserWidth-userWidth;
                    float marginDiff = Math.abs(imgMargin1-imgMargin2);
                    int imgSize = userWidth;
                    float imgMarginTmp = 0;
                    if(from==0){
                        imgSize = (int) (largeUserWidth-sizeDiff*percent);
                        imgMarginTmp=Math.max(imgMargin1,imgMargin2)-marginDiff*percent;
                    }else if(to==0){
                        imgSize = (int) (userWidth+sizeDiff*percent);
                        imgMarginTmp=Math.min(imgMargin1,imgMargin2)+marginDiff*percent;
                    }
                    // Unlike the right-side version, width and height are set once after the
                    // branch. When neither from nor to is 0 this branch is not entered, so
                    // imgSize's userWidth default is not used.
                    layoutParams.width = DisplayUtils.dpToPx(context,imgSize);
                    layoutParams.height = (int) (layoutParams.width*LivePKUserView.aspectRatio);
                    fakeRight2.setLayoutParams(layoutParams);
                    fakeRight2.resizeHead(layoutParams.width,imgMarginTmp);
                    Logger2.u(tag,"头像动画修改"+imgSize+" "+imgMarginTmp+"  "+percent);
                }else {

                    fakeRight2.setLayoutParams(layoutParams);
                }
                if(to>from){
                    if(percent>0.5){
                        fakeRight2.setAlpha(0.6f+(percent-0.5f)/0.5f*0.4f);
                    }else {
                        fakeRight2.setAlpha(0.6f+percent/0.5f*0.4f);
                    }
                }

            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fakeRight2.getLayoutParams();
                // layoutParams and params are the same object, so resetting the margin and size
                // here and calling setLayoutParams once applies both.
                layoutParams.leftMargin = marginAnim1;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fakeRight2.getLayoutParams();
                if(fakeRight2.isTopSide()){
                    params.width =  DisplayUtils.dpToPx(context,largeUserWidth);
                }else {
                    params.width =  DisplayUtils.dpToPx(context,userWidth);
                }
                params.height = (int) (params.width*LivePKUserView.aspectRatio);
                Logger2.u(tag,"动画结束恢复:"+params.width+" "+fakeRight2.imgMargin+"  "+fakeRight2.isTopSide());
                fakeRight2.resizeHead(params.width,fakeRight2.imgMargin);
                fakeRight2.setLayoutParams(layoutParams);
                fakeRight2.setLevelVisible(true);
                fakeRight2.setAlpha(1);
                fakeRight2.setTranslationZValue(0);
                if(NumberUtils2.isValidIndex(from,rightRankings )){
                    fakeRight2.setRanking(rightRankings.get(from));
                }
            }
        });
        valueAnimator.setDuration(animDuration);
        valueAnimator.start();
    }

    /**
     * Scans only indices 0 to 3 and returns the first match, or -1. TextUtils.equals treats two
     * nulls as equal, so a null uuid matches an entry whose uuid is also null.
     */
    public final int indexOfMember(String memberUuid, List<PKRanking> rankings){
        for(int i =0;i<4;i++){
            if(NumberUtils2.isValidIndex(i,rankings)){
                if(TextUtils.equals(memberUuid,rankings.get(i).getMemberUuid())){
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Brings leftFarUsers[index] in from the far offset to the near slot at the same index. It
     * moves right by offset minus the near view's rightMargin, so its right edge lands where the
     * near view's is. When the move ends, the near view, not the far one, takes the new ranking.
     */
    public void animateEnterRight(final int index){
        int actualWidth =  ((LinearLayout.LayoutParams)svgaVs.getLayoutParams()).width;
        int offset = (DisplayUtils.getWindowWidth((Activity) context)-actualWidth)/2;

        LivePKUserView target = leftFarUsers.get(index);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) leftNearUsers.get(index).getLayoutParams();
        // translationZ 10 keeps the entering far view above the near views it slides over.
        target.setTranslationZ(10);
        AnimationSet animationSet=new AnimationSet(true);
        int leftMove = offset-layoutParams.rightMargin;
        TranslateAnimation animation = new TranslateAnimation(0, leftMove, 0, 0);
        animationSet.addAnimation(animation);
        // 设置动画持续时长
        animationSet.setDuration(animDuration);
        target.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new AnimationEndListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Reads the field at the end of the animation, when setRankings has already stored
                // the new list. The index check covers a list that has since become too short.
                if(!NumberUtils2.isValidIndex(index,leftRankings)){
                    return;
                }

                PKRanking ranking = leftRankings.get(index);
                LivePKUserView livePKUserView = leftNearUsers.get(index);
                livePKUserView.setRanking(ranking);

            }
        });
        target.startAnimation(animationSet);

    }
    /**
     * Updates one slot of the left views. oldBean is read from newRankings and newBean from
     * oldRankings, so oldBean is the incoming entry and newBean the one it replaces. With no
     * incoming entry the slot is left unchanged, including any member already shown there.
     */
    public final void updateRightSlot(int index, List<PKRanking> newRankings, List<PKRanking> oldRankings){
        PKRanking oldBean = NumberUtils2.isValidIndex(index,newRankings)?newRankings.get(index): null;
        PKRanking newBean = NumberUtils2.isValidIndex(index,oldRankings) ? oldRankings.get(index):null;
        if(oldBean==null){
            return;
        }
        // An empty old slot means a new member. It is first bound to the far view, which slides in
        // while the near view slides out.
        if(newBean==null){
            LivePKUserView target = leftFarUsers.get(index);
            target.setRanking(oldBean);
            animateEnterRight(index);
            slideRightItem(index);
        }else {
            // Same member as before: only the PK value is refreshed, with no animation.
            if(TextUtils.equals(newBean.getMemberUuid(),oldBean.getMemberUuid())){
                LivePKUserView target = leftNearUsers.get(index);
                target.setPkNum(oldBean.getPkValue());
            }else {
                // The incoming member is searched in the old list. If found at i, the views at i
                // and index are swapped; otherwise the member enters from the far side like a new
                // one. For example, old [A,B] and new [B,A] give swapRightItems(1,0) at index 0,
                // and then swapRightItems(0,1) at index 1.
                int i = indexOfMember(oldBean.getMemberUuid(),oldRankings);
                if(i<0){
                    leftFarUsers.get(index).setRanking(oldBean);
                    animateEnterRight(index);
                    slideRightItem(index);
                }else {
                    swapRightItems(i,index);
                }
            }
        }
    }

    /**
     * Mirror of animateEnterRight for rightFarUsers. The shift is negative, offset minus the near
     * view's leftMargin, so the far view's left edge lands on the near slot's.
     */
    public void animateEnterLeft(final int index){
        int actualWidth =  ((LinearLayout.LayoutParams)svgaVs.getLayoutParams()).width;
        int offset = (DisplayUtils.getWindowWidth((Activity) context)-actualWidth)/2;

        LivePKUserView target = rightFarUsers.get(index);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightNearUsers.get(index).getLayoutParams();
        target.setTranslationZ(10);
        AnimationSet animationSet=new AnimationSet(true);
        int leftMove = offset-layoutParams.leftMargin;
        TranslateAnimation animation = new TranslateAnimation(0, -leftMove, 0, 0);
        animationSet.addAnimation(animation);
        // 设置动画持续时长
        animationSet.setDuration(animDuration);
        target.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new AnimationEndListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if(!NumberUtils2.isValidIndex(index,rightRankings)){
                    return;
                }

                PKRanking ranking = rightRankings.get(index);
                LivePKUserView livePKUserView = rightNearUsers.get(index);
                livePKUserView.setRanking(ranking);

            }
        });
        target.startAnimation(animationSet);

    }
    /**
     * Updates one slot of the right views with the same rules as updateRightSlot. Here newBean is
     * the incoming entry from rightRankings and oldBean comes from oldRightRankings.
     */
    public final void updateLeftSlot(int index, List<PKRanking> rightRankings, List<PKRanking> oldRightRankings){
        PKRanking newBean = NumberUtils2.isValidIndex(index,rightRankings)?rightRankings.get(index): null;
        PKRanking oldBean = NumberUtils2.isValidIndex(index,oldRightRankings) ? oldRightRankings.get(index):null;
        if(newBean==null){
            return;
        }
        if(oldBean==null){
            LivePKUserView target = rightFarUsers.get(index);
            target.setRanking(newBean);
            animateEnterLeft(index);
            slideLeftItem(index);

        }else {
            if(TextUtils.equals(newBean.getMemberUuid(),oldBean.getMemberUuid())){
                LivePKUserView target = rightNearUsers.get(index);
                target.setPkNum(newBean.getPkValue());
            }else {
                // The incoming uuid is searched only within the first four old entries. For
                // example, after showTestData, loadAlternateTestData yields swapLeftItems(1,0) at
                // index 0 and swapLeftItems(0,1) at index 1, while slots 2 and 3 keep their uuids
                // and only refresh their numbers.
                int i = indexOfMember(newBean.getMemberUuid(),oldRightRankings);
                if(i<0){
                    rightFarUsers.get(index).setRanking(newBean);
                    animateEnterLeft(index);
                    slideLeftItem(index);

                }else {
                    swapLeftItems(i,index);
                }
            }
        }
    }

    /**
     * Slides out the left near view at the position a new member is entering.
     */
    public void slideRightItem(int fakePosition){
        LivePKUserView view = leftNearUsers.get(fakePosition);
        slideLeftAnimation(view,fakePosition);
    }
    /**
     * Animates both views toward each other's slot. Each then snaps back and shows the new entry
     * for its own slot.
     */
    public void swapRightItems(int firstPosition, int secondPosition){
        LivePKUserView left1 = leftNearUsers.get(firstPosition);
        LivePKUserView left2 = leftNearUsers.get(secondPosition);
        animateSwapRight(left1,firstPosition,secondPosition);
        animateSwapRight(left2,secondPosition,firstPosition);
    }
    public void swapLeftItems(int firstPosition, int secondPosition){
        LivePKUserView left1 = rightNearUsers.get(firstPosition);
        LivePKUserView left2 = rightNearUsers.get(secondPosition);

        animateSwapLeft(left1,firstPosition,secondPosition);
        animateSwapLeft(left2,secondPosition,firstPosition);
    }
    /**
     * Slides out the right near view at the position a new member is entering.
     */
    public void slideLeftItem(int fakePosition){
        LivePKUserView view = rightNearUsers.get(fakePosition);
        slideRightAnimation(view,fakePosition);
    }
    public void slideRightAnimation(LivePKUserView view, int finalPostion) {
        int actualWidth =  ((LinearLayout.LayoutParams)svgaVs.getLayoutParams()).width;
        int offset = (DisplayUtils.getWindowWidth((Activity) context)-actualWidth)/2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // 创建平移动画
        AnimationSet animationSet=new AnimationSet(true);
        // Mirror of slideLeftAnimation with a positive shift. The distance is taken from
        // leftMargin.
        int rightMove = Math.abs(layoutParams.leftMargin-offset);
        TranslateAnimation animation = new TranslateAnimation(0, rightMove, 0, 0);

        animationSet.addAnimation(animation);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f,0.3f);

        // As on the left side, the fade is longer than the shift, and alpha is forced to 1 once
        // the value falls to 0.4.
        valueAnimator.setDuration((long) ( animDuration*1.2f));

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                if(val<=0.4f){
                    view.setAlpha(1f);
                }else {
                    view.setAlpha(val);
                }
            }
        });
        valueAnimator.start();
        // 设置动画持续时长
        animationSet.setDuration(animDuration);

        // Only slot 0 gets applyTargetSize before the shift.
        if(finalPostion==0){
            view.applyTargetSize();
        }
        view.startAnimation(animationSet);


    }


    /**
     * Puts every left far view at rightMargin equal to the offset, bottom-right gravity and a size
     * set by isTopSide. Only index 0 is left visible. Each view gets placeholder level and PK
     * numbers and then is cleared of its user.
     */
    @Override
    public void layoutLeftFar() {

        LinearLayout.LayoutParams svgaParam = (LinearLayout.LayoutParams) svgaVs.getLayoutParams();
        // This offset must match the one computed in the enter and slide animations, because their
        // shift distances are measured from it.
        int offset = (DisplayUtils.getWindowWidth((Activity) context) - svgaParam.width)/2;
        for (int i = 0; i < leftFarUsers.size(); i++) {
            LivePKUserView pkUser = leftFarUsers.get(i);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pkUser.getLayoutParams();
            if(pkUser.isTopSide()){
                layoutParams.width = DisplayUtils.dpToPx( context,largeUserWidth);
            }else {
                layoutParams.width = DisplayUtils.dpToPx( context,userWidth);
            }            layoutParams.rightMargin = offset;
            layoutParams.height = (int) (layoutParams.width*LivePKUserView.aspectRatio);
            layoutParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
            layoutParams.bottomMargin =DisplayUtils.dpToPx( context,userBottomMargin);
            Logger2.t("距离修改left2:"+ layoutParams.rightMargin);
            pkUser.setLayoutParams(layoutParams);
            // The hidden far views become visible only when animateEnterRight picks them.
            if(i==0){
                pkUser.setVisibility(View.VISIBLE);
            }else {
                pkUser.setVisibility(View.INVISIBLE);
            }
            // Level i+1 and PK value i+10 are set before reset and clearUser, which run
            // afterwards.
            pkUser.setUserLevel(i+1);
            pkUser.setPkNum(i+10);
            pkUser.reset();
            pkUser.layoutViews();
            pkUser.clearUser();

        }
    }

    /**
     * Right-side counterpart of layoutLeftFar: every far view gets leftMargin equal to the offset
     * and the bottom margin, and only index 0 is left visible. Its gravity is not set here, and
     * the PK number is i rather than i+10.
     */
    @Override
    public void layoutRightFar() {
        LinearLayout.LayoutParams svgaParam = (LinearLayout.LayoutParams) svgaVs.getLayoutParams();
        int offset = (DisplayUtils.getWindowWidth((Activity) context) - svgaParam.width)/2;
        for (int i = 0; i < rightFarUsers.size(); i++) {
            LivePKUserView pkUser = rightFarUsers.get(i);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pkUser.getLayoutParams();
            if(pkUser.isTopSide()){
                layoutParams.width = DisplayUtils.dpToPx( context,largeUserWidth);
            }else {
                layoutParams.width = DisplayUtils.dpToPx( context,userWidth);
            }
            pkUser.setUserLevel(i+1);
            layoutParams.height = (int) (layoutParams.width*LivePKUserView.aspectRatio);

            // animateEnterLeft measures its shift from this leftMargin, so both must use the same
            // offset.
            layoutParams.leftMargin = offset;
            layoutParams.bottomMargin =DisplayUtils.dpToPx( context,userBottomMargin);
            pkUser.setPkNum(i);
            Logger2.t("距离修改right2:"+ layoutParams.rightMargin);

            pkUser.setLayoutParams(layoutParams);
            if(i==0){
                pkUser.setVisibility(View.VISIBLE);
            }else {
                pkUser.setVisibility(View.INVISIBLE);
            }
            pkUser.setUserLevel(i+1);
            pkUser.layoutViews();
            pkUser.clearUser();
        }

    }

    /**
     * Same right-side data as showTestData with the first two uuids in reverse order. Calling it
     * after showTestData exercises the swap path for slots 0 and 1 and the count-only path for
     * slots 2 and 3.
     */
    public void loadAlternateTestData(){
        List<PKRanking> firstGift = new ArrayList<>();
        firstGift.add(PKRanking.createTestBean("2","http://203.0.113.60:8080/test.png",222));
        firstGift.add(PKRanking.createTestBean("1","http://203.0.113.60:8080/giftTest/ad_1.png",111));
        firstGift.add(PKRanking.createTestBean("3","http://203.0.113.60:8080/giftTest/icon_1.png",999));
        firstGift.add(PKRanking.createTestBean("4","http://203.0.113.60:8080/giftTest/icon_1.png",11));
        firstGift.add(PKRanking.createTestBean("4","",0));

        setRankings(new ArrayList<>(),firstGift);
    }

    /**
     * Shifts pkUserLeft1 left by one card width plus userMargin, converted from dp. Its alpha dips
     * to 0.5 and back to 1 over the same duration.
     */
    public void animateRightPanel(){
        AnimationSet animationSet=new AnimationSet(true);

        int rightMove = DisplayUtils.dpToPx(context, userMargin+ userWidth);
        TranslateAnimation animation = new TranslateAnimation(0, -rightMove, 0, 0);

        animationSet.addAnimation(animation);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f,0.5f,1);

        valueAnimator.setDuration(animDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                pkUserLeft1.setAlpha(val);

            }
        });
        valueAnimator.start();

        // 设置动画持续时长
        animationSet.setDuration(animDuration);


        // The size is applied right before the shift starts, so the card moves at its target size.
        pkUserLeft1.applyTargetSize();
        pkUserLeft1.startAnimation(animationSet);
    }

    /**
     * Moves pkUserLeft4 to the slot 0 margin by animating its rightMargin from its current value
     * to rightMargins[0], with the same alpha dip as animateRightPanel.
     */
    public void animateHeaderPanel(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f,0.5f,1);

        valueAnimator.setDuration(animDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                pkUserLeft4.setAlpha(val);

            }
        });
        valueAnimator.start();


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pkUserLeft4.getLayoutParams();
        ValueAnimator marginAnim = ValueAnimator.ofInt(layoutParams.rightMargin, rightMargins.get(0));
        marginAnim.setDuration(animDuration);
        marginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pkUserLeft4.getLayoutParams();
                int val = (int) animation.getAnimatedValue();
                layoutParams.rightMargin = val;
                pkUserLeft4.setLayoutParams(layoutParams);

            }
        });
        ValueAnimator.ofInt(userWidth, largeUserWidth);
        marginAnim.start();
        // applyTargetSize runs as soon as the margin animation starts, not when it ends.
        pkUserLeft4.applyTargetSize();
    }

    /**
     * Callback with no arguments and no result.
     */
    public interface Callback {
        void call();
    }

}
