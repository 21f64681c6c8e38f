/*
 * Renders each of the user's video-pass tickets as a card with the ticket name, a rounded shadowed
 * container, an expiry caption, a summary caption and a nested title list. convert drives each
 * bind: it computes the expiry text from the days left and the held server time, then picks the
 * excluded-title or included-title renderer by ticket type. Both renderers clear the summary text
 * before writing it, and both pass the same list to VodPacketListView together with tvTicketVod.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.http.model.BuyVodInfoModel;
import com.veldato.maiduidui.http.model.MyVodTicketModel;
import com.veldato.maiduidui.view.VodPacketListView;

import java.util.List;

import app.util5.DateUtils2;
import app.util5.DisplayUtils;

import app.common.ServerTimeHolder;

public class MyVodPacketAdapter extends BaseAdapter<MyVodTicketModel> {
    private Context context;

    public MyVodPacketAdapter(Context context, List<MyVodTicketModel> data) {
        super(R.layout.adapter_item_my_vod_packet, data);
        this.context = context;
    }

    /**
     * Picks the expiry caption from getLeftEffectiveDays. With exactly one day left it tries to
     * name the hour: getEffectiveEndTimeCn must split on single spaces into exactly two parts, a
     * date and a time, and an empty value or any other part count falls back to the day-count
     * text. For example 5 days gives "剩余观看有效期5天", and 0 or a negative count gives "已失效".
     */
    private String renderEffectiveEndTime (MyVodTicketModel model) {
        int day = model.getLeftEffectiveDays();
        if (day == 1) {
            String time = model.getEffectiveEndTimeCn();
            if (TextUtils.isEmpty(time)) {
                return String.format("剩余观看有效期%s天", day);
            }
            String[] times = time.split(" ");
            if (times == null || times.length != 2) {
                return String.format("剩余观看有效期%s天", day);
            }
            // The date part is compared as text with DateUtils2.formatDate of the held server
            // time, so both must use the same format for the today branch to be taken; any
            // mismatch is reported as tomorrow.
            if (TextUtils.equals(DateUtils2.formatDate(ServerTimeHolder.getServerTime()), times[0])) {
                return String.format("今天%s失效", times[1]);
            }
            return String.format("明天%s失效", times[1]);
        } else if (day > 0) {
            return String.format("剩余观看有效期%s天", day);
        }
        return "已失效";
    }

    /**
     * Ticket type 3 lists the titles it does not cover. The caption names the first title and the
     * total, e.g. three entries give "等3部剧". The caption is cleared when the list is null, empty
     * or starts with null.
     */
    private void renderExcludeVodInfoList(BaseHolder holder, MyVodTicketModel model) {
        List<BuyVodInfoModel> dataList = model.getExcludeVodInfoList();
        // Cleared first because holders are reused across rows; without this, a row whose list is
        // null, empty or starts with null would keep the previous card's caption.
        holder.setText(R.id.ticket_info_view, "");
        if (dataList != null && !dataList.isEmpty()) {
            BuyVodInfoModel infoModel = dataList.get(0);
            if (infoModel != null) {
                holder.setText(R.id.ticket_info_view, "不适用于《" + infoModel.getVodName() + "》等" + dataList.size() + "部剧");
            }
        }
        AppCompatTextView tvTicketVod = holder.getView(R.id.tvTicketVod);
        VodPacketListView vodPacketListView = holder.getView(R.id.vod_packet_list_view);
        // The list view also gets the ticket type, and it can be handed a null list here.
        vodPacketListView.updatePacketList(model.getTicketType(), dataList, tvTicketVod);
    }

    /**
     * Same flow as renderExcludeVodInfoList, but for every ticket type other than 3 and reading
     * the included titles; for example, 4 entries whose first title is A give "包含《A》等4部剧".
     */
    private void renderVodInfoList(BaseHolder holder, MyVodTicketModel model) {
        List<BuyVodInfoModel> dataList = model.getVodInfoList();
        holder.setText(R.id.ticket_info_view, "");
        if (dataList != null && !dataList.isEmpty()) {
            BuyVodInfoModel infoModel = dataList.get(0);
            if (infoModel != null) {
                holder.setText(R.id.ticket_info_view, "包含《" + infoModel.getVodName() + "》等" + dataList.size() + "部剧");
            }
        }
        AppCompatTextView tvTicketVod = holder.getView(R.id.tvTicketVod);
        VodPacketListView vodPacketListView = holder.getView(R.id.vod_packet_list_view);
        vodPacketListView.updatePacketList(model.getTicketType(), dataList, tvTicketVod);
    }

    @Override
    public void convert(BaseHolder holder, MyVodTicketModel model) {
        if (model == null) {
            return;
        }
        holder.setText(R.id.ticket_name_view, model.getTicketName());
        QMUIConstraintLayout qmCsl = holder.getView(R.id.qmCsl);
        // Corner radius 8dp, shadow elevation 20dp and shadow alpha 0.3, converted to pixels for
        // this context and reapplied on every bind.
        qmCsl.setRadiusAndShadow(DisplayUtils.dpToPxCompat(context, 8.0F),
                DisplayUtils.dpToPxCompat(context, 20F), 0.3F);
        holder.setText(R.id.time_limit_view, renderEffectiveEndTime(model));
        // Ticket type 3 shows the titles it excludes; every other type shows the titles it
        // includes.
        if (model.getTicketType() == 3) {
            renderExcludeVodInfoList(holder,model);
        } else {
            renderVodInfoList(holder,model);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }
}
