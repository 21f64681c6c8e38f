/*
 * Binds a list of VideoPlayDetailInfo rows for VideoPadPlayActivity, where most rows are comment
 * entries drawn by PostCommentView. Each row's item type is turned into a view type and then into
 * a layout, and only new-comment types get data bound. Listeners are stored through setters and
 * read again on every bind, so they should be set before rows are bound. Episode clicks from a
 * nested episodes adapter pass through here, get a click timestamp, and go on to the registered
 * listener.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;
import ad.reward.ItemActionListener;
import ad.reward.ItemChangeListener;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.post.PostCommentView;

import java.util.List;

import app.util5.ClickSpanUtil;

import option.PostOption;

public class VideoPadPlayPostAdapter extends BaseAdapter<VideoPlayDetailInfo> implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {
	/**
	 * Only stored and returned through its getter and setter; nothing in this class calls it.
	 */
	private FeedListenerDispatcher mListener;
	public PostOption mOption;
	private VideoPadPlayActivity context;
	private ClickSpanUtil clickSpanUtil = new ClickSpanUtil();
	/**
	 * Starts at -1, so comment views get a top index of 0 until setTitleIndex is called; for
	 * example, setTitleIndex(3) gives setTopIndex(4).
	 */
	private int titleIndex = -1;
	private ItemActionListener replyCommentListener;
	private ItemChangeListener commentLogListener;

	private BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener;

	/**
	 * Forwards only when a downstream listener exists; a null episode is forwarded without a
	 * timestamp.
	 */
	@Override
	public void onEpisodeItemClick(VideoEpisode videoEpisode) {
		if (onEpisodeItemClickListener != null) {
			if (videoEpisode != null) {
				videoEpisode.userClickTime = System.currentTimeMillis();
			}
			onEpisodeItemClickListener.onEpisodeItemClick(videoEpisode);
		}
	}

	public interface PostClickListener {
		void onPostClick(View view, PostModel model);
	}

	/**
	 * The data list is handed to BaseAdapter and read back through the inherited data field.
	 */
	public VideoPadPlayPostAdapter(VideoPadPlayActivity context, List<VideoPlayDetailInfo> videoPlayDetailInfos) {
		super(videoPlayDetailInfos);
		this.context = context;
		useRecycled = false;
	}

	/**
	 * View type 86 is the empty-state row, which getLayoutRes maps to item_topic_comment_empty.
	 * After the base holder is set up, its image is swapped and its background cleared.
	 */
	@Override
	public void createBaseHolder(BaseHolder baseHolder, ViewGroup viewGroup, int viewType) {
		super.createBaseHolder(baseHolder, viewGroup, viewType);
		if (viewType == 86) {
			((ImageView) baseHolder.getView(R.id.img)).setImageResource(R.drawable.icon_state_no_data_new_10_pad);
			baseHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Returns an empty string when no activity is attached rather than failing.
	 */
	public String getVodUuid() {
		if (context == null) return "";
		return context.getVodUuid();
	}

	/**
	 * Any invalid position or null item gives type 0, which getLayoutRes sends to none_layout; for
	 * example, position 5 in a 3-item list returns 0.
	 */
	@Override
	public int getItemViewType(int position) {
		if (data == null || position >= data.size() || position < 0 || data.get(position) == null) {
			return 0;
		}
		int itemType = data.get(position).getItemType();
		// load-more comment items share one view type
		if (ItemTypeUtils.isCommentLoad(itemType)) {
			itemType = 500000;
		}
		return itemType;
	}

	@Override
	public int getItemCount() {
		return data == null ? 0 : data.size();
	}

	/**
	 * Types 900–902 and any unknown type use the empty none_layout. The listed 3000xx, 4000xx and
	 * 500000 types share the comment layout, and 86 uses the empty-state layout.
	 */
	@Override
	public int getLayoutRes(int viewType) {
		if (viewType == 900) {
			return R.layout.none_layout;
		} else if (viewType == 901) {
			return R.layout.none_layout;
		} else if (viewType == 902) {
			return R.layout.none_layout;
		} else if (viewType == 300000) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 300001) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 300002) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 300003) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 300004) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 400000) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 400001) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 400002) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 400003) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 400004) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 400005) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 300005) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 500000) {
			return R.layout.item_topic_new_comment;
		} else if (viewType == 86) {
			return R.layout.item_topic_comment_empty;
		} else {
			return R.layout.none_layout;
		}
	}

	/**
	 * The view type is read again from the holder's position rather than from infoDelegate, so a
	 * holder with no position (-1) falls to type 0 and nothing is bound.
	 */
	@Override
	public void convert(BaseHolder holder, VideoPlayDetailInfo infoDelegate) {
		if (infoDelegate == null) return;
		int itemViewType = getItemViewType(holder.getAdapterPosition());
		if (ItemTypeUtils.isNewCommentItem(itemViewType)) {
			PostCommentView commentView = ((PostCommentView) holder.getView(R.id.view_comment));
			commentView.setPadStyle(true);
			commentView.setHideLine(true);
			commentView.setReplyCommentListener(this.replyCommentListener);
			commentView.setTopIndex(titleIndex + 1);
			commentView.bindComment(holder, infoDelegate.getCommentData(), clickSpanUtil);
			if (commentLogListener != null) {
				// Fires on every bind, including rebinding the same position after scrolling, so
				// the listener can get the same position more than once.
				commentLogListener.onItemInserted(holder.getAdapterPosition(), infoDelegate.getCommentData());
			}
			commentView.setCommentLogListener(this.commentLogListener);
		}
	}

	public FeedListenerDispatcher getContentListenerAdapter() {
		return mListener;
	}

	public void setCommentLogListener(ItemChangeListener commentLogListener) {
		this.commentLogListener = commentLogListener;
	}

	public void setContentListenerAdapter(FeedListenerDispatcher listenerAdapter) {
		mListener = listenerAdapter;
	}

	public void setOnEpisodeItemClickListener(BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener) {
		this.onEpisodeItemClickListener = onEpisodeItemClickListener;
	}

	public void setReplyCommentListener(ItemActionListener replyCommentListener) {
		this.replyCommentListener = replyCommentListener;
	}


	public void setTitleIndex(int index) {
		this.titleIndex = index;
	}
}
