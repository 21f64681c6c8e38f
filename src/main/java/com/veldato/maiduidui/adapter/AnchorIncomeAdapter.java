/*
 * Lists gift income records, binding each model's small effect image, sender, gift name with
 * count, time and settled value into a single row layout.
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

public class AnchorIncomeAdapter extends BaseAdapter<LiveGiftStateModel> {
    private Context context;

    public AnchorIncomeAdapter(Context context, List<LiveGiftStateModel> data) {
        super(R.layout.adapter_item_anchor_income, data);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, LiveGiftStateModel model) {

        // A null model leaves the row's previous content as it was.
        if (model == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.gift_imageview);
        SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, model.getEffectsSmallImage());
        // Sender and gift names are shortened by ellipsize with a limit of 4; the title reads as a
        // space, the name, then ×count, for example " Rose ×3", and the value column gets a plus
        // sign, as in +20.
        holder.setText(R.id.send_name_view, StringUtils2.ellipsize(model.getNickName(), 4));
        holder.setText(R.id.gift_title_view, " " + StringUtils2.ellipsize(model.getName(), 4) + " ×" + model.getNum());
        holder.setText(R.id.gift_time_view, model.getCreateTime());
        holder.setText(R.id.gift_coin_sum_view, "+" + model.getSettleValue());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }
}
