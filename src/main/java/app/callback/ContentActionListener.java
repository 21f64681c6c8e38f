/*
 * Click callbacks for a ContentModel item, several of which also receive an int, a FeedItem or the
 * clicked View. onDislikeClick also carries a checked flag, and EmptyContentActionListener gives a
 * do-nothing base to extend.
 */
package app.callback;

import android.view.View;

import com.veldato.maiduidui.model.ContentModel;

import ad.shortvideo.pendant.FeedItem;

public interface ContentActionListener {
    void onItemClick(ContentModel data, View view);

    void onDetailClick(ContentModel data);

    void onFavorClick(ContentModel data);

    void onCommentClick(int i, ContentModel data, FeedItem item, View view);

    void onHideClick(ContentModel data);

    void onReportClick(ContentModel data, View view);

    void onDislikeClick(int i, ContentModel data, FeedItem item, boolean checked, View view);

    void onPlayClick(int i, ContentModel data, View view);

    void onMoreClick(int i, ContentModel data, View view);

    void onLikeClick(int i, ContentModel data, FeedItem item, View view);

    void onTopClick(ContentModel data);

    void onShareClick(ContentModel data);
}
