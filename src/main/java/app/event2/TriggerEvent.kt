package app.event2

import ex.c_2

class TriggerEvent {

    companion object {
        /**
         * A new empty instance per call. It carries no data.
         */
        fun post() {
            c_2.f().o(TriggerEvent())
        }
    }
}
