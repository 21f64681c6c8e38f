/*
 * Static helpers for list splitting, joining and index checks, for lenient number parsing and for
 * decimal formatting, plus a shared expRatio value. The parse methods trim their input and return
 * a default instead of throwing. Most index and int helpers are aliases that delegate to
 * isValidIndex or parseInt(String, int).
 */
package app.common;

import androidx.annotation.Nullable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ListUtils {

    /** 集合分割集合
     * list：原List对象
     * size：分割单位
     * 例子：[1,2,3,4,5,6,7,8,9] 分割单位2，返回：[[1,2],[3,4],[5,6],[7,8],[9]]
     * */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        if (list == null || list.size() == 0 || size <= 0) {
            // Gives null, not an empty list, for null or empty input or a non-positive size, so
            // callers must check for null.
            return null;
        }
        List<List<T>> listGroup = new ArrayList<>();
        final int listSize = list.size();
        // Makes length/size groups, rounded up, so only the last group may be shorter. For example, 8
        // items by 2 give [[1,2],[3,4],[5,6],[7,8]].
        int listGroupSize = (list.size() / size + (list.size() % size == 0 ? 0 : 1));
        for (int j = 0; j < listGroupSize; j++) {
            List<T> subList = new ArrayList<>();
            // The check below stops at the end of the list: 9 items by 2 make a fifth group over
            // indexes 8 and 9, and it keeps only index 8.
            for (int i = j * size; i < (j + 1) * size; i++) {
                if (i < listSize) {
                    subList.add(list.get(i));
                }
            }
            listGroup.add(subList);
        }
        return listGroup;
    }

    /**
     * The list must not be null. Each item is followed by the delimiter and the final delimiter is
     * cut off, so ["a","b"] with "," gives "a,b"; a null item appears as "null".
     */
    public static String join(List<String> list, String delimo) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append(delimo);
        }
        // Nothing is cut while the builder is empty, e.g. for an empty list; otherwise exactly
        // delimo.length() characters come off the end.
        if (sb.length() > 0) sb.delete(sb.length()-delimo.length(), sb.length());
        return sb.toString();
    }


    public static Boolean isNotEmpty(@Nullable List<?> list) {
        return !isEmpty(list);
    }

    public static Boolean isEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True only for 0 <= index < size; a null list never has a valid index.
     */
    public static boolean isValidIndex(int index, @Nullable List<?> list) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * isIndexValid, isIndexInRange, checkIndexLimit and hasElementAt all return exactly what
     * isValidIndex returns.
     */
    public static boolean isIndexValid(int index, @Nullable List<?> list) {
        return isValidIndex(index, list);
    }

    public static boolean isIndexInRange(int index, @Nullable List<?> list) {
        return isValidIndex(index, list);
    }

    public static boolean checkIndexLimit(int index, @Nullable List<?> list) {
        return isValidIndex(index, list);
    }

    public static boolean hasElementAt(int index, @Nullable List<?> list) {
        return isValidIndex(index, list);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        List<T> list = new ArrayList<>();
        // A null varargs array, as in listOf((Object[]) null), gives an empty list.
        if (items != null) {
            Collections.addAll(list, items);
        }
        return list;
    }

    /** A new list with the same items; null gives an empty list. */
    public static <T> List<T> toList(@Nullable Collection<T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** The items in a new random order; the given list is left as it is. */
    public static <T> List<T> reorder(@Nullable List<T> items) {
        List<T> list = toList(items);
        Collections.shuffle(list);
        return list;
    }

    /**
     * Ids joined by commas (one id is a plain number), e.g. "12,15"; blank or unparsable parts
     * are skipped.
     */
    public static List<Long> parseIds(@Nullable String ids) {
        List<Long> list = new ArrayList<>();
        if (ids == null) {
            return list;
        }
        // split drops trailing empty parts, and the isEmpty check skips the inner ones, so
        // "12,,15," gives [12, 15] and " 7 " gives [7].
        for (String part : ids.split(",")) {
            String id = part.trim();
            if (!id.isEmpty()) {
                try {
                    list.add(Long.parseLong(id));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return list;
    }

    public static int parseInt(@Nullable String value) {
        return parseInt(value, 0);
    }

    /**
     * The input is trimmed first, so " 42 " gives 42, while "4.2", "" or a value outside the int
     * range give defaultValue.
     */
    public static int parseInt(@Nullable String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * parseIntOrDefault, toInt, toIntOrDefault and parseReportType (fixed to 0) only forward to
     * parseInt.
     */
    public static int parseIntOrDefault(@Nullable String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int toInt(@Nullable String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int toIntOrDefault(@Nullable String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseReportType(@Nullable String value) {
        return parseInt(value, 0);
    }

    /**
     * Same as parseInt but for long, with 0 as the fixed fallback.
     */
    public static long parseLong(@Nullable String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** "1" and "true" (any case) are true. */
    public static boolean parseBoolean(@Nullable String value) {
        // Other text, such as "yes" or "2", is false; spaces around the value are trimmed first.
        return value != null && ("1".equals(value.trim()) || Boolean.parseBoolean(value.trim()));
    }

    /** The map's value under key as an int: a number, or a string holding one. */
    public static int getIntOrDefault(String key, @Nullable Map<String, ?> map, int defaultValue) {
        // A null map or a missing key gives defaultValue. A Number is cut to an int by intValue,
        // so 3.9 gives 3. Any other value goes through toString and parseInt.
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value != null ? parseInt(value.toString(), defaultValue) : defaultValue;
    }

    /**
     * One decimal, cut (not rounded) and without a trailing ".0": 12.3456 gives "12.3" and 3.0
     * gives "3".
     */
    public static String formatOneDecimal(double value) {
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        // DOWN cuts toward zero, so -1.29 gives "-1.2". The Locale.US symbols keep a dot as the
        // separator whatever the device locale is.
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }

    /**
     * Only an alias of formatOneDecimal.
     */
    public static String formatShortDecimal(double value) {
        return formatOneDecimal(value);
    }

    /** Two decimals, rounded, as in "1.25". */
    public static String formatFloat(double value) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // HALF_UP makes the exactly representable 0.125 give "0.13", and 2.5 gives "2.50".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** The ratio of the shown experience to the base experience of the last task award. */
    public static float expRatio = 1f;

    public static void setExpRatio(float ratio) {
        // Overwrites the shared static value without any check; every later reader of expRatio
        // sees the new value.
        expRatio = ratio;
    }

}
