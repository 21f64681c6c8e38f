/*
 * Base for send-side list nodes: each is a lock-free list node reporting the shared CLOSED
 * sentinel, with no undelivered handler unless overridden.
 */
package channel

import exceptions.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class AbstractSendElement<in E> : LockFreeLinkedListNode(), SendElement<E> {
    override val closedSymbol: Symbol get() = ClosedSentinels.CLOSED

    open fun getOnUndeliveredHandler(value: E): ((Throwable) -> Unit)? = null

    abstract fun closeWith(closed: ClosedSendElement<*>)
}
