/*
 * Fills the base adapter's fields before it binds them: for no data, a fixed icon and the
 * constructor's text; for network bad, the network error string.
 */
package ui.state

import android.view.View
import com.veldato.maiduidui.R

class CustomEmptyStateAdapter(val emptyText: String) : StateAdapter() {

    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // no data
            4 -> {
                iconRes = R.drawable.icon_state_no_data_new_6
                tipText = emptyText
            }
            // network bad
            2 -> {
                tipText = view?.context?.getString(R.string.mdd_network_error_tips)
            }
        }
        super.onBindView(view, state)
    }


}
