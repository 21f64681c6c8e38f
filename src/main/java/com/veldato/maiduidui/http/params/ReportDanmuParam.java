/*
 * Reports one barrage item, giving the reason code, the kind of content it belongs to, and its
 * numeric ID.
 */
package com.veldato.maiduidui.http.params;

/**
 * 举报弹幕
 */
public class ReportDanmuParam {

 public static final int DANMU_VOD = 0;
 public static final int DANMU_POST = 1;
 public static final int DANMU_COMMENT = 2;
 private int accusationType;
 /**
  * Takes DANMU_VOD, DANMU_POST or DANMU_COMMENT; an unset value is 0, the same as DANMU_VOD.
  */
 private int barrageType;
 private int barrageUuid;

 public int getAccusationType() {
  return accusationType;
 }

 public int getBarrageType() {
  return barrageType;
 }

 public int getBarrageUuid() {
  return barrageUuid;
 }

 public void setAccusationType(int accusationType) {
  this.accusationType = accusationType;
 }

 public void setBarrageType(int barrageType) {
  this.barrageType = barrageType;
 }

 public void setBarrageUuid(int barrageUuid) {
  this.barrageUuid = barrageUuid;
 }
}
