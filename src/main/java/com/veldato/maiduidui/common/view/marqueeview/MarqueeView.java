/*
 * Shows a list of DisplayItem entries one line at a time in a ViewFlipper. showItems rebuilds one
 * TextView child per item and resets to the first, updateAnimState runs or stops the flip timer,
 * and each flip slides the old line up and out while the new one slides up and in. Click and
 * change listeners get the displayed child's index, which is also the index into items because
 * children are added in the same order.
 */
package com.veldato.maiduidui.common.view.marqueeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import app.ui.item.DisplayItem;

/**
 * 跑马灯：把一组条目各放进一行文字，每隔 interval 毫秒向上翻到下一条，循环播放。
 * 点击回调当前条目的下标；每翻到一条回调条目切换。
 */
public class MarqueeView<T extends DisplayItem> extends ViewFlipper {

    /**
     * Passed to setFlipInterval, so each line stays 3000 ms before the next slides in;
     * ANIM_DURATION is the 500 ms each slide takes.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    /**
     * Kept in the same order as the child views, so a child index is also an index into this list;
     * only showItems clears and refills it.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Applied to each new line when it is built; setTextColor changes this value and recolours the
     * lines already shown.
     */
    private int textColor = 0xff333333;
    private float textSizeSp = 13;
    private boolean canShowAnim = true;
    private MarqueeItemClickListener onItemClickListener;
    private MarqueeItemChangeListener onItemChangeListener;

    public interface MarqueeItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public interface MarqueeItemChangeListener {
        void onItemChanged(int position, View view);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming line moves from one own height below to its place (Y from 1 to 0) while the
        // outgoing one leaves from 0 to -1, so the text moves upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty flipper the displayed index can still be 0, so the bounds check
                // against items keeps the listener from getting a position with no item.
                int position = getDisplayedChild();
                if (onItemClickListener != null && position >= 0 && position < items.size()) {
                    onItemClickListener.onItemClick(position, (TextView) getCurrentView());
                }
            }
        });
    }

    /**
     * Replaces the shown items with these, one line each, and starts flipping when there is more
     * than one and animation is allowed.
     */
    public void showItems(List<? extends T> list) {
        // Stopped before the children are removed so the timer never flips through a half-rebuilt
        // list; updateAnimState at the end decides whether it runs again.
        stopFlipping();
        removeAllViews();
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < items.size(); i++) {
            addView(createItemView(items.get(i)));
        }
        // setDisplayedChild does not go through showNext, so the first item is reported here; an
        // empty or null list reports nothing.
        if (!items.isEmpty()) {
            setDisplayedChild(0);
            notifyItemChanged();
        }
        updateAnimState();
    }

    private TextView createItemView(T item) {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // A null item still gets a line, blank and with no icon, so positions keep matching items.
        tv.setText(item == null ? "" : item.getTitle());
        Drawable icon = item == null ? null : item.getIcon();
        if (icon != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            tv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    getResources().getDisplayMetrics()));
        }
        return tv;
    }

    public void setTextColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public void setOnItemClickListener(MarqueeItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChangeListener(MarqueeItemChangeListener listener) {
        this.onItemChangeListener = listener;
    }

    /** Whether flipping may run (the view is on screen and its page resumed). */
    public void setCanShowAnim(boolean canShowAnim) {
        // Only stores the flag; flipping changes on the next updateAnimState or showItems call.
        this.canShowAnim = canShowAnim;
    }

    /** Starts flipping when allowed and there is more than one item, else stops it. */
    public void updateAnimState() {
        // With a single item there is nothing to flip to, so it stops and that line stays shown.
        if (canShowAnim && getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    /**
     * The flip timer advances through showNext, so this override reports timed flips as well as
     * direct calls.
     */
    @Override
    public void showNext() {
        super.showNext();
        notifyItemChanged();
    }

    private void notifyItemChanged() {
        if (onItemChangeListener != null && getCurrentView() != null) {
            onItemChangeListener.onItemChanged(getDisplayedChild(), getCurrentView());
        }
    }
}
