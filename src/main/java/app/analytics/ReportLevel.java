/*
 * Integer report priorities from NONE (0) to THIRD (3), held in mutable static fields.
 */
package app.analytics;

/** 日志上报优先级定义
 *
 */
public class ReportLevel {
    public static int FIRST = 1;

    public static int NONE = 0;

    public static int SECOND = 2;

    public static int THIRD = 3;
}
