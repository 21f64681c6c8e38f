/*
 * Shows a caller-chosen icon and text when there is no data, and a fixed icon with the network
 * error string when the network is bad, then lets the base adapter bind them.
 */
package ui.state

import android.view.View
import com.veldato.maiduidui.R

class EmptyStateAdapter(private val emptyText: String) : StateAdapter() {
    private var emptyDrawableId: Int = R.drawable.icon_state_no_data_new_10

    /**
     * The primary constructor runs first and sets the default icon, which is then replaced by the
     * given one.
     */
    constructor(emptyText: String, emptyDrawableId: Int) : this(emptyText) {
        this.emptyDrawableId = emptyDrawableId
    }

    override fun onBindView(view: View?, state: Int) {
        when(state) {
            // no data
            4 -> {
                iconRes = emptyDrawableId
                tipText = emptyText
            }
            // network bad
            2 -> {
                iconRes = R.drawable.icon_state_no_data_new_1
                tipText = view?.context?.getString(R.string.mdd_network_error_tips)
            }
        }
        super.onBindView(view, state)
    }


}
