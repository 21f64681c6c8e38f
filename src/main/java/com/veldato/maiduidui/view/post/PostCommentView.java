/*
 * Renders one comment row by handing a FeedItem to a LazyViewManager whose holder factory calls
 * back into this view. createHolder and getHolderClass map the item's type code to a comment
 * holder class, and this view fills every holder constructor argument. bindComment and
 * bindCommentData store the BaseHolder, adapter position, ClickSpanUtil and item in public fields
 * before binding, so the getters report the item being bound. The comment-log listener is pushed
 * both to new holders and to the manager's current holder, while the reply listener reaches only
 * CommentExpandHolder, and only when one is built.
 */
package com.veldato.maiduidui.view.post;

import ad.reward.ItemActionListener;
import ad.reward.ItemChangeListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import app.comment.holder.CommentBigFaceHolder;
import app.comment.holder.CommentBigFaceHolder2;
import app.comment.holder.CommentExpandHolder;
import app.comment.holder.CommentMorePhotoHolder;
import app.comment.holder.CommentMorePhotoHolder2;
import app.comment.holder.CommentOnePhotoHolder;
import app.comment.holder.CommentOnePhotoHolder2;
import app.comment.holder.CommentTextHolder;
import app.comment.holder.CommentTextHolder2;
import app.comment.holder.CommentVideoHolder;
import app.comment.holder.CommentVideoHolder2;
import app.comment.holder.CommentViewHolder;
import app.comment.holder.CommentVoiceHolder;
import app.comment.holder.CommentVoiceHolder2;
import app.lazyview.LazyViewHolder;
import app.lazyview.LazyViewManager;
import app.util5.ClickSpanUtil;
import app.util5.Logger2;

import ad.shortvideo.pendant.FeedEntry;
import ad.shortvideo.pendant.FeedItem;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.util.Map;

import app.comment.host.CommentViewHost;

public class PostCommentView extends FrameLayout implements CommentViewHost<FeedItem> {

    public Context context;
    public FeedItem commentData;
    public ClickSpanUtil clickSpanUtil;
    public BaseHolder helper;
    public int position;
    public int mode = 0;
    public int topIndex = 0;
    /**
     * Set as the ClickSpanUtil highlight color by both bindComment and bindCommentData, so a new
     * value applies from the next of those calls.
     */
    public int defaultTextColor = Color.parseColor("#9d9da5");
    /**
     * The style and display flags below have plain setters and getters; a setter only stores the
     * value and triggers no rebind.
     */
    public boolean blackStyle = false;
    public boolean verticalStyle = false;
    public boolean hideLine = false;
    public boolean padStyle = false;
    public boolean checkHkArea = false;
    public boolean showTopCommentFlag = false;
    public boolean showSelectedCommentFlag = false;
    /**
     * Looked up from the inflated layout in initView and toggled by setCommentEndVisible.
     */
    public View commentEnd;
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_COMPACT = 1;
    public static final int STYLE_WIDE = 2;
    /**
     * Read only in createHolder, which gives it to each new CommentExpandHolder;
     * setReplyCommentListener just stores it and does not pass it to holders already built.
     */
    public ItemActionListener replyCommentListener;
    /**
     * Reaches both the holder that is current when it is set, through applyCommentLogListener, and
     * any CommentViewHolder built afterwards, through createHolder.
     */
    public ItemChangeListener commentLogListener;
    /**
     * Created in initView; every bind goes through it, and its factory methods forward to
     * createHolder and getHolderClass here.
     */
    public LazyViewManager<FeedItem> adapter;

    public PostCommentView(Context context) {
        super(context);
        this.initView(context);
    }

    /**
     * Picks a holder by source.getType(): 300000 to 300005 build the classes ending in 2, 400000
     * to 400005 their unsuffixed counterparts, 500000 to 500003 a CommentExpandHolder, and any
     * other code a CommentTextHolder2. For example, type 400003 yields a CommentVideoHolder.
     */
    @Override
    public LazyViewHolder createHolder(FeedItem source, int position) {
        LazyViewHolder viewHolder;
        switch (source.getType()) {
            case 300000:
                viewHolder = new CommentTextHolder2(this, this, this);
                break;
            case 300001:
                viewHolder = new CommentOnePhotoHolder2(this, this, this);
                break;
            case 300002:
                viewHolder = new CommentMorePhotoHolder2(this, this, this);
                break;
            case 300003:
                viewHolder = new CommentVideoHolder2(this, this, this);
                break;
            case 300004:
                viewHolder = new CommentVoiceHolder2(this, this, this);
                break;
            case 300005:
                viewHolder = new CommentBigFaceHolder2(this, this, this);
                break;
            case 400000:
                viewHolder = new CommentTextHolder(this, this, this);
                break;
            case 400001:
                viewHolder = new CommentOnePhotoHolder(this, this, this);
                break;
            case 400002:
                viewHolder = new CommentMorePhotoHolder(this, this, this);
                break;
            case 400003:
                viewHolder = new CommentVideoHolder(this, this, this);
                break;
            case 400004:
                viewHolder = new CommentVoiceHolder(this, this, this);
                break;
            case 400005:
                viewHolder = new CommentBigFaceHolder(this, this, this);
                break;
            case 500000:
            case 500001:
            case 500002:
            case 500003:
                // The expand holder is the only type given the reply listener, and it gets it here
                // at construction.
                CommentExpandHolder expandHolder = new CommentExpandHolder(this, this, this);
                expandHolder.setListener(replyCommentListener);
                viewHolder = expandHolder;
                break;
            default:
                viewHolder = new CommentTextHolder2(this, this, this);
                break;
        }
        // This passes commentLogListener to the newly created viewHolder.
        if (viewHolder instanceof CommentViewHolder) {
            ((CommentViewHolder) viewHolder).setListener(commentLogListener);
        }
        return viewHolder;
    }

    /**
     * Repeats createHolder's mapping as classes; holder starts as CommentTextHolder2, so an
     * unknown code such as 123 falls through default to the same class createHolder builds. A code
     * added to one switch but not the other would make the reported class differ from the built
     * holder.
     */
    @Override
    public Class<? extends LazyViewHolder> getHolderClass(FeedItem source, int position) {
        Class holder = CommentTextHolder2.class;
        switch (source.getType()) {
            case 300000:
                holder = CommentTextHolder2.class;
                break;
            case 300001:
                holder = CommentOnePhotoHolder2.class;
                break;
            case 300002:
                holder = CommentMorePhotoHolder2.class;
                break;
            case 300003:
                holder = CommentVideoHolder2.class;
                break;
            case 300004:
                holder = CommentVoiceHolder2.class;
                break;
            case 300005:
                holder = CommentBigFaceHolder2.class;
                break;
            case 400000:
                holder = CommentTextHolder.class;
                break;
            case 400001:
                holder = CommentOnePhotoHolder.class;
                break;
            case 400002:
                holder = CommentMorePhotoHolder.class;
                break;
            case 400003:
                holder = CommentVideoHolder.class;
                break;
            case 400004:
                holder = CommentVoiceHolder.class;
                break;
            case 400005:
                holder = CommentBigFaceHolder.class;
                break;
            case 500000:
            case 500001:
            case 500002:
            case 500003:
                holder = CommentExpandHolder.class;
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Run by every constructor. The anonymous manager calls the outer methods through
     * PostCommentView.this, so a subclass overriding createHolder or getHolderClass changes what
     * the manager builds.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_post_new_comment, this);
        commentEnd = findViewById(R.id.comment_end);
        adapter = new LazyViewManager<FeedItem>() {
            @Override
            public LazyViewHolder createHolder(FeedItem source, int position) {
                return PostCommentView.this.createHolder(source, position);
            }

            @Override
            public Class getHolderClass(FeedItem source, int position) {
                return PostCommentView.this.getHolderClass(source, position);
            }
        };
    }

    /**
     * Reaches only the holder the manager reports as current, and only when it is a
     * CommentViewHolder.
     */
    public final void applyCommentLogListener() {
        if (adapter == null) {
            return;
        }
        LazyViewHolder holder = adapter.getCurrent();
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            viewHolder.setListener(commentLogListener);
        }
    }

    /**
     * spanUtil must be non-null, because its highlight color is set before binding. All state
     * fields are stored before adapter.bind, so a holder that reads them through the getters
     * during binding sees this item.
     */
    public void bindComment(BaseHolder helper, FeedItem comment, ClickSpanUtil spanUtil) {
        this.position = helper.getAdapterPosition();
        this.helper = helper;
        this.clickSpanUtil = spanUtil;
        this.commentData = comment;
        clickSpanUtil.setHighlightColor(defaultTextColor);
        adapter.bind(comment, helper.getAdapterPosition());
    }

    /**
     * Same steps as bindComment, but the item comes from feedEntry.source; it is stored in
     * commentData before adapter.bind so getCommentData returns the bound item. spanUtil must be
     * non-null here too.
     */
    public void bindCommentData(BaseHolder helper, FeedEntry feedEntry, ClickSpanUtil spanUtil) {
        this.position = helper.getAdapterPosition();
        this.helper = helper;
        this.clickSpanUtil = spanUtil;
        clickSpanUtil.setHighlightColor(defaultTextColor);
        this.commentData = feedEntry.source;
        adapter.bind(commentData, helper.getAdapterPosition());
    }

    /**
     * GONE rather than INVISIBLE, so a hidden end marker takes no space.
     */
    public void setCommentEndVisible(boolean isShow) {
        if (isShow) {
            commentEnd.setVisibility(VISIBLE);
        } else {
            commentEnd.setVisibility(GONE);
        }
    }

    /**
     * Applies the listener to the current holder at once, so it can be set before or after a bind.
     */
    public void setCommentLogListener(ItemChangeListener commentLogListener) {
        this.commentLogListener = commentLogListener;
        this.applyCommentLogListener();
    }

    public void setTopIndex(int index) {
        this.topIndex = index;
        // Every call is also logged through Logger2 with the new index.
        Logger2.log("setTopIndex", "setTopIndex:" + index);
    }

    /**
     * The XML inflation constructors also run initView, so a view declared in a layout has its
     * children and manager ready.
     */
    public PostCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public PostCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    public boolean isBlackStyle() {
        return blackStyle;
    }

    public boolean isCheckHkArea() {
        return checkHkArea;
    }

    public ClickSpanUtil getClickSpanUtil() {
        return clickSpanUtil;
    }

    public FeedItem getCommentData() {
        return commentData;
    }

    public BaseHolder getHelper() {
        return helper;
    }

    public ItemActionListener getReplyCommentListener() {
        return replyCommentListener;
    }

    public int getTopIndex() {
        return topIndex;
    }

    /**
     * Both map getters return the manager's own maps rather than building new ones here.
     */
    @Override
    public Map<Integer, View> getViewMap() {
        return adapter.getViewMap();
    }

    @Override
    public Map<Integer, ViewStub> getViewStubMap() {
        return adapter.getViewStubMap();
    }

    public boolean isHideLine() {
        return hideLine;
    }

    public boolean isPadStyle() {
        return padStyle;
    }

    public boolean isShowSelectedComment() {
        return showSelectedCommentFlag;
    }

    public boolean isShowTopComment() {
        return showTopCommentFlag;
    }

    public boolean isVerticalStyle() {
        return verticalStyle;
    }

    /**
     * Binds through the manager only; position, helper, clickSpanUtil and commentData stay as the
     * last bindComment or bindCommentData left them.
     */
    @Override
    public void bind(FeedItem source, int position) {
        adapter.bind(source, position);
    }

    public void setBlackStyle(boolean blackStyle) {
        this.blackStyle = blackStyle;
    }

    public void setCheckHkArea(boolean checkHkArea) {
        this.checkHkArea = checkHkArea;
    }

    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
    }

    public void setPadStyle(boolean padStyle) {
        this.padStyle = padStyle;
    }

    public void setReplyCommentListener(ItemActionListener actionListener) {
        this.replyCommentListener = actionListener;
    }

    public void setShowSelectedCommentFlag(boolean showSelectedCommentFlag) {
        this.showSelectedCommentFlag = showSelectedCommentFlag;
    }

    public void setShowTopCommentFlag(boolean showTopCommentFlag) {
        this.showTopCommentFlag = showTopCommentFlag;
    }

    public void setVerticalStyle(boolean verticalStyle) {
        this.verticalStyle = verticalStyle;
    }
}
