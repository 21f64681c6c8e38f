/*
 * Acts as the feed-ad factory for this ad SDK. init starts the SDK with the app id and device and
 * user options read from AdOption. createAd returns a PauseAdProcessor for one placement id.
 */
package ad.pause

import ad.model.InitExtConfig
import ad.model.ProcessorExtConfig
import ad.sdk.AdOption
import ad.ubix.UbixAdUtil
import ads2.InfoFlowAdController
import ads2.InfoFlowAdFactory
import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

class UbixAdPlatform : InfoFlowAdFactory {

    override fun init(context: Context, adOption: AdOption) {
        val appId = UbixAdUtil.getAppId()
        // A null OAID or Android ID is passed to the SDK as an empty string, not as null.
        UbixAdUtil.initSdk(
            context,
            appId,
            adOption.readOaid() ?: "",
            adOption.readAndroidId() ?: "",
            InitExtConfig(
                adOption.readAppChannel(),
                adOption.readInstalledPackages(),
                adOption.readOpenPersonAd(),
                adOption.readUniqueId(),
                adOption.readCustomUserInfoMap()
            )
        )
    }

    override fun createAd(
        activity: Activity,
        adPid: String,
        isPad: Boolean,
        config: ProcessorExtConfig
    ): InfoFlowAdController {
        // Only a weak reference to the activity goes to the processor, so the processor does not
        // keep a finished activity in memory.
        val mActivity = WeakReference(activity)
        return PauseAdProcessor(mActivity, adPid, isPad, config)
    }

}
