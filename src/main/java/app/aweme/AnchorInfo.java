/*
 * Carries anchor details (a business type, title and content) across a Bundle by storing the whole
 * object as one Gson JSON string under a single private key. toBundle writes that string and
 * fromBundle reads it back, so both depend on the same key and on the JSON names given by the
 * SerializedName annotations.
 */
package app.aweme;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class AnchorInfo {
    private static final String BUNDLE_KEY_PARAMS_ANCHOR_INFO = "_aweme_open_sdk_params_anchor_info";

    @SerializedName("anchor_business_type")
    public int businessType;

    @SerializedName("anchor_title")
    public String title;

    @SerializedName("anchor_content")
    public String content;

    /**
     * Returns null for a null bundle, for a missing or empty entry, or for JSON that Gson rejects.
     * Fields absent from the JSON keep their defaults (0 or null).
     */
    public static AnchorInfo fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String json = bundle.getString(BUNDLE_KEY_PARAMS_ANCHOR_INFO);
        try {
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, AnchorInfo.class);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void toBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.putString(BUNDLE_KEY_PARAMS_ANCHOR_INFO, new Gson().toJson(this));
    }
}
