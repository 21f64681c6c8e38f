/*
 * Wraps an ad configuration as a rank-list item and passes 3 to the shared base.
 */
package com.veldato.maiduidui.model.bean

import ad.shortvideo.pendant.InfoFlowAdConfig

data class BingeWatchRankAdBean(val adConfig: InfoFlowAdConfig) :
    BaseBingeWatchRankItemBean(3)
