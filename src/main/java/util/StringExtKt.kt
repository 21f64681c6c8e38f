package util

/** 当值为 null 或空/空白字符串时，使用 defaultValue 返回兜底字符串。 */
inline fun String?.orDefault(defaultValue: () -> String): String = if (this.isNullOrBlank()) defaultValue() else this

/** 转为 Int，空串或无法解析时返回 0。 */
fun String?.toIntSafe(): Int = app.util5.NumberUtils2.parseIntOrDefault(this, 0)
