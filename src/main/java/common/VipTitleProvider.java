package common;

import android.content.Context;

import com.veldato.maiduidui.R;

/**
 * Titles of the VIP and year-VIP tip dialogs shown for a cached item that the user may not play:
 * the content itself or its bitrate is limited to VIP or year-card VIP members.
 */
public final class VipTitleProvider {

    private VipTitleProvider() {
    }

    /** The content is for year-card VIP members only. */
    public static String getYearVipTitle(Context context) {
        return context.getString(R.string.vod_dialog_year_vip_limit_content_permission_tips);
    }

    /** The bitrate is for year-card VIP members only. */
    public static String getYearBitrateTitle(Context context) {
        return context.getString(R.string.vod_dialog_year_vip_limit_bitrate_permission_tips);
    }

    /** The bitrate is for VIP members only. */
    public static String getVipBitrateTitle(Context context) {
        return context.getString(R.string.vod_dialog_vod_vip_limit_bitrate_permission_tips);
    }

    /** The content is for VIP members only. */
    public static String getVipTitle(Context context) {
        return context.getString(R.string.vod_dialog_vod_vip_limit_content_permission_tips);
    }
}
