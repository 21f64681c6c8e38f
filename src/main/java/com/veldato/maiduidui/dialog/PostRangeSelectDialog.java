/*
 * Lets the user pick one of three range values for a post from a bottom sheet and passes the pick
 * back to the caller. The caller sets rangeType, postModel, index and the listener before the view
 * is bound. bindView then wires the three rows to onClick, caches the three check images and draws
 * the starting check from rangeType. Tapping a row rewrites rangeType and redraws the checks. It
 * then passes the new value to the listener along with the unchanged postModel and index, and
 * closes the sheet.
 */
package com.veldato.maiduidui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PostRangeSelectDialog extends BaseBottomDialog implements View.OnClickListener {

    public interface OnPostRangeSelectListener {
        void onPostRangeSelected(int rangeType, @Nullable PostModel postModel, int index);
    }

    @Nullable
    private ImageView imgSelectOpen;
    @Nullable
    private ImageView imgSelectLock;
    @Nullable
    private ImageView imgSelectFriend;
    /**
     * Selected range: 0, 1 or 2, matching the open, lock and friend rows. It defaults to 0, so the
     * open row is checked if the caller never calls setRangeType.
     */
    private int rangeType;
    @Nullable
    private PostModel postModel;
    @Nullable
    private OnPostRangeSelectListener onPostRangeSelectListener;
    /**
     * Opaque value from the caller, handed back unchanged in onPostRangeSelected.
     */
    private int index;

    @Override
    public void bindView(@Nullable View parentView) {
        // Each row is looked up on its own and gets this as its click listener only if it is in
        // the layout. A null parentView skips all wiring and leaves every cached image null.
        if (parentView != null) {
            View view = parentView.findViewById(R.id.rl_post_range_select_open);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        if (parentView != null) {
            View view = parentView.findViewById(R.id.rl_post_range_select_lock);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        if (parentView != null) {
            View view = parentView.findViewById(R.id.rl_post_range_select_friend);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        this.imgSelectOpen = parentView != null ? parentView.findViewById(R.id.img_select_open) : null;
        this.imgSelectLock = parentView != null ? parentView.findViewById(R.id.img_select_lock) : null;
        this.imgSelectFriend = parentView != null ? parentView.findViewById(R.id.img_select_friend) : null;
        AppCompatImageView imgOpen = parentView != null ? parentView.findViewById(R.id.icon_limit_open_post) : null;
        AppCompatImageView imgLock = parentView != null ? parentView.findViewById(R.id.icon_limit_lock_post) : null;
        AppCompatImageView imgFriend = parentView != null ? parentView.findViewById(R.id.icon_limit_friend_post) : null;
        setIconSelectBg(imgOpen);
        setIconSelectBg(imgLock);
        setIconSelectBg(imgFriend);
        // Must run after the three check images are cached above. Otherwise the null checks in
        // updateRangeTypeUi skip every image and no row shows as checked.
        updateRangeTypeUi();
    }

    /**
     * Tints the icon's background with def_c3_t1. Every step tolerates null: a null view or
     * background changes nothing visible, and a missing context gives a null tint list, which
     * clears any tint on the wrapped drawable.
     */
    private void setIconSelectBg(AppCompatImageView imageView) {
        Drawable background = imageView != null ? imageView.getBackground() : null;
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background resource.
        Drawable mutate = background != null ? background.mutate() : null;
        Drawable wrap = mutate != null ? DrawableCompat.wrap(mutate) : null;
        Context ctx = getContext();
        Resources res = ctx != null ? ctx.getResources() : null;
        ColorStateList colorStateList = res != null ? ColorStateList.valueOf(res.getColor(R.color.def_c3_t1)) : null;
        if (wrap != null) {
            DrawableCompat.setTintList(wrap, colorStateList);
        }
        if (imageView != null) {
            // The wrapped drawable replaces the original background; the tint set on the wrapper
            // is only drawn once the wrapper is installed.
            imageView.setBackgroundDrawable(wrap);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_post_range_select;
    }

    @Override
    public boolean isSupportSkin() {
        return true;
    }

    @Nullable
    public final PostModel getPostModel() {
        return postModel;
    }

    public final void setPostModel(@Nullable PostModel postModel) {
        this.postModel = postModel;
    }

    public final int getRangeType() {
        return rangeType;
    }

    /**
     * Only stores the value. The checks are redrawn from it in bindView or after a click, so
     * calling this after binding does not refresh the icons.
     */
    public final void setRangeType(int type) {
        rangeType = type;
    }

    public final void setOnPostRangeSelectListener(@NotNull OnPostRangeSelectListener listener) {
        this.onPostRangeSelectListener = listener;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    // Marks the checkbox of the selected range: 0 open, 1 lock, 2 friend
    private void updateRangeTypeUi() {
        int type = rangeType;
        // Any value other than 0, 1 or 2 falls through every branch and leaves the three images as
        // they were.
        if (type != 0) {
            if (type == 1) {
                if (imgSelectOpen != null) {
                    imgSelectOpen.setBackgroundResource(R.drawable.ic_checkbox_uncheck_blue_2);
                }
                if (imgSelectLock != null) {
                    imgSelectLock.setBackgroundResource(R.drawable.ic_select_net_log_1);
                }
                if (imgSelectFriend != null) {
                    imgSelectFriend.setBackgroundResource(R.drawable.ic_checkbox_uncheck_blue_2);
                }
            } else if (type == 2) {
                if (imgSelectOpen != null) {
                    imgSelectOpen.setBackgroundResource(R.drawable.ic_checkbox_uncheck_blue_2);
                }
                if (imgSelectLock != null) {
                    imgSelectLock.setBackgroundResource(R.drawable.ic_checkbox_uncheck_blue_2);
                }
                if (imgSelectFriend != null) {
                    imgSelectFriend.setBackgroundResource(R.drawable.ic_select_net_log_1);
                }
            }
        } else {
            if (imgSelectOpen != null) {
                imgSelectOpen.setBackgroundResource(R.drawable.ic_select_net_log_1);
            }
            if (imgSelectLock != null) {
                imgSelectLock.setBackgroundResource(R.drawable.ic_checkbox_uncheck_blue_2);
            }
            if (imgSelectFriend != null) {
                imgSelectFriend.setBackgroundResource(R.drawable.ic_checkbox_uncheck_blue_2);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@Nullable View view) {
        // Maps the tapped row to a range: open gives 0, lock 1, friend 2. A null view or any other
        // id leaves rangeType unchanged, yet the listener is still called and the sheet still
        // closes below.
        Integer id = view != null ? view.getId() : null;
        int rlOpen = R.id.rl_post_range_select_open;
        if (id == null || id.intValue() != rlOpen) {
            int rlLock = R.id.rl_post_range_select_lock;
            if (id == null || id.intValue() != rlLock) {
                int rlFriend = R.id.rl_post_range_select_friend;
                if (id != null && id.intValue() == rlFriend) {
                    rangeType = 2;
                }
            } else {
                rangeType = 1;
            }
        } else {
            rangeType = 0;
        }
        updateRangeTypeUi();
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        OnPostRangeSelectListener listener = this.onPostRangeSelectListener;
        if (listener != null) {
            listener.onPostRangeSelected(rangeType, postModel, index);
        }
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // instance state.
        dismissAllowingStateLoss();
        // Reports the click to the Sensors Data analytics SDK after all dialog work is done.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
