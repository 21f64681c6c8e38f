package ad.api

import ad.model.AdFirmInfo

/**
 * One loaded ad of a provider, known by its id; buildAdInfo describes its ad firm for reports.
 */
interface AdInfo {
    val id: String

    fun buildAdInfo(): AdFirmInfo?
}
