/*
 * Records broadcast receivers whose class names contain a configured fragment so they can be
 * unregistered together. register accepts a matching receiver and records it once through a soft
 * reference, unregister only drops records, and unregisterAll unregisters every still-reachable
 * record from a Context and empties the list. The Factory takes its fragments from the config's
 * code-300 strategy.
 */
package receiver.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean;

import app.account.PackageReceiverController;

import kotlin.text.StringsKt;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 注册自动反注册流程
 *
 * 1. 注册的广播存在则不在注册
 * 2. 记录下的广播在 unregisterAll 时统一注销
 */

public final class AutoUnregisterStrategy {

    @NotNull
    public final List<String> targetReceivers;

    /**
     * Soft references let a recorded receiver be collected; such dead entries remain until
     * unregisterAll runs and are skipped by every lookup.
     */
    @NotNull
    public final List<SoftReference<BroadcastReceiver>> registeredReceivers;

    public AutoUnregisterStrategy(@NotNull List<String> targetReceiverList) {
        this.targetReceivers = targetReceiverList;
        this.registeredReceivers = new ArrayList<>();
    }

    public final void unregisterAll(@Nullable Context context) {
        // Without a Context the record is left intact for a later call.
        if (context == null) {
            return;
        }
        // Clearing before the loop empties the record up front, and iterating a copy keeps the
        // loop unaffected by register or unregister calls made during it.
        List<SoftReference<BroadcastReceiver>> copyUncheckReceivers = new ArrayList<>();
        copyUncheckReceivers.addAll(registeredReceivers);
        registeredReceivers.clear();
        for (SoftReference<BroadcastReceiver> receiver : copyUncheckReceivers) {
            if (receiver.get() != null) {
                context.unregisterReceiver(receiver.get());
            }
        }
    }

    public final boolean register(@Nullable BroadcastReceiver receiver) {
        String className = receiver != null ? receiver.getClass().getName() : null;
        if (className == null) {
            return false;
        }
        boolean isTarget = false;
        for (String item : targetReceivers) {
            // Case-sensitive substring test: for example, fragment "ad.Foo" matches class
            // "x.ad.FooReceiver", and the first hit ends the search.
            if (StringsKt.contains(className, item, false)) {
                isTarget = true;
                break;
            }
        }
        if (!isTarget) {
            return false;
        }
        // Compared by equals with live referents, so registering one receiver twice records it
        // once yet returns true both times.
        boolean uncheckReceiversHasItem = false;
        for (SoftReference<BroadcastReceiver> item : registeredReceivers) {
            BroadcastReceiver broadcastReceiver = item.get();
            if (broadcastReceiver != null && broadcastReceiver.equals(receiver)) {
                uncheckReceiversHasItem = true;
                break;
            }
        }
        if (!uncheckReceiversHasItem) {
            this.registeredReceivers.add(new SoftReference<>(receiver));
        }
        return true;
    }

    public final void unregister(@Nullable BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        // Removes every equal record, not just the first, and touches no Context, so the actual
        // unregistering is up to the caller.
        for (Iterator<SoftReference<BroadcastReceiver>> iterator = registeredReceivers.iterator(); iterator.hasNext(); ) {
            BroadcastReceiver broadcastReceiver = iterator.next().get();
            if (broadcastReceiver != null && broadcastReceiver.equals(receiver)) {
                iterator.remove();
            }
        }
    }

    public static final class Factory {

        public Factory() {
        }

        @NotNull
        public final AutoUnregisterStrategy create(@NotNull PackageAddAndRemoveBroadcastConfigBean configBean) {
            // LinkedHashSet drops repeated fragments while keeping config order; without a
            // code-300 strategy the list is empty and register rejects every receiver.
            LinkedHashSet<String> targetList = new LinkedHashSet();
            PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean strategyBean = PackageReceiverController.INSTANCE.findStrategy(configBean, 300);
            if (strategyBean != null) {
                targetList.addAll(strategyBean.getTargetReceiverList());
            }

            return new AutoUnregisterStrategy(CollectionsKt.toList(targetList));
        }

    }

    @NotNull
    public static final Factory FACTORY = new Factory();

    @NotNull
    public static final String NAME = "AutoUnregisterStrategy";
}
