/*
 * Bridges Cronet's asynchronous UrlRequest callbacks to a blocking OkHttp Response. A caller waits
 * in awaitResponse while Cronet calls onResponseStarted for status, protocol and headers. Repeated
 * onReadCompleted calls then append body chunks to an in-memory buffer, until onSucceeded,
 * onFailed or onCanceled opens the ConditionVariable. The response and error fields are written on
 * Cronet's callback thread and read by the waiting thread. A recorded error wins over any built
 * response.
 */
package app.cronet

import android.os.ConditionVariable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.ProtocolException
import java.nio.ByteBuffer
import java.nio.channels.Channels
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

@Suppress("NAME_SHADOWING")
/**
 * Implementation of UrlRequest.Callback that collects Cronet callbacks into a blocking OkHttp [Response].
 */
class CronetResponseCallback(private val originRequest: Request) : UrlRequest.Callback() {
    /**
     * Once opened it stays open, so every awaitResponse call after completion returns without
     * blocking.
     */
    private val responseReady = ConditionVariable()
    private val responseBuffer = ByteArrayOutputStream()
    private val bodyChannel = Channels.newChannel(responseBuffer)
    /**
     * Starts with code 0 and an empty message but already carries the send time and the original
     * request. onResponseStarted then copies the real status and headers onto it.
     */
    private var response = Response.Builder()
        .sentRequestAtMillis(System.currentTimeMillis())
        .request(originRequest)
        .protocol(Protocol.HTTP_1_1)
        .code(0)
        .message("")
        .build()
    private var error: IOException? = null
    private var redirectCount = 0

    /**
     * Awaits for cronet to call any of the functions in this callback and constructs a [Response]
     * object with the data received by Cronet.
     */
    @Throws(IOException::class)
    fun awaitResponse(): Response {
        // Returns only after one of the three terminal callbacks has run.
        responseReady.block()
        // An error is thrown even when a full response was built, such as a 204 that carried a
        // body.
        error?.let { throw it }
        return response
    }

    override fun onRedirectReceived(
        request: UrlRequest,
        responseInfo: UrlResponseInfo,
        newLocationUrl: String
    ) {
        val MAX_REDIRECT = 20

        // The check comes before the increment, so redirects are followed while the count is 0
        // through 20. That means 21 redirects are followed, and the 22nd cancels. onCanceled then
        // keeps this ProtocolException.
        if (redirectCount > MAX_REDIRECT) {
            request.cancel()
            error = ProtocolException("Too many follow-up requests: " + redirectCount)
        } else {
            redirectCount++
            request.followRedirect()
        }
    }

    override fun onResponseStarted(request: UrlRequest, responseInfo: UrlResponseInfo) {
        response = response.toResponse(responseInfo)
        // One 32 KiB direct buffer is allocated per response and reused for every read.
        request.read(ByteBuffer.allocateDirect(32 * 1024))
    }

    override fun onReadCompleted(
        request: UrlRequest,
        responseInfo: UrlResponseInfo,
        byteBuffer: ByteBuffer
    ) {
        // Flip makes the bytes Cronet just wrote readable, from position 0 up to the limit.
        byteBuffer.flip()
        try {
            bodyChannel.write(byteBuffer)
        } catch (e: IOException) {
            // A write failure is recorded, but reading continues until Cronet finishes the
            // request.
            error = e
        }

        // Clearing resets the buffer so the next read fills it from the start. The loop ends when
        // Cronet calls onSucceeded.
        byteBuffer.clear()
        request.read(byteBuffer)
    }

    override fun onSucceeded(request: UrlRequest, responseInfo: UrlResponseInfo) {
        // Falls back to text/html when no Content-Type header exists. An unparseable value gives a
        // body with a null media type.
        val mediaType = parseMediaType(response.header("Content-Type", "text/html"))
        val responseBody = responseBuffer.toByteArray()
        val body = createBody(responseBody, mediaType)

        val code = responseInfo.httpStatusCode
        // A 204 or 205 with any body bytes sets an error, so awaitResponse throws instead of
        // returning this response.
        if (code == 204 || code == 205) {
            if (responseBody.isNotEmpty()) {
                error = ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: "
                            + responseBody.size
                )
            }
        }

        // Uses the URL Cronet finally reached, so after redirects response.request points at the
        // last location.
        val finalRequest = this.originRequest
            .newBuilder()
            .url(responseInfo.url)
            .build()

        response = response
            .newBuilder()
            .body(body)
            .request(finalRequest)
            .build()

        responseReady.open()
    }

    override fun onFailed(
        request: UrlRequest,
        info: UrlResponseInfo?,
        exception: CronetException?
    ) {
        // Cronet's exception becomes the error that awaitResponse rethrows.
        error = exception
        responseReady.open()
    }

    override fun onCanceled(request: UrlRequest, info: UrlResponseInfo?) {
        // Keeps an error set earlier, such as the redirect-limit ProtocolException, instead of
        // overwriting it.
        if (error == null) {
            error = IOException("The request was canceled!")
        }
        responseReady.open()
    }

    /**
     * Creates a [ResponseBody] object given the response's content type and a byte array
     * with its contents.
     */
    fun createBody(content: ByteArray, contentType: MediaType?): ResponseBody {
        return ResponseBody.create(contentType, content)
    }

    /**
     * Converts a media type string to a MediaType object, or null if the string cannot be parsed.
     */
    fun parseMediaType(mediaType: String?): MediaType? {
        return mediaType?.let { it.toMediaTypeOrNull() }
    }

    companion object {
        /**
         * Copies the protocol, status and headers of a [UrlResponseInfo] into this [Response].
         */
        fun Response.toResponse(responseInfo: UrlResponseInfo): Response {
            val protocol = toProtocol(responseInfo.negotiatedProtocol)

            val headers = Headers.Builder().apply {
                // Every header entry is added separately, so repeated names such as several
                // Set-Cookie values all survive.
                responseInfo.allHeadersAsList.forEach {
                    add(it.key, it.value)
                }
            }.build()

            return newBuilder()
                .receivedResponseAtMillis(System.currentTimeMillis())
                .protocol(protocol)
                .code(responseInfo.httpStatusCode)
                .message(responseInfo.httpStatusText)
                .headers(headers)
                .build()
        }

        /**
         * Matching ignores case. Both "h2" and "http/2" map to HTTP_2, while null or any unlisted
         * string, for example "h3", falls back to HTTP_1_1.
         */
        fun toProtocol(protocol: String?) = when (protocol?.lowercase()) {
            "http/2" -> Protocol.HTTP_2
            "http/1.0" -> Protocol.HTTP_1_0
            "http/1.1" -> Protocol.HTTP_1_1
            "h2" -> Protocol.HTTP_2
            "quic" -> Protocol.QUIC
            else -> Protocol.HTTP_1_1
        }
    }
}
