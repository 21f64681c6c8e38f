/*
 * Maps discovery and control failures to fixed string codes, which the other discovery classes
 * pass to the logger, as the registry bridge does for discovery failures. Each function picks one
 * of the constants based on an exception type, a readiness flag or a UPnP action name.
 */
package app.cast.discovery

import java.io.EOFException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.jupnp.model.ValidationException
import org.jupnp.transport.RouterException

internal object CastErrorCodes {
    const val castServiceNotReady = "CAST_SERVICE_NOT_READY"
    const val controlPointNotReady = "CONTROL_POINT_NOT_READY"
    const val actionFailure = "ACTION_FAILURE"
    const val discoveryTimeout = "DISCOVERY_TIMEOUT"
    const val discoveryNetworkError = "DISCOVERY_NETWORK_ERROR"
    const val discoveryProtocolError = "DISCOVERY_PROTOCOL_ERROR"
    const val deviceCapabilityUnsupported = "DEVICE_CAPABILITY_UNSUPPORTED"
    const val descriptorHydrationFailed = "DESCRIPTOR_HYDRATION_FAILED"
    const val discoveryDescriptorNoResponse = "DISCOVERY_DESCRIPTOR_NO_RESPONSE"
    const val discoveryDescriptorCooldownSkipped = "DISCOVERY_DESCRIPTOR_COOLDOWN_SKIPPED"
    const val setUriRejected = "SET_URI_REJECTED"
    const val playRejected = "PLAY_REJECTED"

    /**
     * Matching is by runtime type, so a subclass gets its parent's code. A null or unlisted error,
     * such as an IllegalStateException, falls through to discoveryProtocolError, while an
     * UnknownHostException gives discoveryNetworkError.
     */
    fun errorCodeForThrowable(error: Throwable?): String = when (error) {
        is ValidationException -> descriptorHydrationFailed
        is SocketTimeoutException, is InterruptedIOException -> discoveryTimeout
        is SocketException,
        is ConnectException,
        is NoRouteToHostException,
        is UnknownHostException,
        is EOFException,
        -> discoveryNetworkError

        is RouterException -> discoveryProtocolError

        else -> discoveryProtocolError
    }

    /**
     * If a control point exists, only the service is not ready yet, so true gives
     * castServiceNotReady and false gives controlPointNotReady.
     */
    fun errorCodeForReadiness(hasControlPoint: Boolean):
            String = if (hasControlPoint) castServiceNotReady else controlPointNotReady

    /**
     * Names must match exactly, including case, so a null or any other name, such as "Pause",
     * gives actionFailure.
     */
    fun errorCodeForAction(actionName: String?): String = when (actionName) {
        "SetAVTransportURI" -> setUriRejected
        "Play" -> playRejected
        else -> actionFailure
    }

    fun capabilityUnsupportedCode(
        @Suppress("UNUSED_PARAMETER") actionName: String
    ): String = deviceCapabilityUnsupported
}
