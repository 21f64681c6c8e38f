/*
 * Orders play-history entries newest first by update time: each entry's time text is parsed with
 * DateTextUtils.parseDateTimeSafe, and the second entry's value is compared against the first's,
 * which reverses the natural order.
 */
package app.common;

import com.veldato.maiduidui.libs.repository.model.PlayHistory;

import java.util.Comparator;

import app.util5.DateTextUtils;

public class HistoryUpdateComparator implements Comparator<PlayHistory> {

    public final MergeHistoryTask task;

    public HistoryUpdateComparator(MergeHistoryTask task) {
        this.task = task;
    }


    @Override
    public int compare(PlayHistory o1, PlayHistory o2) {
        return DateTextUtils.parseDateTimeSafe(o2.getUpdateTime()).compareTo(DateTextUtils.parseDateTimeSafe(o1.getUpdateTime()));
    }
}
