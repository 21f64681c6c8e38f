/*
 * Per-card callbacks for a feed list, each keyed by adapter position and FeedItem: click, bind and
 * unbind with the holder, show and hide, exposure with the holder, and follow, like, share and
 * comment actions.
 */
package ad.reward;

import com.veldato.maiduidui.common.adapter.BaseHolder;

import ad.shortvideo.pendant.FeedItem;

/**
 * 单卡点击事件回调
 */
public interface ItemActionListener {

    void onItemClick(int position, FeedItem feedItem);

    void onItemBind(int position, FeedItem feedItem, BaseHolder holder);

    void onItemUnbind(int position, FeedItem item, BaseHolder holder);

    void onItemShow(int position, FeedItem feedItem);

    void onItemHide(int position, FeedItem feedItem);

    void onItemFollow(int position, FeedItem feedItem);

    void onItemLike(int position, FeedItem feedItem);

    void onItemShare(int position, FeedItem feedItem);

    void onItemComment(int position, FeedItem feedItem);

    void onItemExpose(int position, FeedItem feedItem, BaseHolder holder);
}
