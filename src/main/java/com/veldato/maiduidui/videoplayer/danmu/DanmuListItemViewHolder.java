/*
 * Holds the two TextViews of a danmu list row, the time and the message text. Both are looked up
 * once when the holder is built, so binding can set them directly.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.videoplayer.R;

public class DanmuListItemViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public TextView textView;

    public DanmuListItemViewHolder(final View view) {
        super(view);
        timeView = (TextView) view.findViewById(R.id.danmu_time_view);
        textView = (TextView) view.findViewById(R.id.danmu_text_view);
    }
}
