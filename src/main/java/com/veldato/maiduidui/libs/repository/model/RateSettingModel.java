/*
 * Describes one rate option by an int code and two names, with a lookup by code over a list and a
 * display title that falls back through both names to a fixed default label.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RateSettingModel implements Serializable {
    private int rateCode;
    private String rateName;

    @SerializedName("abbreviationName")
    private String rateTitle;

    /**
     * Scans the list in order and returns the first entry whose code equals rateCode. A null or
     * empty list, or no match, gives null, so callers must handle a missing setting.
     */
    public static RateSettingModel findByRateCode(List<RateSettingModel> list, int rateCode) {
        if (list != null && !list.isEmpty()) {
            for (RateSettingModel model : list) {
                if (model.getRateCode() == rateCode) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Prefers rateTitle, which is read from the abbreviationName key, then rateName, then a fixed
     * default label. TextUtils.isEmpty treats null and empty text alike, so an empty name also
     * falls through.
     */
    public String getRateTitle() {
        if (!TextUtils.isEmpty(rateTitle)) {
            return rateTitle;
        } else if (!TextUtils.isEmpty(rateName)) {
            return rateName;
        } else {
            return "默认";
        }
    }

    /**
     * Returns a new, empty, mutable list on every call.
     */
    public static List<RateSettingModel> createTest() {
        return new ArrayList<>();
    }

    public int getRateCode() {
        return rateCode;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateCode(int rateCode) {
        this.rateCode = rateCode;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public void setRateTitle(String rateTitle) {
        this.rateTitle = rateTitle;
    }
}
