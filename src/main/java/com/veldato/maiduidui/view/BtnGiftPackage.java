/*
 * A selectable gift-package button: it inflates its icon-and-name layout into itself, and a tap
 * can check it but never uncheck it, so clearing is left to callers of setChecked(false).
 * setChecked stores the flag and hands off to applyCheckedState. That method mirrors the flag into
 * the view's selected state, swaps the icon and the name colouring, and notifies the single
 * OnStateChangeListener. The click handler reads isSelected rather than the checked field, so the
 * two agree only when every change goes through setChecked.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import cell.OnStateChangeListener;

import app.util5.ViewStyleUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 礼包按钮
 */
public final class BtnGiftPackage extends LinearLayout {
    /**
     * Public and writable, but only setChecked also updates the selected state and the visuals;
     * assigning this field directly leaves them stale.
     */
    public boolean checked = false;


    @Nullable
    public TextView nameView;
    @Nullable
    public ImageView icon;
    @Nullable
    public OnStateChangeListener checkedChangeListener;

    public BtnGiftPackage(@Nullable Context context) {
        super(context);
        initView();
    }

    public BtnGiftPackage(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BtnGiftPackage(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Passing attachToRoot true places the layout's children directly under this LinearLayout,
        // so the findViewById calls below find them.
        mInflater.inflate(R.layout.view_btn_gift_package, this, true);

        final ImageView iconView = findViewById(R.id.iv_icon);
        final TextView tvName = findViewById(R.id.tv_name);

        this.icon = iconView;
        this.nameView = tvName;

        setOnClickListener((v) -> onGiftPackageClick(BtnGiftPackage.this, v));

    }

    public final boolean isChecked(){
        return checked;
    }

    public final void setChecked(boolean checked){
        this.checked = checked;
        applyCheckedState(checked);
    }

    @Nullable
    public final OnStateChangeListener getOnCheckedChangeListener(){
        return checkedChangeListener;
    }

    /**
     * The listener runs on every call, even when the state does not change, so setChecked(true) on
     * a button that is already checked still reports true. The icon is null-checked; nameView is
     * passed to the style helper as it is.
     */
    public final void applyCheckedState(boolean checked){
        setSelected(checked);
        if(checked){
            ImageView icon = this.icon;
            if (icon != null) {
                icon.setImageResource(R.drawable.ic_gift_package_colorful);
            }
            ViewStyleUtils.setTextGradientColors(nameView,new int[]{Color.parseColor("#FF49DAFA"),Color.parseColor("#FFDB93FF")});
        } else{
            ImageView icon = this.icon;
            if (icon != null) {
                icon.setImageResource(R.drawable.ic_gift_package_white);
            }
            ViewStyleUtils.setTextGradientColors(nameView,new int[]{Color.parseColor("#ccffffff")});
        }
        OnStateChangeListener listener = this.checkedChangeListener;
        if (listener != null) {
            listener.onStateChanged(checked);
        }
    }

    public final void setOnCheckedChangeListener(@Nullable OnStateChangeListener listener){
        //就一个；
        this.checkedChangeListener = listener;
    }

    /**
     * Tapping a checked button does nothing beyond the analytics call; tapping an unchecked one
     * checks it, and its listener fires with true.
     */
    @SensorsDataInstrumented
    public static final void onGiftPackageClick(BtnGiftPackage btnGiftPackage, View it) {
        if(!btnGiftPackage.isSelected()){
            btnGiftPackage.setChecked(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

}
