/*
 * Binds item_top_publish_time, a LinearLayout root with a single TextView, tvTitleTime. inflate
 * builds the tree and passes the root to bind, which looks up that TextView and constructs the
 * binding only when it is present.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemTopPublishTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleTime;

  private ItemTopPublishTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPublishTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPublishTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params of the parent's type while
    // still returning the item's own root.
    View root = inflater.inflate(R.layout.item_top_publish_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPublishTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The only lookup breaks out of this block on failure, so the exception below reports
    // tv_title_time.
    missingId: {
      id = R.id.tv_title_time;
      // Searches rootView's descendants only, returning null for a rootView that is not a
      // ViewGroup, and casts the result to TextView on assignment.
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout or subclass.
      return new ItemTopPublishTimeBinding((LinearLayout) rootView, tvTitleTime);
    }
    // Example: a tree without tv_title_time gives the message "Missing required view with ID: "
    // followed by package:id/tv_title_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
