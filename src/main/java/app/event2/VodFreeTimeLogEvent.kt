package app.event2

import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager
import org.greenrobot.eventbus.EventBus

class VodFreeTimeLogEvent(val log: MddVodFreeTimeAnalysisManager.DebugLogItem) {

    companion object {
        /**
         * Each call wraps the given log item in a new event and hands it to EventBus.getDefault().post.
         */
        fun post(log: MddVodFreeTimeAnalysisManager.DebugLogItem) {
            EventBus.getDefault().post(VodFreeTimeLogEvent(log))
        }
    }
}
