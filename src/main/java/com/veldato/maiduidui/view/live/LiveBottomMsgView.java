/*
 * Shows live-room chat messages one at a time in two stacked slots inflated from
 * view_live_top_msg. It alternates between the slots, so a new message rises into place from one
 * item height below while the previous one fades and sinks by the same height. A caller gets the
 * slot to fill from showMessage, which stores the bean, flips currentHolder and toggles the slots'
 * visibility; swapMessage then runs the animations. fadeInView and fadeOutView each keep one
 * running animator, in nextAnimator and beforeAnimator, and cancel the earlier one first; reset
 * cancels both, releases holder resources and empties the state. Taps on a slot report that slot's
 * bean to clickMsgListener, and showMessageAction redraws the current slot through the adapter.
 */
package com.veldato.maiduidui.view.live;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.view.LiveFansNumView;

import java.util.Objects;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveBottomMsgView extends FrameLayout {
    
    /**
     * Receives the bean of the tapped slot, which is null if that slot has not been filled since
     * the last reset.
     */
    public interface MsgClickListener {
        void onMsgClick(@Nullable LiveChatBean msg);
    }
    
    /**
     * Duration in milliseconds used for both the fade-in and the fade-out.
     */
    public final long animTime = 250L;
    
    @Nullable
    public MsgClickListener clickMsgListener;
    /**
     * Height of this view from the latest layout, used as the slide distance; it is 0 until the
     * first layout.
     */
    public int itemHeight;
    
    /**
     * Message in the before slot, set by showMessage and read by that slot's click handler and by
     * showMessageAction.
     */
    @Nullable
    public LiveChatBean beforeBean;
    /**
     * Message in the next slot; swapMessage fades the other slot out only once this is non-null.
     */
    @Nullable
    public LiveChatBean nextBean;
    
    /**
     * Slot views found in initViews and wrapped by the two holders; both slots get the same click,
     * text and size setup.
     */
    @Nullable
    public View layoutMsgBefore;
    @Nullable
    public View layoutMsgNext;
    
    /**
     * Holders built in initViews over the two slots; currentHolder is compared against these to
     * tell which slot is showing.
     */
    @Nullable
    public BaseHolder baseHolderBefore;
    @Nullable
    public BaseHolder baseHolderNext;
    
    // The holder that currently shows a message
    @Nullable
    public BaseHolder currentHolder;
    
    // Animator of the view fading out
    @Nullable
    public ViewPropertyAnimator beforeAnimator;
    // Animator of the view fading in
    @Nullable
    public ViewPropertyAnimator nextAnimator;
    
    /**
     * Every constructor ends in initViews, so the slots and holders exist whichever constructor
     * the framework or code uses.
     */
    public LiveBottomMsgView(@NotNull Context context) {
        super(context);
        initViews();
    }
    
    public LiveBottomMsgView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    
    public LiveBottomMsgView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    
    /**
     * Reports the before slot's bean to the listener if one is set, then records the click with
     * Sensors Analytics whether or not a listener exists.
     */
    @SensorsDataInstrumented
    public static final void handleBeforeClick(LiveBottomMsgView msgView, View clicked) {
        MsgClickListener listener = msgView.clickMsgListener;
        if (listener != null) {
            listener.onMsgClick(msgView.beforeBean);
        }
        
        SensorsDataAutoTrackHelper.trackViewOnClick(clicked);
    }
    
    /**
     * Same as handleBeforeClick, but for the next slot and nextBean.
     */
    @SensorsDataInstrumented
    public static final void handleNextClick(LiveBottomMsgView msgView, View clicked) {
        MsgClickListener listener = msgView.clickMsgListener;
        if (listener != null) {
            listener.onMsgClick(msgView.nextBean);
        }
        
        SensorsDataAutoTrackHelper.trackViewOnClick(clicked);
    }
    
    /**
     * Returns the view to its empty state: no animation, no beans, both slots hidden and no
     * current holder.
     */
    public final void reset() {
        ViewPropertyAnimator nextAnimator = this.nextAnimator;
        if (nextAnimator != null) {
            nextAnimator.cancel();
        }
        
        ViewPropertyAnimator beforeAnimator = this.beforeAnimator;
        if (beforeAnimator != null) {
            beforeAnimator.cancel();
        }
        
        // Frees the noble SVGA image and fans badge of both slots; see releaseHolder.
        this.releaseHolder(this.baseHolderNext);
        this.releaseHolder(this.baseHolderBefore);
        this.nextAnimator = null;
        this.beforeAnimator = null;
        // Hiding comes after the cancels, so any end callback those cancels trigger cannot leave a
        // slot visible.
        View layout = this.layoutMsgBefore;
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
        
        layout = this.layoutMsgNext;
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
        
        this.beforeBean = null;
        this.nextBean = null;
        // With currentHolder null, showMessageAction returns early and the next showMessage fills
        // the before slot.
        this.currentHolder = null;
    }
    
    /**
     * Does nothing unless both arguments are non-null and a message is showing; newConfig is only
     * checked for null and never read. hide makes this whole view GONE instead of VISIBLE, and the
     * adapter then binds the showing slot again.
     */
    public final void showMessageAction(@Nullable Configuration newConfig, @Nullable LiveRoomMessageAdapter adapter, boolean hide) {
        if (newConfig != null && adapter != null) {
            if (this.currentHolder == null) {
                return;
            }
            
            this.setVisibility(hide ? View.GONE : View.VISIBLE);
            BaseHolder holder = null;
            LiveChatBean bean = null;
            // currentHolder matches at most one holder; if it matches neither, holder and bean
            // stay null and nothing is redrawn.
            if (Objects.equals(this.currentHolder, this.baseHolderBefore)) {
                holder = this.baseHolderBefore;
                bean = this.beforeBean;
            } else if (Objects.equals(this.currentHolder, this.baseHolderNext)) {
                holder = this.baseHolderNext;
                bean = this.nextBean;
            }
            
            if (bean != null && holder != null) {
                // Only types 0, 1, 4 and 19 are redrawn; any other type leaves the slot as it was
                // drawn before.
                switch(bean.getType()) {
                    case 0:
                        adapter.showEnterLiveRoom(holder, bean);
                        break;
                    case 1:
                        adapter.showFollowAnchor(holder, bean);
                        break;
                    case 4:
                        adapter.showSendHeart(holder, bean);
                        break;
                    case 19:
                        adapter.showJoinFanGroup(holder, bean);
                }

            }
        }
    }
    
    // Puts the item into the holder that is not showing now and makes that holder the current one
    @Nullable
    public final BaseHolder showMessage(@NotNull LiveChatBean item) {
        // Alternates slots. After reset, with both holders set, the first item goes to the before
        // slot, the second to next, the third to before again, and so on.
        if (Objects.equals(this.currentHolder, this.baseHolderBefore)) {
            // The item is only stored; nothing here draws it into the returned holder.
            this.nextBean = item;
            RecyclerView.ViewHolder holder = this.baseHolderNext;
            View itemView = holder != null ? holder.itemView : null;
            if (itemView != null) {
                itemView.setVisibility(View.VISIBLE);
            }
            
            // The outgoing slot is hidden at once; swapMessage makes it visible again for its
            // fade-out.
            holder = this.baseHolderBefore;
            itemView = holder != null ? holder.itemView : null;
            if (itemView != null) {
                itemView.setVisibility(View.INVISIBLE);
            }
            
            this.currentHolder = this.baseHolderNext;
            return this.baseHolderNext;
        } else {
            // Taken when currentHolder is null or is the next holder, so the first message after
            // reset lands here.
            this.beforeBean = item;
            RecyclerView.ViewHolder holder = this.baseHolderBefore;
            View itemView = holder != null ? holder.itemView : null;
            if (itemView != null) {
                itemView.setVisibility(View.VISIBLE);
            }
            
            holder = this.baseHolderNext;
            itemView = holder != null ? holder.itemView : null;
            if (itemView != null) {
                itemView.setVisibility(View.INVISIBLE);
            }
            
            this.currentHolder = this.baseHolderBefore;
            return this.baseHolderBefore;
        }
    }
    
    /**
     * Inflates the two-slot layout into this view and gives both slots the same setup: single-line
     * message text, holders, click handlers, right_view gone, lineButton 1 px wide and
     * msg_item_parent_layout sized to its content. Each lookup is null-checked, so a slot or child
     * missing from the layout just skips that step.
     */
    public final void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_live_top_msg, this, true);
        this.layoutMsgBefore = this.findViewById(R.id.layout_msg_1);
        this.layoutMsgNext = this.findViewById(R.id.layout_msg_2);
        View layout = this.layoutMsgNext;
        TextView msgText = layout != null ? (TextView)layout.findViewById(R.id.msg) : null;
        if (msgText != null) {
            msgText.setMaxLines(1);
        }
        
        layout = this.layoutMsgBefore;
        msgText = layout != null ? (TextView)layout.findViewById(R.id.msg) : null;
        if (msgText != null) {
            msgText.setMaxLines(1);
        }
        
        // Holders need the slot views, so they are built only after both findViewById calls.
        this.baseHolderBefore = new BaseHolder(this.getContext(), this.layoutMsgBefore);
        this.baseHolderNext = new BaseHolder(this.getContext(), this.layoutMsgNext);
        layout = this.layoutMsgBefore;
        if (layout != null) {
            // Each slot reports its own bean as read at tap time, not the bean present when the
            // listener was set.
            layout.setOnClickListener(v -> handleBeforeClick(this, v));
        }
        
        layout = this.layoutMsgNext;
        if (layout != null) {
            layout.setOnClickListener(v -> handleNextClick(this, v));
        }
        
        layout = this.layoutMsgBefore;
        View child = layout != null ? layout.findViewById(R.id.right_view) : null;
        if (child != null) {
            child.setVisibility(View.GONE);
        }
        
        layout = this.layoutMsgNext;
        child = layout != null ? layout.findViewById(R.id.right_view) : null;
        if (child != null) {
            child.setVisibility(View.GONE);
        }
        
        layout = this.layoutMsgBefore;
        child = layout != null ? layout.findViewById(R.id.lineButton) : null;
        if (child != null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = 1;
            child.setLayoutParams(params);
        }
        
        layout = this.layoutMsgNext;
        child = layout != null ? layout.findViewById(R.id.lineButton) : null;
        if (child != null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = 1;
            child.setLayoutParams(params);
        }
        
        layout = this.layoutMsgBefore;
        child = layout != null ? layout.findViewById(R.id.msg_item_parent_layout) : null;
        if (child != null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
            params.width = -2;
            child.setLayoutParams(params);
        }
        
        layout = this.layoutMsgNext;
        child = layout != null ? layout.findViewById(R.id.msg_item_parent_layout) : null;
        if (child != null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = -2;
            child.setLayoutParams(params);
        }
    }
    
    /**
     * Refreshes itemHeight after every layout, so the slide distance follows this view's current
     * height.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.itemHeight = this.getHeight();
    }
    
    /**
     * Slide distance in pixels. Once laid out it is itemHeight, for example 40 px for a 40 px tall
     * view; before that it is 24 dp converted to pixels, so a fade started before the first layout
     * still moves.
     */
    private final int getAnimHeight() {
        return this.itemHeight > 0 ? this.itemHeight : DisplayUtils.dpToPxCompat(this.getContext(), 24.0F);
    }
    
    /**
     * Frees what a slot's holder holds: a cached noble SVGA image gets D(true) and loses its
     * drawable, and the fans badge is cleared with clearBg. A null holder, or one without an
     * img_noble view, returns before the fans badge is touched.
     */
    public final void releaseHolder(@Nullable BaseHolder holder) {
        if (holder == null) {
            return;
        }
        
        SVGAImageView svga = (SVGAImageView)holder.getView(R.id.img_noble);
        if (svga == null) {
            return;
        }
        
        // Only images tagged with tag_chat_svga_cache are cleared; untagged ones are left as they
        // are.
        if (svga.getTag(R.id.tag_chat_svga_cache) != null) {
            svga.D(true);
            svga.setImageDrawable(null);
        }
        
        LiveFansNumView fansNumView = (LiveFansNumView)holder.getView(R.id.fans_num_view);
        if (fansNumView != null) {
            fansNumView.clearBg();
        }
    }
    
    /**
     * Animates the slot showMessage just made current. After the first message only beforeBean is
     * set, so the before slot fades in alone. From the second message on, nextBean stays non-null
     * until reset, so each swap fades one slot in and the other out.
     */
    public final void swapMessage() {
        boolean hasNext = this.nextBean != null;
        View current;
        if (Objects.equals(this.currentHolder, this.baseHolderBefore)) {
            current = this.layoutMsgBefore;
            if (current == null) {
                return;
            }
        } else {
            current = this.layoutMsgNext;
            if (current == null) {
                return;
            }
        }
        
        this.fadeInView(current);
        if (hasNext) {
            // The outgoing slot is whichever of the two is not current.
            View other = Objects.equals(current, this.layoutMsgBefore) ? this.layoutMsgNext : this.layoutMsgBefore;
            if (other != null) {
                this.fadeOutView(other);
            }
        }
    }
    
    /**
     * Starts the fade-out of one slot. Any earlier fade-out is cancelled and the slot is put back
     * fully shown at rest; then, over animTime, it goes from alpha 1 to 0 and slides down by
     * getAnimHeight. HideAnimatorListener then hides it and clears beforeAnimator.
     */
    public final void fadeOutView(final View view) {
        ViewPropertyAnimator running = this.beforeAnimator;
        if (running != null) {
            running.cancel();
            this.beforeAnimator = null;
        }
        
        // showMessage has already made this slot INVISIBLE, so it must be made visible again here
        // or the fade would not be seen.
        view.setTranslationY(0.0F);
        view.setAlpha(1.0F);
        view.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = view.animate().setDuration(this.animTime);
        // A ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
        animator.alpha(0.0F).translationY((float)this.getAnimHeight() * 1.0F).setListener(new HideAnimatorListener(view, this));
        this.beforeAnimator = animator;
    }
    
    /**
     * Mirror of fadeOutView: cancels an earlier fade-in, puts the slot one anim height below its
     * place at alpha 0, then brings it up to translation 0 and alpha 1 over animTime. With
     * itemHeight 40 the slot starts 40 px low and rises 40 px.
     */
    public final void fadeInView(final View view) {
        ViewPropertyAnimator running = this.nextAnimator;
        if (running != null) {
            running.cancel();
            this.nextAnimator = null;
        }
        
        view.setVisibility(View.VISIBLE);
        view.setTranslationY((float)this.getAnimHeight() * 1.0F);
        view.setAlpha(0.0F);
        ViewPropertyAnimator animator = view.animate().setDuration(this.animTime);
        animator.alpha(1.0F).translationY(0.0F).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NotNull Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(@NotNull Animator animation) {
                // Clears the fade-in record and pins the final state, so the slot ends fully shown
                // at its rest position.
                LiveBottomMsgView.this.nextAnimator = null;
                view.setVisibility(View.VISIBLE);
                view.setTranslationY(0.0F);
                view.setAlpha(1.0F);
            }
            
            @Override
            public void onAnimationCancel(@NotNull Animator animation) {
            }
            
            @Override
            public void onAnimationRepeat(@NotNull Animator animation) {
            }
        });
        this.nextAnimator = animator;
    }
    
    public final long getAnimTime() {
        return this.animTime;
    }
    
    @Nullable
    public final BaseHolder getBaseHolderBefore() {
        return this.baseHolderBefore;
    }
    
    @Nullable
    public final BaseHolder getBaseHolderNext() {
        return this.baseHolderNext;
    }
    
    @Nullable
    public final MsgClickListener getClickMsgListener() {
        return this.clickMsgListener;
    }
    
    /**
     * Raw value, 0 before the first layout; getAnimHeight substitutes 24 dp in that case.
     */
    public final int getItemHeight() {
        return this.itemHeight;
    }
    
    @Nullable
    public final View getLayoutMsgBefore() {
        return this.layoutMsgBefore;
    }
    
    @Nullable
    public final View getLayoutMsgNext() {
        return this.layoutMsgNext;
    }
    
    /**
     * Replacing a holder leaves currentHolder and the slot views as they are; from then on,
     * showMessage and swapMessage compare currentHolder with the new value.
     */
    public final void setBaseHolderBefore(@Nullable BaseHolder baseHolderBefore) {
        this.baseHolderBefore = baseHolderBefore;
    }
    
    public final void setBaseHolderNext(@Nullable BaseHolder baseHolderNext) {
        this.baseHolderNext = baseHolderNext;
    }
    
    public final void setClickMsgListener(@Nullable MsgClickListener clickMsgListener) {
        this.clickMsgListener = clickMsgListener;
    }
    
    /**
     * The next onLayout overwrites this with the view's real height.
     */
    public final void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }
    
    /**
     * reset, swapMessage and the animations then use the new view, while the holders and click
     * handlers set up in initViews stay on the old one.
     */
    public final void setLayoutMsgBefore(@Nullable View layoutMsgBefore) {
        this.layoutMsgBefore = layoutMsgBefore;
    }
    
    public final void setLayoutMsgNext(@Nullable View layoutMsgNext) {
        this.layoutMsgNext = layoutMsgNext;
    }
}
