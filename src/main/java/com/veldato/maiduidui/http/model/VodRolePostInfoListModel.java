/*
 * Wraps a list of GetVodPostItemModel entries for a video's role posts, with only a getter and
 * setter and no checks.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class VodRolePostInfoListModel {

  private List<GetVodPostItemModel> vodRolePostInfoList;

  public List<GetVodPostItemModel> getVodRolePostInfoList() {
    return vodRolePostInfoList;
  }

  public void setVodRolePostInfoList(
      List<GetVodPostItemModel> vodRolePostInfoList) {
    this.vodRolePostInfoList = vodRolePostInfoList;
  }
}
