/*
 * Shows a row of VIP-purchase banner ads as rounded images and, on tap, logs the click and opens
 * the banner's target. convert draws each ad and puts it on the row view under tag_data. The
 * shared click listener reads the ad back from that tag, so a row must be bound before a tap on it
 * can be handled. The optional first-show callback, set through
 * setBannerAdShowedCountCheckCallback, only changes the "is first show" flag written into the
 * logs.
 */
package com.veldato.maiduidui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;
import app.util5.DisplayUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import ad.shortvideo.pendant.UnionVipBannerAd;

import java.util.List;

public class VipPayAdAdapter extends BaseAdapter<UnionVipBannerAd> {

    /**
     * Null until set; while it is null every click is logged as not a first show ("0").
     */
    private BannerAdShowedCountCheckCallback checkCallback = null;
    private boolean isPadStyle = false;

    public VipPayAdAdapter(List<UnionVipBannerAd> data, boolean isPadStyle) {
        super(R.layout.item_vip_pay_ad, data);
        this.isPadStyle = isPadStyle;
    }

    @Override
    public void convert(BaseHolder holder, UnionVipBannerAd item) {
        View viewStart = holder.getView(R.id.view_start);
        View viewEnd = holder.getView(R.id.view_end);
        RatioImageView imageView = (RatioImageView) holder.getView(R.id.img);

        // Edge spacers: the first row shows view_start and the last row shows view_end, and with a
        // single ad both are shown. Visibility is reset on every bind because rows are recycled.
        viewStart.setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        viewEnd.setVisibility(holder.getAdapterPosition() == data.size() - 1 ? View.VISIBLE : View.GONE
        );

        // The placeholder and the loaded image both use 8 dp corners on all sides, so the loading
        // state has the same shape as the final image.
        ImageLoaderOption option = new ImageLoaderOption().placeholder(PlaceholderDrawable2.createWithRadiusDp(holder.itemView.getContext(), 8)).centerCrop()
                .dontAnimate()
                .diskCacheAll()
                .roundedCornersWithType(DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 8), 0, ImageLoaderOption.CornerType.ALL)
                .noTransition()
                .overrideSizeInPx(600, 0);
        ImageLoaderHelper.getInstance().loadImageWithOption(holder.itemView.getContext(), imageView, item.getImageUrl(), option);

        // The tap handler takes its ad from this tag rather than from a captured position, so it
        // always gets the ad bound last to this recycled view.
        holder.itemView.setTag(R.id.tag_data, item);
        holder.itemView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            UnionVipBannerAd unionVipBannerAd = (UnionVipBannerAd) v.getTag(R.id.tag_data);

            // Example: if the callback returns true for this uuid, isFirst becomes "1", and that
            // value goes into both the eight-field event and the base log below.
            String isFirst = "0";
            if (null!=checkCallback&&checkCallback.isBannerFirstShow(unionVipBannerAd.getUuid())) {
                isFirst = "1";
            }
            // The route info is built once and reused for the target action and value in the event
            // payload and for LogBannerData, so every log names the same destination.
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(unionVipBannerAd.getMddUrl(), "-1", "-1");
            String jsonData = LogFormatter.joinObjects8(
                    unionVipBannerAd.getUuid(),//主体ID
                    "5",//主体类型
                    routeLogInfo.getRouteId(),//目标动作
                    routeLogInfo.getLogValue(),//目标ID/跳转链接
                    isFirst,//是否首次展示
                    unionVipBannerAd.getRequestLogId(),//请求唯一标识
                    unionVipBannerAd.getExperimentalGroupUuid(),//实验组ID
                    unionVipBannerAd.getDataSourceType()//数据来源
            );
            // Position payload: the item position goes in slot 3 and the ad resource id in slot
            // 10.
            String jsonPos = LogFormatter.newLogRecordBuilder()
                    .setLogValue3(String.valueOf(unionVipBannerAd.getItemPosition()))
                    .setLogValue10(unionVipBannerAd.getAdResourceId())
                    .toLogString();

            LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder();
            // The experiment group name is added to the extra JSON only when it is non-empty.
            if (!TextUtils.isEmpty(unionVipBannerAd.getExperimentalGroupName())) {
                logJsonBuilder.putText("experimental_group_name", unionVipBannerAd.getExperimentalGroupName());
            }
            LogManager.recordEvent(v.getContext(), "vip_buy_page", "banner_click", jsonData, jsonPos, logJsonBuilder.toString());

            LogManager.INSTANCE.recordClick(v.getContext(), "vip_buy_page", unionVipBannerAd.getItemPosition());

            // The third log repeats the banner id, type "5", first-show flag and request id from
            // the event payload. A null data source type is recorded here as resource position 0.
            LogManager.recordBaseLog("vip_buy_page", "click",
                    LogBannerData.createDef(v.getContext(), routeLogInfo)
                            .setBannerId(unionVipBannerAd.getUuid())
                            .setBannerType("5")
                            .setIsFirstShow(isFirst)
                            .setIsUniqueId(unionVipBannerAd.getRequestLogId())
                            .setExperimentalGroupId(unionVipBannerAd.getExperimentalGroupUuid() + "")
                            .setExperimentalGroupName(unionVipBannerAd.getExperimentalGroupName())
                            .setResourcePosition(unionVipBannerAd.getDataSourceType()==null?0:unionVipBannerAd.getDataSourceType())
                    , LogFormatter.createLogValue(v.getContext()).setSeq(unionVipBannerAd.getItemPosition()).setPositionId(unionVipBannerAd.getAdResourceId()),
                    LogFormatter.createLogDetail(v.getContext()));
            // Navigation runs only after all three log calls.
            MddRouter.getInstance().createRequest(unionVipBannerAd.getMddUrl()).navigate();
            // Reports the click to the Sensors auto-tracker as the last step.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Lets the host page decide from the banner uuid whether this is its first showing; the
     * adapter keeps no count itself.
     */
    public interface BannerAdShowedCountCheckCallback{
        boolean isBannerFirstShow(String bannerUuid);
    }

    public void setBannerAdShowedCountCheckCallback(BannerAdShowedCountCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }
}
