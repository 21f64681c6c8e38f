package app.analytics;

/**
 * 事件通用参数值
 */
public class ReportCodes {
    //-1:	无
    public static String noValue = "-1";
    //0:	无
    public static String code0 = "0";
    //1:	点击
    public static String code1 = "1";


    //2:	曝光
    public static String code2 = "2";

    //3:	滑动
    public static String code3 = "3";
    //4:	请求
    public static String code4 = "4";
    //5:	响应
    public static String code5 = "5";
    //6:	跳转
    public static String code6 = "6";
    //7:	长按
    public static String code7 = "7";
    //8:	双击
    public static String code8 = "8";
    //9:	时长
    public static String code9 = "9";
    //100:	复合 供复合事件使用，如"滑动-曝光"
    public static String code100 = "100";
}
