/*
 * Turns a second count into display text, either as a clock string or as a Chinese
 * hours-minutes-seconds phrase. Hours appear only once the count reaches 3600.
 */
package app.playback;

import java.util.Locale;

public class TimeFormatter {
    public static String formatClock(int seconds) {
        // Zero or negative input gives "00:00". 3725 gives "1:02:05" and 125 gives "02:05"; hours
        // are not zero-padded.
        if(seconds <= 0){
            return "00:00";
        }

        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d",
                    hours, minutes, secs);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d",
                    minutes, secs);
        }
    }

    public static String formatChinese(int seconds) {
        // Nothing is padded: 125 gives "2分5秒" and 3725 gives "1时2分5秒".
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d时%d分%d秒",
                    hours, minutes, secs);
        } else {
            return String.format(Locale.getDefault(), "%d分%d秒",
                    minutes, secs);
        }
    }

}
