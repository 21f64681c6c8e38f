// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). HMAC-SHA256 as lower-case hex.
package com.cmic.tyrz_android_common.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class EncUtil {
    private EncUtil() {
    }

    /** Null when it fails. */
    public static String sha256HMAC(String data, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return MD5Util.hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException | RuntimeException e) {
            RzLogUtils.e("EncUtil", e);
            return null;
        }
    }
}
