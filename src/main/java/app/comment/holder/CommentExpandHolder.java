/*
 * Drives the status row of a comment list, which has four states: loading, load more, hide and
 * expand. onInflated caches the state layouts, and onBind uses the item type to pick the visible
 * one and to start or reset the loading animation. onBind also wires the three tap targets. Each
 * tap reports the position from the most recent bind and the current comment to an
 * ItemActionListener that is supplied through setListener. Until that listener is set, taps do
 * nothing.
 */
package app.comment.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.CommentLoadView;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.reward.ItemActionListener;
import ad.shortvideo.pendant.FeedItem;
import app.comment.host.CommentViewHost;
import app.util5.SvgaImageCache;

public class CommentExpandHolder extends CommentViewHolder {

	/**
	 * These view fields are filled in onInflated and stay null until it has run.
	 */
	public View layoutLoading;
	public View layoutLoadMore;
	public View layoutLoadHide;
	public View layoutLoadExpand;
	public View layoutToLoad;
	public View layoutToHide;
	public View layoutToExpand;

	/**
	 * The names are mapped here: expand calls onItemFollow, hide calls onItemLike and load calls
	 * onItemShow.
	 */
	public View.OnClickListener expandClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener5 != null) {
				listener5.onItemFollow(position, getComment());
			}
		}
	};
	public View.OnClickListener hideClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener5 != null) {
				listener5.onItemLike(position, getComment());
			}
		}
	};
	public View.OnClickListener loadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener5 != null) {
				listener5.onItemShow(position, getComment());
			}
		}
	};
	/**
	 * Null until setListener is called, and each click listener checks for null before calling it.
	 */
	public ItemActionListener listener5;


	public CommentExpandHolder(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> commentViewHost) {
		super(commentView, itemView, commentViewHost);
	}

	@Override
	public int getViewStubId() {
		return R.id.view_comment_status;
	}

	/**
	 * Looks up the layouts that the data bind uses. It must run before onBind(FeedItem, int), or
	 * those fields are still null.
	 */
	@Override
	public void onInflated(View view, FeedItem feedItem, int position) {
		super.onInflated(view, feedItem, position);
		layoutLoading = view.findViewById(R.id.layout_loading);
		layoutLoadMore = view.findViewById(R.id.layout_load_more);
		layoutLoadHide = view.findViewById(R.id.layout_load_hide);
		layoutToLoad = view.findViewById(R.id.layout_to_load);
		layoutToHide = view.findViewById(R.id.layout_to_hide);
		layoutToExpand = view.findViewById(R.id.layout_to_expand);

		layoutLoadExpand = view.findViewById(R.id.layout_load_expand);
	}

	/**
	 * Written at the start of onBind and read by the click listeners, so a tap reports the
	 * position from the last bind, not a position looked up at tap time.
	 */
	public int position;

	@Override
	public void onBind(FeedItem data, int position) {
		this.position = position;
		CommentLoadView imgLoad = getHolder().getView(R.id.img_load);
		// 500000: loading, 500001: load more, 500002: hide, 500003: expand
		if (data.getType() == 500000) {
			layoutLoading.setVisibility(View.VISIBLE);
			imgLoad.startAnimation();
		} else {
			layoutLoading.setVisibility(View.GONE);
			// The animation is reset only when the view says it is loading, so a recycled holder
			// stops an animation left over from an earlier loading bind.
			if (imgLoad.isLoading()) {
				imgLoad.resetAnimation();
			}
		}
		// This chain sets all four layouts. For a type outside 500000 to 500003, the block above
		// only hides layoutLoading, and the other three layouts keep their visibility from the
		// previous bind.
		if (data.getType() == 500000) {
			layoutLoading.setVisibility(View.VISIBLE);
			layoutLoadMore.setVisibility(View.GONE);
			layoutLoadHide.setVisibility(View.GONE);
			layoutLoadExpand.setVisibility(View.GONE);
		} else if (data.getType() == 500001) {
			layoutLoading.setVisibility(View.GONE);
			layoutLoadMore.setVisibility(View.VISIBLE);
			layoutLoadHide.setVisibility(View.GONE);
			layoutLoadExpand.setVisibility(View.GONE);

			TextView moreText = getHolder().getView(R.id.text_load_more);
			// If extra is 5, for example, the text is post_expand_some_reply formatted with "5".
			// If extra is zero or negative, the text is the fixed post_expand_more_reply.
			if (data.getExtra() > 0) {
				getHolder().setText(R.id.text_load_more, R.string.post_expand_some_reply, String.valueOf(data.getExtra()));
			} else {
				moreText.setText(R.string.post_expand_more_reply);
			}

		} else if (data.getType() == 500002) {
			layoutLoading.setVisibility(View.GONE);
			layoutLoadMore.setVisibility(View.GONE);
			layoutLoadHide.setVisibility(View.VISIBLE);
			layoutLoadExpand.setVisibility(View.GONE);
		} else if (data.getType() == 500003) {
			layoutLoading.setVisibility(View.GONE);
			layoutLoadMore.setVisibility(View.GONE);
			layoutLoadHide.setVisibility(View.GONE);
			layoutLoadExpand.setVisibility(View.VISIBLE);
		}
		// The same three listener instances are attached again on every bind.
		layoutToLoad.setOnClickListener(loadClickListener);
		layoutToHide.setOnClickListener(hideClickListener);
		layoutToExpand.setOnClickListener(expandClickListener);

		TextView moreText = getHolder().getView(R.id.text_load_more);
		TextView hideText = getHolder().getView(R.id.text_load_hide);
		TextView expandText = getHolder().getView(R.id.text_load_expand);
		ImageView moreIcon = getHolder().getView(R.id.img_load_more_right);
		ImageView hideIcon = getHolder().getView(R.id.img_load_hide);
		ImageView expandIcon = getHolder().getView(R.id.img_load_expand);
		SvgaImageCache.tintDrawableWithTextColor(moreText, moreIcon);
		SvgaImageCache.tintDrawableWithTextColor(hideText, hideIcon);
		SvgaImageCache.tintDrawableWithTextColor(expandText, expandIcon);
	}

	/**
	 * Read-only state leaves the look of this row unchanged.
	 */
	@Override
	public void applyReadOnlyState() {
	}

	@Override
	public void applyDarkTheme() {
		View lineMore = getHolder().getView(R.id.view_line_more);
		View lineHide = getHolder().getView(R.id.view_line_hide);
		View lineExpand = getHolder().getView(R.id.view_line_expand);
		TextView moreText = getHolder().getView(R.id.text_load_more);
		TextView hideText = getHolder().getView(R.id.text_load_hide);
		TextView expandText = getHolder().getView(R.id.text_load_expand);
		ImageView moreIcon = getHolder().getView(R.id.img_load_more_right);
		ImageView hideIcon = getHolder().getView(R.id.img_load_hide);
		ImageView expandIcon = getHolder().getView(R.id.img_load_expand);
		// One grey is used for the divider lines and a slightly different grey for the texts, with
		// the variable reused for both.
		int colorVisivle = Color.parseColor("#8B8688");
		lineMore.setBackgroundColor(colorVisivle);
		lineHide.setBackgroundColor(colorVisivle);
		lineExpand.setBackgroundColor(colorVisivle);
		colorVisivle = Color.parseColor("#959293");
		moreText.setTextColor(colorVisivle);
		hideText.setTextColor(colorVisivle);
		expandText.setTextColor(colorVisivle);
		// All three icons switch to the black variant of the arrow drawable.
		moreIcon.setImageResource(R.drawable.ic_more_comment_black);
		hideIcon.setImageResource(R.drawable.ic_more_comment_black);
		expandIcon.setImageResource(R.drawable.ic_more_comment_black);
		// The tap targets lose their background colour in the dark theme.
		getHolder().getView(R.id.layout_to_load).setBackgroundColor(Color.TRANSPARENT);
		getHolder().getView(R.id.layout_to_hide).setBackgroundColor(Color.TRANSPARENT);
		getHolder().getView(R.id.layout_to_expand).setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * All three click listeners stay inert until this is called.
	 */
	public void setListener(ItemActionListener listener) {
		this.listener5 = listener;
	}
}
