package app.rennodor

import app.common2.DeviceInfo
import app.util2.AppContext

/**
 * The app's channel, as the PCDN services report it: the TD_CHANNEL_ID of the manifest. Null
 * before the application is known or when no channel is set.
 */
class CacheTask private constructor(val channel: String?) {

    companion object {
        @JvmStatic
        fun getInstance(): CacheTask? {
            val app = AppContext.application ?: return null
            return CacheTask(DeviceInfo.getTdChannelId(app).ifEmpty { null })
        }
    }
}
