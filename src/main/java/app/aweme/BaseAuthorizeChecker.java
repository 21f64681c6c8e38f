/*
 * Implements those checks through the package manager for one target package. Subclasses supply
 * the package, its expected signature and a minimum platform SDK version. Each check first
 * requires the package to be installed. An activity then counts only if it resolves, is exported,
 * and declares a BD_PLATFORM_SDK_VERSION meta-data value at or above a threshold. isSupported also
 * requires a signature match, while isAuthorized uses a fixed threshold of 3 instead of
 * getMinSdkVersion.
 */
package app.aweme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.util.PackageUtils;
import app.util.SignatureUtils;

public abstract class BaseAuthorizeChecker implements AuthorizeChecker {

    public Context context;

    public BaseAuthorizeChecker(Context context) {
        // Stores the application context so the checker does not keep a passed activity alive. A
        // null argument throws here.
        this.context = context.getApplicationContext();
    }

    public abstract String getSignature();

    public abstract int getMinSdkVersion();

    @Override
    public boolean isAppInstalled() {
        return PackageUtils.isAppInstalled(context, getPackageName());
    }

    @Override
    public boolean isAuthorized() {
        return isAppInstalled() && isActivityExportedAtLeast(getPackageName(), getAuthorizedActivity(), 3);
    }

    @Override
    public boolean isSupported() {
        return isAppInstalled() && isDefaultActivityExported()
                && SignatureUtils.checkSignature(context, getPackageName(), getSignature());
    }

    @Override
    public String getAuthorizedActivity() {
        return "openauthorize.AwemeAuthorizedActivity";
    }

    /**
     * Reads the integer BD_PLATFORM_SDK_VERSION from the activity's meta-data. It returns -1 when
     * the context or package name is missing, when getPackageName() is not installed, when the
     * activity is not found, or when the key is absent.
     */
    public int getPlatformSdkVersion(String packageName, String activityClass) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return -1;
        } else if (PackageUtils.isAppInstalled(context, getPackageName())) {
            try {
                ComponentName componentName = new ComponentName(packageName, PackageUtils.getComponentClassName(packageName, activityClass));
                ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
                return activityInfo != null && activityInfo.metaData != null ?
                        activityInfo.metaData.getInt("BD_PLATFORM_SDK_VERSION", -1) : -1;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }
    }

    public final boolean isActivityExportedAtLeast(String packageName, String activityClass, int minSdkVersion) {
        return isActivityExported(packageName, activityClass, minSdkVersion);
    }

    public final boolean isDefaultActivityExported() {
        return isActivityExported(getPackageName(), getAuthorizedActivity(), getMinSdkVersion());
    }

    public boolean isActivityExported(String packageName, String activityClass, int minSdkVersion) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        } else if (!isAppInstalled()) {
            return false;
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, PackageUtils.getComponentClassName(packageName, activityClass)));
            ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
            int aid_version = getPlatformSdkVersion(packageName, activityClass);
            // Example: an exported activity whose meta-data holds 2 fails a threshold of 3. A
            // missing value gives -1, which fails any threshold above -1.
            return activityInfo != null && activityInfo.exported && aid_version >= minSdkVersion;
        }
    }
}
