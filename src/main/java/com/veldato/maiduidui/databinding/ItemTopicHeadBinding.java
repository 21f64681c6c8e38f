/*
 * Binds the views of the item_topic_head layout, rooted at a ConstraintLayout, to typed final
 * fields. inflate builds the tree and hands its root to bind, which takes clRoot from the root
 * itself and looks up five children by id. A binding is returned only when all five exist;
 * otherwise the first missing id is named in a thrown NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemTopicHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RatioImageView ivPhoto;

  @NonNull
  public final LinearLayout llDelTopic;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvDiscussNum;

  @NonNull
  public final TextView tvTopicName;

  private ItemTopicHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RatioImageView ivPhoto,
      @NonNull LinearLayout llDelTopic, @NonNull TextView tvAttentionNum,
      @NonNull TextView tvDiscussNum, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivPhoto = ivPhoto;
    this.llDelTopic = llDelTopic;
    this.tvAttentionNum = tvAttentionNum;
    this.tvDiscussNum = tvDiscussNum;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root, not the parent, comes back for bind; attaching is done
    // below when asked.
    View root = inflater.inflate(R.layout.item_topic_head, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicHeadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      // Taken by casting the root, since findChildViewById searches only descendants and would not
      // return the root. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups stop at the first miss: with iv_photo and ll_del_topic found but tv_attention_num
      // absent, id ends as R.id.tv_attention_num.
      id = R.id.iv_photo;
      RatioImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_del_topic;
      LinearLayout llDelTopic = ViewBindings.findChildViewById(rootView, id);
      if (llDelTopic == null) {
        break missingId;
      }

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      id = R.id.tv_discuss_num;
      TextView tvDiscussNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussNum == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new ItemTopicHeadBinding((ConstraintLayout) rootView, clRoot, ivPhoto, llDelTopic,
          tvAttentionNum, tvDiscussNum, tvTopicName);
    }
    // getResourceName yields the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
