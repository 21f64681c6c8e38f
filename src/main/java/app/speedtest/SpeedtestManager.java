/*
 * Measures round-trip time to an IP by trying registered speed-test modules in priority order and
 * returning the first usable result. The constructor registers only one module, a SocketProbe.
 */
package app.speedtest;

import app.util3.DnsLog;
import app.util3.DnsTrace;
import net.alletec.SocketProbe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 
 * @description:测速管理
 */
public class SpeedtestManager implements RttMeasurer {

    public ArrayList<SpeedtestModule> modules;

    public static final int INVALID_RTT = -1;
    public static final int TIMEOUT_RTT = 9999;

    public static long resetIntervalMs = 60000;

    public SpeedtestManager() {
        modules = new ArrayList<SpeedtestModule>();
        //默认使用Socket版本
        modules.add(new SocketProbe());

    }

    @Override
    public int measure(String clientHost, String idcIp) {
        // Sorts the shared list in place on each call, highest priority first: with priorities 5
        // and 10, the module with 10 runs first.
        Collections.sort(modules, new Comparator<SpeedtestModule>() {
            public int compare(SpeedtestModule m0, SpeedtestModule m1) {
                if (m0 == null || m1 == null) {
                    return 0;
                }
                int priority0 = m0.getPriority();
                int priority1 = m1.getPriority();
                return priority1 - priority0;
            }
        });

        for (SpeedtestModule module:modules) {
            if (DnsTrace.enabled) {
                DnsLog.log("SpeedtestManager","测速模块开始-> "+modules.size()+" /  "+module.getClass().getSimpleName()+" 启动,优先级是："+module.getPriority()+"该模块是否开启："+module.isEnabled());
            }
            if (module.isEnabled()){
               int test=module.measureRtt(clientHost,idcIp);
                if (DnsTrace.enabled) {
                    DnsLog.log("SpeedtestManager",String.format("测速模块[%s]结束,测速的结果是（RTT）：[%s][%s][%s]", module.getClass().getSimpleName(),clientHost,idcIp,test));
                }
               // Any result above -1, including 0, ends the search. A disabled module or a -1
               // result moves on to the next module, and -1 is returned when none succeeds.
               if (test>INVALID_RTT){
                  return test;
                }
            }
        }
        return INVALID_RTT;
    }

}
