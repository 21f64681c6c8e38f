// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). RSA encryption with a Base64 X.509 public key; Base64 out.
package com.cmic.tyrz_android_common.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtil {
    private static final RSAUtil INSTANCE = new RSAUtil();

    private RSAUtil() {
    }

    public static RSAUtil getInstance() {
        return INSTANCE;
    }

    /** Null when it fails. */
    public String byPublicKeyEncrypt(String publicKey, byte[] data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            RzLogUtils.e("RSAUtil", e);
            return null;
        }
    }
}
