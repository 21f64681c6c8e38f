/*
 * Extensions that check whether an Activity is still usable and unwrap a Context to the Activity
 * behind it; a null receiver yields false or null.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

fun Activity?.isActivityAlive(): Boolean {
    if (this == null) {
        return false
    }

    if (isFinishing) {
        return false
    }

    if (isDestroyed) {
        return false
    }

    return true
}

fun Context?.findActivity(): Activity? {
    if (this == null) {
        return null
    }
    var ctx = this
    // Each pass peels one wrapper through baseContext; reaching a Context that is not a wrapper
    // means no Activity was found, so the result is null.
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            return ctx
        }
        ctx = ctx.baseContext
    }
    return null
}

fun Context?.findAppCompatActivity(): AppCompatActivity? {
    val activity = this.findActivity()
    if (activity != null) {
        return activity as? AppCompatActivity
    }
    return null
}
