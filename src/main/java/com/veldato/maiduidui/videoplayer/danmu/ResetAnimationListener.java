/*
 * Drives the danmu operate view through its reset animation: while it runs, the animated danmu
 * view shows over the hidden text view, and at its end both are emptied and the panel collapses to
 * buttons with default like and unlike icons.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.view.View;
import android.view.animation.Animation;

import com.veldato.maiduidui.videoplayer.R;

public class ResetAnimationListener extends DanmuOperateView.BaseAnimationListener {

    private final DanmuOperateView owner;

    public ResetAnimationListener(DanmuOperateView owner) {
        // A qualified superclass call binds the inner base listener to this owner instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A null model counts as not cleared, so the views still swap.
        if (owner.danmuModel == null || !owner.danmuModel.isCleared()) {
            owner.animDanmuView.setVisibility(View.VISIBLE);
            owner.textRenderView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animDanmuView.setVisibility(View.GONE);
        owner.animDanmuView.setText("");
        owner.animDanmuView.stopAnim();
        owner.textRenderView.setText("");
        owner.updateVisible(owner.danmuModel == null || !owner.danmuModel.isCleared());
        owner.collapseToButtons();
        owner.likeView.setImageResource(R.drawable.ic_danmu_like);
        owner.unlikeView.setImageResource(R.drawable.ic_danmu_unlike);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
