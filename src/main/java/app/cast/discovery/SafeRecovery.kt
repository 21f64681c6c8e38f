/*
 * Runs a recovery step, passing any thrown Exception to onFailure and returning false; Errors
 * still propagate.
 */
package app.cast.discovery

internal inline fun runRecovery(
    onFailure: (Exception) -> Unit,
    recovery: () -> Boolean,
): Boolean =
    try {
        recovery()
    } catch (error: Exception) {
        onFailure(error)
        false
    }
