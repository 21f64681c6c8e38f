/*
 * Holds player tuning settings as mutable fields, each with a default and a plain getter and
 * setter. Most switches are ints that use 1 for on and 0 for off rather than booleans, and
 * progressInterval is the only float. Setters store values without range checks. The static
 * getValue helper clamps an int into a range, but no setter here calls it, so a caller that needs
 * a range must clamp before setting.
 */
package com.veldato.maiduidui.videoplayer.bean;

public class MddPlayerOption {

    /**
     * Clamps value into min..max: 5 with 0..3 gives 3, and -1 gives 0. If min exceeds max, max
     * wins: -1 with min 5 and max 3 first becomes 5, then 3.
     */
    public static int getValue(int value, int min, int max) {
        int result = value;
        if (value < min) {
            result = min;
        }
        // The upper bound is checked after the lower one, so it has the final say.
        return result > max ? max : result;
    }

    /**
     * 最大连接重试数
     * 默认值3
     */
    private int connectRetryCount = 3;

    public int getConnectRetryCount() {
        return connectRetryCount;
    }
    public void setConnectRetryCount(int connectRetryCount) {
        this.connectRetryCount = connectRetryCount;
    }

    /**
     * 连接不上的情况下, 循环重试时间间隔;
     * 默认值3  单位:秒
     */
    private int connectRetryInterval = 3;

    public int getConnectRetryInterval() {
        return connectRetryInterval;
    }
    public void setConnectRetryInterval(int connectRetryInterval) {
        this.connectRetryInterval = connectRetryInterval;
    }

    /**
     * 每秒获取进度回调个数
     * 默认值0.5f   即:2秒一次
     */
    private float progressInterval = 0.5f;
    public float getProgressInterval() {
        return progressInterval;
    }
    public void setProgressInterval(float progressInterval) {
        this.progressInterval = progressInterval;
    }

    /**
     * 底层播放器最大缓冲数据量
     * 默认值30
     */
    private int maxBufferSize = 30;
    public int getMaxBufferSize() {
        return maxBufferSize;
    }
    public void setMaxBufferSize(int maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    /**
     * 是否开启精准seek模式 1 开，0关 默认开
     */
    private int enableAccurateSeek = 1;
    public int getEnableAccurateSeek() {
        return enableAccurateSeek;
    }
    public void setEnableAccurateSeek(int enableAccurateSeek) {
        this.enableAccurateSeek = enableAccurateSeek;
    }

    /**
     * 是否开启硬解
     * 1 开,0 关 默认值1
     */
    private int enableHWAcceleration = 1;
    public int getEnableHWAcceleration() {
        return enableHWAcceleration;
    }
    public void setEnableHWAcceleration(int enableHWAcceleration) {
        this.enableHWAcceleration = enableHWAcceleration;
    }

    /**
     * skip_loop_filter
     * 默认值0
     */
    private int skipLoopFilter = 0;
    public int getSkipLoopFilter() {
        return skipLoopFilter;
    }
    public void setSkipLoopFilter(int skipLoopFilter) {
        this.skipLoopFilter = skipLoopFilter;
    }

    /**
     * flush_packets 包刷新
     * 默认值1
     */
    private int flushPackets = 1;
    public int getFlushPackets() {
        return flushPackets;
    }
    public void setFlushPackets(int flushPackets) {
        this.flushPackets = flushPackets;
    }

    /**
     * 最大帧率，单位为每秒帧数
     * 默认值60
     */
    private int maxFPS = 60;
    public int getMaxFPS() {
        return maxFPS;
    }
    public void setMaxFPS(int maxFPS) {
        this.maxFPS = maxFPS;
    }


    /**
     * 丢帧控制 1 开 0 关
     * 默认值1
     */
    private int frameDrop = 1;
    public int getFrameDrop() {
        return frameDrop;
    }
    public void setFrameDrop(int frameDrop) {
        this.frameDrop = frameDrop;
    }

    /**
     * 探测数据大小
     * 默认值256
     */
    private int probesize = 256;

    public int getProbesize() {
        return probesize;
    }
    public void setProbesize(int probesize) {
        this.probesize = probesize;
    }

    /**
     * packet_buffering 包缓冲控制，默认开;1 开,0 关
     */
    private int packetBuffering = 1;
    public int getPacketBuffering() {
        return packetBuffering;
    }
    public void setPacketBuffering(int packetBuffering) {
        this.packetBuffering = packetBuffering;
    }

    /**
     * max-limit-hls-playlists
     * 默认值1
     */
    private int maxLimitHLSPlaylists = 1;
    public int getMaxLimitHLSPlaylists() {
        return maxLimitHLSPlaylists;
    }
    public void setMaxLimitHLSPlaylists(int maxLimitHLSPlaylists) {
        this.maxLimitHLSPlaylists = maxLimitHLSPlaylists;
    }

    /**
     * 计算帧率时读取的帧数
     * 默认值5
     */
    private int fpsAnalyzeFrame = 5;
    public int getFpsAnalyzeFrame() {
        return fpsAnalyzeFrame;
    }
    public void setFpsAnalyzeFrame(int fpsAnalyzeFrame) {
        this.fpsAnalyzeFrame = fpsAnalyzeFrame;
    }

    /**
     * 是否支持ipv6
     * 默认值0
     */
    private int supportIPV6 = 0;
    public int getSupportIPV6() {
        return supportIPV6;
    }
    public void setSupportIPV6(int supportIPV6) {
        this.supportIPV6 = supportIPV6;
    }

    /**
     * hls_mutile_request
     * 默认值0
     */
    private int HLSMutileRequest = 0;
    public int getHLSMutileRequest() {
        return HLSMutileRequest;
    }
    public void setHLSMutileRequest(int HLSMutileRequest) {
        this.HLSMutileRequest = HLSMutileRequest;
    }

    /**
    * reconnect 是否开启断链接重连 1 开 0 关 默认值1
     */

    private int reconnet = 1;
    public int getReconnet() {
        return reconnet;
    }
    public void setReconnet(int reconnet) {
        this.reconnet = reconnet;
    }

    /**
     * 断链接重连最大超时
     * 默认值60
     */
    private int reconnetMaxTimeout = 60;
    public int getReconnetMaxTimeout() {
        return reconnetMaxTimeout;
    }
    public void setReconnetMaxTimeout(int reconnetMaxTimeout) {
        this.reconnetMaxTimeout = reconnetMaxTimeout;
    }
    /**
     * 长连接, 不开启
     * 设置是否开启 keep alive
     * 1, 开启;0, 关闭
     */
    private int keepAliveConnection = 0;
    public int getKeepAliveConnection() {
        return keepAliveConnection;
    }
    public void setKeepAliveConnection(int keepAliveConnection) {
        this.keepAliveConnection = keepAliveConnection;
    }

    /**
     * 设置HLS（http live streaming）的请求是否一直使用相同的长连接
     * 1, 开启;0, 关闭
     */
    private int HLSRequestPersistent = 0;
    public int getHLSRequestPersistent() {
        return HLSRequestPersistent;
    }
    public void setHLSRequestPersistent(int HLSRequestPersistent) {
        this.HLSRequestPersistent = HLSRequestPersistent;
    }

    /**
     * seek时是否在缓存中移动
     * 1, 开启;0, 关闭
     */
    private int seekInCache = 1;
    public int getSeekInCache() {
        return seekInCache;
    }
    public void setSeekInCache(int seekInCache) {
        this.seekInCache = seekInCache;
    }

    /**
     * 是否开起 soundtouch, 1:开启, 0: 不开启
     */
    private int soundtouchEnable = 1;
    public int getSoundtouchEnable() {
        return soundtouchEnable;
    }
    public void setSoundtouchEnable(int soundtouchEnable) {
        this.soundtouchEnable = soundtouchEnable;
    }

    /**
     * Default 1500, stored as given with no range check.
     */
    private int accurateSeekMaxDevationMs = 1500;
    public int getAccurateSeekMaxDevationMs() {
        return accurateSeekMaxDevationMs;
    }
    public void setAccurateSeekMaxDevationMs(int accurateSeekMaxDevationMs) {
        this.accurateSeekMaxDevationMs = accurateSeekMaxDevationMs;
    }
    /**
     * Default 0.
     */
    private int audioVolumFilterEnable = 0;
    public int getAudioVolumFilterEnable() {
        return audioVolumFilterEnable;
    }
    public void setAudioVolumFilterEnable(int audioVolumFilterEnable) {
        this.audioVolumFilterEnable = audioVolumFilterEnable;
    }

    /**
     * Default 0, kept separate from the size-based maxBufferSize above.
     */
    private int maxBufferTimeMs = 0;
    public int getMaxBufferTimeMs() {
        return maxBufferTimeMs;
    }
    public void setMaxBufferTimeMs(int maxBufferTimeMs) {
        this.maxBufferTimeMs = maxBufferTimeMs;
    }

    /**
     * read-frame-out-time
     * 默认值15
     */
    private int readFrameOutTime = 15;
    public int getReadFrameOutTime() {
        return readFrameOutTime;
    }
    public void setReadFrameOutTime(int readFrameOutTime) {
        this.readFrameOutTime = readFrameOutTime;
    }

    /**
     *ffCodecThread
     */
    private int ffCodecThreadValue = 0;
    public int getFfCodecThreadValue() {
        return ffCodecThreadValue;
    }
    public void setFfCodecThreadValue(int ffCodecThreadValue) {
        this.ffCodecThreadValue = ffCodecThreadValue;
    }

    /**
     * DNS缓存时间
     */
    private int dnsCacheOutTime = 3600;
    public int getDnsCacheOutTime() {
        return dnsCacheOutTime;
    }
    public void setDnsCacheOutTime(int dnsCacheOutTime) {
        this.dnsCacheOutTime = dnsCacheOutTime;
    }

    /**
     * MediaCodec编解码库，切换 预热资源 开关
     * 1:开关启用,0:开关不启用
     */
    private int androidMediaCodecSwitchCache = 1;
    public int getAndroidMediaCodecSwitchCache() {
        return androidMediaCodecSwitchCache;
    }
    public void setAndroidMediaCodecSwitchCache(int androidMediaCodecSwitchCache) {
        this.androidMediaCodecSwitchCache = androidMediaCodecSwitchCache;
    }

}
