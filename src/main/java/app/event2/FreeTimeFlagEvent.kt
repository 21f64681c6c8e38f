package app.event2

import org.greenrobot.eventbus.EventBus

class FreeTimeFlagEvent(val flag:Boolean) {

    companion object {
        /**
         * Each call wraps the flag in a new event and hands it to EventBus.getDefault().post.
         */
        fun post(flag:Boolean) {
            EventBus.getDefault().post(FreeTimeFlagEvent(flag))
        }
    }
}
