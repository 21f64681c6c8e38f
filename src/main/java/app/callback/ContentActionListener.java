package app.callback;

import android.view.View;

import com.veldato.maiduidui.model.ContentModel;

import ad.shortvideo.pendant.FeedItem;

/**
 * Callbacks for actions on a content item. EmptyContentActionListener supplies no-op versions for
 * partial overrides.
 */
public interface ContentActionListener {
    void onContentAvatarClick(ContentModel data, View view);

    void onContentClick(ContentModel data);

    void onContentCollect(ContentModel data);

    void onContentComment(int i, ContentModel data, FeedItem item, View view);

    void onContentDelete(ContentModel data);

    void onContentFollow(ContentModel data, View view);

    void onContentItemAction(int i, ContentModel data, FeedItem item, boolean checked, View view);

    void onContentLike(int i, ContentModel data, View view);

    void onContentMore(int i, ContentModel data, View view);

    void onContentReply(int i, ContentModel data, FeedItem item, View view);

    void onContentReport(ContentModel data);

    void onContentShare(ContentModel data);
}
