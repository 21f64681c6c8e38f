/*
 * Speed-test module that measures round-trip time by running the system ping command once and
 * timing it. The module reports itself disabled with priority 0. measureRtt delegates to
 * PingRunner and turns any exception into -1.
 */
package net.alletec;

import android.text.TextUtils;

import app.speedtest.SpeedtestModule;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Ping 测速模块
 */
public class PingProbe extends SpeedtestModule {

    /**
     * 检测rtt
     */
    @Override
    public int measureRtt(String host, String tag) {
        try {
            // The flags ask for one packet (-c1) with a one-byte payload (-s1) and a one-second
            // deadline (-w1); tag is not used.
            return PingRunner.runPing("ping -c1 -s1 -w1 " + host);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 测速优先级
     *
     * @return 优先级
     */
    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * 是否启用该模块
     *
     * @return 启用状态
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    public static class PingRunner {
        public static final String REPLY_PREFIX = "bytes from ";

        public static boolean isReplyValid(String replyLine) {
            // True only when the prefix occurs past index 0; empty output or output without it
            // counts as no reply.
            return !TextUtils.isEmpty(replyLine) && replyLine.indexOf(REPLY_PREFIX) > 0;
        }

        public static int runPing(String url) throws Exception {
            Runtime runtime = Runtime.getRuntime();
            url = url.trim();
            // Timing spans process start to exit, so the result includes process launch overhead,
            // not only the network round trip.
            long begin = System.currentTimeMillis();
            Process process = runtime.exec(url);
            try {
                process.waitFor();
                long end = System.currentTimeMillis();
                InputStream inputStream = process.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, and the whole text is lowercased before
                    // the check.
                    builder.append(line);
                }
                reader.close();
                String replyLine = builder.toString().toLowerCase().trim();
                if (isReplyValid(replyLine)) {
                    return (int) (end - begin);
                }
                return -1;
            } finally {
                process.getErrorStream().close();
                process.destroy();
            }
        }
    }
}
