/*
 * Logs VIP purchase button show and click events under a category chosen by the caller, through
 * the shared INSTANCE. Both methods log the same seven value fields (uuid, product, price, days,
 * end timestamp and two "-1" paddings) with an empty record.
 */
package app.analytics;

import android.content.Context;

import com.veldato.maiduidui.log.LogFormatter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.veldato.maiduidui.log.LogManager;

public final class VipLogger {
    /**
     * Shared instance; the class holds no state, so every call behaves the same whichever instance
     * makes it.
     */
    @NotNull
    public static final VipLogger INSTANCE = new VipLogger();

    /**
     * uuid may be null by its annotation, while context and category must not be.
     */
    public final void logVipBuyClick(@NotNull Context context,
                                     @NotNull String category,
                                     @Nullable String uuid,
                                     int prod,
                                     int price,
                                     int days,
                                     long endTS) {
        LogManager.logEvent(
                context,
                category,
                "vip_buy_btn_click",
                LogFormatter.joinObjects7(uuid, prod, price, days, endTS, "-1", "-1"),
                LogFormatter.emptyLogRecord()
        );
    }

    /**
     * Same field layout as logVipBuyClick, under the event name vip_buy_btn_show.
     */
    public final void logVipBuyShow(@NotNull Context context,
                                    @NotNull String category,
                                    @Nullable String uuid,
                                    int prod,
                                    int price,
                                    int days,
                                    long endTS) {
        LogManager.logEvent(
                context,
                category,
                "vip_buy_btn_show",
                LogFormatter.joinObjects7(uuid, prod, price, days, endTS, "-1", "-1"),
                LogFormatter.emptyLogRecord()
        );
    }
}
