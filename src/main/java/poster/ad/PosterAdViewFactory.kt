/*
 * Takes an AdOption in init and creates a PosterAdView for a given Activity.
 */
package poster.ad

import ad.sdk.AdOption
import android.app.Activity
import android.content.Context

interface PosterAdViewFactory {
    fun init(context: Context, adOption: AdOption)
    fun createAdView(activity: Activity): PosterAdView
}
