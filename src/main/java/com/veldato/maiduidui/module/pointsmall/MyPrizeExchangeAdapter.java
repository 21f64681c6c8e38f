/*
 * RecyclerView adapter for prize exchange records that takes a mixed list: ExchangeRecord items
 * become record rows and the "FOOTER" string becomes a footer row. getItemViewType maps the footer
 * string to type 1, and getLayoutRes turns that type into the footer layout. convert skips footer
 * rows and any item that is not an ExchangeRecord. Record rows show the order number, name,
 * formatted creation time, a circular image, an optional tag and a copy action. The logistics view
 * appears only when ExchangeRecordFilter accepts the record.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ClipboardUtils;
import app.user.ExchangeRecordFilter;
import app.util5.DateUtils2;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.ExchangeRecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MyPrizeExchangeAdapter extends BaseAdapter<Object> {
    /**
     * Sentinel compared by equality in getItemViewType; a list must contain this exact string to
     * get a footer row.
     */
    @NotNull
    public static final String FOOTER = "FOOTER";
    private static final int ITEM_TYPE_FOOTER = 1;
    @NotNull
    private final Context context;
    @NotNull
    public static final Companion Companion = new Companion(null);

    @SensorsDataInstrumented
    private static final void onCopyOrderNoClick(String orderNo, MyPrizeExchangeAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(orderNo, "$orderNo");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (orderNo.length() > 0) {
            ClipboardUtils.copyText(adapter.context, orderNo);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public MyPrizeExchangeAdapter(@NotNull Context context, @NotNull List<Object> dataList) {
        super(R.layout.item_my_prize_exchange_record, dataList);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseHolder helper, @NotNull Object item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        if (helper.getItemViewType() == 1) {
            return;
        }
        // Items that are neither the footer nor a record are left unbound rather than failing on a
        // cast.
        ExchangeRecord exchangeRecord = item instanceof ExchangeRecord ? (ExchangeRecord) item : null;
        if (exchangeRecord == null) {
            return;
        }
        String orderNo = exchangeRecord.getUuid();
        // A missing uuid becomes the empty string, so the prefix text still formats and the copy
        // click stays inert.
        if (orderNo == null) {
            orderNo = "";
        }
        View orderNumberView = helper.getView(R.id.tv_order_number);
        Intrinsics.checkNotNullExpressionValue(orderNumberView, "getView(...)");
        TextView orderNumber = (TextView) orderNumberView;
        View copyView = helper.getView(R.id.tv_copy);
        Intrinsics.checkNotNullExpressionValue(copyView, "getView(...)");
        TextView copy = (TextView) copyView;
        View imageView = helper.getView(R.id.iv_image);
        Intrinsics.checkNotNullExpressionValue(imageView, "getView(...)");
        ImageView image = (ImageView) imageView;
        View tagView = helper.getView(R.id.tv_tag);
        Intrinsics.checkNotNullExpressionValue(tagView, "getView(...)");
        TextView tag = (TextView) tagView;
        View nameView = helper.getView(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "getView(...)");
        TextView tvName = (TextView) nameView;
        View exchangeTimeView = helper.getView(R.id.tv_exchange_time);
        Intrinsics.checkNotNullExpressionValue(exchangeTimeView, "getView(...)");
        TextView tvExchangeTime = (TextView) exchangeTimeView;
        View logisticsView = helper.getView(R.id.tv_logistics);
        Intrinsics.checkNotNullExpressionValue(logisticsView, "getView(...)");
        TextView logistics = (TextView) logisticsView;
        // Both texts come from format resources, filled with the order number and with the
        // formatted creation time.
        orderNumber.setText(this.context.getString(R.string.my_prize_order_no_prefix, orderNo));
        tvName.setText(exchangeRecord.getName());
        tvExchangeTime.setText(this.context.getString(R.string.my_prize_exchange_time_prefix, DateUtils2.formatDateTime(exchangeRecord.getCreateTimeLong())));
        SvgaImageCache.getInstance().loadImageCircle(this.context, image, exchangeRecord.getSmallImg());
        CharSequence displayTag = exchangeRecord.getDisplayTag();
        boolean hasTag = true;
        // A null or empty tag hides the tag view. VISIBLE is set again on each bind so recycled
        // rows that do have a tag show it.
        if (displayTag == null || displayTag.length() == 0) {
            hasTag = false;
        }
        if (hasTag) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(displayTag);
        } else {
            tag.setVisibility(View.GONE);
        }
        // The anonymous listener can only capture a final local; a new listener is built on every
        // bind with this row's number.
        final String copiedOrderNo = orderNo;
        helper.setOnClickListener(copy, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MyPrizeExchangeAdapter.onCopyOrderNoClick(copiedOrderNo, MyPrizeExchangeAdapter.this, v);
            }
        });
        // Visibility is set on every bind, so a recycled row never keeps the previous record's
        // logistics state.
        logistics.setVisibility(!ExchangeRecordFilter.instance.accepts(exchangeRecord) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemViewType(int i) {
        List<Object> data = getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // getOrNull returns null for an index outside the data, so such positions fall through to
        // the base type instead of throwing.
        return Intrinsics.areEqual(CollectionsKt.getOrNull(data, i), FOOTER) ? 1 : super.getItemViewType(i);
    }

    @Override
    public int getLayoutRes(int i) {
        // Type 1 maps to the footer layout; every other type gets the record layout.
        return i == 1 ? R.layout.item_my_prize_exchange_footer : R.layout.item_my_prize_exchange_record;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
