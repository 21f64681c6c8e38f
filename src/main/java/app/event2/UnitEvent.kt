package app.event2

import ex.c_2

object UnitEvent {

    @JvmStatic
    fun post() {
        // Posts the same singleton object every time, so the event carries no data.
        c_2.f().o(UnitEvent)
    }

}
