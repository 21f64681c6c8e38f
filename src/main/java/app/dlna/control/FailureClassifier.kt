/*
 * Maps a failed UPnP action invocation and its HTTP response to a SetUriFailureKind and a
 * canonical error code, packed in ActionFailureDetails. The kind is chosen first, from the UPnP
 * error code and then from the failure cause and response, and the code string follows from the
 * kind alone. Every input may be null, which yields UNKNOWN with null codes.
 */
package app.dlna.control

import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import com.android.cast.dlna.dmc.control.SetUriFailureKind
import org.jupnp.model.action.ActionInvocation
import org.jupnp.model.message.UpnpResponse

internal object FailureClassifier {
    /**
     * 将 vellerio 返回的底层结果转换成业务层可消费的失败信息。
     */
    fun classifyFailure(
        invocation: ActionInvocation<*>?,
        operation: UpnpResponse?
    ): ActionFailureDetails {
        val upnpErrorCode = invocation?.failure?.errorCode
        val httpStatusCode = operation?.statusCode
        val cause = invocation?.failure?.cause
        // Branches are tried in order, so a known UPnP code such as 402 fixes the kind before the
        // cause is examined.
        val kind = when {
            upnpErrorCode == 402 -> SetUriFailureKind.METADATA_RETRYABLE
            upnpErrorCode == 401 -> SetUriFailureKind.UNSUPPORTED
            upnpErrorCode == 714 || upnpErrorCode == 716 -> SetUriFailureKind.RESOURCE_INVALID
            upnpErrorCode == 501 || upnpErrorCode == 701 -> SetUriFailureKind.STATE_RETRYABLE
            Logger.j(cause, NetworkLayer.APPLICATION) == NetworkLayer.SOCKET -> SetUriFailureKind.NETWORK
            // Any other UPnP code gives UNKNOWN; a failed HTTP response counts as NETWORK only
            // when no UPnP code came back.
            upnpErrorCode != null -> SetUriFailureKind.UNKNOWN
            operation?.isFailed == true -> SetUriFailureKind.NETWORK
            else -> SetUriFailureKind.UNKNOWN
        }
        val canonicalErrorCode = when (kind) {
            SetUriFailureKind.METADATA_RETRYABLE -> "PLAYBACK_SET_URI_INVALID_ARGS"
            SetUriFailureKind.STATE_RETRYABLE -> "PLAYBACK_SET_URI_STATE_REJECTED"
            SetUriFailureKind.UNSUPPORTED -> "PLAYBACK_SET_URI_UNSUPPORTED"
            SetUriFailureKind.RESOURCE_INVALID -> "PLAYBACK_SET_URI_RESOURCE_INVALID"
            SetUriFailureKind.NETWORK -> "PLAYBACK_SET_URI_NETWORK_ERROR"
            SetUriFailureKind.UNKNOWN -> "PLAYBACK_SET_URI_UNKNOWN"
        }
        return ActionFailureDetails(
            upnpErrorCode = upnpErrorCode,
            httpStatusCode = httpStatusCode,
            kind = kind,
            canonicalErrorCode = canonicalErrorCode,
            exceptionType = invocation?.failure?.javaClass?.simpleName
        )
    }

}
