/*
 * MD5 helpers that render digests as lowercase hex for strings, files and a shortened form. A
 * request-signing routine hashes sorted key-value pairs placed between two copies of a secret.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Md5Utils {

    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    //MD5加密，32位
    public static String md5(String str) {
        // Hashes the UTF-8 bytes into 32 hex characters; on any failure it returns the input
        // unchanged instead of a digest.
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
            return toHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (byte aByte : bytes) {
            ret.append(byteToHex(aByte));
        }
        return ret.toString();
    }

    /**
     * Bytes are signed, so negatives are shifted by 256 before splitting into high and low
     * nibbles, e.g. -1 becomes 255, giving digits 15 and 15, "ff".
     */
    public static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;

        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }


    /**
     * Null or empty input returns null; single-digit values get a leading zero, e.g. 10 gives
     * "0a".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte aByte : bytes) {
            int v = aByte & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * A missing path, a directory or any read error returns null; the file is digested in
     * 1024-byte chunks.
     */
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
        return bytesToHex(digest.digest());
    }

    // MD5 十六进制串，跳过第一个字节
    public static String md5Compact(String str) {
        // Null returns null, and an empty string returns an empty string without hashing. Other
        // input is hashed from its default-charset bytes, and dropping one of the 16 digest bytes
        // leaves 30 hex characters.
        byte[] digest;
        try {
            if (str == null) {
                return null;
            }
            if ("".equals(str)) {
                return "";
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            digest = md5.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 1; i < digest.length; i++) {
                // The byte is sign-extended to int before the shift, and the 0xF mask keeps only
                // the high nibble, e.g. -1 yields f.
                hexString.append(Integer.toHexString(0xF & digest[i] >>> 4));
                hexString.append(Integer.toHexString(0xF & digest[i]));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5Short(String str) {
        // Takes characters 8 through 27 of the 30-character compact hash, 20 characters in all.
        return md5Compact(str).substring(8, 28);
    }

    /**
     * Strips any old sign and signType so they are not hashed, then sorts the remaining keys. It
     * concatenates each key and its value with no separators, skipping empty values. With secret K
     * and {"b":"2","a":"1","c":""}, the hashed text is Ka1b2K. The same object is modified and
     * returned with signType md5 and the new sign.
     */
    public static JSONObject signParams(JSONObject jsonObject, String secretKey) {
        if(jsonObject.has("sign")){
            jsonObject.remove("sign");
        }
        if(jsonObject.has("signType")){
            jsonObject.remove("signType");
        }
        Iterator<String> keys = jsonObject.keys();
        List<String> keyList = new ArrayList<>();
        while (keys.hasNext()) {
            String key = keys.next();
            keyList.add(key);
        }
        Collections.sort(keyList);
        String strForSign = "";
        for (String key : keyList) {
            String value = jsonObject.optString(key);
            if (!value.isEmpty()) {
                strForSign = strForSign + key;
                strForSign = strForSign + value;
            }
        }
        String signed = Md5Utils.md5(secretKey + strForSign + secretKey);
        try {
            jsonObject.put("signType", "md5");
            jsonObject.put("sign", signed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
