/*
 * Gives every ActivityLifecycleCallbacks method an empty body, so subclasses override only the
 * events they need.
 */
package app.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class LifecycleLogger @JvmOverloads constructor(private val logLifecycle: Boolean = false) : Application.ActivityLifecycleCallbacks{
    companion object {
        const val TAG = "DefaultActivityLifecycleCallbacks"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
