/*
 * Holds four integer switches for content, search, favorite and play recommendations, each
 * defaulting to 0.
 */
package com.veldato.maiduidui.model

data class RecommendationSwitchModel(
    var contentRecommendationSwitch: Int = 0,
    var searchRecommendationSwitch: Int = 0,
    var favoriteRecommendationSwitch: Int = 0,
    var playRecommendationSwitch: Int = 0
)
