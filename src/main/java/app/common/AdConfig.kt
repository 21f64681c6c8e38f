package app.common

/**
 * Fixed defaults grouped here so every caller shares one value.
 */
object AdConfig {
    object Defaults {
        const val DEFAULT_SLOT_TYPE: Int = 3

        const val FIRST_MODULE_TYPE: Int = 42

        const val SECOND_MODULE_TYPE: Int = 43
    }
}
