/*
 * Binds the item_auto_play layout, whose root is a ConstraintLayout, to twenty child views held in
 * final fields. One of these, clRoot, is the root itself taken by cast; the other nineteen are
 * found by ID. The inflate overloads only build the tree and pass it to bind. bind works through
 * the IDs in one fixed chain of nested checks, each reached only when the one before found its
 * view. It returns a binding only when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first ID that was missing.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.TagFlowLayout;

public final class ItemAutoPlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout clOperation;

    /**
     * This is the root view itself rather than a looked-up child, so it is the same instance that
     * getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgCenterPlay;

    @NonNull
    public final ImageView ivComment;

    /**
     * The field is typed LikeView, so the view with ID iv_like must be a LikeView or a subclass;
     * any other type fails with ClassCastException during bind.
     */
    @NonNull
    public final LikeView ivLike;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final FrameLayout layoutVideo;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llShare;

    /**
     * The view with ID svgImg must be an SVGAImageView or a subclass, because the lookup result is
     * cast to the field's type.
     */
    @NonNull
    public final SVGAImageView svgImg;

    /**
     * This uses the same TagFlowLayout type as the tag_flow field in the article flow item.
     */
    @NonNull
    public final TagFlowLayout tagFlow;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvLikeSum;

    @NonNull
    public final TextView tvMddFromName;

    @NonNull
    public final TextView tvMddFromTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * This is declared as a plain View, so the view with ID viewBlack may be of any type.
     */
    @NonNull
    public final View viewBlack;

    /**
     * The constructor is private, so instances come only from bind, which has already checked all
     * twenty-one arguments; two of them, rootView and clRoot, are the same object.
     */
    private ItemAutoPlayBinding(@NonNull ConstraintLayout rootView,
                                @NonNull FrameLayout clOperation,
                                @NonNull ConstraintLayout clRoot,
                                @NonNull ImageView img,
                                @NonNull ImageView imgCenterPlay,
                                @NonNull ImageView ivComment,
                                @NonNull LikeView ivLike,
                                @NonNull ImageView ivShare,
                                @NonNull FrameLayout layoutVideo,
                                @NonNull LinearLayout llComment,
                                @NonNull LinearLayout llLike,
                                @NonNull LinearLayout llMore,
                                @NonNull LinearLayout llShare,
                                @NonNull SVGAImageView svgImg,
                                @NonNull TagFlowLayout tagFlow,
                                @NonNull TextView tvComment,
                                @NonNull TextView tvLikeSum,
                                @NonNull TextView tvMddFromName,
                                @NonNull TextView tvMddFromTitle,
                                @NonNull TextView tvTitle,
                                @NonNull View viewBlack) {
        this.rootView = rootView;
        this.clOperation = clOperation;
        this.clRoot = clRoot;
        this.img = img;
        this.imgCenterPlay = imgCenterPlay;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.layoutVideo = layoutVideo;
        this.llComment = llComment;
        this.llLike = llLike;
        this.llMore = llMore;
        this.llShare = llShare;
        this.svgImg = svgImg;
        this.tagFlow = tagFlow;
        this.tvComment = tvComment;
        this.tvLikeSum = tvLikeSum;
        this.tvMddFromName = tvMddFromName;
        this.tvMddFromTitle = tvMddFromTitle;
        this.tvTitle = tvTitle;
        this.viewBlack = viewBlack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is ConstraintLayout, so callers can use it as one without casting.
        return rootView;
    }

    @NonNull
    public static ItemAutoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attach, so the root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoPlayBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing the parent while forcing attach to false gives the root layout params matched to
        // the parent without adding it yet.
        View root = inflater.inflate(R.layout.item_auto_play, parent, false);
        if (attachToParent) {
            // If attachToParent is true but parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoPlayBinding bind(@NonNull View rootView) {
        // This is reassigned before each lookup, so when a check fails it still holds the ID of
        // the view that was missing.
        int id;
        {
            // cl_operation is checked first, so if the whole layout is wrong the error reports
            // cl_operation, even when other views are also absent.
            id = R.id.cl_operation;
            FrameLayout clOperation = ViewBindings.findChildViewById(rootView, id);
            if (clOperation != null) {
                // Taken from the root by cast, not by lookup, so it needs no null check and leaves
                // id unchanged; a root of any other type throws ClassCastException here, before
                // img is searched.
                ConstraintLayout clRoot = (ConstraintLayout) rootView;

                id = R.id.img;
                ImageView img = ViewBindings.findChildViewById(rootView, id);
                if (img != null) {
                    id = R.id.img_center_play;
                    ImageView imgCenterPlay = ViewBindings.findChildViewById(rootView, id);
                    if (imgCenterPlay != null) {
                        id = R.id.iv_comment;
                        ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
                        if (ivComment != null) {
                            id = R.id.iv_like;
                            LikeView ivLike = ViewBindings.findChildViewById(rootView, id);
                            if (ivLike != null) {
                                id = R.id.iv_share;
                                ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
                                if (ivShare != null) {
                                    // Unlike most IDs here, layoutVideo is written in camelCase,
                                    // and the lookup must match that resource name exactly.
                                    id = R.id.layoutVideo;
                                    FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutVideo != null) {
                                        id = R.id.ll_comment;
                                        LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
                                        if (llComment != null) {
                                            id = R.id.ll_like;
                                            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
                                            if (llLike != null) {
                                                id = R.id.ll_more;
                                                LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
                                                if (llMore != null) {
                                                    id = R.id.ll_share;
                                                    LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
                                                    if (llShare != null) {
                                                        // svgImg is another camelCase ID; renaming it in the
                                                        // layout without changing this lookup makes bind
                                                        // throw at inflation.
                                                        id = R.id.svgImg;
                                                        SVGAImageView svgImg = ViewBindings.findChildViewById(rootView, id);
                                                        if (svgImg != null) {
                                                            // The result is cast to TagFlowLayout on assignment,
                                                            // so a view of another type with this ID throws
                                                            // ClassCastException rather than being reported as
                                                            // missing.
                                                            id = R.id.tag_flow;
                                                            TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
                                                            if (tagFlow != null) {
                                                                id = R.id.tv_comment;
                                                                TextView tvComment = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvComment != null) {
                                                                    id = R.id.tv_like_sum;
                                                                    TextView tvLikeSum = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvLikeSum != null) {
                                                                        id = R.id.tv_mdd_from_name;
                                                                        TextView tvMddFromName = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvMddFromName != null) {
                                                                            id = R.id.tv_mdd_from_title;
                                                                            TextView tvMddFromTitle = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvMddFromTitle != null) {
                                                                                id = R.id.tv_title;
                                                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTitle != null) {
                                                                                    // viewBlack is the last lookup, so a binding is
                                                                                    // created only after all earlier lookups have
                                                                                    // succeeded.
                                                                                    id = R.id.viewBlack;
                                                                                    View viewBlack = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (viewBlack != null) {
                                                                                        // Arguments must follow the constructor's parameter
                                                                                        // order exactly; the root appears twice, once as
                                                                                        // rootView and once as clRoot.
                                                                                        return new ItemAutoPlayBinding((ConstraintLayout) rootView, clOperation, clRoot, img,
                                                                                                imgCenterPlay, ivComment, ivLike, ivShare, layoutVideo,
                                                                                                llComment, llLike, llMore, llShare, svgImg, tagFlow,
                                                                                                tvComment, tvLikeSum, tvMddFromName, tvMddFromTitle, tvTitle,
                                                                                                viewBlack);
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
        // The resource name comes back as "package:type/entry" and is appended to the fixed
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
