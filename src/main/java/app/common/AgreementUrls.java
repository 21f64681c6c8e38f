/*
 * Chooses which user agreement and privacy page URLs the app opens locally, or returns null when
 * local URL configuration is off for this install. Both getters first require
 * isLocalUrlConfigEnabled, which looks for the device channel id inside a stored config string.
 * After that, a remap flag forces the standard URLs. Otherwise a channel listed in
 * tempChannelCodes gets the temporary pages.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;

import app.util.HkKeysKt;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;

import java.util.ArrayList;
import java.util.List;

public class AgreementUrls {
    public static final String USER_AGREEMENT_URL = "https://h5.example/vodactivity/newvip/userAgreement.html?v=20220429";
    public static final String PRIVACY_POLICY_URL = "https://h5.example/vodactivity/newvip/privacyPolicy.html?v=20220429";
    public static final String TEMP_MEMBERSHIP_AGREEMENT_URL = "https://h5.example/vodactivity/newvip/temMembershipAgreement.html";
    public static final String TEMP_PRIVACY_POLICY_URL = "https://h5.example/vodactivity/newvip/temPrivacyPolicy.html";

    public static final String DEFAULT_USER_AGREEMENT_URL = "https://h5.example/vodactivity/newvip/userAgreement.html?v=20220429";
    public static final String DEFAULT_PRIVACY_POLICY_URL = "https://h5.example/vodactivity/newvip/privacyPolicy.html?v=20220429";

    /**
     * Channel ids that receive the temporary pages. isTempChannel checks every entry, and since
     * the list is public and mutable, a code added at runtime takes effect on the next lookup.
     */
    public static List<String> tempChannelCodes = new ArrayList<>();

    static {
        tempChannelCodes.add("1005");
    }

    public static String getUserAgreementUrl() {
        // Null tells the caller there is no locally chosen URL. The remap and channel checks run
        // only after this gate passes.
        if(!isLocalUrlConfigEnabled()){
            return null;
        }
        if (HkKeysKt.isRemapEnabled()) {
            return USER_AGREEMENT_URL;
        }

        if (isTempChannel(MddApplication.getApp())) {
            return TEMP_MEMBERSHIP_AGREEMENT_URL;
        } else {
            return USER_AGREEMENT_URL;
        }
    }

    public static String getPrivacyPolicyUrl() {
        if(!isLocalUrlConfigEnabled()){
            return null;
        }

        if (HkKeysKt.isRemapEnabled()) {
            return PRIVACY_POLICY_URL;
        }

        if (isTempChannel(MddApplication.getApp())) {
            return TEMP_PRIVACY_POLICY_URL;
        } else {
            return PRIVACY_POLICY_URL;
        }
    }

    /**
     * The match is exact and tolerates null, so a null channel id never matches a listed code.
     */
    public static boolean isTempChannel(Context context) {
        String tdChannelId = DeviceInfo.getTdChannelId(context);
        boolean isTempChannel = false;
        for (String channelCode : tempChannelCodes) {
            if (TextUtils.equals(tdChannelId, channelCode)) {
                isTempChannel = true;
                break;
            }
        }
        return isTempChannel;
    }

    public static boolean isLocalUrlConfigEnabled(){
        String privateSalt = LegacySpUtil.getString("PRIVATE_LOCAL_URL_CONFIG");
        if (TextUtils.isEmpty(privateSalt)) {
            return false;
        }
        String tdChannelId = DeviceInfo.getTdChannelId(MddApplication.getApp());
        if (TextUtils.isEmpty(tdChannelId)) {
            return false;
        }
        // This is a substring test, not an exact match: a stored value of "1005,2001" enables it
        // for channel "1005".
        if(privateSalt.contains(tdChannelId)){
            return true;
        }
        return false;
    }
}
