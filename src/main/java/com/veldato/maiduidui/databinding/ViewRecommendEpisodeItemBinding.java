/*
 * Binds the view_recommend_episode_item layout: a ConstraintLayout root with a ListGifImageView,
 * three ImageViews and three TextViews, each found by ID. inflate builds the tree and passes it to
 * bind, and bind can also be called directly on an existing tree. bind checks the seven IDs in a
 * fixed order and either returns a binding with every field non-null or throws an exception naming
 * the first ID it could not find.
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
import com.veldato.maiduidui.common.view.ListGifImageView;

public final class ViewRecommendEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null whenever a binding exists, as with every other field here; bind throws before
   * construction if any of the seven views is missing.
   */
  @NonNull
  public final ListGifImageView img;

  @NonNull
  public final ImageView itemVideoIcon;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvComment;

  /**
   * Declared as an ImageView despite the tv prefix; bind looks it up as an ImageView, so the
   * layout must give this ID an ImageView.
   */
  @NonNull
  public final ImageView tvVipTag;

  private ViewRecommendEpisodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListGifImageView img, @NonNull ImageView itemVideoIcon, @NonNull ImageView ivComment,
      @NonNull TextView textName, @NonNull TextView title, @NonNull TextView tvComment,
      @NonNull ImageView tvVipTag) {
    this.rootView = rootView;
    this.img = img;
    this.itemVideoIcon = itemVideoIcon;
    this.ivComment = ivComment;
    this.textName = textName;
    this.title = title;
    this.tvComment = tvComment;
    this.tvVipTag = tvVipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching the view; attachToParent true adds it
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recommend_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendEpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still holding the ID being searched. For
    // example, if title and tv_comment are both absent, the first four lookups succeed, then id
    // stops at R.id.title, so only title is named.
    missingId: {
      id = R.id.img;
      // Because findChildViewById is generic, a view with this ID but of the wrong class throws
      // ClassCastException at this assignment instead of yielding null.
      ListGifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_video_icon;
      ImageView itemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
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

      // The last check; passing it means all seven IDs were found, so the construction below
      // always receives non-null views.
      id = R.id.tv_vip_tag;
      ImageView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another class throws
      // ClassCastException even when all seven children exist.
      return new ViewRecommendEpisodeItemBinding((ConstraintLayout) rootView, img, itemVideoIcon,
          ivComment, textName, title, tvComment, tvVipTag);
    }
    // getResourceName turns the numeric ID left in id into its resource name, so the message
    // identifies the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
