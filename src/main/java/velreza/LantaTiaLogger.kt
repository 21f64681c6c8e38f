/*
 * Reports exposure and click events for a goods-reveal card, its list items, its secondary popup
 * and that popup's items, through the ModuleLogReporter passed in. Every method first calls
 * reportDefault with an event key name. It then turns the target URL into route info with
 * MddRouter.buildLogInfoDetailed and LogFormatter.resolveRouteLog, and calls reportWithoutKey with
 * a label carrying the v2 media id, a second action type, and the route's logValue and routeId.
 * Three of the four show methods return early when checkAndMarkExposed returns true for their
 * dedup key; logLantaTiaItemShow has no such check. Every click method ends with logModuleClick.
 */
package velreza

import app.module.log.ModuleLogReporter
import com.veldato.maiduidui.libs.router.model.RouteLogInfo
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.ModuleDataWrapper
import app.navigation.MddRouter

/**
 * 商品爆料卡片埋点集中管理
 */
object LantaTiaLogger {

    /**
     * 打开爆料卡片曝光
     */
    fun logLantaTiaShow(
        log: ModuleLogReporter,
        moduleDataWrapper: ModuleDataWrapper,
        coverUuid: String,
        lantaTiaLandingUrl: String?,
    ) {
        // 使用 moduleUuid + coverUuid 作为去重标识
        val dedupKey = "${moduleDataWrapper.uuid}_$coverUuid"
        // For module uuid m1 and cover c9 the key is m1_c9; when the check returns true the method
        // returns before either report, so nothing is sent.
        val alreadyExposed = log.checkAndMarkExposed(dedupKey)
        if (alreadyExposed) {
            return
        }
        // Card-level events pass seq "-1", matching the setSeq(-1) on the second report below.
        log.reportDefault(
            moduleDataWrapper,
            keyName = "goods_reveal_show",
            uuid = coverUuid,
            seq = "-1",
        )
        // The landing URL becomes route info, whose logValue and routeId become target_id and
        // target_type; empty strings fill the remaining three arguments.
        val routeUrl: RouteLogInfo = MddRouter.buildLogInfoDetailed(lantaTiaLandingUrl, "", "", "")
        // The v2 media id is resolved from the route info and an empty string, then set on the
        // label.
        val v2MediaId = LogFormatter.resolveRouteLog("", routeUrl)

        // Second action type 7 is shared by the card's show and click; item events use 8, popup
        // events 9 and popup item events 10.
        log.reportWithoutKey(
            actionName = "exposure",
            logParams = LogFormatter.createLogLabel(log.context, 3)
                .setTargetMediaIdToV2(v2MediaId)
                .setSecondActionTypeToV2(7)
                .putParam0("goods_reveal_uuid", coverUuid)
                .putParam1("target_id", routeUrl.logValue)
                .putParam2("target_type", routeUrl.routeId),
            logValue = log.buildLogValue(moduleDataWrapper = moduleDataWrapper).setSeq(-1),
        )
    }

    /**
     * 打开爆料卡片点击
     */
    fun logLantaTiaClick(
        log: ModuleLogReporter,
        moduleDataWrapper: ModuleDataWrapper,
        goodsUuid: String?,
        lantaTiaLandingUrl: String?,
    ) {
        // Clicks have no dedup check, so each call reports, and goodsUuid may be null.
        log.reportDefault(
            moduleDataWrapper,
            keyName = "goods_reveal_click",
            uuid = goodsUuid,
            seq = "-1",
        )
        // Route resolution matches logLantaTiaShow and uses the same landing URL.
        val routeUrl = MddRouter.buildLogInfoDetailed(lantaTiaLandingUrl, "", "", "")
        val v2MediaId = LogFormatter.resolveRouteLog("", routeUrl)

        // Uses action click with the same label fields as the card show, including type 7 and
        // goods_reveal_uuid.
        log.reportWithoutKey(
            actionName = "click",
            logParams = LogFormatter.createLogLabel(log.context, 3)
                .setTargetMediaIdToV2(v2MediaId)
                .setSecondActionTypeToV2(7)
                .putParam0("goods_reveal_uuid", goodsUuid)
                .putParam1("target_id", routeUrl.logValue)
                .putParam2("target_type", routeUrl.routeId),
            logValue = log.buildLogValue(moduleDataWrapper = moduleDataWrapper).setSeq(-1),
        )

        // After both click reports, the module click is logged as well.
        log.logModuleClick(moduleDataWrapper)
    }

    /**
     * 打开爆料卡片列表item曝光
     */
    fun logLantaTiaItemShow(
        log: ModuleLogReporter,
        moduleDataWrapper: ModuleDataWrapper,
        goodsUuid: String,
        itemGoToUrl: String?,
        seq: String?,
    ) {
        // Unlike the other show methods, item shows have no dedup check, so every call reports;
        // seq comes from the caller instead of -1.
        log.reportDefault(
            moduleDataWrapper,
            keyName = "goods_reveal_item_show",
            uuid = goodsUuid,
            seq = seq,
        )
        // Route info comes from the item's own URL rather than from the card's landing URL.
        val routeUrl = MddRouter.buildLogInfoDetailed(itemGoToUrl, "", "", "")
        val v2MediaId = LogFormatter.resolveRouteLog("", routeUrl)
        // Type 8 and the key reveal_item_uuid set item events apart from card events; setSeq takes
        // the nullable seq string here.
        log.reportWithoutKey(
            actionName = "exposure",
            logParams = LogFormatter.createLogLabel(log.context, 3)
                .setTargetMediaIdToV2(v2MediaId)
                .setSecondActionTypeToV2(8)
                .putParam0("reveal_item_uuid", goodsUuid)
                .putParam1("target_id", routeUrl.logValue)
                .putParam2("target_type", routeUrl.routeId),
            logValue = log.buildLogValue(
                moduleDataWrapper = moduleDataWrapper,
            ).setSeq(seq),
        )
    }

    /**
     * 打开爆料卡片列表item点击
     */
    fun logLantaTiaItemClick(
        log: ModuleLogReporter,
        moduleDataWrapper: ModuleDataWrapper,
        itemUuid: String?,
        itemGoToUrl: String?,
        seq: String?,
    ) {
        // Passes the caller's seq and a possibly null itemUuid to both reports.
        log.reportDefault(
            moduleDataWrapper,
            keyName = "goods_reveal_item_click",
            uuid = itemUuid,
            seq = seq,
        )
        val routeUrl = MddRouter.buildLogInfoDetailed(itemGoToUrl, "", "", "")
        val v2MediaId = LogFormatter.resolveRouteLog("", routeUrl)

        // Shares type 8 and reveal_item_uuid with logLantaTiaItemShow.
        log.reportWithoutKey(
            actionName = "click",
            logParams = LogFormatter.createLogLabel(log.context, 3)
                .setTargetMediaIdToV2(v2MediaId)
                .setSecondActionTypeToV2(8)
                .putParam0("reveal_item_uuid", itemUuid)
                .putParam1("target_id", routeUrl.logValue)
                .putParam2("target_type", routeUrl.routeId),
            logValue = log.buildLogValue(moduleDataWrapper = moduleDataWrapper).setSeq(seq),
        )

        // The module click is logged last, after both item-click reports.
        log.logModuleClick(moduleDataWrapper)
    }

    /**
     * 打开爆料卡片二次弹窗曝光
     */
    fun logLantaTiaSecondaryShow(
        log: ModuleLogReporter,
        moduleDataWrapper: ModuleDataWrapper,
        coverUuid: String,
        coverMddUrl: String?,
    ) {
        // 使用 moduleUuid + coverUuid 作为去重标识
        val dedupKey = "secondary_show_${moduleDataWrapper.uuid}_$coverUuid"
        // The prefix keeps this key apart from logLantaTiaShow's, so both shows are reported.
        val alreadyExposed = log.checkAndMarkExposed(dedupKey)
        // For m1 and c9 the key is secondary_show_m1_c9; a true result skips every report below.
        if (alreadyExposed) {
            return
        }
        // Reported under goods_reveal_secondary_show with seq -1, like the first card show.
        log.reportDefault(
            moduleDataWrapper,
            keyName = "goods_reveal_secondary_show",
            uuid = coverUuid,
            seq = "-1",
        )
        // The popup's cover URL, which may be null, is resolved into route info.
        val routeUrl = MddRouter.buildLogInfoDetailed(coverMddUrl, "", "", "")
        val v2MediaId = LogFormatter.resolveRouteLog("", routeUrl)

        // Type 9 and goods_reveal_secondary_uuid are shared with logLantaTiaSecondaryClick.
        log.reportWithoutKey(
            actionName = "exposure",
            logParams = LogFormatter.createLogLabel(log.context, 3)
                .setTargetMediaIdToV2(v2MediaId)
                .setSecondActionTypeToV2(9)
                .putParam0("goods_reveal_secondary_uuid", coverUuid)
                .putParam1("target_id", routeUrl.logValue)
                .putParam2("target_type", routeUrl.routeId),
            logValue = log.buildLogValue(moduleDataWrapper = moduleDataWrapper)
                .setSeq(-1),
        )
    }

    /**
     * 打开爆料卡片二次弹窗点击
     */
    fun logLantaTiaSecondaryClick(
        log: ModuleLogReporter,
        moduleDataWrapper: ModuleDataWrapper,
        coverUuid: String?,
        coverMddUrl: String?,
    ) {
        // Popup clicks have no dedup check, and coverUuid may be null.
        log.reportDefault(
            moduleDataWrapper,
            keyName = "goods_reveal_secondary_click",
            uuid = coverUuid,
            seq = "-1",
        )
        val routeUrl = MddRouter.buildLogInfoDetailed(coverMddUrl, "", "", "")
        val v2MediaId = LogFormatter.resolveRouteLog("", routeUrl)

        // Uses the same label as the popup show, with action click.
        log.reportWithoutKey(
            actionName = "click",
            logParams = LogFormatter.createLogLabel(log.context, 3)
                .setTargetMediaIdToV2(v2MediaId)
                .setSecondActionTypeToV2(9)
                .putParam0("goods_reveal_secondary_uuid", coverUuid)
                .putParam1("target_id", routeUrl.logValue)
                .putParam2("target_type", routeUrl.routeId),
            logValue = log.buildLogValue(moduleDataWrapper = moduleDataWrapper)
                .setSeq(-1),
        )

        // The module click follows both popup-click reports.
        log.logModuleClick(moduleDataWrapper)
    }

    /**
     * 打开爆料卡片二次弹窗列表item曝光
     */
    fun logLantaTiaSecondaryItemShow(
        log: ModuleLogReporter,
        moduleDataWrapper: ModuleDataWrapper,
        goodsUuid: String,
        mddUrl: String,
        seq: String?,
    ) {
        // 使用 moduleUuid + goodsUuid 作为去重标识
        val dedupKey = "secondary_item_show_${moduleDataWrapper.uuid}_$goodsUuid"
        // For m1 and goods g2 the key is secondary_item_show_m1_g2, distinct from the card keys; a
        // true result skips both reports.
        val alreadyExposed = log.checkAndMarkExposed(dedupKey)
        if (alreadyExposed) {
            return
        }
        // Popup items report the caller's seq rather than -1.
        log.reportDefault(
            moduleDataWrapper,
            keyName = "goods_reveal_secondary_item_show",
            uuid = goodsUuid,
            seq = seq,
        )
        // mddUrl is non-null here, unlike the nullable URLs taken by the click methods.
        val routeUrl = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "")
        val v2MediaId = LogFormatter.resolveRouteLog("", routeUrl)

        // Type 10 and reveal_secondary_item_uuid pair this with logLantaTiaSecondaryItemClick.
        log.reportWithoutKey(
            actionName = "exposure",
            logParams = LogFormatter.createLogLabel(log.context, 3)
                .setTargetMediaIdToV2(v2MediaId)
                .setSecondActionTypeToV2(10)
                .putParam0("reveal_secondary_item_uuid", goodsUuid)
                .putParam1("target_id", routeUrl.logValue)
                .putParam2("target_type", routeUrl.routeId),
            logValue = log.buildLogValue(moduleDataWrapper = moduleDataWrapper)
                .setSeq(seq),
        )
    }

    /**
     * 打开爆料卡片二次弹窗列表item点击
     */
    fun logLantaTiaSecondaryItemClick(
        log: ModuleLogReporter,
        moduleDataWrapper: ModuleDataWrapper,
        itemUuid: String?,
        itemMddUrl: String?,
        seq: String?,
    ) {
        // Passes itemUuid and seq through unchanged, and either may be null.
        log.reportDefault(
            moduleDataWrapper,
            keyName = "goods_reveal_secondary_item_click",
            uuid = itemUuid,
            seq = seq,
        )
        val routeUrl = MddRouter.buildLogInfoDetailed(itemMddUrl, "", "", "")
        val v2MediaId = LogFormatter.resolveRouteLog("", routeUrl)

        // Uses the same label fields as the popup item show, with action click.
        log.reportWithoutKey(
            actionName = "click",
            logParams = LogFormatter.createLogLabel(log.context, 3)
                .setTargetMediaIdToV2(v2MediaId)
                .setSecondActionTypeToV2(10)
                .putParam0("reveal_secondary_item_uuid", itemUuid)
                .putParam1("target_id", routeUrl.logValue)
                .putParam2("target_type", routeUrl.routeId),
            logValue = log.buildLogValue(moduleDataWrapper = moduleDataWrapper)
                .setSeq(seq),
        )

        // The module click is logged after both reports, as in the other click methods.
        log.logModuleClick(moduleDataWrapper)
    }
}
