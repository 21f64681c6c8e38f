/*
 * Rotates a carousel of four circular anchor avatars inside a ConstraintLayout, cycling through a
 * list of at least three anchor models. A Handler tick advances currentIndex, and startAnimSet
 * moves the views between four ConstraintSet layouts with an auto transition while fading one view
 * out. When that fade ends, the view is refilled with the model three steps ahead. After each
 * refill, the widest avatar is treated as selected and reported to the listener. updateDatas fills
 * the views and starts ticking; window visibility, pauseAnim, resumeAnim and stopAnim start and
 * stop the tick through the animating flag and the pending message.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

import app.callback.FollowListener;

import app.common.OtherLiveManager;

public class MoreAnchorsAnimView extends FrameLayout {

    public int[] imageIds;

    @NonNull
    public ConstraintLayout container;

    @NonNull
    public CircleImageView img0;

    @NonNull
    public CircleImageView img1;

    @NonNull
    public CircleImageView img2;

    @NonNull
    public CircleImageView img3;

    /**
     * Last avatar reported as selected; notifySelectedAnchor compares by identity, so the listener
     * hears only when the widest view changes.
     */
    @Nullable
    public View selectedView = null;

    @Nullable
    public FollowListener selectListener;

    public Transition transition = new AutoTransition();

    /**
     * Layout states for the four carousel steps: stateSet0 is captured from the inflated
     * container, the others come from separate layout resources, and step n uses stateSet n modulo
     * four.
     */
    public ConstraintSet stateSet0 = new ConstraintSet();
    public ConstraintSet stateSet1 = new ConstraintSet();
    public ConstraintSet stateSet2 = new ConstraintSet();
    public ConstraintSet stateSet3 = new ConstraintSet();
    /**
     * Gate checked by each tick; when false, the handler drops the message and stops rescheduling.
     */
    public boolean animating = true;
    /**
     * Grows by one per tick without wrapping; readers take it modulo four for views or modulo the
     * list size for data.
     */
    public int currentIndex = 0;
    public final int msgAnimate = 0x191;
    public long lastSwitchTime = 0L;

    /**
     * Milliseconds between ticks once the carousel is running.
     */
    public int switchInterval = 3000;
    /**
     * Milliseconds used by both the layout transition and the alpha fade.
     */
    public int animDuration = 400;

    /**
     * Order is img1, img2, img3, img0: entry i receives data position i on a reset, and
     * getNextView walks this order.
     */
    public List<CircleImageView> circleImages = new ArrayList<>();
    public final String logTag = MoreAnchorsAnimView.class.getSimpleName();

    public MoreAnchorsAnimView(@NonNull Context context) {
        super(context);
        initView(null);
    }

    /**
     * Anchor list; null means no data, and updateDatas only stores lists of at least three.
     */
    public List<FollowLiveAnchorModel> datas = null;

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Without data, any pending tick is dropped so an empty view never animates.
        if (datas == null || datas.isEmpty()) {
            handler.removeMessages(msgAnimate);
            return;
        }
        Logger2.debug(logTag, "onWindowVisibilityChanged:" + visibility + " / " + this.hashCode() + " /  / " + datas.size());
        // Visible resumes the carousel; any other visibility pauses it.
        if (visibility == View.VISIBLE) {
            resumeAnim();
        } else {
            pauseAnim();
        }
    }

    /**
     * Off-screen view reused for every avatar render instead of creating one per load.
     */
    public AnchorAnimCircleImageView animCircleImage;

    private void applyAnchorImage(ImageView imageView, Drawable avatarDrawable) {
        if (animCircleImage == null) {
            animCircleImage = new AnchorAnimCircleImageView(getContext());
        }
        // Renders at 42 dp square; measuring with EXACTLY specs and then laying out gives the
        // off-screen view real bounds for captureView to draw.
        int size = DisplayUtils.dpToPx(getContext(), 42f);
        animCircleImage.setImageDrawable(avatarDrawable);
        animCircleImage.layout(0, 0, size, size);
        animCircleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int widthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        animCircleImage.measure(widthSpec, heightSpec);
        animCircleImage.layout(0, 0, animCircleImage.getMeasuredWidth(), animCircleImage.getMeasuredHeight());
        Bitmap bitmap = SvgaImageCache.getInstance().captureView(animCircleImage);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Falls back to the default logo when the capture yields no bitmap.
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.ic_default_logo);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows the default logo at once, then replaces it with the captured avatar when
     * SvgaImageCache delivers the drawable.
     */
    public void loadHeadImage(ImageView imageView, String url) {
        int defLogo = R.drawable.ic_default_logo;
        imageView.setImageResource(defLogo);

        SvgaImageCache.getInstance().loadDrawable(getContext(), url, (drawable) -> {
            applyAnchorImage(imageView, drawable);
        }, defLogo);

    }

    /**
     * Drives the carousel: each msgAnimate advances currentIndex, runs one animation step and
     * queues the next tick switchInterval later. Built with the no-argument constructor, it runs
     * on the Looper of the thread that creates the view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgAnimate) {
                // Removing first keeps at most one pending tick even if several were queued.
                removeMessages(msgAnimate);
                if (!animating) return;
                // The index moves before the step, so the first tick after a reset plays step 1,
                // not step 0.
                currentIndex++;
                // If a switch happened less than a second ago, the tick is retried after one
                // second instead of animating.
                if (Math.abs(System.currentTimeMillis() - lastSwitchTime) < 1000) {
                    sendEmptyMessageDelayed(msgAnimate, 1000);
                    return;
                }
                Logger2.debug(logTag, "开始播放动画:" + animating);
                startAnimSet(currentIndex);
                sendEmptyMessageDelayed(msgAnimate, switchInterval);
            }
        }
    };

    public MoreAnchorsAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MoreAnchorsAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {

        LayoutInflater.from(getContext()).inflate(R.layout.view_anchors_anim, this, true);
        container = (ConstraintLayout) this.findViewById(R.id.contanier);
        img0 = (CircleImageView) this.findViewById(R.id.img0);
        img1 = (CircleImageView) this.findViewById(R.id.img1);
        img2 = (CircleImageView) this.findViewById(R.id.img2);
        img3 = (CircleImageView) this.findViewById(R.id.img3);
        // 触发顺序
        imageIds = new int[]{R.id.img0, R.id.img1, R.id.img2, R.id.img3};

        circleImages.clear();
        circleImages.add(img1);
        circleImages.add(img2);
        circleImages.add(img3);
        circleImages.add(img0);

        transition.setDuration(animDuration);
        transition.setInterpolator(new DecelerateInterpolator());

        img0.setElevation(0);
        img1.setElevation(0);
        img2.setElevation(0);
        img3.setElevation(0);

        stateSet0.clone(container);

        stateSet1.clone(getContext(), R.layout.view_anchors_anim1);

        stateSet2.clone(getContext(), R.layout.view_anchors_anim2);
        stateSet3.clone(getContext(), R.layout.view_anchors_anim3);
        img0.setAlpha(0);

    }

    public List<FollowLiveAnchorModel> getDatas() {
        return datas;
    }

    /**
     * Returns the circleImages entry number+1 places after currentIndex, wrapping at the list
     * size. Example: currentIndex 1, number 1: idx starts at 2, one step gives 3, so img0 is
     * returned; a currentIndex at or past the size starts the walk from 0.
     */
    public CircleImageView getNextView(int number) {
        int size = circleImages.size();

        int idx = currentIndex + 1 >= size ? 0 : currentIndex + 1;
        for (int i = 0; i < number; i++) {
            idx = idx + 1 >= size ? 0 : idx + 1;
        }
        CircleImageView view = circleImages.get(idx);
        return view;
    }

    public void setLogCallBack(@Nullable FollowListener listener) {
        this.selectListener = listener;
    }

    /**
     * Maps any index onto the list: at or above the size it wraps by modulo (size 5, index 7 gives
     * 2), negatives clamp to 0, and a null or empty list yields null.
     */
    public final FollowLiveAnchorModel getDataAt(int index) {

        if (datas == null || datas.size() == 0) return null;
        int idx = index >= datas.size() ? index % datas.size() : index;
        idx = idx < 0 ? 0 : idx;
        final FollowLiveAnchorModel model = datas.get(idx);
        return model;
    }

    /**
     * Same wrapping as getDataAt, but returns the position, or -1 when there is no data.
     */
    public int getDataIndex(int index) {

        if (datas == null || datas.size() == 0) return -1;
        int idx = index >= datas.size() ? index % datas.size() : index;
        if (idx < 0) idx = 0;
        return idx;
    }

    /**
     * Picks the view holding the model for the current step: step 0 reads img2, step 1 img3, step
     * 2 img0 and step 3 img1; returns null if that view carries no model.
     */
    public FollowLiveAnchorModel getTagData() {
        int index = currentIndex % circleImages.size();
        View view = null;
        switch (index){
            case 0:
                view = img2;
                break;
            case 1:
                view = img3;
                break;
            case 2:
                view = img0;
                break;
            case 3:
                view = img1;
                break;
        }
        if(view != null && view.getTag(R.id.tag_data) != null){
           return (FollowLiveAnchorModel) view.getTag(R.id.tag_data);
        }else {
            return null;
        }
    }

    public void updateDatas(List<FollowLiveAnchorModel> models, boolean isInsert) {
        if (models == null || models.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Fewer than three anchors hides the view and leaves the old data and any pending tick in
        // place.
        if (models.size() < 3) {
            setVisibility(GONE);
            return;
        }
        this.handler.removeMessages(msgAnimate);
        // The same list object without an insert only restarts the tick after two seconds and
        // keeps the current avatars.
        if (this.datas == models && !isInsert) {
            this.handler.removeMessages(msgAnimate);
            this.handler.sendEmptyMessageDelayed(msgAnimate, 2000L);
            return;
        }
        // An equal anchor set, as judged by OtherLiveManager, also keeps the avatars and just
        // reschedules.
        if (OtherLiveManager.getInstance().isSameAnchorSet(models, this.datas)) {
            setVisibility(VISIBLE);
            this.handler.removeMessages(msgAnimate);
            this.handler.sendEmptyMessageDelayed(msgAnimate, 2000L);
            return;
        }

        setVisibility(VISIBLE);

        // On first data, animation starts only if the window is already visible; later calls keep
        // the current flag.
        if (this.datas == null) this.animating = getWindowVisibility() == VISIBLE;
        this.datas = models;
        this.selectedView = null;
        currentIndex = 0;
        // Snaps to the start layout with no transition before the avatars are refilled.
        stateSet0.applyTo(container);
        // Fills the four views in circleImages order from data positions 0 to 3; with three
        // anchors, position 3 wraps to 0, so img0 repeats the first anchor.
        for (int i = 0; i < 4; i++) {
            CircleImageView view = circleImages.get(i);
            view.setVisibility(VISIBLE);
            final FollowLiveAnchorModel model = getDataAt(getDataIndex(i));
            if (model == null) return;
            view.setTag(R.id.tag_data, model);
            loadHeadImage(view, model.getHeadimgurl());
        }
        // The first tick fires one second later, then the widest avatar is reported.
        this.scheduleNextSwitch();
        notifySelectedAnchor();
    }

    /**
     * Finds the widest avatar in circleImages, with the first one winning a tie, using widths from
     * the last layout pass. If it differs from selectedView, it records it and passes its model to
     * the listener's onFollowed.
     */
    public final void notifySelectedAnchor() {
        if (this.circleImages == null) return;
        if (this.circleImages.isEmpty()) return;
        View largestVide = this.circleImages.get(0);
        for (int i = 0; i < this.circleImages.size(); i++) {
            if (largestVide.getWidth() < this.circleImages.get(i).getWidth()) {
                largestVide = this.circleImages.get(i);
            }
        }
        if (this.selectedView == largestVide) return;
        this.selectedView = largestVide;
        // A view without a model is still recorded as selected, but no callback fires.
        if (largestVide.getTag(R.id.tag_data) == null) return;
        FollowLiveAnchorModel model = (FollowLiveAnchorModel) largestVide.getTag(R.id.tag_data);
        if (this.selectListener != null) {
            this.selectListener.onFollowed(model);
        }
    }

    /**
     * Fades the view through the given alpha values over animDuration. When the fade ends, the
     * view is loaded with the model three steps ahead of currentIndex and the selection is
     * re-checked; for example, currentIndex 1 with five anchors gives data position 4.
     */
    public void animateAlpha(CircleImageView imageView, float... values) {
        final CircleImageView view = imageView;

        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "alpha", values);
        animator.setDuration(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                Logger2.trace("startAlphaAnim 切换:" + currentIndex);
                int newIndex = currentIndex + 3;
                final int idx = getDataIndex(newIndex);
                final FollowLiveAnchorModel model = getDataAt(idx);
                if (model == null) return;
                view.setTag(R.id.tag_data, model);
                loadHeadImage(view, model.getHeadimgurl());
                notifySelectedAnchor();
            }

        });
        animator.start();
    }

    /**
     * Queues the next tick in one second and jumps the container to the current step's layout
     * without a transition.
     */
    public final void scheduleNextSwitch() {
        handler.removeMessages(msgAnimate);
        handler.sendEmptyMessageDelayed(msgAnimate, 1000);
        int index = currentIndex % circleImages.size();
        if (index == 0) {
            stateSet0.applyTo(container);
        } else if (index == 1) {
            stateSet1.applyTo(container);
        } else if (index == 2) {
            stateSet2.applyTo(container);
        } else if (index == 3) {
            stateSet3.applyTo(container);
        }
    }

    /**
     * Clearing every id first stops targets piling up across calls and restores the id left out
     * last time; the view passed in then changes layout with no animation.
     */
    public final void updateTransitionTargets(int inBackId) {
        for (int id : imageIds) {
            transition.removeTarget(id);
        }
        // 排除掉背景图片
        for (int id : imageIds) {
            if (inBackId != id) {
                transition.addTarget(id);
            }
        }
    }

    /**
     * Does nothing before data arrives; otherwise it stops ticks until resumeAnim.
     */
    public void pauseAnim() {
        if (this.datas == null) return;
        Logger2.debug(logTag, "生命周期暂停");
        this.animating = false;
        if (this.handler != null)
            handler.removeMessages(msgAnimate);
    }

    /**
     * Plays the current step at once; updateDatas with the same list then only reschedules the
     * tick two seconds later.
     */
    public void resumeAnim() {
        if (this.datas == null || this.datas.isEmpty()) return;
        Logger2.debug(logTag, "恢复动画播放:" + this.datas.size());
        this.animating = true;
        startAnimSet(this.currentIndex);
        updateDatas(datas, false);
    }

    /**
     * Clearing datas makes pauseAnim and resumeAnim do nothing; a later updateDatas that reaches
     * the reset re-reads the window visibility.
     */
    public void stopAnim() {
        this.animating = false;
        this.datas = null;
        if (this.handler != null)
            handler.removeMessages(msgAnimate);
    }

    public void setDatas(List<FollowLiveAnchorModel> datas) {
        updateDatas(datas, false);
    }

    /**
     * Each step leaves the previous step's view out of the transition (step 0 leaves out img3,
     * step 1 img0, and so on). It animates the rest into that step's ConstraintSet and fades the
     * matching view from 0.8 to 0.
     */
    public final void startAnimSet(int index) {
        index = index % circleImages.size();
        Logger2.debug(logTag, "startAnimSet:" + index + "  " + this.currentIndex);
        CircleImageView animateView = null;
        if (index == 0) {
            updateTransitionTargets(R.id.img3);
            TransitionManager.beginDelayedTransition(container, transition);
            stateSet0.applyTo(container);
            animateView = img0;
        } else if (index == 1) {
            updateTransitionTargets(R.id.img0);
            TransitionManager.beginDelayedTransition(container, transition);
            stateSet1.applyTo(container);
            animateView = img1;
        } else if (index == 2) {
            updateTransitionTargets(R.id.img1);
            TransitionManager.beginDelayedTransition(container, transition);
            stateSet2.applyTo(container);
            animateView = img2;
        } else if (index == 3) {
            updateTransitionTargets(R.id.img2);
            TransitionManager.beginDelayedTransition(container, transition);
            stateSet3.applyTo(container);
            animateView = img3;
        }
        if (animateView != null) {
            this.animateAlpha(animateView, 0.8f, 0);
        }
    }
}
