package collection

/**
 * One episode of a collection as the live-room collection list shows it.
 * sourcePage is the list page the item was loaded from.
 */
data class CollectionItem(
    val uuid: String,
    val title: String,
    val durationSeconds: Long,
    val itemNumber: Int,
    val coverImage: String?,
    val sourcePage: Int
)
