/*
 * Holds the device and user settings passed to the ad SDK in an immutable data class whose
 * equality covers all seven properties. The read functions return the properties unchanged.
 */
package ad.sdk

/**
 * Java callers get overloads that drop uniqueId, then appChannel. Kotlin callers must name
 * customUserInfoMap to skip them.
 */
data class AdOption @JvmOverloads constructor(
    val oaid: String?,
    val androidId: String?,
    val installedPackages: List<String>?,
    val isOpenPersonAd: Boolean,
    val appChannel: String = "",
    val uniqueId: String? = "",
    val customUserInfoMap: Map<String, String>?
) {
    fun readOaid(): String? = oaid
    fun readAndroidId(): String? = androidId
    fun readInstalledPackages(): List<String>? = installedPackages
    fun readOpenPersonAd(): Boolean = isOpenPersonAd
    fun readAppChannel(): String = appChannel
    fun readUniqueId(): String? = uniqueId
    fun readCustomUserInfoMap(): Map<String, String>? = customUserInfoMap
}
