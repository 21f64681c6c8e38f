/*
 * Checks whether a string is an absolute web URL: it trims the string, parses it as a
 * java.net.URI, then requires a scheme starting with http and a non-blank host.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.net.URI;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class LiveRoomTabContentValidator {

    @NotNull
    public static final LiveRoomTabContentValidator INSTANCE = new LiveRoomTabContentValidator();
    public final boolean isValidWebUrl(@Nullable String content) {
        URI uri;
        Object failure;
        try {
            String normalized = content != null ? StringsKt.trim((CharSequence) content).toString() : null;
            Result.Companion companion = Result.Companion;
            failure = new URI(normalized != null ? normalized : "");
        } catch (Throwable throwable) {
            Result.Companion companion2 = Result.Companion;
            // Any Throwable, such as a URISyntaxException from malformed text, is wrapped as a
            // failure and then turned into null, so the method returns false instead of throwing.
            failure = ResultKt.createFailure(throwable);
        }

        if (failure instanceof Result.Failure) {
            failure = null;
        }
        uri = (URI) failure;
        
        if (uri == null) return false;
        String scheme = uri.getScheme();
        if (scheme == null) {
            scheme = "";
        }
        // Case-insensitive prefix match: "HTTPS" passes, "ftp" and "mailto" fail, and any scheme
        // beginning with http is accepted.
        boolean schemeOk = StringsKt.startsWith(scheme, "http", true)
                || StringsKt.startsWith(scheme, "https", true);
        if (!schemeOk) return false;
        String host = uri.getHost();
        // A URL with an http scheme but no host, such as "http:/path", returns false.
        return !(host == null || StringsKt.isBlank(host));
    }

    private LiveRoomTabContentValidator() {
    }
}
