package sync

import kotlinx.coroutines.internal.Segment
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.sync.SemaphoreKt

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    Segment<SemaphoreSegment>(id, prev, pointers) {
    /**
     * Array length matches numberOfSlots, so every index in 0 until numberOfSlots is valid.
     */
    val slots = AtomicReferenceArray<Any?>(SemaphoreKt.h())

    // Number of slots in this segment
    override val numberOfSlots: Int get() = SemaphoreKt.h()

    // Puts the cancellation marker into the slot and notifies the segment
    fun markCancelled(index: Int) {
        // A plain write, not a compare-and-set: the marker replaces whatever the slot held.
        setSlot(index, SemaphoreKt.e())
        onSlotCleaned()
    }

    fun getSlot(index: Int) = slots[index]

    fun setSlot(index: Int, value: Any?) {
        slots[index] = value
    }

    fun getAndSetSlot(index: Int, value: Any?) = slots.getAndSet(index, value)

    fun compareAndSetSlot(index: Int, from: Any?, to: Any?) = slots.compareAndSet(index, from, to)

    override fun toString() = "SemaphoreSegment[id=${id}, hashCode=${hashCode()}]"
}
