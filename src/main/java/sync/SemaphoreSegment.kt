package sync

import gx.l0_2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.sync.SemaphoreKt

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    l0_2<SemaphoreSegment>(id, prev, pointers) {
    /**
     * Array length matches p(), so every index in 0 until p() is valid.
     */
    val slots = AtomicReferenceArray<Any?>(SemaphoreKt.h())

    // Number of slots in this segment
    override fun p(): Int = SemaphoreKt.h()

    // Puts the cancellation marker into the slot and notifies the segment
    fun markCancelled(index: Int) {
        // A plain write, not a compare-and-set: the marker replaces whatever the slot held.
        setSlot(index, SemaphoreKt.e())
        q()
    }

    fun getSlot(index: Int) = slots[index]

    fun setSlot(index: Int, value: Any?) {
        slots[index] = value
    }

    fun getAndSetSlot(index: Int, value: Any?) = slots.getAndSet(index, value)

    fun compareAndSetSlot(index: Int, from: Any?, to: Any?) = slots.compareAndSet(index, from, to)

    override fun toString() = "SemaphoreSegment[id=${o()}, hashCode=${hashCode()}]"
}
