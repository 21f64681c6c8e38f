/*
 * Labelled switch row: it inflates a text label and a SwitchButton into itself as a horizontal
 * LinearLayout, takes the label from the toggle_name XML attribute, and relays the switch's
 * checked changes to its own listener interface. The state methods act only on the switch.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.R;

public class SettingToggleView extends LinearLayout implements SwitchButton.OnCheckedChangeListener {
    public SwitchButton switchButton;

    public SettingToggleView(Context context) {
        this(context, null);
    }

    public SettingToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.item_setting_toggle, this);
        TextView nameTv = (TextView) root.findViewById(R.id.text);
        switchButton = (SwitchButton) root.findViewById(R.id.toggle);
        setOrientation(LinearLayout.HORIZONTAL);

        if (attrs != null) {
            // Read only when the view is inflated from XML; built in code, the label keeps
            // whatever the layout sets, as nothing here changes it afterwards.
            TypedArray tal = getContext().obtainStyledAttributes(attrs, R.styleable.SettingToggleView);
             String tname = tal.getString(R.styleable.SettingToggleView_toggle_name);

            nameTv.setText(tname);

            tal.recycle();
        }

        switchButton.setOnCheckedChangeListener(this);

    }


    public void setChecked(boolean t) {
        switchButton.setChecked(t);
    }

    public void setEnableEffect(boolean e) {
        switchButton.setEnableEffect(e);
    }

    /**
     * Overrides the row's setEnabled without calling super, so the row keeps its own enabled state
     * and only the switch is disabled.
     */
    public void setEnabled(boolean e) {
        switchButton.setEnabled(e);
    }




    public OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives every switch change; with no listener set, the change is dropped.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(view, isChecked);
        }
    }
}
