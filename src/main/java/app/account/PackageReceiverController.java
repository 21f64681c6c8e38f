/*
 * Decides how to register a receiver whose filter matches the package-added or package-removed
 * action, and keeps such receivers for later bulk unregistering. The parsed app config and three
 * strategy objects are built lazily on first use and cached in static fields. The ad-blocking
 * strategy is chosen by the ad platform init record. The auto-unregister strategy receives the
 * registrations that pass through. The exception strategy answers isRegistered. scheduleHandle
 * posts handleEvent to the main thread after 50 ms, and handleEvent asks the auto-unregister
 * strategy to unregister everything, reporting failures instead of throwing.
 */
package app.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.bugly.crashreport.CrashReport;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean;
import com.veldato.maiduidui.util.SentryUtils;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import receiver.strategy.AutoUnregisterStrategy;
import receiver.strategy.BlockRegisterStrategy;
import receiver.strategy.BlockUnregisterExceptionStrategy;
import receiver.strategy.FirstShowAdBlockRegisterStrategy;
import receiver.strategy.NormalShowAdBlockRegisterStrategy;

import app.util5.JsonUtils2;
import app.util5.IoExecutor;

public final class PackageReceiverController {

    @NotNull
    public static final String TAG = "PackageAddAndRemoveBroadcastController";

    /**
     * The static entry points go through this single instance to reach the lazy getters.
     */
    @NotNull
    public static final PackageReceiverController INSTANCE = new PackageReceiverController();

    /**
     * 捕获异常的策略
     */
    @Nullable
    public static BlockUnregisterExceptionStrategy plainController;

    /**
     * 运行时生效的 服务器策略
     */
    @Nullable
    public static AutoUnregisterStrategy strategyController;

    /**
     * 广播拦截执行器
     */
    @Nullable
    public static BlockRegisterStrategy adController;

    /**
     * 广播拦截策略缓存
     */
    @Nullable
    public static PackageAddAndRemoveBroadcastConfigBean config;

    /**
     * 调度执行
     */
    @JvmStatic
    public static void scheduleHandle(@Nullable Context context) {
        // Runs on the main thread after a 50 ms delay, with the context captured exactly as
        // passed, possibly null.
        IoExecutor.getInstance().postToMainDelayed(() -> PackageReceiverController.handleEvent(context), 50L);
    }

    /**
     * 调用入口
     */
    public static void handleEvent(@Nullable Context context) {
        // Any exception, including one thrown while the strategy is created, is wrapped with its
        // cause and sent to both crash reporters, so it never reaches the caller.
        try {
            AutoUnregisterStrategy controller = INSTANCE.getStrategyController();
            controller.unregisterAll(context);
        } catch (Exception e) {
            Exception ex = new IllegalArgumentException("广播策略异常", e);
            CrashReport.postCatchedException(ex);
            SentryUtils.captureException(ex);
        }
    }

    /**
     * 检查广播是否需要允许通过
     *
     * @return 广播信息
     */
    @JvmStatic
    @NotNull
    public static ReceiverFilterResult registerReceiver(
            @Nullable Context context,
            @Nullable BroadcastReceiver receiver,
            @Nullable IntentFilter filter
    ) {
        // With no filter, the result is not handled and its filter is null.
        if (filter == null) {
            return new ReceiverFilterResult(false, receiver, null);
        }

        // Applies if the filter lists either package action; all other filters skip the
        // strategies.
        if (filter.matchAction(Intent.ACTION_PACKAGE_ADDED) ||
                filter.matchAction(Intent.ACTION_PACKAGE_REMOVED)) {
            ReceiverFilterResult filterResult = null;
            PackageReceiverController controller = INSTANCE;
            // Null when the ad platform init record is 0 or any value other than 1 or 2; in that
            // case no ad check runs.
            BlockRegisterStrategy adController=controller.getAdController();
            if (adController != null) {
               filterResult= adController
                        .checkRegister(context, receiver, filter);
            }
            // This default covers two cases: there is no ad strategy, or it returned null. The
            // result is not handled and carries the original receiver and filter.
            if (filterResult == null) {
                filterResult=new ReceiverFilterResult(false, receiver, filter);
            }
            // Only receivers the ad strategy did not handle are passed to the auto-unregister
            // strategy, which handleEvent later asks to unregister all it holds.
            if (!filterResult.isHandled()) {
                controller.getStrategyController().register(
                        receiver
                );
            }
            return filterResult;
        }
        // All other filters return handled=false with the original filter.
        return new ReceiverFilterResult(false, receiver, filter);
    }

    /**
     * 是否已经存在
     */
    @JvmStatic
    public static boolean isRegistered(@Nullable BroadcastReceiver receiver) {
       // Answers through the exception strategy's isBlocked check and builds that strategy on
       // first call.
       return INSTANCE.getPlainController().isBlocked(receiver);
    }

    /**
     * 广播取消注册
     */
    @JvmStatic
    public static void unregisterReceiver(
            @Nullable BroadcastReceiver receiver
    ) {
           // Removal goes through the same auto-unregister strategy that register fed.
           INSTANCE.getStrategyController().unregister(
                    receiver
            );
    }

    /**
     * Built once from the cached config and then reused. Both are cached, so config changes made
     * after the first build are not picked up.
     */
    public final AutoUnregisterStrategy getStrategyController() {
        AutoUnregisterStrategy controller = PackageReceiverController.strategyController;
        if (controller != null) {
            return controller;
        }
        PackageAddAndRemoveBroadcastConfigBean bean = getConfig();
        controller = AutoUnregisterStrategy.FACTORY.create(bean);
        PackageReceiverController.strategyController = controller;
        return controller;
    }

    /**
     * Unlike the other getters, this returns null without caching when the record is 0 or not 1 or
     * 2. A later call checks the record again and can still create a strategy once it becomes 1 or
     * 2.
     */
    public final BlockRegisterStrategy getAdController() {
        BlockRegisterStrategy controller = PackageReceiverController.adController;
        if (controller != null) {
            return controller;
        }

        if (AdUtil.INSTANCE.getAdPlatformInitRecord() == 0) {
            return null;
        }

        PackageAddAndRemoveBroadcastConfigBean bean = getConfig();
        if (AdUtil.INSTANCE.getAdPlatformInitRecord() == 1) {
            controller = FirstShowAdBlockRegisterStrategy.FACTORY.create(bean);
            PackageReceiverController.adController = controller;
            return controller;
        } else if (AdUtil.INSTANCE.getAdPlatformInitRecord() == 2) {
            controller = NormalShowAdBlockRegisterStrategy.FACTORY.create(bean);
            PackageReceiverController.adController = controller;
            return controller;
        }
        return null;

    }

    /**
     * Same lazy, cached pattern as getStrategyController, built from the same config.
     */
    public final BlockUnregisterExceptionStrategy getPlainController() {
        BlockUnregisterExceptionStrategy controller = PackageReceiverController.plainController;
        if (controller != null) {
            return controller;
        }
        PackageAddAndRemoveBroadcastConfigBean bean = getConfig();
        controller = BlockUnregisterExceptionStrategy.FACTORY.create(bean);
        PackageReceiverController.plainController = controller;
        return controller;
    }

    /**
     * Loaded once. Even a default bean built from an empty or missing value is cached, so the
     * config key is never read again.
     */
    public final PackageAddAndRemoveBroadcastConfigBean getConfig() {
        PackageAddAndRemoveBroadcastConfigBean config = PackageReceiverController.config;
        if (config != null) {
            return config;
        }
        config = loadConfig();
        PackageReceiverController.config = config;
        return config;
    }

    /**
     * 匹配平台1的策略选择
     */
    @Nullable
    public final PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean findPlatform1Strategy(PackageAddAndRemoveBroadcastConfigBean configBean) {
        // Returns null unless the ad platform record is 1. Otherwise it returns the first strategy
        // with uuid 100, or null if none matches.
        if (AdUtil.INSTANCE.getAdPlatformInitRecord() != 1) {
            return null;
        }
        PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean strategyBean = null;
        for (
                PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean ele : configBean.getStrategyList()
        ) {
            if (ele.getUuid() == 100) {
                strategyBean = ele;
                break;
            }
        }
        return strategyBean;
    }

    /**
     * 匹配平台2的策略选择
     */
    @Nullable
    public final PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean findPlatform2Strategy(PackageAddAndRemoveBroadcastConfigBean configBean) {
        // Returns null unless the ad platform record is 2. Otherwise it returns the first strategy
        // with uuid 200, or null if none matches.
        if (AdUtil.INSTANCE.getAdPlatformInitRecord() != 2) {
            return null;
        }
        PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean strategyBean = null;
        for (
                PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean ele : configBean.getStrategyList()
        ) {
            if (ele.getUuid() == 200) {
                strategyBean = ele;
                break;
            }
        }
        return strategyBean;
    }

    /**
     * 根据类型选择对应的策略
     * 100 走平台1的策略
     * 200 走平台2的策略
     * 其余按 uuid 匹配
     */
    @Nullable
    public final PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean findStrategy(@NotNull PackageAddAndRemoveBroadcastConfigBean configBean, int type){
        // Types 100 and 200 also depend on the ad platform record. For example, type 100 with
        // record 2 gives null even if the list holds uuid 100, while type 300 scans for uuid 300
        // whatever the record is.
        if (type == 100) {
            return findPlatform1Strategy(configBean);
        }

        if (type == 200) {
            return findPlatform2Strategy(configBean);
        }

        PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean result = null;
        for (
                PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean ele : configBean.getStrategyList()
        ) {
            if (ele.getUuid() == type) {
                result = ele;
                break;
            }
        }
        return result;
    }

    @NotNull
    public final PackageAddAndRemoveBroadcastConfigBean loadConfig() {
        // Parses the JSON list stored under the app config key, with an empty string as the
        // default. A null or empty parse result yields the no-argument bean.
        List<PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean> dataList = JsonUtils2.fromJsonList(PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean.class, AppInfoModel.getAppConfig("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG", ""));
        if (dataList == null || dataList.isEmpty()) {
            return new PackageAddAndRemoveBroadcastConfigBean();
        } else {
            return new PackageAddAndRemoveBroadcastConfigBean(dataList);
        }
    }

    /**
     * Immutable outcome of registerReceiver. handled reports whether the ad strategy took the
     * registration over, and receiver and filter are carried back to the caller.
     */
    public static final class ReceiverFilterResult {

        public final boolean handled;
        @Nullable
        public final BroadcastReceiver receiver;
        @Nullable
        public final IntentFilter filter;

        public ReceiverFilterResult(
                boolean handled,
                @Nullable BroadcastReceiver receiver,
                @Nullable IntentFilter filter
        ) {
            this.handled = handled;
            this.receiver = receiver;
            this.filter = filter;
        }

        public final boolean isHandled() {
            return handled;
        }

        @Nullable
        public final BroadcastReceiver getReceiver() {
            return receiver;
        }

        @Nullable
        public final IntentFilter getFilter() {
            return filter;
        }
    }
}
