/*
 * Binds a voice comment to a ListVoicePlayView. On each bind, the item's audio URL, a formatted
 * duration and the row's adapter index are handed to the view. The view's style depends on the
 * mode: full layout outside vertical autoplay, card style in the vertical layout.
 */
package app.comment.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import adapter.ItemHost;
import app.util5.DateUtils2;

public class VoiceViewHolder extends PostCommentHolder {

    public VoiceViewHolder(PostCommentView commentView, @NonNull View itemView, @NonNull ItemHost<FeedItem> host) {
        super(commentView, itemView, host);
    }

    @Override
    public int getLayoutId() {
        return R.id.view_comment_voice;
    }

    @Override
    public void bindItemView(View itemView, FeedItem item, int position) {
        super.bindItemView(itemView, item, position);
        if (!isVerticalAutoPlay()) {
            ListVoicePlayView voicePlayView = (ListVoicePlayView) itemView.findViewById(R.id.voicePlayView);
            voicePlayView.applyFullLayout();
        }
    }

    @Override
    public void bindItem(FeedItem item, int position) {
        bindMainComment(item, position);
        ListVoicePlayView voicePlayView = (ListVoicePlayView) getHolder().getView(R.id.voicePlayView);
        voicePlayView.setIndex(getHolder().getAdapterPosition());// position在该ViewHolder中对应的是adapter中的position;
        voicePlayView.setPlayUrl(item.getVoiceUrl());
        // The duration is multiplied by 1000L, so the product is a long; for example, 65 becomes
        // 65000 before formatting.
        voicePlayView.setVoiceTime(DateUtils2.formatDuration(item.getVoiceDuration() * 1000L));
        // The close control is hidden on every bind, so a recycled view never shows it in this
        // row.
        voicePlayView.setCloseVisible(false);
    }

    @Override
    public void bindPreviewLayout() {
        applyHighlightTheme();
    }

    @Override
    public void bindVerticalLayout() {
        applyNormalTheme();

        ListVoicePlayView voicePlayView = (ListVoicePlayView) getHolder().getView(R.id.voicePlayView);
        voicePlayView.applyCardStyle();
    }
}
