package permissionutil;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.common.util.permissiongen.PermissionFail;
import com.veldato.maiduidui.common.util.permissiongen.PermissionSuccess;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * What PermissionRequester asks about a request: the API level, the activity behind the target,
 * the permissions not yet granted and the target's handler for a request code; and the media
 * permissions that the album and photo rows ask for on this API level.
 */
public class MediaPermissionUtils {

    /**
     * Runtime permissions exist from Android 6.0 (API 23).
     */
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The activity itself, or the activity that a fragment is attached to.
     */
    public static Activity getActivity(Object object) {
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof Activity) {
            return (Activity) object;
        }
        return null;
    }

    public static List<String> findDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Images and video from API 33 (Android 13) on, READ_EXTERNAL_STORAGE before.
     */
    public static String[] createMediaPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Images from API 33 (Android 13) on, READ_EXTERNAL_STORAGE before.
     */
    public static String[] getReadPhotoPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasMediaPermissions(Activity activity, String... permissions) {
        return findDeniedPermissions(activity, permissions).isEmpty();
    }

    /**
     * The method of clazz carrying the given PermissionSuccess or PermissionFail annotation with
     * this requestCode, or null when there is none.
     */
    public static Method findMethodWithRequestCode(Class<?> clazz, Class<? extends Annotation> annotation, int requestCode) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(annotation)) {
                continue;
            }
            if (isEqualRequestCodeFromAnnotation(method, annotation, requestCode)) {
                return method;
            }
        }
        return null;
    }

    private static boolean isEqualRequestCodeFromAnnotation(Method method, Class<? extends Annotation> annotation, int requestCode) {
        if (annotation.equals(PermissionFail.class)) {
            return method.getAnnotation(PermissionFail.class).requestCode() == requestCode;
        } else if (annotation.equals(PermissionSuccess.class)) {
            return method.getAnnotation(PermissionSuccess.class).requestCode() == requestCode;
        }
        return false;
    }
}
