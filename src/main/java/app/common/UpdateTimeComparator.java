/*
 * Orders play history newest first by parsing each entry's update-time text.
 */
package app.common;

import com.veldato.maiduidui.libs.repository.model.PlayHistory;

import java.util.Comparator;

import app.util5.DateTextUtils;

class UpdateTimeComparator implements Comparator<PlayHistory> {
    private final MergeHistoryTask task;

    UpdateTimeComparator(MergeHistoryTask task) {
        this.task = task;
    }

    @Override
    public int compare(PlayHistory o1, PlayHistory o2) {
        // The arguments are compared in reverse order, o2 against o1, so later times sort earlier.
        return DateTextUtils.parseDateTimeSafe(o2.getUpdateTime()).
                compareTo(DateTextUtils.parseDateTimeSafe(o1.getUpdateTime()));
    }
}
