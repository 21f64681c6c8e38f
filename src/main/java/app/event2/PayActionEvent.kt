package app.event2

import org.greenrobot.eventbus.EventBus

class PayActionEvent(val hasUserPayAction:Boolean) {

    companion object {
        /**
         * Each call wraps the flag in a new event and hands it to EventBus.getDefault().post.
         */
        fun post(hasUserPayAction:Boolean) {
            EventBus.getDefault().post(PayActionEvent(hasUserPayAction))
        }
    }
}
