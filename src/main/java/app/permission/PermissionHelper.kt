/*
 * Shows a tip panel inside the window while the runtime permission dialog is open, then handles
 * the result. A request from an Activity or Fragment first adds a vertical panel with the id
 * llPermissionTip on top of the window's decor FrameLayout. It then asks the system for the
 * permissions. When results arrive, the panel is found by that id and removed. Only if it was
 * found does the code record refusal times for denied permissions and, unless the Android 14 rules
 * apply, show a denial toast. The view id is the only state that links the request path and the
 * result path.
 */
package app.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R

import app.common.ColorUtils2
import app.common2.PermissionTipProvider
import util.PermissionUtils
import app.common2.ScreenUtil
import util.dp2px
import util.findActivity

import request.PermissionRequests

import app.image.placeholder.Toaster

object PermissionHelper {
    /**
     * Adapter given to PermissionRequests so that its request and result calls reach this object's
     * private handlers; fragment results are handled through the fragment's host activity.
     */
    val permissionCallback = object : PermissionRequests.PermissionCallback {
        override fun requestPermissions(activity: Activity?, permissions: Array<String>?, requestCode: Int) {
            PermissionHelper.requestPermissions(activity, permissions, requestCode)
        }

        override fun requestPermissions(fragment: Fragment?, permissions: Array<String>?, requestCode: Int) {
            PermissionHelper.requestPermissions(fragment, permissions, requestCode)
        }

        override fun onActivityPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
            PermissionHelper.onActivityPermissionsResult(activity, requestCode, permissions, grantResults)
        }

        override fun onFragmentPermissionsResult(fragment: Fragment?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
            PermissionHelper.onFragmentPermissionsResult(fragment, requestCode, permissions, grantResults)
        }

    }

    /**
     * Tips for a given request code; an empty array makes createTipView fall back to
     * PermissionTipProvider.getTipItems for the requested permissions, and this returns empty for
     * every code.
     */
    fun getPermissionInfos(requestCode: Int): Array<PermissionTipProvider.PermissionTip> {
        return arrayOf()
    }

    /**
     * Denial message for a given request code; an empty string makes the result handler build the
     * message from the denied permission's label, which happens for every code here.
     */
    fun getDeniedTips(requestCode: Int): String {
        return ""
    }

    /**
     * @param requestCode 权限请求码
     * @return 请求码不是 [RequestCodes.PERMISSION_TIP_REQUEST_CODE] 时返回 true
     */
    private fun isPermissionTipRequest(requestCode: Int): Boolean {
        return RequestCodes.PERMISSION_TIP_REQUEST_CODE != requestCode
    }

    /**
     * Description line under a tip title: 12sp text in color_606266 with 4dp top padding.
     */
    private fun createTipText(activity: Activity, tip: String): TextView {
        return TextView(activity).apply {
            text = tip
            setPadding(0, activity.dp2px(4f), 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ColorUtils2.getResourceColor(activity, R.color.color_606266))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createTipTitle(activity: Activity, title: String): TextView {
        return TextView(activity).apply {
            // The title gets a leading asterisk and 8dp top padding, which separates each title
            // and description pair from the previous one.
            text = "* $title"
            setPadding(0, activity.dp2px(8f), 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ColorUtils2.getResourceColor(activity, R.color.color_606266))
        }
    }


    @SensorsDataInstrumented
    private fun onTipClick(v: View) {
        // Dismissing the panel by a click means removeTipView later returns false in the result
        // handler, so that request records no refusals and shows no toast.
        v.context.findActivity()?.let { removeTipView(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun createTipView(activity: Activity, permissions: Array<out String>?, requestCode: Int) =
        LinearLayout(activity).apply {
            id = R.id.llPermissionTip
            orientation = LinearLayout.VERTICAL
            // Each tip adds a title view and then a description view, so n tips give 2n children.
            var tips = getPermissionInfos(requestCode)
            if (tips.isEmpty()) {
                tips = PermissionTipProvider.getTipItems(activity, permissions)
            }
            tips.forEach {
                addView(createTipTitle(activity, it.title), LinearLayout.LayoutParams(-1, -2))
                addView(createTipText(activity, it.description), LinearLayout.LayoutParams(-1, -2))
            }
            setBackgroundResource(R.drawable.shape_permission_tip_bg)
            val padding = activity.dp2px(16f)
            setPadding(padding, activity.dp2px(8f), padding, padding)
            // Full width and wrapped height, with 16dp side margins; the top margin is
            // ScreenUtil's navigation bar height plus 70dp.
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                marginStart = activity.dp2px(16f)
                marginEnd = marginStart
                topMargin = ScreenUtil.getNavigationBarHeight(activity) + activity.dp2px(70f)
            }
            setOnClickListener { onTipClick(it) }
        }

    /**
     * Returns false when the activity is finishing or has no view with id llPermissionTip, and
     * true otherwise; the result handler continues only on true.
     */
    fun removeTipView(activity: Activity): Boolean {
        if (activity.isFinishing) {
            return false
        }
        val tipView = activity.findViewById<View>(R.id.llPermissionTip) ?: return false
        // The panel is removed only when the decor view is a FrameLayout, the same container that
        // showTipView adds to.
        activity.window?.decorView?.let { it as? FrameLayout }?.also {
            it.removeView(tipView)
        }
        return true
    }

    private fun showTipView(activity: Activity, permissions: Array<out String>?, requestCode: Int) {
        if (activity.isFinishing) {
            return
        }
        // Null or empty permission arrays show no panel, but requestPermissions still sends the
        // request.
        if (permissions.isNullOrEmpty()) {
            return
        }
        var group = activity.window?.decorView?.let { it as? FrameLayout }
        if (null == group) {
            return
        }
        val arrowView = createTipView(activity, permissions, requestCode)
        // Bringing the panel to the front keeps it above the other decor children.
        group.addView(arrowView)
        arrowView.bringToFront()


    }

    /**
     * A null activity skips both the panel and the request; a null permission array is sent as an
     * empty one.
     */
    private fun requestPermissions(activity: Activity?, permissions: Array<out String>?, requestCode: Int) {
        if (null != activity) {
            showTipView(activity, permissions, requestCode)
            ActivityCompat.requestPermissions(activity, permissions ?: arrayOf(), requestCode)

        }
    }

    /**
     * The panel appears only when the fragment has an activity, but the request is made through
     * the fragment in either case.
     */
    private fun requestPermissions(fragment: Fragment?, permissions: Array<out String>?, requestCode: Int) {
        if (null != fragment) {
            fragment.activity?.also {
                showTipView(it, permissions, requestCode)
            }
            fragment.requestPermissions(permissions ?: arrayOf(), requestCode)
        }
    }

    private fun onActivityPermissionsResult(
        activity: Activity?,
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        // Null inputs become empty arrays, so the loops below do nothing.
        val ps: Array<out String> = permissions.orEmpty()
        val rs: Array<Int> = grantResults?.toTypedArray() ?: arrayOf()
        activity?.also {
            // The rest runs only if the panel was still on screen; a finishing activity or a panel
            // already dismissed by a click ends handling here.
            if (removeTipView(it)) {
                // isPermissionTipRequest is false only for PERMISSION_TIP_REQUEST_CODE, so
                // requests with that code stop here once the panel is removed, without recording
                // refusals or showing a toast.
                if (!isPermissionTipRequest(requestCode)) {
                    return
                }
                // Android 14 及以上满足条件时只记录被拒绝的权限，不提示
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && PermissionUtils.areAllPermissionsGranted(it, ps)
                ) {
                    reportDeniedPermissions(permissions, rs)
                    return
                }
                // The same Android 14 rule applies when PermissionUtils reports only partial media
                // access: refusals are recorded and no toast is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && PermissionUtils.hasPartialMediaAccess(it, ps)
                ) {
                    reportDeniedPermissions(permissions, rs)
                    return
                }
                var deniedTip = ""
                // Each denied permission has its refusal time recorded, but the message is built
                // once, from the first denied one. For example, [CAMERA, RECORD_AUDIO] with
                // results [GRANTED, DENIED] records RECORD_AUDIO and the message names only its
                // label. The i < rs.size check skips permissions that have no matching result.
                ps.forEachIndexed { i, p ->
                    if (i < rs.size && rs[i] == PackageManager.PERMISSION_DENIED) {
                        PermissionUtils.recordRefusalTime(p)
                        if (deniedTip.isEmpty()) {
                            deniedTip = getDeniedTips(requestCode).ifEmpty {
                                val name = PermissionTipProvider.getPermissionLabel(it, p)
                                it.getString(R.string.settings_permission_denied_tips, name)
                            }
                        }
                    }
                }
                // No toast is shown when nothing was denied.
                if (deniedTip.isNotEmpty()) {
                    Toaster.showShortToast(it, deniedTip)
                }
            }
        }
    }

    private fun onFragmentPermissionsResult(
        fragment: Fragment?,
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        // Fragment results are handled as results of the host activity; a fragment with no
        // activity passes null, and nothing happens.
        onActivityPermissionsResult(fragment?.activity, requestCode, permissions, grantResults)
    }

    /**
     * 记录被拒绝的权限
     *
     * @param permissions 权限
     * @param rs 权限对应结果
     */
    fun reportDeniedPermissions(permissions: Array<out String>?, rs: Array<Int>) {
        // A null or empty permission array records nothing.
        if(permissions.isNullOrEmpty()) {
            return
        }
        // Permissions and results are matched by index; a permission with no result at its index
        // is skipped, and only PERMISSION_DENIED entries record a refusal time.
        permissions.forEachIndexed { index, permission ->
            if(index < rs.size && rs[index] == PackageManager.PERMISSION_DENIED) {
                PermissionUtils.recordRefusalTime(permission)
            }
        }
    }
}
