/*
 * Handles the customer service route by opening HelpChatWebActivity. It is the same code as the
 * customer login handler, so both routes lead to one screen, and it always returns true.
 */
package app.route.adapter

import android.content.Context
import com.veldato.maiduidui.activity.HelpChatWebActivity
import com.veldato.maiduidui.libs.router.model.RouteInfo
import router.navigation.NavigationRequest
import routing.RouteHandler

class CustomerServiceCallAdapter : RouteHandler() {

    companion object {
        const val adapterName = "HxCustomerCallAdapter"
    }

    override fun call(context: Context?, routeInfo: RouteInfo?, navigation: NavigationRequest?): Boolean {
        HelpChatWebActivity.startIntent(context)
        return true
    }

}
