/*
 * Room type converters that store String arrays as one comma-joined string and Dates as epoch
 * milliseconds, with each pair undoing the other.
 */
package app.db;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import java.util.Date;

public class Converters {

    @TypeConverter
    public static String arrayToString(String[] strings) {
        StringBuilder sb = new StringBuilder();
        if (strings != null) {
            for (int i = 0; i < strings.length; ++i) {
                sb.append(strings[i]);
                if (i < strings.length - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    @TypeConverter
    public static String[] stringToArray(String str) {
        // Null and empty input both give null, so a null or empty array goes to "" and comes back
        // as null; split drops trailing empty strings and breaks apart any element containing a
        // comma, e.g. {"a",""} → "a," → {"a"}.
        if (!TextUtils.isEmpty(str) && str.indexOf(",") >= 0) {
            return str.split(",");
        } else if (!TextUtils.isEmpty(str)) {
            String[] one = {str};
            return one;
        }
        return null;
    }

    @TypeConverter
    public static Long dateToLong(Date aDate) {
        return aDate == null ? null : aDate.getTime();
    }

    @TypeConverter
    public static Date longToDate(Long aLong) {
        return aLong == null ? null : new Date(aLong);
    }

}
