/*
 * Caches every view a post row may need: avatar, name, text, times, like and comment controls with
 * their counts, and separate picture, video, audio and nine-grid areas, each found by id once in
 * the constructor. Binding code can then show whichever media area fits a post and fill it without
 * searching the layout again. The only work beyond lookups is recoloring an optional divider line.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.ListVoicePlayView;

import app.common.NineGridImageAdapter;

public class MemberLikePostItemViewHolder extends RecyclerView.ViewHolder {
    public ListVoicePlayView audioPlayView;
    public RatioImageView pictureImageView;
    public RatioImageView videoImageView;
    public ConstraintLayout typeImageLayout;
    public RelativeLayout typeVideoLayout;
    public com.veldato.maiduidui.common.view.VipCircleImageView avatarImageView;
    public TextView nameView;
    public TextView contentView;
    public TextView timeView;
    public LinearLayout likeButton;
    public LinearLayout toCommentButton;
    public ImageView gifFlagView;
    public ImageView likeImageView;
    public TextView likeSumView;
    public TextView commentView;
    public TextView imageSizeView;
    public TextView mTopTimeView;

    /**
     * Found under the img id. findViewById returns null when the inflated layout lacks that id, so
     * callers should not assume it is present.
     */
    public RatioImageView img;

    //九图控件
    public NinePhotoView gallery;
    public TextView textPhotoNum;

    /**
     * Never assigned in this class; it stays null until other code sets it.
     */
    public NineGridImageAdapter adapter;

    public MemberLikePostItemViewHolder(View itemView) {
        super(itemView);
        // Each cast throws ClassCastException if the layout's view for that id is of another type.
        typeImageLayout = (ConstraintLayout) itemView.findViewById(R.id.type_picture_layout);
        typeVideoLayout = (RelativeLayout) itemView.findViewById(R.id.type_video_layout);
        audioPlayView = (ListVoicePlayView) itemView.findViewById(R.id.audio_play_view);
        pictureImageView = (RatioImageView) itemView.findViewById(R.id.picture_imageview);
        videoImageView = (RatioImageView) itemView.findViewById(R.id.video_imageview);
        avatarImageView = (com.veldato.maiduidui.common.view.VipCircleImageView) itemView.findViewById(R.id.avatar_imageview);
        nameView = (TextView) itemView.findViewById(R.id.nickname_view);
        contentView = (TextView) itemView.findViewById(R.id.content_view);
        mTopTimeView = (TextView) itemView.findViewById(R.id.top_time_view);
        timeView = (TextView) itemView.findViewById(R.id.time_view);
        likeButton = (LinearLayout) itemView.findViewById(R.id.like_button_layout);
        toCommentButton = (LinearLayout) itemView.findViewById(R.id.to_comment_button_layout);
        gifFlagView = (ImageView) itemView.findViewById(R.id.gif_flag_view);
        likeImageView = (ImageView) itemView.findViewById(R.id.like_imageview);
        likeSumView = (TextView) itemView.findViewById(R.id.like_sum_view);
        commentView = (TextView) itemView.findViewById(R.id.comment_sum_view);
        imageSizeView = (TextView) itemView.findViewById(R.id.image_size_view);
        img = (RatioImageView) itemView.findViewById(R.id.img);
        textPhotoNum = (TextView) itemView.findViewById(R.id.text_photo_num);
        gallery = (NinePhotoView) itemView.findViewById(R.id.gallery);

        // Null-checked because findViewById returns null when the layout has no line_black view.
        // When the divider is present, it gets a fixed background color.
        View lineBlack = itemView.findViewById(R.id.line_black);
        if (lineBlack != null){
            lineBlack.setBackgroundColor(Color.parseColor("#f3f6f8"));
        }
    }

}
