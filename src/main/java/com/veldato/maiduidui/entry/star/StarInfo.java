/*
 * Holds the profile of one performer as a serializable data object, with names, personal details
 * kept as strings, dates and integer codes, counters and flags for the current user, the list of
 * dramas they appear in, and a raw photo byte array. Apart from the photo getter, which turns the
 * stored bytes into an object through the inherited converter, the members are plain getters and
 * setters with no checks. The no-argument constructor gives the counters, flags and drama list
 * non-null starting values. The uuid constructor leaves them null, so callers must know how an
 * instance was built before unboxing its counters or iterating its drama list.
 */
package com.veldato.maiduidui.entry.star;

import com.veldato.maiduidui.entry.Template_Info;
import com.veldato.maiduidui.entry.drama.DramaInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StarInfo extends Template_Info {

	/**
	 * Fixed at 1, so Java serialization accepts stored instances while the fields stay compatible.
	 * Change it only when older serialized data must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	

	private String nameOther;//中文名
	private String nameEn;//英文名
	private Integer sexEnum;//1=男，2=女
	private String country;//国籍
	private String nation;//民族
	private String agentCompany;//所属经纪公司
	private String school;//毕业学院
	private Date deathDate;//丧亡日期
	private String address;//籍贯
	private Date birthday;//生日
	private Integer bloadType;//血型 1=A型，2=B型，3=AB型，4=O型，5=其它
	private Integer constellation;//星座，1=白羊座，2=金牛座，3=双子座，4=巨蟹座，5=狮子座，6=处女座，7=天秤座，8=天蝎座，9=射手座，10=魔蝎座，11=水瓶座，12=双鱼座
	private String achievement;//成就
	private String profile;//角色简介
	private String occupation;//职业，以逗号隔开



	private String name;//演员名称
	private String subtitle;//演员短标题
	private String shareUrl;//分享地址
	private String headimgurl;//搜索项头像
	/**
	 * Readable both directly and through getHotQty/setHotQty, and both paths use this one field.
	 */
	public Integer hotQty;   //热度值
	private Integer status;//状态
	private String content;//演员简介
	private Integer commentQty;//评论数量
	/**
	 * The getter returns this same list object, so adding to the returned list changes this
	 * instance.
	 */
	private  List<DramaInfo> dramaList;//出演剧集列表
	private Integer collectionQty;//收藏数量
	private Integer height;//明星身高
	private Integer weight;//明星体重
	private Boolean punchIn;//今日是否已打卡
	/**
	 * Kept as raw bytes. getPhoto never returns the array itself but passes it through
	 * getObjectFromBytes.
	 */
	private byte[] photo;//演员照片
	private Boolean isCollection;//是否已关注

	/**
	 * Sets only the inherited uuid. hotQty, commentQty, collectionQty, height, weight, punchIn,
	 * isCollection and dramaList all stay null here, unlike with the no-argument constructor.
	 */
	public StarInfo(String uuid) {
		this.uuid = uuid;
	}
	/**
	 * Starts counters and measurements at 0, flags at false and the drama list empty, so their
	 * getters return non-null values until a setter replaces them.
	 */
	public StarInfo() {
		hotQty = 0;
		commentQty = 0;
		dramaList = new ArrayList<DramaInfo>();
		collectionQty = 0;
		height = 0;
		weight = 0;
		punchIn = false;
		isCollection = false;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	/**
	 * @return the headimgurl
	 */
	public String getHeadimgurl() {
		return headimgurl;
	}
	/**
	 * @param headimgurl the headimgurl to set
	 */
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @return the photo
	 */
	public Object getPhoto() {
		// Returns whatever the inherited getObjectFromBytes builds from the stored bytes, typed as
		// Object, so callers must cast the result to the type they expect.
		return  getObjectFromBytes(photo);
	}
	/**
	 * @param photo the photo to set
	 */
	public void setPhoto(byte[] photo) {
		// Stores the caller's array reference as given, so later changes to that array show
		// through getPhoto.
		this.photo = photo;
	}
	/**
	 * @return the commentQty
	 */
	public Integer getCommentQty() {
		return commentQty;
	}
	/**
	 * @param commentQty the commentQty to set
	 */
	public void setCommentQty(Integer commentQty) {
		this.commentQty = commentQty;
	}
	/**
	 * @return the dramaList
	 */
	public List<DramaInfo> getDramaList() {
		return dramaList;
	}
	/**
	 * @param dramaList the dramaList to set
	 */
	public void setDramaList(List<DramaInfo> dramaList) {
		// Replaces the list wholesale. Passing null discards the empty default list, and
		// getDramaList then returns null.
		this.dramaList = dramaList;
	}

	public Integer getCollectionQty() {
		return collectionQty;
	}

	public void setCollectionQty(Integer collectionQty) {
		this.collectionQty = collectionQty;
	}

	public Boolean getPunchIn() {
		return punchIn;
	}

	public void setPunchIn(Boolean punchIn) {
		this.punchIn = punchIn;
	}

	public Boolean getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(Boolean isCollection) {
		this.isCollection = isCollection;
	}

	/**
	 * @return the subtitle
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * @param subtitle the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public Integer getHotQty() {
		return hotQty;
	}

	public void setHotQty(Integer hotQty) {
		this.hotQty = hotQty;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public String getNameOther() {
		return nameOther;
	}

	public void setNameOther(String nameOther) {
		this.nameOther = nameOther;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public Integer getSexEnum() {
		return sexEnum;
	}

	public void setSexEnum(Integer sexEnum) {
		this.sexEnum = sexEnum;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getAgentCompany() {
		return agentCompany;
	}

	public void setAgentCompany(String agentCompany) {
		this.agentCompany = agentCompany;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public Date getDeathDate() {
		return deathDate;
	}

	public void setDeathDate(Date deathDate) {
		this.deathDate = deathDate;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getBloadType() {
		return bloadType;
	}

	public void setBloadType(Integer bloadType) {
		// No range check is made. Any Integer, including null or a value outside the codes listed
		// on the field, is stored as given, and the same holds for the sex and constellation
		// setters.
		this.bloadType = bloadType;
	}

	public Integer getConstellation() {
		return constellation;
	}

	public void setConstellation(Integer constellation) {
		this.constellation = constellation;
	}

	public String getAchievement() {
		return achievement;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
