/*
 * Checks that the flow returned by FollowUpDetailViewModel.getFollowUpDetail emits LOADING first
 * rather than an error.
 */
package com.veldato.maiduidui.pages.follow_up_detail

import com.veldato.maiduidui.libs.repository.remote.Status
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowUpDetailViewModelTest {

    @Test
    fun theRequestStartsAsLoadingNotAsAnError() {
        // first() takes the first emission and then cancels the flow, so the request never has to
        // finish for the test to end.
        val first = runBlocking { FollowUpDetailViewModel().getFollowUpDetail("m1").first() }
        assertEquals(Status.LOADING, first.status)
    }
}
