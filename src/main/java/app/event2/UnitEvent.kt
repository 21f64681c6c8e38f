/*
 * A singleton signal event; every post sends the same UnitEvent object.
 */
package app.event2

import org.greenrobot.eventbus.EventBus

object UnitEvent {

    @JvmStatic
    fun post() {
        EventBus.getDefault().post(UnitEvent)
    }

}
