// Stand-in for the PCDN connection-check SDK's probe result (see PcdnManager).
package pcdncheck;

import java.util.List;

public final class ProbeResult {
    private final int code;
    private final String message;
    private final String host;
    private final Object extra;
    private final String detail;
    private final long startMs;
    private final long costMs;
    private final List<QuestInfo> questInfos;

    public ProbeResult(int code, String message, String host, Object extra, String detail,
                       long startMs, long costMs, List<QuestInfo> questInfos) {
        this.code = code;
        this.message = message;
        this.host = host;
        this.extra = extra;
        this.detail = detail;
        this.startMs = startMs;
        this.costMs = costMs;
        this.questInfos = questInfos;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getHost() {
        return host;
    }

    /** The extra that PcdnManager.putExtra stored for the checked URL, or null. */
    public Object getExtra() {
        return extra;
    }

    public String getDetail() {
        return detail;
    }

    public long getStartMs() {
        return startMs;
    }

    public long getCostMs() {
        return costMs;
    }

    public List<QuestInfo> getQuestInfos() {
        return questInfos;
    }
}
