package app.event2

import ex.c_2

class VodStopEvent(val vodUuid:String) {

    companion object {
        /**
         * Each call builds a new event carrying vodUuid and hands it to c_2.f().o.
         */
        fun post(vodUuid:String) {
            c_2.f().o(VodStopEvent(vodUuid))
        }
    }
}
