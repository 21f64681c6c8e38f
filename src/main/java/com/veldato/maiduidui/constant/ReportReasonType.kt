/*
 * Gives each report reason a string resource for its label and an integer code, and groups the
 * reasons into fixed lists for three report screens. fromType turns a code back into a reason, so
 * the codes must stay unique.
 */
package com.veldato.maiduidui.constant

import androidx.annotation.StringRes
import com.veldato.maiduidui.R

enum class ReportReasonType(
    @StringRes val titleRes: Int,
    val type: Int
) {
    COPYRIGHT(R.string.share_report_copyright, -1),
    FAKE_INFO(R.string.share_report_fake, 0),
    PORN(R.string.share_report_porn, 1),
    REGIONAL_ROAST(R.string.share_report_territorial_attrack, 2),
    OTHERS(R.string.share_report_others, 3),
    POLITICALLY(R.string.share_report_politically_sensitive, 4),
    ABUSE(R.string.share_report_provoke, 5),
    SPOILER(R.string.share_report_spoiler, 6),
    AD(R.string.share_report_advertise, 7),
    ILLEGAL(R.string.share_report_illegal, 8),
    HARASS(R.string.share_report_harass, 9),
    /**
     * The codes do not follow declaration order: SUPERSTITION is 11 and VIOLENCE is 12, while
     * UNDERAGE_HARMFUL, declared last, is 10.
     */
    SUPERSTITION(R.string.share_report_superstition, 11),
    VIOLENCE(R.string.share_report_violence, 12),
    UNDERAGE_HARMFUL(R.string.share_report_underage_harmful, 10);

    companion object {

        @JvmStatic
        val communityList by lazy {
            listOf(
                POLITICALLY,
                PORN,
                AD,
                ILLEGAL,
                ABUSE,
                FAKE_INFO,
                SUPERSTITION,
                VIOLENCE,
                UNDERAGE_HARMFUL,
                OTHERS
            )
        }

        @JvmStatic
        val danmuList by lazy {
            listOf(
                POLITICALLY,
                PORN,
                AD,
                ILLEGAL,
                ABUSE,
                FAKE_INFO,
                SUPERSTITION,
                VIOLENCE,
                UNDERAGE_HARMFUL,
                SPOILER,
                OTHERS
            )
        }

        @JvmStatic
        val vodList by lazy {
            listOf(
                POLITICALLY,
                PORN,
                AD,
                ILLEGAL,
                ABUSE,
                FAKE_INFO,
                SUPERSTITION,
                VIOLENCE,
                UNDERAGE_HARMFUL,
                COPYRIGHT,
                OTHERS
            )
        }

        /**
         * Scans values() linearly and returns the first matching code, or null for an unknown
         * code. For example, fromType(10) gives UNDERAGE_HARMFUL and fromType(13) gives null.
         */
        fun fromType(type: Int): ReportReasonType? {
            var reportType: ReportReasonType? = null
            for (v in values()) {
                if (v.type == type) {
                    reportType = v
                    break
                }
            }
            return reportType
        }
    }

}
