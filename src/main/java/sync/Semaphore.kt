/*
 * Declares a permit API: acquire suspends, tryAcquire does not wait, and release returns a permit.
 */
package sync

public interface Semaphore {

    public val availablePermits: Int

    public suspend fun acquire()

    public fun tryAcquire(): Boolean

    public fun release()
}
