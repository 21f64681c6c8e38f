/*
 * Holds one recommendation tip shown for a video: text, text colour, an optional background image
 * and fields used for event reporting. parse builds it from a JSON string with Gson, and
 * hasBackground tells whether a usable background value came with it.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import app.common2.JsonUtil;

/**
 * 热播推荐
 */
public class VodRecommendHotTipsModel {

  /**
   * These three fields are transient, so Gson with default exclusion does not fill them in parse;
   * callers set them afterwards with the setters.
   */
  private transient String uuid;
  private transient String routeUrl;
  private transient String resourceId;
  private String context;
  private String contextColor;
  private BackgroundModel background;

  // 记录打点的实验字段
  private String experimentalGroupName;
  private String experimentalGroupUuid;
  // 统计服务器打点的返回数据关联ID
  private String requestLogId = "-1";

  public static VodRecommendHotTipsModel parse(String json) {
    // Null or empty text returns null without calling Gson. Malformed JSON is not caught here, so
    // Gson's exception reaches the caller.
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    return JsonUtil.getGson().fromJson(json, VodRecommendHotTipsModel.class);
  }

  public boolean hasBackground() {
    if (background == null) {
      return false;
    }
    // A background object with a null or empty value counts as absent, so once this returns true,
    // getBackground().getValue() is non-empty.
    return !TextUtils.isEmpty(background.getValue());
  }

  public BackgroundModel getBackground() {
    return background;
  }

  public String getContext() {
    return context;
  }

  public String getContextColor() {
    return contextColor;
  }

  public String getExperimentalGroupName() {
    return experimentalGroupName;
  }

  public String getExperimentalGroupUuid() {
    return experimentalGroupUuid;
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

  public String getUuid() {
    return uuid;
  }

  public void setBackground(BackgroundModel background) {
    this.background = background;
  }

  public void setContext(String context) {
    this.context = context;
  }

  public void setContextColor(String contextColor) {
    this.contextColor = contextColor;
  }

  public void setExperimentalGroupName(String experimentalGroupName) {
    this.experimentalGroupName = experimentalGroupName;
  }

  public void setExperimentalGroupUuid(String experimentalGroupUuid) {
    this.experimentalGroupUuid = experimentalGroupUuid;
  }

  public void setRequestLogId(String requestLogId) {
    this.requestLogId = requestLogId;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  public void setRouteUrl(String routeUrl) {
    this.routeUrl = routeUrl;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Background image reference: an id plus a value whose emptiness hasBackground checks.
   */
  public static class BackgroundModel {
    private String uuid;
    private String value;

    public String getUuid() {
      return uuid;
    }

    public String getValue() {
      return value;
    }

    public void setUuid(String uuid) {
      this.uuid = uuid;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }
}
