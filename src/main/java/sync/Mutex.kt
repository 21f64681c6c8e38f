/*
 * Declares a lock with optional owner tokens: lock suspends until acquired, tryLock returns at
 * once, holdsLock checks an owner, and onLock is deprecated.
 */
package sync

import kotlinx.coroutines.selects.SelectClause2

public interface Mutex {

    public val isLocked: Boolean

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Mutex.onLock deprecated without replacement. For additional details please refer to #2794" 
    )
    public val onLock: SelectClause2<Any?, Mutex>

    public fun holdsLock(owner: Any): Boolean

    public suspend fun lock(owner: Any? = null)

    public fun tryLock(owner: Any? = null): Boolean

    public fun unlock(owner: Any? = null)
}
