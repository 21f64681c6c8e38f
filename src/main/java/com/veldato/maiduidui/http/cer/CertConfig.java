package com.veldato.maiduidui.http.cer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;

/**
 * The pinned server certificates, host names and client key stores of the signed API client, each
 * in a main and a backup form. The values come from A, B, C and D, which read them from the native
 * library; the client key stores are asset files named by D.
 */
public class CertConfig {

    /**
     * The main server certificate (A.getCe) as a stream; each call returns a fresh stream.
     */
    public InputStream getServerCertStream() {
        return stream(A.Companion.getCe());
    }

    /**
     * The backup server certificate (A.getBkCe).
     */
    public InputStream getServerBkCertStream() {
        return stream(A.Companion.getBkCe());
    }

    /**
     * Null when the native library gives no certificate, so that HttpsUtils skips it.
     */
    private static InputStream stream(String certificate) {
        return certificate == null ? null : new Buffer().writeUtf8(certificate).inputStream();
    }

    public String getServerHost() {
        return B.Companion.getDom();
    }

    public String getServerBkHost() {
        return B.Companion.getDomBk();
    }

    /**
     * Password of the main client key store, the one openServerCert opens.
     */
    public String getClientPwd() {
        return C.Companion.getMp();
    }

    /**
     * Password of the backup client key store, the one openClientCert opens.
     */
    public String getClientBkPwd() {
        return C.Companion.getMpBk();
    }

    /**
     * Opens the main client key store, the asset named by D.getLc.
     */
    public InputStream openServerCert(Context context) {
        return openAsset(context, D.Companion.getLc());
    }

    /**
     * Opens the backup client key store, the asset named by D.getLcBk.
     */
    public InputStream openClientCert(Context context) {
        return openAsset(context, D.Companion.getLcBk());
    }

    /**
     * Null when the asset is missing or the native library names none, so that HttpsUtils builds
     * no key manager for it.
     */
    private static InputStream openAsset(Context context, String name) {
        if (name == null) {
            return null;
        }
        try {
            return context.getApplicationContext().getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }
}
