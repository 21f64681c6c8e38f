/*
 * Validates an optional scheduled publish time given as five numeric strings. isValidSchedule
 * returns true at once when scheduling is disabled; otherwise it checks that every part is
 * present, that the date and time lie within calendar ranges, and that the moment is in the
 * future. check lets the chain proceed only on true; on false the toast from isValidSchedule is
 * the only feedback, as check calls neither proceed nor interrupt.
 */
package app.vote;

import android.content.Context;
import android.text.TextUtils;

import app.common.toast.ToastUtils;

import check.CheckChain;
import check.PublishValidator;

import java.util.Calendar;

 /**
 * 定时时间检查
 *
 */
public class ScheduledTimeValidator extends PublishValidator {
    /**
     * When false, no other field is inspected and the check passes.
     */
    public boolean enabled;
    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;

    public ScheduledTimeValidator(boolean enabled, String year, String month, String day, String hour, String minute) {
        this.enabled = enabled;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * 校验定时发布时间是否合法
     * 须晚于当前时间
     */
    public static boolean isValidSchedule(Context context, boolean enabledTime, String year, String month, String day, String hour, String minute) {
        if (!enabledTime) {
            return true;
        } else {
            // All five parts must be non-empty; Integer.parseInt then throws NumberFormatException
            // for any non-numeric string, as nothing here catches it.
            if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day) && !TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute)) {
                int y = Integer.parseInt(year);
                int m = Integer.parseInt(month);
                int d = Integer.parseInt(day);
                int h = Integer.parseInt(hour);
                int mi = Integer.parseInt(minute);
                if (m >= 1 && m <= 12) {
                    if (m == 2) {
                        // Gregorian leap rule: 2024 is leap (divisible by 4, not by 100), 1900 is
                        // not, 2000 is (divisible by 400), so February allows 29 or 28 days.
                        boolean isLeap = y % 4 == 0 && y % 100 != 0 || y % 400 == 0;
                        if (isLeap) {
                            if (d < 1 || d > 29) {
                                ToastUtils.showShortMessage(context, "请检查定时时间是否设置");
                                return false;
                            }
                        } else if (d < 1 || d > 28) {
                            ToastUtils.showShortMessage(context, "请检查定时时间是否设置");
                            return false;
                        }
                    } else if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) {
                        if (d < 1 || d > 31) {
                            ToastUtils.showShortMessage(context, "请检查定时时间是否设置");
                            return false;
                        }
                    } else if (d < 1 || d > 30) {
                        ToastUtils.showShortMessage(context, "请检查定时时间是否设置");
                        return false;
                    }

                    if (h >= 0 && h <= 23) {
                        if (mi >= 0 && mi <= 59) {
                            Calendar calendar = Calendar.getInstance();
                            // Calendar months are zero-based, hence m - 1; seconds are set to
                            // zero, but milliseconds keep the value from getInstance().
                            calendar.set(y, m - 1, d, h, mi, 0);
                            Calendar currentTime = Calendar.getInstance();
                            // Adding zero leaves the current time as is.
                            currentTime.add(13, 0);
                            // An equal time also fails; choosing 10:30 at 10:30:15 fails because
                            // 10:30:00 is already past.
                            if (calendar.getTimeInMillis() <= currentTime.getTimeInMillis()) {
                                ToastUtils.showShortMessage(context, "发布时间需晚于当前时间");
                                return false;
                            }
                            return true;
                        } else {
                            ToastUtils.showShortMessage(context, "请检查定时时间是否设置");
                            return false;
                        }
                    } else {
                        ToastUtils.showShortMessage(context, "请检查定时时间是否设置");
                        return false;
                    }
                } else {
                    ToastUtils.showShortMessage(context, "请检查定时时间是否设置");
                    return false;
                }
            } else {
                ToastUtils.showShortMessage(context, "请检查定时时间是否设置");
                return false;
            }
        }
    }

    @Override
    public void check(CheckChain checkChain) {
        if (isValidSchedule(checkChain.getContext(), enabled, year, month, day, hour, minute)) {
            proceed(checkChain);
        }
    }
}
