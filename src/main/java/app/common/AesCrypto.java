/*
 * Encrypts text with AES in ECB mode with PKCS5 padding and returns the result as unwrapped
 * Base64. toKeyBytes turns a key string into key bytes. encrypt and encryptToBase64 print any
 * exception and return null instead of throwing it.
 */
package app.common;

import android.text.TextUtils;
import android.util.Base64;

import app.network.ApiPaths;
import app.util5.LegacySpUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static final String CHARSET = "UTF-8";
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    public static final String ALGORITHM = "AES";
    public static final int KEY_SIZE = 16;

    public static byte[] encrypt(byte[] rawData, byte[] keyBytes) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, ALGORITHM);
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            c.init(1, secretKey);
            return c.doFinal(rawData);
        } catch (NoSuchPaddingException e) { // 没有这样的填充方案异常。
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) { //没有这样的算法异常。
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was printed, so callers get null in place of ciphertext.
        return null;
    }

    public static String encryptToBase64(String text, String keyString) {
        try {
            // Text and key are both encoded as UTF-8; any exception thrown along this chain is
            // printed and turns into a null result.
            return encodeBase64(encrypt(text.getBytes(CHARSET), toKeyBytes(keyString)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys shorter than 16 characters are zero-padded to 16 bytes, e.g. "abc" gives 3 key bytes
     * followed by 13 zero bytes; keys of 16 or more characters keep all their bytes, and a null
     * key yields null.
     */
    public static byte[] toKeyBytes(String keyString) throws UnsupportedEncodingException {
        byte[] keyBytes = null;

        if (keyString != null) {
            keyBytes = keyString.getBytes(CHARSET);
            if (keyString.length() < KEY_SIZE) {
                byte[] newKeyBytes = new byte[KEY_SIZE];
                System.arraycopy(keyBytes, 0, newKeyBytes, 0,
                        keyBytes.length);
                keyBytes = newKeyBytes;
            }
        }

        return keyBytes;
    }

    public static String encodeBase64(byte[] binaryData) {
        String encoded = Base64.encodeToString(binaryData, Base64.NO_WRAP);
        return encoded;
    }

    public static boolean isLoginEncryptEnabled() {
        // The flag is stored as an int: only the value 1 enables it, and a missing entry reads as
        // 0.
        return LegacySpUtil.getInt("ENABLE_LOGIN_ENCRYPT", 0) == 1;
    }

    /**
     * Returns null for null or empty text. The key is the first 16 characters of
     * ApiPaths.hashValue, so that value must be at least 16 characters long or substring throws.
     */
    public static String encryptWithDefaultKey(String text) {
        if (TextUtils.isEmpty(text)) return null;
        return encryptToBase64(text, ApiPaths.hashValue.substring(0, KEY_SIZE));
    }
}
