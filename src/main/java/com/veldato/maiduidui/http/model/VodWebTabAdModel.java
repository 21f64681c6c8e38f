/*
 * Describes one tab in a web tab strip: its title, an optional icon, the page URL, and routing and
 * tracking data. toBean builds an instance from a Gson JsonObject. Display data is read through
 * helper getters that never fail on missing parts: getTabTitle, hasImg, getImgUrl and the two
 * color readers. The default-selection flag is derived from automaticEntry when setAutomaticEntry
 * runs. Most fields are transient, so callers fill them through setters.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import app.navigation.MddRouter;

import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import app.util5.JsonUtils2;
import app.util5.UrlUtils2;

public class VodWebTabAdModel {

    private String showContext; //webView的tab名
    private VodWebTabAdImg showImg; //webView的图标
    /**
     * Java serialization and a default-configured Gson both skip transient fields, and that
     * applies to this field and every other field marked transient here. Only showContext, showImg
     * and routeUrl are left non-transient.
     */
    private transient String webUrl;
    private String routeUrl;
    /**
     * setAutomaticEntry keeps this flag in step with automaticEntry, but setDefSelect can override
     * it later. Whichever setter runs last wins.
     */
    private transient boolean isDefSelect = false; // true:默认选中
    private transient int automaticEntry = 0;
    private transient String adResourceId;
    private transient String uuid;
    private transient String experimentalGroupUuid;
    private transient String experimentalGroupName;
    private transient int isFirstClick = 1; // 默认是1
    //跳转相关信息
    private transient int redirectType;
    private transient String redirectValue;
    private transient String requestLogId;


    /**
     * Returns null when showImg is missing, and it can return an empty string. Use hasImg to test
     * for a usable value.
     */
    public String getImgUrl() {
        return showImg == null ? null : showImg.getValue();
    }

    /**
     * Never returns null: a null or empty showContext becomes the empty string.
     */
    public String getTabTitle() {
        return TextUtils.isEmpty(showContext) ? "" : showContext;
    }

    public boolean hasImg() {
        return showImg == null ? false : !TextUtils.isEmpty(showImg.getValue());
    }

    /**
     * True when the route id that MddRouter parses from routeUrl equals the literal "1035", or
     * when redirectType is 42. The two checks are independent, so either one alone is enough.
     */
    public boolean isYouzanMall() {
        return TextUtils.equals(MddRouter.buildLogInfo(routeUrl, null, null).getRouteId(), "1035") || redirectType == 42;
    }

    /**
     * Only a value of exactly 1 selects the tab: 1 gives true, while 0, 2 or -1 give false.
     */
    public void setAutomaticEntry(int automaticEntry) {
        this.automaticEntry = automaticEntry;
        isDefSelect = this.automaticEntry == 1;
    }

    /**
     * Returns null for null input. Otherwise it turns the JsonObject back into a JSON string and
     * has JsonUtils2 parse that string into a new instance.
     */
    public static VodWebTabAdModel toBean(JsonObject json){
        if (json == null) return null;
        return JsonUtils2.fromJson3(VodWebTabAdModel.class, json.toString());
    }

    public String getAdResourceId() {
        return adResourceId;
    }

    public int getAutomaticEntry() {
        return automaticEntry;
    }

    public String getExperimentalGroupName() {
        return experimentalGroupName;
    }

    public String getExperimentalGroupUuid() {
        return experimentalGroupUuid;
    }

    public int getIsFirstClick() {
        return isFirstClick;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public String getRequestLogId() {
        return requestLogId;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getShowContext() {
        return showContext;
    }

    public VodWebTabAdImg getShowImg() {
        return showImg;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWebTabBgColorFromUrl() {
        return getColorParamFromUrl("bgColor");
    }

    public String getWebTabFontColorFromUrl() {
        return getColorParamFromUrl("fontColor");
    }

    /**
     * Returns null in three cases: webUrl is empty, webUrl is not a valid URL, or the parameter is
     * missing or empty. Otherwise it makes sure the value starts with '#'. For example, a query of
     * bgColor=ff0000&fontColor=ffffff gives "#ff0000" for "bgColor". A value that already starts
     * with '#' is returned unchanged.
     */
    private String getColorParamFromUrl(String paramName) {
        if (TextUtils.isEmpty(webUrl)) {
            return null;
        }
        URL url;
        try {
            url = new URL(webUrl);
            String query = url.getQuery();
            Map<String, String> map = UrlUtils2.parseQuery(query);
            String value = map.get(paramName);
            if (TextUtils.isEmpty(value)){
                return null;
            } else if (value.startsWith("#")){
                return value;
            } else {
                return "#" + value;
            }
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isDefSelect() {
        return isDefSelect;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public void setDefSelect(boolean defSelect) {
        isDefSelect = defSelect;
    }

    public void setExperimentalGroupName(String experimentalGroupName) {
        this.experimentalGroupName = experimentalGroupName;
    }

    public void setExperimentalGroupUuid(String experimentalGroupUuid) {
        this.experimentalGroupUuid = experimentalGroupUuid;
    }

    public void setIsFirstClick(int isFirstClick) {
        this.isFirstClick = isFirstClick;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setRequestLogId(String requestLogId) {
        this.requestLogId = requestLogId;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setShowContext(String showContext) {
        this.showContext = showContext;
    }

    public void setShowImg(VodWebTabAdImg showImg) {
        this.showImg = showImg;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Lists only showContext, showImg, webUrl and isDefSelect; the other fields are left out of
     * the text.
     */
    @Override
    public String toString() {
        return "VodWebTabAdModel{" +
                "showContext='" + showContext + '\'' +
                ", showImg=" + showImg +
                ", webUrl='" + webUrl + '\'' +
                ", isDefSelect=" + isDefSelect +
                '}';
    }

    /**
     * The tab's image part. Its value is what getImgUrl and hasImg read.
     */
    public static class VodWebTabAdImg{
        private String uuid;
        private String value;

        public String getUuid() {
            return uuid;
        }

        public String getValue() {
            return value;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "VodWebTabAdImg{" +
                    "uuid='" + uuid + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

    }

}
