/*
 * Connects the Ubix ad SDK to the poster ad factory interface. init starts the SDK with device
 * identifiers and extension settings read from the AdOption, and createAdView gives each activity
 * its own paster ad handle.
 */
package ad.poster

import android.app.Activity
import android.content.Context
import ad.model.InitExtConfig
import ad.sdk.AdOption
import ad.ubix.UbixAdUtil
import com.veldato.maiduidui.core.modules.ubix_business_ad.ubix.poster.UbixPasterAdHandle
import poster.ad.PosterAdView
import poster.ad.PosterAdViewFactory
import java.lang.ref.WeakReference

class UbixAdProvider: PosterAdViewFactory {

    override fun init(context: Context, adOption: AdOption) {
        // A null oaid or Android ID is passed on as an empty string.
        UbixAdUtil.initSdk(
            context,
            UbixAdUtil.getAppId(),
            adOption.readOaid() ?: "",
            adOption.readAndroidId() ?: "",
            InitExtConfig(adOption.readAppChannel(),
                adOption.readInstalledPackages(), adOption.readOpenPersonAd(),
                adOption.readUniqueId(), adOption.readCustomUserInfoMap()))
    }

    override fun createAdView(activity: Activity): PosterAdView {
        // The handle holds only a weak reference, so it does not keep the activity alive by
        // itself.
        return UbixPasterAdHandle(WeakReference(activity))
    }

}
