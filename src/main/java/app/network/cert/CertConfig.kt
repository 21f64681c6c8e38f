/*
 * Exposes four constructor values, which default to constants from A, B, C and D. The server
 * string comes out as an in-memory stream, the client file is opened from app assets, and the
 * password and host are returned as plain strings.
 */
package app.network.cert

import android.content.Context
import com.veldato.maiduidui.core.modules.network.cer.A
import com.veldato.maiduidui.core.modules.network.cer.B
import com.veldato.maiduidui.core.modules.network.cer.C
import com.veldato.maiduidui.core.modules.network.cer.D
import okio.Buffer
import java.io.InputStream

open class CertConfig(
    private val server: String = A.a,
    private val serverHost: String = B.b,
    private val clientPwd: String = C.c,
    private val clientFileName: String = D.d,
) {
    /**
     * Each call builds a new stream over the UTF-8 bytes of server, so callers can read it afresh
     * by calling again.
     */
    fun serverStream(): InputStream = Buffer().writeUtf8(server).inputStream()

    /**
     * Opens through the application context's assets, so any Context works. The caller must close
     * the returned stream.
     */
    fun openClientFile(context: Context): InputStream = context.applicationContext.assets.open(clientFileName)

    fun getClientPwd(): String = clientPwd

    fun getServerHost(): String = serverHost
}
