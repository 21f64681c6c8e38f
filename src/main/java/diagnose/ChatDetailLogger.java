package diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 网络诊断里的 ping：用系统的 ping 命令向一个地址发 count 个包，把命令输出逐行交给监听器。
 */
public class ChatDetailLogger {

    /** 每一行 ping 输出（或出错说明）都交给它。 */
    public interface H5Tab {
        void onLog(String line);
    }

    public final H5Tab listener;
    /** 每次 ping 发出的包数。 */
    public final int count;

    public ChatDetailLogger(H5Tab listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    /**
     * Blocks until the ping command ends. The second argument is taken as the caller passes it;
     * the one caller passes false and it changes nothing here.
     */
    public void ping(String host, boolean flag) {
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", String.valueOf(count), host)
                    .redirectErrorStream(true)
                    .start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                emit(line);
            }
            process.waitFor();
        } catch (IOException e) {
            emit("ping " + host + " 失败: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            emit("ping " + host + " 被中断");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private void emit(String line) {
        if (listener != null) {
            listener.onLog(line);
        }
    }
}
