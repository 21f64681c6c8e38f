/*
 * Image view that shows a liked or not-liked icon. changeLikeStatus sets the icon, its alpha and
 * its tint. Liked clears the tint, and not liked tints the icon with a colour resource that
 * defaults to white. The tint is also reported to the SkinPage found for this view, if any. Every
 * constructor sets the same defaults: the two like drawables, white tint and full alpha.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import org.jetbrains.annotations.NotNull;

/**
 * Desc: 简单支持皮肤MB的点赞控件；
 */
public final class SimpleLikeView extends AppCompatImageView {
    /**
     * Records the last state passed to changeLikeStatus.
     */
    private boolean likeStatus;
    private int iconLikeNormalResId;
    private int iconLikeResId;
    /**
     * Colour resource used to tint the icon only in the not-liked state.
     */
    private int unLinkIconColorTintRes;
    /**
     * Values for setImageAlpha, in the range 0 to 255, where 255 is opaque.
     */
    private int unLikeAlpha;
    private int likeAlpha;

    public SimpleLikeView(@NotNull Context context) {
        super(context);
        iconLikeNormalResId = R.drawable.ic_comment_post_like_false;
        iconLikeResId = R.drawable.ic_comment_post_like_true;
        unLinkIconColorTintRes = R.color.white;
        unLikeAlpha = 255;
        likeAlpha = 255;
        init(context, null);
    }

    private final void init(Context context, AttributeSet attrs) {
    }

    public final int getLikeAlpha() {
        return likeAlpha;
    }

    public final int getUnLikeAlpha() {
        return unLikeAlpha;
    }

    /**
     * The alpha setters take effect only on the next changeLikeStatus call.
     */
    public final void setLikeAlpha(int likeAlpha) {
        this.likeAlpha = likeAlpha;
    }

    public final void setUnLikeAlpha(int unLikeAlpha) {
        this.unLikeAlpha = unLikeAlpha;
    }

    private final void updateLikeImageSkinTag(boolean likeStatus) {
        updateLikeImageSkinTag(likeStatus, unLinkIconColorTintRes);
    }

    private final void updateLikeImageSkinTag(boolean likeStatus, @ColorRes int unLinkIconColorTintRes) {
        // A null tint list shows the liked drawable in its own colours; otherwise the icon is
        // filled with the resolved colour.
        setImageTintList(likeStatus ? null : ColorStateList.valueOf(ContextCompat.getColor(getContext(), unLinkIconColorTintRes)));
        SkinPage page = SkinPage.Companion.fromView(this);
        if (page != null) {
            // The skin page receives 0 for liked and the colour resource for not liked, matching
            // the tint just applied.
            page.applyTintSkin(this, likeStatus ? 0 : unLinkIconColorTintRes);
        }

    }

    /**
     * Used only from the next changeLikeStatus call onward.
     */
    public final void setUnLinkIconColorTintRes(int unLinkIconColorTintRes) {
        this.unLinkIconColorTintRes = unLinkIconColorTintRes;
    }

    public final void changeLikeStatus(boolean status) {
        likeStatus = status;
        // The view is forced visible on every status change.
        setVisibility(VISIBLE);
        // The tint is set before the image; an ImageView keeps its tint list across
        // setImageResource, so the new drawable is tinted too.
        updateLikeImageSkinTag(status);
        if (status) {
            setImageResource(iconLikeResId);
            setImageAlpha(likeAlpha);
        } else {
            setImageResource(iconLikeNormalResId);
            setImageAlpha(unLikeAlpha);
        }

    }

    public SimpleLikeView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        iconLikeNormalResId = R.drawable.ic_comment_post_like_false;
        iconLikeResId = R.drawable.ic_comment_post_like_true;
        unLinkIconColorTintRes = R.color.white;
        unLikeAlpha = 255;
        likeAlpha = 255;
        init(context, attrs);
    }

    public SimpleLikeView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconLikeNormalResId = R.drawable.ic_comment_post_like_false;
        iconLikeResId = R.drawable.ic_comment_post_like_true;
        unLinkIconColorTintRes = R.color.white;
        unLikeAlpha = 255;
        likeAlpha = 255;
        init(context, attrs);
    }
}
