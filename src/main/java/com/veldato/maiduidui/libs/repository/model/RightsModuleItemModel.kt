/*
 * Holds one rights item from the repository; its stock flag is an integer, read through
 * isStockSufficient.
 */
package com.veldato.maiduidui.libs.repository.model

data class RightsModuleItemModel(
    val uuid: Long?,
    val title: String?,
    val coverImage: String?,
    val description: String?,
    val userType: Int?,
    val rightsType: Int?,
    val isStockEnough: Int?,
    val exchangePageUrl: String?
) : RepositoryModel() {
    /**
     * Only the value 1 gives true; null, 0 or any other number gives false.
     */
    fun isStockSufficient() = isStockEnough == 1
}
