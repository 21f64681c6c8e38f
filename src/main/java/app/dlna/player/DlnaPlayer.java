/*
 * Declares what a DLNA casting player offers callers: device search and selection, starting and
 * stopping the service, playback and seek, volume steps, progress and status queries, and
 * registration of play and error listeners. BaseDlnaPlayer implements the state accessors, status
 * text and time formatting, and leaves the remaining operations to concrete players.
 */
package app.dlna.player;

import android.content.Context;

import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType;

import java.util.List;

import app.dlna.DeviceInfo;
import app.dlna.callback.DlnaErrorListener;
import app.dlna.callback.DlnaEventListener;
import app.dlna.callback.DlnaUrlListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DlnaPlayer {

    void addVolume();

    /**
     * In BaseDlnaPlayer this stores the code unchecked; getStatusCN turns -1 to 3 into text and
     * shows any other code like 0.
     */
    void changeStatus(int status);

    int getConnectDeviceType();

    int getCurrentConnectErrorCode();

    /**
     * BaseDlnaPlayer returns its live device list here, not a copy.
     */
    @NotNull
    List<DeviceInfo> getDevices();

    int getErrorErrorExtra();

    @Nullable Object getExtData();

    int getMaxTagProgress();

    @Nullable String getPreviousDevice();

    @Nullable DeviceInfo getSelectedDevice();

    long getStartTime();

    @Nullable String getStatusCN();

    int getTagProgress();

    @Nullable String getTitle();

    @NotNull DlnaDeviceType getType();

    boolean hasDLNADevice();

    void init(@Nullable Context context);

    boolean isConnect();

    boolean isInit();

    boolean isPaused();

    boolean isPlaying();

    boolean isSuccess();

    void networkChange();

    void playNext();

    void removeAllCallBack();

    void removePlayCallBack(@Nullable DlnaUrlListener callback);

    void removePlayErrorCallBack(@Nullable DlnaEventListener callback);

    void resetStartTime();

    void searchDevice();

    /**
     * BaseDlnaPlayer's version turns total seconds into HH:MM:SS, returns "00:00:00" for zero or
     * less and caps at "99:59:59".
     */
    @Nullable String secToTime(int start);

    void seekTo(int progress);

    void setPlayCallBack(@Nullable DlnaUrlListener callback);

    void setPlayErrorCallBack(@Nullable DlnaEventListener callback);

    void setSelectedDevice(@Nullable DeviceInfo device);

    void setUpLogResultListener(@Nullable DlnaErrorListener listener);

    void startDLNA(@Nullable String device, int maxProgress, int extData, @Nullable Object data, @Nullable String name);

    void startPlay(@Nullable String url);

    void stopDLNAService();

    void stopPlay();

    void stopSearch();

    void subVolume();

    void taggerClick();

    void upLinkLog();
}
