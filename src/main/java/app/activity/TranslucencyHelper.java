/*
 * Switches an Activity's window between translucent and opaque by reflectively invoking Activity's
 * non-public convertToTranslucent and convertFromTranslucent after setAccessible. Every entry
 * point catches any Throwable, so where a method or nested type is absent the call quietly has no
 * effect. The translucent paths locate the listener parameter type among Activity's nested classes
 * and always pass null as the listener.
 */
package app.activity;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

public class TranslucencyHelper {

    /**
     * Uses the variant that also hands back the activity's current ActivityOptions.
     */
    public static void makeTranslucent(final Activity activity) {
        makeTranslucentWithOptions(activity);
    }

    public static void makeOpaque(final Activity activity) {
        try {
            Method method_convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method_convertFromTranslucent.setAccessible(true);
            method_convertFromTranslucent.invoke(activity);
        } catch (Throwable ignore) { }
    }

    public static void makeTranslucentWithOptions(final Activity activity) {
        try {
            final Method method_getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            method_getActivityOptions.setAccessible(true);
            final Object options = method_getActivityOptions.invoke(activity);

            // 下面是非公开API
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                // Matches on a substring of the simple name; when several nested classes match,
                // the last one seen wins.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            final Method method_convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            method_convertToTranslucent.setAccessible(true);
            method_convertToTranslucent.invoke(activity, null, options );

        } catch (Throwable ignore) { }
    }

    public static void makeTranslucentWithoutOptions(final Activity activity) {
        try {

            // 下面是非公开API
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            final Method method_convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            method_convertToTranslucent.setAccessible(true);
            // Wrapping null in an array passes one null argument; a bare null would be taken by
            // the varargs parameter as a null argument array.
            method_convertToTranslucent.invoke(activity, new Object[] {null});
        } catch (Throwable ignore) { }
    }

}
