package app.event2

import ex.c_2

class PayActionEvent(val hasUserPayAction:Boolean) {

    companion object {
        /**
         * Each call wraps the flag in a new event and hands it to c_2.f().o.
         */
        fun post(hasUserPayAction:Boolean) {
            c_2.f().o(PayActionEvent(hasUserPayAction))
        }
    }
}
