package app.event2

import ex.c_2

class FreeTimeFlagEvent(val flag:Boolean) {

    companion object {
        /**
         * Each call wraps the flag in a new event and hands it to c_2.f().o.
         */
        fun post(flag:Boolean) {
            c_2.f().o(FreeTimeFlagEvent(flag))
        }
    }
}
