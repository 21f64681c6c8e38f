/*
 * A rounded translucent panel with an icon and a level bar for system volume or screen brightness.
 * It starts hidden. showLevel updates and reveals it, hide removes it, and applyLayoutMode moves
 * it when its parent is a RelativeLayout.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.veldato.maiduidui.videoplayer.R;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

/**
 * CN:系统音量 屏幕亮度
 * <p>
 * EN:system volume and screen brightness
 */
public class VideoSystemOverlay
        extends FrameLayout {
    public ProgressBar levelBar;
    public ImageView iconView;

    public VideoSystemOverlay(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Chooses which icon pair showLevel uses.
     */
    public enum SystemType {
        VOLUME,
        BRIGHTNESS
    }

    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.video_overlay_system, this);
        // inflate with a root returns that root, so the 50dp-rounded half-transparent background
        // goes on this overlay itself.
        DrawableUtils.applyBackground(rootView, DrawableUtils.roundedSolid(context, Color.parseColor("#80000000"), DisplayUtils.dpToPx(context, 50)));
        iconView = (ImageView) findViewById(R.id.system_ui_image);
        levelBar = (ProgressBar) findViewById(R.id.system_ui_seek_bar);

        hide();
    }

    /**
     * A level of 0 picks the brightness-down or muted icon, and any other value picks the up or
     * volume icon. For example, max 15 and current 0 shows the muted icon over an empty bar. Max
     * is set before progress so current is not clamped to an older, smaller max.
     */
    public void showLevel(SystemType systemType,int max,int current){
        if(systemType== SystemType.BRIGHTNESS){
            iconView.setImageResource((current==0)?R.drawable.system_ui_brightness_down:R.drawable.system_ui_brightness_up);
        }else if(systemType==SystemType.VOLUME){
            iconView.setImageResource((current==0)?R.drawable.system_ui_no_volume:R.drawable.system_ui_volume);
        }
        levelBar.setMax(max);
        levelBar.setProgress(current);
        setVisibility(View.VISIBLE);
    }

    /**
     * Change the position according to the layout mode
     */
    public void applyLayoutMode(int layoutMode) {

        //change the position based on the layout mode
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Only RelativeLayout params are changed. Modes 1 and 2 pin the panel top-centre at 48dp,
        // modes 0 and 3 at 40dp, and other values leave the rules as they were but still reassign
        // the params.
        if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) lp;
            switch (layoutMode) {
                case 1:
                case 2:
                    relativeLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeLayoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 48);
                    break;
                case 0:
                case 3:
                    relativeLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeLayoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 40);
                    break;
                default:
                    break;
            }
            setLayoutParams(relativeLayoutParams);
        }


    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public VideoSystemOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
