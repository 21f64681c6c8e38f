/*
 * Tests TCP reachability of a resolved domain. tcpConnect tries TRIES sockets to PORT on every
 * address in inetAddresses and reports each attempt as a line, then an average per address, then
 * one conclusion. The caller fills inetAddresses (and, if wanted, the matching addresses labels)
 * and sets the callback first. The call blocks its thread, up to TRIES times TIMEOUT_MS for each
 * address.
 */
package diagnose;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * 网络诊断里的 TCP 连接测试：对域名解析出的每个地址建立几次 TCP 连接，逐行报告耗时，最后给出结论。
 */
public class ImageLoadListener {

    /**
     * onFinished is called exactly once per tcpConnect, after all of its onLine calls.
     */
    public interface Callback {
        void onLine(String line);

        void onFinished(String conclusion);
    }

    /** The diagnosed host is an HTTP(S) domain; only its host reaches here, so the HTTP port is tried. */
    public static final int PORT = 80;
    public static final int TIMEOUT_MS = 6000;
    public static final int TRIES = 3;

    /** 解析出的地址文本，和 inetAddresses 一一对应（由 NetDiagnoser 填入）。 */
    public List<String> addresses;
    public InetAddress[] inetAddresses;
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Connects TRIES times to each resolved address. Returns true when at least one connection
     * succeeded; false when there is no address or every attempt failed.
     */
    public boolean tcpConnect(String domain) {
        if (inetAddresses == null || inetAddresses.length == 0) {
            finish("TCP连接测试失败: " + domain + " 没有可用地址");
            return false;
        }
        boolean anyConnected = false;
        for (int i = 0; i < inetAddresses.length; i++) {
            InetAddress address = inetAddresses[i];
            // Falls back to the numeric address when addresses is null or shorter than
            // inetAddresses.
            String label = addresses != null && i < addresses.size() ? addresses.get(i) : address.getHostAddress();
            int okCount = 0;
            long totalMs = 0;
            for (int t = 1; t <= TRIES; t++) {
                long start = System.currentTimeMillis();
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(address, PORT), TIMEOUT_MS);
                    long took = System.currentTimeMillis() - start;
                    okCount++;
                    totalMs += took;
                    line("connect to " + label + ":" + PORT + " (" + t + ") " + took + "ms");
                } catch (IOException e) {
                    line("connect to " + label + ":" + PORT + " (" + t + ") 失败: " + e.getMessage());
                } finally {
                    try {
                        // Each socket is closed after its try, whether it connected or not, so no
                        // connection is left open.
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (okCount > 0) {
                anyConnected = true;
                // Integer average over successful tries only: 40 ms and 50 ms with one failure
                // give 90 / 2 = 45ms and 成功 2/3.
                line(label + " 平均耗时 " + (totalMs / okCount) + "ms, 成功 " + okCount + "/" + TRIES);
            }
        }
        finish(anyConnected ? "TCP连接测试成功" : "TCP连接测试失败");
        return anyConnected;
    }

    private void line(String text) {
        if (callback != null) {
            callback.onLine(text);
        }
    }

    private void finish(String conclusion) {
        if (callback != null) {
            callback.onFinished(conclusion);
        }
    }
}
