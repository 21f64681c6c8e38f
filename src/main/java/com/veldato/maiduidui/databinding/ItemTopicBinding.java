/*
 * Wraps one inflated item layout and gives typed access to its photo, delete control and three
 * text views. inflate builds the tree and passes it to bind; bind checks each child in turn and
 * either returns the instance or throws, naming the first missing id. The root is exposed twice,
 * through getRoot and through clRoot.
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

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, because bind takes it from rootView itself rather than
   * looking it up.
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

  private ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull RatioImageView ivPhoto, @NonNull LinearLayout llDelTopic,
      @NonNull TextView tvAttentionNum, @NonNull TextView tvDiscussNum,
      @NonNull TextView tvTopicName) {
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
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is attached manually, not by the inflater, so that bind receives the item view
    // and not the parent. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Once the cast succeeds, a break leaves id set to the child that was not found, which the
    // code after the block reports.
    missingId: {
      // No id lookup here: the root itself fills this field. A root that is not a ConstraintLayout
      // throws ClassCastException before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      return new ItemTopicBinding((ConstraintLayout) rootView, clRoot, ivPhoto, llDelTopic,
          tvAttentionNum, tvDiscussNum, tvTopicName);
    }
    // Example: if iv_photo and ll_del_topic are found but tv_attention_num is not, the message
    // names tv_attention_num; the remaining two children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
