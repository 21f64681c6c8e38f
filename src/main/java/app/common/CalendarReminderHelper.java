/*
 * Writes app reminders into the device calendar through the CalendarContract content provider.
 * Each public instance method first resolves a calendar id, either reusing the first calendar the
 * provider lists or creating one as a sync adapter, and then hands off to the static helpers.
 * Saving inserts an event plus an alert reminder when the parameter's event id is -1. Otherwise it
 * updates the existing event, and falls back to an insert when the update touches no rows. Every
 * outcome is an MddRemindResult, which carries the event id on success so the caller can update or
 * delete that event later.
 */
package app.common;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import com.veldato.maiduidui.model.MddRemindPara;
import com.veldato.maiduidui.model.MddRemindResult;

import java.util.List;
import java.util.TimeZone;

/**
 * 提醒添加日程的帮助类
 */
public class CalendarReminderHelper {

    private Context context;
    // 日历提醒事件的URI以及请求URI
    private static String calendarsUri = "content://com.android.calendar/calendars";
    /**
     * Single events are addressed by appending the event id to this URI, for both update and
     * delete.
     */
    private static String eventsUri = "content://com.android.calendar/events";
    /**
     * Reminder rows live in their own table and point at their event through the event_id column.
     */
    private static String remindersUri = "content://com.android.calendar/reminders";

    // 日历缺省属性 - 名字
    private static String calendarName = "埋堆堆";
    // 账户缺省属性 - 名字
    private static String accountName = "app@reminder.example";
    // 账户缺省属性 - 类型
    private static String accountType = "com.veldato.maiduidui";
    // 日历缺省属性 - 可供用户看到的名字(显示在日历客户端上面的名字)
    private static String calendarDisplayName = "mdd";

    public CalendarReminderHelper(Context context) {
        this.context = context;
    }

    /*
     * 创建日历
     * */
    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        // 新建一个CalendarsContentValues用来存放相应信息
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        // VISIBLE and SYNC_EVENTS set to 1 mark the calendar as shown and its events as stored on
        // the device.
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(calendarsUri);
        // The provider only lets a sync adapter insert calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER=true with the same account name and type the values use.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType).build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null insert result becomes -1, which the instance methods reject with their id < 0
        // check.
        long calendarId = result == null ? -1 : ContentUris.parseId(result);
        return calendarId;
    }

    /*
     * 获取日历Id
     */
    private static int getCalendarId(Context context) {
        // Looking up first lets repeated calls reuse an existing calendar instead of creating a
        // new one each time.
        int id = queryCalendarId(context);
        if (id != -1) {
            return id;
        } else {
            // The new row id is narrowed from long to int; a failed creation stays -1.
            return (int) createCalendar(context);
        }
    }

    /*
     * 查询已有日历账户的Id，没有时返回-1
     */
    private static int queryCalendarId(Context context) {
        Uri url = Uri.parse(calendarsUri);

        // No projection or selection is passed, so rows of every calendar on every account come
        // back.
        Cursor cursor = context.getContentResolver().query(url, (String[]) null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        } else {
            try {
                // 存在日历账户，返回第一个账户
                if (cursor.getCount() > 0) {
                    // The first row's id is returned, which need not be the calendar
                    // createCalendar made, so events go to whichever calendar the provider lists
                    // first.
                    cursor.moveToFirst();
                    return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                } else {
                    return -1;
                }
            } finally {
                cursor.close();
            }
        }
    }

    /*
     * 从日历中删除某个提醒
     */
    public static MddRemindResult deleteReminder(Context context, MddRemindPara reminder) {
        // A missing context and an event id of -1 (an event that was never saved) are both
        // reported as errors without touching the provider.
        if (context == null) {
            return MddRemindResult.createError();
        } else {

            // 查询条件是事件Id
            if (reminder.remindEventId == -1) {
                return MddRemindResult.createError();
            }
            Uri eventUri = ContentUris.withAppendedId(Uri.parse(eventsUri), reminder.remindEventId);
            // The provider returns the number of deleted rows; zero means no event had that id,
            // which is reported as an error.
            int rowDele = context.getContentResolver().delete(eventUri, null, null);
            if (rowDele > 0) {
                return MddRemindResult.createSuccess(reminder.remindEventId);
            } else {
                return MddRemindResult.createError();
            }
        }
    }

    /*
     * 添加日程提醒事件，如果该事件已经存在，那么更新该事件以及提醒
     */
    public static MddRemindResult saveReminder(Context context, int id, MddRemindPara reminder) {
        // -1 marks a parameter with no calendar event yet, so it takes the insert path; any other
        // value is treated as the id of an existing event to update.
        if (reminder.remindEventId == -1) {
            return insertReminder(context, id, reminder);
        } else {
            return updateReminder(context, id, reminder);
        }
    }

    /*
     * 判断事件是否存在
     */
    private static boolean eventExists(Context context, int eventId) {
        if (context != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Uri.parse(eventsUri), new String[]{
                                CalendarContract.Events._ID}, (CalendarContract.Events._ID + "=?"),
                        new String[]{eventId + ""}, null);
                if (cursor == null) {
                    return false;
                }
                return cursor.getCount() > 0;
            } catch (Exception e) {
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else {
            return false;
        }
    }

    /*
     * 更新事件和提醒，事件不存在时改为插入
     */
    private static MddRemindResult updateReminder(Context context, int id, MddRemindPara reminder) {
        ContentResolver cr = context.getContentResolver();
        long startTime = reminder.beginTimeMillis;
        long endTime = reminder.endTimeMillis;
        long eventId = reminder.remindEventId;
        try {
            // 更新事件
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            values.put(CalendarContract.Events.TITLE, reminder.title);
            values.put(CalendarContract.Events.DESCRIPTION, reminder.description);
            // Update also rewrites CALENDAR_ID, so the event ends up in the calendar resolved for
            // this call.
            values.put(CalendarContract.Events.CALENDAR_ID, id);
            values.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);
            values.put(CalendarContract.Events.EVENT_LOCATION, "here"); // 事件提醒的设定从哪
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId);
            // The row count doubles as an existence check: zero rows means no event has that id
            // any more, so the parameters are inserted as a new event instead.
            int checkCount = cr.update(eventUri, values, null, null);
            // 判断事件是否存在
            if (checkCount > 0) {
                // 事件已经存在，现在更新提醒
                ContentValues reminders = new ContentValues();
                reminders.put(CalendarContract.Reminders.MINUTES, reminder.advanceRemindMinutes);
                Uri updateUri = Uri.parse(remindersUri);
                // Every reminder row with this event_id gets the new lead time, and the result
                // carries the original event id whatever this count turns out to be.
                checkCount = cr.update(updateUri, reminders, "event_id= ?", new String[]{eventId + ""});
                return MddRemindResult.createSuccess(reminder.remindEventId);
            } else {
                // The fallback insert gives the event a new id, and the returned result carries
                // that id in place of the old one.
                return insertReminder(context, id, reminder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any provider exception, such as a SecurityException when calendar permission is
            // missing, is logged and turned into an error result.
            return MddRemindResult.createError();
        }
    }

    /*
     * 插入事件和提醒
     * 先插入事件，如果事件插入成功就接着插入提醒，否则不执行
     */
    private static MddRemindResult insertReminder(Context context, int id, MddRemindPara reminder) {
        ContentResolver cr = context.getContentResolver();
        long startTime = reminder.beginTimeMillis;
        long endTime = reminder.endTimeMillis;
        try {
            // 插入事件
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            values.put(CalendarContract.Events.TITLE, reminder.title);
            values.put(CalendarContract.Events.DESCRIPTION, reminder.description);
            values.put(CalendarContract.Events.CALENDAR_ID, id);
            values.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);
            // The provider requires a time zone, start, end (or duration) and calendar id for a
            // one-off event insert, so all are set before inserting.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri addResult = cr.insert(Uri.parse(eventsUri), values);
            // The id is parsed from the last path segment of the returned URI; a null URI throws
            // here and ends in the catch block's error result.
            long eventId = ContentUris.parseId(addResult);
            // 事件插入成功，接着设置提醒信息
            if (eventId != 0) {
                ContentValues reminders = new ContentValues();
                reminders.put(CalendarContract.Reminders.EVENT_ID, eventId);
                // 提前几分钟有提醒 - （这个取值应该是小于事件长度的）
                reminders.put(CalendarContract.Reminders.MINUTES, reminder.advanceRemindMinutes);
                // 设置事件提醒方式为通知警报
                reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                Uri reminderAddResult = cr.insert(Uri.parse(remindersUri), reminders);
                // Success needs both a URI and a non-zero reminder id; if only the reminder insert
                // fails, the event just inserted stays in the calendar while an error is returned.
                if (reminderAddResult != null && ContentUris.parseId(reminderAddResult) != 0) {
                    // The new event id goes back to the caller, whose later saves with it as
                    // remindEventId take the update path.
                    return MddRemindResult.createSuccess(eventId);
                } else {
                    return MddRemindResult.createError();
                }
            } else {
                return MddRemindResult.createError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MddRemindResult.createError();
        }
    }

    public MddRemindResult syncReminders(List<MddRemindPara> mddRemindParas) {
        // A calendar id below zero means the lookup found no calendar and creation failed too.
        int id = getCalendarId(context);
        if (id < 0) {
            return MddRemindResult.createError();
        }
        for (MddRemindPara para : mddRemindParas) {
            // Only the exact string "add" saves; every other action deletes the item's event by
            // its id.
            if (para.action.equals("add")) {
                return saveReminder(context, id, para);
            } else {
                return deleteReminder(context, para);
            }
        }
        // Reached only with an empty list, which is reported as an error.
        return MddRemindResult.createError();
    }

    /**
     * Calendar resolution runs even though the delete needs only the event id, so removal fails
     * early when no calendar can be found or created, and may create the app calendar as a side
     * effect.
     */
    public MddRemindResult removeReminder(long remindEventId) {
        int id = getCalendarId(context);
        if (id < 0) {
            return MddRemindResult.createError();
        }
        MddRemindPara para = new MddRemindPara();
        para.remindEventId = remindEventId;
        return deleteReminder(context, para);
    }

    public MddRemindResult addReminderToCalendar(MddRemindPara mddRemindPara) {
        int id = getCalendarId(context);
        if (id < 0) {
            return MddRemindResult.createError();
        }
        return saveReminder(context, id, mddRemindPara);
    }
}
