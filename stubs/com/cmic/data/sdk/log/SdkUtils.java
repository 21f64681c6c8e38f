// Stand-in for the utilities of China Mobile's data (tracking) SDK, which no registry serves: ids,
// times and the device and app facts that its records carry.
package com.cmic.data.sdk.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean isTooLong(String text, int maxLength) {
        return text != null && text.length() > maxLength;
    }

    /** A new app install id. */
    public static String createAid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new message id. */
    public static String createMsgId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new trace id. */
    public static String createTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The time as yyyyMMddHHmmssSSS. */
    public static String currentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public static String getPid() {
        return String.valueOf(android.os.Process.myPid());
    }

    /** MD5 of the package's signing certificate; empty when unknown. */
    @SuppressWarnings("deprecation")
    public static byte[] getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return new byte[0];
            }
            return MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
            return new byte[0];
        }
    }

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceDetail() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return "android" + Build.VERSION.RELEASE;
    }

    public static String getScreenWidth(Context context) {
        return String.valueOf(metrics(context).widthPixels);
    }

    public static String getScreenHeight(Context context) {
        return String.valueOf(metrics(context).heightPixels);
    }

    public static String getScreenDensity(Context context) {
        return String.valueOf(metrics(context).densityDpi);
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /** The mobile operator code (MCC+MNC) of the SIM, or "" without one. */
    public static String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
