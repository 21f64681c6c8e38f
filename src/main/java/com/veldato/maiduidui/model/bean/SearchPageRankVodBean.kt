/*
 * One video entry in a ranking, carrying its rank uuid, sequence and name next to its title, cover
 * and cast text.
 */
package com.veldato.maiduidui.model.bean

data class SearchPageRankVodBean(
    val uuid:String,
    val coverImage:String,
    val title:String,
    val materialName:String,
    val starring:String,
    val rankUuid:String,
    val rankSeq:String,
    val rankName:String,
    val metaData:String,
    val vodType:Int)
