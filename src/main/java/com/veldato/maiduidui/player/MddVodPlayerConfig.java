/*
 * Holds the option values for one player, each starting from the default in its field initializer,
 * and exposes them through the MDDPlayerOptions setters plus plain getters and setters. Most
 * setters store their argument unchanged. setMaxBufferSize, setMaxBufferTimeMs and
 * setBufferCheckPercent instead convert or filter it. Values take effect only when other player
 * code reads them back; MddVodPlayerV2Impl, for example, resets probesize to DEF_PROBE_SIZE after
 * a stream switch and then calls updateConfig. No field is volatile or guarded by a lock, so a
 * change made on one thread is not guaranteed to be seen on another.
 */
package com.veldato.maiduidui.player;

import java.util.Map;

public class MddVodPlayerConfig implements MDDPlayerOptions
{

	private boolean usingMediaCodec = true;

	private boolean isMediacodecSync = false;

	private boolean usingMediaCodecAutoRotate = true;

	private boolean mediaCodecHandleResolutionChange = true;

	private boolean mediacodecMddSwitchCache = true;

	private boolean usingOpenSLES = false;

	private boolean usingSoundTouch = true;

	private String pixelFormat = "fcc-rv16";

	private int connectRetryCount = 3;

	private int connectRetryInterval = 10;

	private int timeout = 10;

	private int progressInterval = 500;

	// 设置最大缓存
	private int maxBufferSize = 30 * 1024 * 1024;  // byte

	/**
	 * Zero is both the default and what setMaxBufferTimeMs stores for any input below 1000, so the
	 * stored value is always either 0 or at least 1000.
	 */
	private int maxBufferTimeMs = 0;

	/**
	 * Null until setHeaders is called. It then holds the caller's own map reference, so later
	 * changes to that map show through getHeaders.
	 */
	private Map<String, String> headers;

	/**
	 * Upper bound in MiB checked by setMaxBufferSize. As a final instance field it is 50 in every
	 * instance and cannot be changed after construction.
	 */
	private final int IJK_MAX_BUFFER_SIZE = 50; // Mib.

	private boolean isEnableAccurateSeek = true;

	/**
	 * 2 * 1024 * 1024 = 2097152, the initial probesize. MddVodPlayerV2Impl writes it back into
	 * probesize after swapping players, which discards any value set through setProbesize.
	 */
	public static final int DEF_PROBE_SIZE = 2 * 1024*1024;
	/**
	 *寻帧Seek的最大允许的误差，单位ms
	 */
	private long seekMaxDeviation = 1200;
	/**
	 *跳过loopfilter，打开则缓冲更快
	 */
	private boolean isSkipLoopFilter = true;
	/**
	 *硬解码帧率控制参数
	 */
	private int maxFps = 31;

	private int frameDrap = 1;

	/**
	 * 最大分析码流(默认2MB),1440P或带音轨的视频请增大
	 * */
	private int probesize = DEF_PROBE_SIZE;
	/**
	 * packetBuffering  用于流直播，关闭缓慢点加载更快，
	 * */
	private boolean packetBuffering = true;
	/**
	 * startPlayMinFrames  启播缓存 值越小，快开始播放
	 * */
	private int startPlayMinFrames = 2;
	/**
	 * httpMultiple 是否复用链接 开启值为1   关闭为0，用于点播（0）  直播（1）
	 * */
	private int httpMultiple = 0;
	/**
	 * multipleRequests 用于点播（0）直播（1）
	 * */
	private int multipleRequests = 0;
	/**
	 * httpPersistent 是否开启长链接 1 关闭为0 点播关闭 直播开启
	 * */
	private int httpPersistent = 0;
	/**
	 * 是否使用ipv6链路
	 */
	private boolean supportIpv6  = false;
	/**
	 * dns查询缓存超时时间
	 */
	private int dnsCacheOutTime = 0;

	/**
	 * 最大分析帧数,1440P或带音轨的视频请增大
	 * */
	private int fpsProbeSize = 5;
	/**
	 * hls异常重连次数
	 */
	private int hlsTsMaxReload = 10;
	/**
	 * 直播断流重连间隔逻辑
	 */
	private boolean reconnect = true;
	/**
	 * 直播重连最大间隔 秒
	 */
	private int reconnectDelayMax = 120;

	/**
	 * volumeFilter 音量的控制
	 * */
	private String volumeFilter = "volume=10dB";
	/**
	 * Stored separately from volumeFilter, so turning this on or off leaves the filter string
	 * untouched.
	 */
	private boolean enableVolumeFilter = false;
	private boolean enableCacheSeek = true;
	private int readFrameOutTime = 15;//读取帧超时时间 s


	private int maxFrameDurationMs = 100;//读帧间超时时间

	private boolean bufferControlEnable = false;
	/**
	 * Kept within 1..100 by setBufferCheckPercent, which ignores other inputs; the default of 100
	 * lies inside that range.
	 */
	private int bufferCheckPercent = 100;
	private int limitMinCacheDuration = 1000;//毫秒
	//限制网络包下载速度 byte 0 代表没有限制
	private int perSecByteLimit = 0;
	private boolean isEnableMddSwitchStream = false;
	private int hlsMddSwitchTimeoutMs = 20000;
	private int adAvCodeThreadValue = -1;

	private boolean isLogJavaMethodTrace = false;
	private long waitForSurfaceChangeEndTimeoutMs = 2000;
	private long waitForSetSurfaceTimeoutMs = 1000;

	/**
	 * Every default comes from the field initializers above; the constructor itself sets nothing.
	 */
	public MddVodPlayerConfig()
	{
	}

	@Override
	public void setSmoothSwitchBitrate(boolean smoothSwitchBitrate)
	{

	}

	@Override
	public void setCacheFolderPath(String cacheFolderPath)
	{

	}

	@Override
	public void setCacheMp4ExtName(String cacheMp4ExtName)
	{

	}

	@Override
	public void setAutoRotate(boolean autoRotate)
	{

	}

	/**
	 * The timeout and both retry settings are stored without range checks, so zero or negative
	 * values reach getTimeout, getConnectRetryCount and getConnectRetryInterval unchanged.
	 */
	@Override
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	@Override
	public void setConnectRetryCount(int connectRetryCount)
	{
		this.connectRetryCount = connectRetryCount;
	}

	@Override
	public void setConnectRetryInterval(int connectRetryInterval)
	{
		this.connectRetryInterval = connectRetryInterval;
	}

	@Override
	public void setPlayerType(int type)
	{
	}

	@Override
	public void setMaxCacheItems(int items)
	{
		//ignore param.
	}


	/**
	 * Takes a size in MiB and stores it in bytes. Any size above IJK_MAX_BUFFER_SIZE becomes 49
	 * MiB, while sizes of 50 and below, including zero and negatives, are kept. For example, 20
	 * gives 20971520 bytes, 50 gives 52428800, and 60 is cut to 49, giving 51380224. Because of
	 * the cap, the multiplication cannot overflow for large inputs.
	 */
	@Override
	public void setMaxBufferSize(int size)
	{
		if (size > IJK_MAX_BUFFER_SIZE)
			size = IJK_MAX_BUFFER_SIZE - 1;

		maxBufferSize = size * 1024 * 1024;
	}

	public int getMaxBufferSize()
	{
		return maxBufferSize;
	}

	/**
	 * Inputs below 1000 are stored as 0, so 999 or any negative becomes 0, while 1000 and 2500 are
	 * kept as given.
	 */
	public void setMaxBufferTimeMs(int maxBufferTimeMs)
	{
		if (maxBufferTimeMs < 1000)

		{
			this.maxBufferTimeMs = 0;
		}
		else
		{
			this.maxBufferTimeMs = maxBufferTimeMs;
		}
	}

	public int getMaxBufferTimeMs()
	{
		return maxBufferTimeMs;
	}

	public int getTimeout()
	{
		return timeout;
	}

	public int getConnectRetryCount()
	{
		return connectRetryCount;
	}

	public int getConnectRetryInterval()
	{
		return connectRetryInterval;
	}

	@Override
	public void setHeaders(Map<String, String> headers)
	{
		this.headers = headers;
	}


	@Override
	public void setEnableAccurateSeek(boolean isEnableAccurateSeek) {
		this.isEnableAccurateSeek = isEnableAccurateSeek;
	}


	@Override
	public void setProgressInterval(int ms)
	{
		progressInterval = ms;
	}

	public boolean isUsingMediaCodec()
	{
		return usingMediaCodec;
	}

	public void setUsingMediaCodec(boolean usingMediaCodec)
	{
		this.usingMediaCodec = usingMediaCodec;
	}

	public boolean isMediacodecSync()
	{
		return isMediacodecSync;
	}

	public void setMediacodecSync(boolean mediacodecSync)
	{
		isMediacodecSync = mediacodecSync;
	}

	public boolean isUsingMediaCodecAutoRotate()
	{
		return usingMediaCodecAutoRotate;
	}

	public void setUsingMediaCodecAutoRotate(boolean usingMediaCodecAutoRotate)
	{
		this.usingMediaCodecAutoRotate = usingMediaCodecAutoRotate;
	}

	public boolean isMediaCodecHandleResolutionChange()
	{
		return mediaCodecHandleResolutionChange;
	}

	public void setMediaCodecHandleResolutionChange(boolean mediaCodecHandleResolutionChange)
	{
		this.mediaCodecHandleResolutionChange = mediaCodecHandleResolutionChange;
	}

	public boolean isMediacodecMddSwitchCache() {
		return mediacodecMddSwitchCache;
	}

	public void setMediacodecMddSwitchCache(boolean mediacodecMddSwitchCache) {
		this.mediacodecMddSwitchCache = mediacodecMddSwitchCache;
	}

	public boolean isUsingOpenSLES()
	{
		return usingOpenSLES;
	}

	public void setUsingOpenSLES(boolean usingOpenSLES)
	{
		this.usingOpenSLES = usingOpenSLES;
	}

	public String getPixelFormat()
	{
		return pixelFormat;
	}

	public void setPixelFormat(String pixelFormat)
	{
		this.pixelFormat = pixelFormat;
	}

	public int getProgressInterval()
	{
		return progressInterval;
	}

	public int getMaxFps() {
		return maxFps;
	}

	public void setMaxFps(int maxFps) {
		this.maxFps = maxFps;
	}


	public Map<String, String> getHeaders()
	{
		return headers;
	}

	public boolean isEnableAccurateSeek()
	{
		return isEnableAccurateSeek;
	}

	public long getSeekMaxDeviation()
	{
		return seekMaxDeviation;
	}

	public void setSeekMaxDeviation(long seekMaxDeviation)
	{
		this.seekMaxDeviation = seekMaxDeviation;
	}

	public boolean isSkipLoopFilter()
	{
		return isSkipLoopFilter;
	}

	public void setSkipLoopFilter(boolean skipLoopFilter)
	{
		isSkipLoopFilter = skipLoopFilter;
	}

	public boolean isUsingSoundTouch()
	{
		return usingSoundTouch;
	}

	public void setUsingSoundTouch(boolean usingSoundTouch)
	{
		this.usingSoundTouch = usingSoundTouch;
	}

	public void setFrameDrap(int frameDrap){
		this.frameDrap = frameDrap;
	}

	public int getFrameDrap(){
		return frameDrap;
	}

	/**
	 * A value set here lasts only until MddVodPlayerV2Impl finishes a stream switch, which resets
	 * it to DEF_PROBE_SIZE.
	 */
	public void setProbesize(int probesize){
		this.probesize = probesize;
	}
	public int getProbesize(){
		return probesize;
	}

	public boolean isPacketBuffering(){
		return packetBuffering;
	}
	public void setPacketBuffering(boolean packetBuffering){
		this.packetBuffering = packetBuffering;
	}

	public int getStartPlayMinFrames(){
		return startPlayMinFrames;
	}
	public void setStartPlayMinFrames(int startPlayMinFrames){
		this.startPlayMinFrames = startPlayMinFrames;
	}

	public int getHttpMultiple(){
		return httpMultiple;
	}
	public void setHttpMultiple(int httpMultiple){
		this.httpMultiple = httpMultiple;
	}

	public int getMultipleRequests(){
		return multipleRequests;
	}
	public void setMultipleRequests(int multipleRequests){
		this.multipleRequests = multipleRequests;
	}

	public int getHttpPersistent(){
		return httpPersistent;
	}
	public void setHttpPersistent(int httpPersistent){
		this.httpPersistent = httpPersistent;
	}

	public boolean isSupportIpv6() {
		return supportIpv6;
	}
	public void setSupportIpv6(boolean supportIpv6)
	{
		this.supportIpv6 = supportIpv6;
	}

	public int getDnsCacheOutTime() {
		return dnsCacheOutTime;
	}
	public void setDnsCacheOutTime(int dnsCacheOutTime)
	{
		this.dnsCacheOutTime = dnsCacheOutTime;
	}

	public int getFpsProbeSize(){
		return fpsProbeSize;
	}
	public void setFpsProbeSize(int fpsProbeSize){
		this.fpsProbeSize = fpsProbeSize;
	}

	public int getHlsTsMaxReload(){
		return hlsTsMaxReload;
	}
	public void setHlsTsMaxReload(int hlsTsMaxReload){
		this.hlsTsMaxReload = hlsTsMaxReload;
	}

	public boolean isReconnect(){
		return reconnect;
	}
	public void setReconnect(boolean reconnect)
	{
		this.reconnect = reconnect;
	}

	public int getReconnectDelayMax(){
		return reconnectDelayMax;
	}
	public void setReconnectDelayMax(int reconnectDelayMax)
	{
		this.reconnectDelayMax = reconnectDelayMax;
	}


	public String getVolumeFilter() {
		return volumeFilter;
	}
	public void setVolumeFilter(String volumeFilter) {
		this.volumeFilter = volumeFilter;
	}
	public boolean isEnableVolumeFilter() {
		return enableVolumeFilter;
	}
	public void setEnableVolumeFilter(boolean enableVolumeFilter) {
		this.enableVolumeFilter = enableVolumeFilter;
	}

	public boolean isEnableCacheSeek() {
		return enableCacheSeek;
	}
	public void setEnableCacheSeek(boolean enableCacheSeek)
	{
		this.enableCacheSeek = enableCacheSeek;
	}

	public int getReadFrameOutTime() {
		return readFrameOutTime;
	}
	public void setReadFrameOutTime(int readFrameOutTime) {
		this.readFrameOutTime = readFrameOutTime;
	}

	public int getMaxFrameDurationMs() {
		return maxFrameDurationMs;
	}
	public void setMaxFrameDurationMs(int maxFrameDurationMs) {
		this.maxFrameDurationMs = maxFrameDurationMs;
	}


	public int getLimitMinCacheDuration() {
		return limitMinCacheDuration;
	}
	public void setLimitMinCacheDuration(int limitMinCacheDuration) {
		this.limitMinCacheDuration = limitMinCacheDuration;
	}

	public boolean isBufferControlEnable() {
		return bufferControlEnable;
	}
	public void setBufferControlEnable(boolean bufferControlEnable) {
		this.bufferControlEnable = bufferControlEnable;
	}

	public int getBufferCheckPercent() {
		return bufferCheckPercent;
	}
	/**
	 * Inputs outside 1..100, such as 0, negatives or 150, are dropped without an error and leave
	 * the previous percent in place. Starting from the default, setting 150 leaves 100.
	 */
	public void setBufferCheckPercent(int bufferCheckPercent) {
		if (bufferCheckPercent> 0 && bufferCheckPercent<= 100){
			this.bufferCheckPercent = bufferCheckPercent;
		}
	}

	public int getPerSecByteLimit() {
		return perSecByteLimit;
	}
	public void setPerSecByteLimit(int perSecByteLimit) {
		this.perSecByteLimit = perSecByteLimit;
	}

	/**
	 * These switch-stream settings are stored as given. Only setMaxBufferSize, setMaxBufferTimeMs
	 * and setBufferCheckPercent in this class change or reject their input.
	 */
	public void setEnableMddSwitchStream(boolean enableMddSwitchStream) {
		isEnableMddSwitchStream = enableMddSwitchStream;
	}
	public boolean isEnableMddSwitchStream() {
		return isEnableMddSwitchStream;
	}

	public void setHlsMddSwitchTimeoutMs(int hlsMddSwitchTimeoutMs) {
		this.hlsMddSwitchTimeoutMs = hlsMddSwitchTimeoutMs;
	}

	public int getHlsMddSwitchTimeoutMs() {
		return hlsMddSwitchTimeoutMs;
	}
	public int getAdAvCodeThreadValue() {
		return adAvCodeThreadValue;
	}

	public void setAdAvCodeThreadValue(int adAvCodeThreadValue) {
		this.adAvCodeThreadValue = adAvCodeThreadValue;
	}

	public void setLogJavaMethodTrace(boolean logJavaMethodTrace) {
		isLogJavaMethodTrace = logJavaMethodTrace;
	}
	public boolean isLogJavaMethodTrace() {
		return isLogJavaMethodTrace;
	}

	/**
	 * Both surface wait timeouts are long values stored without checks; their defaults are 2000
	 * and 1000.
	 */
	public void setWaitForSurfaceChangeEndTimeoutMs(long waitForSurfaceChangeEndTimeoutMs) {
		this.waitForSurfaceChangeEndTimeoutMs = waitForSurfaceChangeEndTimeoutMs;
	}

	public long getWaitForSurfaceChangeEndTimeoutMs() {
		return waitForSurfaceChangeEndTimeoutMs;
	}

	public void setWaitForSetSurfaceTimeoutMs(long waitForSetSurfaceTimeoutMs) {
		this.waitForSetSurfaceTimeoutMs = waitForSetSurfaceTimeoutMs;
	}

	public long getWaitForSetSurfaceTimeoutMs() {
		return waitForSetSurfaceTimeoutMs;
	}

}
