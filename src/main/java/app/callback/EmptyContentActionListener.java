package app.callback;

import android.view.View;

import com.veldato.maiduidui.model.ContentModel;

import ad.shortvideo.pendant.FeedItem;

/**
 * Ignores every content action and holds no state, so one instance can serve wherever a listener
 * is required.
 */
public class EmptyContentActionListener implements ContentActionListener {
    @Override
    public void onContentAvatarClick(ContentModel data, View view) {
    }

    @Override
    public void onContentClick(ContentModel model) {
    }

    @Override
    public void onContentCollect(ContentModel model) {
    }

    @Override
    public void onContentComment(int position, ContentModel model, FeedItem item, View view) {
    }

    @Override
    public void onContentDelete(ContentModel model) {
    }

    @Override
    public void onContentFollow(ContentModel model, View view) {
    }

    @Override
    public void onContentItemAction(int position, ContentModel model, FeedItem feedItem, boolean state, View view) {
    }

    @Override
    public void onContentLike(int position, ContentModel model, View view) {
    }

    @Override
    public void onContentMore(int position, ContentModel model, View view) {
    }

    @Override
    public void onContentReply(int position, ContentModel model, FeedItem item, View view) {
    }

    @Override
    public void onContentReport(ContentModel data) {
    }

    @Override
    public void onContentShare(ContentModel model) {
    }
}
