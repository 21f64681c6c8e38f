/*
 * Names one video by uuid; isAll defaults to 0, sactionNums may be null.
 */
package com.veldato.maiduidui.http.model

data class TicketVodSactionListModel(
    var vodUuid: String,
    var isAll: Int = 0,
    var sactionNums: List<String>?

)
