/*
 * For the no-data state, sets a fixed icon and a fixed literal tip for the base adapter to bind;
 * other states bind unchanged.
 */
package ui.state

import android.view.View
import com.veldato.maiduidui.R

class NoPostsStateAdapter : StateAdapter() {
    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // no data
            4 -> {
                iconRes = R.drawable.icon_state_no_data_new_2
                tipText = "暂无发言内容"
            }
        }
        super.onBindView(view, state)
    }
}
