/*
 * Holds one short drama record as a mutable bean built on Template_Info, from which it takes the
 * uuid field and getObjectFromBytes. The no-argument constructor sets the counters, the episode
 * defaults, the production date and empty lists. The uuid constructor sets only the key and leaves
 * every other field of this class null. Related cast and video entries are held by reference as
 * lists of StarInfo and DramaVideoEntryInfo. The thumbnail is stored as bytes but is read back as
 * an object.
 */
package com.veldato.maiduidui.entry.drama;

import com.veldato.maiduidui.entry.Template_Info;
import com.veldato.maiduidui.entry.star.StarInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 短剧表
 */
public class DramaInfo extends Template_Info {

	/**
	 * Fixed at 1 so that serialized instances keep matching this class; changing it makes earlier
	 * serialized data fail to deserialize as this type.
	 */
	private static final long serialVersionUID = 1L;

	//剧名
	private String name;
	//英文名
	private String nameEn;
	//字幕
	private String subtitle;
	//别名
	private String nameOther;
	//简介
	private String descript;

	private String icon;

	//内容
	private String content;
	//剧类型
	private String dramaType;

	//导演
	private String director;
	//编剧
	private String screenwriter;
	private String producer;
	//出品发行公司
	private String releaseCompany;
	//制作公司
	private String produceCompany;
	//摄制地点
	private String shootAddress;
	//制作地区
	private String makeArea;

	//集数
	private Integer episode;
	//每集时长（分钟）
	private Integer episodeLength;
	//播出时间
	private String showTime;

	//获奖情况
	private String prize;
	//在线播放平台
	private String onlinePlayPlatform;
	//首播时间
	private String firstPlayTime;
	//制作时间
	private Date produceTime;
	//分享地址
	private String shareUrl;


	//点赞量
	private Integer likeQty;
	//播放量
	private Integer clickQty;
	//评论量
	private Integer commentQty;
	//收藏量
	private Integer collectionQty;
	//状态
	private Integer status;
	/**
	 * Raw thumbnail bytes, which setThumb stores as given; getThumb never returns them directly,
	 * only what getObjectFromBytes makes of them.
	 */
	private byte[] thumb;

	//关联的演员
	private List<StarInfo> starList;

	//视频入口列表
	private List<DramaVideoEntryInfo> dramaVideoEntryInfoList;

	/**
	 * An Integer code kept apart from status; nothing in this class keeps the two in step.
	 */
	private Integer dramaStatusEnum;

	//是否点赞
	private Boolean isLike;

	//是否收藏
	private Boolean isCollection;

	/**
	 * Defaults for a new drama: every counter starts at 0, both flags start false, there is one
	 * episode of 45 minutes, and produceTime is the moment of construction.
	 */
	public DramaInfo() {
		likeQty 		= 0;
		clickQty 		= 0;
		commentQty		= 0;
		collectionQty	= 0;
		// Both lists start empty here so callers can add to them directly; with the uuid
		// constructor they stay null.
		starList 		= new ArrayList<>();
		dramaVideoEntryInfoList = new ArrayList<>();
		produceTime		= new Date();
		episode			= 1;
		episodeLength	= 45;
		showTime		= firstPlayTime;
		isLike			= false;
		isCollection	= false;
	}

	/**
	 * Only the inherited uuid is assigned, so counters, lists, flags and episode values stay null;
	 * code that unboxes or iterates them must check for null first.
	 */
	public DramaInfo(String uuid) {
		this.uuid = uuid;
	}

	public Integer getClickQty() {
		return clickQty;
	}

	public Integer getCollectionQty() {
		return collectionQty;
	}

	public Integer getCommentQty() {
		return commentQty;
	}

	public String getContent() {
		return content;
	}

	public String getDescript() {
		return descript;
	}

	public String getDirector() {
		return director;
	}

	public Integer getDramaStatusEnum() {
		return dramaStatusEnum;
	}

	public String getDramaType() {
		return dramaType;
	}

	public List<DramaVideoEntryInfo> getDramaVideoEntryInfoList() {
		// Returns the held list itself, so adding to or removing from the result changes this
		// drama's entries.
		return dramaVideoEntryInfoList;
	}

	public Integer getEpisode() {
		return episode;
	}

	public Integer getEpisodeLength() {
		return episodeLength;
	}

	public String getFirstPlayTime() {
		return firstPlayTime;
	}

	public String getIcon() {
		return icon;
	}

	public Boolean getIsCollection() {
		return isCollection;
	}

	public Boolean getIsLike() {
		return isLike;
	}

	public Integer getLikeQty() {
		return likeQty;
	}

	public String getMakeArea() {
		return makeArea;
	}

	public String getName() {
		return name;
	}

	public String getNameEn() {
		return nameEn;
	}

	public String getNameOther() {
		return nameOther;
	}

	public String getOnlinePlayPlatform() {
		return onlinePlayPlatform;
	}

	public String getPrize() {
		return prize;
	}

	public String getProduceCompany() {
		return produceCompany;
	}

	public Date getProduceTime() {
		return produceTime;
	}

	public String getProducer() {
		return producer;
	}

	public String getReleaseCompany() {
		return releaseCompany;
	}

	public String getScreenwriter() {
		return screenwriter;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShootAddress() {
		return shootAddress;
	}

	public String getShowTime() {
		return showTime;
	}

	public List<StarInfo> getStarList() {
		return starList;
	}

	public Integer getStatus() {
		return status;
	}

	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * The return type is Object, not byte[], because the stored bytes pass through
	 * getObjectFromBytes; a caller expecting the bytes given to setThumb gets that method's result
	 * instead.
	 */
	public Object getThumb() {
		return getObjectFromBytes(this.thumb);
	}

	/**
	 * Accepts null, which replaces the 0 default, and getClickQty then returns null; the other
	 * counter setters behave the same way.
	 */
	public void setClickQty(Integer clickQty) {
		this.clickQty = clickQty;
	}

	public void setCollectionQty(Integer collectionQty) {
		this.collectionQty = collectionQty;
	}

	public void setCommentQty(Integer commentQty) {
		this.commentQty = commentQty;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setDramaStatusEnum(Integer dramaStatusEnum) {
		this.dramaStatusEnum = dramaStatusEnum;
	}

	public void setDramaType(String dramaType) {
		this.dramaType = dramaType;
	}

	/**
	 * Keeps the passed list as it is, so later changes the caller makes to it show up here;
	 * passing null makes getDramaVideoEntryInfoList return null.
	 */
	public void setDramaVideoEntryInfoList(List<DramaVideoEntryInfo> dramaVideoEntryInfoList) {
		this.dramaVideoEntryInfoList = dramaVideoEntryInfoList;
	}

	public void setEpisode(Integer episode) {
		this.episode = episode;
	}

	public void setEpisodeLength(Integer episodeLength) {
		this.episodeLength = episodeLength;
	}

	public void setFirstPlayTime(String firstPlayTime) {
		this.firstPlayTime = firstPlayTime;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIsCollection(Boolean isCollection) {
		this.isCollection = isCollection;
	}

	public void setIsLike(Boolean isLike) {
		this.isLike = isLike;
	}

	public void setLikeQty(Integer likeQty) {
		this.likeQty = likeQty;
	}

	public void setMakeArea(String makeArea) {
		this.makeArea = makeArea;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setNameOther(String nameOther) {
		this.nameOther = nameOther;
	}

	public void setOnlinePlayPlatform(String onlinePlayPlatform) {
		this.onlinePlayPlatform = onlinePlayPlatform;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public void setProduceCompany(String produceCompany) {
		this.produceCompany = produceCompany;
	}

	public void setProduceTime(Date produceTime) {
		this.produceTime = produceTime;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public void setReleaseCompany(String releaseCompany) {
		this.releaseCompany = releaseCompany;
	}

	public void setScreenwriter(String screenwriter) {
		this.screenwriter = screenwriter;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShootAddress(String shootAddress) {
		this.shootAddress = shootAddress;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public void setStarList(List<StarInfo> starList) {
		// Like the entry list, the given list is kept by reference and may be null.
		this.starList = starList;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setThumb(byte[] thumb) {
		this.thumb = thumb;
	}


}
