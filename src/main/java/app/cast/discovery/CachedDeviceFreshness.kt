/*
 * Wraps a freshness category with a free-text reason for one cached device view. The two factories
 * fill in a default reason, and isFresh checks only for the FRESH category.
 */
package app.cast.discovery

import com.android.cast.dlna.dmc.CachedDeviceFreshnessCategory

/**
 * Structured freshness metadata for one cached device view.
 */
data class CachedDeviceFreshness(
    val category: CachedDeviceFreshnessCategory,
    val reason: String,
) {
    /**
     * True only for FRESH, so UNKNOWN and any other category read as not fresh.
     */
    val isFresh: Boolean
        get() = category == CachedDeviceFreshnessCategory.FRESH

    companion object {
        @JvmStatic
        fun fresh(reason: String = "recent_observation"): CachedDeviceFreshness {
            return CachedDeviceFreshness(
                category = CachedDeviceFreshnessCategory.FRESH,
                reason = reason,
            )
        }

        @JvmStatic
        fun unknown(reason: String = "no_observation"): CachedDeviceFreshness {
            return CachedDeviceFreshness(
                category = CachedDeviceFreshnessCategory.UNKNOWN,
                reason = reason,
            )
        }
    }
}
