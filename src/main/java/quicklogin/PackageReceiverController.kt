/*
 * Decides how receivers for package-added and package-removed broadcasts are registered and
 * unregistered, using strategies built from one configuration. The configuration is parsed once
 * from app config and cached. The auto-unregister strategy, the unregister-exception helper and
 * the block-register strategy are each built from it on first use and then reused. Which
 * block-register strategy applies depends on AdDeviceHelper.getInitRecord() at the first call that
 * sees 1 or 2.
 */
package quicklogin

import ad.sdk.AdDeviceHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.common.SentryReporter
import app.common2.JsonUtil
import app.common2.ThreadPoolManager
import com.tencent.bugly.crashreport.CrashReport
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean
import receiver.AutoUnregisterStrategy
import receiver.BlockRegisterStrategy
import receiver.BlockUnregisterExceptionStrategy
import receiver.FirstShowAdBlockRegisterStrategy
import receiver.NormalShowAdBlockRegisterStrategy

object PackageReceiverController {

    private const val TAG = "PackageAddAndRemoveBroadcastController"

    /**
     * Outcome of registerReceiver: whether the registration is blocked, plus the receiver and
     * filter that were passed in.
     */
    class Result2(

        val isBlock: Boolean,

        val receiver: BroadcastReceiver?,

        val filter: IntentFilter?,
    )

    /**
     * Set only by getConfig on first use; every cached strategy below is built from it.
     */
    private var cachedConfig: PackageAddAndRemoveBroadcastConfigBean? = null

    private var cachedDefaultStrategy: AutoUnregisterStrategy? = null

    private var cachedReceiverHelper: BlockUnregisterExceptionStrategy? = null

    /**
     * Stays null while the init record is 0 or any value other than 1 or 2, so getStrategy keeps
     * re-checking until one of those is seen.
     */
    private var cachedStrategy: BlockRegisterStrategy? = null


    /**
     * 注册静态广播
     */
    @JvmStatic
    fun registerAll(context: Context?) {
        // Any exception from the strategy is wrapped with a fixed message and sent to both crash
        // reporters instead of reaching the caller.
        try {
            getDefaultStrategy().unregisterAll(context)
        } catch (th: Exception) {
            val exception = IllegalArgumentException("广播策略异常", th)
            CrashReport.postCatchedException(exception)
            SentryReporter.reportException(exception)
        }
    }

    /**
     * 过滤动态广播
     */
    @JvmStatic
    fun registerReceiver(context: Context?, receiver: BroadcastReceiver?, filter: IntentFilter?): Result2 {
        // A null filter skips all strategy work.
        if (filter == null) {
            return Result2(false, receiver, filter)
        }
        // Only filters carrying the package-added or package-removed action are passed to the
        // strategies.
        if (filter.matchAction(Intent.ACTION_PACKAGE_ADDED) || filter.matchAction(Intent.ACTION_PACKAGE_REMOVED)) {
            // With no strategy yet, the registration counts as not blocked.
            val result = getStrategy()?.filterRegistration(context, receiver, filter) ?: Result2(false, receiver, filter)
            if (!result.isBlock) {
                // The receiver is handed to the auto-unregister strategy only when it was not
                // blocked.
                getDefaultStrategy().tryRegister(receiver)
            }
        }
        return Result2(false, receiver, filter)
    }

    /**
     * 延迟注册静态广播
     */
    @JvmStatic
    fun registerDelayed(context: Context?) {
        // Runs registerAll on the main thread 50 ms later.
        ThreadPoolManager.getInstance().postToMainDelayed({
            registerAll(context)
        }, 50)
    }

    /**
     * 广播是否被注册
     */
    @JvmStatic
    fun isReceiverRegistered(receiver: BroadcastReceiver?): Boolean {
        return getReceiverHelper().shouldBlockUnregister(receiver)
    }

    /**
     * 注销动态广播
     */
    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver?) {
        getDefaultStrategy().unregister(receiver)
    }

    fun getConfig(): PackageAddAndRemoveBroadcastConfigBean {
        return cachedConfig ?: loadConfig().also { cachedConfig = it }
    }

    fun getDefaultStrategy(): AutoUnregisterStrategy {
        return cachedDefaultStrategy ?: AutoUnregisterStrategy.create(getConfig()).also { cachedDefaultStrategy = it }
    }

    fun getStrategy(): BlockRegisterStrategy? {
        if (cachedStrategy != null) {
            return cachedStrategy
        }
        // This check comes before getConfig, so an init record of 0 neither loads the config nor
        // caches anything.
        if (AdDeviceHelper.getInitRecord() == 0) {
            return null
        }
        val config = getConfig()
        // Init record 1 picks the first-show strategy and 2 the normal-show one. Once a strategy
        // is cached, later changes to the record are ignored.
        if (AdDeviceHelper.getInitRecord() == 1) {
            cachedStrategy = FirstShowAdBlockRegisterStrategy.create(config)
        } else if (AdDeviceHelper.getInitRecord() == 2) {
            cachedStrategy = NormalShowAdBlockRegisterStrategy.create(config)
        }
        return cachedStrategy
    }

    fun getReceiverHelper(): BlockUnregisterExceptionStrategy {
        return cachedReceiverHelper ?: BlockUnregisterExceptionStrategy.create(getConfig()).also { cachedReceiverHelper = it }
    }

    fun getStrategy100(configBean: PackageAddAndRemoveBroadcastConfigBean): PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean? {
        // Answers only when the init record is 1, and returns the first entry with uuid 100.
        if (AdDeviceHelper.getInitRecord() != 1) {
            return null
        }
        for (configStrategyBean in configBean.strategyList) {
            if (configStrategyBean.uuid == 100) {
                return configStrategyBean
            }
        }
        return null
    }

    fun getStrategy200(configBean: PackageAddAndRemoveBroadcastConfigBean): PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean? {
        if (AdDeviceHelper.getInitRecord() != 2) {
            return null
        }
        for (configStrategyBean in configBean.strategyList) {
            if (configStrategyBean.uuid == 200) {
                return configStrategyBean
            }
        }
        return null
    }

    /**
     * 100 and 200 go through the gated helpers, so they yield null unless the init record matches.
     * Any other value returns the first entry with that uuid, or null.
     */
    fun findStrategy(configBean: PackageAddAndRemoveBroadcastConfigBean, strategy: Int): PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean? {
        if (strategy == 100) {
            return getStrategy100(configBean)
        }
        if (strategy == 200) {
            return getStrategy200(configBean)
        }
        for (configStrategyBean in configBean.strategyList) {
            if (configStrategyBean.uuid == strategy) {
                return configStrategyBean
            }
        }
        return null
    }

    fun loadConfig(): PackageAddAndRemoveBroadcastConfigBean {
        // Reads the config string with an empty default. A null or empty parsed list gives the
        // bean built with no arguments.
        val list = JsonUtil.fromJsonList(PackageAddAndRemoveBroadcastConfigBean.ConfigStrategyBean::class.java, AppInfoModel.getAppConfig("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG", ""))
        return if (list != null && !list.isEmpty()) {
            PackageAddAndRemoveBroadcastConfigBean(list)
        } else PackageAddAndRemoveBroadcastConfigBean()
    }
}
