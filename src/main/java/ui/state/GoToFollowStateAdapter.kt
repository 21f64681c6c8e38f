/*
 * For the no-data state, sets a fixed icon and the go_to_follow string before the base adapter
 * binds them; other states bind unchanged.
 */
package ui.state

import android.view.View
import com.veldato.maiduidui.R

class GoToFollowStateAdapter : StateAdapter() {
    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // no data
            4 -> {
                iconRes = R.drawable.icon_state_no_data_new_10
                tipText = view?.context?.getString(R.string.go_to_follow)
            }
        }
        super.onBindView(view, state)
    }

}
