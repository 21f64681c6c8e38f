/*
 * Picks one countdown item from at most three eligible goods cards, keeps that choice in persisted
 * keys across calls, and writes a tip status (1 to 4) and an end time onto the chosen model.
 * refreshCountdownGoods first calls resetStaleCountdownState, which clears every key when the day
 * or the user changes. It then stamps the current user and date, keeps or replaces the stored
 * target, and either shows the red-packet dialog (once per day) or derives the status from the
 * stored begin time. Cancelling the dialog runs updateTargetGoodsStatus, which selects and scrolls
 * to the flagged card. recordPaidGoods and isGoodsPaidToday share one "date_uuid1,uuid2" string
 * that holds today's paid goods.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;

import com.veldato.maiduidui.dialog.VipPayRedPacketDialog;
import com.veldato.maiduidui.dialog.VipPayRedPacketModel;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.lib.ui.dialog.MddDialog;
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.VipCardLayoutView;
import com.veldato.maiduidui.view.VipPayView;

import app.pay.PayManager;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.util5.DateUtils2;
import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.veldato.maiduidui.log.LogManager;

import dialog.DialogCallbacks;

/**
 * 商品倒计时UI管理类 - 处理所有与商品倒计时UI相关的操作
 */
public final class GoodsCountdownUi {

    @NotNull
    public static final String TAG = "GoodsCountdownUiCase";

    // SharedPreferences Keys
    @NotNull
    public static final String KEY_LAST_SHOW_USER = "SP_KEY_LAST_SHOW_GOODS_COUNTDOWN_FOR_USER";
    @NotNull
    public static final String KEY_LAST_SHOW_DATE = "SP_KEY_LAST_SHOW_GOODS_COUNTDOWN_FOR_DATE";
    @NotNull
    public static final String KEY_LAST_TIP_DIALOG_TIME = "SP_KEY_LAST_TIME_OF_SHOW_GOODS_COUNTDOWN_TIP_DIALOG";
    @NotNull
    public static final String KEY_LAST_BEGIN_COUNTDOWN_TIME = "SP_KEY_LAST_BEGIN_COUNTDOWN_TIME_FOR_GOODS";
    @NotNull
    public static final String KEY_LAST_COUNTDOWN_GOODS = "SP_KEY_LAST_COUNTDOWN_GOODS";

    // 记录当天已支付成功的商品，格式: "日期_商品1,商品2"
    @NotNull
    public static final String KEY_TODAY_PAY_SUCCESS_GOODS = "SP_KEY_TODAY_PAY_SUCCESS_GOODS";

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Supplies the pay controller, with its goods list, and the Context used for the dialog and
     * for logging.
     */
    @NotNull
    public final VipPayView payView;
    /**
     * Supplies the start index, the displayed goods list, the countdown card view, and selection
     * and scrolling.
     */
    @NotNull
    public final VipCardLayoutView cardLayout;

    public GoodsCountdownUi(@NotNull VipPayView vipPayView, @NotNull VipCardLayoutView vipCarLayout) {
        this.payView = vipPayView;
        this.cardLayout = vipCarLayout;
    }

    /**
     * 刷新倒计时商品（可被外部调用）
     */
    public void refreshCountdownGoods() {
        // With no controller or no goods, no persisted key is read or written.
        PayManager payController = payView.getPayController();
        if (payController == null) {
            return;
        }
        List<MddGoodsModel> goodsList = payController.getMddGoodsList();
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }

        // 查找起始商品索引
        int first = cardLayout.findFirstYearCardIndex(goodsList);

        // 从起始索引起最多取 3 个商品
        int lastIndex = first + 3;
        lastIndex = Math.min(lastIndex, goodsList.size());

        List<MddGoodsModel> iterator = new ArrayList<>();
        for (int i = first; i < lastIndex; i++) {
            MddGoodsModel goods = goodsList.get(i);
            // Only non-null goods with showCountdownPop == 1 and a positive duration can become
            // targets.
            if (goods != null && goods.getShowCountdownPop() == 1 && goods.getCountdownByMillis() > 0) {
                iterator.add(goods);
            }
        }

        // 没有可设置倒计时的商品直接返回
        if (iterator.isEmpty()) {
            return;
        }

        // 处理跨天、跨用户缓存重置
        resetStaleCountdownState();

        // 本次进入需要设置记录 KEY 用户
        if (UserSession.isLoggedIn()) {
            LegacySpUtil.putString(KEY_LAST_SHOW_USER, UserSession.getUuid());
        } else {
            LegacySpUtil.putString(KEY_LAST_SHOW_USER, "");
        }
        LegacySpUtil.putLong(KEY_LAST_SHOW_DATE, System.currentTimeMillis());

        // 读取上次缓存的倒计时商品 ID 和开始时间
        String lastCountdownGoodsId = LegacySpUtil.getStringOrDefault(KEY_LAST_COUNTDOWN_GOODS, "");
        long lastBeginCountdownTime = LegacySpUtil.getLong(KEY_LAST_BEGIN_COUNTDOWN_TIME, -1);

        MddGoodsModel targetGoods = null;
        MddGoodsModel changeTargetGoods = null;

        // The stored id is matched only against the current candidates, so a cached item that is
        // no longer eligible leaves targetGoods null and a fresh target is chosen.
        if (!lastCountdownGoodsId.isEmpty()) {
            targetGoods = null;
            for (MddGoodsModel goods : iterator) {
                String goodsUuid = goods.getGoodsUuid();
                if (goodsUuid == null) goodsUuid = "";
                if (Intrinsics.areEqual(goodsUuid, lastCountdownGoodsId)) {
                    targetGoods = goods;
                    break;
                }
            }

            if (targetGoods != null) {
                // Ended means elapsed >= duration; for example, begin T, duration 600000 and now T
                // + 600000 count as ended.
                boolean lastCountdownEnd = System.currentTimeMillis() - lastBeginCountdownTime >= targetGoods.getCountdownByMillis();

                // 未在当天支付且倒计时已结束：换成另一个商品（没有其他商品时保留原商品）
                if (!isGoodsPaidToday(lastCountdownGoodsId) && lastCountdownEnd) {
                    for (MddGoodsModel goods : iterator) {
                        String goodsUuid = goods.getGoodsUuid();
                        if (goodsUuid == null) goodsUuid = "";
                        if (!Intrinsics.areEqual(goodsUuid, lastCountdownGoodsId)) {
                            changeTargetGoods = goods;
                            break;
                        }
                    }
                    if (changeTargetGoods != null) {
                        targetGoods = null;
                    }
                }
            }
        }

        // 没有目标商品 → 选择新的倒计时商品
        if (targetGoods == null) {
            // Clearing and rewriting restarts the countdown clock at now for the new target. A
            // null uuid is saved as "", which the next call reads as no cached target.
            LegacySpUtil.remove(KEY_LAST_COUNTDOWN_GOODS);
            LegacySpUtil.remove(KEY_LAST_BEGIN_COUNTDOWN_TIME);
            // first() cannot fail here because iterator was checked as non-empty above.
            targetGoods = (changeTargetGoods != null) ? changeTargetGoods : CollectionsKt.first(iterator);
            // 保存新的倒计时商品
            String targetId = targetGoods.getGoodsUuid();
            LegacySpUtil.putString(KEY_LAST_COUNTDOWN_GOODS, (targetId != null) ? targetId : "");
            LegacySpUtil.putLong(KEY_LAST_BEGIN_COUNTDOWN_TIME, System.currentTimeMillis());
        }

        // This flag is what updateTargetGoodsStatus searches for when the dialog is cancelled.
        targetGoods.setTargetCountdownGoods(true);

        // 判断今天是否已经显示过倒计时提醒弹窗
        if (!isTipShownToday()) {
            // 今天还未显示过：则显示倒计时提醒弹窗，并更新上次显示时间
            targetGoods.setGoodsTipStatus(1);
            // On the first show of the day, the end time is now plus the full duration, not the
            // stored begin time plus the duration.
            targetGoods.setCountdownEndTime(System.currentTimeMillis() + targetGoods.getCountdownByMillis());
            showCountdownDialog(targetGoods);
        } else {
            // The dialog was already shown today, so the status comes from the paid record or from
            // the stored begin time.
            String targetUuid = targetGoods.getGoodsUuid();

            // 判断商品是否是当天已支付的商品
            if (isGoodsPaidToday((targetUuid != null) ? targetUuid : "")) {
                // 当天已支付：设置为已支付状态
                targetGoods.setGoodsTipStatus(4);
            } else {
                // 否则：则继续使用已有的倒计时继续倒计时
                long beginTime = LegacySpUtil.getLong(KEY_LAST_BEGIN_COUNTDOWN_TIME, -1);
                // For example, begin T, duration 3600000 and now T + 1800000 give status 2 with
                // end time T + 3600000; at T + 3600000 or later, status 3.
                if (System.currentTimeMillis() - beginTime < targetGoods.getCountdownByMillis()) {
                    // 还未超出倒计时：设置为倒计时状态
                    targetGoods.setGoodsTipStatus(2);
                    targetGoods.setCountdownEndTime(beginTime + targetGoods.getCountdownByMillis());
                } else {
                    // 已超出倒计时：设置为过期状态
                    targetGoods.setGoodsTipStatus(3);
                }
            }
        }
    }

    /**
     * 今天是否已显示过倒计时提醒弹窗
     */
    public boolean isTipShownToday() {
        // -1 means never shown, or cleared by resetStaleCountdownState.
        long lastShowTime = LegacySpUtil.getLong(KEY_LAST_TIP_DIALOG_TIME, -1);
        return lastShowTime != -1 && DateUtils2.isSameDay(lastShowTime, System.currentTimeMillis());
    }

    /**
     * 跨天 / 换用户 → 清空缓存
     */
    public void resetStaleCountdownState() {
        // When logged in, any stored value other than the current uuid counts as a user change;
        // when logged out, any non-empty stored value does.
        String lastCacheUser = LegacySpUtil.getStringOrDefault(KEY_LAST_SHOW_USER, "");
        boolean userChange = false;
        if (UserSession.isLoggedIn()) {
            if (!Intrinsics.areEqual(UserSession.getUuid(), lastCacheUser)) {
                userChange = true;
            }
        } else {
            Intrinsics.checkNotNull(lastCacheUser);
            if (!(lastCacheUser.length() == 0)) {
                userChange = true;
            }
        }

        long lastShowDate = LegacySpUtil.getLong(KEY_LAST_SHOW_DATE, -1);
        boolean isTimeout = false;
        // With no stored date (first run or just after a reset), nothing is cleared, even if the
        // user changed.
        if (lastShowDate != -1) {
            isTimeout = !DateUtils2.isSameDay(lastShowDate, System.currentTimeMillis());
            if (!isTimeout) {
                isTimeout = userChange;
            }
        }

        // All six keys are cleared together, including the paid record and the dialog time, so the
        // dialog can show again on the new day or for the new user.
        if (isTimeout) {
            // 已超过一天 / 切换用户则清除缓存
            LegacySpUtil.remove(KEY_LAST_SHOW_USER);
            LegacySpUtil.remove(KEY_LAST_SHOW_DATE);
            LegacySpUtil.remove(KEY_LAST_TIP_DIALOG_TIME);
            LegacySpUtil.remove(KEY_LAST_COUNTDOWN_GOODS);
            LegacySpUtil.remove(KEY_LAST_BEGIN_COUNTDOWN_TIME);
            LegacySpUtil.remove(KEY_TODAY_PAY_SUCCESS_GOODS);
        }
    }

    /**
     * 获取倒计时商品卡片在屏幕上的位置和尺寸：{x, y, 宽, 高}
     */
    @Nullable
    public int[] getPayViewBounds() {
        // Returns null when the layout has no countdown card, and callers then skip positioning.
        View view = cardLayout.findCountdownCard();
        if (view == null) {
            return null;
        }
        int[] location = {0, 0};
        // getLocationOnScreen fills only x and y; width and height are the measured sizes, which
        // are 0 if the view has not been measured yet.
        view.getLocationOnScreen(location);
        return new int[]{location[0], location[1], view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * 根据当前状态，把目标商品设为倒计时状态并选中
     */
    public void updateTargetGoodsStatus() {
        // Searches the layout's displayed list, not the pay controller's list that
        // refreshCountdownGoods marked.
        List<MddGoodsModel> goodsList = cardLayout.getGoods();
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }

        int targetIndex = -1;
        MddGoodsModel targetGoods = null;

        for (int i = 0, size = goodsList.size(); i < size; i++) {
            MddGoodsModel goods = goodsList.get(i);
            if (goods.isTargetCountdownGoods()) {
                targetIndex = i;
                targetGoods = goods;
                break;
            }
        }

        if (targetIndex == -1 || targetGoods == null) {
            return;
        }

        // 将目标商品设为倒计时 / 过期状态
        targetGoods = goodsList.get(targetIndex);
        // Uses the end time set by refreshCountdownGoods; reaching it exactly already counts as
        // expired (status 3).
        if (System.currentTimeMillis() >= targetGoods.getCountdownEndTime()) {
            // 已超出倒计时：设置为过期状态
            targetGoods.setGoodsTipStatus(3);
        } else {
            // 还未超出倒计时：设置为倒计时状态
            targetGoods.setGoodsTipStatus(2);
        }

        // 选中目标商品
        cardLayout.selectGoods(targetIndex, true);
        cardLayout.scrollToCard(targetIndex);
        cardLayout.refreshCountdown();
    }

    /**
     * 判断指定商品是否已在"今天"充值成功
     */
    public boolean isGoodsPaidToday(String goodsUuid) {
        // The format is "<date>_<uuid>,<uuid>…", where the date comes from
        // DateUtils2.formatDateOnly.
        String saveStr = LegacySpUtil.getStringOrDefault(KEY_TODAY_PAY_SUCCESS_GOODS, "");
        Intrinsics.checkNotNull(saveStr);
        if (saveStr.length() == 0) {
            return false;
        }

        // Exactly two parts are required, so an extra "_" in the date or a uuid makes the record
        // unreadable and the answer false; for example, "D_a,b" splits to ["D", "a,b"].
        List<String> list = StringsKt.split(saveStr, new String[]{"_"}, false, 0);
        if (!list.isEmpty() && list.size() == 2) {
            String today = DateUtils2.formatDateOnly(System.currentTimeMillis());
            String date = list.get(0);
            String uuidsStr = list.get(1);

            if (!Intrinsics.areEqual(date, today)) {
                return false;
            }

            // For example, "D_a,b" with today == D gives {a, b}, so "b" returns true; an entry
            // from any other date returns false.
            Collection<String> uuids = CollectionsKt.toMutableSet(StringsKt.split(uuidsStr, new String[]{","}, false, 0));
            return uuids.contains(goodsUuid);
        }

        return false;
    }

    /**
     * 记录指定商品充值成功（今天）
     */
    public void recordPaidGoods(@Nullable String goodsUuid) {
        // A null or empty uuid is ignored and storage is left as it is.
        if (goodsUuid != null && goodsUuid.length() != 0) {
            String saveStr = LegacySpUtil.getStringOrDefault(KEY_TODAY_PAY_SUCCESS_GOODS, "");
            String today = DateUtils2.formatDateOnly(System.currentTimeMillis());
            Intrinsics.checkNotNull(saveStr);
            if (saveStr.length() == 0) {
                // An empty store starts today's list with this single uuid.
                LegacySpUtil.putString(KEY_TODAY_PAY_SUCCESS_GOODS, today + "_" + goodsUuid);
                return;
            }

            List<String> list = StringsKt.split(saveStr, new String[]{"_"}, false, 0);
            if (!list.isEmpty() && list.size() == 2) {
                String date = list.get(0);
                String uuidsStr = list.get(1);

                // An entry from an earlier day is replaced rather than extended, so only today's
                // payments are kept.
                if (!Intrinsics.areEqual(date, today)) {
                    // 不是今天，重置
                    LegacySpUtil.putString(KEY_TODAY_PAY_SUCCESS_GOODS, today + "_" + goodsUuid);
                    return;
                }

                Collection<String> uuids = CollectionsKt.toMutableSet(StringsKt.split(uuidsStr, new String[]{","}, false, 0));
                // Duplicates are not appended, so each uuid appears at most once per day.
                if (uuids.contains(goodsUuid)) {
                    return;
                }

                // 把新商品加进去
                String newUuidsStr = uuidsStr + "," + goodsUuid;
                LegacySpUtil.putString(KEY_TODAY_PAY_SUCCESS_GOODS, today + "_" + newUuidsStr);
                return;
            }

            // 解析失败：兜底重置
            LegacySpUtil.putString(KEY_TODAY_PAY_SUCCESS_GOODS, today + "_" + goodsUuid);

        }
    }

    /**
     * 显示倒计时弹窗
     */
    public void showCountdownDialog(MddGoodsModel goods) {
        // A null goods returns before the dialog time is stored.
        if (goods == null) {
            return;
        }

        // 记录本次显示倒计时提醒弹窗的时间
        LegacySpUtil.putLong(KEY_LAST_TIP_DIALOG_TIME, System.currentTimeMillis());

        // 计算差价
        String priceDiff;
        try {
            // Both prices are parsed as decimal strings; a NumberFormatException means no dialog.
            BigDecimal originalPrice = new BigDecimal(goods.getGoodSalePrice());
            BigDecimal salePrice = new BigDecimal(goods.getSalePrice());

            // The dialog appears only when getSalePrice is below getGoodSalePrice.
            if (salePrice.compareTo(originalPrice) >= 0) {

                return;
            }

            BigDecimal diff = originalPrice.subtract(salePrice);
            // "#.##" keeps at most two decimals and drops trailing zeros; for example, 30.00 −
            // 19.90 = 10.10 is formatted as "10.1".
            DecimalFormat df = new DecimalFormat("#.##");
            priceDiff = df.format(diff);

            if (priceDiff.length() == 0) {

                return;
            }
        } catch (NumberFormatException e) {
            return;
        }

        // The dialog receives the difference text and the end time that the caller has just set.
        VipPayRedPacketModel model = new VipPayRedPacketModel(priceDiff, goods.getCountdownEndTime());

        // The dialog cannot be cancelled by back or outside touch, and the background is dimmed by
        // half.
        MddDialog.builder(payView.getContext()).setContent(new VipPayRedPacketDialog()).setWidth(-1).setHeight(-1).setData(model).setCallback(new DialogCallbacks() {
            @Override
            public void onDialogShow(@NotNull MddBaseDialogFragment dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // On show, dismiss and attach, the dialog gets the countdown card's current screen
                // bounds; show also logs click type 0.
                int[] payViewBounds = getPayViewBounds();
                if (payViewBounds != null) {
                    ((VipPayRedPacketDialog) dialog).onDismissByLocation(payViewBounds);
                }
                GoodsPopupTracker.INSTANCE.trackStrategyPrimaryClick(payView.getContext(), goods, priceDiff);
            }

            @Override
            public void onDialogDismiss(@NotNull MddBaseDialogFragment dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Dismiss passes the bounds again and logs click type 1.
                int[] payViewBounds = getPayViewBounds();
                if (payViewBounds != null) {
                    ((VipPayRedPacketDialog) dialog).onDismissByLocation(payViewBounds);
                }
                GoodsPopupTracker.INSTANCE.trackStrategySecondaryClick(payView.getContext(), goods, priceDiff);
            }

            @Override
            public void onDialogAttach(@NotNull MddBaseDialogFragment dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                int[] payViewBounds = getPayViewBounds();
                if (payViewBounds != null) {
                    ((VipPayRedPacketDialog) dialog).onDismissByLocation(payViewBounds);
                }
            }

            @Override
            public void onDialogCancel(@NotNull MddBaseDialogFragment dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Cancelling applies the countdown or expired status to the flagged card and
                // brings it into view.
                updateTargetGoodsStatus();
            }
        }).setCancelable(false).setDimAmount(0.5f).show();

        // The show event is logged right after show() is called, whether or not any callback has
        // fired yet.
        GoodsPopupTracker.INSTANCE.trackStrategyShow(payView.getContext(), goods, priceDiff);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Single shared instance that logs popup events under the page "vip_buy_page"; with a null
     * Context, nothing is logged.
     */
    public static final class GoodsPopupTracker {
        @NotNull
        public static final GoodsPopupTracker INSTANCE = new GoodsPopupTracker();

        private GoodsPopupTracker() {
        }

        /**
         * Logs the goods ids, the prices, the strategy ids, the price difference text and the
         * year-card flag as one joined record.
         */
        public void trackStrategyShow(@Nullable Context context, @NotNull MddGoodsModel goods, @NotNull String priceDiff) {
            if (context == null) {
                return;
            }
            LogManager.logEvent(context, "vip_buy_page", "goods_strategy_popup_show", LogFormatter.joinObjects9(0, goods.getGoodsUuid(), goods.getActivityUuid(), goods.getScribingPrice(), goods.getSalePrice(), goods.getPositionStrategyUuid(), goods.getStrategyUuid(), priceDiff, goods.getIsYearCard()), "-1");
        }

        /**
         * Logs click type 0.
         */
        public void trackStrategyPrimaryClick(@Nullable Context context, @NotNull MddGoodsModel goods, @NotNull String priceDiff) {
            trackStrategyClick(context, 0, goods, priceDiff);
        }

        /**
         * Logs click type 1.
         */
        public void trackStrategySecondaryClick(@Nullable Context context, @NotNull MddGoodsModel goods, @NotNull String priceDiff) {
            trackStrategyClick(context, 1, goods, priceDiff);
        }

        /**
         * i is the click type (0 or 1); it is written just before the same goods fields used by
         * the show event.
         */
        public void trackStrategyClick(Context context, int i, MddGoodsModel mddGoodsModel, String str) {
            if (context == null) {
                return;
            }
            LogManager.logEvent(context, "vip_buy_page", "goods_strategy_popup_click", LogFormatter.joinObjects10(0, i, mddGoodsModel.getGoodsUuid(), mddGoodsModel.getActivityUuid(), mddGoodsModel.getScribingPrice(), mddGoodsModel.getSalePrice(), mddGoodsModel.getPositionStrategyUuid(), mddGoodsModel.getStrategyUuid(), str, mddGoodsModel.getIsYearCard()), "-1");
        }
    }
}
