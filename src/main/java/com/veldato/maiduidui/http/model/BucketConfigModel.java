/*
 * Groups four player tuning items: small-screen, full-screen, default and speed. Each is a
 * BucketConfigItem and stays null until set or deserialized, so callers must check for it.
 * BucketConfigItem carries buffering and startup settings. Its field initializers act as defaults,
 * because Gson builds it with the implicit no-arg constructor and keys missing from the JSON keep
 * those values.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * 播放器各视图类型对应的配置
 */
public class BucketConfigModel {
	/*小屏播放器配置*/
	private BucketConfigItem smallScreenPlayerConfig;
	/*大屏播放器配置*/
	private BucketConfigItem fullScreenPlayerConfig;
	/*默认播放器配置*/
	private BucketConfigItem defaultPlayerConfig;
	/**
	 * Speed-mode item; like the other three, its getter may return null.
	 */
	private BucketConfigItem speedPlayerConfig;

	public BucketConfigItem getDefaultPlayerConfig() {
		return defaultPlayerConfig;
	}

	public BucketConfigItem getFullScreenPlayerConfig() {
		return fullScreenPlayerConfig;
	}

	public BucketConfigItem getSmallScreenPlayerConfig() {
		return smallScreenPlayerConfig;
	}

	public BucketConfigItem getSpeedPlayerConfig() {
		return speedPlayerConfig;
	}

	public void setDefaultPlayerConfig(BucketConfigItem defaultPlayerConfig) {
		this.defaultPlayerConfig = defaultPlayerConfig;
	}

	public void setFullScreenPlayerConfig(BucketConfigItem fullScreenPlayerConfig) {
		this.fullScreenPlayerConfig = fullScreenPlayerConfig;
	}

	public void setSmallScreenPlayerConfig(BucketConfigItem smallScreenPlayerConfig) {
		this.smallScreenPlayerConfig = smallScreenPlayerConfig;
	}

	public void setSpeedPlayerConfig(BucketConfigItem speedPlayerConfig) {
		this.speedPlayerConfig = speedPlayerConfig;
	}


	/**
	 * Defaults when unset: drama buffer 60, short video buffer 10, byte limit 0, minimum buffer
	 * 1000 ms, speed test off (0) and two start frames. Each SerializedName equals its field name,
	 * so renaming a field keeps the JSON key.
	 */
	public static class BucketConfigItem {

		/*
		 * 缓冲检测百分比
		 */
		@SerializedName(value = "bufferCheckPercent")
		private int bufferCheckPercent;

		/*
		 * 短剧缓存时长
		 */
		@SerializedName(value = "dramaMaxBufferDuration")
		private int dramaMaxBufferDuration = 60;

		/*
		 * 视频缓存时长
		 */
		@SerializedName(value = "shortVideoMaxBufferDuration")
		private int shortVideoMaxBufferDuration = 10;

		/*每秒字节数限制*/
		@SerializedName(value = "perSecByteLimit")
		private int perSecByteLimit = 0;

		/*最小缓冲时长(毫秒)*/
		@SerializedName(value = "minBufferCacheDurationMs")
		private int minBufferCacheDurationMs = 1000;

		//是否启用网速检测
		//0-不启用、1-启用
		@SerializedName(value = "cdnSpeedTestEnable")
		private int cdnSpeedTestEnable = 0;

		//视频起渲染之前的最小缓存帧数
		@SerializedName(value = "minStartPlayFrame")
		private int minStartPlayFrame = 2;

		/**
		 * The only field without an initializer, so it is 0 when the key is missing.
		 */
		public int getBufferCheckPercent() {
			return bufferCheckPercent;
		}

		public int getCdnSpeedTestEnable() {
			return cdnSpeedTestEnable;
		}

		public void setCdnSpeedTestEnable(final int cdnSpeedTestEnable) {
			this.cdnSpeedTestEnable = cdnSpeedTestEnable;
		}

		public int getDramaMaxBufferDuration() {
			return dramaMaxBufferDuration;
		}

		public int getMinBufferCacheDurationMs() {
			return minBufferCacheDurationMs;
		}

		public int getMinStartPlayFrame() {
			return minStartPlayFrame;
		}

		public int getPerSecByteLimit() {
			return perSecByteLimit;
		}

		public int getShortVideoMaxBufferDuration() {
			return shortVideoMaxBufferDuration;
		}

		public void setBufferCheckPercent(final int bufferCheckPercent) {
			this.bufferCheckPercent = bufferCheckPercent;
		}

		public void setDramaMaxBufferDuration(final int dramaMaxBufferDuration) {
			this.dramaMaxBufferDuration = dramaMaxBufferDuration;
		}

		public void setMinBufferCacheDurationMs(final int minBufferCacheDurationMs) {
			this.minBufferCacheDurationMs = minBufferCacheDurationMs;
		}

		public void setMinStartPlayFrame(final int minStartPlayFrame) {
			this.minStartPlayFrame = minStartPlayFrame;
		}

		public void setPerSecByteLimit(final int perSecByteLimit) {
			this.perSecByteLimit = perSecByteLimit;
		}

		public void setShortVideoMaxBufferDuration(final int shortVideoMaxBufferDuration) {
			this.shortVideoMaxBufferDuration = shortVideoMaxBufferDuration;
		}
	}
}
