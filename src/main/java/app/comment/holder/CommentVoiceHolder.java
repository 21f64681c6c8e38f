/*
 * Binds a reply comment holding a voice clip into a list voice player. It sets the clip URL, the
 * row's adapter position as the index and a formatted duration, and hides the player for deleted
 * comments. It also picks the player's layout style at inflation and in dark theme.
 */
package app.comment.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import app.util5.DateUtils2;
import app.comment.host.CommentViewHost;

public class CommentVoiceHolder extends CommentViewHolder {
    public CommentVoiceHolder(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> host) {
        super(commentView, itemView,host);
    }

    @Override
    public int getViewStubId() {
        return R.id.view_comment_reply_voice;
    }

    @Override
    public void onBind(FeedItem item, int position) {
        if(item == null || item.comment == null){
            return;
        }
        bindSubComment(item,position);
        ListVoicePlayView voicePlayView = (ListVoicePlayView)getHolder().getView(R.id.voicePlayView);
        if(item.comment.getIsDel() == 1){
            voicePlayView.setVisibility(View.GONE);
            return;
        }else{
            voicePlayView.setVisibility(View.VISIBLE);
        }
        voicePlayView.setIndex(getHolder().getAdapterPosition());
        voicePlayView.setPlayUrl(item.comment.getAudioUrl());
        // Audio time is multiplied by 1000 before formatting; for example, 15 becomes 15000.
        voicePlayView.setVoiceTime(DateUtils2.formatDuration(item.comment.getAudioTime() * 1000));
        voicePlayView.setCloseVisible(false);
    }


    @Override
    public void onInflated(View itemView, FeedItem comment, int position) {
        super.onInflated(itemView, comment, position);
        // The full layout is applied at inflation only outside night mode; applyDarkTheme sets the
        // auto style instead.
        if(!isNightMode()){
            ((ListVoicePlayView)itemView.findViewById(R.id.voicePlayView)).applyFullLayout();
        }
    }

    @Override
    public void applyDarkTheme() {
        applyDefaultStyleWithContent();
        ListVoicePlayView voicePlayView = (ListVoicePlayView)getHolder().getView(R.id.voicePlayView);
        voicePlayView.applyAutoStyle();
    }

    @Override
    public void applyReadOnlyState() {
        applyDarkStyleWithContent();
    }

}
