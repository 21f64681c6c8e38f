/*
 * Caches, per exception class, a function that builds a new exception from a cause. Weak keys let
 * classes that are no longer used drop out.
 */
package exceptions

import kotlinx.coroutines.internal.createConstructor
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal object ExceptionFactoryCache : ExceptionFactory() {
    private val lock = ReentrantReadWriteLock()

    private val factories = WeakHashMap<Class<out Throwable>, (Throwable) -> Throwable?>()

    override fun createFactory(key: Class<out Throwable>): (Throwable) -> Throwable? {
        // Reads use the shared lock. On a miss, the write lock is taken and getOrPut checks again,
        // so concurrent misses create the factory only once.
        return lock.read { factories[key] } ?: lock.write {
            factories.getOrPut(key) { createConstructor(key) }
        }
    }
}
