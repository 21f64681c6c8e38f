/*
 * Builds, per URL and title, the ordered metadata variants for one SetURI sequence. Each metadata
 * document is built up front by MathUtils.buildMetadata, not at retry time.
 */
package app.dlna.control

import com.android.cast.dlna.dmc.control.FallbackFeatureFlags
import com.android.cast.dlna.dmc.control.MetadataProfile

/**
 * 描述一次完整 SetURI 流程中需要尝试的 metadata 列表。
 */
internal data class SetUriAttemptPlan(
    val metadataAttempts: List<MetadataAttempt>
) {

    companion object AttemptPlanFactory {
        /**
         * 默认只尝试带完整 metadata 的 SetURI。
         *
         * 启用 metadata fallback 时依次尝试 FULL、LIGHT、EMPTY。
         */
        fun createPlan(
            url: String,
            title: String,
            metadataProfileFallbackEnabled: Boolean = FallbackFeatureFlags.isMetadataProfileFallbackEnabled()
        ): SetUriAttemptPlan {
            // When the caller passes no flag, the default is read from FallbackFeatureFlags each
            // time a plan is created.
            val metadataProfiles = if (metadataProfileFallbackEnabled) {
                listOf(MetadataProfile.FULL, MetadataProfile.LIGHT, MetadataProfile.EMPTY)
            } else {
                listOf(MetadataProfile.FULL)
            }
            // Every attempt shares totalAttempts; with fallback the LIGHT attempt gets
            // attemptIndex 1 of 3, which metadataAttemptInfo logs as 2 of 3.
            val attempts = metadataProfiles.mapIndexed { index, profile ->
                MetadataAttempt(
                    profile = profile,
                    metadata = MathUtils.buildMetadata(
                        url = url,
                        title = title,
                        metadataProfile = profile
                    ),
                    attemptIndex = index,
                    totalAttempts = metadataProfiles.size
                )
            }
            return SetUriAttemptPlan(attempts)
        }
    }
}
