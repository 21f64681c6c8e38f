/*
 * Shows the titles of one ticket as selectable cover tiles. mPosition holds the selected row, and
 * convert highlights that row with a visible border view, bold text and a blue color while drawing
 * the others grey. A tap on an unselected row moves the selection, reports the item to the
 * registered ItemClickListener and redraws the list. A tap on the selected row starts
 * VideoPlayActivity for that title, except for ticket type 3, where every tap is handled as a
 * selection. Because mPosition starts at 0, the first row is drawn as selected before any tap.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.BuyVodInfoModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util5.SvgaImageCache;

public final class MyVodPacketListAdapter extends BaseAdapter<BuyVodInfoModel> {
    @Nullable
    private ItemClickListener myItemClick;
    /**
     * Fixed at construction; only the value 3 changes how clicks are handled.
     */
    private final int ticketType;
    /**
     * Adapter position of the highlighted row; the click handler writes it and convert reads it.
     */
    private int mPosition;

    public MyVodPacketListAdapter(int ticketType, @Nullable List<BuyVodInfoModel> list) {
        super(R.layout.adapter_buy_vod_list_item, list);
        this.ticketType = ticketType;
    }

    @Override
    public void createBaseHolder(@NotNull final BaseHolder helper, @Nullable ViewGroup parent, int viewType) {
        super.createBaseHolder(helper, parent, viewType);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // -1 is RecyclerView's NO_POSITION, reported while the row is being removed or
                // laid out; the tap is ignored but still passed to the tracker.
                if (helper.getAdapterPosition() == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Tapping the already selected item opens playback, except for ticket type 3
                if (helper.getAdapterPosition() != mPosition || ticketType == 3) {
                    // The listener is copied to a local before the null check and receives the
                    // item at the new position; for example, tapping row 2 while row 0 is selected
                    // sets mPosition to 2 and reports data.get(2).
                    mPosition = helper.getAdapterPosition();
                    ItemClickListener itemClickListener = myItemClick;
                    if (itemClickListener != null) {
                        BuyVodInfoModel obj = data.get(helper.getAdapterPosition());
                        itemClickListener.onItemClick(obj);
                    }

                    // A full redraw is needed because both the old and the new selected rows must
                    // rebind for the highlight to move.
                    MyVodPacketListAdapter.this.notifyDataSetChanged();
                } else {

                    // Second tap on the selected row: plays that title by its vod uuid.
                    VideoPlayActivity.startIntent(helper.itemView.getContext(), data.get(helper.getAdapterPosition()).getVodUuid());
                }

                // Runs on each path that handled the tap, so every click is tracked exactly once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void convert (@NotNull BaseHolder helper, @NotNull BuyVodInfoModel item) {
        RatioImageView imageCover = (RatioImageView) helper.getView(R.id.cover_imageview);
        SvgaImageCache.getInstance().loadImageWithPlaceholder(helper.getConvertView().getContext(), imageCover, item.getCoverImage(), PlaceholderDrawable2.Companion.createDefault(helper.getConvertView().getContext()));
        helper.setText(R.id.name_view, item.getVodName());
        TextView textView = (TextView)helper.getView(R.id.name_view);

        View getView = helper.getView(R.id.item_image_border_view);
        // The border background is set on every bind; only its visibility marks the selection.
        getView.setBackground(ContextCompat.getDrawable(helper.getConvertView().getContext(), R.drawable.bg_vod_my_packet_item));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);

        // Both branches set visibility, typeface and color, so a recycled holder never keeps the
        // other state.
        if (helper.getAdapterPosition() == mPosition) {
            getView.setVisibility(View.VISIBLE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.parseColor("#00A8FF"));
        } else {
            getView.setVisibility(View.GONE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(Color.parseColor("#4B4B4B"));
        }
    }

    @Nullable
    public final ItemClickListener getMyItemClick() {
        return myItemClick;
    }

    /**
     * setItemClick and setMyItemClick write the same field, so the last call wins.
     */
    public final void setItemClick(@NotNull ItemClickListener item) {
        myItemClick = item;
    }

    public final void setMyItemClick(@Nullable ItemClickListener myItemClick) {
        this.myItemClick = myItemClick;
    }

    public interface ItemClickListener {
        void onItemClick (@NotNull BuyVodInfoModel item);
    }
}
