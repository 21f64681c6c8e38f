/*
 * Holds direct references to the fifteen views that the live_danmu_operate_view layout marks with
 * IDs, so callers skip repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. A caller that already has an inflated tree can call bind directly. bind resolves the
 * fifteen IDs in a fixed order and calls the private constructor only after all of them are found,
 * so a constructed binding never has an empty field. The binding holds no state beyond these final
 * references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LiveDanmuOperateViewBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
     * FrameLayout, so the layout's top element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout addOneDanmuButton;

    @NonNull
    public final ImageView addOneDanmuView;

    @NonNull
    public final TextView animDanmuView;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final LinearLayout danmuTextLayout;

    @NonNull
    public final TextView danmuTextLikeNumView;

    @NonNull
    public final ImageView danmuTextLikeView;

    @NonNull
    public final TextView danmuTextView;

    @NonNull
    public final TextView danmuUserName;

    @NonNull
    public final ImageView ivAnimDanmu;

    @NonNull
    public final ConstraintLayout mainContainerLayout;

    /**
     * Looked up by send_the_same_btn, a different ID from sendTheSameButton below, and typed
     * TextView rather than RelativeLayout; the two fields are separate views.
     */
    @NonNull
    public final TextView sendTheSameBtn;

    @NonNull
    public final RelativeLayout sendTheSameButton;

    @NonNull
    public final ImageView sendTheSameView;

    @NonNull
    public final LinearLayout toDanmuReportButton;

    /**
     * Private so every instance comes from bind, which has already checked that none of these
     * arguments is null; the assignments only store the references.
     */
    private LiveDanmuOperateViewBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout addOneDanmuButton, @NonNull ImageView addOneDanmuView,
            @NonNull TextView animDanmuView, @NonNull LinearLayout buttonsLayout,
            @NonNull LinearLayout danmuTextLayout, @NonNull TextView danmuTextLikeNumView,
            @NonNull ImageView danmuTextLikeView, @NonNull TextView danmuTextView,
            @NonNull TextView danmuUserName, @NonNull ImageView ivAnimDanmu,
            @NonNull ConstraintLayout mainContainerLayout, @NonNull TextView sendTheSameBtn,
            @NonNull RelativeLayout sendTheSameButton, @NonNull ImageView sendTheSameView,
            @NonNull LinearLayout toDanmuReportButton) {
        this.rootView = rootView;
        this.addOneDanmuButton = addOneDanmuButton;
        this.addOneDanmuView = addOneDanmuView;
        this.animDanmuView = animDanmuView;
        this.buttonsLayout = buttonsLayout;
        this.danmuTextLayout = danmuTextLayout;
        this.danmuTextLikeNumView = danmuTextLikeNumView;
        this.danmuTextLikeView = danmuTextLikeView;
        this.danmuTextView = danmuTextView;
        this.danmuUserName = danmuUserName;
        this.ivAnimDanmu = ivAnimDanmu;
        this.mainContainerLayout = mainContainerLayout;
        this.sendTheSameBtn = sendTheSameBtn;
        this.sendTheSameButton = sendTheSameButton;
        this.sendTheSameView = sendTheSameView;
        this.toDanmuReportButton = toDanmuReportButton;
    }

    /**
     * Returns the same FrameLayout given to the constructor, the view a caller adds to a window or
     * container.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; without a parent the inflater has no container to
     * build layout parameters from, so the root's own layout_ attributes may be dropped.
     */
    @NonNull
    public static LiveDanmuOperateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static LiveDanmuOperateViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout root rather
        // than parent, while parent still supplies layout parameters; attachment happens
        // separately below.
        View root = inflater.inflate(R.layout.live_danmu_operate_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in the order below and stops at the first miss. For example, if
     * danmu_text_view is absent, id still holds R.id.danmu_text_view when control leaves the
     * block, the later lookups never run, and the exception names that ID.
     */
    @NonNull
    public static LiveDanmuOperateViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that after a break it names the view that was not found.
        int id;
        // Labeled block: every break jumps past the constructor call to the error path, and the
        // block can only end normally through its return.
        missingId: {
            id = R.id.add_one_danmu_button;
            RelativeLayout addOneDanmuButton = ViewBindings.findChildViewById(rootView, id);
            if (addOneDanmuButton == null) {
                break missingId;
            }

            id = R.id.add_one_danmu_view;
            ImageView addOneDanmuView = ViewBindings.findChildViewById(rootView, id);
            if (addOneDanmuView == null) {
                break missingId;
            }

            id = R.id.anim_danmu_view;
            TextView animDanmuView = ViewBindings.findChildViewById(rootView, id);
            if (animDanmuView == null) {
                break missingId;
            }

            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.danmu_text_layout;
            LinearLayout danmuTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (danmuTextLayout == null) {
                break missingId;
            }

            id = R.id.danmu_text_like_num_view;
            TextView danmuTextLikeNumView = ViewBindings.findChildViewById(rootView, id);
            if (danmuTextLikeNumView == null) {
                break missingId;
            }

            id = R.id.danmu_text_like_view;
            ImageView danmuTextLikeView = ViewBindings.findChildViewById(rootView, id);
            if (danmuTextLikeView == null) {
                break missingId;
            }

            id = R.id.danmu_text_view;
            TextView danmuTextView = ViewBindings.findChildViewById(rootView, id);
            if (danmuTextView == null) {
                break missingId;
            }

            id = R.id.danmu_user_name;
            TextView danmuUserName = ViewBindings.findChildViewById(rootView, id);
            if (danmuUserName == null) {
                break missingId;
            }

            id = R.id.iv_anim_danmu;
            ImageView ivAnimDanmu = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimDanmu == null) {
                break missingId;
            }

            id = R.id.main_container_layout;
            ConstraintLayout mainContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainContainerLayout == null) {
                break missingId;
            }

            id = R.id.send_the_same_btn;
            TextView sendTheSameBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendTheSameBtn == null) {
                break missingId;
            }

            id = R.id.send_the_same_button;
            RelativeLayout sendTheSameButton = ViewBindings.findChildViewById(rootView, id);
            if (sendTheSameButton == null) {
                break missingId;
            }

            id = R.id.send_the_same_view;
            ImageView sendTheSameView = ViewBindings.findChildViewById(rootView, id);
            if (sendTheSameView == null) {
                break missingId;
            }

            id = R.id.to_danmu_report_button;
            LinearLayout toDanmuReportButton = ViewBindings.findChildViewById(rootView, id);
            if (toDanmuReportButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout, even when all
            // children were found.
            return new LiveDanmuOperateViewBinding((FrameLayout) rootView, addOneDanmuButton,
                    addOneDanmuView, animDanmuView, buttonsLayout, danmuTextLayout,
                    danmuTextLikeNumView, danmuTextLikeView, danmuTextView, danmuUserName,
                    ivAnimDanmu, mainContainerLayout, sendTheSameBtn, sendTheSameButton,
                    sendTheSameView, toDanmuReportButton);
        }
        // Turns the numeric ID into its package:type/entry name for the message; getResourceName
        // throws Resources.NotFoundException if the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so code that wants to catch a missing view must catch
        // that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
