/*
 * Asks for one page of barrage items for a post or a comment, giving the target kind, its ID and a
 * row window.
 */
package com.veldato.maiduidui.http.params;

/**拉取帖子评论的弹幕
 */
public class PostCommentBarrageParam {

 /**弹幕对应帖
  * 子*/
 public static final int TYPE_POST = 0;
 /**
  * 弹幕对应评
  * 论
  */
 public static final int TYPE_COMMENT = 1;
 /**
  * Takes TYPE_POST or TYPE_COMMENT, but nothing enforces this; the default 0 selects TYPE_POST.
  */
 private int barrageType;
 /**
  * 每页显示条数
  */
 private int rows;
 /**
  * 起始页
  */
 private int startRow;
 /**
  * 对应类型的uuid
  */
 private String uuid;

 public int getBarrageType() {
  return barrageType;
 }

 public int getRows() {
  return rows;
 }

 public int getStartRow() {
  return startRow;
 }

 public String getUuid() {
  return uuid;
 }

 public void setBarrageType(int barrageType) {
  this.barrageType = barrageType;
 }

 public void setRows(int rows) {
  this.rows = rows;
 }

 public void setStartRow(int startRow) {
  this.startRow = startRow;
 }

 public void setUuid(String uuid) {
  this.uuid = uuid;
 }
}
