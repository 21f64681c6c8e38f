package app.common

import app.util5.DateUtils2
data class TimeData(

    /**
     * 开启时间
     */
    var childModelLimitStartTime: Long = 0,

    /**
     * 时长（非时间戳）
     */
    var childModelDuration: Long = 0,

    /**
     * 重新设置
     */
    var childModelReSetTime: Long = 0
) {
    /**
     * A data class hashCode is based on its fields, so equal values print the same id. Zero or
     * negative times print as "0".
     */
    override fun toString(): String {
        return "TimeData(${this.hashCode()}) " +
                " startTime = ${if (childModelLimitStartTime > 0) DateUtils2.formatWith(childModelLimitStartTime, DateUtils2.DATE_FORMAT) else "0"}" +
                " / duration = ${DateUtils2.formatDuration(childModelDuration)}" +
                " / reSet = ${if (childModelReSetTime > 0) DateUtils2.formatWith(childModelReSetTime, DateUtils2.DATE_FORMAT) else "0"}"
    }
}
