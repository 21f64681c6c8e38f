/*
 * A cancel handler that, when invoked with any cause or none, marks its slot index in the given
 * SemaphoreSegment as cancelled.
 */
package sync

import kotlinx.coroutines.CancelHandler

class CancelSemaphoreAcquisitionHandler(
    val segment: SemaphoreSegment,
    val index: Int
) : CancelHandler {
    override fun invoke(e: Throwable?) {
        segment.markCancelled(index)
    }
    override fun toString() = "CancelSemaphoreAcquisitionHandler[$segment, $index]"
}
