/*
 * Builds one analytics record as a set of public string fields and renders it as a single
 * tab-separated line. create fills the record from its arguments, from LogDeviceInfo calls, from
 * the current time and from a few constants. Callers may then change any field through the chained
 * setters before calling toLogLine. toLogLine and appendFields fix the column order, and empty
 * columns are written as "-1", so the column count stays fixed as long as no value contains a tab.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

public class ReportEvent {

    /**
     * Placeholder written for a missing value by both sanitize and orDefault; it matches
     * ReportCodes.noValue.
     */
    public static final String NULL_VALUE = "-1";
    /**
     * Compared by exact text, so "{ }" with a space is not treated as empty and passes through.
     */
    public static final String EMPTY_JSON = "{}";

    /**
     * Normalises a caller value for a column: null or "" gives "-1", exactly "{}" gives "-1", and
     * anything else is returned without tab, CR or LF characters.
     */
    public static String sanitize(String v) {
        if (TextUtils.isEmpty(v)) return NULL_VALUE;
        if (TextUtils.equals(v, EMPTY_JSON)) return NULL_VALUE;
        // Those characters are removed, not replaced, so "a\tb\n" becomes "ab"; a tab left in
        // place would split one value across two columns of toLogLine.
        return v.replaceAll("[\\t\\n\\r]", "");
    }

    /**
     * pid and uID are stored as given, while moduleId goes to channelId, extra to sourceId and
     * extKey to payload, each through sanitize. osVersion, imei, appName, region, uuid, pageId,
     * refer, action, extra, moduleId and tag are not assigned here, so they print as "-1" unless a
     * setter fills them later.
     */
    public static ReportEvent create(Context context, String pid, String uID
            , String moduleId, String extra, String extKey) {
        ReportEvent event = new ReportEvent();
        event.setProductId(pid)
                .setUserId(uID)
                .setChannelId(sanitize(moduleId))
                .setSourceId(sanitize(extra))
                .setPayload(sanitize(extKey));
        event.setMediaId(LogDeviceInfo.getPackageName());
        event.setAppVersion(LogDeviceInfo.getDeviceId(context));
        event.setNetworkType(LogDeviceInfo.getDeviceModel());
        event.setAppChannel(LogDeviceInfo.getAndroidId(context));
        event.setDeviceModel(LogDeviceInfo.getAppVersionCode());
        event.setManufacturer(LogDeviceInfo.getAppVersionName());
        event.setOsName(LogDeviceInfo.getChannelId());
        event.setResolution(LogDeviceInfo.getOsVersion());
        event.setScreenSize(LogDeviceInfo.getOsCodename());
        event.setLocale(LogDeviceInfo.getLanguage(context));
        event.setTimezone(LogDeviceInfo.getIp());
        event.setBrand(LogDeviceInfo.getCountryCode(context));
        event.setDeviceId(LogDeviceInfo.getMccMnc(context));
        event.setCountry(LogDeviceInfo.getScreenSize(context));
        event.setIp(LogDeviceInfo.getNetworkType(context));
        event.setLanguage("Android");
        // Wall-clock milliseconds as a decimal string, taken when the event is created rather than
        // when it is rendered.
        event.setTimestamp(String.valueOf(System.currentTimeMillis()));
        event.setCarrier(LogDeviceInfo.getCity());
        event.setSessionKey("1");
        event.setUid(LogDeviceInfo.getLogId(context));
        event.setAbTest(LogDeviceInfo.getUuid());
        return event;
    }

    /**
     * Produces 38 columns joined by 37 tabs: four leading columns, 33 from appendFields, then
     * payload last. The leading four and payload skip orDefault; StringBuffer writes a null
     * reference as the text "null".
     */
    public String toLogLine() {
        StringBuffer sb = new StringBuffer();
        sb.append(productId);
        sb.append("\t").append(userId);
        sb.append("\t").append(channelId);
        sb.append("\t").append(sourceId);
        appendFields(sb);
        sb.append("\t").append(payload);
        return sb.toString();
    }

    /**
     * The call order defines each column's position in the line, so reordering, adding or removing
     * a call shifts every later column.
     */
    public final StringBuffer appendFields(StringBuffer sb) {
        appendField(sb, mediaId);
        appendField(sb, appVersion);
        appendField(sb, osVersion);
        appendField(sb, networkType);
        appendField(sb, imei);
        appendField(sb, appChannel);
        appendField(sb, appName);
        appendField(sb, deviceModel);
        appendField(sb, manufacturer);
        appendField(sb, osName);
        appendField(sb, resolution);
        appendField(sb, screenSize);
        appendField(sb, locale);
        appendField(sb, timezone);
        appendField(sb, brand);
        appendField(sb, deviceId);
        appendField(sb, country);
        appendField(sb, ip);
        appendField(sb, language);
        appendField(sb, timestamp);
        appendField(sb, region);
        appendField(sb, carrier);
        appendField(sb, sessionKey);
        appendField(sb, uuid);
        appendField(sb, uid);
        appendField(sb, abTest);
        appendField(sb, pageId);
        appendField(sb, refer);
        appendField(sb, action);
        appendField(sb, extra);
        appendField(sb, moduleId);
        appendField(sb, tag);
        appendField(sb, deviceType);
        return sb;
    }

    /**
     * Writes the separator before the value, so it assumes the buffer already holds at least one
     * column; it returns the same buffer for chaining.
     */
    public final StringBuffer appendField(StringBuffer sb, String field) {
        sb.append("\t").append(orDefault(field));
        return sb;
    }

    /**
     * Only null and "" count as missing; a value of " " is kept as is.
     */
    public final String orDefault(String str) {
        return TextUtils.isEmpty(str) ? NULL_VALUE : str;
    }

    /**
     * Public and mutable; toLogLine reads whatever they hold at the moment it is called.
     */
    public String productId;
    public String userId;
    public String channelId;
    public String sourceId;
    public String payload;
    public String mediaId;
    public String appVersion;
    public String osVersion;
    public String networkType;
    public String imei;
    public String appChannel;
    public String appName;
    public String deviceModel;
    public String manufacturer;
    public String osName;
    public String resolution;
    public String screenSize;
    public String locale;
    public String timezone;
    public String brand;
    public String deviceId;
    public String country;
    public String ip;
    public String language;
    public String timestamp;
    public String region;
    public String carrier;
    public String sessionKey;
    public String uuid;
    public String uid;
    public String abTest;
    public String pageId;
    public String refer;
    public String action;
    public String extra;
    public String moduleId;
    // "pad" 或 "phone"
    public String deviceType = "phone";
    public String tag;


    /**
     * Maps the flag to one of the two values that deviceType holds by default or through this
     * method.
     */
    public ReportEvent setPad(boolean isPad) {
        if (isPad)
            deviceType = "pad";
        else
            deviceType = "phone";
        return this;
    }

    /**
     * Accepts any string without checking; an empty or null value is written as "-1" by
     * appendFields.
     */
    public ReportEvent setDeviceType(String s) {
        deviceType = s;
        return this;
    }

    public ReportEvent setAction(String a) {
        action = a;
        return this;
    }

    public ReportEvent setExtra(String e) {
        extra = e;
        return this;
    }

    public ReportEvent setRefer(String r) {
        refer = r;
        return this;
    }

    public ReportEvent setTag(String t) {
        tag = t;
        return this;
    }

    public ReportEvent setSessionKey(String s) {
        sessionKey = s;
        return this;
    }

    public ReportEvent setUuid(String u) {
        uuid = u;
        return this;
    }

    public ReportEvent setUid(String u) {
        uid = u;
        return this;
    }

    public ReportEvent setAbTest(String a) {
        abTest = a;
        return this;
    }

    public ReportEvent setPageId(String p) {
        pageId = p;
        return this;
    }

    public ReportEvent setModuleId(String m) {
        moduleId = m;
        return this;
    }

    public ReportEvent setProductId(String s) {
        productId = s;
        return this;
    }

    public ReportEvent setSourceId(String s) {
        sourceId = s;
        return this;
    }

    public ReportEvent setChannelId(String s) {
        channelId = s;
        return this;
    }

    public ReportEvent setUserId(String s) {
        userId = s;
        return this;
    }

    public ReportEvent setPayload(String s) {
        payload = s;
        return this;
    }

    public ReportEvent setMediaId(String s) {
        mediaId = s;
        return this;
    }

    public ReportEvent setAppVersion(String s) {
        appVersion = s;
        return this;
    }

    public ReportEvent setOsVersion(String s) {
        osVersion = s;
        return this;
    }

    public ReportEvent setNetworkType(String s) {
        networkType = s;
        return this;
    }

    public ReportEvent setImei(String s) {
        imei = s;
        return this;
    }

    public ReportEvent setAppChannel(String s) {
        appChannel = s;
        return this;
    }

    public ReportEvent setAppName(String s) {
        appName = s;
        return this;
    }

    public ReportEvent setDeviceModel(String s) {
        deviceModel = s;
        return this;
    }

    public ReportEvent setManufacturer(String s) {
        manufacturer = s;
        return this;
    }

    public ReportEvent setOsName(String s) {
        osName = s;
        return this;
    }

    public ReportEvent setResolution(String s) {
        resolution = s;
        return this;
    }

    public ReportEvent setScreenSize(String s) {
        screenSize = s;
        return this;
    }

    public ReportEvent setLocale(String s) {
        locale = s;
        return this;
    }

    public ReportEvent setTimezone(String s) {
        timezone = s;
        return this;
    }

    public ReportEvent setBrand(String s) {
        brand = s;
        return this;
    }

    public ReportEvent setDeviceId(String s) {
        deviceId = s;
        return this;
    }

    public ReportEvent setCountry(String s) {
        country = s;
        return this;
    }

    public ReportEvent setIp(String s) {
        ip = s;
        return this;
    }

    public ReportEvent setLanguage(String s) {
        language = s;
        return this;
    }

    public ReportEvent setTimestamp(String s) {
        timestamp = s;
        return this;
    }

    public ReportEvent setRegion(String s) {
        region = s;
        return this;
    }

    public ReportEvent setCarrier(String s) {
        carrier = s;
        return this;
    }
}
