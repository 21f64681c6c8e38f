package ad.api

import ad.model.ProcessorExtConfig
import ad.sdk.AdOption
import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * A splash ad provider: loadConfig sets it up once, createProcessor gives the processor that
 * loads one placement into the container.
 */
interface SplashAd {
    fun loadConfig(context: Context, adOption: AdOption)

    fun createProcessor(
        activity: Activity,
        container: ViewGroup,
        processorExtConfig: ProcessorExtConfig,
        placementId: String,
        oaid: String,
        isOpenPersonAd: Boolean,
        fetchDelay: Int
    ): AdProcessor
}
