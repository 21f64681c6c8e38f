/*
 * Runs one blocking network diagnosis for a host and builds a text report in lines. diagnose
 * collects connectivity, local IP, gateway and DNS-server data, resolves the host and appends app
 * and device details. When connected, it then passes the resolved addresses to tcpTester, pings
 * each address and calls traceRouter.trace. The three helpers report through callbacks set in the
 * constructor: each reported line is logged and also added to lines. log also forwards to the
 * listener until release clears it, and running is true for the span of diagnose.
 */
package diagnose;

import android.content.Context;
import android.os.Build;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.Logger;
import pcdn.PcdnTaskInfo;
import playback.NetworkUtils;

/**
 * 网络诊断器
 */
public class NetDiagnoser {

    public static boolean enabled = true;

    /**
     * The trace and TCP finish callbacks add a blank separator line; the TCP conclusion itself is
     * logged but not added to lines.
     */
    public NetDiagnoser(Context context) {
        this.context = context;
        traceRouter = new ChatItem();
        traceRouter.setPositionListener(new ChatItem.PositionChangedListener() {
            @Override
            public void onFinished() {
                log("OnNetTraceFinished 结束");
                lines.add("\n");
            }

            @Override
            public void onLine(String line) {
                log(line);
                lines.add(line);
            }
        });
        tcpTester = new ImageLoadListener();
        tcpTester.setCallback(new ImageLoadListener.Callback() {
            @Override
            public void onLine(String line) {
                log(line);
                lines.add(line);
            }

            @Override
            public void onFinished(String conclusion) {
                log(conclusion);
                lines.add("\n");
            }
        });
        // The pinger gets a per-line callback with no finish hook, so no separator line follows
        // ping output.
        pinger = new ChatDetailLogger(new ChatDetailLogger.H5Tab() {
            @Override
            public void onLog(String line) {
                log(line);
                lines.add(line);
            }
        }, 4);
    }

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public DiagnoseListener listener;
    public Context context;
    public String domain;
    public String logTag = NetDiagnoser.class.getSimpleName();
    /**
     * Report lines in order; diagnose clears them at its start, and getLines returns this same
     * list, so callers see it grow while a run is in progress.
     */
    public List<String> lines = new ArrayList<>();

    public String dns1;
    public String dns2;
    public String localIp;
    public String gateway;

    /**
     * Addresses from the last resolution; on a fresh instance they stay null when offline or when
     * resolution fails.
     */
    public InetAddress[] remoteAddresses;

    public ChatItem traceRouter;

    public ImageLoadListener tcpTester;
    public ChatDetailLogger pinger;
    public long startTime;
    /**
     * Set at the start of diagnose and cleared at its end; DiagnoseManager will not start a run
     * while it is true.
     */
    public boolean running = false;
    public boolean connected;
    public String networkType;
    public boolean resolved;

    public boolean pingOk;
    public List<String> resolvedAddresses;
    public String label;
    public PcdnTaskInfo appInfo;

    /**
     * Returns true when addresses were resolved. The time comes from the "useTime" entry as text:
     * "1200" shows " (1200ms)", while "7300" exceeds 5000 and shows " (7s)" by integer division.
     * The lookup is repeated once only when the first one returns no addresses and took over
     * 10000ms; a quick failure is logged at once.
     */
    public final boolean resolveDomain(final String domain) {
        boolean ok = false;
        String resolved = "";
        String result = null;
        Map<String, Object> dnsResult = NetworkUtils.parseResult(domain);
        result = ((String) dnsResult.get("useTime"));
        remoteAddresses = ((InetAddress[]) dnsResult.get("remoteInet"));
        // 当前域名解析耗时
        String resolveTook = " (" + result + "ms)";
        // parseUseTime turns null or non-numeric text into 0, so such a result never passes the
        // 5000 or 10000 thresholds.
        if (parseUseTime(result) > 5000) {
            resolveTook = " (" + parseUseTime(result) / 1000 + "s)";
        }
        if (remoteAddresses != null) {
            int addressCount = remoteAddresses.length;
            resolvedAddresses = new ArrayList<>();
            for (int i = 0; i < addressCount; i++) {
                resolvedAddresses.add(remoteAddresses[i].getHostAddress());
                resolved += remoteAddresses[i].getHostAddress() + ",";
            }
            log("DNS解析结果:\t" + resolved.substring(0, resolved.length() - 1) + resolveTook);
            ok = true;
        } else {
            // 已经解析超过10s，重试一次
            if (parseUseTime(result) > 10 * 1000) {
                // On retry, the second lookup's values replace both the time and the addresses.
                dnsResult = NetworkUtils.parseResult(domain);
                result = ((String) dnsResult.get("useTime"));
                // 重试解析耗时
                resolveTook = " (" + result + "ms)";
                if (parseUseTime(result) > 5000) {
                    resolveTook = " (" + parseUseTime(result) / 1000 + "s)";
                }
                remoteAddresses = ((InetAddress[]) dnsResult.get("remoteInet"));
                if (remoteAddresses == null) {
                    // 重试后仍解析失败
                    log("DNS解析结果:\t解析失败" + resolveTook);
                    ok = false;
                } else {
                    int addressCount = remoteAddresses.length;
                    resolvedAddresses = new ArrayList<>();
                    for (int i = 0; i < addressCount; i++) {
                        resolvedAddresses.add(remoteAddresses[i].getHostAddress());
                        resolved += remoteAddresses[i].getHostAddress() + ",";
                    }
                    log("DNS解析结果:\t" + resolved.substring(0, resolved.length() - 1) + resolveTook);
                    ok = true;
                }
            } else {
                log("DNS解析结果:\t解析失败" + resolveTook);
            }
        }
        return ok;
    }

    /**
     * Fills connected, networkType, localIp, gateway, dns1, dns2 and the resolution fields and
     * logs each one, but writes nothing to lines; addAppInfo copies these values into the report
     * afterwards.
     */
    public final void collectNetworkInfo() {
        log("\n诊断域名 " + domain + "...");

        if (NetworkUtils.isNetworkAvailable(context)) {
            connected = true;
            log("当前是否联网:\t已联网");
        } else {
            connected = false;
            log("当前是否联网:\t未联网");
        }

        networkType = NetworkUtils.getNetworkType(context);
        log("当前联网类型:\t" + networkType);

        // 获取本机IP
        if (connected) {
            // A gateway is looked up only on WIFI; other network types take the generic local IP
            // and leave gateway as it was.
            if ("WIFI".equals(networkType)) {
                localIp = NetworkUtils.getWifiIp(context);
                gateway = NetworkUtils.getGatewayIp(context);
            } else {
                localIp = NetworkUtils.getLocalIp();
            }
            log("本地IP:\t" + localIp);
        } else {
            log("本地IP:\t127.0.0.1");
        }
        if (gateway != null) {
            log("本地网关:\t" + gateway);
        }
        if (connected) {
            //获取dns服务器
            String[] dnsServers = NetworkUtils.getDnsServers(context);
            // When fewer servers come back, dns1 and dns2 keep their earlier values (null on a
            // fresh instance) and print as "null".
            if (dnsServers != null && dnsServers.length >= 1) {
                dns1 = dnsServers[0];
            }
            if (dnsServers != null && dnsServers.length >= 2) {
                dns2 = dnsServers[1];
            }
            log("本地DNS:\t" + dns1 + "," + dns2);
        } else {
            log("本地DNS:\t0.0.0.0,0.0.0.0");
        }
        if (connected) {
            //远端域名
            log("远端域名:\t" + domain);
            resolved = resolveDomain(domain);
        }
    }

    /**
     * Runs every test on the calling thread, and listener calls happen on that thread too. The
     * order is onStart, the tests, then onDnsResolved after all tests rather than right after
     * resolution, then onFinished.
     */
    public void diagnose(String domain) {
        running = true;
        this.domain = domain;
        this.startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onStart(this, this.domain);
        }
        lines.clear();
        lines.add(String.format("域名: %s", domain));
        lines.add(String.format("发生时间: %s", dateFormat.format(Long.valueOf(System.currentTimeMillis()))));

        lines.add("\n");
        collectNetworkInfo();
        // addAppInfo reads connected, networkType, localIp, gateway, the DNS servers and
        // resolvedAddresses, which only collectNetworkInfo sets; if it ran first, the summary
        // would show default or earlier values.
        addAppInfo(); // 一定要放在 collectNetworkInfo 之后
        lines.add("\n");

        if (connected) {
            lines.add("开始TCP连接测试...");
            // Hands over both the string and the InetAddress form of the resolved addresses; both
            // are null if resolution failed.
            tcpTester.addresses = resolvedAddresses;
            tcpTester.inetAddresses = remoteAddresses;

            // pingOk holds the result of tcpConnect, not of the pings below.
            pingOk = tcpTester.tcpConnect(domain);

            lines.add(String.format("ping %s...", domain));
            if (resolvedAddresses != null) {
                for (String address : resolvedAddresses) {
                    // This step is skipped entirely when resolution produced no list.
                    pinger.ping(address, false);
                }
            }


            lines.add("\ntraceroute...");
            traceRouter.trace(domain);
        } else {
            log("\n\n当前主机未联网,请检查网络！");
        }
        if (listener != null) {
            // Receives null when offline or when resolution failed.
            listener.onDnsResolved(this, this.resolvedAddresses);
        }

        long endTime = System.currentTimeMillis();
        lines.add(String.format("开始时间: %s", dateFormat.format(startTime)));
        lines.add(String.format("结束时间: %s", dateFormat.format(endTime)));
        if (listener != null) {
            listener.onFinished(this);
        }

        this.running = false;
    }

    /**
     * Later log() calls still reach Logger but no longer any listener.
     */
    public void release() {
        this.listener = null;
        this.context = null;
    }

    /**
     * Falls back to an empty PcdnTaskInfo so the summary can still be built; whatever its getters
     * return is printed as is.
     */
    public final void addAppInfo() {
        if (appInfo == null) {
            appInfo = new PcdnTaskInfo();
        }

        lines.add(String.format("应用名称: %s", appInfo.getAppName()));
        lines.add(String.format("应用版本: %s", appInfo.getVersion()));
        lines.add(String.format("机器类型: %s", appInfo.getDeviceModel()));
        lines.add(String.format("系统版本: %s", Build.VERSION.SDK_INT));
        lines.add(String.format("设备ID:  %s", appInfo.getDeviceId()));
        lines.add(String.format("用户ID:  %s", appInfo.getUserId()));
        lines.add("\n");

        lines.add(String.format("剧ID: %s", appInfo.getVodUuid()));
        lines.add(String.format("剧名: %s", appInfo.getVodName()));
        lines.add(String.format("集ID: %s", appInfo.getEpisodeUuid()));
        lines.add(String.format("集数: %s", appInfo.getEpisodeIndex()));
        lines.add(String.format("URL:  %s", appInfo.getUrl()));
        lines.add("\n");
        lines.add(String.format("当前是否联网:  %s", connected ? "已联网" : "断网"));
        lines.add(String.format("当前联网类型:  %s", networkType));
        lines.add(String.format("当前本机IP:  %s", localIp));
        lines.add(String.format("本地网关:  %s", gateway));
        lines.add(String.format("公网IP:  %s", appInfo.getIp()));
        lines.add(String.format("本地DNS:  %s,%s", dns1, dns2));
        if (resolvedAddresses != null) {
            StringBuilder builder = new StringBuilder();
            for (String resolvedAddress : resolvedAddresses) {
                builder.append(resolvedAddress);
                builder.append(",");
            }
            lines.add(String.format("DNS解析结果:  %s", builder.toString()));
        } else {
            lines.add("DNS解析结果:  ");
        }
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getDomain() {
        return domain;
    }

    public String getGateway() {
        return gateway;
    }

    public String getLocalIp() {
        return localIp;
    }

    public List<String> getLines() {
        return lines;
    }

    public ChatDetailLogger getPinger() {
        return pinger;
    }

    public String getNetworkType() {
        return networkType;
    }

    public PcdnTaskInfo getAppInfo() {
        return this.appInfo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public InetAddress[] getRemoteAddresses() {
        return remoteAddresses;
    }

    public List<String> getResolvedAddresses() {
        return resolvedAddresses;
    }

    /**
     * Always writes to Logger under logTag, and to the listener's onLog only while one is set; it
     * never adds to lines.
     */
    public final void log(String message) {
        Logger.log(logTag, message);
        if (listener != null) {
            listener.onLog(this, message);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isResolved() {
        return resolved;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isRunning() {
        return running;
    }

    public void setAppInfo(PcdnTaskInfo info) {
        this.appInfo = info;
    }

    public boolean isPingOk() {
        return pingOk;
    }

    /**
     * Returns 0 for null or non-numeric input such as "abc", and 7300 for "7300".
     */
    public final int parseUseTime(String useTime) {
        int time = 0;
        try {
            time = Integer.parseInt(useTime);
        } catch (Exception e) {
        }
        return time;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public void setListener(DiagnoseListener listener) {
        this.listener = listener;
    }
}
