/*
 * Resolves a domain by asking each registered provider in list order and returning the first
 * non-null answer from an enabled one, with the device value attached. When tracing is on, each
 * attempt is written to the debug log. Successful raw replies are then appended to a list that
 * getLogs copies and clearLogs replaces.
 */
package dns;

import app.device.DnsDeviceInfo;
import app.util3.DnsLog;
import app.util3.DnsTrace;
import dns.model.DnsResult;
import net.zalrorix.HttpPodDnsResolver;

import java.util.ArrayList;

/**
 * HTTPDNS管理器
 */
public class HttpDnsManager implements DnsManager{
    public ArrayList<DnsProvider> providers = new ArrayList<>();

    public ArrayList<String> logs = new ArrayList<String>();

    public HttpDnsManager(){
        // Only one provider is registered, so list order is the lookup order. Priority values are
        // logged but never used for ordering.
        providers.add(new HttpPodDnsResolver());
    }

    @Override
    public DnsResult resolve(String domain) {
        for (DnsProvider provider:providers){
            if (DnsTrace.enabled) {
                DnsLog.log("AppHttpDns", "访问" + provider.getClass().getSimpleName() +
                        "接口开始,\n" +
                        "优先级是：" + provider.getPriority() + "\n" +
                        "该模块是否开启：" + provider.isEnabled() + "\n" +
                        "该模块的API地址是：" + provider.getApiUrl());
            }
            if (provider.isEnabled()){
                DnsResult result = provider.resolve(domain);
                if (DnsTrace.enabled) {
                    DnsLog.log("AppHttpDns", "访问" + provider.getClass().getSimpleName() +
                            "接口结束,\n" +
                            "返回的结果是：" + result);
                }
                // A null answer falls through to the next provider; when none answers, resolve
                // returns null.
                if (result != null){
                    if (DnsTrace.enabled && logs != null) {
                        // The lock is on the class, so all instances share it. clearLogs and
                        // getLogs take the same lock.
                        synchronized (HttpDnsManager.class) {
                            logs.add(result.raw + "[from:" + provider.getClass().getSimpleName() + "]");
                        }
                    }

                    // The value from DnsDeviceInfo is stored on the result as localDeviceSp before
                    // it is returned.
                    String deviceSp = DnsDeviceInfo.getInstance().getDeviceSp();
                    result.localDeviceSp = deviceSp;
                    result.deviceSp.equals(deviceSp);
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public void clearLogs() {
        synchronized (HttpDnsManager.class) {
            logs = new ArrayList<String>();
        }
    }

    @Override
    public ArrayList<String> getLogs() {
        synchronized (HttpDnsManager.class) {
            // A copy is returned so callers can read it while resolve keeps appending to the live
            // list.
            return logs == null ? null : new ArrayList<String>(logs);
        }
    }
}
