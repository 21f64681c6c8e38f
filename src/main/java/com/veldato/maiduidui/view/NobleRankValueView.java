/*
 * The right-hand part of a noble rank row: a name label, a numeric value, a bar whose height can
 * be set, and a rank icon. Every constructor chains to the three-argument one, which inflates the
 * layout, finds the views and applies the optional rightValueHeight, rightName, rightValue and
 * rightColor attributes. The setters later change the name, the value, the bar background and the
 * icon.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.util.NobleRankDataHandler;

/**
 * 排行榜贵族等级的右边的UI
 */

public class NobleRankValueView extends FrameLayout {

    public TextView rankNameView;
    public TextView rankValueView;
    public View valueHeightView;
    public ImageView rankImageView;
    public float rightValueHeight;
    public String rightName;
    public int rightValue;

    public NobleRankValueView(@NonNull Context context) {
        this(context, null);
    }

    public NobleRankValueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleRankValueView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_noble_rank_value, this);

        rankNameView =findViewById(R.id.right_name_view);
        rankValueView=findViewById(R.id.right_value_view);
        valueHeightView=findViewById(R.id.value_height_view);
        rankImageView=findViewById(R.id.rank_image_view);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NobleRankValueView);
        // Each attribute is read only when it is present; absent ones keep the field defaults of 0
        // or null.
        if (a.hasValue(R.styleable.NobleRankValueView_rightValueHeight)) {
            rightValueHeight = a.getDimension(R.styleable.NobleRankValueView_rightValueHeight, 0);
        }
        if (a.hasValue(R.styleable.NobleRankValueView_rightName)) {
            rightName = a.getString(R.styleable.NobleRankValueView_rightName);
        }
        if (a.hasValue(R.styleable.NobleRankValueView_rightValue)) {
            rightValue = a.getInteger(R.styleable.NobleRankValueView_rightValue, 0);
        }
        if (a.hasValue(R.styleable.NobleRankValueView_rightColor)) {
            rankValueView.setTextColor(a.getColor(R.styleable.NobleRankValueView_rightColor, 0));
        }
        a.recycle();

        // This changes the bar's existing layout params in place; a height of 0 or less keeps the
        // height set in the layout.
        if (rightValueHeight > 0) {
            valueHeightView.getLayoutParams().height = (int) rightValueHeight;
        }

        if (!TextUtils.isEmpty(rightName)) {
            rankNameView.setText(rightName);
        }
        // The value is always written, so a view without rightValue shows 0.
        rankValueView.setText(String.valueOf(rightValue));
    }

    public void setRankName(String name){
        if (rankNameView == null){
            return;
        }
        // A null or empty name is ignored, and the previous label stays.
        if (!TextUtils.isEmpty(name)){
            rankNameView.setText(name);
        }
    }

    public void setRankValue(long value){
        if (rankValueView == null){
            return;
        }
        rankValueView.setText(String.valueOf(value));
    }

    public void setGoldBackground(){
        valueHeightView.setBackgroundResource(R.drawable.shape_noble_right_value_progress_gold);
    }

    public void setRankImageView(long id) {
        // The icon resource comes from NobleRankDataHandler's mapping of the id.
        rankImageView.setImageResource(NobleRankDataHandler.getInstance().getIconRes(id));
    }
}
