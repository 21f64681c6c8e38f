/*
 * For the no-data state, sets a fixed icon and the no_thumbs_up_content string, which the base
 * adapter then binds; other states bind unchanged.
 */
package ui.state

import android.view.View
import com.veldato.maiduidui.R

class NoThumbsUpStateAdapter : StateAdapter() {
    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // no data
            4 -> {
                iconRes = R.drawable.icon_state_no_data_new_10
                tipText = view?.context?.getString(R.string.no_thumbs_up_content)
            }
        }
        super.onBindView(view, state)
    }

}
