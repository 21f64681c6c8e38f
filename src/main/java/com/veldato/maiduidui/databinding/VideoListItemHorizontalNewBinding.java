/*
 * Wraps the video_list_item_horizontal_new layout, a ConstraintLayout root with nine children:
 * four images, three texts, one more image and a plain view. inflate creates the layout detached,
 * attaches it only on request, then calls bind. bind looks up the nine children by id in a fixed
 * order and stops at the first one missing. The wrapper then holds final references to them all,
 * with the root returned by getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VideoListItemHorizontalNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView itemVideoIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Declared as an ImageView, so the view with id tv_vip_tag in the layout must be an image view.
   */
  @NonNull
  public final ImageView tvVipTag;

  /**
   * Typed as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View vCheckShadow;

  private VideoListItemHorizontalNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull ImageView itemVideoIcon, @NonNull ImageView ivCheck,
      @NonNull ImageView ivCommentIcon, @NonNull TextView title, @NonNull TextView tvComment,
      @NonNull TextView tvSubtitle, @NonNull ImageView tvVipTag, @NonNull View vCheckShadow) {
    this.rootView = rootView;
    this.img = img;
    this.itemVideoIcon = itemVideoIcon;
    this.ivCheck = ivCheck;
    this.ivCommentIcon = ivCommentIcon;
    this.title = title;
    this.tvComment = tvComment;
    this.tvSubtitle = tvSubtitle;
    this.tvVipTag = tvVipTag;
    this.vCheckShadow = vCheckShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemHorizontalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemHorizontalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the layout root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.video_list_item_horizontal_new, parent, false);
    if (attachToParent) {
      // Executes only for attachToParent true, where a null parent would throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemHorizontalNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as img, item_video_icon, ivCheck, iv_comment_icon, title, tv_comment,
    // tvSubtitle, tv_vip_tag, vCheckShadow, each storing its id first. For example, if tv_comment
    // is absent, the first five succeed and the break leaves id at tv_comment, so only that name
    // is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_video_icon;
      ImageView itemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoIcon == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_comment_icon;
      ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // A view with id tv_vip_tag that is not an ImageView throws ClassCastException on this
      // assignment.
      id = R.id.tv_vip_tag;
      ImageView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      // Last lookup; reaching the line after it means all nine children were found.
      id = R.id.vCheckShadow;
      View vCheckShadow = ViewBindings.findChildViewById(rootView, id);
      if (vCheckShadow == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new VideoListItemHorizontalNewBinding((ConstraintLayout) rootView, img, itemVideoIcon,
          ivCheck, ivCommentIcon, title, tvComment, tvSubtitle, tvVipTag, vCheckShadow);
    }
    // Only entered by a break; reports the full resource name of the single id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
