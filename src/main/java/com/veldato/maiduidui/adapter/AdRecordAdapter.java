/*
 * Shows a log of ad records in a list with two kinds of row: each record's own type value picks
 * between a title row, which shows its ad slot id, and a content row, which shows source details,
 * load time and error text. getItemViewType reads the type from the record, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the holder back and fills
 * it. The record's url field carries the visible text of both kinds of row, while subtitle,
 * author, summary, timestamp and icon URL supply the other lines.
 */
package com.veldato.maiduidui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

import java.util.List;

import ad.shortvideo.pendant.MediaInfo2;

public class AdRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * These are the values expected in each record's type field; any value other than TITLE_TYPE
     * is drawn as a content row, both when inflating and when binding.
     */
    public static final int TITLE_TYPE = 0;
    public static final int CONTENT_TYPE = 1;
    private List<MediaInfo2> recordBeans;

    public AdRecordAdapter(List<MediaInfo2> recordBeans)
    {
        this.recordBeans = recordBeans;
    }

    @Override
    public int getItemViewType(int position)
    {
        // With a null or empty list the default type 0 is returned, which equals TITLE_TYPE.
        if (recordBeans != null && recordBeans.size() != 0)
        {
            return recordBeans.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        MediaInfo2 mediaInfo = recordBeans.get(position);
        // Branching on the holder's type mirrors onCreateViewHolder, so each cast below matches
        // the holder class that was created for that type.
        if (holder.getItemViewType() == TITLE_TYPE)
        {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.adPidView.setText(mediaInfo.getUrl() + "   广告位id：" + mediaInfo.getSubtitle());
        } else
        {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.titleView.setText(mediaInfo.getUrl());
            // A row whose text contains either error marker (request error or playback error) is
            // drawn red, and any other row near-black; both branches set the color because holders
            // are recycled.
            if (mediaInfo.getUrl().contains("请求错误") || mediaInfo.getUrl().contains("播放错误"))
            {
                contentViewHolder.titleView.setTextColor(Color.parseColor("#E34644"));
            } else
            {
                contentViewHolder.titleView.setTextColor(Color.parseColor("#020202"));
            }
            contentViewHolder.thirdIdView.setText("第三方源：" + mediaInfo.getAuthor() + "   第三方源id：" + mediaInfo.getSummary());
            // The load time is shown only when it is positive; zero or a negative value hides the
            // view, and it is again set both ways for recycled holders.
            if (mediaInfo.getTimestamp() > 0)
            {
                contentViewHolder.loadTimeView.setVisibility(View.VISIBLE);
                contentViewHolder.loadTimeView.setText("广告加载时长：" + mediaInfo.getTimestamp());
            } else
            {
                contentViewHolder.loadTimeView.setVisibility(View.GONE);
            }
            // The error line appears only for a non-empty icon URL value, which this row prints as
            // the error message.
            if (!TextUtils.isEmpty(mediaInfo.getIconUrl()))
            {
                contentViewHolder.errorMsgView.setVisibility(View.VISIBLE);
                contentViewHolder.errorMsgView.setText("错误信息：" + mediaInfo.getIconUrl());
            } else
            {
                contentViewHolder.errorMsgView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View rootView;
        if (viewType == TITLE_TYPE)
        {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_record_item_title_layout, parent, false);
            return new TitleViewHolder(rootView);
        }
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_record_item_content_layout, parent, false);
        return new ContentViewHolder(rootView);

    }

    @Override
    public int getItemCount()
    {
        return recordBeans.size();
    }


    public static class TitleViewHolder extends RecyclerView.ViewHolder
    {
        public TextView adPidView;

        public TitleViewHolder(@NonNull View itemView)
        {
            super(itemView);
            adPidView = itemView.findViewById(R.id.text_adPid);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public TextView thirdIdView;
        public TextView loadTimeView;
        public TextView errorMsgView;

        public ContentViewHolder(@NonNull View itemView)
        {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_ad_title);
            thirdIdView = itemView.findViewById(R.id.text_ad_third_id);
            loadTimeView = itemView.findViewById(R.id.text_ad_load_time);
            errorMsgView = itemView.findViewById(R.id.text_ad_error_msg);
        }
    }
}
