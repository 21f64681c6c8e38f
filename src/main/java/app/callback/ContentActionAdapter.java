/*
 * Implements ContentActionListener with an empty body for each of its callbacks, so a subclass can
 * override only the interactions with a ContentModel item that it handles. Any callback left alone
 * returns at once and ignores its model, views and FeedItem arguments.
 */
package app.callback;

import android.view.View;

import com.veldato.maiduidui.model.ContentModel;

import ad.shortvideo.pendant.FeedItem;

public class ContentActionAdapter implements ContentActionListener {

    @Override
    public void onDetailClick(ContentModel model) {

    }

    @Override
    public void onLikeClick(int index, ContentModel model, FeedItem comment, View view) {

    }

    @Override
    public void onCommentClick(int position, ContentModel model, FeedItem comment, View view) {

    }

    @Override
    public void onMoreClick(int selectedItemPos, ContentModel model, View moreContainer) {

    }

    @Override
    public void onFavorClick(ContentModel model) {

    }

    @Override
    public void onShareClick(ContentModel model) {

    }

    @Override
    public void onTopClick(ContentModel model) {

    }

    /**
     * The access flag and moreContainer view are ignored like the rest until a subclass overrides
     * this.
     */
    @Override
    public void onDislikeClick(int position, ContentModel model, FeedItem bean, boolean access, View moreContainer) {

    }

    @Override
    public void onHideClick(ContentModel model) {

    }

    @Override
    public void onReportClick(ContentModel model, View moreContainer) {

    }

    @Override
    public void onPlayClick(int position, ContentModel iFollowVideoPlay, View moreContainer) {

    }

    @Override
    public void onItemClick(ContentModel model, View view) {

    }
}
