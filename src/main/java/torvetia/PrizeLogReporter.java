/*
 * Sends analytics events for a prize page through LogManager.recordTyped2, each tagged with
 * pageName and a label carrying the pool uuid under torveTiaUuid. Value and detail payloads are
 * always fresh empty objects.
 */
package torvetia;

import com.veldato.maiduidui.log.LogManager;
import app.mall.model.ProductItem;

import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 日志上报
 */
 public final class PrizeLogReporter {
    /**
     * Used as the first argument of every event; setPageName changes it for later reports only.
     */
    @NotNull
    public String pageName = "activity_prize_page";

    /**
     * 页面展示
     */
    public final void reportPageShow(long torveTiaUuid) {
        // The count passed to create matches the number of putParam calls that follow: one here,
        // four in reportPrizeItemClick.
        LogLabelJsonData label = LogLabelJsonData.create(1);
        label.putParam0("torveTiaUuid", torveTiaUuid);
        LogManager.recordTyped2(this.pageName, "activity_prize_page_show", label, new LogValueJsonData(), new LogDetailJsonData());
    }

    /**
     * 我的奖品点击
     */
    public final void reportMyPrizeClick(long torveTiaUuid) {
        LogLabelJsonData label = LogLabelJsonData.create(1);
        label.putParam0("torveTiaUuid", torveTiaUuid);
        LogManager.recordTyped2(this.pageName, "go_my_activity_prize_click", label, new LogValueJsonData(), new LogDetailJsonData());
    }

    /**
     * 奖品点击
     */
    public final void reportPrizeItemClick(long torveTiaUuid,   @NotNull ProductItem bean) {
        // Parameters 1 to 3 come from the ProductItem: its uuid, name and type.
        LogLabelJsonData label = LogLabelJsonData.create(4);
        label.putParam0("torveTiaUuid", torveTiaUuid);
        label.putParam1("uuid", bean.getUuid());
        label.putParam2("goodsUuid", bean.getName());
        label.putParam3("commodityType", bean.getType());
        LogManager.recordTyped2(this.pageName, "activity_prize_item_click", label, new LogValueJsonData(), new LogDetailJsonData());
    }

    @NotNull
    public final String getPageName() {
        return this.pageName;
    }

    public final void setPageName(@NotNull String  pageName) {

        this.pageName = pageName;
    }
}
