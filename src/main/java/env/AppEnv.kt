package env

import app.common.DeviceBrand

/**
 * Facts about the device the app runs on that layout code asks for.
 */
object AppEnv {

    /**
     * Huawei's system font measures wider than Paint.measureText reports, so hand-truncated text
     * keeps a few pixels more room for the label after it.
     */
    @JvmStatic
    fun needsExtraTextPadding(): Boolean = DeviceBrand.isHuawei()
}
