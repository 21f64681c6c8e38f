/*
 * Handles the customer login route by opening HelpChatWebActivity with the given context. It
 * returns true every time, so the route always counts as handled, even when the context is null.
 */
package app.route.adapter

import android.content.Context
import com.veldato.maiduidui.activity.HelpChatWebActivity
import com.veldato.maiduidui.libs.router.model.RouteInfo
import router.navigation.NavigationRequest
import routing.RouteHandler

class CustomerLoginCallAdapter : RouteHandler() {

    companion object {
        const val adapterName = "HxCustomerLoginCallAdapter"
    }

    override fun call(context: Context?, routeInfo: RouteInfo?, navigation: NavigationRequest?): Boolean {
        HelpChatWebActivity.startIntent(context)
        return true
    }

}
