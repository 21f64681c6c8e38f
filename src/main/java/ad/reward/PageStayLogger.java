package ad.reward;

/**
 * 日志相关接口
 */
public interface PageStayLogger {

    //上报日志逗留时长
    void updateLogPageStay();
}
