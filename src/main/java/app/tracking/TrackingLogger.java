package app.tracking;

/**
 * 日志抽象
 */
public interface TrackingLogger {

  /**
   * 调试
   *
   * @param tag 标识
   * @param msg 信息
   */
  void debug(String tag, String msg);

  /**
   * 记录一般异常
   *
   * @param msg 描述
   * @param exception 异常
   */
  void logException(String msg, Throwable exception);

  /**
   * 记录异常错误信息
   *
   * @param msg 描述
   * @param extraInfo 错误信息
   */
  void logError(String msg, String extraInfo);
}
