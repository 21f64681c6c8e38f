/*
 * Connects the reward video layer to the Ubix SDK. init starts the SDK with the app id from
 * UbixAdUtil and with device and user settings read from AdOption, packed into an InitExtConfig.
 * getManager then returns a RewardAdProcessor tied to the given activity.
 */
package ad.adapter

import android.app.Activity
import android.content.Context
import ad.model.InitExtConfig
import ad.sdk.AdOption
import ad.ubix.UbixAdUtil
import java.lang.ref.WeakReference
import rewardvideo.RewardVideoAdManager
import rewardvideo.RewardVideoSdk

class UbiMaxAdAdapter : RewardVideoSdk {
    override fun init(context: Context, adOption: AdOption) {
        val appId = UbixAdUtil.getAppId()
        // A missing oaid or Android id is passed to the SDK as an empty string, not as null.
        val oaid = adOption.readOaid() ?: ""
        val androidId = adOption.readAndroidId() ?: ""
        UbixAdUtil.initSdk(
            context,
            appId,
            oaid,
            androidId,
            InitExtConfig(
                appChannel = adOption.readAppChannel(),
                installedPackages = adOption.readInstalledPackages(),
                isOpenPersonAd = adOption.readOpenPersonAd(),
                uniqueId = adOption.readUniqueId(),
                customUserInfoMap = adOption.readCustomUserInfoMap(),
            ),
        )

    }

    override fun getManager(activity: Activity): RewardVideoAdManager? {
        // The processor holds the activity only weakly, so it does not keep a finished activity
        // from being garbage collected.
        val activityRef = WeakReference(activity)
        // Each call builds a new processor; nothing is cached between calls.
        val proxy=RewardAdProcessor(activityRef)
        return proxy
    }
}
