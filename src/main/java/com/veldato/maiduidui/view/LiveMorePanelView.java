/*
 * Option panel over a live player that offers share, clear and clarity actions in either a
 * landscape or a portrait layout. init finds an option container inside the empty panel that
 * createContentView inflates. Each configToLandscapeStyle or configToPortraitStyle call then
 * inflates a fresh layout for that orientation into the container, replacing the previous one.
 * Item clicks go to the registered MorePanelCallback, then hide the panel and report the click to
 * Sensors Data analytics.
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

public class LiveMorePanelView extends LiveOptionView {
    private FrameLayout llOptionContainer;

    /**
     * Read only when a style is configured, so a change takes effect at the next
     * configToLandscapeStyle or configToPortraitStyle call.
     */
    private boolean isShowBitBtn = true;

    public interface MorePanelCallback{
        void onShare();
        void onClear();
        void onClarityClick();
    }
    /**
     * May stay null; clicks then only hide the panel and record the tap.
     */
    private MorePanelCallback onLiveMorePanelCallBack = null;

    /**
     * Must run for each newly inflated content view, because the listeners are set on that view's
     * items and not on the panel itself.
     */
    private void click(View contentView) {
        contentView.findViewById(R.id.layout_share).setOnClickListener(v -> {
            if (onLiveMorePanelCallBack != null) {
                onLiveMorePanelCallBack.onShare();
            }
            setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        contentView.findViewById(R.id.layout_clear).setOnClickListener(v -> {
            if (onLiveMorePanelCallBack != null) {
                onLiveMorePanelCallBack.onClear();
            }
            setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        contentView.findViewById(R.id.layout_qingxidu).setOnClickListener(v -> {
            if (onLiveMorePanelCallBack != null) {
                onLiveMorePanelCallBack.onClarityClick();
            }
            setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void configToLandscapeStyle() {
        super.configToLandscapeStyle();

        setVisibility(View.VISIBLE);
        // Inflated with no parent, so the layout's root params are not applied; the container's
        // own size is set below instead.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_landscape_more_new_layout,null);
        if(isShowBitBtn){
            contentView.findViewById(R.id.layout_qingxidu).setVisibility(View.VISIBLE);
        }else {
            contentView.findViewById(R.id.layout_qingxidu).setVisibility(View.GONE);
        }
        click(contentView);
        // Removes the previous layout so only one set of items is present at a time.
        llOptionContainer.removeAllViews();;
        llOptionContainer.addView(contentView);
        ViewGroup.LayoutParams containerLayoutParams = llOptionContainer.getLayoutParams();
        if (containerLayoutParams != null) {
            // In landscape the container is a full-height strip 286dp wide; portrait uses full
            // width and a height of 199dp.
            containerLayoutParams.width = DisplayUtils.dpToPx(getContext(), 286);
            containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        llOptionContainer.setLayoutParams(containerLayoutParams);
    }

    @Override
    public void configToPortraitStyle() {
        super.configToPortraitStyle();
        setVisibility(View.VISIBLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_portrait_more_new_layout,null);
        if(isShowBitBtn){
            contentView.findViewById(R.id.layout_qingxidu).setVisibility(View.VISIBLE);
        }else {
            contentView.findViewById(R.id.layout_qingxidu).setVisibility(View.GONE);
        }
        click(contentView);
        llOptionContainer.removeAllViews();;
        llOptionContainer.addView(contentView);
        ViewGroup.LayoutParams containerLayoutParams = llOptionContainer.getLayoutParams();
        if (containerLayoutParams != null) {
            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.height = DisplayUtils.dpToPx(getContext(), 199);
        }
        llOptionContainer.setLayoutParams(containerLayoutParams);
    }

    public LiveMorePanelView(@NonNull Context context) {
        super(context);
    }

    public LiveMorePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMorePanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createContentView(ViewGroup root) {
        // attachToRoot is false, so the inflated panel is returned for the base class to place
        // rather than added here.
        return LayoutInflater.from(getContext()).inflate(R.layout.live_empty_panel_layout, this,false);
    }

    @Override
    public void init() {
        super.init();
        // Both configure methods dereference this field without a check, so they depend on init
        // having run first.
        llOptionContainer = findViewById(R.id.llOptionContainer);
    }

    public void setIsShowBitBtn(boolean showBitBtn) {
        isShowBitBtn = showBitBtn;
    }

    public void setOnLiveMorePanelCallBack(MorePanelCallback onLiveMorePanelCallBack) {
        this.onLiveMorePanelCallBack = onLiveMorePanelCallBack;
    }
}
