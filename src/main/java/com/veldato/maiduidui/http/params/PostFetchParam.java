/*
 * Wraps one string that names the posts to fetch; it is given at construction and can be replaced
 * through the setter.
 */
package com.veldato.maiduidui.http.params;

public class PostFetchParam {

 private String postUuidList;

 public PostFetchParam(String postUuidList) {
  this.postUuidList = postUuidList;
 }

 public String getPostUuidList() {
  return postUuidList;
 }

 public void setPostUuidList(String postUuidList) {
  this.postUuidList = postUuidList;
 }
}
