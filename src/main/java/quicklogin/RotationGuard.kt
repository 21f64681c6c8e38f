/*
 * Manages screen rotation for a BaseActivity through a ScreenRotationUtil, either the one passed
 * in or a LandscapeRotateUtil built and set to portrait. closeActivity locks orientation, fixes
 * display density and asks the CloseListener to close, but does nothing for an invalid activity.
 * The lock and unlock methods pause and resume the util's listener, which is a separate step from
 * the orientation lock used when closing.
 */
package quicklogin

import android.content.pm.ActivityInfo
import android.os.Bundle

import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.util.UserSession

import app.common2.DensityUtils
import app.common2.ScreenRotationUtil

class RotationGuardImpl(
    val activity: BaseActivity,
    screenNewRotateUtil: ScreenRotationUtil?
) : RotationGuard {

    private val rotateUtil: ScreenRotationUtil
    var listener: CloseListener? = null

    init {
        if (screenNewRotateUtil == null) {
            // The negation of isVisitorMode is passed as the autoRotate argument.
            val isOnlyVisitor = !UserSession.isVisitorMode()
            // The default util is set to portrait, records portrait as its current orientation and
            // turns override on before it is stored.
            rotateUtil = LandscapeRotateUtil(activity, isOnlyVisitor).apply {
                setPortrait()
                setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                setOverride(true)
            }
        } else {
            rotateUtil = screenNewRotateUtil
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {}

    override fun onDestroy() {}

    /**
     * 关闭 Activity
     * @return true：已关闭；false：不在可关闭阶段
     */
    override fun closeActivity(): Boolean {

        // An invalid activity returns false with no lock, no density fix and no close request.
        if (DensityUtils.isActivityInvalid(activity)) {
            return false
        }
        // 锁定方向
        rotateUtil.lockOrientation()
        // 修复density大小
        DensityUtils.fixDisplay(activity)

        // 关闭acitivty
        listener?.onClose()
        // Returns true even when no CloseListener is set and nothing closes.
        return true
    }

    /**
     * 锁定
     */
    override fun lockOrientation() {
        // Only pauses the rotation listener; it does not call the util's own lockOrientation,
        // which closeActivity uses.
        rotateUtil.pauseListener()
    }

    /**
     * 解锁
     */
    override fun unlockOrientation() {
        rotateUtil.resumeListener()
    }

    /**
     * 设置旋转开关
     */
    fun setRotationEnabled(enabled: Boolean) {
        // The negated flag goes to setRotationPaused; nothing is stored here.
        rotateUtil.setRotationPaused(!enabled)
    }

    interface CloseListener {
        fun onClose()
    }

    /**
     * 系统自动旋转关闭时忽略竖屏请求
     */
    class LandscapeRotateUtil(activity: BaseActivity, autoRotate: Boolean) : ScreenRotationUtil(activity, autoRotate) {
        override fun shouldIgnoreOrientation(requestedOrientation: Int): Boolean {
            // Portrait requests are dropped while systemAutoRotate is 0; every other case goes to
            // the base class.
            if (systemAutoRotate == 0 && ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == requestedOrientation) {
                return true
            }
            return super.shouldIgnoreOrientation(requestedOrientation)
        }
    }

}
