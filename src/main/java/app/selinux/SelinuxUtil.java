package app.selinux;

import java.lang.reflect.Method;

/**
 * Reads the SELinux build flag of the device (the ro.build.selinux system property).
 */
public final class SelinuxUtil {

    private SelinuxUtil() {
    }

    /**
     * True when the build flag ro.build.selinux is "1". The property is read through
     * android.os.SystemProperties, which apps reach only by reflection; any failure reads as false.
     */
    public static boolean isSelinuxFlagEnabled() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, "ro.build.selinux");
            return "1".equals(value);
        } catch (Exception e) {
            return false;
        }
    }
}
