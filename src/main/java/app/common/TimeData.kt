/*
 * Holds a start timestamp, a duration and a reset timestamp, all defaulting to 0, with a readable
 * string form.
 */
package app.common

import app.util5.DateUtils2
data class TimeData(

    /**
     * 开启时间
     */
    var startTime: Long = 0,

    /**
     * 时长（非时间戳）
     */
    var duration: Long = 0,

    /**
     * 重新设置
     */
    var resetTime: Long = 0
) {
    /**
     * The hash code tells instances apart; zero timestamps print as "0" instead of being formatted
     * as dates.
     */
    override fun toString(): String {
        return "TimeData(${this.hashCode()}) " +
                " startTime = ${if (startTime > 0) DateUtils2.formatWith(startTime, DateUtils2.DATE_FORMAT) else "0"}" +
                " / duration = ${DateUtils2.formatDuration(duration)}" +
                " / reSet = ${if (resetTime > 0) DateUtils2.formatWith(resetTime, DateUtils2.DATE_FORMAT) else "0"}"
    }
}
