/*
 * Turns a page of ShortVideoCollectMusterModel results into display beans and tags them with
 * paging state. wrapShortVideo copies each model into a CollectMusterBean and stamps it with the
 * request param's pageNum. It also copies the param's slideType onto the wrapper. Both values are
 * transient on the param, so they come only from the param object passed in, never from the
 * response. RelationVodInfoBean is built separately by parse from a RelationVodInfoModel and
 * attached with setRelationVodInfo, which wrapShortVideo never calls.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.repository.model.RelationVodInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoCollectMusterWrapBean {
	private List<CollectMusterBean> collectMusterBeanList;
	private int slideType;

	/**
	 * Always returns a wrapper with a non-null list: a null or empty input gives an empty list,
	 * and entries keep the input order. A null param gives each bean pageNum -1 and the wrapper
	 * slideType 0. For example, a param with pageNum 2 and slideType 1, plus three models, yields
	 * three beans with pageNum 2 and a wrapper with slideType 1.
	 */
	public static ShortVideoCollectMusterWrapBean wrapShortVideo(List<ShortVideoCollectMusterModel> list, ShortVideoCollectListParam param) {
		ShortVideoCollectMusterWrapBean collectMusterWrapBean = new ShortVideoCollectMusterWrapBean();
		List<CollectMusterBean> collectMusterBeanList = new ArrayList<>();
		if (list != null && list.size() > 0) {
			for (ShortVideoCollectMusterModel musterBean : list) {
				// changedLanguage, enableChangeLanguage and relationVodInfo are not copied, so
				// they stay null, false and null.
				CollectMusterBean collectMusterBean = new CollectMusterBean();
				collectMusterBean.setUuid(musterBean.getUuid());
				collectMusterBean.setDuration(musterBean.getDuration());
				// -1 marks that no page number was known. A param whose pageNum was never set
				// gives 0 instead.
				if (param != null) {
					collectMusterBean.setPageNum(param.getPageNum());
				} else {
					collectMusterBean.setPageNum(-1);
				}
				collectMusterBean.setPlayStartTime(musterBean.getPlayStartTime());
				collectMusterBean.setIsVipSection(musterBean.getIsVipSection());
				collectMusterBean.setName(musterBean.getName());
				collectMusterBean.setNum(musterBean.getNum());
				collectMusterBean.setPlayEndTime(musterBean.getPlayEndTime());
				collectMusterBean.setIsFreeLimit(musterBean.getIsFreeLimit());
				collectMusterBean.setSize(musterBean.getSize());
				collectMusterBean.setEpisodeCoverImage(musterBean.getCoverImage());
				collectMusterBeanList.add(collectMusterBean);
			}
		}
		collectMusterWrapBean.setCollectMusterBeanList(collectMusterBeanList);
		if (param != null) {
			collectMusterWrapBean.setSlideType(param.getSlideType());
		} else {
			collectMusterWrapBean.setSlideType(0);
		}
		return collectMusterWrapBean;
	}

	public List<CollectMusterBean> getCollectMusterBeanList() {
		return collectMusterBeanList;
	}

	public int getSlideType() {
		return slideType;
	}

	public void setCollectMusterBeanList(List<CollectMusterBean> collectMusterBeanList) {
		this.collectMusterBeanList = collectMusterBeanList;
	}

	public void setSlideType(int slideType) {
		this.slideType = slideType;
	}

	/**
	 * Display form of a related video, built by parse with empty strings in place of null for
	 * subtitle and cover.
	 */
	public static class RelationVodInfoBean {
		private String coverImage;
		private String genre;
		private int num;
		private String subtitle;
		private String title;
		private int vodType;
		private String vodUuid;

		/**
		 * Returns null for a null source. vodUuid, vodType, num and title are copied unchanged, so
		 * title and vodUuid may still be null.
		 */
		@Nullable
		public static RelationVodInfoBean parse(@Nullable RelationVodInfoModel source) {
			if (source == null) {
				return null;
			}
			RelationVodInfoBean bean = new RelationVodInfoBean();
			bean.setVodUuid(source.getVodUuid());
			bean.setVodType(source.getVodType());
			bean.setNum(source.getNum());
			bean.setTitle(source.getTitle());
			if (source.getSubtitle() == null) {
				bean.setSubtitle("");
			} else {
				bean.setSubtitle(source.getSubtitle());
			}
			// Falls back from the down image to the side image to "", treating empty strings like
			// null. For example, with downImage "" and sideImage "s.jpg", the cover becomes
			// "s.jpg".
			if (!TextUtils.isEmpty(source.getDownImage())) {
				bean.setCoverImage(source.getDownImage());
			} else if (!TextUtils.isEmpty(source.getSideImage())) {
				bean.setCoverImage(source.getSideImage());
			} else {
				bean.setCoverImage("");
			}
			// Keeps only the first genre, mapped to "" if that element is null. With a null or
			// empty list, genre stays null, unlike subtitle and cover.
			if (source.getGenreList() != null && !source.getGenreList().isEmpty()) {
				String tempGenre = source.getGenreList().get(0);
				if (tempGenre == null) {
					bean.setGenre("");
				} else {
					bean.setGenre(tempGenre);
				}
			}
			return bean;
		}

		/**
		 * Valid only with a non-empty vodUuid and a vodType of 0, 1 or 2, so vodUuid "v1" with
		 * vodType 3 is invalid. parse does not call this, so a parsed bean can still be invalid.
		 */
		public boolean isValid() {
			if (vodUuid == null || vodUuid.isEmpty()) {
				return false;
			} else if (vodType == 0
					|| vodType == 1
					|| vodType == 2) {
				return true;
			} else {
				return false;
			}
		}

		public String getCoverImage() {
			return coverImage;
		}

		public String getGenre() {
			return genre;
		}

		public int getNum() {
			return num;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getTitle() {
			return title;
		}

		public int getVodType() {
			return vodType;
		}

		public String getVodUuid() {
			return vodUuid;
		}

		public void setCoverImage(String coverImage) {
			this.coverImage = coverImage;
		}

		public void setGenre(String genre) {
			this.genre = genre;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setVodType(int vodType) {
			this.vodType = vodType;
		}

		public void setVodUuid(String vodUuid) {
			this.vodUuid = vodUuid;
		}
	}

	/**
	 * Display bean for one collection episode, built by wrapShortVideo. Its language-switch and
	 * related-video fields are left unset by that method.
	 */
	public static class CollectMusterBean {
		private String changedLanguage;
		private String coverImage;
		private long duration;
		private boolean enableChangeLanguage;
		/**
		 * The request page the episode came from, or -1 when wrapShortVideo got no param.
		 */
		private int pageNum;		// 页码
		private long playEndTime;
		private long playStartTime;
		private long size;
		private String uuid;
		private String name;
		private int num;
		private int isVipSection;
		private int isFreeLimit;
		/**
		 * Filled from the model's coverImage by wrapShortVideo. It is separate from coverImage
		 * above, which wrapShortVideo never sets.
		 */
		private String episodeCoverImage; // 剧集封面图片
		private RelationVodInfoBean relationVodInfo;

		public String getChangedLanguage() {
			return changedLanguage;
		}

		public String getCoverImage() {
			return coverImage;
		}

		public long getDuration() {
			return duration;
		}

		public int getPageNum() {
			return pageNum;
		}

		public long getPlayEndTime() {
			return playEndTime;
		}

		public long getPlayStartTime() {
			return playStartTime;
		}

		public RelationVodInfoBean getRelationVodInfo() {
			return relationVodInfo;
		}

		public long getSize() {
			return size;
		}

		public String getUuid() {
			return uuid;
		}

		public boolean isEnableChangeLanguage() {
			return enableChangeLanguage;
		}

		public void setChangedLanguage(String changedLanguage) {
			this.changedLanguage = changedLanguage;
		}

		public void setCoverImage(String coverImage) {
			this.coverImage = coverImage;
		}

		public void setDuration(long duration) {
			this.duration = duration;
		}

		public void setEnableChangeLanguage(boolean enableChangeLanguage) {
			this.enableChangeLanguage = enableChangeLanguage;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPlayEndTime(long playEndTime) {
			this.playEndTime = playEndTime;
		}

		public void setPlayStartTime(long playStartTime) {
			this.playStartTime = playStartTime;
		}

		public void setRelationVodInfo(RelationVodInfoBean relationVodInfo) {
			this.relationVodInfo = relationVodInfo;
		}

		public void setSize(long size) {
			this.size = size;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public int getIsVipSection() {
			return isVipSection;
		}

		public void setName(String name) {
			this.name = name;
		}
		public void setIsVipSection(int isVipSection) {
			this.isVipSection = isVipSection;
		}

		public String getName() {
			return name;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public int getNum() {
			return num;
		}

		public void setIsFreeLimit(int isFreeLimit) {
			this.isFreeLimit = isFreeLimit;
		}

		public int getIsFreeLimit() {
			return isFreeLimit;
		}

		public void setEpisodeCoverImage(String episodeCoverImage) {
			this.episodeCoverImage = episodeCoverImage;
		}

		public String getEpisodeCoverImage() {
			return episodeCoverImage;
		}
	}
}
