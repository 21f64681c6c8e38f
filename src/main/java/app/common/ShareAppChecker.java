/*
 * Answers whether the apps used as share targets are installed before a share starts. Each per-app
 * check goes through isPackageInstalled, which first asks hasInstalledAppsPermission whether the
 * installed-package list may be read. When it may not, the app is assumed present. Every listing
 * it reads is also written to shared preferences as a JSON array of package names, which
 * getSavedPackages reads back.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;

/**
 * 分享app安装检查
 */
public class ShareAppChecker {
    //新浪微博的包名
    public static final String SINA_WEIBO_PACKAGE = "com.sina.weibo";

    //qq\qq空间的包名
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    //微信、朋友圈、微信收藏的包名
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    //抖音
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    //获取所有安装app的权限
    public static final String INSTALLED_APPS_PERMISSION = "com.android.permission.GET_INSTALLED_APPS";

    /**
     * 是否安装分享的app
     */
    public static boolean isShareAppInstalled(Context context, SHARE_MEDIA shareType) {
        // Share targets other than the WeChat variants, QQ and Weibo are not checked and report
        // installed. A missing app also shows a short toast using the caller's context.
        boolean isInstalled = true;
        if (shareType == SHARE_MEDIA.WEIXIN || shareType == SHARE_MEDIA.WEIXIN_CIRCLE || shareType == SHARE_MEDIA.WEIXIN_FAVORITE) {
            isInstalled = isWechatInstalled(context);
            if (!isInstalled) {
                Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            }
        } else if (shareType == SHARE_MEDIA.QQ) {
            isInstalled = isQqInstalled(context);
            if (!isInstalled) {
                Toast.makeText(context, "未安装QQ", Toast.LENGTH_SHORT).show();
            }
        } else if (shareType == SHARE_MEDIA.SINA) {
            isInstalled = isWeiboInstalled(context);
            if (!isInstalled) {
                Toast.makeText(context, "安装新浪微博，埋堆一起666", Toast.LENGTH_SHORT).show();
            }
        }
        return isInstalled;
    }

    /**
     * 获取存储包名列表
     */
    public static List<String> getSavedPackages() {
        String ret = LegacySpUtil.getStringOrDefault("MDD_INSTALL_PACKAGES", "");
        // Null is returned both when nothing has been saved and when the stored JSON cannot be
        // parsed, so callers cannot tell the two apart.
        if (ret.isEmpty()) {
            return null;
        }
        try {
            return JsonUtils2.fromJsonList(String.class, ret);
        } catch (Exception e) {
            Log.e("getPackages", e.toString());
        }
        return null;
    }

    /**
     * 是否有获取所有安装app的权限
     */
    public static boolean hasInstalledAppsPermission(Context context) {
        try {
            // If the device defines this permission, the result is simply whether it is granted. A
            // NameNotFoundException or a null info falls through to the API-level check below.
            PermissionInfo info = context.getApplicationContext().getPackageManager().getPermissionInfo(INSTALLED_APPS_PERMISSION, 0);
            if (info != null) {
                int status = ContextCompat.checkSelfPermission(context.getApplicationContext(), INSTALLED_APPS_PERMISSION);
                return status == PackageManager.PERMISSION_GRANTED;
            }
        } catch (PackageManager.NameNotFoundException ne) {

        }
        // Build.VERSION_CODES.Q 包含
        if (Build.VERSION.SDK_INT <= 29) {
            return true;
        }
        return false;
    }

    /**
     * 检查包名是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Returning true here means an unknown installation state is reported as installed, so the
        // share attempt goes ahead.
        if (!hasInstalledAppsPermission(context)) {
            return true;
        }
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // Saving happens before the null check; savePackages ignores null or empty lists, so the
        // previously cached list survives those cases.
        savePackages(packages);
        if (packages == null) {
            return false;
        }
        boolean isInstalled = false;
        // Linear scan using exact, case-sensitive comparison of package names.
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equals(packageName)) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    /**
     * 存储app包名列表，用于缓存
     */
    public static void savePackages(List<PackageInfo> packages) {
        // Empty input leaves the stored value untouched rather than overwriting it with an empty
        // list.
        if (packages == null || packages.size() <= 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (PackageInfo info : packages) {
            list.add(info.packageName);
        }
        // Serialization or storage failures are only logged, so the preference may keep an older
        // list.
        try {
            String writeValue = JsonUtils2.toJson4(list);
            LegacySpUtil.putString("MDD_INSTALL_PACKAGES", writeValue);
        } catch (Exception e) {
            Log.e("savePackages", e.toString());
        }
    }

    /**
     * 检查抖音app是否安装
     */
    public static boolean isDouyinInstalled(Context context) {
        return isPackageInstalled(context, DOUYIN_PACKAGE);
    }

    /**
     * 检查QQ，QQ空间是否安装
     */
    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, QQ_PACKAGE);
    }

    /**
     * 检查新浪微博是否安装
     */
    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, SINA_WEIBO_PACKAGE);
    }

    /**
     * 检查微信、朋友圈、微信收藏是否安装
     */
    public static boolean isWechatInstalled(Context context) {
        return isPackageInstalled(context, WECHAT_PACKAGE);
    }
}
