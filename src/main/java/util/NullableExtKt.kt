package util

/** 当可空值为 null 时，调用 block 并返回其结果，否则返回自身。 */
inline fun <T> T?.orElse(block: () -> T): T {
    // block runs only when the receiver is null, so a costly default is not built needlessly.
    return this ?: block()
}
