/*
 * A row that inflates a label and an arrow icon into itself and switches the arrow image according
 * to the label text. Every constructor runs initView, so setText can be called as soon as
 * construction ends.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.common.R;

public class ExpandInfoView extends LinearLayout {
    public Context context;
    public TextView titleView;
    public ImageView arrowView;

    public ExpandInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        this.context = context;
        // Inflating with this view as root attaches the layout's views directly under it, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_expand_info,this);
        titleView = findViewById(R.id.text);
        arrowView = findViewById(R.id.img);
    }

    public void setText(String text){
        titleView.setText(text);
        // Only text exactly equal to the see_all string shows ic_blue_down; any other text,
        // including null or empty, shows ic_blue_top.
        if (context.getString(R.string.see_all).equals(text)) {
            arrowView.setImageResource(R.drawable.ic_blue_down);
        } else {
            arrowView.setImageResource(R.drawable.ic_blue_top);
        }
    }
}
