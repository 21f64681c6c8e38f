/*
 * Decides whether a receiver registration is intercepted. checkRegister tests the receiver's class
 * name for any targetReceivers fragment as a case-sensitive substring and, on a match, hands off
 * to removePackageActions. That method strips the package added and removed actions and blocks
 * only when no action remains. Subclasses provide the fragments and log.
 */
package receiver.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.account.PackageReceiverController;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 拦截注册
 */

public abstract class BlockRegisterStrategy {


    @NotNull
    public final List<String> targetReceivers;

    public BlockRegisterStrategy(@NotNull List<String> targetReceiverList) {
        this.targetReceivers = targetReceiverList;
    }

    @NotNull
    public final PackageReceiverController.ReceiverFilterResult checkRegister(@Nullable Context context, @Nullable BroadcastReceiver receiver, @NotNull IntentFilter filter) {
        String className = receiver != null ? receiver.getClass().getName() : null;
        if (className == null) {
            // A null receiver passes through unblocked, with its filter untouched.
            return new PackageReceiverController.ReceiverFilterResult(false, receiver, filter);
        } else {
            for (String item : targetReceivers) {
                if (StringsKt.contains(className, item, false)) {
                    return removePackageActions(context, receiver, filter);
                }
            }

            return new PackageReceiverController.ReceiverFilterResult(false, receiver, filter);
        }
    }

    public final PackageReceiverController.ReceiverFilterResult removePackageActions(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Removal goes through the filter's own action iterator, so the caller's IntentFilter is
        // changed in place and the same filter is returned in the result.
        Iterator iterator = filter.actionsIterator();

        while (iterator.hasNext()) {
            String value = (String) iterator.next();
            if (TextUtils.equals(value, "android.intent.action.PACKAGE_ADDED") || TextUtils.equals(value, "android.intent.action.PACKAGE_REMOVED")) {
                iterator.remove();
            }
        }
        // For example, PACKAGE_ADDED plus SCREEN_ON leaves one action and gives false;
        // PACKAGE_ADDED and PACKAGE_REMOVED alone leave zero actions and give true.
        if (filter.countActions() == 0) { // 满足拦截
            return new PackageReceiverController.ReceiverFilterResult(true, receiver, filter);
        } else { // 不拦截
            return new PackageReceiverController.ReceiverFilterResult(false, receiver, filter);
        }
    }

    public abstract void log(@NotNull String msg);

}
