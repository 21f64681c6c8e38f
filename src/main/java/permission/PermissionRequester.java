/*
 * Requests runtime permissions for an Activity or Fragment host and routes the outcome to
 * no-argument methods on a target object, found by PermissionSuccess or PermissionFail annotation
 * and request code. A request goes through requestPermissions. When
 * MediaPermissionUtils.isOverMarshmallow() is false, or nothing is denied, it calls the success
 * method at once. Otherwise it asks for only the denied permissions, through globalCallback when
 * one is set. The host must forward its permission result to a matching on...PermissionsResult
 * method, which reaches dispatchResult. dispatchResult picks the fail or success method and then
 * notifies globalCallback. The static globalCallback is shared by every request.
 */
package permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.common.util.permissiongen.PermissionFail;
import com.veldato.maiduidui.common.util.permissiongen.PermissionSuccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import permissionutil.MediaPermissionUtils;

public class PermissionRequester {
  /**
   * These instance fields serve only the builder path (with, setRequestCode, setPermissions,
   * request). permissions stays null until setPermissions is called.
   */
  public String[] permissions;
  public Object target;
  public int requestCode;
  /**
   * When set, this replaces the platform requestPermissions call and is told about each dispatched
   * result for Activity or Fragment hosts.
   */
  public static PermissionCallback globalCallback;

  public PermissionRequester(Object target) {
    this.target = target;
  }

  public static void setGlobalCallback(PermissionCallback callback) {
    // Whatever the current value, callback ends up stored, null included.
    if (globalCallback == null) {
      globalCallback = callback;
    }
    else {
      if (globalCallback != callback) {
        globalCallback = callback;
      }
    }
  }

  /**
   * 执行requestCode对应的 失败的 方法
   */
  public static void invokeFailMethod(Object object, int requestCode) {
    Class<?> clazz = object.getClass();
    // The lookup is by this object's class, annotation and request code. invokeMethod skips a null
    // method.
    Method method = MediaPermissionUtils.findMethodWithRequestCode(clazz, PermissionFail.class, requestCode);
    invokeMethod(object, method);
  }

  /**
   * 执行requestCode对应的 成功的 方法
   */
  public static void invokeSuccessMethod(Object object, int requestCode) {
    Class<?> clazz = object.getClass();
    Method method = MediaPermissionUtils.findMethodWithRequestCode(clazz, PermissionSuccess.class, requestCode);
    invokeMethod(object, method);
  }

  public static void invokeMethod(Object object, Method method) {
    // Non-public handlers are opened first. Reflection errors, including exceptions thrown inside
    // the handler, which arrive wrapped as InvocationTargetException, are only printed, so a
    // failing handler does not stop the caller.
    if (method != null) {
      try {
        if (!method.isAccessible()) method.setAccessible(true);
        method.invoke(object);
      }
      catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 在结果方法中调用
   */
  public static void dispatchResult(Object object, Object source, int requestCode, String[] permissions, int[] paramArrayOfInt) {
    // source, when given, receives the annotated methods. object is still the host passed to
    // globalCallback.
    Object target = source != null ? source : object;
    List<String> deniedList = new ArrayList<>();
    // One denied entry makes the whole request fail, so grants {0, -1} choose the PermissionFail
    // method and an empty array chooses success. permissions needs at least as many entries as
    // paramArrayOfInt.
    for (int i = 0; i < paramArrayOfInt.length; i++) {
      int result = paramArrayOfInt[i];
      if (result != PackageManager.PERMISSION_GRANTED) {
        deniedList.add(permissions[i]);
      }
    }
    if (deniedList.size() > 0) {
      //PermissionFail
      invokeFailMethod(target, requestCode);
    }
    else {
      //PermissionSuccess
      invokeSuccessMethod(target, requestCode);
    }

    // 回调
    if (globalCallback != null) {
      // The callback is told after the annotated method has run, and only for Activity or Fragment
      // hosts.
      if (object != null) {
        if (object instanceof Activity) {
          globalCallback.onPermissionsResult((Activity)object, requestCode, permissions, paramArrayOfInt);
        }
        else if (object instanceof Fragment) {
          globalCallback.onFragmentPermissionsResult((Fragment)object, requestCode, permissions, paramArrayOfInt);
        }
      }
    }
  }

  /**
   * 申请权限
   */
  @TargetApi(23)
  private static void requestPermissions(Object object, Object source, int requestCode, String[] permissions) {
    Object target = source != null ? source : object;
    // In that case the request is treated as granted, and no system request is made.
    if (!MediaPermissionUtils.isOverMarshmallow()) {
      //PermissionSuccess
      invokeSuccessMethod(target, requestCode);
      return;
    }

    Activity activity = MediaPermissionUtils.getActivity(object);
    // Only permissions still denied are requested, so the later result covers just that subset.
    List<String> deniedPermissions = MediaPermissionUtils.findDeniedPermissions(activity, permissions);
    if (deniedPermissions.size() > 0) {
      if (object instanceof Activity) {
        if (globalCallback != null) {
          globalCallback.requestPermissions((Activity)object,
            deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
        else {
          ((Activity)object).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
            requestCode);
        }
      }
      else if (object instanceof Fragment) {
        if (globalCallback != null) {
          globalCallback.requestPermissions((Fragment)object,
            deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
        else {
          ((Fragment)object).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
            requestCode);
        }
      }
      else {
        // This is reached only when something is denied. A host of another type whose permissions
        // are all granted still gets its success method.
        throw new IllegalArgumentException(object.getClass().getName() + " is not supported");
      }
    } else {
      //PermissionSuccess
      invokeSuccessMethod(target, requestCode);
    }
  }
  /**
   * 申请权限
   */
  public static void requestActivityPermission(Activity activity, int requestCode, String permission) {
    requestActivityPermissions(activity, requestCode, new String[]{permission});
  }

  /**
   * 申请权限
   */
  public static void requestActivityPermissions(Activity activity, int requestCode, String[] permissions) {
    // The activity acts both as the host and as the object searched for annotated methods.
    requestPermissions(activity, activity, requestCode, permissions);
  }
  public static void requestActivityPermissionsWithTarget(Activity activity, Object source, int requestCode, String[] permissions) {
    // source receives the annotated methods, while activity issues the request. The result should
    // come back through onActivityPermissionsResultWithTarget with the same source.
    requestPermissions(activity, source, requestCode, permissions);
  }

  /**
   * 申请权限
   */
  public static void requestFragmentPermission(Fragment fragment, int requestCode, String permission) {
    requestFragmentPermissions(fragment, requestCode, new String[]{permission});
  }

  /**
   * 申请权限
   */
  public static void requestFragmentPermissions(Fragment fragment, int requestCode, String[] permissions) {
    // The fragment acts both as the host and as the annotated target.
    requestPermissions(fragment, fragment, requestCode, permissions);
  }
  public static void requestFragmentPermissionsWithTarget(Fragment fragment, Object source, int requestCode, String[] permissions) {
    // The result should be forwarded through onFragmentPermissionsResultWithTarget with the same
    // source, or the lookup runs on the fragment.
    requestPermissions(fragment, source, requestCode, permissions);
  }

  public static void onActivityPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    dispatchResult(activity, activity, requestCode, permissions, grantResults);
  }
  public static void onActivityPermissionsResultWithTarget(Activity activity, Object source, int requestCode, String[] permissions, int[] grantResults) {
    dispatchResult(activity, source, requestCode, permissions, grantResults);
  }

  public static void onFragmentPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
    dispatchResult(fragment, fragment, requestCode, permissions, grantResults);
  }
  public static void onFragmentPermissionsResultWithTarget(Fragment fragment, Object source, int requestCode, String[] permissions, int[] grantResults) {
    dispatchResult(fragment, source, requestCode, permissions, grantResults);
  }

  /**
   * with and withFragment start the builder path. Both the request code and the permissions have
   * to be set before request.
   */
  public static PermissionRequester with(Activity activity) {
    return new PermissionRequester(activity);
  }
  public static PermissionRequester withFragment(Fragment fragment) {
    return new PermissionRequester(fragment);
  }

  public PermissionRequester setRequestCode(int requestCode) {
    this.requestCode = requestCode;
    return this;
  }

  public PermissionRequester setPermissions(String ... permissions) {
    this.permissions = permissions;
    return this;
  }

  @TargetApi(23)
  public void request() {
    // The host is also the target for the annotated methods.
    requestPermissions(target, target, requestCode, permissions);
  }

  /**
   * Lets the app replace the platform request calls and observe results. The overload used depends
   * on whether the host is an Activity or a Fragment.
   */
  public interface PermissionCallback {
    void requestPermissions(Activity activity, String[] permissions, int requestCode);
    void requestPermissions(Fragment fragment, String[] permissions, int requestCode);
    void onFragmentPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
    void onPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
  }
}
