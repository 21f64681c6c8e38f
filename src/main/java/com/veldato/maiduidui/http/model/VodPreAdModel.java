/*
 * Builds flat VodPreAdModel records for pre-roll video adverts from server AdvertsItemModel items.
 * parseToVodPreAdModels parses each item's material and skips the item if the material is missing
 * or lacks a patch video url. Otherwise it copies item fields, material fields and the caller's
 * resource id into a new model. Besides playback data, the model carries subscribe-guide fields
 * read from the material, plus the item's monitoring, budget and experiment fields. The class also
 * names the server map keys for the pre-roll and insert advert lists, and its accessors are plain
 * field reads and writes.
 */
package com.veldato.maiduidui.http.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 片前广告数据
 *
 * 主要是过滤和解析用于播放的AdvertsItemModel
 */
public class VodPreAdModel {

  private String uuid;
  private String name;
  private int redirectType;
  private String redirectValue;
  private String routeUrl;
  // 时长
  private int advertDuration;
  // 按钮文字
  private String btnContext;
  // 预约文字
  private String scheduleText;

  // 广告预算
  private Integer memberExhibitionBudgetDay;
  private Integer memberExhibitionBudgetHour;
  private Integer memberExhibitionBudgetSecond;

  // 视频GUID
  private String sourceUuid;
  // 视频url
  private String sourceUrl;
  /**
   * Marked transient, so Java serialization and Gson with default exclusion skip it. It is set
   * from the resourceUuid argument of parseToVodPreAdModels.
   */
  private transient String resourceId;

  // 是否显示预约引导
  private int openSubscribeGuide;
  // 预约类型
  private int subscribeType;
  // 预约id
  private String subscribeId;
  // 预约时间
  private long scheduleDateTime;
  // 上线时间
  private long subscribeOnlineTime;
  // 预约状态
  private int subscribeStatus;

  // 广告监测链接
  private String displayMonitoringLink1;
  private String clickMonitoringLink1;
  private String displayMonitoringLink2;
  private String clickMonitoringLink2;

  /**
   * Transient like resourceId: copied from the item during parsing and not carried through
   * serialization.
   */
  private transient String experimentalGroupName;
  private transient String experimentalGroupUuid;

  /**
   * 服务器返回的外贴或内贴广告数据
   */
  public static final String VOD_PRE_AD_EXTERNAL_MAP_KEY = "externalAdverts";
  /**
   * These hold the same string values as the pause model's external and internal keys.
   */
  public static final String VOD_PRE_AD_INTERNAL_MAP_KEY = "internalAdverts";

  /**
   * 服务器返回的插播广告数据
   */
  public static final String VOD_INSERT_AD_EXTERNAL_MAP_KEY = "insert_externalAdverts";
  /**
   * The insert keys add an "insert_" prefix to the pre-roll keys, so both lists can sit in one map
   * without clashing.
   */
  public static final String VOD_INSERT_AD_INTERNAL_MAP_KEY = "insert_internalAdverts";

  /**
   * 解析片前广告
   */
  public static List<VodPreAdModel> parseToVodPreAdModels(String resourceUuid,
      List<AdvertModel.AdvertsItemModel> models) {
    List<VodPreAdModel> adModels = new ArrayList<>();
    // models must be non-null, and an empty list gives an empty result. No request log id is
    // recorded, since this model has no such field.
    for (AdvertModel.AdvertsItemModel adItemModel : models) {
      AdvertModel.VodPrePatchModelMaterial material = AdvertModel.VodPrePatchModelMaterial.parse(adItemModel.getMaterial());
      // 检查外挂广告Material合法性
      if (material == null || material.getPatchVodUrl() == null) {
        continue;
      }

      VodPreAdModel preAdModel = new VodPreAdModel();
      preAdModel.setUuid(adItemModel.getUuid());
      // Every model built in one call shares the same resourceUuid.
      preAdModel.setResourceId(resourceUuid);
      preAdModel.setName(adItemModel.getName());
      preAdModel.setRedirectType(adItemModel.getRedirectType());
      preAdModel.setRedirectValue(adItemModel.getRedirectValue());
      preAdModel.setRouteUrl(adItemModel.getRouteUrl());

      // Budgets stay Integer, so a null budget on the item stays null here.
      preAdModel.setMemberExhibitionBudgetDay(adItemModel.getMemberExhibitionBudgetDay());
      preAdModel.setMemberExhibitionBudgetHour(adItemModel.getMemberExhibitionBudgetHour());
      preAdModel.setMemberExhibitionBudgetSecond(adItemModel.getMemberExhibitionBudgetSecond());

      preAdModel.setAdvertDuration(material.getAdvertDuration());
      preAdModel.setBtnContext(material.getBtnContext());

      // Source uuid and url come from the patch video url object, which the skip check above has
      // already made sure is non-null.
      preAdModel.setSourceUuid(material.getPatchVodUrl().getUuid());
      preAdModel.setSourceUrl(material.getPatchVodUrl().getValue());
      // Subscribe-guide fields are copied from the material without checks. openSubscribeGuide,
      // subscribeType and subscribeStatus are stored as whatever ints the material returns.
      preAdModel.setOpenSubscribeGuide(material.getOpenSubscribeGuide());
      preAdModel.setSubscribeType(material.getSubscribeType());
      preAdModel.setSubscribeId(material.getSubscribeId());
      preAdModel.setScheduleText(material.getScheduleText());
      // Both times are long values taken straight from the material. No unit conversion or
      // comparison with the current time happens here.
      preAdModel.setScheduleDateTime(material.getScheduleDateTime());
      preAdModel.setSubscribeOnlineTime(material.getSubscribeOnlineTime());
      preAdModel.setSubscribeStatus(material.getSubscribeStatus());

      // Monitoring links are copied per item and may be null; the model does not check them.
      preAdModel.setDisplayMonitoringLink1(adItemModel.getDisplayMonitoringLink1());
      preAdModel.setClickMonitoringLink1(adItemModel.getClickMonitoringLink1());
      preAdModel.setDisplayMonitoringLink2(adItemModel.getDisplayMonitoringLink2());
      preAdModel.setClickMonitoringLink2(adItemModel.getClickMonitoringLink2());

      preAdModel.setExperimentalGroupName(adItemModel.getExperimentalGroupName());
      preAdModel.setExperimentalGroupUuid(adItemModel.getExperimentalGroupUuid());
      adModels.add(preAdModel);
    }
    return adModels;
  }

  /**
   * The accessors below read and write fields directly. Within this class, parseToVodPreAdModels
   * is the only place that fills a model from server data.
   */
  public int getAdvertDuration() {
    return advertDuration;
  }

  public String getBtnContext() {
    return btnContext;
  }

  public String getClickMonitoringLink1() {
    return clickMonitoringLink1;
  }

  public String getClickMonitoringLink2() {
    return clickMonitoringLink2;
  }

  public String getDisplayMonitoringLink1() {
    return displayMonitoringLink1;
  }

  public String getDisplayMonitoringLink2() {
    return displayMonitoringLink2;
  }

  public String getExperimentalGroupName() {
    return experimentalGroupName;
  }

  public String getExperimentalGroupUuid() {
    return experimentalGroupUuid;
  }

  public Integer getMemberExhibitionBudgetDay() {
    return memberExhibitionBudgetDay;
  }

  public Integer getMemberExhibitionBudgetHour() {
    return memberExhibitionBudgetHour;
  }

  public Integer getMemberExhibitionBudgetSecond() {
    return memberExhibitionBudgetSecond;
  }

  public String getName() {
    return name;
  }

  public int getOpenSubscribeGuide() {
    return openSubscribeGuide;
  }

  public int getRedirectType() {
    return redirectType;
  }

  public String getRedirectValue() {
    return redirectValue;
  }

  public String getResourceId() {
    return resourceId;
  }

  public String getRouteUrl() {
    return routeUrl;
  }

  public long getScheduleDateTime() {
    return scheduleDateTime;
  }

  public String getScheduleText() {
    return scheduleText;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public String getSourceUuid() {
    return sourceUuid;
  }

  public String getSubscribeId() {
    return subscribeId;
  }

  public long getSubscribeOnlineTime() {
    return subscribeOnlineTime;
  }

  public int getSubscribeStatus() {
    return subscribeStatus;
  }

  public int getSubscribeType() {
    return subscribeType;
  }

  public String getUuid() {
    return uuid;
  }

  /**
   * Setters apply no validation, so callers can overwrite parsed values, for example replacing
   * sourceUrl after the model was built.
   */
  public void setAdvertDuration(int advertDuration) {
    this.advertDuration = advertDuration;
  }

  public void setBtnContext(String btnContext) {
    this.btnContext = btnContext;
  }

  public void setClickMonitoringLink1(String clickMonitoringLink1) {
    this.clickMonitoringLink1 = clickMonitoringLink1;
  }

  public void setClickMonitoringLink2(String clickMonitoringLink2) {
    this.clickMonitoringLink2 = clickMonitoringLink2;
  }

  public void setDisplayMonitoringLink1(String displayMonitoringLink1) {
    this.displayMonitoringLink1 = displayMonitoringLink1;
  }

  public void setDisplayMonitoringLink2(String displayMonitoringLink2) {
    this.displayMonitoringLink2 = displayMonitoringLink2;
  }

  public void setExperimentalGroupName(String experimentalGroupName) {
    this.experimentalGroupName = experimentalGroupName;
  }

  public void setExperimentalGroupUuid(String experimentalGroupUuid) {
    this.experimentalGroupUuid = experimentalGroupUuid;
  }

  public void setMemberExhibitionBudgetDay(Integer memberExhibitionBudgetDay) {
    this.memberExhibitionBudgetDay = memberExhibitionBudgetDay;
  }

  public void setMemberExhibitionBudgetHour(Integer memberExhibitionBudgetHour) {
    this.memberExhibitionBudgetHour = memberExhibitionBudgetHour;
  }

  public void setMemberExhibitionBudgetSecond(Integer memberExhibitionBudgetSecond) {
    this.memberExhibitionBudgetSecond = memberExhibitionBudgetSecond;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOpenSubscribeGuide(int openSubscribeGuide) {
    this.openSubscribeGuide = openSubscribeGuide;
  }

  public void setRedirectType(int redirectType) {
    this.redirectType = redirectType;
  }

  public void setRedirectValue(String redirectValue) {
    this.redirectValue = redirectValue;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  public void setRouteUrl(String routeUrl) {
    this.routeUrl = routeUrl;
  }

  public void setScheduleDateTime(long scheduleDateTime) {
    this.scheduleDateTime = scheduleDateTime;
  }

  public void setScheduleText(String scheduleText) {
    this.scheduleText = scheduleText;
  }

  public void setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }

  public void setSourceUuid(String sourceUuid) {
    this.sourceUuid = sourceUuid;
  }

  public void setSubscribeId(String subscribeId) {
    this.subscribeId = subscribeId;
  }

  public void setSubscribeOnlineTime(long subscribeOnlineTime) {
    this.subscribeOnlineTime = subscribeOnlineTime;
  }

  public void setSubscribeStatus(int subscribeStatus) {
    this.subscribeStatus = subscribeStatus;
  }

  public void setSubscribeType(int subscribeType) {
    this.subscribeType = subscribeType;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
