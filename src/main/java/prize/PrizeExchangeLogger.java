/*
 * Records two events for the prize exchange page, an item click and a successful exchange, through
 * LogManager.recordTyped2 under the current page name. Each event builds a label object sized for
 * its fields, fills the numbered param slots in order, and sends freshly constructed value and
 * detail objects with nothing put into them. The page name starts as activity_prize_page, and
 * setPageName changes it for all later events from the same instance.
 */
package prize;

import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.veldato.maiduidui.log.LogManager;

public final class PrizeExchangeLogger {

    @NotNull
    public String pageName = "activity_prize_page";

    public final void logExchangeItemClick(long activity_pool_uuid,long uuid, @NotNull String goods_uuid,  int commodity_type){
        // Throws before anything is recorded if goods_uuid is null, naming it goodsUuid.
        Intrinsics.checkNotNullParameter(goods_uuid, "goodsUuid");

        // The 4 passed to create matches the four putParam calls below, slots 0 through 3.
        LogLabelJsonData labelJsonData = LogLabelJsonData.create(4);
        labelJsonData.putParam0("activity_pool_uuid",activity_pool_uuid);
        labelJsonData.putParam1("uuid", uuid);
        labelJsonData.putParam2("goods_uuid", goods_uuid);
        labelJsonData.putParam3("commodity_type", commodity_type);

        LogValueJsonData valueJsonData = new LogValueJsonData();
        LogDetailJsonData detailJsonData = new LogDetailJsonData();

        LogManager.recordTyped2(pageName,"exchange_activity_prize_item_click", labelJsonData, valueJsonData, detailJsonData);
    }

    public final void logExchangeItemSuccess(long activity_pool_uuid,
                                             long uuid,
                               @NotNull String goods_uuid, int commodity_type,
                               @NotNull String points_commodity_flow_uuid ){

        Intrinsics.checkNotNullParameter(goods_uuid, "goodsUuid");
        Intrinsics.checkNotNullParameter(points_commodity_flow_uuid,"pointsCommodityFlowUuid");

        // Same label layout as the click event, plus points_commodity_flow_uuid in slot 4, which
        // is why the count is 5.
        LogLabelJsonData labelJsonData = LogLabelJsonData.create(5);
        labelJsonData.putParam0("activity_pool_uuid",activity_pool_uuid);
        labelJsonData.putParam1("uuid", uuid);
        labelJsonData.putParam2("goods_uuid", goods_uuid);
        labelJsonData.putParam3("commodity_type",commodity_type);
        labelJsonData.putParam4("points_commodity_flow_uuid",points_commodity_flow_uuid);

        LogValueJsonData valueJsonData = new LogValueJsonData();
        LogDetailJsonData detailJsonData = new LogDetailJsonData();

        LogManager.recordTyped2(pageName,"exchange_activity_prize_item_success", labelJsonData, valueJsonData, detailJsonData);

    }

    @NotNull
    public final String getPageName(){
        return pageName;
    }

    public final void setPageName(@NotNull String pageName) {
        // Rejects null, which keeps the @NotNull contract that getPageName and both log methods
        // rely on.
        Intrinsics.checkNotNullParameter(pageName,"<set-?>");

        this.pageName = pageName;
    }

}
