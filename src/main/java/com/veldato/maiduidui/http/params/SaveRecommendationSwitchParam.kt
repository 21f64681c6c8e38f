/*
 * Carries the four recommendation switch states for the save request and extends BaseParam.
 * changedBySwitch is @Transient, so serializers that honour that flag leave it out. It only
 * records on the client which switch triggered the save.
 */
package com.veldato.maiduidui.http.params

/**
 * 推荐设置开关保存接口
 */
data class SaveRecommendationSwitchParam(
        /**
         * 描述：哪种开关引起推荐设置变更。
         */
        @Transient
        var changedBySwitch: Int,

        /**
         * 描述：智能推荐开关 开启状态
         */
        var contentRecommendationSwitch: Int,

        /**
         * 描述：搜索记录开关 开启状态
         */
        var searchRecommendationSwitch: Int,

        /**
         * 描述：收藏记录开关 开启状态
         */
        var favoriteRecommendationSwitch: Int,

        /**
         * 描述：播放记录开关 开启状态
         */
        var playRecommendationSwitch: Int

) : BaseParam() {
    /**
     * Values for changedBySwitch, numbered 1 to 4 in the same order as the four switch fields.
     */
    companion object {
        /**
         * 智能推荐开关
         */
        const val CHANGED_BY_CONTENT_RECOMMENDATION_SWITCH = 1
        /**
         * 搜索记录开关
         */
        const val CHANGED_BY_SEARCH_RECOMMENDATION_SWITCH = 2
        /**
         * 收藏记录开关
         */
        const val CHANGED_BY_FAVORITE_RECOMMENDATION_SWITCH = 3
        /**
         * 播放记录开关
         */
        const val CHANGED_BY_PLAY_RECOMMENDATION_SWITCH = 4
    }
}
