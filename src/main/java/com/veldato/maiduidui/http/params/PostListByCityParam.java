/*
 * Asks for a list of posts from one city, with an order code and a start position. All three are
 * set through plain setters, and there is no row-count field.
 */
package com.veldato.maiduidui.http.params;

/**发帖列表请求参数
 */
public class PostListByCityParam {

 /**
  * 发贴地城市
  */
 private String city;
 /**
  * 帖子排序: 1综合 2发贴
  */
 private int orderType;
 /**
  * 起始页
  */
 private int startRow;

 public String getCity() {
  return city;
 }

 public int getOrderType() {
  return orderType;
 }

 public int getStartRow() {
  return startRow;
 }

 public void setCity(String city) {
  this.city = city;
 }

 public void setOrderType(int orderType) {
  this.orderType = orderType;
 }

 public void setStartRow(int startRow) {
  this.startRow = startRow;
 }
}
