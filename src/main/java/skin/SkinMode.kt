/*
 * Skin mode ids; SkinUtils treats any value other than modeAlternate as the default skin.
 */
package skin

object SkinMode {
    /**
     * 默认皮肤模式
     */
    const val modeDefault = 0x00000001

    /**
     * 备选皮肤模式
     */
    const val modeAlternate = 0x00000002
}
