/*
 * Runs a one-time notification-permission prompt through the host view model's popup controller
 * under one popup key. showPermissionPopup either enables the popup with a callback or hides it.
 * The callback marks the popup running, requests the permission and stores the request time. The
 * host must forward onRequestPermissionsResult so that a result with the matching code finishes
 * the popup.
 */
package com.veldato.maiduidui.controller

import androidx.activity.viewModels
import app.common.PushNotificationHelper
import app.util5.LegacySpUtil
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.viewmodel.MainHomeViewModel

class RequestNotificationPermissionController(private val hostActivity: MainHomeActivity) {
    private val viewModel: MainHomeViewModel by hostActivity.viewModels()
    private val logTag: String = RequestNotificationPermissionController::class.java.simpleName
    /**
     * Results with any other request code are ignored.
     */
    private val requestCode = 4623

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            handlePermissionResult(permissions, grantResults)
        }
    }

    fun showPermissionPopup() {
        if (isPermissionRequestNeeded()) {
            viewModel.popupController.changeToEnableStatus("KEY_REQUEST_NOTIFICATION_PERMISSION", Runnable {
                viewModel.popupController.changeToRunningStatus("KEY_REQUEST_NOTIFICATION_PERMISSION")
                val granted = PushNotificationHelper.requestNotificationPermission(hostActivity, requestCode)
                // The time is saved before any result arrives, so later calls hide the popup even
                // if the user denied.
                LegacySpUtil.putLong("REQUEST_NOTIFICATION_PERMISSION_TIME", System.currentTimeMillis())
                // Already granted: finish as if the system reported a grant
                if (granted) {
                    handlePermissionResult(arrayOf("android.permission.POST_NOTIFICATIONS"), IntArray(1) { 0 })
                }
            })
        } else {
            hidePopup()
        }
    }

    /**
     * Finishes the popup whether the permission was granted or denied.
     */
    private fun handlePermissionResult(permissions: Array<String>, grantResults: IntArray) {
        viewModel.popupController.changeToFinishStatus("KEY_REQUEST_NOTIFICATION_PERMISSION")
    }

    private fun isPermissionRequestNeeded(): Boolean {
        val decodeLong = LegacySpUtil.getLong("REQUEST_NOTIFICATION_PERMISSION_TIME", -1L)
        // The default of -1 means no request has been recorded. A stored 0 also counts as never
        // asked, while any positive time suppresses the prompt.
        return decodeLong <= 0L
    }

    fun hidePopup() {
        viewModel.popupController.changeToWithoutShowStatus("KEY_REQUEST_NOTIFICATION_PERMISSION")
    }
}
