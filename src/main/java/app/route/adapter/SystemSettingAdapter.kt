/*
 * Handles the system settings route by opening this app's settings page through PermissionHelper.
 */
package app.route.adapter

import android.content.Context
import app.common.findActivity
import app.common2.PermissionHelper
import com.veldato.maiduidui.libs.router.model.RouteInfo
import router.navigation.NavigationRequest
import routing.RouteHandler

class SystemSettingAdapter : RouteHandler() {

    companion object {
        const val adapterName = "SystemSettingCallAdapter"
    }

    override fun call(context: Context?, routeInfo: RouteInfo?, navigation: NavigationRequest?): Boolean {
        // If no activity can be found from the context, no settings page opens, but the route
        // still returns true.
        context.findActivity()?.apply {
            PermissionHelper.openAppSettings(this)
        }
        return true
    }

}
