/*
 * Read-only contract shared by banner beans: display content, list position, route URL, ad
 * resource id, and request and experiment tracking values.
 */
package ad.bean

interface BannerAdBean2 {
    fun getRequestLogIdValue(): String
    fun getExperimentalGroupUuidValue(): String?
    fun getUuidValue(): String
    fun getExperimentalGroupNameValue(): String?
    fun getDataSourceTypeValue(): Int?
    fun isHideTitleValue(): Boolean
    fun getTitle(): String
    fun getImageUrl(): String
    fun getItemPositionValue(): Int
    fun getMddUrlValue(): String
    fun getAdResourceIdValue(): String
}
