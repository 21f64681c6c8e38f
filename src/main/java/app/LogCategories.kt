package app

/** Parent categories for log records that no page id names. */
object LogCategories {
    // 搜索结果中的剧集列表弹窗
    const val SEARCH_EPISODE_LIST = "search_episode_list"
}
