/*
 * Plain holder for a purchased video entry: cover image, VIP flag, ticket and record ids, and
 * video name and id. isAll and sactionNumsStr are public and used directly without accessors.
 * isAll is an int flag that starts at 0.
 */
package com.veldato.maiduidui.http.model;

public class BuyVodInfoModel {

	private String coverImage;
	private int isVip;
	/**
	 * ticketUuid and uuid are longs, while vodUuid is a String.
	 */
	private long ticketUuid;
	private long uuid;
	private String vodName;
	private String vodUuid;
	public int isAll = 0;//是否全部选中
	public String sactionNumsStr;

	public String getCoverImage() {
		return coverImage;
	}

	public int getIsVip() {
		return isVip;
	}

	public long getTicketUuid() {
		return ticketUuid;
	}

	public long getUuid() {
		return uuid;
	}

	public String getVodName() {
		return vodName;
	}

	public String getVodUuid() {
		return vodUuid;
	}

	public void setCoverImage(final String coverImage) {
		this.coverImage = coverImage;
	}

	public void setIsVip(final int isVip) {
		this.isVip = isVip;
	}

	public void setTicketUuid(final long ticketUuid) {
		this.ticketUuid = ticketUuid;
	}

	public void setUuid(final long uuid) {
		this.uuid = uuid;
	}

	public void setVodName(final String vodName) {
		this.vodName = vodName;
	}

	public void setVodUuid(final String vodUuid) {
		this.vodUuid = vodUuid;
	}


}
