package sync

import zw.n

class CancelSemaphoreAcquisitionHandler(
    val segment: SemaphoreSegment,
    val index: Int
) : n() {
    /**
     * The throwable is ignored; every call just marks this handler's slot cancelled.
     */
    override fun a(e: Throwable?) {
        segment.markCancelled(index)
    }
    override fun toString() = "CancelSemaphoreAcquisitionHandler[$segment, $index]"
}
