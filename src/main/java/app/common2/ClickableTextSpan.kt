/*
 * A clickable text span that runs a caller-supplied block when tapped, reports the click to
 * Sensors auto-tracking, and draws its text in one fixed colour.
 */
package app.common2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ClickableTextSpan(
        @ColorInt private val color: Int,
        private val needUnderline: Boolean = false,
        private val clickBlock: () -> Unit
) : ClickableSpan() {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // The block runs before tracking, so if it throws, the click is not tracked.
        clickBlock()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        // Underlining is off unless requested, and clearShadowLayer drops any shadow on the paint.
        ds.isUnderlineText = needUnderline
        ds.clearShadowLayer()
    }

}
