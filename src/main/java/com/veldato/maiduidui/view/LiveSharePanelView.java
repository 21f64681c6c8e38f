/*
 * Shows a share panel on top of LiveOptionView. Each time the landscape or portrait style is
 * applied, the matching share layout replaces whatever llOptionContainer held, and the container
 * is resized: a 286 dp wide column in landscape, full width and wrapped height in portrait. Every
 * share target in the new layout gets a click handler. It reports a fixed option code to the
 * registered callback, hides the panel, and records the click with the Sensors Data auto-track
 * helper. The codes are the only link between a target and the caller, so they must stay in step
 * with whatever handles onOptionSelected.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.view.LiveOptionView;

import app.util5.DisplayUtils;

public class LiveSharePanelView extends LiveOptionView {


    /**
     * Looked up in init; the configTo methods use it, so they depend on init having run first.
     */
    private FrameLayout  llOptionContainer;
    private LiveSharePanelCallBack onLiveSharePanelCallBack = null;

    public void setOnLiveSharePanelCallBack(LiveSharePanelCallBack onLiveSharePanelCallBack) {
        this.onLiveSharePanelCallBack = onLiveSharePanelCallBack;
    }

    /**
     * Codes passed per target: layout_mdd 0, layout_wechat 1, layout_wechat_friend 2, layout_weibo
     * 3, layout_qq 4, layout_qq_zone 5.
     */
    public interface LiveSharePanelCallBack{
        public void onOptionSelected(int type);
    }

    public LiveSharePanelView(@NonNull Context context) {
        super(context);
    }

    public LiveSharePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSharePanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init() {
        super.init();
        llOptionContainer = findViewById(R.id.llOptionContainer);
    }

    @Override
    public View createContentView(ViewGroup optionContainer) {
        // Inflated with attachToRoot false, so the view comes back unattached.
        return LayoutInflater.from(getContext()).inflate(R.layout.live_empty_panel_layout, this, false);
    }


    @Override
    public void configToLandscapeStyle() {
        super.configToLandscapeStyle();
        setVisibility(View.VISIBLE);
        // With a null parent the layout root's layout_* attributes are dropped, so its size comes
        // from the container's params on addView.
        View shareContainer = LayoutInflater.from(getContext()).inflate(R.layout.live_landscape_share_new_layout, null);
        click(shareContainer);
        // Clearing first keeps repeated style switches from stacking share layouts.
        llOptionContainer.removeAllViews();
        llOptionContainer.addView(shareContainer);
        ViewGroup.LayoutParams layoutParams = llOptionContainer.getLayoutParams();
        if (layoutParams != null){
            layoutParams.width = DisplayUtils.dpToPx(getContext(),286f);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The edited params are reapplied so the new width and height take effect on the next
        // layout.
        llOptionContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void configToPortraitStyle() {
        super.configToPortraitStyle();
        setVisibility(View.VISIBLE);
        View shareContainer = LayoutInflater.from(getContext()).inflate(R.layout.live_portrait_share_new_layout, null);
        click(shareContainer);
        llOptionContainer.removeAllViews();
        llOptionContainer.addView(shareContainer);

        ViewGroup.LayoutParams layoutParams = llOptionContainer.getLayoutParams();
        if (layoutParams != null){
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        llOptionContainer.setLayoutParams(layoutParams);
    }

    // 添加点击事件
    private void click(View shareContainer) {
        // Each handler reports its code first, then hides the whole panel, then tracks the click;
        // with no callback set only the report is skipped.
        shareContainer.findViewById(R.id.layout_mdd).setOnClickListener(view -> {
            if(onLiveSharePanelCallBack != null){
                onLiveSharePanelCallBack.onOptionSelected(0);
            }
            LiveSharePanelView.this.setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        shareContainer.findViewById(R.id.layout_wechat).setOnClickListener(view -> {
            if(onLiveSharePanelCallBack != null){
                onLiveSharePanelCallBack.onOptionSelected(1);
            }
            LiveSharePanelView.this.setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        shareContainer.findViewById(R.id.layout_wechat_friend).setOnClickListener(view -> {
            if(onLiveSharePanelCallBack != null){
                onLiveSharePanelCallBack.onOptionSelected(2);
            }
            LiveSharePanelView.this.setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
        shareContainer.findViewById(R.id.layout_qq).setOnClickListener(view -> {
            if(onLiveSharePanelCallBack != null){
                onLiveSharePanelCallBack.onOptionSelected(4);
            }
            LiveSharePanelView.this.setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
        shareContainer.findViewById(R.id.layout_qq_zone).setOnClickListener(view -> {
            if(onLiveSharePanelCallBack != null){
                onLiveSharePanelCallBack.onOptionSelected(5);
            }
            LiveSharePanelView.this.setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
        shareContainer.findViewById(R.id.layout_weibo).setOnClickListener(view -> {
            if(onLiveSharePanelCallBack != null){
                onLiveSharePanelCallBack.onOptionSelected(3);
            }
            LiveSharePanelView.this.setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
    }
}
