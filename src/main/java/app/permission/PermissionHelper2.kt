package app.permission

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import permission.PermissionRequester

/**
 * Entry point for runtime permission requests: hands requests to the system and results on to
 * PermissionRequester, which runs the caller's PermissionSuccess/PermissionFail handlers.
 */
object PermissionHelper2 {

    @JvmField
    val instance: PermissionHelper2 = this

    /**
     * Set as PermissionRequester's global callback: it performs the requests that
     * PermissionRequester hands it.
     */
    val callback: PermissionRequester.PermissionCallback = object : PermissionRequester.PermissionCallback {
        override fun requestPermissions(activity: Activity?, permissions: Array<String>?, requestCode: Int) {
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions ?: arrayOf(), requestCode)
            }
        }

        override fun requestPermissions(fragment: Fragment?, permissions: Array<String>?, requestCode: Int) {
            fragment?.requestPermissions(permissions ?: arrayOf(), requestCode)
        }

        override fun onFragmentPermissionsResult(fragment: Fragment?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        }

        override fun onPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        }
    }

    val globalCallback: PermissionRequester.PermissionCallback
        get() = callback

    /** Requests the permissions not granted yet; granted ones go straight to the success handler. */
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        PermissionRequester.requestActivityPermissions(activity, requestCode, permissions)
    }

    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionRequester.onFragmentPermissionsResult(fragment, requestCode, permissions, grantResults)
    }

    fun handlePermissionResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onRequestPermissionsResult(fragment, requestCode, permissions, grantResults)
    }
}
