package ads.local

/**
 * 本地广告图标资源
 */
data class LocalAdIcon(
    val resourceId: Int,
    val widthDp: Int,
    val heightDp: Int
)
