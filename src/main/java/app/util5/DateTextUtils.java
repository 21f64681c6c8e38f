/*
 * Converts between Date values, epoch milliseconds and date strings in several fixed patterns, and
 * maps a month and day to a zodiac sign name. The patterns live in shared static SimpleDateFormat
 * fields. The relative-day helpers reduce dates to yyyyMMdd integers and compare them with the
 * integers for today and for neighbouring days from compactDayOffset, falling back to a month-day
 * string. Several string helpers catch exceptions and return the input, an empty string or the
 * current date instead of throwing.
 */
package app.util5;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTextUtils {
    public static SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat COMPACT_DAY_FORMAT = new SimpleDateFormat("yyyyMMdd");
    public static SimpleDateFormat CN_DAY_FORMAT = new SimpleDateFormat("yyyy年MM月dd");
    public static SimpleDateFormat CN_MONTH_DAY_FORMAT = new SimpleDateFormat("M月d日");
    public static SimpleDateFormat MONTH_DOT_DAY_FORMAT = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat FILE_TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public static SimpleDateFormat YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyyMM");

    /**
     * Indexed by month from 0. The thirteenth entry repeats the first sign, so a day after the
     * cutoff in the last month, which moves to index 12, still resolves.
     */
    public static final String[] ZODIAC_NAMES = new String[]{"魔羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    /**
     * Last day of each month (index 0 is the first month) that still belongs to the sign at the
     * same index in ZODIAC_NAMES; later days belong to the next sign.
     */
    public static final int[] ZODIAC_END_DAYS = new int[]{19, 18, 20, 19, 20, 21, 22, 22, 22, 23, 22, 21};

    /**
     * month is 0-based, as Calendar.MONTH expects; the time-of-day fields keep the current time,
     * which the day-only output hides.
     */
    public static String formatDateFromParts(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return DAY_FORMAT.format(calendar.getTime());
    }

    /**
     * Adds whole 24-hour steps to the current instant: index 0 is today and index 6 is six steps
     * later. The final long factor makes the product a long.
     */
    public static String[] getNext7Days() {
        String[] days = new String[7];
        long currentMillis = new Date().getTime();
        for (int i = 0; i < days.length; i++) {
            try {
                long targetMillis = currentMillis + (i * 1000 * 60 * 60 * 24L);
                Date targetDate = new Date(targetMillis);
                days[i] = DAY_FORMAT.format(targetDate);
            } catch (Exception e) {
                e.printStackTrace();
                return days;
            }
        }
        return days;
    }


    /**
     * month is 0-based. A day after that month's cutoff moves to the next sign: month 0, day 25
     * exceeds 19, so index 1 is used; month 11, day 25 exceeds 21 and lands on index 12.
     */
    public static String getZodiac(int month, int day) {
        int adjustedMonth = day > ZODIAC_END_DAYS[month] ? month + 1 : month;
        return adjustedMonth >= 0 ? ZODIAC_NAMES[adjustedMonth] : ZODIAC_NAMES[11];
    }

    /**
     * Accepts yyyyMMdd or yyyy-MM-dd, with dashes removed first, and a 1-based month. For month 3,
     * day 10 does not exceed ZODIAC_END_DAYS[2] = 20, so index 2 is used, while day 25 uses index
     * 3.
     */
    public static String getZodiacFromDate(String dateString) {
        String cleaned = dateString.replace("-", "");
        int month = Integer.parseInt(cleaned.substring(4, 6));
        int day = Integer.parseInt(cleaned.substring(6));
        int adjustedMonth = day > ZODIAC_END_DAYS[month - 1] ? month : month - 1;
        return adjustedMonth >= 0 ? ZODIAC_NAMES[adjustedMonth] : ZODIAC_NAMES[11];
    }

    /**
     * Same rule as getZodiac, reading the 0-based month and the day of month from the calendar.
     */
    public static String getZodiacFromCalendar(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int adjustedMonth = day > ZODIAC_END_DAYS[month] ? month + 1 : month;
        return adjustedMonth >= 0 ? ZODIAC_NAMES[adjustedMonth] : ZODIAC_NAMES[11];
    }

    /**
     * Today shifted by the given number of days, as a yyyyMMdd integer, so it can be compared by
     * equality with other such integers.
     */
    private static int compactDayOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return Integer.parseInt(COMPACT_DAY_FORMAT.format(calendar.getTime()));
    }

    // Falls back to the input string when it cannot be parsed.
    public static String formatRelativeDay(String dateTime) {
        String result = dateTime;
        try {
            // Both sides are reduced to yyyyMMdd integers, so the time of day plays no part in the
            // comparison.
            int today = Integer.parseInt(COMPACT_DAY_FORMAT.format(new Date()));
            int target = Integer.parseInt(COMPACT_DAY_FORMAT.format(DATE_TIME_FORMAT.parse(dateTime)));
            if (today == target) {
                result = "今天";
            } else if (target == compactDayOffset(1)) {
                result = "明天";
            } else {
                result = CN_MONTH_DAY_FORMAT.format(DATE_TIME_FORMAT.parse(dateTime));
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Throwable ignored) {
            }
        } catch (Throwable error) {
            return null;
        }
        return result;
    }

    // Falls back to the input string when it cannot be parsed.
    public static String formatRelativeDayWithYesterday(String dateTime) {
        String result = dateTime;
        try {
            int today = Integer.parseInt(COMPACT_DAY_FORMAT.format(new Date()));
            int target = Integer.parseInt(COMPACT_DAY_FORMAT.format(DATE_TIME_FORMAT.parse(dateTime)));
            if (today == target) {
                result = "今天";
            } else {
                if (target == compactDayOffset(1)) {
                    result = "明天";
                } else if (target == compactDayOffset(-1)) {
                    result = "昨天";
                } else {
                    result = MONTH_DOT_DAY_FORMAT.format(DATE_TIME_FORMAT.parse(dateTime));
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Throwable ignored) {
            }
        } catch (Throwable error) {
            return null;
        }
        return result;
    }

    /**
     * Takes the text between the first space and the last colon, so a yyyy-MM-dd value ending in
     * 08:30:15 gives 08:30. An Exception gives an empty string, and any other Throwable gives
     * null.
     */
    public static String extractTime(String dateTime) {
        String result = null;
        try {
            result = dateTime.substring(dateTime.indexOf(" ") + 1, dateTime.lastIndexOf(":"));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        } catch (Throwable error) {
            return result;
        }
        return result;
    }

    /**
     * Mirrors getNext7Days, stepping backwards: index 0 is today and index 6 is six 24-hour steps
     * earlier.
     */
    public static String[] getPrevious7Days() {
        String[] days = new String[7];
        long currentMillis = new Date().getTime();
        for (int i = 0; i < days.length; i++) {
            try {
                long targetMillis = currentMillis - (i * 1000 * 60 * 60 * 24L);
                Date targetDate = new Date(targetMillis);
                days[i] = DAY_FORMAT.format(targetDate);
            } catch (Exception e) {
                e.printStackTrace();
                return days;
            }
        }
        return days;
    }

    /**
     * Takes milliseconds. It zeroes the time-of-day fields of both instants in the default time
     * zone and compares the resulting midnights.
     */
    public static boolean isSameDayAsSeconds(long millis) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(millis);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis() == target.getTimeInMillis();
    }

    /**
     * Inserts dashes after the fourth and sixth characters; input shorter than six characters
     * makes substring throw.
     */
    public static String toDashedDate(String compactDate) {
        return compactDate.substring(0, 4) + "-" + compactDate.substring(4, 6) + "-" + compactDate.substring(6);
    }

    public static Date parseDateTimeStrict(String dateString) throws ParseException {
        return DATE_TIME_FORMAT.parse(dateString);
    }

    /**
     * A parse failure yields the current time rather than an exception.
     */
    public static Date parseDateTimeSafe(String dateString) {
        try {
            return DATE_TIME_FORMAT.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static Date parseDayDate(String dateString) throws ParseException {
        return DAY_FORMAT.parse(dateString);
    }

    public static String formatYearMonth(Date date) {
        return YEAR_MONTH_FORMAT.format(date);
    }

    public static String formatTimestamp(long millis) {
        return DATE_TIME_FORMAT.format(new Date(millis));
    }

    public static String formatDateTime(Date date) {
        return DATE_TIME_FORMAT.format(date);
    }

    public static String formatChineseDate(Date date) {
        return CN_DAY_FORMAT.format(date);
    }

    public static String formatFileTimestamp(Date date) {
        return FILE_TIMESTAMP_FORMAT.format(date);
    }

    public static String formatDashDate(Date date) {
        return DAY_FORMAT.format(date);
    }

    public static String getCurrentDateTime() {
        return DATE_TIME_FORMAT.format(new Date());
    }

    /**
     * Takes the text after the first dash up to the last colon, so a yyyy-MM-dd HH:mm:ss value
     * gives MM-dd HH:mm. A missing colon makes substring throw, which returns an empty string.
     */
    public static String extractMonthDay(String dateTime) {
        try {
            return dateTime.substring(dateTime.indexOf("-") + 1, dateTime.lastIndexOf(":"));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Drops the last colon and everything after it, so HH:mm:ss becomes HH:mm; input without a
     * colon gives an empty string.
     */
    public static String trimSeconds(String dateTime) {
        try {
            return dateTime.substring(0, dateTime.lastIndexOf(":"));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Takes seconds and passes when the value is no more than 604800000 ms (7 × 24 × 3600 × 1000)
     * behind now. Future times always pass because the difference is negative.
     */
    public static boolean isWithinWeek(long seconds) {
        return System.currentTimeMillis() - (seconds * 1000) <= 604800000;
    }

    /**
     * Converts seconds to milliseconds before the same-day check.
     */
    public static boolean isSameDayAsSecondsValue(long seconds) {
        return isSameDayAsSeconds(seconds * 1000);
    }
}
