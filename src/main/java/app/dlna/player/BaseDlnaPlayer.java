/*
 * Holds the shared state of a DLNA casting player and implements the parts of DlnaPlayer that need
 * only that state. Concrete subclasses supply search, connection and playback. The state lives in
 * public mutable fields, such as the device list, selected device, status code, progress values,
 * URL, title, error codes and flags. Subclasses and callers read and write these fields directly
 * or through plain getters and setters, several of which are aliases over the same field. Of the
 * interface methods, only eight are overridden here: status text, time formatting, status change,
 * and the device and extra-data accessors. No method here synchronizes access to the fields.
 */
package app.dlna.player;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.core.sdks.baseDlna.R;

import java.util.ArrayList;
import java.util.List;

import app.dlna.DeviceInfo;
import app.dlna.callback.DlnaEventListener;
import app.dlna.callback.DlnaUrlListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseDlnaPlayer implements DlnaPlayer {

    public Context context;
    public boolean initialized;

    /**
     * Final and never replaced: getDeviceList and getDevices hand out this same instance, so any
     * change a caller makes to the returned list changes the player's device list.
     */
    public final ArrayList<DeviceInfo> devices = new ArrayList<>();
    public DeviceInfo selectedDevice;
    public Boolean searchResult;
    /**
     * Final listener lists; nothing here adds to or removes from them, so the add and remove
     * methods declared in DlnaPlayer are left to subclasses.
     */
    public final ArrayList<DlnaEventListener> errorCallbacks = new ArrayList<>();
    public final ArrayList<DlnaUrlListener> playCallbacks = new ArrayList<>();

    /**
     * Starts as the placeholder "-"; setPreviousDeviceOrDash puts the placeholder back whenever it
     * is given null.
     */
    public String previousDevice = "-";
    public long startTime;
    /**
     * Code read by getStatusCN, which knows -1, 0, 1, 2 and 3; changeStatus and setStatus store
     * any int unchecked.
     */
    public int status;
    public boolean paused;
    public int tagProgress;
    public int errorExtra;
    public int connectErrorCode;
    public boolean dlnaReady;
    public String url;
    public String title;
    public Object extData;
    public int maxTagProgress;
    public boolean connected;

    /**
     * Zero-pads 0 to 9, returns 10 to 60 unchanged, and gives "00" for negatives and anything
     * above 60, e.g. 7 → "07", 45 → "45", 75 → "00"; secToTime only passes values from 0 to 59.
     */
    public final String formatTwoDigits(int paramInt) {
        if (paramInt >= 0 && paramInt < 10)
            return "0" + paramInt;
        if (paramInt >= 10 && paramInt <= 60)
            return "" + paramInt;
        return "00";
    }

    @Override
    public String getStatusCN() {
        String str = "";
        // Each branch calls getString on context, so context must be non-null before this runs.
        switch (status) {
            case -1:
                str = context.getString(R.string.lelink_status_error);
                break;
            case 3:
                str = context.getString(R.string.lelink_status_end);
                break;
            case 2:
                str = context.getString(R.string.lelink_status_success);
                break;
            case 0:
                str = context.getString(R.string.lelink_status_none);
                break;
            case 1:
                str = context.getString(R.string.lelink_status_wait);
                break;
            // Any code outside -1 to 3 gets the same string resource as status 0.
            default:
                str = context.getString(R.string.lelink_status_none);
        }
        return str;
    }

    @NotNull
    @Override
    public String secToTime(int paramInt) {
        // 总秒
        if (paramInt <= 0)
            return "00:00:00";
        // Whole minutes of the total; under an hour the result is 00:MM:SS, e.g. 125 gives minute
        // 2 and second 5, so "00:02:05".
        int minute = paramInt / 60;
        // 分钟
        if (minute < 60) {
            // 秒
            int second = paramInt % 60;
            return "00:" + formatTwoDigits(minute) + ":" + formatTwoDigits(second);
        }
        // 小时
        int hour = minute / 60;
        // Output is capped once the hour count passes 99, that is from 360000 seconds upward.
        if (hour > 99)
            return "99:59:59";
        minute = minute % 60;
        // 秒
        int second = paramInt - hour * 3600 - minute * 60;
        // Hours from 10 to 99 are printed directly rather than through formatTwoDigits, which
        // would turn values above 60 into "00".
        return (hour < 10 ? "0" + hour : "" + hour) + ":" + formatTwoDigits(minute) + ":" + formatTwoDigits(second);
    }

    @Override
    public void changeStatus(int status) {
        // Same effect as setStatus; the value is stored without a range check.
        this.status = status;
    }

    /**
     * Null and empty input is returned as given; text over 100 characters is cut to its first 100,
     * e.g. 130 characters become 100.
     */
    public final @Nullable String truncate(@Nullable String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > 100) {
                s = s.substring(0, 100);
            }
        }
        return s;
    }

    public final @Nullable Context getContext() {
        return context;
    }

    public final @NotNull ArrayList<DeviceInfo> getDeviceList() {
        return devices;
    }

    public final @Nullable Boolean getSearchResult() {
        return searchResult;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public @NotNull List<DeviceInfo> getDevices() {
        return devices;
    }

    @Override
    public @Nullable Object getExtData() {
        return extData;
    }

    @Override
    public @Nullable String getPreviousDevice() {
        return previousDevice;
    }

    @Override
    public @Nullable DeviceInfo getSelectedDevice() {
        return selectedDevice;
    }

    public final @NotNull ArrayList<DlnaUrlListener> getPlayCallbacks() {
        return playCallbacks;
    }

    public final @NotNull ArrayList<DlnaEventListener> getErrorCallbacks() {
        return errorCallbacks;
    }

    public final boolean isConnected() {
        return connected;
    }

    /**
     * Stores the argument as given; setPreviousDeviceOrDash is the variant that maps null to "-".
     */
    public final void setPreviousDevice(@NotNull String str) {
        this.previousDevice = str;
    }

    @Override
    public void setSelectedDevice(@Nullable DeviceInfo deviceInfo) {
        this.selectedDevice = deviceInfo;
    }

    /**
     * Writes the same field as setSelectedDevice, so the two setters are interchangeable.
     */
    public final void setSelectedDeviceRef(@Nullable DeviceInfo deviceInfo) {
        this.selectedDevice = deviceInfo;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setErrorExtra(int errorExtra) {
        this.errorExtra = errorExtra;
    }

    public final int getConnectErrorCode() {
        return connectErrorCode;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setPreviousDeviceOrDash(@Nullable String str) {
        this.previousDevice = str != null ? str : "-";
    }

    /**
     * Writes the same startTime field as setStartTime.
     */
    public final void setStartTimeMillis(long startTimeMillis) {
        this.startTime = startTimeMillis;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setDlnaReady(boolean dlnaReady) {
        this.dlnaReady = dlnaReady;
    }

    public final int getMaxTagProgressValue() {
        return maxTagProgress;
    }

    public final int getTagProgressValue() {
        return tagProgress;
    }

    public final boolean isPausedState() {
        return paused;
    }

    public final @NotNull String getPreviousDeviceName() {
        return previousDevice;
    }

    public final @Nullable DeviceInfo getSelectedDeviceRef() {
        return selectedDevice;
    }

    public final long getStartTimeMillis() {
        return startTime;
    }

    public final int getErrorExtra() {
        return errorExtra;
    }

    public final @Nullable String getUrl() {
        return url;
    }

    public final @Nullable String getTitleText() {
        return title;
    }

    public final int getStatus() {
        return status;
    }

    public final boolean isDlnaReady() {
        return dlnaReady;
    }

    public final void setExtData(@Nullable Object extData) {
        this.extData = extData;
    }

    public final void setMaxTagProgress(int maxTagProgress) {
        this.maxTagProgress = maxTagProgress;
    }

    public final void setTagProgress(int tagProgress) {
        this.tagProgress = tagProgress;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setConnectErrorCode(int connectErrorCode) {
        this.connectErrorCode = connectErrorCode;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    public final void setContext(@Nullable Context context) {
        this.context = context;
    }

    public final void setSearchResult(@Nullable Boolean searchResult) {
        this.searchResult = searchResult;
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
