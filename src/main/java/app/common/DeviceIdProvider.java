/*
 * Builds a device identifier and caches it in shared preferences. The Android ID, the build
 * serial, a digit string derived from build properties and a constant are concatenated and hashed
 * into an uppercase MD5 hex string. getDeviceId returns the cached value when one is present, so
 * the hash is computed once and later reads, including the static getStoredDeviceId, use the same
 * key.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;

public class DeviceIdProvider {
    public Context context;
    public DeviceIdProvider(Context context){
        this.context = context;
    }
    public String getUniqueId() {
        // Fills the Android ID held by DeviceInfo on first use, so callers need not initialise it
        // first.
        if(TextUtils.isEmpty(DeviceInfo.getAndroidId())){
            DeviceInfo.initAndroidId(context);
        }
        return DeviceInfo.getAndroidId();
    }

    public String getBuildFingerprint() {
        StringBuffer sb = new StringBuffer();
        // After this prefix, each append adds one digit: the length of a Build string mod 10. A
        // 7-character brand gives 7, and the result is the prefix plus 13 such digits, 15
        // characters in all.
        sb.append("35");
        sb.append(String.valueOf(Build.BOARD.length() % 10)); // 主板名称
        sb.append(String.valueOf(Build.BRAND.length() % 10)); // 获取硬件品牌
        sb.append(String.valueOf(Build.CPU_ABI.length() % 10)); // 获取CPU指令集
        sb.append(String.valueOf(Build.DEVICE.length() % 10)); // 获取硬件名称
        sb.append(String.valueOf(Build.DISPLAY.length() % 10)); // 用户界面名称
        sb.append(String.valueOf(Build.HOST.length() % 10)); // 构建主机
        sb.append(String.valueOf(Build.ID.length() % 10)); // 构建ID
        sb.append(String.valueOf(Build.MANUFACTURER.length() % 10)); // 获取硬件厂商名称
        sb.append(String.valueOf(Build.MODEL.length() % 10)); // 获取硬件型号
        sb.append(String.valueOf(Build.PRODUCT.length() % 10)); // 产品名称
        sb.append(String.valueOf(Build.TAGS.length() % 10)); // 描述生成信息
        sb.append(String.valueOf(Build.TYPE.length() % 10)); // 构建类型名称
        sb.append(String.valueOf(Build.USER.length() % 10)); // 构建用户

        return sb.toString();
    }

    public String getDeviceId() {
        //获取已存储的deviceId
        String deviceId = getStoredDeviceId();
        // A stored id wins, so the inputs below are read only when nothing is stored yet.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String totalId = getUniqueId();
        totalId += getSerial();
        totalId += getBuildFingerprint();
        totalId += getFallbackId();
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignored) {
        }
        if (messageDigest != null) {
            messageDigest.update(totalId.getBytes(), 0, totalId.length());
            byte[] p_md5Data = messageDigest.digest();
            String szUniqID = new String();
            for (int i = 0; i < p_md5Data.length; i++)
            {
                int b = (0xFF & p_md5Data[i]);
                // Pads bytes below 0x10 so each byte takes two hex characters: 0x0A becomes "0a",
                // later "0A". The 16-byte digest therefore gives 32 characters.
                if (b <= 0xF)
                {
                    szUniqID += "0";
                }
                szUniqID += Integer.toHexString(b);
            }
            szUniqID = szUniqID.toUpperCase();
            //存储
            LegacySpUtil.putString("ANDROID_UNIQUE_ID",szUniqID);
            deviceId = szUniqID;
        } else {
            // Without MD5 the raw concatenation is returned and nothing is stored, so the next
            // call builds it again.
            deviceId = totalId;
        }
        return deviceId;
    }

    public static String getStoredDeviceId() {
        String deviceId = LegacySpUtil.getString("ANDROID_UNIQUE_ID");
        return deviceId;
    }

    public String getSerial() {
        return Build.SERIAL;
    }

    public String getFallbackId() {
        return "-1";
    }

}
