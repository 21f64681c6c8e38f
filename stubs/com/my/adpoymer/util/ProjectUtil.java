// Stand-in for the ad SDK's helpers (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): prices, screen sizes and the last-shown-ad record used
// to skip an ad that repeats the one shown before.
package com.my.adpoymer.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.my.adpoymer.model.TTPriceEntry;

import java.util.List;

public class ProjectUtil {

    /** The bidding eCPM of a CSJ ad; the stand-in mediation layer reports none, so 0. */
    public static int getCsjBestEcpm(TTNativeAd ad) {
        return 0;
    }

    /** The whole number in the text, or 0 when there is none (a decimal is cut to its integer part). */
    public static int convertStringToInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The highest price collected for a CSJ slot. */
    public static int getTTPrice(TTPriceEntry entry) {
        int best = 0;
        List<Integer> prices = entry.getTtPriceLis();
        if (prices != null) {
            for (Integer p : prices) {
                if (p != null && p > best) {
                    best = p;
                }
            }
        }
        return best;
    }

    /** The code in a qumeng failure message (its first number), or -1 when it holds none. */
    public static int changeQmMsg(String msg) {
        if (msg != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+").matcher(msg);
            if (m.find()) {
                return convertStringToInt(m.group());
            }
        }
        return -1;
    }

    public static int getScreenWidthInPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The impression status reported on display; the stand-in applies no display options, so "0". */
    public static String getImpStatus(int type, boolean openfre, boolean cansc) {
        return "0";
    }

    private static String latestKey(String spaceId) {
        return "latest_" + spaceId;
    }

    private static String describe(String platform, String title, String desc, String image) {
        return platform + "\n" + title + "\n" + desc + "\n" + image;
    }

    /** Remembers the ad just shown in a space. */
    public static void savaLatestInfo(Context context, String spaceId, String platform, Object data, String title, String desc, String image, int type) {
        PreferanceUtil.saveString(context, latestKey(spaceId), describe(platform, title, desc, image));
    }

    /** True when the ad repeats the one shown last in the space. */
    public static boolean CompareNativeInfo(Context context, String spaceId, String platform, Object data, String title, String desc, String image, int type) {
        return describe(platform, title, desc, image).equals(PreferanceUtil.getString(context, latestKey(spaceId)));
    }
}
