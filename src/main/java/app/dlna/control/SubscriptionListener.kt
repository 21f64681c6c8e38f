/*
 * Receives subscription lifecycle callbacks keyed by a nullable sid. Every method defaults to
 * doing nothing.
 */
package app.dlna.control

import org.jupnp.support.lastchange.EventedValue

internal interface SubscriptionListener {
    fun onSubscribed(sid: String?) {}
    fun onEvent(sid: String?, event: EventedValue<*>) {}
    fun failed(sid: String?, reason: String = "subscribe_failed") {}
    fun ended(sid: String?, reason: String = "subscribe_ended") {}
}
