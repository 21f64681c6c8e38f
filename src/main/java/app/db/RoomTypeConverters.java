/*
 * Room type converters that store string arrays as one comma-joined string and dates as epoch
 * milliseconds.
 */
package app.db;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * 数据转换
 **/
public class RoomTypeConverters {

  @TypeConverter
  public static String joinStrings(String[] values) {
    // A null array gives "", and ["a","b"] gives "a,b". An element that contains a comma will not
    // split back into itself.
    StringBuilder value = new StringBuilder();
    if (values != null) {
      for (int i = 0; i < values.length; i++) {
        value.append(values[i]);
        if (i < values.length - 1) {
          value.append(",");
        }
      }
    }
    return value.toString();
  }

  @TypeConverter
  public static String[] splitString(String data) {
    // Null or "" gives null, so an empty array also reads back as null. "a,b" gives ["a","b"], and
    // split drops trailing empty parts, so "a," gives ["a"].
    if (!TextUtils.isEmpty(data) && data.indexOf(",") >= 0) {
      return data.split(",");
    }
    else if (!TextUtils.isEmpty(data)) {
      return new String[]{data};
    }
    return null;
  }


  @TypeConverter
  public static Long dateToLong(Date date) {
    return date == null ? null : date.getTime();
  }

  @TypeConverter
  public static Date longToDate(Long data) {
    return data == null ? null : new Date(data);
  }

}
