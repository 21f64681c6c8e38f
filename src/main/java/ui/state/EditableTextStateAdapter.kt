/*
 * Lets the network-bad tip be replaced through text, while every other state binds as in the base
 * adapter.
 */
package ui.state

import android.text.TextUtils
import android.view.View
import com.veldato.maiduidui.R

class EditableTextStateAdapter : StateAdapter() {
    var text: String? = null
    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // network bad
            2 -> {
                iconRes = R.drawable.icon_state_no_data_new_1
                // A null or empty text falls back to the network error string; any other value is
                // shown as it is.
                tipText = if (TextUtils.isEmpty(text)) {
                    view?.context?.getString(R.string.mdd_network_error_tips)
                } else {
                    text
                }
            }
        }
        super.onBindView(view, state)
    }
}
