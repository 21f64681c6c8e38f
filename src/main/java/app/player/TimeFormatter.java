/*
 * Formats a count of seconds either as a clock string or as a string with Chinese units; minutes
 * wrap at 60 and hours have no upper bound.
 */
package app.player;

import java.util.Locale;

public class TimeFormatter {

    public static String formatDuration(int totalSeconds) {
        // Zero or negative input gives "00:00"; 3725 gives "1:02:05" and 125 gives "02:05".
        if (totalSeconds <= 0) {
            return "00:00";
        }

        int sec = totalSeconds % 60;
        int min = (totalSeconds / 60) % 60;
        int hour = totalSeconds / 3600;

        if (hour > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hour, min, sec);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        }
    }

	public static String formatChinese(int totalSeconds) {
		// 3725 gives "1时2分5秒"; 0 gives "0分0秒".
		int sec = totalSeconds % 60;
		int min = (totalSeconds / 60) % 60;
		int hour = totalSeconds / 3600;

		if (hour > 0) {
			return String.format(Locale.getDefault(), "%d时%d分%d秒", hour, min, sec);
		} else {
			return String.format(Locale.getDefault(), "%d分%d秒", min, sec);
		}
	}
}
