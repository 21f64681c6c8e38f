/*
 * Alternates a tip between two stacked TopTipsView instances, so a new tip can appear while the
 * previous one is being hidden. Both start invisible after inflation. showTips shows on whichever
 * view is not visible and hides the other; hideTips hides any that are visible.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import app.common.DebugLog2;

public class LiveAnchorTipAnimView extends FrameLayout {
    public final String TAG = LiveAnchorTipAnimView.class.getSimpleName();
    public TopTipsView firstTipsView;
    public TopTipsView secondTipsView;

    public LiveAnchorTipAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveAnchorTipAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveAnchorTipAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_live_anchor_tip_anim, this);
        firstTipsView = rootView.findViewById(R.id.top_tips_view_1);
        secondTipsView = rootView.findViewById(R.id.top_tips_view_2);
        firstTipsView.setVisibility(INVISIBLE);
        secondTipsView.setVisibility(INVISIBLE);
    }

    /**
     * Example: first visible and second not, so second shows the new tip and first is asked to
     * hide. The next call picks first again once it no longer reports VISIBLE. The anchor view and
     * text are passed unchanged to TopTipsView.showTips.
     */
    public void showTips(View view, String text) {
        DebugLog2.printToConsole(TAG, "显示指引");
        TopTipsView showView;
        TopTipsView hideView;
        if (firstTipsView.getVisibility() != VISIBLE) {
            showView = firstTipsView;
            hideView = secondTipsView;
        } else {
            showView = secondTipsView;
            hideView = firstTipsView;
        }

        showView.showTips(view, text);
        if (hideView.getVisibility() == VISIBLE) {
            hideView.hide();
        }
    }

    /**
     * Each view is checked on its own, so calling this when nothing is shown does nothing.
     */
    public void hideTips() {
        DebugLog2.printToConsole(TAG, "隐藏指引");
        if (firstTipsView.getVisibility() == VISIBLE) {
            firstTipsView.hide();
        }

        if (secondTipsView.getVisibility() == VISIBLE) {
            secondTipsView.hide();
        }
    }
}
