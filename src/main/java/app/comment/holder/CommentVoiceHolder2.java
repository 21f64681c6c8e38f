/*
 * Binds a voice comment into a ListVoicePlayView. When the stub is inflated outside night mode,
 * the full layout is applied to the view. Each bind then sets the play index, the audio URL and
 * the formatted duration, and hides the close control. The dark theme switches the view to its
 * auto style.
 */
package app.comment.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import app.comment.host.CommentViewHost;
import app.util5.DateUtils2;

public class CommentVoiceHolder2 extends CommentViewHolder {

	public CommentVoiceHolder2(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> commentViewHost) {
		super(commentView, itemView, commentViewHost);
	}

	@Override
	public int getViewStubId() {
		return R.id.view_comment_voice;
	}

	@Override
	public void onInflated(View itemView, FeedItem data, int position) {
		super.onInflated(itemView, data, position);
		// This check runs once, when the stub is inflated, not on each bind.
		if (!isNightMode()) {
			ListVoicePlayView voicePlayView = itemView.findViewById(R.id.voicePlayView);
			voicePlayView.applyFullLayout();
		}
	}

	@Override
	public void onBind(FeedItem data, int position) {
		bindComment(data, position);

		ListVoicePlayView voicePlayView = getHolder().getView(R.id.voicePlayView);
		// The play index is the adapter position at bind time.
		voicePlayView.setIndex(getHolder().getAdapterPosition());
		voicePlayView.setPlayUrl(data.getAudioUrl());
		// The duration is multiplied by 1000 as a long, so it is treated as seconds and converted
		// to milliseconds without int overflow; for example 65 becomes 65000.
		voicePlayView.setVoiceTime(DateUtils2.formatDuration(data.getAudioDuration() * 1000L));
		// The close control stays hidden for voice comments in the list.
		voicePlayView.setCloseVisible(false);
	}

	@Override
	public void applyReadOnlyState() {
		applyDarkStyle();
	}

	@Override
	public void applyDarkTheme() {
		applyDefaultStyle();
		ListVoicePlayView voicePlayView = getHolder().getView(R.id.voicePlayView);
		voicePlayView.applyAutoStyle();
	}
}
