package app.event2

import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager
import ex.c_2

class VodFreeTimeLogEvent(val log: MddVodFreeTimeAnalysisManager.DebugLogItem) {

    companion object {
        /**
         * Each call wraps the given log item in a new event and hands it to c_2.f().o.
         */
        fun post(log: MddVodFreeTimeAnalysisManager.DebugLogItem) {
            c_2.f().o(VodFreeTimeLogEvent(log))
        }
    }
}
