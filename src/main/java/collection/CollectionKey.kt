package collection

/**
 * Identifies one collection load: the live room, its content tab and the collection's vod uuid.
 */
data class CollectionKey(
    val roomKey: String,
    val tabId: Long,
    val vodUuid: String
)
