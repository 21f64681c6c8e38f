/*
 * Sends analytics for a goods reveal module and its secondary layer through a ModuleLogReporter.
 * Each method logs a named module action with reportModuleAction, builds RouteLogInfo from the
 * mddUrl with MddRouter, and then sends an "exposure" or "click" action whose label carries a
 * second action type and three params: the element uuid, the route's log value and its route id.
 * The show and click for the same element pass the same type: 7, 8, 9 or 10. Three of the four
 * show methods send only on first sighting, using keys checked in the reporter, and every click
 * method ends with logModuleClick.
 */
package app.lantatia;

import app.module.log.ModuleLogReporter;
import app.navigation.MddRouter;

import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ModuleDataWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LantaTiaLogger {
    /**
     * The object holds no fields, so this one shared instance keeps no state, and the shown-once
     * memory lives in each ModuleLogReporter.
     */
    @NotNull
    public static final LantaTiaLogger INSTANCE = new LantaTiaLogger();

    /**
     * Reports the reveal cover exposure with second action type 7. The seq is fixed, "-1" for the
     * module action and -1 for the value data, as the cover has no position.
     */
    public final void reportRevealShow(@NotNull ModuleLogReporter logReporter, @NotNull ModuleDataWrapper moduleDataWrapper, @NotNull String coverUuid, @Nullable String mddUrl) {
        // A true result means this key was already reported, so nothing is sent. For module "m1"
        // and cover "c9" the key is "m1_c9". reportSecondaryShow builds a prefixed key, so the two
        // are deduplicated separately.
        if (logReporter.checkAndMarkShown(moduleDataWrapper.getUuid() + "_" + coverUuid)) {
            return;
        }
        // Sent before the exposure action, and like it only on the first call for a key, so the
        // two logs stay paired.
        logReporter.reportModuleAction(moduleDataWrapper, "goods_reveal_show", coverUuid, "-1");
        // Only mddUrl is given, and the other three arguments are passed as empty strings.
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "");
        String targetMediaId = LogFormatter.resolveRouteLog("", routeLogInfo);
        // Label built with createLogLabel(context, 3). The target media id comes from the route
        // resolved just above, and type 7 matches reportRevealClick.
        logReporter.reportAction("exposure", LogFormatter.createLogLabel(logReporter.getContext(), 3).setTargetMediaIdToV2(targetMediaId).setSecondActionTypeToV2(7).putParam0("goods_reveal_uuid", coverUuid).putParam1("target_id", routeLogInfo.getLogValue()).putParam2("target_type", routeLogInfo.getRouteId()), logReporter.createModuleValueData(moduleDataWrapper).setSeq(-1));
    }

    /**
     * Secondary cover exposure, type 9. For module "m1" and cover "c9" the key is
     * "secondary_show_m1_c9", which cannot collide with the plain "m1_c9" key.
     */
    public final void reportSecondaryShow(@NotNull ModuleLogReporter logReporter, @NotNull ModuleDataWrapper moduleDataWrapper, @NotNull String coverUuid, @Nullable String mddUrl) {
        if (logReporter.checkAndMarkShown("secondary_show_" + moduleDataWrapper.getUuid() + "_" + coverUuid)) {
            return;
        }
        logReporter.reportModuleAction(moduleDataWrapper, "goods_reveal_secondary_show", coverUuid, "-1");
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "");
        String targetMediaId = LogFormatter.resolveRouteLog("", routeLogInfo);
        // Param0 is named "goods_reveal_secondary_uuid" here and in reportSecondaryRevealClick, so
        // both events for this element can be joined on it.
        logReporter.reportAction("exposure", LogFormatter.createLogLabel(logReporter.getContext(), 3).setTargetMediaIdToV2(targetMediaId).setSecondActionTypeToV2(9).putParam0("goods_reveal_secondary_uuid", coverUuid).putParam1("target_id", routeLogInfo.getLogValue()).putParam2("target_type", routeLogInfo.getRouteId()), logReporter.createModuleValueData(moduleDataWrapper).setSeq(-1));
    }

    public final void reportSecondaryItemShow(@NotNull ModuleLogReporter logReporter, @NotNull ModuleDataWrapper moduleDataWrapper, @NotNull String goodsUuid, @NotNull String mddUrl, @Nullable String seq) {
        // For module "m1" and goods "g3" the key is "secondary_item_show_m1_g3". It is per item,
        // so each item in one module is reported once.
        if (logReporter.checkAndMarkShown("secondary_item_show_" + moduleDataWrapper.getUuid() + "_" + goodsUuid)) {
            return;
        }
        logReporter.reportModuleAction(moduleDataWrapper, "goods_reveal_secondary_item_show", goodsUuid, seq);
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "");
        String targetMediaId = LogFormatter.resolveRouteLog("", routeLogInfo);
        logReporter.reportAction("exposure", LogFormatter.createLogLabel(logReporter.getContext(), 3).setTargetMediaIdToV2(targetMediaId).setSecondActionTypeToV2(10).putParam0("reveal_secondary_item_uuid", goodsUuid).putParam1("target_id", routeLogInfo.getLogValue()).putParam2("target_type", routeLogInfo.getRouteId()), logReporter.createModuleValueData(moduleDataWrapper).setSeq(seq));
    }

    /**
     * Reveal item exposure, type 8. There is no shown-once check, so every call sends both logs
     * again for the same item.
     */
    public final void reportRevealItemShow(@NotNull ModuleLogReporter logReporter, @NotNull ModuleDataWrapper moduleDataWrapper, @NotNull String goodsUuid, @Nullable String mddUrl, @Nullable String seq) {
        logReporter.reportModuleAction(moduleDataWrapper, "goods_reveal_item_show", goodsUuid, seq);
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "");
        // Same steps as the other methods, with resolveRouteLog inlined into the label chain.
        logReporter.reportAction("exposure", LogFormatter.createLogLabel(logReporter.getContext(), 3).setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo)).setSecondActionTypeToV2(8).putParam0("reveal_item_uuid", goodsUuid).putParam1("target_id", routeLogInfo.getLogValue()).putParam2("target_type", routeLogInfo.getRouteId()), logReporter.createModuleValueData(moduleDataWrapper).setSeq(seq));
    }

    /**
     * Cover click, type 7. Clicks are not deduplicated, so each tap is sent, and coverUuid may be
     * null here.
     */
    public final void reportRevealClick(@NotNull ModuleLogReporter logReporter, @NotNull ModuleDataWrapper moduleDataWrapper, @Nullable String coverUuid, @Nullable String mddUrl) {
        logReporter.reportModuleAction(moduleDataWrapper, "goods_reveal_click", coverUuid, "-1");
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "");
        String targetMediaId = LogFormatter.resolveRouteLog("", routeLogInfo);
        logReporter.reportAction("click", LogFormatter.createLogLabel(logReporter.getContext(), 3).setTargetMediaIdToV2(targetMediaId).setSecondActionTypeToV2(7).putParam0("goods_reveal_uuid", coverUuid).putParam1("target_id", routeLogInfo.getLogValue()).putParam2("target_type", routeLogInfo.getRouteId()), logReporter.createModuleValueData(moduleDataWrapper).setSeq(-1));
        // Runs after both action logs, so the module-level click is recorded only once those are
        // sent.
        logReporter.logModuleClick(moduleDataWrapper);
    }

    /**
     * Secondary cover click, type 9, with the same "-1" seq as reportSecondaryShow.
     */
    public final void reportSecondaryRevealClick(@NotNull ModuleLogReporter logReporter, @NotNull ModuleDataWrapper moduleDataWrapper, @Nullable String coverUuid, @Nullable String mddUrl) {
        logReporter.reportModuleAction(moduleDataWrapper, "goods_reveal_secondary_click", coverUuid, "-1");
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "");
        String targetMediaId = LogFormatter.resolveRouteLog("", routeLogInfo);
        logReporter.reportAction("click", LogFormatter.createLogLabel(logReporter.getContext(), 3).setTargetMediaIdToV2(targetMediaId).setSecondActionTypeToV2(9).putParam0("goods_reveal_secondary_uuid", coverUuid).putParam1("target_id", routeLogInfo.getLogValue()).putParam2("target_type", routeLogInfo.getRouteId()), logReporter.createModuleValueData(moduleDataWrapper).setSeq(-1));
        logReporter.logModuleClick(moduleDataWrapper);
    }

    /**
     * Secondary item click, type 10. The caller's seq is forwarded as in reportSecondaryItemShow,
     * but here mddUrl and goodsUuid may be null.
     */
    public final void reportSecondaryRevealItemClick(@NotNull ModuleLogReporter logReporter, @NotNull ModuleDataWrapper moduleDataWrapper, @Nullable String goodsUuid, @Nullable String mddUrl, @Nullable String seq) {
        logReporter.reportModuleAction(moduleDataWrapper, "goods_reveal_secondary_item_click", goodsUuid, seq);
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "");
        String targetMediaId = LogFormatter.resolveRouteLog("", routeLogInfo);
        logReporter.reportAction("click", LogFormatter.createLogLabel(logReporter.getContext(), 3).setTargetMediaIdToV2(targetMediaId).setSecondActionTypeToV2(10).putParam0("reveal_secondary_item_uuid", goodsUuid).putParam1("target_id", routeLogInfo.getLogValue()).putParam2("target_type", routeLogInfo.getRouteId()), logReporter.createModuleValueData(moduleDataWrapper).setSeq(seq));
        logReporter.logModuleClick(moduleDataWrapper);
    }

    /**
     * Reveal item click, type 8, forwarding seq and ending with logModuleClick like the other
     * click methods.
     */
    public final void reportRevealItemClick(@NotNull ModuleLogReporter logReporter, @NotNull ModuleDataWrapper moduleDataWrapper, @Nullable String goodsUuid, @Nullable String mddUrl, @Nullable String seq) {
        logReporter.reportModuleAction(moduleDataWrapper, "goods_reveal_item_click", goodsUuid, seq);
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(mddUrl, "", "", "");
        String targetMediaId = LogFormatter.resolveRouteLog("", routeLogInfo);
        logReporter.reportAction("click", LogFormatter.createLogLabel(logReporter.getContext(), 3).setTargetMediaIdToV2(targetMediaId).setSecondActionTypeToV2(8).putParam0("reveal_item_uuid", goodsUuid).putParam1("target_id", routeLogInfo.getLogValue()).putParam2("target_type", routeLogInfo.getRouteId()), logReporter.createModuleValueData(moduleDataWrapper).setSeq(seq));
        logReporter.logModuleClick(moduleDataWrapper);
    }
}
