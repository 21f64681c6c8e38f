/*
 * Paging request for activity posts of one of four types, set in full by the constructor and
 * changeable through setters.
 */
package com.veldato.maiduidui.http.params;

public class GetListPostParam {
  /**
   * Only type 3 uses it, so other types can pass null; nothing here checks that serviceUuid and
   * type agree.
   */
  private String serviceUuid;//服务uuid，type为3时传
  private int startRow; //数据起始页码
  private int rows; //每页行数
  private int type; //获取活动 1：自己发布的 2 ： 当前可参与的 3 ： 详情下相关服务 4：自己参加的

  public GetListPostParam(String serviceUuid, int startRow, int rows, int type) {
    this.serviceUuid = serviceUuid;
    this.startRow = startRow;
    this.rows = rows;
    this.type = type;
  }

  public int getRows() {
    return rows;
  }

  public String getServiceUuid() {
    return serviceUuid;
  }

  public int getStartRow() {
    return startRow;
  }

  public int getType() {
    return type;
  }

  public void setRows(int rows) {
    this.rows = rows;
  }

  public void setServiceUuid(String serviceUuid) {
    this.serviceUuid = serviceUuid;
  }

  public void setStartRow(int startRow) {
    this.startRow = startRow;
  }

  public void setType(int type) {
    this.type = type;
  }
}
