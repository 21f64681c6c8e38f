/*
 * Handles the payment-result route by sending its result on as an event.
 */
package app.route.adapter

import android.content.Context
import app.event2.ResultEvent
import com.veldato.maiduidui.libs.router.model.RouteInfo
import router.navigation.NavigationRequest
import routing.RouteHandler

class AliPayCallAdapter : RouteHandler() {

    companion object {
        const val adapterName = "AliPaySchemeCallAdapter"
    }

    override fun call(context: Context?, routeInfo: RouteInfo?, navigation: NavigationRequest?): Boolean {
        // Without a navigation request the call does nothing, yet it still returns true, so the
        // route counts as handled.
        if (navigation == null) return true
        val data = navigation.postcard.extras
        // The order number, message and code come from the postcard extras; any missing key is
        // passed on as null.
        ResultEvent.post(data.getString("orderNo"), data.getString("msg"), data.getString("code"))
        return true
    }

}
