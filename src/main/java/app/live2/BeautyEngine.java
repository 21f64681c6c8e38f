package app.live2;

import android.content.Context;

import com.tencent.rtmp.TXLiveBase;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.model.BeautyParams;
import com.veldato.maiduidui.videoplayer.live.mdd.model.LiveCoreConfig;

/**
 * The live room the live screens share. createRoom makes a new room with the last applied live
 * settings and keeps it as the current one; the shared instance hands beauty, camera, mirror and
 * quality changes on to that room, and does nothing while there is none.
 */
public final class BeautyEngine {

    private static BeautyEngine sInstance;
    private static ICommonRoom sRoom;
    private static LiveCoreConfig sConfig;
    /**
     * The home orientation the camera preview was started with.
     */
    private static int sRoomType;

    private BeautyEngine() {
    }

    public static synchronized BeautyEngine getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BeautyEngine();
        }
        return sInstance;
    }

    /**
     * A new room on every call, built with the settings of the last applyConfig; it replaces the
     * current one.
     */
    public static synchronized ICommonRoom createRoom(Context context) {
        sRoom = new LiveRoom(context, sConfig);
        return sRoom;
    }

    /**
     * The live settings the rooms made from now on are built with.
     */
    public static synchronized void applyConfig(LiveCoreConfig config) {
        sConfig = config;
    }

    public static synchronized void setRoomType(int type) {
        sRoomType = type;
    }

    /**
     * True when the preview is to move to another orientation than the one it has; that
     * orientation is then kept as the current one.
     */
    public static synchronized boolean canSwitchCamera(int type) {
        if (type == sRoomType) {
            return false;
        }
        sRoomType = type;
        return true;
    }

    /**
     * The live SDK's log level.
     */
    public static void setLevel(int level) {
        TXLiveBase.setLogLevel(level);
    }

    /**
     * Lets go of the current room; the next createRoom makes a new one.
     */
    public static synchronized void reset() {
        sRoom = null;
    }

    public static synchronized ICommonRoom currentRoom() {
        return sRoom;
    }

    public void updateBeautyParams(BeautyParams params) {
        ICommonRoom room = currentRoom();
        if (room != null) {
            room.updateBeautyParams(params);
        }
    }

    public void switchCamera() {
        ICommonRoom room = currentRoom();
        if (room != null) {
            room.switchCamera();
        }
    }

    public void setMirror(boolean mirror) {
        ICommonRoom room = currentRoom();
        if (room != null) {
            room.setMirror(mirror);
        }
    }

    public void setAnchorVideoQuality(int quality) {
        ICommonRoom room = currentRoom();
        if (room != null) {
            room.setAnchorVideoQuality(quality);
        }
    }
}
