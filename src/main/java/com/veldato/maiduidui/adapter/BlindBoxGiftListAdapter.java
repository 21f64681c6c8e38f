/*
 * Shows blind-box gifts as an endless, wrapping list. getItemCount reports Integer.MAX_VALUE
 * whenever there is data, and onBindViewHolder maps each position back into the list with a
 * modulo. All binding happens in onBindViewHolder, so convert is left empty.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.LiveGiftModel;

import java.util.List;

public class BlindBoxGiftListAdapter extends BaseAdapter<LiveGiftModel> {

    /**
     * One option object, fit-center with a gift placeholder, is reused for every image load.
     */
    private ImageLoaderOption imageLoaderOption = new ImageLoaderOption().fitCenter().withPlaceholderRes(R.drawable.live_no_gift);

    public BlindBoxGiftListAdapter(List<LiveGiftModel> data) {
        super(R.layout.item_blind_box_gift, data);
    }

    @Override
    public void onBindViewHolder(BaseHolder helper, int position) {
        // Guards the modulo below against division by zero when the list is empty.
        if (data.size() <= 0) {
            return;
        }
        int selecedindex = 0;
        // Wraps the endless position into the list; for example, with 5 gifts position 12 shows
        // index 2.
        selecedindex = position % data.size();
        LiveGiftModel item = data.get(selecedindex);
        if(item== null) return;
        //礼物图标
        ImageView giftImageView = (ImageView) helper.getView(R.id.gift_imageview);
        ImageLoaderHelper.getInstance().loadImageWithOption(giftImageView.getContext(),giftImageView,item.getPreviewImage(),imageLoaderOption);
        helper.setText(R.id.name_view, item.getName());
        // Type 0 is shown as free ("免费"); any other type shows the price followed by the coin
        // unit.
        if (item.getType() == 0) {
            helper.setText(R.id.price_view, "免费");
        } else {
            helper.setText(R.id.price_view, item.getPriceValue() + "堆币");
        }

        // Only the value 1 shows the rare flag. Every other value sets it to GONE explicitly,
        // which clears a flag left on a reused view.
        if(item.getIsRare() == 1)
        {
            helper.setVisable(R.id.rare_gift_flag_view, View.VISIBLE);
        }
        else
        {
            helper.setVisable(R.id.rare_gift_flag_view, View.GONE);
        }
    }

    @Override
    public void convert(BaseHolder helper, LiveGiftModel item) {

    }

    @Override
    public int getItemCount() {
        // Reports an effectively endless count, or no rows when the list is empty.
        return data.size() <= 0 ? 0 : Integer.MAX_VALUE;
    }

}
