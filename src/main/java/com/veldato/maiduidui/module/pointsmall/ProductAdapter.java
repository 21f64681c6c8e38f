/*
 * Drives the points mall list: each Bean in one shared data list is mapped by its runtime class to
 * a view type, which then picks the layout, the one-time setup at holder creation, and the binder
 * in convert. Rows are a member header, product cards, an ad banner carousel, single image ads,
 * and error, empty and no-more rows. Banner selections and clicks share one listener and a
 * per-uuid exposure count map, so the first-show flag a click reports depends on earlier
 * selections. Binds with payloads only refresh a product's countdown text.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import ad.shortvideo.pendant.TrackedAdInfo;
import com.veldato.maiduidui.log.LogManager;
import app.login.LoginRouter;
import app.mall.model.AdInfo2;
import app.mall.model.ItemListBean;
import app.mall.model.MarkerBean;
import app.mall.model.ProductItem;
import app.mall.model.SessionState;
import app.mall.model.SpacerBean;
import app.navigation.MddRouter;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.model.bean.Bean;
import com.veldato.maiduidui.model.bean.NoMoreDataBean;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ADBannerView;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.ProductCountDownTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAdapter extends BaseAdapter<Bean> {
    /**
     * View type ids used by getItemViewType, getLayoutRes, createBaseHolder and convert; any bean
     * not matched by getItemViewType falls through to ITEM_TYPE_PRODUCT and is then cast to
     * ProductItem in convert.
     */
    private final int ITEM_TYPE_MEMBER = 100;
    private final int ITEM_TYPE_NO_MORE_DATA = 101;
    private final int ITEM_TYPE_PRODUCT = 102;
    private final int ITEM_TYPE_NET_ERROR = 103;
    private final int ITEM_TYPE_EMPTY_PRODUCT_ERROR = 104;
    private final int ITEM_TYPE_AD_BANNER = 105;
    private final int ITEM_TYPE_GOODS_AD = 106;

    /**
     * Retry callback supplied from outside through setErrorCallback; it may stay null.
     */
    private ErrorDataView.ErrorDataCallback errorCallback = null;
    /**
     * Cached forwarding callback handed to error views; built once by buildInternalErrorCallback.
     */
    private ErrorDataView.ErrorDataCallback internalErrorCallback = null;
    private final Context context;
    /**
     * Keyed by banner ad uuid; in this adapter it is only written in onBannerSelected and lives as
     * long as the adapter, so counts carry across rebinds and recycled banner rows.
     */
    private final Map<String, Integer> adBannerShowedCountMap = new HashMap<>();//广告栏位已展示次数记录
    /**
     * One listener instance shared by every banner row; it is set in convertAdBanner and
     * onViewAttachedToWindow and removed in onViewDetachedFromWindow.
     */
    private ADBannerView.BannerListener bannerListener = new ADBannerView.BannerListener() {
        @Override
        public void onBannerSelected(int position, TrackedAdInfo bannerAdInfo) {
            // First selection of a uuid stores 1; later ones store the old count plus one.
            // Example: a third selection reads 2, pre-increments to 3 and stores 3. If the key
            // maps to null, the fallback 1 becomes 2.
            if (!adBannerShowedCountMap.containsKey(bannerAdInfo.getUuid())) {
                adBannerShowedCountMap.put(bannerAdInfo.getUuid(), 1);
            } else {
                Integer count = adBannerShowedCountMap.get(bannerAdInfo.getUuid());
                int nextCount = count != null ? count : 1;
                adBannerShowedCountMap.put(bannerAdInfo.getUuid(), ++nextCount);
            }
            Integer showedCount = adBannerShowedCountMap.get(bannerAdInfo.getUuid());
            // "1" only when this selection is the first recorded for the uuid; example: counts 1
            // gives "1", counts 2 or more give "0".
            String isFirstShow = (showedCount != null && showedCount == 1) ? "1" : "0";
            // Route id and route log value are derived from the ad's url, with "-1" for the two
            // extra arguments.
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(bannerAdInfo.getMddUrl(), "-1", "-1");


            // Eight positional fields: uuid, banner type "5", route id, route log value,
            // first-show flag, request log id, experiment group uuid, data source type;
            // onBannerClicked builds the same order, so a change here must be mirrored there.
            String adLogValue = LogFormatter.joinObjects8(bannerAdInfo.getUuid(),
                    "5",
                    routeLogInfo.getRouteId(),
                    routeLogInfo.getLogValue(),
                    isFirstShow,
                    bannerAdInfo.getRequestLogId(),
                    bannerAdInfo.getExperimentalGroupUuid(),
                    bannerAdInfo.getDataSourceType());

            // Ten positional fields, all "-1" except the third (banner item position), the fourth
            // (fixed 1) and the tenth (ad resource id).
            String adLog = LogFormatter.joinStrings10("-1",
                    "-1",
                    String.valueOf(bannerAdInfo.getItemPosition()),        // itemposition, 栏位下标
                    "1",                                                  // inner_item_position, 固定1
                    "-1",
                    "-1",
                    "-1",
                    "-1",
                    "-1",
                    bannerAdInfo.getAdResourceId());// position_id
            LogFormatter.LogJsonBuilder adLogDetail = LogFormatter.newLogJsonBuilder();

            // The detail JSON carries experimental_group_name only when it is non-empty; otherwise
            // it stays an empty builder.
            if (!TextUtils.isEmpty(bannerAdInfo.getExperimentalGroupName()))
                adLogDetail.putText("experimental_group_name", bannerAdInfo.getExperimentalGroupName());

            // Each selection emits two records: this flat event and the structured base log below.
            LogManager.logEventWithDetail(context, "shopping_page", "banner_show", adLogValue, adLog, adLogDetail.toString());


            // The structured exposure record repeats the same fields; a null data source type is
            // sent as resource position 0.
            LogManager.recordBaseLog(
                    "shopping_page",
                    "exposure",
                    LogBannerData
                            .createDef(context, routeLogInfo)
                            .setBannerId(bannerAdInfo.getUuid())       //	广告位id
                            .setBannerType("5")                        //	广告位类型
                            .setIsFirstShow(isFirstShow)               //	是否是用户第一次被展示
                            .setIsUniqueId(bannerAdInfo.getRequestLogId())
                            .setExperimentalGroupId("" + bannerAdInfo.getExperimentalGroupUuid())
                            .setExperimentalGroupName(bannerAdInfo.getExperimentalGroupName())
                            .setResourcePosition(bannerAdInfo.getDataSourceType() == null ? 0 : bannerAdInfo.getDataSourceType()),
                    LogFormatter
                            .createLogValue(context)
                            .setSeq(bannerAdInfo.getItemPosition())
                            .setPositionId(bannerAdInfo.getAdResourceId())
                    ,
                    LogFormatter.createLogDetail(context)
            );
        }


        @Override
        public void onBannerClicked(int position, TrackedAdInfo bannerAdInfo) {


            // A click reads the count without changing it; example: a banner selected once then
            // clicked reports "1", one never selected has no key and reports "0".
            Integer showedCount = adBannerShowedCountMap.get(bannerAdInfo.getUuid());
            String isFirstShow = (showedCount != null && showedCount == 1) ? "1" : "0";
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(bannerAdInfo.getMddUrl(), "-1", "-1");

            String adLogValue = LogFormatter.joinObjects8(bannerAdInfo.getUuid(),
                    "5",
                    routeLogInfo.getRouteId(),
                    routeLogInfo.getLogValue(),
                    isFirstShow,
                    bannerAdInfo.getRequestLogId(),
                    bannerAdInfo.getExperimentalGroupUuid(),
                    bannerAdInfo.getDataSourceType());

            String adLog = LogFormatter.joinStrings10("-1",
                    "-1",
                    String.valueOf(bannerAdInfo.getItemPosition()),        // itemposition, 栏位下标
                    "1",                                                  // inner_item_position, 固定1
                    "-1",
                    "-1",
                    "-1",
                    "-1",
                    "-1",
                    bannerAdInfo.getAdResourceId());// position_id
            LogFormatter.LogJsonBuilder adLogDetail = LogFormatter.newLogJsonBuilder();

            if (!TextUtils.isEmpty(bannerAdInfo.getExperimentalGroupName()))
                adLogDetail.putText("experimental_group_name", bannerAdInfo.getExperimentalGroupName());

            LogManager.logEventWithDetail(context, "shopping_page", "banner_click", adLogValue, adLog, adLogDetail.toString());


            // The parent log bean, when the context has one, gets this page as category and the
            // banner position as seq before navigation below; with no bean this step is skipped.
            MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getParentLogBean(context);
            if (mddParentLogCommonBean != null) {
                mddParentLogCommonBean
                        .setParentCategory("shopping_page")
                        .setParentSeq(bannerAdInfo.getItemPosition()).begin();
            }

            // Same structured record as the exposure one, under event "click".
            LogManager.recordBaseLog(
                    "shopping_page",
                    "click",
                    LogBannerData.createDef(context, routeLogInfo)
                            .setBannerId(bannerAdInfo.getUuid())       //	广告位id
                            .setBannerType("5")                        //	广告位类型
                            .setIsFirstShow(isFirstShow)               //	是否是用户第一次被展示
                            .setIsUniqueId(bannerAdInfo.getRequestLogId())
                            .setExperimentalGroupId("" + bannerAdInfo.getExperimentalGroupUuid())
                            .setExperimentalGroupName(bannerAdInfo.getExperimentalGroupName())
                            .setResourcePosition(bannerAdInfo.getDataSourceType() == null ? 0 : bannerAdInfo.getDataSourceType()),
                    LogFormatter
                            .createLogValue(context)
                            .setSeq(bannerAdInfo.getItemPosition())
                            .setPositionId(bannerAdInfo.getAdResourceId()),
                    LogFormatter.createLogDetail(context));

            // Navigation runs last, after both click logs have been recorded.
            MddRouter.getInstance().createRequest(bannerAdInfo.getMddUrl()).navigate();


        }

        // Close clicks only run the interface's default handling; nothing here updates the count
        // map or the data list.
        @Override
        public void onBannerCloseClicked(int position, TrackedAdInfo bannerAdInfo) {
            // Hands on to the listener's default.
            ADBannerView.BannerListener.super.onBannerCloseClicked(position, bannerAdInfo);
        }
    };

    /**
     * Built once and cached; the lambda reads errorCallback when a retry fires, so
     * setErrorCallback works even after error holders were created, and a null errorCallback makes
     * retry do nothing.
     */
    private ErrorDataView.ErrorDataCallback buildInternalErrorCallback() {
        if (internalErrorCallback != null) return internalErrorCallback;
        return (internalErrorCallback = (int status) -> {
            if (errorCallback != null) {
                errorCallback.errorDataCallBack(status);
            }
        });
    }

    /**
     * Can be called at any time; already-created error views pick up the new value through the
     * forwarding callback.
     */
    public void setErrorCallback(ErrorDataView.ErrorDataCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public ProductAdapter(Context context, List<Bean> data) {
        super(data);
        this.context = context;
    }

    /**
     * Formats both now and time to minute precision, splits the target on spaces, and returns only
     * the second part when the current text starts with the target's first part, otherwise the
     * full text. Example: if both format as "<same day> <clock>", only "<clock>" is returned.
     * Relies on the formatted text containing a space.
     */
    public static String formatDate(long time) {

        String cs = DateUtils2.formatDateMinute(System.currentTimeMillis());
        String december = DateUtils2.formatDateMinute(time);
        String[] splitArr = december.split(" ");


        if (cs.startsWith(splitArr[0])) {
            return splitArr[1];
        } else {
            return december;
        }
    }

    /**
     * Error rows are configured only here, at holder creation, not on each bind; both error types
     * share one layout and differ only by the status passed in.
     */
    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);
        if (viewType == ITEM_TYPE_NET_ERROR) {
            createNetErrorHolder(baseHolder);
        }
        if (viewType == ITEM_TYPE_EMPTY_PRODUCT_ERROR) {
            createEmptyProductHolder(baseHolder);
        }
    }


    private void createNetErrorHolder(BaseHolder baseHolder) {
        // The null check lets the layout lack vErrorView without failing.
        ErrorDataView vErrorView = baseHolder.getView(R.id.vErrorView);
        if (vErrorView != null) {
            // Status 2 for the network error row; the empty-product row uses 9.
            vErrorView.applyStatus(2);
            vErrorView.setCallBack(buildInternalErrorCallback());
        }
    }

    private void createEmptyProductHolder(BaseHolder baseHolder) {
        ErrorDataView vErrorView = baseHolder.getView(R.id.vErrorView);
        if (vErrorView != null) {
            vErrorView.applyStatus(9);
            vErrorView.setCallBack(buildInternalErrorCallback());
        }
    }

    /**
     * Checks run in order against runtime classes: SessionState, NoMoreDataBean, MarkerBean,
     * SpacerBean, ItemListBean, AdInfo2, then everything else as a product.
     */
    @Override
    public int getItemViewType(int position) {
        Bean bean = getData().get(position);
        if (bean instanceof SessionState) {
            return ITEM_TYPE_MEMBER;
        } else if (bean instanceof NoMoreDataBean) {
            return ITEM_TYPE_NO_MORE_DATA;
        } else if (bean instanceof MarkerBean) {
            return ITEM_TYPE_NET_ERROR;
        } else if (bean instanceof SpacerBean) {
            return ITEM_TYPE_EMPTY_PRODUCT_ERROR;
        } else if (bean instanceof ItemListBean) {
            return ITEM_TYPE_AD_BANNER;
        } else if(bean instanceof AdInfo2) {
            return ITEM_TYPE_GOODS_AD;
        } else {
            return ITEM_TYPE_PRODUCT;
        }


    }

    @Override
    public int getLayoutRes(int itemType) {
        switch (itemType) {
            case ITEM_TYPE_MEMBER:
                return R.layout.view_points_mall_header;
            case ITEM_TYPE_NO_MORE_DATA:
                return R.layout.item_layout_no_more;
            case ITEM_TYPE_NET_ERROR:
                return R.layout.item_layout_error_for_points_mall;
            // Empty-product and network-error rows use the same layout; createBaseHolder sets them
            // apart.
            case ITEM_TYPE_EMPTY_PRODUCT_ERROR:
                return R.layout.item_layout_error_for_points_mall;
            case ITEM_TYPE_AD_BANNER:
                return R.layout.item_layout_ad_banner_for_points_mall;
            case ITEM_TYPE_GOODS_AD:
                return R.layout.item_layout_goods_ad_for_points_mall;
            default:
                return R.layout.layout_points_product;
        }
    }

    @Override
    public void convert(BaseHolder holder, Bean bean) {
        // The type is re-derived from the holder's adapter position instead of the bean;
        // no-more-data and error rows need no per-bind work and fall to default.
        switch (getItemViewType(holder.getAdapterPosition())) {
            case ITEM_TYPE_MEMBER:
                convertMember(holder, (SessionState) bean);
                break;
            case ITEM_TYPE_PRODUCT:
                convertProduct(holder, (ProductItem) bean);
                break;
            case ITEM_TYPE_AD_BANNER:
                convertAdBanner(holder, (ItemListBean) bean);
                break;
            case ITEM_TYPE_GOODS_AD:
                convertGoodsAd(holder, (AdInfo2) bean);
                break;
            default:
                // do nothing!
        }
    }

    /**
     * The listener is reattached and the banner data replaced on every bind, so a recycled banner
     * view shows the newly bound items.
     */
    private void convertAdBanner(BaseHolder holder, ItemListBean data) {
        ADBannerView vAdBanner = (ADBannerView) holder.getView(R.id.vAdBanner);
        vAdBanner.setOnBannerListener(bannerListener);
        vAdBanner.setData(data.getItems());
    }


    private void convertGoodsAd(BaseHolder holder, AdInfo2 data) {

        // The layout root itself must be an ImageView, since itemView is cast directly.
        ImageView imageView = (ImageView) holder.itemView;

        ImageLoaderHelper.getInstance()
                .loadImageWithOption(
                        imageView.getContext(), imageView, data.getGoodsUrl(),
                        ImageLoaderOption.create().fitCenter().withPlaceholder(
                                PlaceholderDrawable2.createDefault(imageView.getContext())));


        // The bound ad is stored in the view tag so the click handler reads the ad currently bound
        // to this recycled view.
        holder.itemView.setTag(R.id.tag_data, data);

        holder.itemView.setOnClickListener(v -> {

            AdInfo2 v_data = (AdInfo2) v.getTag(R.id.tag_data);

            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(v_data.getMddUrl(), "-1", "-1");
            // The log bean uses the ad's sort index, priority, route info, request log id, fixed
            // values 8 and "-1", and the ad resource id; seq comes from the retry count and show
            // style is fixed at 1.
            AdInternalLogBean logBean = new AdInternalLogBean(v_data.getUuid(),
                    v_data.getSortIndex(),
                    v_data.getPriority(),
                    routeLogInfo.getRouteId(),
                    routeLogInfo.getLogValue(),
                    v_data.getAdRequestLogId(),
                    8,
                    "-1",
                    v_data.getAdResourceId());
            logBean.setSeq(v_data.getRetryCount());
            logBean.setExperimentalGroupName(v_data.getExperimentalGroupName());
            logBean.setExperimentalGroupUuid(v_data.getExperimentalGroupUuid());
            logBean.setShowStyle(1);


            // The click is reported even when the ad has no url; navigation below happens only for
            // a non-empty url.
            AdInternalLogReporter.INSTANCE.reportClick(v.getContext(), "shopping_page", logBean, null);

            if (!TextUtils.isEmpty(v_data.getMddUrl())) {
                MddRouter.getInstance().createRequest(v_data.getMddUrl()).navigate();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void convertMember(BaseHolder holder, SessionState state) {

        // The top margin depends on the whole list: every ItemListBean is checked and the last one
        // wins. Example: a list whose last banner bean holds one item gives 10dp, more or zero
        // items give 5dp, and no banner bean leaves 0.
        int margin = 0;
        List<Bean> data_sources = getData();
        if(data_sources != null) {
            for(Bean bean : data_sources) {
                if(bean instanceof ItemListBean) {
                    ItemListBean itemListBean = (ItemListBean)bean;
                    if(itemListBean.getItems().size() == 1) {
                        margin = DisplayUtils.dpToPx(holder.itemView.getContext(), 10f);
                    }
                    else {
                        margin = DisplayUtils.dpToPx(holder.itemView.getContext(), 5f);
                    }

                }
            }
        }

        // The header's existing layout params are changed in place; with no params set, the margin
        // is not applied.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (mp != null) {
            mp.topMargin = margin;
        }

        ImageView avatar_imageview = holder.getView(R.id.avatar_imageview);
        TextView tv_my_points = holder.getView(R.id.tv_my_points);
        TextView tv_points = holder.getView(R.id.tv_points);
        TextView tv_login = holder.getView(R.id.tv_login);
        TextView tv_exchange_records = holder.getView(R.id.tv_exchange_records);
        ImageView iv_points = holder.getView(R.id.iv_points);

        // State disabled shows only the login entry and default avatar; enabled shows points,
        // records and the loaded head image.
        if (!state.isEnabled()) {
            tv_login.setVisibility(View.VISIBLE);
            tv_points.setVisibility(View.GONE);
            tv_my_points.setVisibility(View.GONE);
            tv_exchange_records.setVisibility(View.GONE);
            iv_points.setVisibility(View.GONE);
            avatar_imageview.setImageResource(R.drawable.ic_default_logo);

            View.OnClickListener clickListener = v -> {
                // Login status is checked again at click time, so a tap after logging in does
                // nothing but tracking.
                if (!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(context);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            };
            tv_login.setOnClickListener(clickListener);
            avatar_imageview.setOnClickListener(clickListener);
        } else {
            tv_points.setVisibility(View.VISIBLE);
            tv_my_points.setVisibility(View.VISIBLE);
            tv_exchange_records.setVisibility(View.VISIBLE);
            iv_points.setVisibility(View.VISIBLE);

            SvgaImageCache.getInstance().loadDefaultLogo(context, avatar_imageview, UserSession.getHeadUrl());
            // The points text is state.getTimestamp() as a decimal string.
            tv_points.setText(String.valueOf(state.getTimestamp()));
            tv_login.setVisibility(View.GONE);
        }
        // These three views open the same points record page and log the same event; listeners are
        // set in both states, though the views are GONE while disabled.
        iv_points.setOnClickListener(v -> {
            PointsRecordActivity.start(context);
            LogManager.logEvent(context,
                    "shopping_page",
                    "go_my_points_page_click",
                    "-1",
                    LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        tv_points.setOnClickListener(v -> {
            PointsRecordActivity.start(context);
            LogManager.logEvent(context,
                    "shopping_page",
                    "go_my_points_page_click",
                    "-1",
                    LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        tv_my_points.setOnClickListener(v -> {

            PointsRecordActivity.start(context);
            LogManager.logEvent(context,
                    "shopping_page",
                    "go_my_points_page_click",
                    "-1",
                    LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        // The exchange records entry opens its own page and logs a separate event name.
        tv_exchange_records.setOnClickListener(v -> {

            ExchangeRecordsActivity.start(context);
            LogManager.logEvent(context,
                    "shopping_page",
                    "go_exchange_record_page_click",
                    "-1",
                    LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    private void convertProduct(BaseHolder holder, ProductItem item) {
        RatioImageView iv_image = (RatioImageView) holder.getView(R.id.iv_image);
        TextView tv_points = (TextView) holder.getView(R.id.tv_points);
        ImageView iv_tag = (ImageView) holder.getView(R.id.iv_tag);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);

        SvgaImageCache.getInstance().loadImageCircle(context, iv_image, item.getImageUrl());

        AppCompatImageView ivVipIcon = holder.getView(R.id.ivVipIcon);

        // The span covers only the number; with SPAN_INCLUSIVE_EXCLUSIVE, text appended at the end
        // is not colored. Example: 1200 points gives "1200 堆豆" with only "1200" colored.
        SpannableStringBuilder pointsTest = new SpannableStringBuilder();
        pointsTest.append(String.valueOf(item.getExchangePoints()));
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4A64"));
        pointsTest.setSpan(span, 0, pointsTest.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pointsTest.append(" 堆豆");
        tv_points.setText(pointsTest);
        tv_name.setText(item.getName());

        // Sale status 1 shows the sold-out tag, 2 the not-unlocked tag, any other value hides it;
        // each branch sets visibility because the view is recycled.
        if (item.getSaleStatus() == 1) {
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.ic_sell_out);
        } else if (item.getSaleStatus() == 2) {
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.ic_not_unlock);
        } else {
            iv_tag.setVisibility(View.GONE);
        }

        // The same helper is used by payload binds, so full and partial binds render the countdown
        // identically.
        setCountdownTime(holder, item);

        //VIP商品标识
        if (!TextUtils.isEmpty(item.getCornerImageUrl())) {
            ImageLoaderHelper.getInstance().loadImage(context, ivVipIcon, item.getCornerImageUrl());
        }
        ivVipIcon.setVisibility(item.getExchangeUserType() == 1 ? View.VISIBLE : View.GONE);

        holder.getAbsoluteAdapterPosition();
        // The handler captures this bind's item; it opens product detail first, then logs uuid and
        // sale status with the item's relative position as the third field.
        holder.itemView.setOnClickListener(v -> {
            MddRouter.getService().productDetail(item.getUuid());
            String adLogValue = LogFormatter.joinObjects2(
                    item.getUuid(),
                    item.getSaleStatus());
            LogManager.logEvent(context,
                    "shopping_page",
                    "shopping_item_click",
                    adLogValue,
                    LogFormatter.joinStrings7Padded("-1",
                            "-1",
                            "" + item.getPosition(),  // itemposition，item 所在相对位置
                            "-1",
                            "-1",
                            "-1",
                            "-1"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }


    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position, @NonNull List<Object> payloads) {
        Bean bean = getData().get(position);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            if (bean instanceof ProductItem) {
                setCountdownTime(holder, (ProductItem) bean);
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Banner rows are told about window attach and get the shared listener back, since detach
        // clears it.
        if (holder.getItemViewType() == ITEM_TYPE_AD_BANNER) {
            ADBannerView vAdBanner = (ADBannerView) holder.getView(R.id.vAdBanner);
            vAdBanner.onViewAttachedToWindow();
            vAdBanner.setOnBannerListener(bannerListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detached banner rows drop the listener, so off-screen banners trigger no selection or
        // click logging here.
        if (holder.getItemViewType() == ITEM_TYPE_AD_BANNER) {
            ADBannerView vAdBanner = (ADBannerView) holder.getView(R.id.vAdBanner);
            vAdBanner.onViewDetachedFromWindow();
            vAdBanner.setOnBannerListener(null);
        }
    }

    /**
     * Text is rebuilt from the current clock on each call, so repeated payload binds advance the
     * countdown. Countdown style shows the remaining time until opening; the other style shows the
     * opening time via formatDate followed by "开售".
     */
    private void setCountdownTime(BaseHolder holder, ProductItem item) {

        ProductCountDownTextView productCountDownTextView = holder.getView(R.id.tv_count_down);
        if (item.isShowTimeStyle()) {
            productCountDownTextView.setVisibility(View.VISIBLE);
            if (item.isCountDownStyle()) {
                productCountDownTextView.setCountDownText("开售倒计时 " + DateUtils2.formatPaddedDuration(item.getOpeningTimeLong() - System.currentTimeMillis()));
            } else {
                productCountDownTextView.setCountDownText(formatDate(item.getOpeningTimeLong()) + "开售");
            }
        } else {
            productCountDownTextView.setVisibility(View.GONE);
        }

    }
}
