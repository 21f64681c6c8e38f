package app.event2

import org.greenrobot.eventbus.EventBus

class VodPlayEvent(val vodUuid:String) {

    companion object {
        /**
         * Each call builds a new event carrying vodUuid and hands it to EventBus.getDefault().post.
         */
        fun post(vodUuid:String) {
            EventBus.getDefault().post(VodPlayEvent(vodUuid))
        }
    }

}
