/*
 * Builds reminder parameters from several content and ad models. Each static factory reads a start
 * time and display text from its source. It then fills in the same defaults every time: action
 * "add", an end time five minutes after the start, and a one-minute advance reminder. The fields
 * are public and mutable, and nothing in this class sends or validates them.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.http.model.CheckVodCollectionModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;

import ad.shortvideo.pendant.NoticeItem;

public class MddRemindPara {

  /**
   * Every factory below sets ADD_ACTION. DEL_ACTION is only available for callers that set the
   * action field themselves.
   */
  public static final String ADD_ACTION = "add";
  public static final String DEL_ACTION = "del";

  /**
   * No factory assigns remindEventId, so it keeps its default of 0 unless a caller sets it.
   */
  public long remindEventId;
  /**
   * Both times are in epoch milliseconds, as the millisecond offsets below and the use of
   * System.currentTimeMillis in createTest show.
   */
  public long beginTimeMillis;
  public long endTimeMillis;
  public String title;
  public String description;
  public int advanceRemindMinutes;//事件的提前提醒时间，单位为分钟
  public String action;//操作类型, 目前支持添加add和删除del操作

  public static MddRemindPara create(CheckVodCollectionModel model) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    para.beginTimeMillis = model.getSubDate();
    // The offset 5 * 60 * 1000 is 300000 ms, which fits in an int and is widened to long in the
    // addition. For example, a start of 1000000 gives an end of 1300000.
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    para.title = model.getSubText();
    para.description = model.getSubText();
    para.advanceRemindMinutes = 1;
    return para;
  }

  public static MddRemindPara create(SubscribeModule cover, String title) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    // A subscribe type of 0 takes the online time and a formatted title. Any other value takes the
    // schedule time and the schedule text.
    if(cover.getSubscribeType() == 0){
      para.beginTimeMillis = cover.getSubscribeOnlineTime();
      // The given title is wrapped in Chinese title marks and followed by a fixed suffix. A null
      // title would appear as the text "null".
      para.title = String.format("《%s》星河视频上线了！", title);
    }else {
      para.beginTimeMillis = cover.getScheduleDateTime();
      para.title = cover.getScheduleText();
    }
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    // In both branches the description comes from the subtitle, so here it can differ from the
    // title.
    para.description = cover.getSubscribeSubTitle();
    para.advanceRemindMinutes = 1;
    return para;
  }

  public static MddRemindPara create(VodBannerThemeItem cast) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    para.beginTimeMillis = cast.getSubDate();
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    para.title = cast.getScheduleText();
    para.description = cast.getScheduleText();
    para.advanceRemindMinutes = 1;
    return para;
  }

  /**
   * The start is five minutes after the current time. The title ends with the current milliseconds
   * mod 1000, a value from 0 to 999, taken from a separate clock read, so repeated calls usually
   * get different titles.
   */
  public static MddRemindPara createTest(String keyword) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    para.beginTimeMillis = System.currentTimeMillis() + 5 * 60 * 1000;
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    para.title = keyword + System.currentTimeMillis() % 1000;
    para.description = "我的剧集描述";
    para.advanceRemindMinutes = 1;
    return para;
  }

  public static MddRemindPara create(RecommendDramaVodModel item) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    para.beginTimeMillis = item.getSubDate();
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    para.title = item.getScheduleText();
    para.description = item.getScheduleText();
    para.advanceRemindMinutes = 1;
    return para;
  }

  public static MddRemindPara create(SingleRecommendModel item) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    para.beginTimeMillis = item.getSubDate();
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    para.title = item.getScheduleText();
    para.description = item.getScheduleText();
    para.advanceRemindMinutes = 1;
    return para;
  }

  /**
   * This factory reads the subscribe up time and the value content; the other fields follow the
   * shared pattern.
   */
  public static MddRemindPara create(MultiBannerModel t) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    para.beginTimeMillis = t.getSubscribeUpTime();
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    para.title = t.getSubscribeValueContent();
    para.description = t.getSubscribeValueContent();
    para.advanceRemindMinutes = 1;
    return para;
  }

  /**
   * Title and description come from separate fields of the notice, unlike most other factories,
   * which reuse one text for both.
   */
  public static MddRemindPara create(NoticeItem item) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    para.beginTimeMillis = item.getTime();
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    para.title = item.getTitle();
    para.description = item.getDescription();
    para.advanceRemindMinutes = 1;
    return para;
  }

  public static MddRemindPara create(MddCustomAdBean item) {
    MddRemindPara para = new MddRemindPara();
    para.action = ADD_ACTION;
    para.beginTimeMillis = item.getSubTime();
    para.endTimeMillis = para.beginTimeMillis + 5 * 60 * 1000;
    para.title = item.getScheduleText();
    para.description = item.getScheduleText();
    para.advanceRemindMinutes = 1;
    return para;
  }
}
