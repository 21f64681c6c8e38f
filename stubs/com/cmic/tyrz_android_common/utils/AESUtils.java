// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). AES with a random 16-byte key; Base64 text in and out.
package com.cmic.tyrz_android_common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AESUtils() {
    }

    public static byte[] generateRandomAesKey() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    /** AES/CBC/PKCS5 with the key as its own IV; null when it fails. */
    public static String encrypt(byte[] key, String data) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            RzLogUtils.e("AESUtils", e);
            return null;
        }
    }

    /** The reverse of encrypt; null when it fails. */
    public static String decrypt(byte[] key, String data) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            RzLogUtils.e("AESUtils", e);
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] k) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k, 0, 16));
        return cipher;
    }
}
