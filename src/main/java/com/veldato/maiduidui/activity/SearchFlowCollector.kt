/*
 * Turns each debounced search keyword into a first-page search request on the activity, replacing
 * every "@" with a space and trimming, so "@bob " becomes "bob".
 */
package com.veldato.maiduidui.activity

import kotlinx.coroutines.flow.FlowCollector

class SearchFlowCollector(private val activity: SelectFriendToAtActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        handleKeyword(value)
    }

    private suspend fun handleKeyword(value: String) {
        var keyword: String = value
        keyword = keyword.replace("@".toRegex(), " ")
        activity.indexPage = 0
        activity.getCategorySearchResult(activity.indexPage, keyword.trim { it <= ' ' })
    }
}
