package app.config5

import okhttp3.Request
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * 转换器转换结果
 *
 * @param request 修改后的 Request
 * @param sSLSocketFactory 替换后的 HTTPS 证书工厂（可选）
 * @param trustManager 替换后的证书管理器（可选）
 */
data class RequestTransformerResult(
    val request: Request,
    val sSLSocketFactory: SSLSocketFactory? = null,
    val trustManager: X509TrustManager? = null
)
