/*
 * Raw episode entry of a short-video collection as parsed from JSON. It holds timing, size,
 * number, name, cover and the VIP and free-limit flags. wrapShortVideo copies these fields one by
 * one into a CollectMusterBean.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

public class ShortVideoCollectMusterModel {
	private long duration;
	/**
	 * Gson reads and writes this field only under the key "isVipSaction", with no alternates. A
	 * payload that uses "isVipSection" leaves it at 0.
	 */
	@SerializedName(value = "isVipSaction")
	private int isVipSection;
	private String name;
	private int num;
	private long playEndTime;
	private long playStartTime;
	private long size;
	private String uuid;
	private int isFreeLimit;
	/**
	 * Copied into CollectMusterBean's episodeCoverImage, not into its coverImage field.
	 */
	private String coverImage;

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public long getDuration() {
		return duration;
	}

	public int getIsFreeLimit() {
		return isFreeLimit;
	}

	public int getIsVipSection() {
		return isVipSection;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public long getPlayEndTime() {
		return playEndTime;
	}

	public long getPlayStartTime() {
		return playStartTime;
	}

	public long getSize() {
		return size;
	}

	public String getUuid() {
		return uuid;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setIsFreeLimit(int isFreeLimit) {
		this.isFreeLimit = isFreeLimit;
	}

	public void setIsVipSection(int isVipSection) {
		this.isVipSection = isVipSection;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPlayEndTime(long playEndTime) {
		this.playEndTime = playEndTime;
	}

	public void setPlayStartTime(long playStartTime) {
		this.playStartTime = playStartTime;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
