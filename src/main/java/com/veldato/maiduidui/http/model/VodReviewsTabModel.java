/*
 * Carries the list of review tabs for a video, each tab with its video id, type, title, sort order
 * and tab id. It is a plain data holder with no logic.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class VodReviewsTabModel {
  /**
   * Null until set. Nothing here sorts the list by seq, so items keep the order they were given.
   */
  private List<VodReviewsTabItem> vodReviewsTabList;

  public List<VodReviewsTabItem> getVodReviewsTabList() {
    return vodReviewsTabList;
  }

  public void setVodReviewsTabList(
      List<VodReviewsTabItem> vodReviewsTabList) {
    this.vodReviewsTabList = vodReviewsTabList;
  }

  public static class VodReviewsTabItem {
    private String vodUuid;
    //类型
    private int type;
    //点评项标题
    private String tabName;
    //排序
    private int seq;

    /**
     * An int id, unlike the string vodUuid.
     */
    private int reviewsTabUuid;

    public int getReviewsTabUuid() {
      return reviewsTabUuid;
    }

    public int getSeq() {
      return seq;
    }

    public String getTabName() {
      return tabName;
    }

    public int getType() {
      return type;
    }

    public String getVodUuid() {
      return vodUuid;
    }

    public void setReviewsTabUuid(int reviewsTabUuid) {
      this.reviewsTabUuid = reviewsTabUuid;
    }

    public void setSeq(int seq) {
      this.seq = seq;
    }

    public void setTabName(String tabName) {
      this.tabName = tabName;
    }

    public void setType(int type) {
      this.type = type;
    }

    public void setVodUuid(String vodUuid) {
      this.vodUuid = vodUuid;
    }
  }
}
