/*
 * Callbacks a NetDiagnoser makes during one run: at start, for each logged line, with resolved
 * addresses, and at finish.
 */
package diagnose;

import java.util.List;

public interface DiagnoseListener {
    // 开始诊断
    void onStart(NetDiagnoser diagnoser, String domain);

    // DNS解析完毕
    void onDnsResolved(NetDiagnoser diagnoser, List<String> addresses);

    void onLog(NetDiagnoser diagnoser, String line);

    // 诊断完毕
    void onFinished(NetDiagnoser diagnoser);
}
