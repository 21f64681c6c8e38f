/*
 * Builds a fixed set of 25 sample entries the first time the object is used, keeping them in
 * insertion order and also keyed by their string id. Ids run "1" to "25", and each entry's details
 * text gains one extra line per position.
 */
package catalog

object ItemCatalog {

    val items: MutableList<CatalogItem> = ArrayList()
    val itemsById: MutableMap<String, CatalogItem> = HashMap()

    const val itemCount = 25

    init {
        for (i in 1..itemCount) {
            addItem(createItem(i))
        }
    }

    fun addItem(item: CatalogItem) {
        items.add(item)
        // A repeated id replaces the map entry, but the list keeps both copies.
        itemsById[item.id] = item
    }

    fun createItem(position: Int): CatalogItem {
        return CatalogItem(position.toString(), "Item $position", buildDetails(position))
    }

    fun buildDetails(position: Int): String {
        val builder = StringBuilder()
        builder.append("Details about Item: ").append(position)
        // The loop runs position times, so position 3 adds three lines and position 0 adds none.
        for (i in 0..position - 1) {
            builder.append("\nMore details information here.")
        }
        return builder.toString()
    }

    data class CatalogItem(
        val id: String,
        val content: String,
        val details: String,
    ) {
        override fun toString(): String {
            return content
        }
    }
}
