/*
 * For the no-data state, sets a fixed icon and a fixed literal tip before the base adapter binds
 * them; other states bind unchanged.
 */
package ui.state

import android.view.View
import com.veldato.maiduidui.R

class IconTextStateAdapter : StateAdapter() {
    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // no data
            4 -> {
                iconRes = R.drawable.icon_state_no_data_new_9
                tipText = "这里只有堆仔一个仔"
            }
        }
        super.onBindView(view, state)

    }
}
