/*
 * Backs a list view of saved search keywords shown as tag chips: getView inflates or reuses a tag
 * row, shows each keyword cut to eight characters, and wires tap, long-press and delete handlers.
 * The keyword list is shared with the caller and changed in place. A long press turns on the
 * delete button of the pressed keyword, matched by id. A tap first hides any delete button that is
 * showing, and only reports a click when none is. A delete removes the entry and tells
 * SearchTagListener, and each change calls notifyDataSetChanged so every row redraws from the
 * list's showDel flags.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import app.util5.DrawableUtils;

import java.util.List;

public class VideoSearchKeywordAdapter extends BaseAdapter {

    /**
     * Only stored and returned by isEditMode; setEditMode also triggers a redraw, but getView
     * never reads this flag.
     */
    public boolean editMode = false;

    /**
     * Held by reference as passed in, so removals made by the delete handler shrink the caller's
     * list too.
     */
    public List<VideoSearchKeyword> keywords;
    public Context context;

    public SearchTagListener listener;


    public VideoSearchKeywordAdapter(Context context, List<VideoSearchKeyword> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no item is ever requested.
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public VideoSearchKeyword getItem(int position) {
        // Positions past the end get a fresh empty VideoSearchKeyword instead of an exception.
        if (position >= keywords.size()) {
            return new VideoSearchKeyword();
        }else {
            if (keywords == null){
                return new VideoSearchKeyword();
            }else {
                return keywords.get(position);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift after a deletion.
        return i;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchTagHolder holder;

        // Only a fresh row is inflated. Recycled rows reuse the holder kept in the view tag, which
        // skips the findViewById lookups and the background setup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_search_tag, null);
            holder = new SearchTagHolder();
            holder.deleteView = convertView.findViewById(R.id.iv_delete);
            holder.tagView = convertView.findViewById(R.id.tv_tag);
            holder.rootView = convertView.findViewById(R.id.rl_root);
            // The rounded translucent background is set once, at inflation, because recycled rows
            // keep it.
            holder.tagView.setBackground(DrawableUtils.roundedSolid(context, Color
                    .parseColor("#26dcdfe6"), 14.0F));

            convertView.setTag(holder);
        } else {
            holder = (SearchTagHolder) convertView.getTag();
        }

        final VideoSearchKeyword item = getItem(position);
        // Rows whose keyword is null or empty collapse with GONE instead of showing a blank chip.
        if (item != null && !TextUtils.isEmpty(item.getKeyword())) {
            holder.rootView.setVisibility(View.VISIBLE);
            holder.tagView.setText(item.getKeyword());

            // Keywords longer than eight characters show their first eight plus an ellipsis. For
            // example, a 10-character keyword shows 8 characters then "…", while an 8-character
            // one shows in full.
            if (item.getKeyword().length() > 8) {
                holder.tagView.setText(item.getKeyword().substring(0, 8) + "…");
            }else {
                holder.tagView.setText(item.getKeyword());
            }
        } else {
            holder.rootView.setVisibility(View.GONE);
        }



        // The delete icon follows the item's showDel flag, which the long-press handler sets and a
        // tap clears.
        holder.deleteView.setVisibility(!item.isShowDel() ? View.GONE: View.VISIBLE);

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener gets the keyword before the entry is removed at the position
                // captured when this row was bound. It then gets onKeywordsEmpty once the list
                // reaches zero.
                if (listener != null&&item != null&&keywords.size()>0) {
                    listener.onKeywordDelete(item.getKeyword());
                    keywords.remove(position);
                    if (keywords.size()<=0){
                        listener.onKeywordsEmpty();
                    }
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // index of the keyword currently showing its delete button, or -1
                int i;
                // Find the first keyword whose delete button is showing; if the loop runs off the
                // end, none is.
                for (i = 0; i < keywords.size(); i++) {
                    if (keywords.get(i).isShowDel()){
                        break;
                    }
                }
                if (i >= keywords.size()) {
                    i = -1;
                }

                // A tap while a delete button is visible only hides it and is not reported. A
                // second tap then reports the keyword through onKeywordClick.
                if (i != -1) {
                    keywords.get(i).setShowDel(false);
                    notifyDataSetChanged();
                }else if (listener != null) {
                    listener.onKeywordClick(item.getKeyword());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tagView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Ids are compared as strings: every keyword whose id equals the pressed item's id
                // gets showDel true, and all others get false.
                for (VideoSearchKeyword keyword : keywords) {
                    keyword.setShowDel(TextUtils.equals(String.valueOf(keyword.getId()),String.valueOf(item.getId())));
                }

                notifyDataSetChanged();

                // Returning true consumes the long press, so the tap listener does not run
                // when the finger is lifted.
                return true;
            }
        });

        return convertView;
    }

    public void setListener(SearchTagListener listener) {
        this.listener = listener;
    }

    /**
     * Row callbacks; each runs only after a listener has been set through setListener.
     */
    public interface SearchTagListener {
        void onKeywordDelete(String keyword);

        void onKeywordClick(String keyword);

        void onKeywordsEmpty();
    }

    /**
     * Per-row cache of the three views, stored as the convertView tag.
     */
    public class SearchTagHolder {
        public RelativeLayout rootView;
        public TextView tagView;
        public ImageView deleteView;
    }
}
