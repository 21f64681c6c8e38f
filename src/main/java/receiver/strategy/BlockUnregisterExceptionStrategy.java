/*
 * Answers whether a receiver belongs to any configured target, using a case-sensitive substring
 * test of its class name against targetReceivers. The Factory merges the fragment lists of
 * strategy codes 400, 100, 200 and 300, so fragments used by the code-100, code-200 and code-300
 * factories of the other strategies, built from the same config, also match here.
 */
package receiver.strategy;

import android.content.BroadcastReceiver;

import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean;

import app.account.PackageReceiverController;

import kotlin.text.StringsKt;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 拦截解注册出现异常
 *
 * 综合了所有的拦截策略都处理
 */

public final class BlockUnregisterExceptionStrategy {

    @NotNull
    public final List<String> targetReceivers;

    public BlockUnregisterExceptionStrategy(@NotNull List<String> targetReceiverList) {
        this.targetReceivers = targetReceiverList;
    }

    public final boolean isBlocked(@Nullable BroadcastReceiver receiver) {
        String className = receiver != null ? receiver.getClass().getName() : null;
        // A null receiver is never reported as blocked.
        if (className == null) {
            return false;
        } else {
            boolean isTarget = false;
            // The first matching fragment decides: for example, class "x.ad.FooReceiver" with
            // fragments ["Bar", "ad.Foo"] returns true on the second.
            for (String item : this.targetReceivers) {
                if (StringsKt.contains(className, item, false)) {
                    isTarget = true;
                    break;
                }
            }
            if (!isTarget) {
                return false;
            }
            return true;
        }
    }

    public static final class Factory {

        public Factory() {
        }

        @NotNull
        public final BlockUnregisterExceptionStrategy create(@NotNull PackageAddAndRemoveBroadcastConfigBean configBean) {
            // Insertion order is 400, 100, 200, 300; a fragment listed by several strategies is
            // kept once, at its first position.
            LinkedHashSet<String> targetList = new LinkedHashSet();
            PackageReceiverController controller = PackageReceiverController.INSTANCE;

            // Each missing strategy is skipped, so a config with none of the four gives an empty
            // list and isBlocked returns false for every receiver.
            PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean strategyBean400 = controller.findStrategy(configBean, 400);
            if (strategyBean400 != null) {
                targetList.addAll(strategyBean400.getTargetReceiverList());
            }

            PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean strategyBean100 = controller.findStrategy(configBean, 100);
            if (strategyBean100 != null) {
                targetList.addAll(strategyBean100.getTargetReceiverList());
            }

            PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean strategyBean200 = controller.findStrategy(configBean, 200);
            if (strategyBean200 != null) {
                targetList.addAll(strategyBean200.getTargetReceiverList());
            }

            PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean strategyBean300 = controller.findStrategy(configBean, 300);
            if (strategyBean300 != null) {
                targetList.addAll(strategyBean300.getTargetReceiverList());
            }

            return new BlockUnregisterExceptionStrategy(CollectionsKt.toList(targetList));
        }
    }

    @NotNull
    public static final Factory FACTORY = new Factory();

    @NotNull
    public static final String NAME = "BlockUnregisterExceptionStrategy";
}
