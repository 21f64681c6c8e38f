/*
 * Decides whether a set of runtime permissions lets the caller go ahead, should be requested from
 * the system, or should only be explained in a settings dialog. It stores per-permission refusal
 * timestamps in ConfigUtils to make that choice. recordRefusalTime writes the current time under a
 * key from getRefusalTimeKey. resolvePermissionState later reads the same key, and within 48 hours
 * of that refusal it shows a dialog instead of returning RESULT_REQUEST. The dialog's confirm path
 * reaches openAppSettings through SettingsDialogListener, and on API 34 and above partial
 * photo/video selection can count as access.
 */
package app.common2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.veldato.maiduidui.common.dialog.FrequentRequestPermissionTipDialog
import ui.dialog2.ConfirmCallback
import app.common.findActivity

/**
 * 权限管理帮助类
 * 封装权限检查、拒绝时间记录、提示引导等通用逻辑
 */
object PermissionHelper {

    /** 权限检查结果常量 */
    const val RESULT_GRANTED = 1
    /**
     * RESULT_REQUEST tells the caller it may launch the system request; RESULT_TIP means a
     * settings dialog was already attempted, so no request should follow.
     */
    const val RESULT_REQUEST = 2
    const val RESULT_TIP = 3

    /** Android 14+ 部分媒体访问权限常量 */
    const val PERMISSION_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
    /**
     * Raw API levels compared against Build.VERSION.SDK_INT: 33 enables the
     * READ_MEDIA_IMAGES/VIDEO checks, and 34 adds the partial-selection permission.
     */
    const val API_LEVEL_33 = 33
    const val API_LEVEL_34 = 34

    /**
     * 检查单个权限是否已授予
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // The single permission is wrapped in a one-entry array, so the partial-media exception,
        // which needs at least three entries, can never apply here.
        return areAllPermissionsGranted(context, arrayOf(permission))
    }

    /**
     * 检查所有权限是否已授予
     * 对于 Android 14+ 的部分媒体访问权限，
     * 如果应用有部分媒体访问权限（如选择特定图片/视频），也视为有权限。
     */
    fun areAllPermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        // Below Marshmallow, permissions are granted at install time, so every set counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        for (permission in permissions) {
            // Returns false at the first denied entry unless the partial-media exception covers
            // it; an empty array yields true.
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                // Android 14+ 部分媒体访问：用户只选择了部分照片/视频
                if (Build.VERSION.SDK_INT >= API_LEVEL_34 
                    && permissions.size >= 3 
                    && isMediaPermissionRequest(permissions)
                    && containsVisualUserSelected(permissions)
                ) {
                    val hasPartialAccess = context.checkSelfPermission(PERMISSION_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                    if (hasPartialAccess) {
                        continue
                    }
                }
                return false
            }
        }
        return true
    }
    /**
     * 查询当前权限状态（RESULT_GRANTED / RESULT_REQUEST / RESULT_TIP）
     */
    fun getPermissionStatus(context: Context, permission: String): Int {
        // When the result is RESULT_TIP, this may also show the settings dialog as a side effect.
        return resolvePermissionState(context, arrayOf(permission))
    }

    /**
     * 解析权限状态，返回检查结果
     *
     * 判断逻辑：
     * 1. 如果所有权限已授予，返回 RESULT_GRANTED
     * 2. 对于 Android 14+ 的部分媒体访问，如果已部分授权也返回 RESULT_GRANTED
     * 3. 如果最近 48 小时内用户拒绝过该权限，弹出提示对话框，返回 RESULT_TIP
     * 4. 否则返回 RESULT_REQUEST（可以发起系统权限请求）
     */
    fun resolvePermissionState(context: Context, permissions: Array<String>): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return RESULT_GRANTED
        }
        // Covers the partial-media case for sets of three or more entries; two-entry media sets
        // are handled by the block below.
        if (areAllPermissionsGranted(context, permissions)) {
            return RESULT_GRANTED
        }

        // Android 14+ 部分照片/视频权限处理
        if (Build.VERSION.SDK_INT >= API_LEVEL_34 
            && permissions.size == 2 
            && isMediaPermissionRequest(permissions)
            && containsVisualUserSelected(permissions)
        ) {
            // 找到第一个非 VISUAL_USER_SELECTED 的权限作为基础权限
            val basePermission = permissions.firstOrNull { 
                !TextUtils.equals(it, PERMISSION_VISUAL_USER_SELECTED) 
            }

            val hasVisualPermission = ConfigUtils.getLong(getRefusalTimeKey(basePermission ?: ""), -1) != -1L
            if (hasVisualPermission && context.checkSelfPermission(PERMISSION_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
                return RESULT_GRANTED
            }
        }
        // 检查是否最近 48 小时内拒绝过，是则弹出提示对话框
        for (permission in permissions) {
            // Only entries that are still not granted are checked, in array order, and the first
            // one refused within the window decides the result.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                val timeKey = getRefusalTimeKey(permission)
                // Permissions without a mapped key, such as the partial-selection permission,
                // never trigger the tip.
                if (timeKey.isNotEmpty()) {
                    val lastRefuseTime = ConfigUtils.getLong(timeKey, -1)
                    val currentTime = System.currentTimeMillis()
                    // -1 marks "never refused". The window is 2*24*60*60*1000 = 172,800,000 ms and
                    // inclusive, so a refusal stored exactly 48 hours ago still shows the tip; the
                    // product fits in Int.
                    if (lastRefuseTime != -1L && (currentTime - lastRefuseTime) <= 2 * 24 * 60 * 60 * 1000) {
                        // RESULT_TIP is returned even when showFrequentRequestTip finds no
                        // FragmentActivity and shows nothing.
                        showFrequentRequestTip(context, permission)
                        return RESULT_TIP
                    }
                }
            }
        }

        // Reached when no denied permission was refused within 48 hours, including when no refusal
        // was ever recorded.
        return RESULT_REQUEST
    }

    /**
     * 检查权限请求是否包含 READ_MEDIA_VISUAL_USER_SELECTED 权限
     */
    fun containsVisualUserSelected(applyPermissions: Array<String>): Boolean {
        for (permission in applyPermissions) {
            if (TextUtils.equals(PERMISSION_VISUAL_USER_SELECTED, permission)) {
                return true
            }
        }
        return false
    }

    /**
     * 检查应用是否拥有部分媒体访问权限（Android 14+）
     */
    fun hasPartialMediaAccess(context: Context, applyPermissions: Array<String>): Boolean {
        // True when the set names a media permission and any one of images, video or partial
        // selection is granted, even if the granted one is not in the set.
        return Build.VERSION.SDK_INT >= API_LEVEL_34 
            && isMediaPermissionRequest(applyPermissions)
            && ((context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
                || (context.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)
                || (context.checkSelfPermission(PERMISSION_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED)
            )
    }

    /**
     * 判断权限请求是否包含媒体（图片/视频）权限
     */
    fun isMediaPermissionRequest(applyPermissions: Array<String>): Boolean {
        // On API 33 the partial-selection permission does not count as media, and below 33 the
        // result is always false.
        if (Build.VERSION.SDK_INT >= API_LEVEL_34) {
            if (applyPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES) 
                || applyPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO) 
                || applyPermissions.contains(PERMISSION_VISUAL_USER_SELECTED)
            ) {
                return true
            }
        } else if (Build.VERSION.SDK_INT == API_LEVEL_33) {
            if (applyPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES) 
                || applyPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 记录权限拒绝的时间
     */
    fun recordRefusalTime(permission: String) {
        val timeKey = getRefusalTimeKey(permission)
        // Unmapped permissions are not recorded, so they can never enter the 48-hour window; each
        // call overwrites the previous timestamp for that key.
        if (timeKey.isNotEmpty()) {
            ConfigUtils.putLong(timeKey, System.currentTimeMillis())
        }
    }

    /**
     * 获取权限拒绝时间存储的键名
     */
    fun getRefusalTimeKey(permission: String): String {
        return when (permission) {
            Manifest.permission.CAMERA -> "LAST_REFUSE_CAMERA_PERMISSION_TIME"
            Manifest.permission.RECORD_AUDIO -> "LAST_REFUSE_AUDIO_PERMISSION_TIME"
            // Permissions in one group share a key, so refusing coarse location also starts the
            // window for fine location.
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> "LAST_REFUSE_LOCATION_PERMISSION_TIME"
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR -> "LAST_REFUSE_CALENDAR_PERMISSION_TIME"
            Manifest.permission.READ_MEDIA_IMAGES -> "LAST_REFUSE_SELECT_PIC_PERMISSION_TIME"
            Manifest.permission.READ_MEDIA_VIDEO -> "LAST_REFUSE_SELECT_VOD_PERMISSION_TIME"
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> "LAST_REFUSE_EXTERNAL_STORAGE_PERMISSION_TIME"
            else -> ""
        }
    }

    /**
     * 展示频繁请求权限的提示对话框（引导用户去设置页开启权限）
     */
    fun showFrequentRequestTip(context: Context, permission: String) {
        // If no FragmentActivity is behind the context, the method returns silently and no dialog
        // appears.
        val activity = context.findActivity()
        val fragmentActivity = activity as? FragmentActivity ?: return

        val tipMessage = getRefusalTipMessage(permission)
        val dialog = FrequentRequestPermissionTipDialog()
        dialog.initData(tipMessage)
        // The listener keeps the FragmentActivity so that confirm can later pass it to
        // openAppSettings.
        dialog.listener = SettingsDialogListener(fragmentActivity)
        dialog.show(fragmentActivity.supportFragmentManager)
    }

    /**
     * 获取权限对应的提示文案
     */
    fun getRefusalTipMessage(permission: String): String {
        // Image and video permissions have no dedicated text and fall through to the generic
        // message.
        return when (permission) {
            Manifest.permission.CAMERA -> "要允许示例App使用相机权限才能正常使用拍照功能。\n请点击“去设置”到示例App应用信息页权限一栏中开启相机权限"
            Manifest.permission.RECORD_AUDIO -> "要允许示例App使用麦克风权限才能正常使用麦克风功能。\n请点击“去设置”到示例App应用信息页权限一栏中开启麦克风权限"
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> "要允许示例App使用定位信息权限才能正常推荐同城、附近的内容。\n请点击“去设置”到示例App应用信息页权限一栏中开启定位权限"
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR -> "要允许示例App使用日历权限才能正常使用预约功能。\n请点击“去设置”到示例App应用信息页权限一栏中开启日历权限"
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> "要允许示例App使用存储空间权限才能正常查看手机相册。\n请点击“去设置”到示例App应用信息页权限一栏中开启存储空间权限"
            else -> "要允许示例App使用此功能,请点击“去设置”到示例App应用信息页权限一栏中开启对应权限"
        }
    }

    /**
     * 打开应用设置页面
     */
    fun openAppSettings(activity: Activity) {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package:" scheme URI selects this app's own details page in system settings.
        val packageUri = Uri.parse("package:" + activity.packageName)
        settingsIntent.data = packageUri
        activity.startActivity(settingsIntent)
    }

    /**
     * 设置对话框确认回调
     * 用户点击"去设置"后跳转到应用设置页
     */
    private class SettingsDialogListener(private val activity: FragmentActivity) : ConfirmCallback {
        /**
         * Cancel does nothing and records no refusal time, so the existing 48-hour window is
         * unchanged.
         */
        override fun cancel() {
            // 用户取消，不做任何操作
        }

        override fun confirm() {
            // 用户确认，跳转到应用设置页
            openAppSettings(activity)
        }
    }
}
