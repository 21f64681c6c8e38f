package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.NumberUtils2;

/**
 * Title: 评论列表数据类
 * Desc:  管理评论列表的数据和分页逻辑，支持评论的添加和查询
 */
public class CommentList {
    // 分页相关字段
    public boolean hasMore = false;
    public String nextCursor;
    public int pageSize = 0;
    public boolean isFirstPage = true;
    public int offset = 0;
    public int totalCount;
    
    // 数据集合
    public List<FeedItem> items = new ArrayList<>();

    
    /**
     * 构造函数
     */
    public CommentList() {
        // 默认构造函数
    }
    


    /**
     * 重置分页状态
     */
    public void resetPaging() {
        // Leaves items, hasMore, pageSize and nextCursor untouched; only the page position goes
        // back to the start.
        isFirstPage = true;
        offset = 0;
    }

    /**
     * 复制列表对象
     * 
     * @return 复制的列表对象
     */
    public CommentList copy() {
        CommentList newList = new CommentList();
        // Shallow copy: the list is new, but both lists share the same FeedItem objects.
        newList.items = new ArrayList<>(items);
        newList.hasMore = hasMore;
        newList.pageSize = pageSize;
        newList.isFirstPage = isFirstPage;
        newList.offset = offset;
        newList.nextCursor = nextCursor;
        newList.totalCount = totalCount;
        return newList;
    }

    /**
     * 查找评论在列表中的索引
     * 
     * @param uuid 评论的唯一标识
     * @return 评论的索引，如果不存在返回-1
     */
    public int indexOfItem(String uuid) {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(items.get(i).getUuid5(), uuid)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * 获取当前页的结束索引
     * 
     * @return 当前页的结束索引
     */
    public int getPageCount() {
        // Example: on the first page at offset 0 with limit 3 and 10 items, end is 3 and 3 is
        // returned. With exactly 3 items, end 3 reaches size and 3 is returned. An offset
        // outside the list returns pageSize.
        int start = getOffset();
        int end = start + getPageLimit();
        if (!NumberUtils2.isValidIndex(start, items)) {
            return pageSize;
        }
        return end >= items.size() ? items.size() : end;
    }
    
    /**
     * 获取列表中的项目数量
     * 
     * @return 项目数量
     */
    public int getSize() {
        // isEmpty also covers a null list, so this never dereferences null.
        return isEmpty() ? 0 : items.size();
    }

    /**
     * 判断是否为空页
     *
     * @return 是否为空页
     */
    public boolean isEmptyPage() {
        // items must be non-null here; unlike isEmpty, this method has no null check.
        if (items.isEmpty()) {
            return true;
        }
        FeedItem firstItem = items.get(0);
        // A null first item counts as not empty. Otherwise the page counts as empty exactly when
        // its first item is top-hot.
        if (firstItem == null) {
            return false;
        }
        return firstItem.isTopHot();
    }
    
    /**
     * 检查所有项目是否都已加载
     * 
     * @return 是否所有项目都已加载
     */
    public boolean allItemsLoaded() {
        // An empty or null list counts as fully loaded.
        if (items == null || items.size() == 0) {
            return true;
        }
        for (FeedItem item : items) {
            if (!item.isFlagged()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 检查列表是否包含指定的评论
     * 
     * @param comment 要检查的评论
     * @return 是否包含该评论
     */
    public boolean containsComment(CommentModel comment) {
        if (comment == null) {
            return false;
        }
        if (items == null || items.size() == 0) {
            return false;
        }
        for (FeedItem item : items) {
            if (item.comment != null && TextUtils.equals(item.comment.getUuid(), comment.getUuid())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 获取未查看的项目列表
     * 
     * @param uuids 已查看的项目UUID列表
     * @return 未查看的项目列表
     */
    public List<FeedItem> getUnseenItems(List<String> uuids) {
        // Scans from offset and skips items whose id appears in uuids, stopping once the page
        // limit is reached. For example, the second page collects up to 10 unseen items. It
        // returns null when offset is out of range and may return an empty list.
        int start = getOffset();
        int count = getPageLimit();
        if (!NumberUtils2.isValidIndex(start, items)) {
            return null;
        }
        List<FeedItem> result = new ArrayList<>();
        for (int i = start; i < items.size(); i++) {
            FeedItem item = items.get(i);
            boolean seen = uuids != null && uuids.contains(item.getUuid5());
            if (!seen) {
                result.add(item);
            }
            if (result.size() >= count) {
                break;
            }
        }
        return result;
    }
    
    /**
     * 添加评论到列表
     * 
     * @param comment 要添加的评论
     * @param itemUuid 评论关联的项目UUID
     * @return 是否添加成功
     */
    public boolean addComment(CommentModel comment, String itemUuid) {
        // Only a null comment returns false. A duplicate, matched by comment uuid, is skipped but
        // still reports true; two null uuids also count as a match.
        if (comment == null) {
            return false;
        }
        boolean exists = false;
        for (FeedItem item : items) {
            if (item.comment != null && TextUtils.equals(item.comment.getUuid(), comment.getUuid())) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            FeedItem item = FeedItem.ofCommentWithUuid(comment, itemUuid);
            items.add(item);
        }
        return true;
    }
    
    /**
     * 设置是否有更多数据
     * 
     * @param hasMore 是否有更多数据
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (hasMore) {
            // pageSize is updated only when more data is expected; passing false keeps the
            // previous value.
            this.pageSize = items.size();
        }
    }
    
    /**
     * 更新分页偏移量
     * 
     * @param delta 偏移量增量
     */
    public void advanceOffset(int delta) {
        // Any call, even with delta 0, ends the first page and so raises the page limit from 3 to
        // 10.
        offset += delta;
        isFirstPage = false;
    }

    /**
     * 添加所有项目到集合
     * 
     * @param items 要添加的项目集合
     */
    public void addAll(List<FeedItem> items) {
        // items must be non-null. Because setItems stores the caller's list, additions here also
        // change that list.
        this.items.addAll(items);
    }
    
    /**
     * 获取下一页游标
     * 
     * @return 下一页游标
     */
    public String getNextCursor() {
        return nextCursor;
    }
    
    /**
     * 获取页面大小
     * 
     * @return 页面大小
     */
    public int getPageSize() {
        return pageSize;
    }
    
    /**
     * 获取分页偏移量
     * 
     * @return 分页偏移量
     */
    public int getOffset() {
        return offset;
    }
    
    /**
     * 获取项目集合
     * 
     * @return 项目集合
     */
    public List<FeedItem> getItems() {
        return items;
    }
    
    /**
     * 获取分页限制数量
     * 
     * @return 分页限制数量
     */
    public int getPageLimit() {
        // The first page takes 3 items and every later page takes 10.
        return isFirstPage ? 3 : 10;
    }

    
    /**
     * 获取总条目数
     * 
     * @return 总条目数
     */
    public int getTotalCount() {
        return totalCount;
    }
    
    /**
     * 检查列表是否为空
     * 
     * @return 是否为空
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
    
    /**
     * 检查是否有更多数据
     * 
     * @return 是否有更多数据
     */
    public boolean hasMoreItems() {
        return hasMore;
    }
    
    /**
     * 设置下一页游标
     * 
     * @param nextCursor 下一页游标
     */
    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
    
    /**
     * 设置页面大小
     * 
     * @param pageSize 页面大小
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    
    /**
     * 设置分页偏移量
     * 
     * @param offset 分页偏移量
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
    
    /**
     * 设置项目集合
     * 
     * @param items 项目集合
     */
    public void setItems(List<FeedItem> items) {
        this.items = items;
    }
    
    /**
     * 设置总条目数
     * 
     * @param totalCount 总条目数
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    
    /**
     * 检查是否有更多数据
     * 
     * @return 是否有更多数据
     */
    public boolean isMore() {
        // Same result as hasMoreItems.
        return hasMore;
    }
}
