/*
 * One search-page ranking whose video list is a var, so it can be replaced.
 */
package com.veldato.maiduidui.model.bean

data class SearchPageRankBean(
    val uuid:String,
    val name:String,
    val vodRankUuid:String,
    var vodList:List<SearchPageRankVodBean>)
