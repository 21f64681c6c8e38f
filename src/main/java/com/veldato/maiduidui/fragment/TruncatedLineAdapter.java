/*
 * ArrayAdapter for log rows that reuses the superclass row view, limits each entry to three lines
 * ending in an ellipsis, and pads each side by 10 px.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class TruncatedLineAdapter extends ArrayAdapter<String> {
    private final FragmentLiveNotice notice;

    public TruncatedLineAdapter(FragmentLiveNotice notice, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.notice = notice;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The row layout given as resource must contain a TextView with id android.R.id.text1; the
        // style is applied again on every bind because rows are recycled.
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setMaxLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(10, 10, 10, 10);
        return view;
    }
}
