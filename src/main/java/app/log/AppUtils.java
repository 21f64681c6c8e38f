/*
 * Reads facts about the running app from the PackageManager. Each method turns a
 * NameNotFoundException into a logged error and a fallback result (null, false or 0) instead of
 * throwing; hasPermission and disableComponent do the same for any exception. hasVersionChanged is
 * the only method that writes state: it keeps the last seen version name and code in PrefsManager
 * between calls.
 */
package app.log;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Process;
import android.text.TextUtils;

/**
 * 
 * 包括os、app等信息
 */
public class AppUtils {

	public static final String TAG = "Context";

	

	/**
	 * 获取Service的进程名
	 */
	public static String getServiceProcessName(Context c,
			Class<? extends Service> service) {
		try {
			// The ComponentName uses the given Context's package, so the service must be declared
			// by this app; otherwise the lookup fails and null is returned.
			ServiceInfo info = c.getPackageManager().getServiceInfo(
					new ComponentName(c, service),
					PackageManager.GET_SERVICES);
			return info.processName;
		} catch (PackageManager.NameNotFoundException e) {
			LogHelper.errorThrowable(TAG, "", e);
			return null;
		}

	}

	/**
	 * Compares the installed version with the one saved by the previous call, and saves the new
	 * one when it differs. Only the first call after an upgrade or downgrade returns true; a
	 * second call in the same run returns false.
	 */
	public static boolean hasVersionChanged(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			PrefsManager preferences = PrefsManager.getInstance(context);
			String lastAppVersionName = preferences.getString(
					"app_version_name", null);
			// No saved name means first launch: record the current version and report no change.
			if (null == lastAppVersionName) {// 首次启动
				preferences.putString("app_version_name",
						packageInfo.versionName);
				preferences.putInt("app_version_code",
						packageInfo.versionCode);
				return false;
			}
			int lastAppVersionCode = preferences
					.getInt("app_version_code");
			String appVersionName = packageInfo.versionName;
			int appVersionCode = packageInfo.versionCode;
			// A difference in either field counts, e.g. a saved 1.2.0/12 against an installed
			// 1.2.0/13 gives true.
			boolean isVersionChanged = !lastAppVersionName
					.equals(appVersionName) || lastAppVersionCode != appVersionCode;
			if (isVersionChanged) {
				preferences.putString("app_version_name",
						appVersionName);
				preferences.putInt("app_version_code",
						appVersionCode);
			}
			return isVersionChanged;
		} catch (PackageManager.NameNotFoundException e) {
			LogHelper.errorThrowable(TAG, "", e);
			return false;
		}
	}

	

	/**
	 * android权限检测
	 * 
	 * @param permission
	 *            具体的权限名字，比如“android.permission.SET_DEBUG_APP”
	 * @return 是否具备该权限，true-具备
	 */
	public static boolean hasPermission(Context context, String permission) {
		if (context == null || TextUtils.isEmpty(permission)) {
			return false;
		}
		try {
			// Checks this process's own pid and uid, so the answer is about this app and not about
			// a caller.
			return context.checkPermission(permission, Process.myPid(),
					Process.myUid()) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception e) {
			LogHelper.error(TAG, "checkPermission. " + e.toString());
			return false;
		}
	}
	
	/**
     * @return 当前app的版本名，如1.2.3，<code>null</code> 异常
     */
    public static String getVersionName(Context ctx) {
    	if (ctx == null) {
    		return null;
    	}
        PackageInfo packageInfo;
        try {
            packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.errorThrowable(TAG, "", e);
            return null;
        }
    }
    
    /**
     * Disables the component inside this app's package; DONT_KILL_APP keeps the process running,
     * and failures are only logged.
     */
    public static void disableComponent(Context c, Class<?> component) {
    	try {
    		c.getPackageManager().setComponentEnabledSetting(
    				new ComponentName(c, component),
    				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
    				PackageManager.DONT_KILL_APP);
    	} catch (Exception e) {
    		LogHelper.errorThrowable(TAG, "", e);
    	}
    }
    
	/**
	 * @return 当前app的版本号，<code>0</code> 异常
	 */
	public static int getVersionCode(Context ctx) {
		if (ctx == null) {
			return 0;
		}
		PackageInfo packageInfo;
		try {
			packageInfo = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogHelper.errorThrowable(TAG, "", e);
			return 0;
		}
	}
}
