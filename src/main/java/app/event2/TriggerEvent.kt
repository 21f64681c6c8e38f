/*
 * A signal-only event with no data; each post sends a fresh instance.
 */
package app.event2

import org.greenrobot.eventbus.EventBus

class TriggerEvent {

    companion object {
        fun post() {
            EventBus.getDefault().post(TriggerEvent())
        }
    }
}
