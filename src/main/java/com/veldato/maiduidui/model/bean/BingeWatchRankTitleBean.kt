/*
 * Holds a rank-list section title with a changeable top margin and passes 1 to the base.
 */
package com.veldato.maiduidui.model.bean

data class BingeWatchRankTitleBean(
    val title: String,
    var topMargin: Int
):BaseBingeWatchRankItemBean(1)
