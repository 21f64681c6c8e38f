/*
 * Register-blocking strategy whose target fragments come only from the config's code-100 strategy.
 * Matching and action stripping are inherited from BlockRegisterStrategy, and log discards its
 * message.
 */
package receiver.strategy;

import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean;

import app.account.PackageReceiverController;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 第一次显示的注册拦截
 */

public final class FirstShowAdBlockRegisterStrategy extends BlockRegisterStrategy {

    @Override
    public void log(@NotNull String msg) {
    }

    public static final class Factory {

        public Factory() {
        }

        /**
         * Declared to return the base BlockRegisterStrategy, so callers reach this strategy only
         * through the inherited checkRegister.
         */
        @NotNull
        public final BlockRegisterStrategy create(@NotNull PackageAddAndRemoveBroadcastConfigBean configBean) {
            // LinkedHashSet keeps each fragment once in config order; with no code-100 strategy
            // the list is empty and checkRegister never blocks.
            LinkedHashSet<String> targetList = new LinkedHashSet();
            PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean strategyBean100 = PackageReceiverController.INSTANCE.findStrategy(configBean, 100);
            if (strategyBean100 != null) {
                targetList.addAll(strategyBean100.getTargetReceiverList());
            }
            return new FirstShowAdBlockRegisterStrategy(CollectionsKt.toList(targetList));
        }

    }

    @NotNull
    public static final String NAME = "FirstShowAdBlockRegisterStrategy";

    @NotNull
    public static final Factory FACTORY = new Factory();

    public FirstShowAdBlockRegisterStrategy(@NotNull List<String> targetReceiverList) {
        super(targetReceiverList);
    }
}
