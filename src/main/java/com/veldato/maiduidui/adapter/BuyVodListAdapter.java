/*
 * Binds drama entries to cards that show a cover and a name, with an optional looping mode. The
 * enableInfinite flag switches both getItemCount and onBindViewHolder together. Binding stores the
 * model as a view tag, and a single shared click listener reads that tag to open the video play
 * screen for the entry's vod uuid.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;

import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.BuyVodInfoModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

/**
 * 剧目列表适配器
 */
public class BuyVodListAdapter extends BaseAdapter<BuyVodInfoModel> {
    private Context context;
    private boolean enableInfinite=false;
    public BuyVodListAdapter(Context context, List<BuyVodInfoModel> data) {
        super(R.layout.adapter_buy_vod_list_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder helper, BuyVodInfoModel item) {
    }

    @Override
    public int getItemCount() {
        // In infinite mode the count is always Integer.MAX_VALUE, whatever the data size.
        if(enableInfinite) return Integer.MAX_VALUE;
        return super.getItemCount();
    }
    @Override
    public void onBindViewHolder(BaseHolder helper, int position) {
        BuyVodInfoModel vodInfoModel;
        // Positions wrap around the list; for example, with 3 items position 7 shows index 1.
        if(enableInfinite) {
            vodInfoModel=data.get(position % data.size());
        }else{
            vodInfoModel=data.get(position);
        }
        if (vodInfoModel == null) return;
        // Every row gets the same listener, which finds the tapped model through the tag set on
        // the next line.
        helper.itemView.setOnClickListener(onItemClickListener);
        helper.itemView.setTag(R.id.tag_object, vodInfoModel);
        RatioImageView imageView = (RatioImageView) helper.getView(R.id.cover_imageview);
        SvgaImageCache.getInstance().loadImageWithPlaceholder(context,imageView,vodInfoModel.getCoverImage(),PlaceholderDrawable2.createDefault(context));
        helper.setText(R.id.name_view, vodInfoModel.getVodName());
    }

    public void setEnableInfinite(boolean enableInfinite) {
        // The adapter does not notify itself here, so the new count and position mapping only show
        // after the list is refreshed.
        this.enableInfinite = enableInfinite;
    }

    private View.OnClickListener onItemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag=v.getTag(R.id.tag_object);
            if(tag==null) return;
            VideoPlayActivity.startIntent(context,((BuyVodInfoModel) tag).getVodUuid());
        }
    };
}
