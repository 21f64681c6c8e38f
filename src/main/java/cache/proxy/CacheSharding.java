/*
 * One cached byte range with public start and end fields, ordered by start so lists of ranges can
 * be sorted before merging. Ranges can also be read as a list from a JSON string.
 */
package cache.proxy;

import android.text.TextUtils;

import java.util.List;

import app.common2.JsonUtil;
public class CacheSharding implements Comparable<CacheSharding> {

    public CacheSharding(long start, long end) {
        this.start = start;
        this.end = end;
    }


    public static List<CacheSharding> fromJson(String posJson) {
        // A null or empty string yields null rather than an empty list, so callers must handle
        // null.
        if (TextUtils.isEmpty(posJson)) {
            return null;
        }
        return JsonUtil.fromJsonList(CacheSharding.class, posJson);
    }

    @Override
    public int compareTo(CacheSharding o) {
        // Only start is compared: two ranges with the same start rank equal whatever their ends.
        if (this.start == o.start) {
            return 0;
        }
        return this.start > o.start ? 1 : -1;
    }

    /**
     * 结束
     */
    public long end;

    /**
     * 开始
     */
    public long start;

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return "CacheSharding{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }
}
