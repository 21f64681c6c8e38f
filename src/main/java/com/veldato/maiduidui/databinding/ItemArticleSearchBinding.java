/*
 * Binds the item_article_search layout, whose root is a RelativeLayout, to nine required
 * descendant views held in final fields. The inflate overloads only build the view tree and hand
 * it to bind. bind searches for the IDs one at a time in a fixed order and either returns a
 * binding with every field non-null or throws a NullPointerException naming the first ID it could
 * not find. Each field is set once, so a binding stays tied to the tree it was built from, and a
 * new tree needs a new call to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.aligntextview.AlignTextView;

public final class ItemArticleSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListGifImageView gifImg;

    @NonNull
    public final ImageView ivArticleTag;

    @NonNull
    public final ImageView ivJoinDiscussion;

    @NonNull
    public final QMUIRelativeLayout layoutImg;

    @NonNull
    public final AlignTextView textTitle;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvViewCount;

    @NonNull
    public final View vBottomLine;

    @NonNull
    public final TextView vDot;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private ItemArticleSearchBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ListGifImageView gifImg,
                                     @NonNull ImageView ivArticleTag,
                                     @NonNull ImageView ivJoinDiscussion,
                                     @NonNull QMUIRelativeLayout layoutImg,
                                     @NonNull AlignTextView textTitle,
                                     @NonNull TextView tvCommentCount,
                                     @NonNull TextView tvViewCount,
                                     @NonNull View vBottomLine,
                                     @NonNull TextView vDot) {
        this.rootView = rootView;
        this.gifImg = gifImg;
        this.ivArticleTag = ivArticleTag;
        this.ivJoinDiscussion = ivJoinDiscussion;
        this.layoutImg = layoutImg;
        this.textTitle = textTitle;
        this.tvCommentCount = tvCommentCount;
        this.tvViewCount = tvViewCount;
        this.vBottomLine = vBottomLine;
        this.vDot = vDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArticleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attach, so the root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is used only to build the root's layout params, and attaching is left to the
        // next step.
        View root = inflater.inflate(R.layout.item_article_search, parent, false);
        if (attachToParent) {
            // If attachToParent is true but parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleSearchBinding bind(@NonNull View rootView) {
        // This is reassigned before every lookup, so on failure it holds the ID of the view that
        // was missing.
        int id;
        {
            // The order of these checks decides which ID is reported when several views are
            // missing: gif_img is checked first and v_dot last.
            id = R.id.gif_img;
            ListGifImageView gifImg = ViewBindings.findChildViewById(rootView, id);
            if (gifImg != null) {
                id = R.id.iv_article_tag;
                ImageView ivArticleTag = ViewBindings.findChildViewById(rootView, id);
                if (ivArticleTag != null) {
                    id = R.id.iv_join_discussion;
                    ImageView ivJoinDiscussion = ViewBindings.findChildViewById(rootView, id);
                    if (ivJoinDiscussion != null) {
                        id = R.id.layout_img;
                        QMUIRelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
                        if (layoutImg != null) {
                            id = R.id.text_title;
                            // findChildViewById is generic, so the result is cast to the declared
                            // type on assignment; a view with this ID of another type throws
                            // ClassCastException rather than returning null.
                            AlignTextView textTitle = ViewBindings.findChildViewById(rootView, id);
                            if (textTitle != null) {
                                id = R.id.tv_comment_count;
                                TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
                                if (tvCommentCount != null) {
                                    id = R.id.tv_view_count;
                                    TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
                                    if (tvViewCount != null) {
                                        id = R.id.v_bottom_line;
                                        View vBottomLine = ViewBindings.findChildViewById(rootView, id);
                                        if (vBottomLine != null) {
                                            id = R.id.v_dot;
                                            // The view with this ID must be a TextView or a
                                            // subclass, since it is assigned to a TextView.
                                            TextView vDot = ViewBindings.findChildViewById(rootView, id);
                                            if (vDot != null) {
                                                // Reached only after all nine lookups succeed; a
                                                // root that is not a RelativeLayout throws
                                                // ClassCastException here.
                                                return new ItemArticleSearchBinding((RelativeLayout) rootView, gifImg,
                                                        ivArticleTag, ivJoinDiscussion, layoutImg, textTitle,
                                                        tvCommentCount, tvViewCount, vBottomLine, vDot);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" name for the first missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
