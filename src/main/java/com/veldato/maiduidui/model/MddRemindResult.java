/*
 * Holds the outcome of a reminder operation as a success flag plus an id. A new instance starts as
 * failed with id -1.
 */
package com.veldato.maiduidui.model;

public class MddRemindResult {

  private boolean isSuccess = false;
  private long id = -1;

  public static MddRemindResult createSuccess(long value) {
    MddRemindResult result = new MddRemindResult();
    result.isSuccess = true;
    result.id = value;
    return result;
  }

  /**
   * The id stays at its default of -1, so a failed result never carries a real id unless setId is
   * called later.
   */
  public static MddRemindResult createError() {
    MddRemindResult result = new MddRemindResult();
    result.isSuccess = false;
    return result;
  }

  public long getId() {
    return id;
  }

  public boolean isSuccess() {
    return isSuccess;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setSuccess(boolean success) {
    isSuccess = success;
  }

  @Override
  public String toString() {
    return "MddRemindResult{" +
        "isSuccess=" + isSuccess +
        ", id=" + id +
        '}';
  }
}
