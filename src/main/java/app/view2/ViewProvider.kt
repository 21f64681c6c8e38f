/*
 * Lets an implementer expose one view, which may be null.
 */
package app.view2

import android.view.View

interface ViewProvider {
    val view: View?
}
