/*
 * Binds a layout whose content is inflated straight into a parent the caller supplies, so the
 * binding's root is that parent and not a view of its own. inflate requires the ViewGroup,
 * inflates R.layout.layout_topic_detail_vote_top into it and binds the parent. bind finds the four
 * TextViews by id and throws, naming the first one that is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutTopicDetailVoteTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textLastTime;

  @NonNull
  public final TextView textRead;

  @NonNull
  public final TextView voteTitle;

  private LayoutTopicDetailVoteTopBinding(@NonNull View rootView, @NonNull TextView textContent,
      @NonNull TextView textLastTime, @NonNull TextView textRead, @NonNull TextView voteTitle) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textLastTime = textLastTime;
    this.textRead = textRead;
    this.voteTitle = voteTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicDetailVoteTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly despite the annotation and throws with the message "parent" instead
    // of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to a non-null root, so the four text views
    // end up as descendants of parent, where bind finds them.
    inflater.inflate(R.layout.layout_topic_detail_vote_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTopicDetailVoteTopBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order text_content, text_last_time, text_read, vote_title, so when
      // several are absent the error names the earliest of them.
      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_last_time;
      TextView textLastTime = ViewBindings.findChildViewById(rootView, id);
      if (textLastTime == null) {
        break missingId;
      }

      id = R.id.text_read;
      TextView textRead = ViewBindings.findChildViewById(rootView, id);
      if (textRead == null) {
        break missingId;
      }

      id = R.id.vote_title;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      return new LayoutTopicDetailVoteTopBinding(rootView, textContent, textLastTime, textRead,
          voteTitle);
    }
    // Binding stops here, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
