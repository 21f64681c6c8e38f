/*
 * Binds the view_home_guide_page_topic_people layout in the same way as the other guide page
 * binding, with a RelativeLayout root and one ImageView field, voteGuide. Callers reach bind
 * through inflate or call it directly with an existing root. bind returns only when vote_guide is
 * found beneath that root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewHomeGuidePageTopicPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView voteGuide;

  private ViewHomeGuidePageTopicPeopleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView voteGuide) {
    this.rootView = rootView;
    this.voteGuide = voteGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeGuidePageTopicPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeGuidePageTopicPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_guide_page_topic_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeGuidePageTopicPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // vote_guide is searched for only among the descendants of this root, so a view with the
      // same id elsewhere in the window is not picked up.
      id = R.id.vote_guide;
      ImageView voteGuide = ViewBindings.findChildViewById(rootView, id);
      if (voteGuide == null) {
        break missingId;
      }

      return new ViewHomeGuidePageTopicPeopleBinding((RelativeLayout) rootView, voteGuide);
    }
    // Only reached through the break, so id is R.id.vote_guide and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
