/*
 * Turns a set of runtime permissions into titles and descriptions, taken from string resources,
 * for those not yet granted, and maps single permissions to short labels. getTipItems checks each
 * permission's grant state and builds a PermissionTip for each denied entry. It drops duplicates
 * through PermissionTip's value equality, so related permissions collapse into one entry.
 */
package app.common2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.veldato.maiduidui.common.R

/**
 * 权限提示信息提供者
 * 获取未授予权限对应的提示文案
 */
object PermissionTipProvider {

    /**
     * Matches the partial photo/video selection permission so that it shares the photo tip below.
     */
    const val PERMISSION_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
    const val API_LEVEL_34 = 34

    /**
     * 权限提示信息对象
     */
    class PermissionTip {
        var title: String = ""
        var description: String = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as PermissionTip
            if (title != that.title) return false
            return description == that.description
        }

        override fun hashCode(): Int {
            return (title + description).hashCode()
        }
    }

    /**
     * 根据权限列表获取对应的提示信息
     */
    fun getTipItems(context: Context, permissions: Array<String>?): Array<PermissionTip> {
        // A null array yields an empty result rather than an error, and so does an empty array.
        if (permissions == null) {
            return emptyArray()
        }

        val tips = mutableListOf<PermissionTip>()

        for (permission in permissions) {
            val grantResult = ContextCompat.checkSelfPermission(context, permission)
            // Granted permissions produce no tip, so the result lists only what is still missing.
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                continue
            }

            val tip = PermissionTip()
            // Unlisted permissions leave both fields empty and are dropped by the description
            // check below.
            when (permission) {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    tip.title = context.getString(R.string.settings_location_permission_tips_title)
                    tip.description = context.getString(R.string.settings_location_permission_tips_desc)
                }

                Manifest.permission.CAMERA -> {
                    tip.title = context.getString(R.string.settings_camera_permission_tips_title)
                    tip.description = context.getString(R.string.settings_camera_permission_tips_desc)
                }

                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR -> {
                    tip.title = context.getString(R.string.settings_calendar_permission_tips_title)
                    tip.description = context.getString(R.string.settings_calendar_permission_tips_desc)
                }

                // Storage, image, video and partial-selection permissions all share the photo
                // texts, so they collapse into one tip.
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_VISUAL_USER_SELECTED -> {
                    tip.title = context.getString(R.string.settings_photo_permission_tips_title)
                    tip.description = context.getString(R.string.settings_photo_permission_tips_desc)
                }

                Manifest.permission.RECORD_AUDIO -> {
                    tip.title = context.getString(R.string.settings_mic_permission_tips_title)
                    tip.description = context.getString(R.string.settings_mic_permission_tips_desc)
                }
            }

            if (TextUtils.isEmpty(tip.description)) {
                continue
            }

            // Deduplication uses equals, and the first appearance fixes the order. Example: denied
            // [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA] yields two tips, location
            // then camera.
            if (!tips.contains(tip)) {
                tips.add(tip)
            }
        }

        return tips.toTypedArray()
    }

    /**
     * 获取权限的文字描述
     */
    fun getPermissionLabel(context: Context, permission: String): String {
        // Unlike getTipItems, this does not check grant state. Image, video and partial-selection
        // permissions have no label here and return an empty string.
        return when (permission) {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR -> 
                context.getString(R.string.settings_permission_calendar)

            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> 
                context.getString(R.string.settings_permission_location)

            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> 
                context.getString(R.string.settings_permission_photo)

            Manifest.permission.CAMERA -> 
                context.getString(R.string.settings_permission_camera)

            Manifest.permission.RECORD_AUDIO -> 
                context.getString(R.string.settings_permission_mic)

            else -> ""
        }
    }
}
