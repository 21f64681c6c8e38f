/*
 * Holds the fields of one splash ad, all nullable, as a data class whose equals, hashCode and copy
 * come from these constructor properties.
 */
package ad.splash

/** 开屏广告实体 */
data class SplashAdBean(
    val uuid: String?,
    val respRegionType: Int?,
    val ctaButtonText: String?,
    val time: Int?,
    val isSkip: Int?,
    val image: String?,
    val tactics: String?,
    val gesturesStrategy: Int?,
    val slideDistance: Int?,
    val shakeLevel: Int?
) {
    /**
     * Overrides the generated toString with a fixed label that differs from the class name, so any
     * new property must be added here by hand.
     */
    override fun toString(): String =
        "AdMddSplashBean(uuid=$uuid, respRegionType=$respRegionType, ctaButtonText=$ctaButtonText, " +
            "time=$time, isSkip=$isSkip, image=$image, tactics=$tactics, gesturesStrategy=$gesturesStrategy, " +
            "slideDistance=$slideDistance, shakeLevel=$shakeLevel)"
}
