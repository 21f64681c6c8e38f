/*
 * A left-side tip that shows a fixed offline-playback message with its action button hidden; a tap
 * does nothing, and show and hide only fade when asked before switching visibility.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.videoplayer.R;

import org.jetbrains.annotations.Nullable;

public final class VodCacheTipsView extends VodLeftItemTipsBaseView {
    public VodCacheTipsView(@Nullable Context context) {
        super(context);
    }

    public VodCacheTipsView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodCacheTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTipsType() {
        // Fixed at 100 and returned both as the type and, through getTipsLevel, as the level of
        // this tip.
        return 100;
    }

    @Override
    public void performAction() {}

    @Override
    public void hide(boolean isAction) {
        if (isAction) {
            fadeOut();
        }
        setVisibility(View.GONE);
    }

    @Override
    public void show(boolean isAction) {
        if (isAction) {
            fadeIn();
        }
        // The title is set again on each show, so any text left in the shared title view by an
        // earlier use is replaced.
        TextView titleText = getTextTitleTipsView();
        if (titleText != null) {
            titleText.setText(R.string.local_player_offline_tips);
        }
        View action = getTextTipsActionButton();
        if (action != null) {
            action.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }
}
