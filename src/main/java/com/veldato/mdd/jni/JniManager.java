/*
 * Bridges Java to the native "mdds" library, which supplies environment strings, key halves,
 * algorithm names and checks against the app's signing certificate. initJni must run first. It
 * reads the app signature in the chosen form, prefixes "1" and asks native code whether signing is
 * allowed, storing the answer that sign checks. sign and onlySign build java.security signatures
 * with private keys assembled from two native halves each. The _s_c and _g_c_s pairs prepend a
 * random prefix, whose length comes from native getL, and strip it again. A lazily created
 * singleton holds the state.
 */
package com.veldato.mdd.jni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Random;


import codec.CryptoHelper;

public class JniManager {

    /**
     * Created on first use by getInstance under the class lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static JniManager instance = null;

    public final static int SIGN_ORIGINAL_TYPE = 1;
    /**
     * Values accepted by initJni to choose between the raw signature text and its SHA-256
     * fingerprint.
     */
    public final static int SIGN_SHA256_TYPE = 2;
    
    private Context context;
    /**
     * Set by initJni; an unknown signType leaves the previous value, which is null on a first
     * call.
     */
    private String signature;
    private boolean isDebug;
    /**
     * False until initJni gets a true answer from native code; sign returns "Fail" while it is
     * false.
     */
    private boolean ottCorrectKey;

    private JniManager() {

    }

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static JniManager getInstance() {
        if (instance == null) {
            synchronized (JniManager.class) {
                if (instance == null) {
                    instance = new JniManager();
                }
            }
        }
        return instance;
    }

    private static native boolean isOttCorrectKey(String sign, String packageName);

    private static native boolean judgeInformation(String sign, String packageName);

    private static native String getSignType();

    private static native String getKeyType();

    /**
     * Overloaded by the public sdk_s_c(String) below, which calls this byte-array form.
     */
    private static native String sdk_s_c(byte[] data);
    private static native byte[] sdk_g_c(String data);

    public static native String getCerTest();
    public static native String getCerGray();
    public static native String getCerProduct();

    public static native String getLcTest();
    public static native String getLcGray();
    public static native String getLcProduct();

    public static native String getMP();

    public static native String getBS();

    public static native String getDoMTest();
    public static native String getDoMGray();
    public static native String getDoMProduct();

    public static native String getBkMP();
    public static native String getXN();
    public static native String getTT();
    public static native String getBkCerTest();
    public static native String getBkCerGray();
    public static native String getBkCerProduct();
    public static native String getBkLcTest();
    public static native String getBkLcGray();
    public static native String getBkLcProduct();
    public static native String getBkDoMTest();
    public static native String getBkDoMGray();
    public static native String getBkDoMProduct();

    private static native String getL();
    private static native String getSGenerateValue();
    private static native String getXaa();
    private static native String getYbb();

    private static native String getXMaa();
    private static native String getYMbb();

    public boolean initJni(Context packageContext, final int signType, boolean isDebug) {
        this.context = packageContext;
        this.isDebug = isDebug;

        switch (signType) {
            case SIGN_ORIGINAL_TYPE:
                signature = getSignature();
                break;
            case SIGN_SHA256_TYPE:
                signature = getAppSignSha256(packageContext);
                break;
            // Any other type keeps the old signature, so a first call appends the text "null"
            // after the "1".
            default:
                break;
        }

        // With SIGN_SHA256_TYPE the checked text looks like "1" followed by a fingerprint such as
        // "0A:FF:...".
        final StringBuilder sb = new StringBuilder();
        sb.append("1");
        sb.append(signature);

        // Native code judges the signature text against the package name; the result gates every
        // later sign call.
        ottCorrectKey = isOttCorrectKey(sb.toString(), packageContext.getPackageName());

        if(isDebug) {
            Log.e("JniManager=initJni=>", "signature:" + sb.toString() + " ; PackageName:" + context.getPackageName() + " ; ottCorrectKey:" + ottCorrectKey);
        }

        return ottCorrectKey;
    }

    /**
     * 请求签名
     */
    public String sign(String encryptStr) {
        // Returns "Fail" before initJni has succeeded. Any exception, including initSign rejecting
        // a null key from loadPrivateKey, returns the literal text "null".
        try {
            StringBuffer strBuf = null;
            strBuf = new StringBuffer();

            if (ottCorrectKey) {
                long timestamp = System.currentTimeMillis();
                // The nonce length comes from native getL, as for the wrapping prefixes below.
                String nonce = randomStrGenerate();

                // The signed text is "data=<encryptStr>&timestamp=<ms>&nonce=<nonce>".
                strBuf.append("data=");
                strBuf.append(encryptStr);
                strBuf.append("&timestamp=");
                strBuf.append(timestamp);
                strBuf.append("&nonce=");
                strBuf.append(nonce);

                // The algorithm name is supplied by native getSignType.
                java.security.Signature sign = java.security.Signature.getInstance(getSignType());
                PrivateKey privateKey = loadPrivateKey();

                sign.initSign(privateKey);
                sign.update(strBuf.toString().getBytes("UTF-8"));

                if(isDebug) {
                    Log.e("JniManager=before=>", strBuf.toString());
                }

                byte[] signed = sign.sign();

                final String signTemp = CryptoHelper.getEncoder().encode(signed);

                // The buffer is reused for the output, which replaces the data with the encoded
                // signature but keeps the same timestamp and nonce; the data itself is not part of
                // the returned string.
                strBuf.setLength(0);
                strBuf.append("sign=");
                strBuf.append(signTemp);
                strBuf.append("&timestamp=");
                strBuf.append(timestamp);
                strBuf.append("&nonce=");
                strBuf.append(nonce);

                if(isDebug) {
                    Log.e("JniManager=after=>", strBuf.toString());
                }

            } else {
                return "Fail";
            }

            return strBuf.toString();

        } catch (Exception e) {
            Log.e("异常：{}", e.toString());
            return "null";
        }
    }

    /**
     * 自行签名
     */
    public String onlySign(Context packageContext, String encryptStr) {
        // Independent of initJni. It recomputes the SHA-256 fingerprint from the given context on
        // every call, checks it natively, signs encryptStr alone with the alternate key and
        // returns only the encoded signature.
        try {
            StringBuffer strBuf = new StringBuffer();

            strBuf.append(1);

            //合并 signature
            strBuf.append(getAppSignSha256(packageContext));

            boolean judgeInformation = judgeInformation(strBuf.toString(), packageContext.getPackageName());

            if(judgeInformation) {
                java.security.Signature sign = java.security.Signature.getInstance(getSignType());
                sign.initSign(loadPrivateKeyAlt());
                sign.update(encryptStr.getBytes("UTF-8"));
                byte[] signed = sign.sign();

                final String signTemp = CryptoHelper.getEncoder().encode(signed);

                return signTemp;
            }

            // The literal "null" is returned when the native check fails, as it is on any
            // exception.
            return "null";

        } catch (Exception e) {

            Log.e("异常：{", e.toString() + " }");

            return "null";
        }
    }

    public String mdd_g_c_s(String t) {
        // Removes the prefix added by mdd_s_c; with a prefix length of 3, "abc" followed by E
        // leaves E to decode. A shorter input throws StringIndexOutOfBoundsException, and a
        // non-numeric getL throws NumberFormatException.
        String substring = t.substring(Integer.parseInt(getL()));
        // Bytes become text with the platform default charset, the same one getBytes uses in
        // mdd_s_c.
        String decodeBase64Result = new String(CryptoHelper.getDecoder().decode(substring));

        return decodeBase64Result;
    }

    public String mdd_s_c(String t) {
        byte[] buff = null;
        try {
            // A null t throws inside the try; the exception is caught, buff stays null, and the
            // method returns "".
            buff = t.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (buff == null) {
            return "";
        }

        String nonce = randomStrGenerate();
        StringBuffer buffer = new StringBuffer();

        String encodeBase64Result = CryptoHelper.getEncoder().encode(buff);

        // Because of the random prefix, the same input gives a different output on each call.
        return buffer.append(nonce).append(encodeBase64Result).toString();
    }

    public String sdk_g_c_s(String t) {
        String substring = t.substring(Integer.parseInt(getL()));
        // Prefix stripping is the same as in mdd_g_c_s, but the decoding is done by native
        // sdk_g_c.
        String decodeBase64Result = new String(sdk_g_c(substring));

        return decodeBase64Result;
    }

    public String sdk_s_c(String t) {
        byte[] buff = null;
        try {
            buff = t.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (buff == null) {
            return "";
        }

        String nonce = randomStrGenerate();
        StringBuffer buffer = new StringBuffer();

        // buff is a byte array, so this calls the native overload, not this method.
        String encodeBase64Result = sdk_s_c(buff);

        return buffer.append(nonce).append(encodeBase64Result).toString();
    }

    private String randomStrGenerate() {
        int len = Integer.parseInt(getL());
        return randomStrGenerate(len);
    }

    private String randomStrGenerate(int len) {
        final String chars = getSGenerateValue();
        StringBuilder result = new StringBuilder();
        final Random random = new SecureRandom();
        // Each character is drawn with SecureRandom from the native alphabet; len 0 gives "", and
        // an empty alphabet makes nextInt throw IllegalArgumentException.
        for (int i = 0; i < len; i++) {
            result.append(chars.charAt(random.nextInt(chars.length())));
        }
        return result.toString();
    }

    private PrivateKey loadPrivateKey() {
        PrivateKey privateKey = null;

        try {
            String str1 = getXaa();
            String str2 = getYbb();

            KeyFactory rsaFactory = KeyFactory.getInstance(getKeyType());

            // The final character of each native half is dropped before the halves are joined and
            // decoded into PKCS#8 key bytes.
            str1 = str1.substring(0, str1.length() - 1);
            str2 = str2.substring(0, str2.length() - 1);

            String merge = str1 + str2;

            byte[] base64Encodes = CryptoHelper.getDecoder().decode(merge);

            PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(base64Encodes);

            privateKey = rsaFactory.generatePrivate(keySpecPKCS8);

        } catch (Exception e) {
            // Failures are only logged, so callers receive null and fail later at initSign.
            Log.e("异常：{}", e.toString());
        }

        return privateKey;
    }

    private PrivateKey loadPrivateKeyAlt() {
        PrivateKey privateKey = null;

        try {
            String str1 = getXMaa();
            String str2 = getYMbb();

            KeyFactory rsaFactory = KeyFactory.getInstance(getKeyType());

            // Unlike loadPrivateKey, the alternate key drops two characters from the first half
            // and one from the second.
            str1 = str1.substring(0, str1.length() - 2);
            str2 = str2.substring(0, str2.length() - 1);

            String merge = str1 + str2;

            byte[] base64Encodes = CryptoHelper.getDecoder().decode(merge);

            PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(base64Encodes);

            privateKey = rsaFactory.generatePrivate(keySpecPKCS8);

        } catch (Exception e) {
            Log.e("异常：{", e.toString() + " }");
        }

        return privateKey;
    }

    private String getSignature() {
        try {
            String pkgName = context.getPackageName();
            // Uses the context stored by initJni, so it can run only after initJni has set it.
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            // Only the first signer's signature is used; its ASCII text form is returned, and a
            // missing package gives "".
            Signature signature = info.signatures[0];

            return signature.toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    private String getAppSignSha256(Context packageContext) {
        StringBuilder result = new StringBuilder();
        try {
            String pkgName = packageContext.getPackageName();
            PackageInfo pi = packageContext.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);

            Signature sign = pi.signatures[0];
            byte[] sign_64 = sign.toByteArray();

            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            // The first signature's bytes are parsed as an X.509 certificate, whose encoded form
            // is then hashed.
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(sign_64));

            MessageDigest md = null;
            md = MessageDigest.getInstance("SHA256");
            final String sha256 = bytes2HexFormatted(md.digest(cert.getEncoded()));
            return sha256;
        } catch (Exception e) {
            Log.e("异常：{Sha256}", e.toString());
        }

        return "";
    }

    private static String bytes2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // A byte is sign-extended: (byte)0xFF gives "ffffffff", which is trimmed to "ff",
            // while 0x05 gives "5", which is padded to "05".
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            // A colon goes between bytes but not after the last one, so {0x0A, 0xFF} becomes
            // "0A:FF".
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    static {
        // Runs when the class is initialised, before any native method can be called; if the
        // library is missing, initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("mdds");
    }

    public String getBkCe(String value) {

        // The match is exact and case-sensitive: only "product" and "gray" are recognised, every
        // other name falls through to test, and a null value throws NullPointerException.
        if(value.equals("product")) { //正式环境

            return getBkCerProduct();

        } else if(value.equals("gray")) { //灰度环境

            return getBkCerGray();

        } else { //测试环境

            return getBkCerTest();

        }

    }

    public String getBkDom(String value) {

        // Uses the same three-way choice as getBkCe, applied to the backup DoM values.
        if(value.equals("product")) { //正式环境

            return getBkDoMProduct();

        } else if(value.equals("gray")) { //灰度环境

            return getBkDoMGray();

        } else { //测试环境

            return getBkDoMTest();

        }

    }

    public String getBkLc(String value) {

        if(value.equals("product")) { //正式环境

            return getBkLcProduct();

        } else if(value.equals("gray")) { //灰度环境

            return getBkLcGray();

        } else { //测试环境

            return getBkLcTest();

        }

    }

    public String getCe(String value) {

        // Uses the same rule for the primary certificate values; "Product" with a capital letter
        // would still select test.
        if(value.equals("product")) { //正式环境

            return getCerProduct();

        } else if(value.equals("gray")) { //灰度环境

            return getCerGray();

        } else { //测试环境

            return getCerTest();

        }

    }

    public String getDom(String value) {

        if(value.equals("product")) { //正式环境

            return getDoMProduct();

        } else if(value.equals("gray")) { //灰度环境

            return getDoMGray();

        } else { //测试环境

            return getDoMTest();

        }

    }

    public String getLc(String value) {

        // Like the other environment getters, this picks test for any name that is not exactly
        // "product" or "gray".
        if(value.equals("product")) { //正式环境

            return getLcProduct();

        } else if(value.equals("gray")) { //灰度环境

            return getLcGray();

        } else { //测试环境

            return getLcTest();

        }

    }
}
