package util

/**
 * 对可能为空的 Long 值进行“小于”比较。
 *
 * @param targetValue 对比的阈值
 * @return 左值为空时返回 false，否则返回 `this < targetValue`
 */
fun Long?.isLessThan(targetValue: Long): Boolean {
    // 5L.isLessThan(5) is false, and null stays false even against Long.MAX_VALUE.
    this ?: return false
    return this < targetValue
}

/**
 * 对可能为空的 Long 值进行“小于等于”比较。
 *
 * @param targetValue 对比的阈值
 * @return 左值为空时返回 false，否则返回 `this <= targetValue`
 */
fun Long?.isLessOrEqual(targetValue: Long): Boolean {
    this ?: return false
    // 5L.isLessOrEqual(5) is true, unlike isLessThan.
    return this <= targetValue
}
