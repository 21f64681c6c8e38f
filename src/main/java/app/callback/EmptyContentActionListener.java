/*
 * Do-nothing ContentActionListener whose twelve callbacks all have empty bodies, so a subclass
 * overrides only the clicks it reacts to.
 */
package app.callback;

import android.view.View;

import com.veldato.maiduidui.model.ContentModel;

import ad.shortvideo.pendant.FeedItem;

public class EmptyContentActionListener implements ContentActionListener {
    /**
     * No argument is read, so a null model or view passes through without error; an overriding
     * method must do its own null checks.
     */
    @Override
    public void onItemClick(ContentModel data, View view) {
    }

    @Override
    public void onDetailClick(ContentModel model) {
    }

    @Override
    public void onFavorClick(ContentModel model) {
    }

    @Override
    public void onCommentClick(int position, ContentModel model, FeedItem item, View view) {
    }

    @Override
    public void onHideClick(ContentModel model) {
    }

    @Override
    public void onReportClick(ContentModel model, View view) {
    }

    /**
     * The boolean is the checked flag of the interface's onDislikeClick; like the other arguments,
     * it is ignored here.
     */
    @Override
    public void onDislikeClick(int position, ContentModel model, FeedItem feedItem, boolean state, View view) {
    }

    @Override
    public void onPlayClick(int position, ContentModel model, View view) {
    }

    @Override
    public void onMoreClick(int position, ContentModel model, View view) {
    }

    @Override
    public void onLikeClick(int position, ContentModel model, FeedItem item, View view) {
    }

    @Override
    public void onTopClick(ContentModel data) {
    }

    @Override
    public void onShareClick(ContentModel model) {
    }
}
