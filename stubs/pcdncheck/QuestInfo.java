// Stand-in for the PCDN connection-check SDK's probe item (see PcdnManager): one measured value
// under its type name.
package pcdncheck;

public final class QuestInfo {
    private final String type;
    private final String value;

    public QuestInfo(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
