/*
 * Speed-test module that times a TCP connect to port 80 of the host; it is enabled, with priority
 * 10.
 */
package net.alletec;

import app.speedtest.SpeedtestModule;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Socket test
 */
public class SocketProbe extends SpeedtestModule {

    /**
     * Connect timeout in milliseconds; a host that does not answer within 5 s yields -1.
     */
    public final static int timeoutMillis = 5_000;

    /**
     * 检测rtt
     */
    @Override
    public int measureRtt(String host, String tag) {
        long beginTimeStamp;
        long endTimeStamp;
        try {
            beginTimeStamp = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, 80), timeoutMillis);
                endTimeStamp = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // Elapsed time covers only the connect; try-with-resources closes the socket before
        // returning, and tag is unused.
        return (int) (endTimeStamp - beginTimeStamp);
    }

    /**
     * 测速优先级
     *
     * @return 优先级
     */
    @Override
    public int getPriority() {
        return 10;
    }

    /**
     * 是否启用该模块
     *
     * @return 启用状态
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
