/*
 * Marks a post as featured or removes that mark, pairing the post ID with an operation code.
 */
package com.veldato.maiduidui.http.params;

/**帖子加精/取消加精请求参数
 */
public class PostSetParam {
 /**
  * 操作
  */
 //取消加精
 public static final int CALCEL = 0;
 //加精
 public static final int SET = 1;
 private String postUuid;
 private int operation;

 /**
  * Pass SET or CALCEL as the operation; the value is stored without any check.
  */
 public PostSetParam(String postUuid, int operation) {
  this.postUuid = postUuid;
  this.operation = operation;
 }

 public int getOperation() {
  return operation;
 }

 public String getPostUuid() {
  return postUuid;
 }

 public void setOperation(int operation) {
  this.operation = operation;
 }

 public void setPostUuid(String postUuid) {
  this.postUuid = postUuid;
 }
}
