/*
 * Works out, from activity lifecycle events, whether the home screen is coming back from the
 * background or is simply being resumed, and refreshes its data to match. Constructing the
 * controller registers application-wide lifecycle callbacks, so unregisterLifecycleCallbacks must
 * be called when the host goes away. Resumes of any activity record a timestamp, and a stop of the
 * home screen uses that timestamp to decide whether the app really left. A later home resume then
 * takes one of two paths: the foreground path fetches unread counts, reloads the mine tab with
 * loading, and may post a wake-up event; the other path fetches unread counts and reloads quietly.
 */
package quicklogin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common2.PreferenceUtils
import app.event2.ShowEvent
import app.bus.EventDispatcher
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.fragment.FragmentMine
import com.veldato.maiduidui.fragment.FragmentMineHK

class MainHomeBackToForeController(val hostActivity: MainHomeActivity) {

    private var wasInBackground = false
    private var lastActivityTime = 0L
    private var lastActivityHash = 0
    private var isFirstLaunch = true

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            // 记录最近可见的 Activity
            if (lastActivityHash != activity.hashCode()) {
                lastActivityHash = activity.hashCode()
                lastActivityTime = System.currentTimeMillis()
            }

            if (activity is MainHomeActivity) {
                // The first home resume after construction triggers neither refresh path.
                if (isFirstLaunch) {
                    isFirstLaunch = false
                    return
                }

                // This early return leaves wasInBackground set, so the next home resume after the
                // splash still takes the foreground path.
                if (MddApplication.isNeedShowSplashAd) {
                    return
                }

                if (wasInBackground) {
                    handleForeground()
                    wasInBackground = false
                } else {
                    handleFirstLaunch()
                }
                isFirstLaunch = false
            }
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            // 仅当最后一个 Activity 属于 MainHomeActivity 且时间间隔足够大时，才认为进入后台
            if (activity is MainHomeActivity &&
                System.currentTimeMillis() - lastActivityTime > 1000
            ) {
                wasInBackground = true
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    init {
        MddApplication.getApp()
            .registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun handleForeground() {
        fetchUnreadOnWake()
        refreshMineTabAndShowLoading()
        postWakeUpEventIfLongIdle()
    }

    fun handleFirstLaunch() {
        fetchUnreadMessageCount()
        refreshMineTab()
    }

    fun refreshMineTabAndShowLoading() {
        hostActivity.currentTab?.let { tab ->
            if (tab.entranceType == -100) {
                val fragment = hostActivity.getFragment<BaseFragment>(hostActivity.currentTab)
                (fragment as? FragmentMine)
                    ?.initData(true)
                (fragment as? FragmentMineHK)
                    ?.initData(true)
            }
        }
    }

    fun refreshMineTab() {
        hostActivity.currentTab?.let { tab ->
            if (tab.entranceType == -100) {
                val fragment = hostActivity.getFragment<BaseFragment>(hostActivity.currentTab)
                (fragment as? FragmentMine)
                    ?.initData(false)
                (fragment as? FragmentMineHK)
                    ?.initData(false)
            }
        }
    }

    fun postWakeUpEventIfLongIdle() {
        // This class only reads the stored time. A missing key yields 0, so the gap is huge and
        // the event is posted.
        val lastWakeTime = PreferenceUtils.getLong(
            "WAKE_UP_APP_TIME",
            0
        )
        // 超过 30 分钟
        if (System.currentTimeMillis() - lastWakeTime > 1800000) {
            EventDispatcher.getDefault().post(ShowEvent())
        }
    }

    fun fetchUnreadOnWake() {
        val lastWakeTime = PreferenceUtils.getLong(
            "WAKE_UP_APP_TIME",
            0
        )
        // The threshold is 30 s. Below it, the foreground path skips the unread fetch, while the
        // quiet path always fetches.
        if (System.currentTimeMillis() - lastWakeTime > 30 * 1000) {
            hostActivity.notifyFetchUnReadMessageCount(1000)
        }
    }

    fun fetchUnreadMessageCount() {
        hostActivity.notifyFetchUnReadMessageCount(1000)
    }

    fun unregisterLifecycleCallbacks() {
        MddApplication.getApp()
            .unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    companion object {
        const val TAG = "MainHomeBackToForeController"

        fun create(hostActivity: MainHomeActivity): MainHomeBackToForeController {
            return MainHomeBackToForeController(hostActivity)
        }
    }
}
