/*
 * Runs a traceroute with the system ping command. For each hop it starts a new process that sends
 * one ping with the time-to-live raised by one, so the hop where the packet expires reports its
 * own address. The first reply that holds "bytes from" marks the target and ends the loop. trace
 * runs on the caller's thread and gives the listener one line per hop, then a single finish
 * signal; with no listener set, the results are dropped.
 */
package diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络诊断里的 traceroute：用系统 ping 命令逐跳加大 TTL，记下每一跳回应的地址，直到到达目标或跳数用完。
 */
public class ChatItem {

    /**
     * onLine gets each hop line or an error text; onFinished follows once after the last line,
     * also after an I/O failure or an interruption.
     */
    public interface PositionChangedListener {
        void onFinished();

        void onLine(String line);
    }

    public static final int MAX_HOPS = 30;
    /** The address after "from"/"From" in a ping reply or a time-exceeded report. */
    public static final Pattern FROM_ADDRESS = Pattern.compile("[Ff]rom ([0-9A-Za-z.:\\-]+)");
    /**
     * Captures the round trip with its unit, e.g. "time=12.3 ms" gives "12.3 ms".
     */
    public static final Pattern TIME = Pattern.compile("time=([0-9.]+ ?ms)");

    public PositionChangedListener listener;

    public void setPositionListener(PositionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks until the target answers, MAX_HOPS is reached or the ping command cannot run. Each hop
     * gives one line: its number, the answering address ("*" for none) and the round trip.
     */
    public void trace(String host) {
        try {
            for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
                String hopAddress = null;
                String time = null;
                boolean reached = false;
                // -c 1 sends one packet, -W 2 waits up to two seconds for the answer, and -t sets
                // the TTL to the current hop number.
                Process process = new ProcessBuilder("ping", "-c", "1", "-W", "2", "-t", String.valueOf(ttl), host)
                        .redirectErrorStream(true)
                        .start();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher from = FROM_ADDRESS.matcher(line);
                        if (hopAddress == null && from.find()) {
                            hopAddress = from.group(1);
                            if (hopAddress.endsWith(":")) {
                                hopAddress = hopAddress.substring(0, hopAddress.length() - 1);
                            }
                            // A reply from the target itself reads "bytes from", while a hop on
                            // the way reports "From ... Time to live exceeded", so only a reply
                            // sets reached.
                            reached = line.contains("bytes from");
                            Matcher t = TIME.matcher(line);
                            if (t.find()) {
                                time = t.group(1);
                            }
                        }
                    }
                    process.waitFor();
                } finally {
                    // Destroying in finally ends the process even when reading or waiting throws.
                    process.destroy();
                }
                emit(ttl + "\t" + (hopAddress == null ? "*" : hopAddress) + (time == null ? "" : "\t" + time));
                if (reached) {
                    break;
                }
            }
        } catch (IOException e) {
            // A failure to start or read any hop ends the whole trace; the lines already emitted
            // stand.
            emit("traceroute " + host + " 失败: " + e.getMessage());
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the calling thread can still see it.
            Thread.currentThread().interrupt();
            emit("traceroute " + host + " 被中断");
        }
        if (listener != null) {
            listener.onFinished();
        }
    }

    private void emit(String line) {
        if (listener != null) {
            listener.onLine(line);
        }
    }
}
