/*
 * Holds the data for one diagnosis task with plain getters and setters: app, device, user, network
 * and playback fields, a string map of extras and an ordered list of event codes. Nothing is
 * checked or synchronized. sourceType and fileKey start as "-1" and have no setter, so they keep
 * that value. sdkVersion, startTime, status and mode can be set but have no getter here.
 */
package pcdn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One network diagnosis task: the device and playback context that NetDiagnoser prints, the
 * extras and PCDN event codes that TraceRouteLogger reports, and the state DiagnoseManager keeps.
 */
public class PcdnTaskInfo {
    private String appName;
    private String version;
    private String sdkVersion;
    private String deviceModel;
    private String deviceId;
    private String userId;
    private String ip;
    private String url;
    private String vodUuid;
    private String vodName;
    private String episodeUuid;
    /**
     * A primitive int, so it reads 0 until setEpisodeIndex is called.
     */
    private int episodeIndex;
    private String taskId;
    private String sourceType = "-1";
    private String fileKey = "-1";
    private long startTime;
    private int status;
    private int mode;
    /**
     * Keeps one value per key. A second putExtra with the same key replaces the first, and
     * getExtra returns null for a key that was never put.
     */
    private final Map<String, String> extras = new HashMap<>();
    /**
     * Never cleared here, so it keeps every code recorded over the object's life, duplicates
     * included.
     */
    private final List<Integer> typeList = new ArrayList<>();

    /**
     * Keeps each PCDN event code in arrival order; TraceRouteLogger reports them as the type list.
     */
    public void recordEvent(int code) {
        // Duplicates are kept, so the same code recorded twice appears twice, in the order it
        // arrived.
        typeList.add(code);
    }

    public List<Integer> getTypeList() {
        // Returns the field itself rather than a copy, so a caller's changes to the list show up
        // in later reads and reports.
        return typeList;
    }

    public void putExtra(String key, String value) {
        // A null value is stored as given, and getExtra then returns null just as for a missing
        // key.
        extras.put(key, value);
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getEpisodeUuid() {
        return episodeUuid;
    }

    public void setEpisodeUuid(String episodeUuid) {
        this.episodeUuid = episodeUuid;
    }

    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
