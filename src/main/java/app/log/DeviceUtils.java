/*
 * Collects device facts: storage sizes through a reflective call to StorageManager.getVolumePaths,
 * a per-install random identifier kept in PrefsManager, and fixed or Build-derived OS and platform
 * values. The storage methods treat the first volume path as internal and the second as external,
 * and return 0 on any failure or missing volume.
 */
package app.log;

import app.util5.StringUtils2;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceUtils {
    public static final String TAG = "Device";

    public static long getInternalStorageSize(Context context) {
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            // getVolumePaths is looked up by name at run time; if it is absent, the exception is
            // caught and the size is 0.
            Method getVolumePathsMethod = Class.forName("android.os.storage.StorageManager").getMethod("getVolumePaths");
            String[] paths = (String[])getVolumePathsMethod.invoke(sm);
            if (paths != null && paths.length >= 1) {
                StatFs fs = new StatFs(paths[0]);
                long blockSize = fs.getBlockSize();
                long totalSize = fs.getBlockCount();
                // Total bytes converted to MiB with integer division, e.g. 4096-byte blocks times
                // 2,000,000 blocks is 8,192,000,000 bytes, giving 7812.
                return blockSize * totalSize / 1024 / 1024;
            } else {
                return 0;
            }
        } catch (Exception e) {
            LogHelper.error(TAG, "getInternalStorageSize. "+e.toString());
            return 0;
        }
    }

    public static long getExternalStorageSize(Context context) {
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumePathsMethod = Class.forName("android.os.storage.StorageManager").getMethod("getVolumePaths");
            String[] paths = (String[])getVolumePathsMethod.invoke(sm);
            if (paths != null && paths.length >= 2) {
                StatFs fs = new StatFs(paths[1]);
                long blockSize = fs.getBlockSize();
                long totalSize = fs.getBlockCount();
                return blockSize * totalSize / 1024 / 1024;
            } else {
                return 0;
            }
        } catch (Exception e) {
            LogHelper.error(TAG, "getExternalStorageSize. "+e.toString());
            return 0;
        }
    }

    /**
     * Returns the saved udid if present; otherwise it makes a random UUID string, saves it and
     * returns it, so later calls on the same install get the same value.
     */
    public static String getUdid(Context context){
        PrefsManager preferences = PrefsManager.getInstance(context);
        String value = preferences.getString("udid");
        if(!StringUtils2.isEmpty(value)){
            return value;
        }else{
            UUID uuid;
            try{
                uuid = UUID.randomUUID();
            }catch (Exception e){
                uuid = java.util.UUID.randomUUID();
            }
            value = uuid.toString();
            preferences.saveString("udid",value);
            return value;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int getPlatformId() {
        return 2;
    }

    /**
     * Same value as getPlatformId, as a string.
     */
    public static String getPlatformTag() {
        return "2";
    }
}
