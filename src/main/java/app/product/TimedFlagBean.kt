/*
 * A Bean holding a flag, a label and a timestamp, which default to false, an empty string and
 * zero.
 */
package app.product

import com.veldato.maiduidui.model.bean.Bean

class TimedFlagBean : Bean { var flag: Boolean = false
    var label: String = ""
    var timestamp: Long = 0
}
