package app.util5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Whether an app that opens alipays:// links (the Alipay app) is installed, asked before an
 * Alipay payment is started.
 */
public class AlipayChecker {

    public static boolean isAlipayInstalled(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> infos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return infos != null && !infos.isEmpty();
    }
}
