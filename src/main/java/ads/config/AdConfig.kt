/*
 * Holds three integer timeout constants, long, medium and short, with no unit stated.
 */
package ads.config

class AdConfig {
    companion object {
        const val TIMEOUT_LONG = 1200
        const val TIMEOUT_MEDIUM = 600
        const val TIMEOUT_SHORT = 400
    }
}
