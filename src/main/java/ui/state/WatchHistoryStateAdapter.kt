/*
 * Sets a fixed icon and the watch-history placeholder for the no-data state, and the login_title
 * string as the not-logged-in tip, which the base adapter shows beside its login button.
 */
package ui.state

import android.view.View
import com.veldato.maiduidui.R

class WatchHistoryStateAdapter : StateAdapter() {
    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // no data
            4 -> {
                iconRes = R.drawable.icon_state_no_data_new_12
                tipText = view?.context?.getString(R.string.page_empty_placeholder_watch_history)
            }

            // not logged in
            5 -> {
                tipText = view?.context?.getString(R.string.login_title)
            }
        }
        super.onBindView(view, state)
    }

}
