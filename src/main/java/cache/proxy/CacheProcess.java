/*
 * Tracks which byte ranges of a resource of known total length are already cached, as a list of
 * CacheSharding start/end pairs guarded by one lock object. Writers report new ranges through
 * addRange, which widens an overlapping range or appends a new one. Readers ask containsRange for
 * a span or isComplete for the whole resource. isComplete first sorts and merges the list so that
 * ranges which meet become one. Append mode lets a run of increasing writes keep extending the
 * range last touched.
 */
package cache.proxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheProcess {

    /**
     * Compared against the end of a single merged range in checkComplete, so a range reaching
     * exactly this value counts as covering the resource.
     */
    public long totalLength = 0;
    public final List<CacheSharding> cacheItems = new ArrayList<>();
    /**
     * Every method that reads or changes cacheItems synchronizes on this object; outside code that
     * walks the list should do the same.
     */
    public final Object lock = new Object();

    /**
     * 是否追加模式
     */
    public boolean appendMode = false;

    /**
     * 最后一个碎片
     */
    public CacheSharding lastItem = null;

    public CacheProcess(long totalLength) {
        this.totalLength = totalLength;
    }

    public CacheProcess(long totalLength, List<CacheSharding> cacheItems) {
        this.totalLength = totalLength;
        if (cacheItems != null) {
            this.cacheItems.addAll(cacheItems);
        }
    }

    /**
     * Builds a new list, but both processes then point at the same CacheSharding objects, so
     * widening a range in one shows in the other; append-mode state is not carried over.
     */
    public static CacheProcess copy(CacheProcess cacheProcess) {
        CacheProcess result = new CacheProcess(cacheProcess.totalLength);
        List list = result.getCacheItems();
        list.addAll(cacheProcess.getCacheItems());
        return result;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void addItem(CacheSharding item) {
        synchronized (lock) {
            cacheItems.add(item);
        }
    }

    /**
     * Both ends are inclusive when testing overlap, so ranges that only touch are joined: with
     * [0,10] cached, addRange(10,20) widens it to [0,20], while addRange(11,20) adds a second
     * item.
     */
    public void addRange(long start, long end) {
        synchronized (lock) {
            if (start > end) {
                return;
            }
            boolean followed = false;
            // The range touched last is tried first, so a sequential write merges without scanning
            // the whole list.
            if (appendMode && lastItem != null) {
                // 连续递增范围
                if (lastItem.start <= end && start <= lastItem.end) {
                    lastItem.start = Math.min(start, lastItem.start);
                    lastItem.end = Math.max(end, lastItem.end);
                    followed = true;
                }
            }
            if (!followed) {// 检查是否存在于缓存中
                // Only the first overlapping item is widened, so one call can leave that item
                // overlapping others until mergeItems runs.
                for (CacheSharding item : cacheItems) {
                    if (item.start <= end && start <= item.end) {
                        item.start = Math.min(start, item.start);
                        item.end = Math.max(end, item.end);
                        followed = true;
                        this.lastItem = item;
                        break;
                    }
                }
            }
            if (!followed) {// 缓存范围
                cacheItems.add(new CacheSharding(start, end));
            }
        }
    }

    /**
     * Clears append mode and the remembered range but leaves every cached range in place.
     */
    public void reset() {
        this.appendMode = false;
        lastItem = null;
    }

    public List<CacheSharding> getCacheItems() {
        synchronized (lock) {
            // The live list is returned; the lock is released on return, so later access is not
            // guarded by this call.
            return cacheItems;
        }
    }

    public boolean isComplete() {
        synchronized (lock) {
            return checkComplete(true);
        }
    }

    /**
     * Complete means exactly one range starting at 0; with totalLength 100, [0,100] passes and
     * [0,99] does not.
     */
    public boolean checkComplete(boolean mergeIfNeed) {
        synchronized (lock) {
            if (cacheItems == null || cacheItems.isEmpty()) {
                return false;
            }
            if (mergeIfNeed) {
                // Merging needs at least two items; with mergeIfNeed false, ranges that merging
                // would join still read as incomplete.
                if (cacheItems.size() >= 2) {
                    mergeItems();
                }
            }
            if (cacheItems.size() == 1) {
                CacheSharding sharding = cacheItems.get(0);
                return sharding.start == 0 && sharding.end >= totalLength;
            }
            return false;
        }
    }


    /**
     * 是否包含范围
     */
    public boolean containsRange(long start, long end) {
        synchronized (lock) {
            if (cacheItems == null || cacheItems.isEmpty()) {
                return false;
            }
            // One item must cover the whole query; with [0,10] and [11,20] stored,
            // containsRange(5,15) is false.
            for (CacheSharding item : cacheItems) {
                if (start >= item.start && end <= item.end) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return "CacheProxyProcess{" +
                "totalLength=" + totalLength +
                ", cacheItems=" + cacheItems +
                ", lock=" + lock +
                '}';
    }

    /**
     * 合并碎片
     */
    public void mergeItems() {
        synchronized (lock) {
            if (cacheItems == null || cacheItems.isEmpty()) {
                return;
            }
            // After sorting by start, each item that reaches the next one is folded into it, so
            // the widened range is carried forward: [0,5], [3,8], [7,12] become [0,8] and then
            // [0,12].
            Collections.sort(cacheItems);
            int length = cacheItems.size();
            List<CacheSharding> removeItems = new ArrayList<>();
            for (int i = 0; i < length; ) {
                CacheSharding current = cacheItems.get(i++);
                if (i >= length) {// 处理最后一个节点
                    continue;
                }
                CacheSharding next = cacheItems.get(i);
                if (current.start == next.start || current.end >= next.start) {
                    next.start = Math.min(current.start, next.start);
                    next.end = Math.max(current.end, next.end);
                    removeItems.add(current);
                }
            }
            // CacheSharding does not override equals, so removal matches the folded objects by
            // identity.
            cacheItems.removeAll(removeItems);
        }
    }

    /**
     * 排序
     */
    public void sortItems() {
        synchronized (lock) {
            if (cacheItems == null || cacheItems.isEmpty()) {
                return;
            }
            Collections.sort(cacheItems);
        }
    }

    /**
     * Clearing lastItem makes the first addRange after this scan the whole list before quick
     * extension begins.
     */
    public void enableAppendMode() {
        this.appendMode = true;
        this.lastItem = null;
    }
}
