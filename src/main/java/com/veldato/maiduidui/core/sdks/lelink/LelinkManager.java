/*
 * Wraps the Lelink source SDK behind the DlnaPlayer interface as a lazily created singleton. init
 * starts an asynchronous bind, and a successful bind callback registers the browse and connect
 * listeners and starts a search. Each browse result replaces the device list and notifies the
 * DeviceBridge callback. A caller selects a device with setSelectedDevice, then startDLNA resets
 * the progress fields and hands a LelinkPlayerInfo to startPlayMedia. After that the SDK's player
 * listener drives the status code (-1, 0, 1, 2, 3, shown by getStatusCN), the playing flags, the
 * position and the duration, and asks the bridge for the next video at most once per startPlay.
 */
package com.veldato.maiduidui.core.sdks.lelink;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.IRelevantInfoListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType;

import app.config3.DeviceBridge;
import app.dlna.DeviceInfo;
import app.dlna.callback.DlnaErrorListener;
import app.dlna.callback.DlnaEventListener;
import app.dlna.callback.DlnaUrlListener;
import app.dlna.player.DlnaPlayer;
import app.util2.ClickThrottle;
import app.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 乐播单例类
 */
public class LelinkManager implements DlnaPlayer {
    private static final String TAG = "LelinkManager";
    /**
     * Read once outside the lock and once inside it; volatile makes the fully built instance
     * visible to the other threads that skip the lock.
     */
    private static volatile LelinkManager instance;

    /**
     * Opaque object stored by startDLNA and returned by getExtData; stopDLNAService clears it.
     */
    private Object extData;
    private DlnaErrorListener upLogResultListener;
    /**
     * Rebuilt on every successful browse result; getDevices hands out this same list, not a copy.
     */
    private List<DeviceInfo> mDevices = new ArrayList<>();
    private DeviceInfo mSelectedDevice;
    /**
     * Name of the device that was selected before the current one, set only when a non-null
     * selection is replaced; stays "-" until then.
     */
    private String previousDevice = "-";
    private Context mContext;
    /**
     * Last URL given to startPlay; taggerClick reuses it to restart playback.
     */
    private String playUrl = null;
    /**
     * isInit becomes true only in a successful bind callback, and isWait is true only between init
     * starting a bind and that callback.
     */
    private boolean isInit = false;
    private boolean mPaused = false;
    private boolean mPlaying = false;
    private boolean isConnect = false;
    private boolean isWait = false;
    private long startLoadSdkTime = 0;
    private long initOutTime = 5000; //默认5秒钟等待加载
    private long startTime = 0;
    /**
     * Written from SDK callbacks as well as by callers through changeStatus; volatile so isSuccess
     * and getStatusCN read the latest value.
     */
    private volatile int status = 0;
    /**
     * Start position and fallback duration passed to startDLNA; localDuration is used by
     * getMaxTagProgress until the SDK reports a real total.
     */
    private int localSeek = 0;
    private int localDuration = 0;

    /**
     * tagProgress is the current position and mMediaDuration the total reported by
     * onPositionUpdate; initData resets both to 0.
     */
    private int tagProgress = 0;
    private int mMediaDuration = 0;

    // 避免重复触发完成回调
    private boolean mHasNotifiedComplete = false;

    //断开连接码
    private int currentConnectErrorCode = -1;
    /**
     * Extra code of the last disconnect; onConnect resets it to -1.
     */
    private int errorErrorExtra = -1;

    //连接设备分类 0 乐播，1 DLNA，2 IM
    private int connectDeviceType = -1;

    /**
     * The no-argument Handler binds to the Looper of whichever thread first calls getInstance, and
     * the log result runnable runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Error listeners receive onError for bind timeouts and player errors, and onFinish before
     * each browse; setPlayErrorCallBack allows duplicates in this list.
     */
    private final List<DlnaEventListener> mPlayErrorCallBackList = new ArrayList<>();
    /**
     * URL listeners are told each URL in startDLNA and receive onStart when status first moves to
     * 2.
     */
    private final List<DlnaUrlListener> mPlayCallBackList = new ArrayList<>();

    private LelinkManager() {
        status = 0;
    }

    public static LelinkManager getInstance() {
        if (instance == null) {
            synchronized (LelinkManager.class) {
                if (instance == null) {
                    instance = new LelinkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set by startDLNA; getTitle replaces an empty value with the default string resource.
     */
    private String title;

    /**
     * 绑定乐播SDK
     *
     * @param context 上下文
     */
    @Override
    public void init(Context context) {
        if (context == null) return;
        // Calls made while a bind is pending or after it has succeeded do nothing; searchDevice
        // clears both flags after a timeout so that this block can run again.
        if (!isInit && !isWait) {
            // The application context is kept so the singleton does not hold an Activity;
            // getStatusCN, getTitle and the toasts all depend on it being set here.
            mContext = context.getApplicationContext();
            isWait = true;
            // searchDevice compares this time against initOutTime to detect a bind that never
            // called back.
            startLoadSdkTime = System.currentTimeMillis();

            boolean isHWTV;
            String androidId = "";
            // Without a bridge, logging counts as enabled and the android id stays empty.
            DeviceBridge.Callback callback = DeviceBridge.getBridge2();
            if (callback != null) {
                isHWTV = callback.isLogEnabled();
                androidId = callback.getAndroidId();
            } else {
                isHWTV = true;
            }
            // The log result listener is registered only when logging is enabled.
            if (isHWTV) {
                LelinkSourceSDK.getInstance().setOption(1179650, lelinkLogUpListener);
            }
            LelinkSourceSDK.getInstance().setNewPlayListener(iNewPlayerListener);
            LelinkSourceSDK.getInstance().bindSdk(mContext.getApplicationContext(), "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET", bindSdkListener);
        }
    }

    @Override
    public void networkChange() {
    }

    @Override
    public void removeAllCallBack() {
        mPlayCallBackList.clear();
        mPlayErrorCallBackList.clear();
    }

    /**
     * Called by the SDK once bindSdk finishes, with the outcome.
     */
    private final IBindSdkListener bindSdkListener = new IBindSdkListener() {
        @Override
        public void onBindCallback(boolean isSuccess) {
            boolean isHWTV;
            String androidId = "";
            DeviceBridge.Callback callback = DeviceBridge.getBridge2();
            if (callback != null) {
                isHWTV = callback.isLogEnabled();
                androidId = callback.getAndroidId();
            } else {
                isHWTV = true;
            }
            // Cleared on both outcomes, so after a failed bind a later init call binds again.
            isWait = false;
            if (isSuccess) {
                LelinkSourceSDK.getInstance().setPermissionMode(1, androidId);
                LelinkSourceSDK.getInstance().setDebugMode(false);
                LelinkSourceSDK.getInstance().enableLogCache(isHWTV);
                // Must be set before searchDevice runs, because searchDevice returns early while
                // isInit is false.
                isInit = true;
                initSDKStatusListener();
                searchDevice();
            } else {
                isInit = false;
            }
        }
    };

    /**
     * Only the reverse-info callback is handled, and only for type 1179655, which carries the log
     * upload result.
     */
    private IRelevantInfoListener lelinkLogUpListener = new IRelevantInfoListener() {
        @Override
        public void onSendRelevantInfoResult(final int type, final String result) {

        }

        @Override
        public void onReverseInfoResult(final int type, final String result) {
            final DeviceBridge.Callback callback = DeviceBridge.getBridge2();
            // 日志上报结果
            if (type == 1179655) {
                // Posted to the handler so the toast and the result listener run on the handler's
                // Looper thread rather than the SDK's callback thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result of 1 shows the success toast and any other number shows the
                        // failure toast with the raw code; in both cases the result listener
                        // receives the type and the raw string.
                        if (Integer.parseInt(result) == 1) {
                            if (callback != null) {
                                callback.showToast(mContext, "日志上报成功！");
                            }
                        } else {
                            if (callback != null) {
                                callback.showToast(mContext, "日志上失败！error code:" + result);
                            }
                        }
                        if (upLogResultListener != null) {
                            upLogResultListener.onError(type, result);
                        }
                    }
                });
            }
        }

    };

    // 获取乐播SDK回调信息
    public IConnectListener iConnectListener = new IConnectListener() {
        // Marks the link as connected, resets both disconnect codes to -1, and maps errorCode to
        // connectDeviceType: 1 gives 0, 3 gives 1, and any other value gives 2.
        @Override
        public void onConnect(LelinkServiceInfo info, int errorCode) {
            // deviceInfo 连接成功的设备
            LogUtils.print(TAG, "onConnect:" + info.getName() + "  " + errorCode);
            isConnect = true;
            setCurrentConnectErrorCode(-1);
            setErrorErrorExtra(-1);
            String connectType = "";
            if (errorCode == 1) {
                connectType = "Lelink";//乐播
            } else if (errorCode == 3) {
                connectType = "DLNA";//DLNA
            } else if (errorCode == 1) {
                connectType = "NEW_LELINK";
            } else {
                connectType = "IM";//IM
            }
            // Turns the label chosen above into the numeric device class that getConnectDeviceType
            // returns.
            switch (connectType) {
                case "Lelink":
                case "NEW_LELINK":
                    LelinkManager.getInstance().setConnectDeviceType(0);//乐播
                    break;
                case "IM":
                    LelinkManager.getInstance().setConnectDeviceType(2);//IM
                    break;

                case "DLNA":
                    LelinkManager.getInstance().setConnectDeviceType(1);//DLNA
                    break;
            }
            // 此回调代表该设备已连接成功，可以进行投屏播放
        }

        // Records errorCode and extra so callers can read them through the getters until the next
        // onConnect, and clears isConnect.
        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int extra) {
            // errorCode：错误码  extra：连接失败时的三级错误码
            setCurrentConnectErrorCode(errorCode);
            setErrorErrorExtra(extra);
            isConnect = false;
            if (errorCode == 212000) {
                String deviceName = "";
                if (!TextUtils.isEmpty(info.getName())) {
                    deviceName = info.getName();
                }
            } else if (errorCode == 212010) {
                if (extra == 212011) {
                    String deviceName = info.getName();
                } else if (extra == 212012) {
                    String deviceName = info.getName();
                } else if (extra == 212013) {
                    String deviceName = info.getName();
                } else if (extra == 212014) {
                    String deviceName = info.getName();
                } else if (extra == 212015) {
                    String deviceName = info.getName();
                }
            }
        }
    };

    /**
     * Called after a successful bind and again before every browse, so both listeners are in place
     * whenever browsing starts.
     */
    private void initSDKStatusListener() {
        // 设置监听
        LelinkSourceSDK.getInstance().setBrowseResultListener(browserListener);
        LelinkSourceSDK.getInstance().setConnectListener(iConnectListener);
    }

    /**
     * Before the bind succeeds this only checks for a timeout; afterwards it starts a throttled
     * browse whose results arrive in browserListener.
     */
    @Override
    public void searchDevice() {
        if (!isInit) {
            if (isWait) {
                // 超时仍未绑定成功则重新初始化
                if (System.currentTimeMillis() - startLoadSdkTime > initOutTime) {
                    for (DlnaEventListener mPlayCallBack : mPlayErrorCallBackList) {
                        mPlayCallBack.onError(999, String.valueOf(Math.abs(System.currentTimeMillis() - startLoadSdkTime)));
                    }
                    isInit = false;
                    isWait = false;
                    init(mContext);
                    return;
                }
            }
            // Still within the wait window, or no bind was ever started: nothing to do.
            return;
        }
        // Returns without browsing when ClickThrottle refuses the "searchDLNADevice" key within
        // its 1000 ms window.
        if (!ClickThrottle.isKeyAllowed("searchDLNADevice", 1000L)) {
            return;
        }
        // Error listeners get onFinish before each new browse starts.
        for (DlnaEventListener mPlayCallBack : mPlayErrorCallBackList) {
            mPlayCallBack.onFinish();
        }
        initSDKStatusListener();
        LelinkSourceSDK.getInstance().startBrowse();
    }

    // lebo browser
    private IBrowseListener browserListener = new IBrowseListener() {
        @Override
        public void onBrowse(int action, List<LelinkServiceInfo> serviceInfos) {
            // action -1 is only logged, and the previous device list is kept.
            if (action == -1) {
                LogUtils.print(TAG, "授权失败");
            } else {
                // The list is replaced, not merged: a null or empty result leaves it empty, and
                // null entries are skipped.
                mDevices.clear();
                // 发现设备
                if (serviceInfos != null) {
                    for (LelinkServiceInfo info : serviceInfos) {
                        if (info == null) continue;
                        mDevices.add(new LeLinkDeviceModel(info));
                    }
                }
                DeviceBridge.Callback callback = DeviceBridge.getBridge2();
                if (callback != null) {
                    callback.onDeviceChange();
                }
            }
        }
    };

    @Override
    public void stopSearch() {
        // Does nothing before the SDK is bound.
        if (!isInit) return;
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    @Override
    public void stopDLNAService() {
        if (!isInit) return;
        LelinkSourceSDK.getInstance().stopBrowse();
        // Going through setSelectedDevice first copies the old device's name into previousDevice
        // before the selection is cleared.
        setSelectedDevice(null);
        this.mSelectedDevice = null;
        this.extData = null;
    }

    //设置当前选择的设备
    @Override
    public void setSelectedDevice(DeviceInfo device) {
        // previousDevice changes only when a non-null selection is replaced; selecting the same
        // device again stores its own name.
        if (this.mSelectedDevice != null) {
            previousDevice = this.mSelectedDevice.getName();
        }
        this.mSelectedDevice = device;
    }

    @Override
    public DeviceInfo getSelectedDevice() {
        return mSelectedDevice;
    }

    @Override
    @Nullable
    public List<DeviceInfo> getDevices() {
        return mDevices;
    }

    @Override
    public String getPreviousDevice() {
        return previousDevice;
    }

    @Override
    public void startDLNA(String url, int seek, int duration, Object extData, String title) {
        // URL listeners hear the URL before the selection check, so they are called even when no
        // device is selected.
        for (DlnaUrlListener mPlayCallBack : mPlayCallBackList) {
            mPlayCallBack.onUrlResolved(url);
        }
        // 停止搜索设备
        LelinkSourceSDK.getInstance().stopBrowse();
        // 开始投屏，正在连接
        changeStatus(1);

        // With no selection, browsing has already stopped and status ends at -1 without any
        // playback.
        if (getSelectedDevice() == null) {
            changeStatus(-1);
            return;
        }
        this.extData = extData;
        this.title = title;
        startTime = System.currentTimeMillis();
        // Resets the position and reported duration to 0 so values from an earlier video cannot
        // end this one early.
        initData(getSelectedDevice(), seek, duration);
        startPlay(url);
    }

    public void initData(DeviceInfo device, int seek, int duration) {
        this.mSelectedDevice = device;
        localSeek = seek;
        localDuration = duration;
        tagProgress = 0;
        mMediaDuration = 0;
    }

    @Override
    public void startPlay(String url) {
        if (mSelectedDevice == null) return;
        // Re-arms the completion guard, so each startPlay can ask for the next video at most once.
        mHasNotifiedComplete = false;
        playUrl = url;
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(102);
        info.setUrl(url);

        // Only a LeLinkDeviceModel carries the SDK service info; any other DeviceInfo is played
        // without one.
        if (mSelectedDevice instanceof LeLinkDeviceModel) {
            info.setLelinkServiceInfo(((LeLinkDeviceModel) mSelectedDevice).getDeviceModel());
        }

        info.setStartPosition(localSeek);

        LelinkSourceSDK.getInstance().startPlayMedia(info);
        // Set as soon as the request is sent, before the SDK confirms it with onStart.
        mPlaying = true;
    }

    @Override
    public void resetStartTime() {
        startTime = 0;
    }

    /**
     * Stops playback, disconnects a Lelink device, and sets status 3; the selection is cleared
     * directly, so previousDevice does not change.
     */
    @Override
    public void stopPlay() {
        LelinkSourceSDK.getInstance().stopPlay();
        if (mSelectedDevice != null && mSelectedDevice instanceof LeLinkDeviceModel) {
            LelinkSourceSDK.getInstance().disConnect(((LeLinkDeviceModel) mSelectedDevice).getDeviceModel());
        }
        changeStatus(3);
        mSelectedDevice = null;
    }

    @Override
    public void addVolume() {
        LelinkSourceSDK.getInstance().addVolume();
    }

    @Override
    public void subVolume() {
        LelinkSourceSDK.getInstance().subVolume();
    }

    //播放下一集
    @Override
    public void playNext() {
        DeviceBridge.Callback callback = DeviceBridge.getBridge2();
        if (callback != null) {
            callback.onPlayNextShareVideo();
        }
    }

    /**
     * 暂停或播放事件
     */
    @Override
    public void taggerClick() {
        if (mSelectedDevice == null) {
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // 暂停或者播放
        if (mPlaying) {
            // 暂停
            LelinkSourceSDK.getInstance().pause();
            mPaused = true;
            mPlaying = false;
        } else if (mPaused) {
            LelinkSourceSDK.getInstance().resume();
            mPaused = false;
            mPlaying = true;
        } else {
            startPlay(playUrl);
        }
    }

    /**
     * Uploads only when logging is enabled and a user id exists; with no bridge, logging counts as
     * enabled but the user id stays empty, so nothing is uploaded.
     */
    @Override
    public void upLinkLog() {
        boolean isHWTV;
        String userId = "";
        DeviceBridge.Callback callback = DeviceBridge.getBridge2();
        if (callback != null) {
            isHWTV = callback.isLogEnabled();
            userId = callback.getUserId();
        } else {
            isHWTV = true;
        }
        if (!isHWTV) return;
        if (TextUtils.isEmpty(userId)) return;
        LelinkSourceSDK.getInstance().uploadLog("4001", userId);
    }

    // 更新进度
    @Override
    public void seekTo(int value) {
        // Updated at once so the UI moves right away; onSeekComplete later overwrites it with the
        // position the SDK reports.
        tagProgress = value;
        LelinkSourceSDK.getInstance().seekTo(value);
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public boolean isInit() {
        return isInit;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    /**
     * Example: with localDuration 0 this stores and returns 2672 whatever the SDK reported; with
     * 1800 and no report it returns 1800; once onPositionUpdate reports 3600 it returns 3600.
     */
    @Override
    public int getMaxTagProgress() {
        if (localDuration == 0) {
            localDuration = 2672;
            return localDuration;
        } else {
            if (mMediaDuration == 0) {
                return localDuration;
            } else {
                return mMediaDuration;
            }
        }
    }

    @Override
    public int getTagProgress() {
        return tagProgress;
    }

    /**
     * Pads 0 to 9 with a leading zero, returns 10 to 60 as they are, and gives "00" for anything
     * else.
     */
    private String unitFormat(int i) {
        if (i >= 0 && i < 10)
            return "0" + Integer.toString(i);
        else if (i >= 10 && i <= 60) {
            return "" + i;
        } else
            return "00";
    }

    @NotNull
    @Override
    public DlnaDeviceType getType() {
        return DlnaDeviceType.CAST_SDK_LE_LINK;
    }

    //秒数转换为 HH:mm:ss
    @Override
    public String secToTime(int time) {
        String retStr = "";
        if (time <= 0)
            return "00:00:00";
        else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                retStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                int second = time - hour * 3600 - minute * 60;
                retStr = (hour < 10 ? "0" + hour : "" + hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return retStr;
    }

    /**
     * Needs mContext, which is set only by init; any status other than -1 to 3 falls back to the
     * "none" string.
     */
    @Override
    public String getStatusCN() {
        String statusStr;
        switch (status) {
            case -1:
                statusStr = mContext.getString(R.string.lelink_status_error);
                break;
            case 0:
                statusStr = mContext.getString(R.string.lelink_status_none);
                break;
            case 1:
                statusStr = mContext.getString(R.string.lelink_status_wait);
                break;
            case 2:
                statusStr = mContext.getString(R.string.lelink_status_success);
                break;
            case 3:
                statusStr = mContext.getString(R.string.lelink_status_end);
                break;
            default:
                statusStr = mContext.getString(R.string.lelink_status_none);
        }
        return statusStr;
    }

    @Override
    public int getConnectDeviceType() {
        return connectDeviceType;
    }

    public void setConnectDeviceType(int connectDeviceType) {
        this.connectDeviceType = connectDeviceType;
    }

    @Override
    public int getCurrentConnectErrorCode() {
        return currentConnectErrorCode;
    }

    public void setCurrentConnectErrorCode(int errorCode) {
        this.currentConnectErrorCode = errorCode;
    }

    @Override
    public int getErrorErrorExtra() {
        return errorErrorExtra;
    }

    public void setErrorErrorExtra(int errorExtra) {
        this.errorErrorExtra = errorExtra;
    }

    @Override
    public String getTitle() {
        // A null or empty title is replaced by the default resource string and kept in the field
        // for later calls.
        if (TextUtils.isEmpty(title)) {
            title = mContext.getString(R.string.default_title);
        }
        return title;
    }

    @Override
    public Object getExtData() {
        return extData;
    }

    @Override
    public void setPlayErrorCallBack(DlnaEventListener l) {
        // Null is ignored, but adding the same listener twice adds it twice, unlike
        // setPlayCallBack.
        if (l == null) return;
        mPlayErrorCallBackList.add(l);
    }

    @Override
    public void setUpLogResultListener(DlnaErrorListener l) {
        upLogResultListener = l;
    }

    @Override
    public void removePlayErrorCallBack(DlnaEventListener l) {
        if (l == null) return;
        mPlayErrorCallBackList.remove(l);
    }

    @Override
    public void setPlayCallBack(DlnaUrlListener l) {
        if (l == null) return;
        // Ignores a listener that is already present, so each one is notified once per event.
        if (!mPlayCallBackList.contains(l))
            mPlayCallBackList.add(l);
    }

    @Override
    public void removePlayCallBack(DlnaUrlListener l) {
        if (l == null) return;
        mPlayCallBackList.remove(l);
    }

    @Override
    public void changeStatus(int status) {
        this.status = status;
    }

    /**
     * True only after onStart has set status 2; a later onLoading, onError or stopPlay makes it
     * false.
     */
    @Override
    public boolean isSuccess() {
        return 2 == status;
    }

    @Override
    public boolean hasDLNADevice() {
        return getSelectedDevice() != null;
    }

    // 乐播插件播放状态回调监听
    private final INewPlayerListener iNewPlayerListener = new INewPlayerListener() {

        // Player callbacks from the SDK: they update status, the playing flag, the position and
        // the duration, and report completion.
        @Override
        public void onLoading(CastBean castBean) {
            // 正在连接，置为‘视频加载状态’
            changeStatus(1);
        }

        @Override
        public void onStart(CastBean castBean) {
            // 支持播放，置为‘开始播放’
            mPlaying = true;
            // The old status is kept so URL listeners get onStart only on the change into 2, not
            // on a repeated onStart while already playing.
            final int s = status;
            changeStatus(2);
            if (s != 2) {
                for (DlnaUrlListener mPlayCallBack : mPlayCallBackList) {
                    mPlayCallBack.onStart();
                }
            }
        }

        @Override
        public void onPause(CastBean castBean) {
            // Example: with a duration of 3600 and a position of 3596, 3596+5 >= 3600, so a pause
            // this close to the end counts as completion.
            mPlaying = false;
            // 接近结尾时暂停视为播放完成
            if (mMediaDuration > 0 && tagProgress + 5 >= mMediaDuration) {
                // 防重复
                if (!mHasNotifiedComplete) {
                    mHasNotifiedComplete = true;
                    DeviceBridge.Callback callback = DeviceBridge.getBridge2();
                    if (callback != null) {
                        callback.onPlayNextShareVideo();
                    }
                }
            }
        }

        @Override
        public void onInfo(CastBean castBean, int i, int i1) {
            // 忽略此方法
        }

        @Override
        public void onInfo(CastBean castBean, int i, String s) {

        }

        @Override
        public void onStop(CastBean castBean) {
            // 播放停止
            mPlaying = false;
        }

        // Any path that reaches here after the guard is set does nothing, so onPause,
        // onPositionUpdate and the SDK's own completion together ask for the next video once.
        @Override
        public void onCompletion(CastBean castBean, int outTime) {
            // 防重复
            if (mHasNotifiedComplete) return;
            mHasNotifiedComplete = true;

            DeviceBridge.Callback callback = DeviceBridge.getBridge2();
            if (callback != null) {
                callback.onPlayNextShareVideo();
            }
        }

        @Override
        public void onError(CastBean castBean, int extra, int outTime) {
            // Each error listener gets the SDK's extra code and outTime as a string, and then
            // status becomes -1.
            for (DlnaEventListener mPlayCallBack : mPlayErrorCallBackList) {
                mPlayCallBack.onError(extra, String.valueOf(outTime));
            }
            changeStatus(-1);
        }

        @Override
        public void onVolumeChanged(CastBean castBean, float v) {
            // none
        }

        @Override
        public void onSeekComplete(CastBean castBean, int outTime) {
            // seek 完成后的进度
            tagProgress = outTime;
        }

        // Example: a report with total 3600 and outTime 3600 stores both and calls onCompletion.
        // Progress keeps updating after completion because the guard is checked only after the
        // fields are stored.
        @Override
        public void onPositionUpdate(CastBean castBean, long total, long outTime) {
            // outTime:当前位置   total:总时长
            tagProgress = (int) outTime;
            mMediaDuration = (int) total;
            if (mHasNotifiedComplete) return;
            if (mMediaDuration > 0 && tagProgress > 0) {
                if (tagProgress >= mMediaDuration) {
                    onCompletion(castBean, tagProgress);
                }
            }
        }
    };

}
