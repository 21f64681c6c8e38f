/*
 * Posts page pause and finish notices on the default EventBus, but only while AppInfoModel reports
 * picture-in-picture mode. Outside that mode, each helper posts nothing.
 */
package app.event2

import com.veldato.maiduidui.model.AppInfoModel
import org.greenrobot.eventbus.EventBus

class PageVisibilityEvent(val isPause:Boolean, val isFinish:Boolean,
                          val logType:Int,
                          val pageFlag:Int) {

    companion object {
        const val PAGE_FLAG_1 = 1
        const val PAGE_FLAG_2 = 2
        const val PAGE_FLAG_3 = 3
        const val PAGE_FLAG_5 = 5
        const val PAGE_FLAG_6 = 6
        const val PAGE_FLAG_7 = 7

        fun postPictureInPictureStart() {
            if (AppInfoModel.isInPictureInPicture()) {
                // Marks a pause without a finish; -1 means there is no log type and no page flag.
                EventBus.getDefault().post(PageVisibilityEvent(true, false,-1, -1))
            }
        }

        fun postFinishWithLogType(logType: Int) {
            // Sends a finish notice with the page flag set to -1.
            postFinish(logType, -1)
        }

        fun postFinish(logType: Int, pageFlag:Int) {
            if (AppInfoModel.isInPictureInPicture()) {
                EventBus.getDefault().post(PageVisibilityEvent(true, true, logType,pageFlag))
            }
        }
    }
}
