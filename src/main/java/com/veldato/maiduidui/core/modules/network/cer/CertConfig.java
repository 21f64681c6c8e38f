/*
 * Holds the four strings used to set up TLS: server certificate text, server host, client keystore
 * password and the asset name of the client keystore file. The no-argument constructor fills every
 * field from companion getters through the default-mask constructor. The server text is served as
 * an in-memory UTF-8 stream, and the client file is opened from the app's assets.
 */
package com.veldato.maiduidui.core.modules.network.cer;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public class CertConfig {
    @NotNull
    public final String server;

    @NotNull
    public final String serverHost;

    @NotNull
    public final String clientPwd;

    @NotNull
    public final String clientFileName;

    public CertConfig(@NotNull String server, @NotNull String serverHost,
                      @NotNull String clientPwd, @NotNull String clientFileName) {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(serverHost, "serverHost");
        Intrinsics.checkNotNullParameter(clientPwd, "clientPwd");
        Intrinsics.checkNotNullParameter(clientFileName, "clientFileName");
        this.server = server;
        this.serverHost = serverHost;
        this.clientPwd = clientPwd;
        this.clientFileName = clientFileName;
    }

    // 在 defaultsMask 中置位的参数改用默认值
    public CertConfig(String server, String serverHost, String clientPwd, String clientFileName,
                      int defaultsMask, DefaultConstructorMarker marker) {
        // Each bit picks one argument: 1 is server, 2 is serverHost, 4 is clientPwd and 8 is
        // clientFileName. For example, mask 5 (1|4) replaces server and clientPwd and keeps the
        // other two as passed. The choice is made before the primary constructor runs its null
        // checks.
        this((defaultsMask & 1) != 0 ? A.Companion.getA() : server,
                (defaultsMask & 2) != 0 ? B.Companion.getB() : serverHost,
                (defaultsMask & 4) != 0 ? C.Companion.getC() : clientPwd,
                (defaultsMask & 8) != 0 ? D.Companion.getD() : clientFileName);
    }

    public CertConfig() {
        // 15 is 1|2|4|8, so all four nulls passed here are replaced by defaults before any null
        // check sees them.
        this(null, null, null, null, 15, null);
    }

    @NotNull
    public final String getClientPwd() {
        return clientPwd;
    }

    @NotNull
    public final String getServerHost() {
        return serverHost;
    }

    @NotNull
    public final InputStream openServerStream() {
        // Each call builds a fresh Buffer, so every returned stream is independent and starts at
        // the beginning of the server text.
        return new Buffer().writeUtf8(server).inputStream();
    }

    @NotNull
    public final InputStream openClientFileStream(@NotNull Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // The caller owns the returned stream and must close it; AssetManager.open throws
            // IOException when the asset name does not exist.
            InputStream open = context.getApplicationContext().getAssets().open(clientFileName);
            Intrinsics.checkNotNullExpressionValue(open, "open(...)");
            return open;
        } catch (Throwable e) {
            // Any failure, including the checked IOException from the asset open, leaves this
            // method with its original type and is not wrapped.
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
