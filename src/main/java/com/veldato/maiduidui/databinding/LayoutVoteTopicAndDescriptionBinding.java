/*
 * Binds a topic-and-description block whose views are inflated straight into a caller's parent
 * rather than under a root of their own. inflate attaches the layout's content to parent and binds
 * on parent itself, so getRoot returns that parent and the five lookups search everything under
 * it. There is no detached form, so the only inflate overload requires a parent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVoteTopicAndDescriptionBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to bind, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etVoteDescription;

  @NonNull
  public final ImageView ivVoteAddDescription;

  @NonNull
  public final LinearLayout llVoteAddDescription;

  @NonNull
  public final TextView tvVoteAddDescription;

  @NonNull
  public final EditText tvVoteTopic;

  private LayoutVoteTopicAndDescriptionBinding(@NonNull View rootView,
      @NonNull EditText etVoteDescription, @NonNull ImageView ivVoteAddDescription,
      @NonNull LinearLayout llVoteAddDescription, @NonNull TextView tvVoteAddDescription,
      @NonNull EditText tvVoteTopic) {
    this.rootView = rootView;
    this.etVoteDescription = etVoteDescription;
    this.ivVoteAddDescription = ivVoteAddDescription;
    this.llVoteAddDescription = llVoteAddDescription;
    this.tvVoteAddDescription = tvVoteAddDescription;
    this.tvVoteTopic = tvVoteTopic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteTopicAndDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The method cannot work without a container: parent receives the inflated views and also
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent at once; calling inflate twice on
    // the same parent adds a second copy of the views.
    inflater.inflate(R.layout.layout_vote_topic_and_description, parent);
    // parent is both the search scope and the root, so IDs are searched across all of parent's
    // children, not only the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static LayoutVoteTopicAndDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_vote_description;
      EditText etVoteDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVoteDescription == null) {
        break missingId;
      }

      id = R.id.iv_vote_add_description;
      ImageView ivVoteAddDescription = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoteAddDescription == null) {
        break missingId;
      }

      id = R.id.ll_vote_add_description;
      LinearLayout llVoteAddDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVoteAddDescription == null) {
        break missingId;
      }

      id = R.id.tv_vote_add_description;
      TextView tvVoteAddDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoteAddDescription == null) {
        break missingId;
      }

      id = R.id.tv_vote_topic;
      EditText tvVoteTopic = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTopic == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View can be the root; only the children's types
      // are checked.
      return new LayoutVoteTopicAndDescriptionBinding(rootView, etVoteDescription,
          ivVoteAddDescription, llVoteAddDescription, tvVoteAddDescription, tvVoteTopic);
    }
    // id holds whichever lookup failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
