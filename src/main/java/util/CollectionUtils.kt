package util

/**
 * 集合运算工具。
 */
object CollectionUtils {

    /**
     * 差集：在 [first] 中而不在 [second] 中的元素，保持 [first] 的顺序。
     */
    @JvmStatic
    fun <T> difference(first: Collection<T>, second: Collection<T>): Set<T> {
        val result = LinkedHashSet(first)
        result.removeAll(second.toSet())
        return result
    }
}
