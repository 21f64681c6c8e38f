package ads

import ad.model.ProcessorExtConfig
import ad.sdk.AdOption
import android.app.Activity
import android.content.Context

interface AdManager2 {

    fun initialize(context: Context, runtimeConfig: AdOption)

    /**
     * The result is non-null, unlike findCachedAd, so callers need no null check here.
     */
    fun createAd(activity: Activity, adPid: String, mddPlacementID:String,
        isAllowShareAdCache: Boolean, config: ProcessorExtConfig): InfoFlowAdManager

    fun preloadAd(activity: Activity, spaceId: String, mddPlacementID:String)

    // Returns null when no ad is cached for the given placement.
    fun findCachedAd(adPid: String,mddPlacementID:String): InfoFlowAdManager?

}
