/*
 * Turns server advert items for the pause slot into flat VodPauseAdModel records, then turns those
 * records into budget query beans. parseToVodPauseAdModels is the entry point. For each
 * AdvertsItemModel it parses the material, drops the item if it has no usable pause material
 * value, and copies item fields, material fields and the ids the caller passed into a new model.
 * paresToQueryBean takes such a list and builds one AdBrandQueryBean per model under a fixed
 * placement id, carrying only the uuid and the three budget values. The getters and setters read
 * and write fields with no checks.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.db.entity.AdBrandQueryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 暂停广告数据
 *
 * 主要是过滤和解析用于播放的AdvertsItemModel
 */
public class VodPauseAdModel {

  private String uuid;
  private String name;
  private int redirectType;
  private String redirectValue;
  private String routeUrl;

  private Integer memberExhibitionBudgetDay;
  private Integer memberExhibitionBudgetHour;
  private Integer memberExhibitionBudgetSecond;

  private int pauseMaterialType;
  private String sourceUuid;
  private String sourceUrl;

  /**
   * Starts as "-1", so a model built without setRequestLogId still has a non-null id.
   * parseToVodPauseAdModels always overwrites it with its argument, even when that argument is
   * null.
   */
  private String requestLogId = "-1";
  /**
   * Marked transient, so Java serialization and Gson with its default exclusion rules skip it. It
   * is filled from the resourceUuid argument, not from server data.
   */
  private transient String resourceId;

  // 广告监测链接
  private String displayMonitoringLink1;
  private String clickMonitoringLink1;
  private String displayMonitoringLink2;
  private String clickMonitoringLink2;

  /**
   * Also transient: copied from the advert item during parsing and lost if the model is serialized
   * and read back.
   */
  private transient String experimentalGroupName;
  private transient String experimentalGroupUuid;

  /**
   * 服务器返回的外贴或内贴广告
   */
  public static final String VOD_PAUSE_EXTERNAL_MAP_KEY = "externalAdverts";
  /**
   * Names of the two entries in the server data that hold the external and internal pause advert
   * lists; only the string keys are defined here.
   */
  public static final String VOD_PAUSE_INTERNAL_MAP_KEY = "internalAdverts";

  /**
   * 将广告转换为广告预算查询数据
   */
  public static List<AdBrandQueryBean> paresToQueryBean(List<VodPauseAdModel> vodPauseAdModels) {
    // A fresh list comes back even for null or empty input, so callers can iterate the result
    // without a null check.
    List<AdBrandQueryBean> list = new ArrayList<>();
    if (vodPauseAdModels == null || vodPauseAdModels.isEmpty()) {
      return list;
    }

    // Output follows the input in order and size: three models give three beans in the same order,
    // and duplicate uuids stay as separate beans.
    for (VodPauseAdModel vodPauseAdModel : vodPauseAdModels) {
      AdBrandQueryBean adBrandQueryBean = new AdBrandQueryBean();
      adBrandQueryBean.setAdUuid(vodPauseAdModel.getUuid());
      // Every bean gets the same placement id, whatever the model's own data, which marks it as a
      // pause-slot budget query.
      adBrandQueryBean.setMddPlacementID("pause_patch_ad");
      // Budget values are Integer and copied as they are, so a missing budget stays null in the
      // bean rather than becoming zero.
      adBrandQueryBean.setMemberExhibitionBudgetDay(vodPauseAdModel.getMemberExhibitionBudgetDay());
      adBrandQueryBean.setMemberExhibitionBudgetHour(vodPauseAdModel.getMemberExhibitionBudgetHour());
      adBrandQueryBean.setMemberExhibitionBudgetSecond(vodPauseAdModel.getMemberExhibitionBudgetSecond());
      list.add(adBrandQueryBean);
    }
    return list;
  }

  /**
   * 过滤AdvertsItemModel数据，保留素材合法的暂停广告数据
   */
  public static List<VodPauseAdModel> parseToVodPauseAdModels(String resourceUuid,
      String requestLogId,
      List<AdvertModel.AdvertsItemModel> models) {
    List<VodPauseAdModel> adModels = new ArrayList<>();
    // models must not be null, since unlike paresToQueryBean there is no guard. An empty list
    // simply yields an empty result.
    for (AdvertModel.AdvertsItemModel adItemModel : models) {
      AdvertModel.VodPausePatchModelMaterial material
          = AdvertModel.VodPausePatchModelMaterial.parse(adItemModel.getMaterial());
      // 检查外挂广告Material合法性
      if (material == null || material.getPauseMaterialValue() == null) {
        continue;
      }

      VodPauseAdModel pauseAdModel = new VodPauseAdModel();
      // requestLogId and resourceUuid come from the caller and are shared by every model built in
      // this call.
      pauseAdModel.setRequestLogId(requestLogId);
      pauseAdModel.setUuid(adItemModel.getUuid());
      pauseAdModel.setName(adItemModel.getName());
      pauseAdModel.setRedirectType(adItemModel.getRedirectType());
      pauseAdModel.setRedirectValue(adItemModel.getRedirectValue());
      pauseAdModel.setRouteUrl(adItemModel.getRouteUrl());

      pauseAdModel.setMemberExhibitionBudgetDay(adItemModel.getMemberExhibitionBudgetDay());
      pauseAdModel.setMemberExhibitionBudgetHour(adItemModel.getMemberExhibitionBudgetHour());
      pauseAdModel.setMemberExhibitionBudgetSecond(adItemModel.getMemberExhibitionBudgetSecond());

      pauseAdModel.setPauseMaterialType(material.getPauseMaterialType());
      // Source uuid and url both come from the material value checked above, so this dereference
      // is covered by the skip condition.
      pauseAdModel.setSourceUuid(material.getPauseMaterialValue().getUuid());
      pauseAdModel.setSourceUrl(material.getPauseMaterialValue().getValue());
      pauseAdModel.setResourceId(resourceUuid);

      pauseAdModel.setDisplayMonitoringLink1(adItemModel.getDisplayMonitoringLink1());
      pauseAdModel.setClickMonitoringLink1(adItemModel.getClickMonitoringLink1());
      pauseAdModel.setDisplayMonitoringLink2(adItemModel.getDisplayMonitoringLink2());
      pauseAdModel.setClickMonitoringLink2(adItemModel.getClickMonitoringLink2());

      pauseAdModel.setExperimentalGroupName(adItemModel.getExperimentalGroupName());
      pauseAdModel.setExperimentalGroupUuid(adItemModel.getExperimentalGroupUuid());
      adModels.add(pauseAdModel);
    }
    return adModels;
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

  public int getPauseMaterialType() {
    return pauseMaterialType;
  }

  public int getRedirectType() {
    return redirectType;
  }

  public String getRedirectValue() {
    return redirectValue;
  }

  public String getRequestLogId() {
    return requestLogId;
  }

  public String getResourceId() {
    return resourceId;
  }

  public String getRouteUrl() {
    return routeUrl;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public String getSourceUuid() {
    return sourceUuid;
  }

  public String getUuid() {
    return uuid;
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

  public void setPauseMaterialType(int pauseMaterialType) {
    this.pauseMaterialType = pauseMaterialType;
  }

  public void setRedirectType(int redirectType) {
    this.redirectType = redirectType;
  }

  public void setRedirectValue(String redirectValue) {
    this.redirectValue = redirectValue;
  }

  /**
   * Setters only assign and do no validation, so passing null here replaces the "-1" default like
   * any other value.
   */
  public void setRequestLogId(String requestLogId) {
    this.requestLogId = requestLogId;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  public void setRouteUrl(String routeUrl) {
    this.routeUrl = routeUrl;
  }

  public void setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }

  public void setSourceUuid(String sourceUuid) {
    this.sourceUuid = sourceUuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
