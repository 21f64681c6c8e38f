/*
 * Removes every cookie from the SDK's cookie store; the sync manager is created with the
 * application first so the final sync call has an instance.
 */
package app.common

import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.veldato.maiduidui.base.MddApplication

class CookieUtils {
    companion object {
        /**
         * 清除全部cookie信息
         */
        fun clearCookies() {
            CookieSyncManager.createInstance(MddApplication.getApp())
            CookieManager.getInstance().removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
    }
}
