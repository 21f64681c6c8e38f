/*
 * Computes a hex fingerprint of an installed package's signing certificate: getSignatures reads
 * the signatures from PackageManager, and getSingInfo hashes one of them through
 * getSignatureString. getSign returns a stored fingerprint string unchanged.
 */
package com.zennerel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 对应用的签名进行验证
 */
public class AppSignUtils {
    public final static String SHA1 = "SHA1";
    private static String sign= "38c0ca0a553405a6c4cdc4b0f917db446249240f";
    /**
     * 签名转字符串
     *
     */
    public static String getSignatureString(Signature sig, String type) {
        byte[] hexDigits = sig.toByteArray();
        // Returned unchanged when the digest algorithm is unavailable.
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestByte = digest.digest(hexDigits);
                StringBuilder sb = new StringBuilder();
                for (byte digestByteItem : digestByte) {
                    // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps a zero-padded
                    // pair: byte 0x0A becomes 0x10A, then "10a", then "0a".
                    sb.append(Integer.toHexString((digestByteItem & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

    /**
     * 获取应用签名
     *
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package that is not installed gives null, which getSingInfo passes on as null.
            return null;
        }
    }

    public static String getSingInfo(Context context, String packageName, String sigType) {
        Signature[] signs = getSignatures(context, packageName);
        if (signs == null)
            return null;

        // Only the first signature is hashed, and only when sigType is exactly SHA1; any other
        // type returns null.
        for (Signature sig : signs) {
            if (SHA1.equals(sigType))
                return getSignatureString(sig, SHA1);
        }
        return null;
    }

    public static String getSign(){
        return sign;
    }

    public static void test() {
        StringBuilder sb = new StringBuilder();
        sb.append("test:");
        long s = System.currentTimeMillis();
        sb.append(s);
    }
}
