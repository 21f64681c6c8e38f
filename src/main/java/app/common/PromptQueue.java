/*
 * A lazily created, app-wide FIFO of ToastMessage items, with removal by type and a flag stored in
 * SharedPreferences that mutes prompts for the rest of the day. add() appends to the tail and
 * poll() takes from the head, returning null when the queue is empty.
 */
package app.common;

import android.text.TextUtils;

import ad.shortvideo.pendant.ToastMessage;

import app.util5.DateUtils2;
import app.util5.LegacySpUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.ArrayDeque;

public class PromptQueue {
    public static PromptQueue instance;

    public static final String IGNORE_DATE_KEY ="IGNORE_DATE";

    public LinkedList<ToastMessage> items = null;

    public PromptQueue() {
        items = new LinkedList();
    }

    public static PromptQueue getInstance() {
        // No locking is done, so callers are assumed to stay on one thread.
        if (instance == null) {
            instance = new PromptQueue();
        }
        return instance;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void setIgnoreToday() {
        // Stores today's formatted date; isIgnoredToday is true only while the formatted current
        // date still equals it, so the mute ends when the date changes.
        LegacySpUtil.putString(IGNORE_DATE_KEY,DateUtils2.formatDate(System.currentTimeMillis()));
    }

    public boolean isIgnoredToday() {
        String today=DateUtils2.formatDate(System.currentTimeMillis());
        if (TextUtils.equals(today,LegacySpUtil.getString(IGNORE_DATE_KEY))) {
            return true;
        }
        return false;
    }

    public ToastMessage poll() {
        if (isEmpty()) {
            return null;
        }
        return items.pollFirst();
    }

    public void add(ToastMessage m) {
        // Recreates the list if it is ever null, matching the null checks in isEmpty and
        // clearItems.
        if (items == null) {
            items = new LinkedList();
        }
        items.add(m);
    }

    public void removeByType(int type) {
        if (isEmpty()) {
            return;
        }
        List<ToastMessage> removeItems = null;
        // Matches are collected first and removed afterwards, so items is never changed while its
        // iterator is in use.
        Iterator<ToastMessage> msgIt = items.iterator();
        while (msgIt.hasNext()) {
            ToastMessage m = msgIt.next();
            if (m.getType() == type) {
                if (removeItems == null) {
                    removeItems = new ArrayDeque<>();
                }
                removeItems.add(m);
            }
        }
        if (removeItems == null) {
            return;
        }
        for ( ToastMessage m : removeItems) {
            items.remove(m);
        }
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
