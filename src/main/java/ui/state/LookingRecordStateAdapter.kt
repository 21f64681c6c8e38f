/*
 * For the no-data state, sets a fixed icon and the looking-record placeholder string, which the
 * base adapter then shows; other states bind unchanged.
 */
package ui.state

import android.view.View
import com.veldato.maiduidui.R

class LookingRecordStateAdapter : StateAdapter() {
    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // no data
            4 -> {
                iconRes = R.drawable.icon_state_no_data_new_6
                tipText = view?.context?.getString(R.string.page_empty_placeholder_looking_record)
            }
        }
        super.onBindView(view, state)
    }

}
