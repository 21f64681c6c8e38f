/*
 * Renders gift-sending history rows, each with a gift icon, the receiver's nickname, a "name
 * ×count" title, the creation time and the price as a negative value.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.LiveGiftStateModel;

import java.util.List;

import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

/**
 * 赠送礼物历史记录列表
 */
public class SendGiftHistoryAdapter extends BaseAdapter<LiveGiftStateModel> {
    private Context context;

    public SendGiftHistoryAdapter(Context context, List<LiveGiftStateModel> data) {
        super(R.layout.adapter_item_send_gift_history, data);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, LiveGiftStateModel model) {
        if (model == null) {
            return;
        }

        ImageView giftIconView = (ImageView) holder.getView(R.id.gift_imageview);
        SvgaImageCache.getInstance().loadDefaultLogo(context, giftIconView, model.getEffectsSmallImage());
        // Both the receiver nickname and the gift name are shortened with StringUtils2.ellipsize
        // using a limit of 4.
        holder.setText(R.id.receiver_name_view, StringUtils2.ellipsize(model.getNickName(), 4));

        // The title starts with a space and ends with the count; a num of 3 gives a title ending
        // in " ×3".
        String giftTitle = " " + StringUtils2.ellipsize(model.getName(), 4) + " ×" + model.getNum();
        holder.setText(R.id.gift_title_view, giftTitle);

        String giveTime = model.getCreateTime();
        holder.setText(R.id.gift_time_view, giveTime);

        // The price is shown as spent, so a price value of 100 appears as "-100".
        String gold = "-" + model.getPriceValue();
        holder.setText(R.id.gift_coin_sum_view, gold);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return data == null ? 0 : data.size();
    }
}
