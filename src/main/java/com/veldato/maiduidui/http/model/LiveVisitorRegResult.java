package com.veldato.maiduidui.http.model;

/**
 * <p>Visitor token response have token and visitor uuid </p>
 *
 */
public class LiveVisitorRegResult {
  /**
   * Both values are plain strings that stay null until set; nothing here validates them.
   */
  private String viToken;
  private String visitorUuid;

  public String getViToken() {
    return viToken;
  }

  public String getVisitorUuid() {
    return visitorUuid;
  }

  public void setViToken(String viToken) {
    this.viToken = viToken;
  }

  public void setVisitorUuid(String visitorUuid) {
    this.visitorUuid = visitorUuid;
  }
}
