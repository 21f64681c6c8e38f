/*
 * Groups two nullable lists: video section entries and unlimited ticket entries.
 */
package com.veldato.maiduidui.http.model

data class TicketVodRightsModel(
    var vodInfoList:List<TicketVodSactionListModel>?,
    var vipUnlimitedTicketList: List<VipUnlimitedTicketListModel>?,
)
