/*
 * Table-name constants that the migration SQL in AppDatabaseHolder builds its statements from.
 * Changing a value renames nothing already stored on a device.
 */
package app.db;

public class TableNames {

  /**
   * 用户表
   */
  public static final String USER_TABLE = "User";

  /**
   * 文章表
   */
  public static final String ARTICLE_TABLE = "Article";

  /**
   * 视频搜索记录表
   */
  public static final String VIDEO_SEARCH_KEYWORD_TABLE = "VideoSearchKeyword";

  public static final String PLAY_HISTORY_TABLE = "PlayHistory";

  public static final String LOG_INFO_TABLE = "LogInfo";

  public static final String CHAT_SESSION_TABLE = "ChatSession";

  public static final String CHAT_MESSAGE_TABLE = "ChatMessage";

  /**
   * download_finish 完成页面
   */
  public static final String DOWNLOAD_FINISH_EVENT = "download_finish";

  /**
   * download_running 正在下载页面
   */
  public static final String  DOWNLOAD_RUNNING_EVENT = "download_running";
  /**
   * t_kv 键值表
   */
  public static final String  KV_TABLE = "T_KV";


  /**
   * 观看历史
   */
  public static final String  VOD_HISTORY_TABLE = "T_VOD_HISTORY";

  /**
   * Created in the 12→13 migration, with uuid, updateTime, dayTime, hourTime and lastShowTime
   * columns.
   */
  public static final String AD_BRAND_SHOW_LIMIT_TABLE = "AD_BRAND_SHOW_LIMIT";

  /**
   * Created in the 15→16 migration and keyed by the text column skuViewId instead of an
   * autoincrement id.
   */
  public static final String H5_GOODS_VIEW_RECORD_TABLE = "H5_GOODS_VIEW_RECORD";

}
