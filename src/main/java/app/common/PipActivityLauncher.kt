/*
 * Starts activities from the current top activity during picture-in-picture, after checking that
 * the intent's component class loads. startPipActivity delegates to startActivitySafely only while
 * AppInfoModel reports PiP. The applyPipFlags methods add FLAG_ACTIVITY_SINGLE_TOP to
 * non-WebActivity intents in that state. A null intent gives false or no action instead of
 * throwing.
 */
package app.common

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.core.ActivityStack
import com.veldato.maiduidui.activity.WebActivity
import com.veldato.maiduidui.model.AppInfoModel

/**
 * PiP 场景下的 Activity 启动辅助工具。
 *
 * 统一处理启动目标校验、Flag 应用和安全启动。
 */
class PipLaunchOps {
    companion object {
        fun startActivitySafely(intent: Intent?, options: Bundle?): Boolean {
            if (intent == null) {
                return false
            }
            if (!canResolveActivity(intent)) {
                return false
            }
            // getTopActivity(true) may yield null, in which case nothing starts and the result is
            // false.
            val activity = ActivityStack.getInstance().getTopActivity(true) ?: return false
            return try {
                // setFlags replaces any flags the intent already had with FLAG_ACTIVITY_SINGLE_TOP
                // alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                if (options == null) {
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(intent, options)
                }
                true
            } catch (e: Exception) {
                false
            }
        }

        fun startPipActivity(intent: Intent?, options: Bundle?): Boolean {
            return if (AppInfoModel.isInPictureInPicture()) {
                startActivitySafely(intent, options)
            } else {
                false
            }
        }

        fun applyPipFlags(intent: Intent?) {
            if (intent == null) return
            if (!AppInfoModel.isInPictureInPicture()) return
            if (isWebActivityIntent(intent)) return
            if (AppInfoModel.isInPictureInPicture()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }

        fun applyPipFlagsWithOptions(intent: Intent?, options: Bundle?) {
            if (intent == null) return
            if (!AppInfoModel.isInPictureInPicture()) return
            if (isWebActivityIntent(intent)) return
            if (AppInfoModel.isInPictureInPicture()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }

        fun canResolveActivity(intent: Intent?): Boolean {
            if (intent == null) {
                return false
            }
            return try {
                val cn = intent.component
                // Only explicit intents pass. A missing component returns false, and the class
                // name must load in this process.
                Class.forName(cn?.className ?: return false)
                true
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                false
            }
        }

        fun isWebActivityIntent(intent: Intent?): Boolean {
            if (intent == null) {
                return false
            }
            val cn = intent.component ?: return false
            // Full class names are compared, so a subclass of WebActivity does not count as a web
            // intent.
            return TextUtils.equals(WebActivity::class.java.name, cn.className)
        }
    }
}
