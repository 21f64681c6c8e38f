package app.analytics;

/**
 * 日志占位类
 */
public class LogPlaceholder {
}
