/*
 * Gives typed access to the community topic card layout: a ConstraintLayout root plus four
 * children. inflate creates the view tree from the layout resource and passes it to bind, which
 * finds each child by id. A binding is built only after all four are found, so its fields are
 * never null; a missing child makes bind throw with the child's resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemCommunityCardTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgGuideWord;

  @NonNull
  public final TextView tvDiscussNum;

  @NonNull
  public final TextView tvGuideWord;

  @NonNull
  public final AppCompatTextView tvTopicName;

  private ItemCommunityCardTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgGuideWord, @NonNull TextView tvDiscussNum,
      @NonNull TextView tvGuideWord, @NonNull AppCompatTextView tvTopicName) {
    this.rootView = rootView;
    this.imgGuideWord = imgGuideWord;
    this.tvDiscussNum = tvDiscussNum;
    this.tvGuideWord = tvGuideWord;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCardTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCardTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the addView below attaches it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_card_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCardTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // Lookups happen in the listed order, and the first null ends the block with id still set to
    // that lookup's value; for example, a missing tv_guide_word is reported even if tv_topic_name
    // is also missing.
    missingId: {
      id = R.id.img_guide_word;
      AppCompatImageView imgGuideWord = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideWord == null) {
        break missingId;
      }

      id = R.id.tv_discuss_num;
      TextView tvDiscussNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussNum == null) {
        break missingId;
      }

      id = R.id.tv_guide_word;
      TextView tvGuideWord = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideWord == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      AppCompatTextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCommunityCardTopicBinding((ConstraintLayout) rootView, imgGuideWord,
          tvDiscussNum, tvGuideWord, tvTopicName);
    }
    // The numeric id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
