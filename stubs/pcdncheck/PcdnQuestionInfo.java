// Stand-in for the PCDN connection-check SDK's summary of a probe's items (see PcdnManager): each
// figure is read from the item whose type bears its name; a missing or unreadable one is 0 ("-1"
// for the protocol). The probe succeeded when it measured anything.
package pcdncheck;

import java.util.List;

public final class PcdnQuestionInfo {
    private final List<QuestInfo> questInfos;

    public PcdnQuestionInfo(List<QuestInfo> questInfos) {
        this.questInfos = questInfos;
    }

    public boolean isSuccess() {
        return questInfos != null && !questInfos.isEmpty();
    }

    public String getProtocol() {
        String value = find("protocol");
        return value == null ? "-1" : value;
    }

    public long getStartTime() {
        return number("startTime");
    }

    public long getResponseTime() {
        return number("responseTime");
    }

    public long getResponseMs() {
        return number("responseMs");
    }

    public long getPcdnBytes() {
        return number("pcdnBytes");
    }

    public long getCdnBytes() {
        return number("cdnBytes");
    }

    public long getCdnBackupBytes() {
        return number("cdnBackupBytes");
    }

    public long getRebufBytes() {
        return number("rebufBytes");
    }

    public long getRebufBackupBytes() {
        return number("rebufBackupBytes");
    }

    private String find(String type) {
        if (questInfos == null) return null;
        for (QuestInfo info : questInfos) {
            if (info != null && type.equals(info.getType())) return info.getValue();
        }
        return null;
    }

    private long number(String type) {
        try {
            return Long.parseLong(find(type));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
