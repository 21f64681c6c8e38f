/*
 * Row with an icon, a title and content text, filled from XML attributes of the VipInfoItemView
 * styleable. Each constructor inflates the row layout and finds its three views. Only when
 * attributes are passed are the icon, title and content set, and for multi-line content the icon
 * and title top margins adjusted. Created from code, the row keeps whatever the layout defines.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

public class VipInfoItemView extends FrameLayout {

    public Context context;
    public ImageView iconView;
    public TextView titleView;
    public TextView contentView;

    public VipInfoItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public VipInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VipInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * final, so subclasses cannot change what the constructors run.
     */
    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_vip_info_item, this);
        //初始化UI
        iconView = rootView.findViewById(R.id.img_left);
        titleView = rootView.findViewById(R.id.text_vip_info_title);
        contentView = rootView.findViewById(R.id.text_vip_info_content);
        if(attrs != null){
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.VipInfoItemView);
            // Falls back to default_black when left_icon is not set. A missing title or content
            // reads as null, which TextView shows as empty text.
            final int LEFT_ICON_ID = attributes.getResourceId(R.styleable.VipInfoItemView_left_icon, R.drawable.default_black);
            final String INFO_TITLE = attributes.getString(R.styleable.VipInfoItemView_info_title);
            final String INFO_CONTENT = attributes.getString(R.styleable.VipInfoItemView_info_content);
            final boolean IS_MORE_LINE = attributes.getBoolean(R.styleable.VipInfoItemView_is_more_line, false);
            iconView.setImageResource(LEFT_ICON_ID);
            titleView.setText(INFO_TITLE);
            contentView.setText(INFO_CONTENT);
            if(IS_MORE_LINE){
                // The cast assumes the icon and title sit directly in a ConstraintLayout in
                // view_vip_info_item. Any other parent would throw ClassCastException.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                // For multi-line content the icon is pushed down 5 dp and the title's top margin
                // is set to 0.
                layoutParams.topMargin = DisplayUtils.dpToPx(context, 5);
                iconView.setLayoutParams(layoutParams);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams1.topMargin = DisplayUtils.dpToPx(context,0);
                titleView.setLayoutParams(layoutParams1);
            }
            // TypedArray must be recycled after use, so this must stay after every get call above.
            attributes.recycle();
        }
    }
}
