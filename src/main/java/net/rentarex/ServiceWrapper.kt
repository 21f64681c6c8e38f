/*
 * Passes the API service through unchanged and provides an InvocationHandler that signs request
 * arguments of POST methods before forwarding the call to a target.
 */
package net.rentarex

import app.api.AppApiService
import com.veldato.maiduidui.http.params.RequestParam
import retrofit2.http.POST
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ServiceWrapper {
    companion object {
        const val DEBUG = false

        @JvmStatic
        fun wrap(service: AppApiService): AppApiService {
            return service
        }
    }

    class SignInterceptor(private var target: Any) : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
            method?.declaredAnnotations?.forEach { ann ->
                when (ann) {
                    is POST -> {
                        (args?.firstOrNull { it is RequestParam<*> && it.sign.isNullOrEmpty() } as? RequestParam<*>)
                            ?.let {
                                ApiRequester.signRequest(it, ann.value)
                            }
                    }
                }
            }
            return method?.invoke(target, *(args ?: emptyArray()))
        }
    }
}
