package uo;

import java.util.ArrayList;
import java.util.List;

/**
 * Article state shared by the rows of one list: the uuids of the articles read in it, and whether
 * the rows show the report container.
 */
public class ReadRecord {
    public final List<String> readUuids = new ArrayList<>();
    public boolean reportEnabled = false;

    public List<String> getReadUuids() {
        return readUuids;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public ReadRecord setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
        return this;
    }
}
