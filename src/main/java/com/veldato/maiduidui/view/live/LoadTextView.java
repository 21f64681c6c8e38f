/*
 * A text view with an optional ValueAnimator field; startLoadAnim and stopLoadAnim both cancel any
 * animator held, and stopLoadAnim also drops the reference, so later calls find nothing to cancel.
 */
package com.veldato.maiduidui.view.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoadTextView extends AppCompatTextView {

    public LoadTextView(Context context) {
        super(context);
    }

    public LoadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ValueAnimator anim;

    public void startLoadAnim() {
        if (anim != null) {
            anim.cancel();
        }
    }

    public void stopLoadAnim() {
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
    }
}
