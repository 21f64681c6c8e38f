/*
 * Holds pending ToastMessage items in a first-in-first-out linked list behind a lazily created
 * shared instance, and records in preferences the day the user chose not to be reminded again.
 * Callers enqueue at the tail, poll from the head, or drop every message of one type. The daily
 * flag works by storing today's formatted date and later comparing it with the current one, so no
 * reset step is needed.
 */
package app.common;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import app.common2.PreferenceUtils;

import app.util5.DateUtils2;

import util.SafeList;

import ad.shortvideo.pendant.ToastMessage;

/**
 * 提示消息业务管理
 * 存储
 * 今日不再提醒
 */
public class MessageQueue2 {

    public static MessageQueue2 instance;

    public static final String IGNORE_DATE_KEY = "IGNORE_DATE";

    public LinkedList<ToastMessage> queue = null;

    public MessageQueue2() {
        queue = new LinkedList<>();
    }

    public static MessageQueue2 getInstance() {
        if (instance == null) {
            instance = new MessageQueue2();
        }
        return instance;
    }

    public void clearQueue() {
        if (null != queue) {
            queue.clear();
        }
    }

    /*
     * 保存当前日期
     */
    public void markIgnoredToday() {
        String today = DateUtils2.formatDate(System.currentTimeMillis());
        PreferenceUtils.putString(IGNORE_DATE_KEY, today);
    }

    /*
     * 判断今天是否已经点击不再提醒，拿今天的日期和存储的日期比较，如果相等，说明今天点击过了不再提醒
     */
    public boolean isIgnoredToday() {
        // Equal strings mean the flag was set on the same date as DateUtils2 formats it; once the
        // date changes, the stored value no longer matches and the flag lapses without being
        // cleared.
        String today = DateUtils2.formatDate(System.currentTimeMillis());
        String saved = PreferenceUtils.getString(IGNORE_DATE_KEY);
        return TextUtils.equals(today, saved);
    }

    public ToastMessage poll() {
        if (isEmpty()) {
            return null;
        }
        // Returns null rather than throwing when empty, so callers must check the result.
        return queue.pollFirst();
    }

    public void enqueue(ToastMessage msg) {
        if (null == queue) {
            queue = new LinkedList<>();
        }
        queue.add(msg);
    }

    public void removeByType(int type) {
        if (isEmpty()) {
            return;
        }
        // Matches are collected first and removed after the loop, because removing from the
        // LinkedList inside the for-each would throw ConcurrentModificationException.
        List<ToastMessage> invalidMessages = null;
        for (ToastMessage msg : queue) {
            if (msg.getType() == type) {
                if (null == invalidMessages) {
                    invalidMessages = new SafeList<>();
                }
                invalidMessages.add(msg);
            }
        }
        if (invalidMessages == null) {
            return;
        }
        // 删除无效消息
        for (ToastMessage msg : invalidMessages) {
            queue.remove(msg);
        }
    }

    public boolean isEmpty() {
        return queue == null || queue.isEmpty();
    }

}
