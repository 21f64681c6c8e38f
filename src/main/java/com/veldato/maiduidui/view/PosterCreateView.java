/*
 * Builds a share poster for a post and hands a bitmap of it to OnPosterCaptureListener. bindData
 * fills either the vote layout or the post layout from the PostModel. It then sets the background
 * from the first option's or the post's image, loaded asynchronously, or from a default drawable.
 * Each path ends in scheduleCapture, which draws holderView into a bitmap 100 ms later and passes
 * it, or null on failure, to the listener. The listener must be set with setOnActionLister before
 * bindData, because scheduleCapture does nothing without one.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.MiniShareInfo;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;

import java.util.List;

import app.image2.DrawableLoadAdapter;

public class PosterCreateView extends RelativeLayout {
    public View holderView;
    public ImageView bgImage;
    public View postLayout;
    public View voteLayout;
    public TextView postNameText;
    public TextView postContentText;
    public TextView postDateText;

    public TextView voteText1;
    public TextView voteText2;
    public TextView voteText3;
    public TextView voteText4;
    public TextView[] voteTexts;
    public TextView voteDateText;

    public OnPosterCaptureListener listener;

    public PosterCreateView(Context context) {
        super(context);
        initViews();
    }

    public PosterCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PosterCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_poster_of_post_share, this, true);
        holderView = findViewById(R.id.holder_poster_of_post_share);
        bgImage = findViewById(R.id.iv_bg);
        postLayout = findViewById(R.id.v_post);
        voteLayout = findViewById(R.id.v_vote);

        postNameText = findViewById(R.id.tv_v_post_name);
        postContentText = findViewById(R.id.tv_v_post_content);
        postDateText = findViewById(R.id.tv_v_post_date);

        voteText1 = findViewById(R.id.tv_v_vote1);
        voteText2 = findViewById(R.id.tv_v_vote2);
        voteText3 = findViewById(R.id.tv_v_vote3);
        voteText4 = findViewById(R.id.tv_v_vote4);
        // Fixed order of the four option slots that bindData fills by index.
        voteTexts = new TextView[]{voteText1, voteText2, voteText3, voteText4};
        voteDateText = findViewById(R.id.tv_v_vote_date);
    }

    /**
     * Each call posts its own capture, so repeated calls give repeated callbacks. The delay lets
     * pending layout and drawing of the newly set text and image run before the view's size is
     * read.
     */
    public final void scheduleCapture() {
        if (listener == null || holderView == null) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the listener may have been replaced or cleared during the
                // delay.
                if (listener == null || getContext() == null) {
                    return;
                }
                Bitmap bitmap = null;
                try {
                    // Any exception here, such as createBitmap rejecting a zero width or height
                    // when holderView has not been laid out, is swallowed and the listener gets
                    // null.
                    bitmap = captureView(holderView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onPosterCaptured(bitmap);
            }
        }, 100);
    }

    /**
     * Both image callbacks put the loaded drawable into bgImage and then capture; they differ only
     * in which branch of bindData uses them.
     */
    private void applyBgDrawable(Drawable drawable) {
        if (bgImage != null) {
            bgImage.setImageDrawable(drawable);
        }
        scheduleCapture();
    }

    private void applyCoverDrawable(Drawable drawable) {
        if (bgImage != null) {
            bgImage.setImageDrawable(drawable);
        }
        scheduleCapture();
    }

    /**
     * Draws the view at its current width and height into a newly created ARGB_8888 bitmap.
     */
    public Bitmap captureView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public void bindData(PostModel model, MiniShareInfo info) {
        // Post type 1 uses the vote layout; every other type uses the post layout.
        if (model.getPostType() == 1) {
            postLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.VISIBLE);
            List<VoteChooseModel> list = model.getVoteChooseList();
            voteDateText.setText(model.getPublishTime());
            // With no options, the slots and background keep whatever they showed before, and the
            // capture is scheduled at once.
            if (list == null || list.isEmpty()) {
                scheduleCapture();
                return;
            }
            int size = list.size();
            int length = voteTexts.length;
            // Slots are filled by index, and when there are more options than slots the last slot
            // shows a fixed hint instead of an option. With 6 options, slots 0 to 2 show options 0
            // to 2 and slot 3 shows the hint; with exactly 4, all four show options; with 2, slots
            // 2 and 3 are hidden.
            for (int i = 0; i < length; i++) {
                if (i == length - 1 && i < size && size > length) {
                    voteTexts[i].setText("还有更多选项等着你");
                    voteTexts[i].setVisibility(View.VISIBLE);
                    continue;
                }
                if (i < size) {
                    VoteChooseModel itemModel = list.get(i);
                    String text = null;
                    // A null option leaves its slot visible with empty text.
                    if (itemModel != null) {
                        text = itemModel.getContent();
                    }
                    voteTexts[i].setText(text);
                    voteTexts[i].setVisibility(View.VISIBLE);
                } else {
                    voteTexts[i].setVisibility(View.GONE);
                }
            }
            // The background comes from the first option's image; a failed load falls back to the
            // default drawable, and both outcomes end in a capture.
            if (!TextUtils.isEmpty(list.get(0).getImage())) {
                ImageLoaderHelper.getInstance().loadUrlCallback(getContext(), list.get(0).getImage(), ImageLoaderOption.create()
                        .withDrawableListener(new DrawableLoadAdapter() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                if (bgImage != null) {
                                    bgImage.setImageResource(R.drawable.ic_post_share_defalut_bg);
                                }
                                scheduleCapture();
                                return false;
                            }
                        }), drawable -> applyBgDrawable(drawable));
            } else {
                bgImage.setImageResource(R.drawable.ic_post_share_defalut_bg);
                scheduleCapture();
            }
        } else {
            postLayout.setVisibility(View.VISIBLE);
            voteLayout.setVisibility(View.GONE);

            String postName;
            // The name shown is the owner's nickname when owner info is present, else the post's
            // own nickname, formatted as @name:.
            if (model.getOwnerMemberInfo() != null) {
                postName = model.getOwnerMemberInfo().getNickName();
            } else {
                postName = model.getNickName();
            }
            postNameText.setText("@" + postName + ":");
            postDateText.setText(model.getPublishTime());

            String content = model.getContent();
            // Empty content is replaced by a fixed line chosen by content type 1, 2 or 3; any
            // other type keeps the empty text.
            if (TextUtils.isEmpty(content)) {
                switch (model.getContentType()) {
                    case 1:
                        content = "给你分享了美图";
                        break;
                    case 2:
                        content = "给你分享了一段视频";
                        break;
                    case 3:
                        content = "给你分享了一段音频";
                        break;
                }
            }
            String coverUrl;
            // Content type 2 uses its cover image as the background; other types use the first
            // entry of the image array, if there is one.
            if (model.getContentType() == 2) {
                coverUrl = model.getCoverImg();
            } else if (model.getImageArray() != null && !model.getImageArray().isEmpty()) {
                coverUrl = model.getImageArray().get(0);
            } else {
                coverUrl = null;
            }
            postContentText.setText(content);
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoaderHelper.getInstance().loadUrlCallback(getContext(), coverUrl, ImageLoaderOption.create()
                        .withDrawableListener(new DrawableLoadAdapter() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                if (bgImage != null) {
                                    bgImage.setImageResource(R.drawable.ic_post_share_defalut_bg);
                                }
                                scheduleCapture();
                                return false;
                            }
                        }), drawable -> applyCoverDrawable(drawable));
            } else {
                bgImage.setImageResource(R.drawable.ic_post_share_defalut_bg);
                scheduleCapture();
            }
        }
    }

    public void setOnActionLister(OnPosterCaptureListener listener) {
        this.listener = listener;
    }

    public interface OnPosterCaptureListener {
        void onPosterCaptured(Bitmap bitmap);
    }
}
