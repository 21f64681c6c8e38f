/*
 * Carries an ad request failure as an ApiResult, tied to a request log id. Every getter returns a
 * value fixed at construction.
 */
package app.ad.ubix

import adapi.ApiResult

/**
 * fullMessage defaults from code and desc: code "404" with desc "no fill" gives
 * "coder_404_error_no fill". Platform code and message default to "-1".
 */
class ResponseError(
    private val requestLogId: String,
    private val code: String,
    private val desc: String,
    private val platformCode: String = "-1",
    private val platformMSG: String = "-1",
    private val fullMessage: String = "coder_" + code + "_error_" + desc
) : ApiResult {
    override fun getRequestLogId(): String {
        return requestLogId
    }

    override fun getFullMessage(): String {
        return fullMessage
    }

    override fun getPlatformMsg(): String {
        return platformMSG
    }

    override fun getPlatformCode(): String {
        return platformCode
    }

    override fun getCode(): String {
        return code
    }

    override fun getDesc(): String {
        return desc
    }
}
