// Stand-in for the ad SDK's view and statistics helpers (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): the statistics go to the SDK's
// server; the stand-in has none and logs them.
package com.my.adpoymer.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;

public class ViewUtils {
    public static void pushCacheStatics(Context context, ConfigResponseModel.Config config, int type, String code) {
        LogUtil.i("statistics " + type + " " + config.getAdSpaceId() + " " + code);
    }

    public static void ReportStatus(Context context, ConfigResponseModel.Config config, int type, String code) {
        LogUtil.i("status " + type + " " + config.getAdSpaceId() + " " + code);
    }

    public static void pushStatics(Context context, ConfigResponseModel.Config config, int type, String code, int count,
                                   float downX, float downY, float upX, float upY,
                                   float rawDownX, float rawDownY, float rawUpX, float rawUpY, int mode, ViewGroup view) {
        LogUtil.i("statistics " + type + " " + config.getAdSpaceId() + " " + code);
    }

    public static void pushImpStatics(Context context, ConfigResponseModel.Config config, int type, String code, int count, ViewGroup view) {
        LogUtil.i("statistics " + type + " " + config.getAdSpaceId() + " " + code);
    }

    /** The platform's ad mark; the stand-in has no platform logos, so the view stays empty. */
    public static void loadAdLogo(Context context, String suffix, ImageView logo) {
    }
}
