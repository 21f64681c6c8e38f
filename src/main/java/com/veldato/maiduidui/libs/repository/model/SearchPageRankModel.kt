/*
 * One search-page ranking with its videos; only vodRankUuid is non-null.
 */
package com.veldato.maiduidui.libs.repository.model

data class SearchPageRankModel(
    val uuid: String?,
    val name: String?,
    val vodRankUuid: String,
    val vodList: List<VodItemModel>?
)
