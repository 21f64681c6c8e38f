/*
 * Formats and parses times for display: epoch milliseconds to pattern strings, durations to clock
 * strings, and elapsed time to Chinese relative labels. Some shared SimpleDateFormat fields are
 * used inside synchronized blocks on the format object, other methods build a new format per call,
 * and getThreadDateFormat keeps one format per thread. The parsing helpers turn failures into 0,
 * which the formatters then show as the epoch. The duration formatters build their digits with
 * padTwo and the SECONDS_PER_* constants, and the to* converters chain seconds to minutes to hours
 * to days by truncating division.
 */
package app.util5;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    public static final int ZERO = 0;
    public static final int UNIT_ONE = 1;
    public static final int ONE = 1;

    public static final int SECONDS_PER_MINUTE = 60;
    public static final int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    public static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    /**
     * These are fixed approximations: a month counts as 30 days and a year as 365 days.
     */
    public static final int SECONDS_PER_MONTH = 30 * SECONDS_PER_DAY;
    public static final int SECONDS_PER_YEAR = 365 * SECONDS_PER_DAY;

    public static final long MILLIS_PER_MINUTE = SECONDS_PER_MINUTE * 1000L;
    public static final long MILLIS_PER_HOUR = SECONDS_PER_HOUR * 1000L;
    public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;
    public static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;

    public static final String SUFFIX_SECONDS_AGO = "秒前";
    public static final String SUFFIX_MINUTES_AGO = "分钟前";
    public static final String SUFFIX_HOURS_AGO = "小时前";
    public static final String SUFFIX_DAYS_AGO = "天前";
    public static final String SUFFIX_MONTHS_AGO = "月前";
    public static final String SUFFIX_YEARS_AGO = "年前";

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss");
    public static final SimpleDateFormat MINUTE_SECOND_CN_FORMAT = new SimpleDateFormat("m分s秒");
    public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat CN_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat CN_MONTH_DAY_FORMAT = new SimpleDateFormat("MM月dd日");
    /**
     * Holds nothing for a thread until getThreadDateFormat fills it on that thread.
     */
    public static ThreadLocal<SimpleDateFormat> THREAD_LOCAL_DATE_FORMAT = new ThreadLocal<>();

    /**
     * Rounds to the nearest second before splitting, so 125400 ms becomes 125 s and gives 02:05.
     * Minutes are not capped at 59, so 3600 s gives 60:00.
     */
    public static String formatDuration(long durationMillis) {
        long roundedSeconds = Math.round(durationMillis / 1000.0);
        long minutes = roundedSeconds / SECONDS_PER_MINUTE;
        long seconds = roundedSeconds % SECONDS_PER_MINUTE;

        StringBuilder result = new StringBuilder(minutes < 10 ? "0" : "");
        result.append(minutes).append(":");
        if (seconds < 10) {
            result.append("0");
        }
        result.append(seconds);
        return result.toString();
    }

    /**
     * Null, zero and negative values give an empty string; the lock stops concurrent callers from
     * using the shared format at the same time.
     */
    public static String formatTimestamp(Long timestampMillis) {
        if (timestampMillis == null || timestampMillis <= 0) {
            return "";
        }
        try {
            Date date = new Date(timestampMillis);
            synchronized (DATE_TIME_FORMAT) {
                return DATE_TIME_FORMAT.format(date);
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Values 0 to 9 get a leading zero, 10 to 60 are returned as they are, and anything else,
     * including negatives, becomes 00.
     */
    public static String padTwo(int value) {
        if (value >= 0 && value < 10) {
            return "0" + Integer.toString(value);
        }
        if (value >= 10 && value <= 60) {
            return "" + value;
        }
        return "00";
    }

    /**
     * Parses yyyy-MM-dd to the milliseconds of local midnight; any failure returns 0.
     */
    public static long parseDateOnly(String dateString) {
        try {
            synchronized (DATE_FORMAT) {
                long timeMillis = DATE_FORMAT.parse(dateString).getTime();
                return timeMillis;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * ONE has the same value as Calendar.YEAR, so this compares the year and the day of year. The
     * string is parsed as yyyy-MM-dd with the calling thread's format, and a bad string throws
     * ParseException.
     */
    public static boolean isToday(String dateString) throws ParseException {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar target = Calendar.getInstance();
        target.setTime(getThreadDateFormat().parse(dateString));
        return target.get(ONE) == today.get(ONE) && target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * Expects the six space-separated tokens of Date.toString output: weekday, month abbreviation,
     * day, time, zone and year. It maps the English abbreviation to a two-digit month, leaves any
     * other token unchanged, and returns year-month-day time; fewer than six tokens throw.
     */
    public static String toStandardDateTime(String input) {
        String[] parts = input.split(" ");
        if (parts[1].equals("Jan")) {
            parts[1] = "01";
        }
        if (parts[1].equals("Feb")) {
            parts[1] = "02";
        }
        if (parts[1].equals("Mar")) {
            parts[1] = "03";
        }
        if (parts[1].equals("Apr")) {
            parts[1] = "04";
        }
        if (parts[1].equals("May")) {
            parts[1] = "05";
        }
        if (parts[1].equals("Jun")) {
            parts[1] = "06";
        }
        if (parts[1].equals("Jul")) {
            parts[1] = "07";
        }
        if (parts[1].equals("Aug")) {
            parts[1] = "08";
        }
        if (parts[1].equals("Sep")) {
            parts[1] = "09";
        }
        if (parts[1].equals("Oct")) {
            parts[1] = "10";
        }
        if (parts[1].equals("Nov")) {
            parts[1] = "11";
        }
        if (parts[1].equals("Dec")) {
            parts[1] = "12";
        }
        return parts[5] + "-" + parts[1] + "-" + parts[2] + " " + parts[3];
    }

    /**
     * Non-positive timestamps give an empty string; each call builds its own format, so nothing is
     * shared.
     */
    public static String formatDotDate(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy.MM.dd").format(timestamp);
    }

    public static String formatDate(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(timestamp);
    }

    public static String formatDateMinute(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timestamp);
    }

    public static String formatDateTime(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp);
    }

    /**
     * Pattern 1 gives the date only; 0 and every other value give the date and time.
     */
    public static String formatNowWithPattern(int patternType) {
        String pattern;
        switch (patternType) {
            case ZERO:
                pattern = "yyyy年MM月dd日 HH:mm:ss";
                break;
            case ONE:
                pattern = "yyyy年MM月dd日";
                break;
            default:
                pattern = "yyyy年MM月dd日 HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis()));
    }

    /**
     * Creates, on first use in each thread, one yyyy-MM-dd format with the China locale, so
     * parsing through it needs no lock.
     */
    public static SimpleDateFormat getThreadDateFormat() {
        if (THREAD_LOCAL_DATE_FORMAT.get() == null) {
            THREAD_LOCAL_DATE_FORMAT.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return THREAD_LOCAL_DATE_FORMAT.get();
    }


    public static String formatTodayChinese() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Sorts the age of a millisecond timestamp into ranges: under a minute gives the just-now
     * label, then whole minutes, hours or days with the matching suffix up to 60 days, and beyond
     * that the yyyy-MM-dd date. For example, 90 minutes ago is under a day and truncates to 1
     * hour. Future timestamps have a negative difference and get the just-now label.
     */
    public static String formatRelativeTime(long timestamp) {
        long diff = new Date().getTime() - timestamp;
        if (diff < MILLIS_PER_MINUTE) {
            return "刚刚";
        }
        if (diff < MILLIS_PER_HOUR) {
            long minutes = toMinutes(diff);
            return (minutes > ZERO ? minutes : UNIT_ONE) + SUFFIX_MINUTES_AGO;
        }
        if (diff < MILLIS_PER_DAY) {
            long hours = toHours(diff);
            return (hours > ZERO ? hours : UNIT_ONE) + SUFFIX_HOURS_AGO;
        }
        if (diff < MILLIS_PER_DAY * 60) {
            long days = toDays(diff);
            return (days > ZERO ? days : UNIT_ONE) + SUFFIX_DAYS_AGO;
        }
        return formatWith(timestamp, DATE_FORMAT);
    }

    public static String getTodayCompact() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentHourMinute() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Counts whole 24-hour periods elapsed, truncated toward zero; future timestamps give zero or
     * negative counts.
     */
    public static int daysSince(long timestamp) {
        return (int) ((System.currentTimeMillis() - timestamp) / 1000 / 60 / 60 / 24);
    }

    /**
     * month is 1-based and is shifted for Calendar. set() leaves the millisecond field from
     * getInstance untouched, so the divide-then-multiply clears it to land exactly on local
     * midnight.
     */
    public static long dateToMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - UNIT_ONE, day, ZERO, ZERO, ZERO);
        return calendar.getTimeInMillis() / 1000 * 1000;
    }

    /**
     * Splits into hours, minutes and seconds and pads each to two digits, so 3725000 ms gives
     * 01:02:05. Hours are not capped, so 100 hours shows three digits.
     */
    public static String formatElapsed(long elapsedMillis) {
        long hours = elapsedMillis / MILLIS_PER_HOUR;
        long remaining = elapsedMillis % MILLIS_PER_HOUR;
        long minutes = remaining / MILLIS_PER_MINUTE;
        long seconds = remaining % MILLIS_PER_MINUTE / 1000;
        StringBuilder builder = new StringBuilder();
        if (hours < 10) {
            builder.append("0");
            builder.append(hours);
            builder.append(":");
        } else {
            builder.append(hours);
            builder.append(":");
        }
        if (minutes < 10) {
            builder.append("0");
            builder.append(minutes);
            builder.append(":");
        } else {
            builder.append(minutes);
            builder.append(":");
        }
        if (seconds < 10) {
            builder.append("0");
            builder.append(seconds);
        } else {
            builder.append(seconds);
        }
        return builder.toString();
    }

    /**
     * Compares the year, month and day of both instants in the default time zone, reusing one
     * Calendar.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(time2);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /** Whether a time in seconds falls on today's date. */
    public static boolean isToday(long timeSeconds) {
        return isSameDay(timeSeconds * 1000L, System.currentTimeMillis());
    }

    /** Whether a time in seconds lies within the last day. */
    public static boolean isRecent(long timeSeconds) {
        long elapsed = System.currentTimeMillis() - timeSeconds * 1000L;
        return elapsed >= 0 && elapsed < MILLIS_PER_DAY;
    }

    /**
     * Requires the same hour field and the same date, so the same hour on different days gives
     * false.
     */
    public static boolean isSameHour(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.setTimeInMillis(time2);
        int hour2 = calendar.get(Calendar.HOUR_OF_DAY);
        return isSameDay(time1, time2) && hour1 == hour2;
    }

    /**
     * Formats the duration as if it were an instant, through the shared mm:ss format, so the
     * output shows minute-of-hour and second fields read in the default time zone; non-positive
     * input gives 00:00.
     */
    public static String formatMinuteSecond(long durationMillis) {
        if (durationMillis <= 0) {
            return "00:00";
        }
        try {
            Date date = new Date(durationMillis);
            return MINUTE_SECOND_FORMAT.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses the same approach as formatMinuteSecond with the unpadded m分s秒 pattern.
     */
    public static String formatMinuteSecondCn(long durationMillis) {
        if (durationMillis <= 0) {
            return "0分0秒";
        }
        try {
            Date date = new Date(durationMillis);
            return MINUTE_SECOND_CN_FORMAT.format(date);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Parses the string again for each use, and a parse failure yields 0, which formats as the
     * epoch year. A date in the current year returns MM月dd日; any other year returns yyyy年MM月dd日.
     * Intermediate values are passed to Logger2.e along the way.
     */
    public static String formatPublishTime(String rawTime) {
        Logger2.e("解析时间：", "发布时间：" + rawTime);
        String yearStr = formatYear(parseDateTime(rawTime));
        Logger2.e("解析时间：", "发布年份：" + yearStr);
        int publishYear = Integer.parseInt(yearStr);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Logger2.e("解析时间：", "系统年份：" + currentYear);
        String monthDay = formatMonthDay(parseDateTime(rawTime));
        Logger2.e("解析时间：", "发布月份：" + monthDay);
        if (publishYear == currentYear) {
            return monthDay;
        }
        Logger2.e("解析时间：", "发布时间中文：" + formatChineseDate(parseDateTime(rawTime)));
        return formatChineseDate(parseDateTime(rawTime));
    }

    /**
     * Non-positive input gives 00:00:00 whatever the flag. Under an hour gives MM:SS, with 00: in
     * front when the flag is set, so 125000 ms gives 00:02:05. From an hour up, 3725000 ms is 3725
     * s and 62 minutes, so 1 hour, 2 minutes and 3725 − 3600 − 120 = 5 seconds, giving 01:02:05.
     * Past 99 hours the result is capped at 99:59:59.
     */
    public static String formatSeconds(boolean includeHourPrefix, long durationMillis) {
        int totalSeconds = (int) (durationMillis / 1000);
        if (totalSeconds <= 0) {
            return "00:00:00";
        }
        int totalMinutes = totalSeconds / SECONDS_PER_MINUTE;
        if (totalMinutes < SECONDS_PER_MINUTE) {
            int seconds = totalSeconds % SECONDS_PER_MINUTE;
            String prefix = includeHourPrefix ? "00:" : "";
            return prefix + padTwo(totalMinutes) + ":" + padTwo(seconds);
        }
        int hours = totalMinutes / SECONDS_PER_MINUTE;
        if (hours > 99) {
            return "99:59:59";
        }
        int minutes = totalMinutes % SECONDS_PER_MINUTE;
        int seconds = totalSeconds - hours * SECONDS_PER_MINUTE * SECONDS_PER_MINUTE - minutes * SECONDS_PER_MINUTE;
        return (hours < 10 ? "0" : "") + hours + ":" + padTwo(minutes) + ":" + padTwo(seconds);
    }

    /**
     * Works like formatSeconds without the prefix option: under an hour gives MM:SS, otherwise
     * HH:MM:SS capped at 99:59:59, and non-positive input gives 00:00.
     */
    public static String formatClock(long durationMillis) {
        int totalSeconds = (int) (durationMillis / 1000);
        if (totalSeconds <= 0) {
            return "00:00";
        }
        int minutes = totalSeconds / SECONDS_PER_MINUTE;
        if (minutes < SECONDS_PER_MINUTE) {
            StringBuilder builder = new StringBuilder();
            builder.append(padTwo(minutes)).append(":").append(padTwo(totalSeconds % SECONDS_PER_MINUTE));
            return builder.toString();
        }
        int hours = minutes / SECONDS_PER_MINUTE;
        if (hours > 99) {
            return "99:59:59";
        }
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours < 10 ? "0" : "").append(hours).append(":");
        }
        builder.append(padTwo(minutes % SECONDS_PER_MINUTE)).append(":").append(padTwo(totalSeconds - hours * SECONDS_PER_MINUTE * SECONDS_PER_MINUTE - minutes % SECONDS_PER_MINUTE * SECONDS_PER_MINUTE));
        return builder.toString();
    }

    /**
     * Locks the shared format while parsing; any failure returns 0.
     */
    public static long parseDateTime(String dateTimeString) {
        try {
            synchronized (DATE_TIME_FORMAT) {
                return DATE_TIME_FORMAT.parse(dateTimeString).getTime();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Parses with the caller's format and takes no lock; failures return 0.
     */
    public static long parseWithFormat(SimpleDateFormat format, String dateTimeString) {
        try {
            return format.parse(dateTimeString).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatChineseDate(long timestamp) {
        return CN_DATE_FORMAT.format(timestamp);
    }

    public static String formatDateOnly(long timestamp) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(timestamp);
        }
    }

    /**
     * Each step truncates, so 89999999 ms becomes 89999 s, 1499 minutes and 24 hours, which gives
     * 1 day.
     */
    public static long toDays(long millis) {
        return toHours(millis) / 24L;
    }

    public static long toHours(long millis) {
        return toMinutes(millis) / 60L;
    }

    public static long toMinutes(long millis) {
        return toSeconds(millis) / 60L;
    }

    public static String formatMonthDay(long timestamp) {
        return CN_MONTH_DAY_FORMAT.format(timestamp);
    }

    public static long toMonths(long millis) {
        return toDays(millis) / 30L;
    }

    public static long toSeconds(long millis) {
        return millis / 1000L;
    }

    public static String formatYear(long timestamp) {
        return YEAR_FORMAT.format(timestamp);
    }

    public static long toYears(long millis) {
        return toDays(millis) / 365L;
    }

    /**
     * Locks the given format while formatting; an exception returns null.
     */
    public static String formatWith(long timestamp, SimpleDateFormat format) {
        try {
            synchronized (format) {
                return format.format(timestamp);
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Calls formatSeconds with the 00: prefix turned on for durations under an hour.
     */
    public static String formatPaddedDuration(long durationMillis) {
        return formatSeconds(true, durationMillis);
    }
}
