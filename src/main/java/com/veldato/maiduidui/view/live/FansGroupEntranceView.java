/*
 * Inflates its layout into itself and shows a rank number followed by the character 名 in the rank
 * text view.
 */
package com.veldato.maiduidui.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

public class FansGroupEntranceView extends FrameLayout {

    public TextView rankText;

    public FansGroupEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public FansGroupEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansGroupEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to the frame, so the returned view
        // is the frame itself.
        View view = layoutInflater.inflate(R.layout.layout_fans_group_entrance_view, this);
        rankText = view.findViewById(R.id.tv_rank);
    }

    public void setRank(int rank) {
        if (rankText != null) {
            // A rank of 3 displays as "3名". The null check skips the update if the layout has no
            // tv_rank view.
            rankText.setText(String.valueOf(rank) + "名");
        }
    }
}
