/*
 * Creates and caches one UbixInfoFlowAdHandle per ad pid and placement pair, and sets up the ad
 * SDK through UbixAdUtil. createAd reuses a stored handle only when it is bound to the same
 * activity; otherwise it stores a new handle under that key. preloadAd drops a matching handle,
 * and findCachedAd returns whatever is stored.
 */
package infoflow2

import ad.model.InitExtConfig
import ad.model.ProcessorExtConfig
import ad.sdk.AdOption
import ad.ubix.UbixAdUtil
import ads.AdManager2
import ads.InfoFlowAdManager
import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

class UbixAdHandleFactory : AdManager2 {


    /** Handle key-> adid+placeid*/
    val handles: MutableMap<String, UbixInfoFlowAdHandle> = mutableMapOf()


    override fun initialize(context: Context, adOption: AdOption) {

        // A null OAID or Android ID is passed on as an empty string rather than null.
        val licence = UbixAdUtil.getAppId()
        val imei = adOption.readOaid() ?: ""
        val mac = adOption.readAndroidId() ?: ""
        val channel = adOption.readAppChannel()


        val extConfig = InitExtConfig(channel, adOption.readInstalledPackages(), adOption.readOpenPersonAd(), adOption.readUniqueId(), adOption.readCustomUserInfoMap())
        UbixAdUtil.initSdk(context, licence, imei, mac, extConfig)
    }

    override fun createAd(
            activity: Activity,
            adPid: String,
            mddPlacementID: String,
            isAllowShareAdCache: Boolean,
            config: ProcessorExtConfig,
    ): InfoFlowAdManager {
        // The key is a plain concatenation: adPid "12" and placement "34" give "1234". A handle is
        // reused only while getActivity() returns a non-null activity with the same hashCode;
        // otherwise a fresh handle overwrites the entry.
        val filterHandle = handles["${adPid}${mddPlacementID}"]
        if (filterHandle != null && filterHandle.getActivity()?.hashCode() == activity.hashCode()) {
            return filterHandle
        } else {
            val activityWeak = WeakReference(activity)
            val newHandle = UbixInfoFlowAdHandle(activityWeak, adPid, mddPlacementID, isAllowShareAdCache, config)
            handles["${adPid}${mddPlacementID}"] = newHandle
            return newHandle
        }

    }

    override fun preloadAd(activity: Activity, adPid: String, mddPlacementID: String) {

        if (handles.containsKey("${adPid}${mddPlacementID}")) {
            val currentCaches = handles["${adPid}${mddPlacementID}"]

            // The entry is removed only when it belongs to the same activity, so the next createAd
            // for this key builds a new handle.
            if (currentCaches?.getActivity()?.hashCode() == activity.hashCode()) {
                handles.remove("${adPid}${mddPlacementID}")
            }
        }
    }

    override fun findCachedAd(adPid: String, mddPlacementID: String): InfoFlowAdManager? {
        val filterHandle = handles["${adPid}${mddPlacementID}"]
        return filterHandle
    }


}
