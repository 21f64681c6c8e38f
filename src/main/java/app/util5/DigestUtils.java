/*
 * MD5 helpers that return lowercase hex: a whole-string digest, a file digest read in 1 KB chunks,
 * digests that drop the first byte or keep a 20-character slice, and a JSON request signer.
 * signJson builds its canonical string from sorted non-empty fields, wraps it in the key and runs
 * it through md5. md5 gets its hex from bytesToHex and byteToHex, while the file digest uses
 * toHexString instead.
 */
package app.util5;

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

/**
 * Md5加密工具类
 */
public class DigestUtils {


    public static String md5(String text) {
        // The input is the fallback result, so if hashing fails the caller gets the plain text
        // back instead of a hash, and a null text returns null.
        String md5Str = text;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(text.getBytes("UTF-8"));
            byte[] bytes = msgDigest.digest();
            md5Str = bytesToHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5Str;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5 = new StringBuilder();
        for (byte b : bytes) {
            md5.append(byteToHex(b));
        }
        return md5.toString();
    }

    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String byteToHex(byte b) {
        // A negative byte is shifted into 0..255 and split into two nibbles, e.g. -1 becomes 255,
        // giving 15 and 15, so ff.
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * byte数组转换成小写16进制字符串，空数组返回null
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }

        for (int i = 0; i < bytes.length; i++) {
            String hv = Integer.toHexString(bytes[i] & 0xFF);
            // Pads single-digit values with a leading zero so that each byte gives exactly two
            // chars.
            if (hv.length() < 2) {
                hex.append(0);
            }
            hex.append(hv);
        }
        return hex.toString();
    }

    /**
     * 对文件生成hash值，MD5 规则
     */
    public static String getMD5File(File file) {
        // A null file throws here. A directory or missing path gives null, as does any read
        // failure after the stream is closed.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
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

        return toHexString(digest.digest());
    }

    /**
     * 获取md5摘要信息(跳过第一个字节)
     */
    public static String md5Partial(String input) {
        String reStr = "";

        if (input == null) {
            return null;
        }

        if ("".equals(input)) {
            return reStr;
        }

        byte[] b = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");        //创建于指定散列算法相关的信息摘要对象
            // Uses the platform default charset, unlike md5 above, which encodes as UTF-8.
            md.update(input.getBytes());
            b = md.digest();                                            //对原始数据进行md5运算，生成一个128位的摘要

            StringBuffer buff = new StringBuffer();
            // Starting at 1 drops the first of the 16 digest bytes, so the result is 30 hex chars.
            for (int i = 1; i < b.length; i++) {
                int a0;

                a0 = (b[i] >>> 4) & 0x0f;
                buff.append(Integer.toHexString(a0));

                a0 = b[i] & 0x0f;
                buff.append(Integer.toHexString(a0));
            }
            reStr = buff.toString().toString();

            buff = null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        return reStr;
    }

    /**
     * 截取md5摘要第8到28位的20个字符
     */
    public static String md5Middle20(String data) {
        String md5 = md5Partial(data);
        //8~28
        md5 = md5.substring(8, 28);
        return md5;
    }


    /**
     * 删除JSONObject中的sign和signType字段,再根据以下string串生成sign，用md5加密
     * JSONObject中非空参数值,并以key升序，以key + value + key + value排列, key为字段名, value为字段值
     *
     * @param jsonObject 代签名的远程接口参数
     * @param signKey    加密密钥
     */
    public static JSONObject signJson(JSONObject jsonObject, String signKey) {
        //sign
        if (jsonObject.has("sign")) {
            jsonObject.remove("sign");
        }
        // signType
        if (jsonObject.has("signType")) {
            jsonObject.remove("signType");
        }

        final Iterator keys = jsonObject.keys();

        List<String> listKey = new ArrayList<>();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            listKey.add(key);
        }

        //字段名排序
        Collections.sort(listKey);

        String paramValueAlign = "";

        for (String key : listKey) {

            //非空
            final String value = jsonObject.optString(key, "");
            // Fields whose string form is empty are left out entirely, key included.
            if (!value.isEmpty()) {
                paramValueAlign += key;
                paramValueAlign += value;
            }
        }

        // 将 signKey 设置到前后
        paramValueAlign = signKey + paramValueAlign + signKey;

        final String sign = DigestUtils.md5(paramValueAlign);

        try {
            // The input object is changed in place and returned. Any earlier sign fields were
            // removed above, so they are not part of the signed string.
            jsonObject.put("signType", "md5"); // md5表示使用md5算法加密
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

}
