/*
 * Channel on AbstractChannel that forwards the undelivered-element callback and overrides four
 * boolean checks, each returning true.
 */
package channel

import kotlinx.coroutines.channels.AbstractChannel

internal open class UnlimitedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractChannel<E>(onUndeliveredElement) {
    final override fun F(): Boolean = true

    final override fun G(): Boolean = true

    final override fun e0(): Boolean = true

    final override fun f0(): Boolean = true
}
