package ad.bean

import com.veldato.maiduidui.http.params.RequestParam

/**
 * Wraps a signed request envelope (data, token, time, sign) so that it can be serialised as one
 * JSON body for the Flutter pages.
 */
class SignedRequestBody {
    var requestParam: RequestParam<*>? = null
}
