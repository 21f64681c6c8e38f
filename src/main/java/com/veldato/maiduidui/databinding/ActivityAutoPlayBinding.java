/*
 * Binds the activity_auto_play layout to typed fields. inflate builds the tree from
 * R.layout.activity_auto_play and passes its root to bind. bind looks up twenty-two views by id in
 * a fixed order and either returns a binding holding all of them or throws, naming the first id it
 * could not find. The root must be a FrameLayout, and getRoot hands that same root back. Every
 * field is final, so a binding reflects only the views present when bind ran.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * 自动播放
 */
public final class ActivityAutoPlayBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so the root cannot be reassigned or confused with
     * the child views below.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View because bind only needs the element to exist, not any particular
     * subclass.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView closeDetail;

    /**
     * Uses the app's own LikeView type, so the view found at R.id.img_like must really be a
     * LikeView or the typed lookup fails at runtime.
     */
    @NonNull
    public final LikeView imgLike;

    @NonNull
    public final ImageView imgRightClose;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutBar;

    @NonNull
    public final LinearLayout layoutNetError;

    @NonNull
    public final LinearLayout layoutTitle;

    /**
     * The recycler found at R.id.pull, held with its custom PullToRefreshRecyclerView type.
     */
    @NonNull
    public final PullToRefreshRecyclerView pull;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView textErrorInfo;

    @NonNull
    public final TextView textLikeNum;

    @NonNull
    public final TextView textPlayNext;

    @NonNull
    public final TextView textReload;

    @NonNull
    public final TextView textSay;

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout videoDetailLayout;

    @NonNull
    public final FrameLayout videoItemLayout;

    /**
     * Its id is R.id.videoMainLayout, written in camel case unlike the other ids, so a rename in
     * the layout must keep that exact spelling.
     */
    @NonNull
    public final FrameLayout videoMainLayout;

    @NonNull
    public final FrameLayout viewBottomSayLine;

    /**
     * Private, so the only way to obtain an instance is through bind, which has already checked
     * that every argument was found.
     */
    private ActivityAutoPlayBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
            @NonNull ImageView closeDetail, @NonNull LikeView imgLike,
            @NonNull ImageView imgRightClose, @NonNull ImageView imgShare,
            @NonNull ImageView ivBack, @NonNull LinearLayout layoutBar,
            @NonNull LinearLayout layoutNetError, @NonNull LinearLayout layoutTitle,
            @NonNull PullToRefreshRecyclerView pull, @NonNull View statusBar,
            @NonNull TextView textErrorInfo, @NonNull TextView textLikeNum,
            @NonNull TextView textPlayNext, @NonNull TextView textReload, @NonNull TextView textSay,
            @NonNull FrameLayout titleBar, @NonNull TextView tvTitle,
            @NonNull ConstraintLayout videoDetailLayout, @NonNull FrameLayout videoItemLayout,
            @NonNull FrameLayout videoMainLayout, @NonNull FrameLayout viewBottomSayLine) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.closeDetail = closeDetail;
        this.imgLike = imgLike;
        this.imgRightClose = imgRightClose;
        this.imgShare = imgShare;
        this.ivBack = ivBack;
        this.layoutBar = layoutBar;
        this.layoutNetError = layoutNetError;
        this.layoutTitle = layoutTitle;
        this.pull = pull;
        this.statusBar = statusBar;
        this.textErrorInfo = textErrorInfo;
        this.textLikeNum = textLikeNum;
        this.textPlayNext = textPlayNext;
        this.textReload = textReload;
        this.textSay = textSay;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.videoDetailLayout = videoDetailLayout;
        this.videoItemLayout = videoItemLayout;
        this.videoMainLayout = videoMainLayout;
        this.viewBottomSayLine = viewBottomSayLine;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, which matches the cast made when bind
     * builds the instance.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * attaches it somewhere.
     */
    @NonNull
    public static ActivityAutoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; when attachToParent is true, parent
     * must be non-null because addView is called on it.
     */
    @NonNull
    public static ActivityAutoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root rather than the parent,
        // which is the view bind has to search.
        View root = inflater.inflate(R.layout.activity_auto_play, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation gives the same result as inflating with attach set
            // to true, while keeping root pointing at the inflated layout.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of activity_auto_play; the lookups search below it, and the
     * constructor call casts it to FrameLayout.
     */
    @NonNull
    public static ActivityAutoPlayBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // A labeled block: any failed lookup jumps past the return to the error path, so the
        // constructor runs only when all twenty-two views were found.
        missingId: {
            id = R.id.bg_view;
            // findChildViewById returns null instead of throwing when the id is absent, which the
            // check below turns into a jump out of the block.
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.close_detail;
            ImageView closeDetail = ViewBindings.findChildViewById(rootView, id);
            if (closeDetail == null) {
                break missingId;
            }

            id = R.id.img_like;
            LikeView imgLike = ViewBindings.findChildViewById(rootView, id);
            if (imgLike == null) {
                break missingId;
            }

            id = R.id.img_right_close;
            ImageView imgRightClose = ViewBindings.findChildViewById(rootView, id);
            if (imgRightClose == null) {
                break missingId;
            }

            id = R.id.img_share;
            ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_bar;
            LinearLayout layoutBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutBar == null) {
                break missingId;
            }

            id = R.id.layout_net_error;
            LinearLayout layoutNetError = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetError == null) {
                break missingId;
            }

            id = R.id.layout_title;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.pull;
            PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
            if (pull == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.text_error_info;
            TextView textErrorInfo = ViewBindings.findChildViewById(rootView, id);
            if (textErrorInfo == null) {
                break missingId;
            }

            id = R.id.text_like_num;
            TextView textLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (textLikeNum == null) {
                break missingId;
            }

            id = R.id.text_play_next;
            TextView textPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (textPlayNext == null) {
                break missingId;
            }

            id = R.id.text_reload;
            TextView textReload = ViewBindings.findChildViewById(rootView, id);
            if (textReload == null) {
                break missingId;
            }

            id = R.id.text_say;
            TextView textSay = ViewBindings.findChildViewById(rootView, id);
            if (textSay == null) {
                break missingId;
            }

            id = R.id.title_bar;
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_detail_layout;
            ConstraintLayout videoDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoDetailLayout == null) {
                break missingId;
            }

            id = R.id.video_item_layout;
            FrameLayout videoItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoItemLayout == null) {
                break missingId;
            }

            id = R.id.videoMainLayout;
            FrameLayout videoMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoMainLayout == null) {
                break missingId;
            }

            id = R.id.view_bottom_say_line;
            FrameLayout viewBottomSayLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSayLine == null) {
                break missingId;
            }

            // Reached only after every check has passed; the cast throws ClassCastException if a
            // non-FrameLayout view was passed to bind.
            return new ActivityAutoPlayBinding((FrameLayout) rootView, bgView, closeDetail, imgLike,
                    imgRightClose, imgShare, ivBack, layoutBar, layoutNetError, layoutTitle, pull,
                    statusBar, textErrorInfo, textLikeNum, textPlayNext, textReload, textSay,
                    titleBar, tvTitle, videoDetailLayout, videoItemLayout, videoMainLayout,
                    viewBottomSayLine);
        }
        // id still holds the last id assigned, which is the one that failed. For example, if
        // img_like is absent, the message names a resource of the form package:id/img_like.
        String missingId = rootView.getResources().getResourceName(id);
        // An NPE rather than returning null, so a layout that no longer matches its binding fails
        // at bind time, not later at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
