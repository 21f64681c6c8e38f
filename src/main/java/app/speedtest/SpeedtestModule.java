/*
 * Base for one RTT measurement strategy, which SpeedtestManager orders by priority and skips while
 * disabled.
 */
package app.speedtest;

public abstract class SpeedtestModule{

    /**
     * 是否开启
     */
    public abstract boolean isEnabled();

    /**
     * 排序，值越大越前
     */
    public abstract int getPriority();


    /**
     * 测试下载RTT
     * @return RTT
     */
    public abstract int measureRtt(String host,String ip);

}
